/*
 * Binds one SmartHomeInfo to a row that has a CheckBox, an image view and a TextView under a root
 * ConstraintLayout. setInfo or setVariable(83, ...) stores the info, marks bit 0 and requests a
 * rebind. executeBindings snapshots the flags and, when bit 0 or bit 1 is set, writes the
 * selection, the image URL and the org name in one pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

public class SmartHomeItemBindingImpl2 extends SmartHomeItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map, so all four views must carry binding tags for mapBindings to find them.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView2;

    // bit 0: info changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public SmartHomeItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 is iconView, 2 is the name TextView and 3 is checkBox.
        // Indexes 1 and 3 go to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SmartHomeItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.CheckBox) bindings[3]
            ,(android.widget.ImageView) bindings[1]
        );
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Bit 1 guarantees the first executeBindings writes every view, even without a call to
        // setInfo.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 83 is the id for the info variable. Any other id returns false.
        if (83 == variableId) {

            setInfo((SmartHomeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(SmartHomeInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // OR preserves a pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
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
        synchronized(this) {
            // Read and reset together under the lock, so an update made while binding is kept for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoOrgName = null;
        boolean infoSelected = false;
        java.lang.String infoOrgImageUrl = null;
        com.ut.smarthome.v3.base.model.SmartHomeInfo info = this.mInfo;
        // Each getter runs only when info is non-null. A null info leaves the defaults, which
        // unchecks the box, passes a null URL and clears the text.
        if ((dirtyFlags & 0x3L) != 0 && info != null) {
            infoOrgName = info.getOrgName();
        }
        if ((dirtyFlags & 0x3L) != 0 && info != null) {
            infoSelected = info.isSelected();
        }
        if ((dirtyFlags & 0x3L) != 0 && info != null) {
            infoOrgImageUrl = info.getOrgImageUrl();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, infoSelected);
            // The image is loaded through the app's own adapter, with false and null passed as
            // fixed arguments.
            com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters.loadImageFromUrl(this.iconView, infoOrgImageUrl, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoOrgName);
        }
    }
}
