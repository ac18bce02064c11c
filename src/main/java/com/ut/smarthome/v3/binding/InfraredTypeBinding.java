/*
 * Fills a row's ImageView and TextView from a RemoteDeviceType. setDeviceType stores the type in
 * the inherited mDeviceType field, marks it dirty and asks for a rebind. executeBindings then
 * takes and clears the flags under the lock and writes the image resource and description
 * together. A null type still writes, with resource 0 and null text.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a remote type row (item_infraredcontroller_type): the type's picture and its description,
 * from the RemoteDeviceType the type list sets as variable 71. 0x1 means the type was set, 0x2 a
 * full rebind.
 */
public class InfraredTypeBinding extends ItemInfraredcontrollerTypeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    public InfraredTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root LinearLayout, 1 the image and 2 the description text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InfraredTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered; the type is only re-read when setDeviceType or
        // invalidateAll marks it dirty.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing is enough, because either bit makes executeBindings
            // read the current type.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (71 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under id
            // 71.
            setDeviceType((com.ut.smarthome.v3.base.model.RemoteDeviceType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDeviceType(com.ut.smarthome.v3.base.model.RemoteDeviceType deviceType) {
        this.mDeviceType = deviceType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers of id 71 before the rebind is scheduled.
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceTypeDescription = null;
        int deviceTypeImageRes = 0;
        com.ut.smarthome.v3.base.model.RemoteDeviceType deviceType = this.mDeviceType;
        // Example: after setDeviceType(t), dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so t's
        // description and image resource are read.
        if ((dirtyFlags & 0x3L) != 0 && deviceType != null) {
            // read deviceType.description, deviceType.imageRes
            deviceTypeDescription = deviceType.getDescription();
            deviceTypeImageRes = deviceType.getImageRes();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setImageResource(deviceTypeImageRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, deviceTypeDescription);
        }
    }
}
