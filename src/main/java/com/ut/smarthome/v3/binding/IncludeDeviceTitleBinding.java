/*
 * Binds the title text of a device dialog layout with ten views from a DeviceDialogState.
 * bindViewModel and setChecked store their values, set dirty bit 0x1 and request a rebind.
 * invalidateAll sets bit 0x2 instead. executeBindings clears the bits and, when either bit is set,
 * writes state.device.getDeviceName() into titleText. No observable fields are registered, so the
 * title follows later changes to the device only when one of the setters or invalidateAll runs
 * again.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ut.smarthome.v3.ui.DeviceDialogState;

public class IncludeDeviceTitleBinding extends IncludeDeviceTitleBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * The -1 starting value marks every bit dirty until the constructor's invalidateAll sets just
     * 0x2.
     */
    private long mDirtyFlags = -1;

    public IncludeDeviceTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 is the number of views mapBindings collects. Slot 0 is the root, and slots 1 to 9
        // go to the base constructor in the order of its parameters.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private IncludeDeviceTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable registrations, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[3]
                , (CheckBox) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.input.setTag(null);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.actionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Variable id 13 is the only id handled here, and any other id returns false without
        // storing anything.
        if (13 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // setChecked and bindViewModel share bit 0x1, so a new checked value also refreshes
            // the title.
            mDirtyFlags |= 0x1L;
        }
        // Only setChecked notifies property 13. bindViewModel does not notify any property.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void bindViewModel(DeviceDialogState viewModel) {
        this.state = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read state.device.getDeviceName(): the name the sheet's rename editor starts from
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, state != null && state.device != null ? state.device.getDeviceName() : null);
        }
    }
}
