/*
 * Fills a brand row's two TextViews from a Brand: getCname goes to nameText and getEname goes to
 * codeText. setBrand and setVariable(3, ...) store the brand, mark bit 0x1 and request a rebind,
 * while invalidateAll replaces the flags with 0x2. executeBindings takes and clears the flags
 * under the object lock and, when either bit is set, reads both getters once and writes both
 * views. A new bindable would need its own bit and a place in the 0x3 masks, or its changes would
 * never reach the views.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a Brand's Chinese-name and English-name getters into two TextViews. 0x1 means brand was
 * set, 0x2 means full rebind.
 */
public class ItemInfraredcontrollerBrandBindingImpl extends ItemInfraredcontrollerBrandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;

    // bit 0: brand changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ItemInfraredcontrollerBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: root LinearLayout, cnameView at index 1, enameView at index 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[1] and bindings[2] go to the base class as nameText and codeText, and the root at
     * slot 0 is kept only so its tag can be cleared. invalidateAll runs last, so the first pass
     * sees every view already assigned.
     */
    private ItemInfraredcontrollerBrandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.TextView) bindings[2]
        );
        this.nameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True from construction until the first executeBindings clears the flags, and true again
     * after any setBrand.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the brand variable; other ids return false.
        if (3 == variableId) {

            setBrand((com.ut.smarthome.v3.base.model.Brand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is set before the flag, so the pass started by requestRebind reads the new brand.
     * Passing null is allowed and blanks both texts.
     */
    public void setBrand(com.ut.smarthome.v3.base.model.Brand Brand) {
        this.mBrand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one synchronized block stops a racing setBrand from
        // being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String brandCname = null;
        java.lang.String brandEname = null;
        com.ut.smarthome.v3.base.model.Brand brand = this.mBrand;
        // With a null brand both getters are skipped and both views get null text.
        if ((dirtyFlags & 0x3L) != 0 && brand != null) {
            brandEname = brand.getEname();
        }
        if ((dirtyFlags & 0x3L) != 0 && brand != null) {
            brandCname = brand.getCname();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written on any dirty pass, even if only one string differs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, brandCname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, brandEname);
        }
    }
}
