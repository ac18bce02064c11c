/*
 * Concrete binding for a layout with a member list and a save button. The constructor maps three
 * views, passes the button and the list to the base class in that order and keeps the root. There
 * are no variables, so invalidateAll and executeBindings only set and clear one dirty flag.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding with no variables that holds the member RecyclerView and the save button.
 */
public class FragmentAuthorTransformBindingImpl extends FragmentAuthorTransformBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the casts below: ry_member_list is bindings[1] and btn_save is
        // bindings[2].
        sViewsWithIds.put(R.id.ry_member_list, 1);
        sViewsWithIds.put(R.id.btn_save, 2);
    }

    // views
    private final LinearLayout rootLayout;

    /**
     * -1 makes hasPendingBindings() true until executeBindings() first clears it.
     */
    private long mDirtyFlags = -1;

    public FragmentAuthorTransformBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is one slot for the root and one for each of the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (0 slots passed to super), so this never requests a
        // rebind.
        return false;
    }

    // no bound expressions, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        // Clearing to 0 makes hasPendingBindings return false until invalidateAll sets the flag
        // again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that executeBindings and invalidateAll use, so all
        // three see one consistent value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        // 1 is enough, because executeBindings clears the whole value and reads no bits.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * Called only from the public constructor, with the array from mapBindings that holds the root
     * at slot 0.
     */
    private FragmentAuthorTransformBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Button comes before the RecyclerView to match the parent constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root is found without an id entry, so its tag is cleared after mapping; the tags of
        // the id views are not touched.
        this.rootLayout.setTag(null);
        // Links this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
