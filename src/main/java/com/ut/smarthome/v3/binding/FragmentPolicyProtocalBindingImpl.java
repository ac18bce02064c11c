/*
 * Concrete binding for a layout whose views carry ids but no expressions. A static table gives
 * each id a slot, mapBindings fills a five-slot array from the root, and the constructor hands
 * slots 1 to 4 to the base class and keeps slot 0 as mRoot. The dirty flag only records whether a
 * pass is owed; executeBindings clears it, and onFieldChange reacts to nothing.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Layout with no variables. It exposes the app name and version text views and the two buttons by
 * id.
 */
public class FragmentPolicyProtocalBindingImpl extends FragmentPolicyProtocalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are slots in the bindings array; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_name, 1);
        sViewsWithIds.put(R.id.tv_version_name, 2);
        sViewsWithIds.put(R.id.btn_protocol, 3);
        sViewsWithIds.put(R.id.btn_policy, 4);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    /**
     * All bits are set at start, so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1L;
    public FragmentPolicyProtocalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four id views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPolicyProtocalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base class: slot 4 (btn_policy) comes before slot 3
        // (btn_protocol).
        super(bindingComponent, root, 0
                , (Button) bindings[4], (Button) bindings[3]
                , (TextView) bindings[1], (TextView) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // setRootTag ties the root view to this binding before the first pass is requested.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag only marks the first pending pass. executeBindings just clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id, and the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Always false: with localFieldCount 0, no observable is ever registered.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag, so hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
