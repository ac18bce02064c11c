/*
 * Binds a layout with no variables. The public constructor calls mapBindings to collect eight
 * views, and the private one, placed last in the class, casts slots 1 to 7 into the base fields
 * and keeps slot 0 as the root. After that, a single flag tracks pending work: invalidateAll sets
 * it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it, each
 * under the instance lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding with no variables for a title bar, a key list, a tips text and an add button.
 */
public class FragmentInfraredControllerCustomerKeyListEditBindingImpl extends FragmentInfraredControllerCustomerKeyListEditBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings reads this map to put each id's view in its slot of the returned array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 must stay in step with the casts in the private constructor. Adding an id
        // here means raising the array size of 8 as well.
        sViewsWithIds.put(R.id.cly_title_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_edit_name, 4);
        sViewsWithIds.put(R.id.rv_keys_lly, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.btn_add_key, 7);
    }

    // views
    private final ConstraintLayout rootLayout9;

    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings().
     */
    private long mDirtyFlags = -1;

    public FragmentInfraredControllerCustomerKeyListEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus the seven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so this always returns false.
        return false;
    }

    // no bound expressions, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Uses the same lock as hasPendingBindings and invalidateAll, so each of them sees the
            // latest write to the flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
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
        synchronized(this) {
                // Sets 1, replacing the -1 from the field initializer. Any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * The array comes from mapBindings, with index 0 as the root. For example, deviceList gets
     * slot 5 (rv_keys_lly), emptyText gets slot 6 (tv_tips) and leftIcon gets slot 2 (iv_back).
     */
    private FragmentInfraredControllerCustomerKeyListEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor's parameter order differs from the slot order. btn_add_key (slot
        // 7) is first and tv_title (slot 3) is last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The root is slot 0, which is not in sViewsWithIds.
        this.rootLayout9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout9.setTag(null);
        // setRootTag stores this binding on the root view, whose own tag was cleared just above.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
