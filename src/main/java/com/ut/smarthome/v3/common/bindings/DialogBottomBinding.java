/*
 * Binding for the dialog_bottom layout, with a ConstraintLayout root. The constructor maps three
 * views by id into an array, hands the container and dismiss views to the base class, then calls
 * invalidateAll. The layout declares no variables, so executeBindings only clears the dirty flags
 * that hasPendingBindings reads.
 */
package com.ut.smarthome.v3.common.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.R;

public class DialogBottomBinding extends DialogBottomBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array: dismiss goes to slot 1 and container to slot
     * 2, while slot 0 holds the root.
     */
    private static final SparseIntArray sparseIncludes = new SparseIntArray();
    static {
        sparseIncludes.put(R.id.dismiss, 1);
        sparseIncludes.put(R.id.container, 2);
    }

    // views
    private final ConstraintLayout rootLayout;

    public DialogBottomBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 here is the size of the bindings array, one slot for the root plus two for the
        // id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sparseIncludes));
    }
    private DialogBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, then slot 2 as container and slot 1 as dismiss,
        // matching the base constructor's parameter order.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (ConstraintLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that getDataBinder matched before setRootTag attaches this binding
        // to the root.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // runs render code with rebind if needed.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Starts at -1, so the binding reports pending work until its first executeBindings pass.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
