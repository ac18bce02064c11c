/*
 * Concrete binding for the city selection layout. mapBindings fills five slots from the root, and
 * the private constructor casts slots 1 to 4 into the base fields, keeps the ConstraintLayout root
 * at slot 0 and marks the binding dirty. Each later pass, scheduled through requestRebind, clears
 * the one flag and binds nothing. setVariable and onFieldChange accept or ignore every call.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with no variables; it exposes the memo flexbox, title, province list and
 * save button.
 */
public class FragmentSelectLocalCityBindingImpl extends FragmentSelectLocalCityBinding {

    /**
     * Null, meaning the layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Slot numbers index the mapBindings array and must match the casts in the private
        // constructor; slot 0 is the root.
        viewIdMap.put(com.ut.smarthome.v3.R.id.flex_memo, 1);
        viewIdMap.put(com.ut.smarthome.v3.R.id.tv_title, 2);
        viewIdMap.put(com.ut.smarthome.v3.R.id.rv_province_list, 3);
        viewIdMap.put(com.ut.smarthome.v3.R.id.btn_save, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentSelectLocalCityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private FragmentSelectLocalCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By position: the button comes from slot 4 (btn_save), the flexbox from 1 (flex_memo),
        // the list from 3 (rv_province_list) and the title from 2 (tv_title).
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (com.google.android.flexbox.FlexboxLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used on the root before setRootTag records this binding
        // on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding stays dirty until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change id falls through to false and never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound; executing only clears the flags.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
