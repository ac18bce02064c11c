/*
 * Links a layout with no variables to its base binding. mapBindings walks the root into a ten-slot
 * array, and the private constructor casts slots 1 to 9 into the nine base fields and keeps slot 0
 * as the root. A single dirty flag is the only state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it. All three touch the flag under the
 * instance lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Title bar and key grid binding with no variables; the views are only looked up by id.
 */
public class FragmentInfraredControllerCustomerKeyListBindingImpl extends FragmentInfraredControllerCustomerKeyListBinding {

    /**
     * Included layouts
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 9 fill every index below the size of 10 given to mapBindings; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.cly_title_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_edit_name, 5);
        sViewsWithIds.put(R.id.rv_keys_grid, 8);
        sViewsWithIds.put(R.id.tv_region, 7);
        sViewsWithIds.put(R.id.tv_tips, 9);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_tool_right, 6);
        sViewsWithIds.put(R.id.v_red_dot, 4);
    }

    private final ConstraintLayout rootView;

    /**
     * -1 marks all bits as pending until the constructor's invalidateAll narrows the value to 1.
     */
    private long dirtyFlags = -1;

    public FragmentInfraredControllerCustomerKeyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 10 is the root plus the nine mapped ids, and the filled array goes to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * For example, titleText gets slot 7 (tv_region), timeText gets slot 3 (tv_title), divider
     * gets slot 4 (v_red_dot) and imageRight gets slot 5 (iv_edit_name).
     */
    private FragmentInfraredControllerCustomerKeyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own field order, so slots appear out of numeric order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (View) bindings[4]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks a pending bind; nothing in the layout depends on data.
            dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so there is nothing to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as accepted without being stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the pending flag is cleared.
            this.dirtyFlags = 0;
        }
    }
}
