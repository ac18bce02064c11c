/*
 * Binds a device row layout to an AddDeviceFragment.SelectableDevice: the device's region name,
 * device name and icon fill two texts and an image, and the observable selected flag drives the
 * check box in both directions. setCallback and changes to selected set bits in mDirtyFlags (0x1
 * selected, 0x2 callback, 0x4 full refresh) and request a rebind; executeBindings takes those bits
 * and updates only what they cover. A tap on the box flows back through checkedListener, which
 * writes into selected, and that change returns as bit 0x1.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.util.SparseIntArray;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.base.app.DeviceIcons;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.AddDeviceFragment;

public class ItemAddDeviceBinding extends AddDeviceItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * sViewsWithIds is null because each of the five slots holds the root or a view that this
     * binding updates.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Attached to the check box only on a full refresh; it runs when the box changes and copies
     * isChecked into callback.selected. With no callback, or no selected field, the new state is
     * dropped.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the check box state back into callback.selected
            boolean callbackSelectedBoolean = checkBox.isChecked();
            AddDeviceFragment.SelectableDevice callback = mCallback;
            ObservableField<Boolean> callbackSelected = null;
            boolean callbackSelectedJavaLangObjectNull = false;
            boolean callbackJavaLangObjectNull = false;

            callbackJavaLangObjectNull = (callback) != (null);
            if (callbackJavaLangObjectNull) {
                callbackSelected = callback.selected;

                callbackSelectedJavaLangObjectNull = (callbackSelected) != (null);
                if (callbackSelectedJavaLangObjectNull) {
                    callbackSelected.set(callbackSelectedBoolean);
                }
            }
        }
    };
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public ItemAddDeviceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields watched: the selected field at local id 0.
        super(bindingComponent, root, 1, (CheckBox) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that attaches checkedListener, so the listener is set on a full
            // refresh and not on every change.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelected(ObservableField<Boolean> selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 sets the callback, the same id that setCallback passes to
        // notifyPropertyChanged; any other id returns false.
        if (15 == variableId) {
            setCallback((AddDeviceFragment.SelectableDevice) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(AddDeviceFragment.SelectableDevice Callback) {
        // The callback is stored before bit 0x2 is set, so the requested rebind reads it and
        // registers its selected field.
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change made during this pass, such
        // as the listener writing selected, marks a new bit instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddDeviceFragment.SelectableDevice Callback = mCallback;
        boolean callbackSelectedBoolean = false;
        // 0x7 means any input changed, and the checked state is recomputed for each of them; 0x6
        // limits the texts and icon to a new callback or a full refresh, because device is a plain
        // field that is not observed.
        long selectedFlags = 0x7L & dirtyFlags;
        String callbackDeviceRegionName;
        String callbackDeviceDeviceName;
        Drawable callbackDeviceGetIconDrawableCallbackDeviceDrawable;

        if (selectedFlags != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                Device callbackDevice;
                if (Callback != null) {
                    callbackDevice = Callback.device;
                } else {
                    callbackDevice = null;
                }
                if (callbackDevice != null) {
                    // The region name goes to titleText and the device name to descText; with no
                    // callback or no device, both texts are set to null.
                    callbackDeviceRegionName = callbackDevice.getRegionName();
                    callbackDeviceDeviceName = callbackDevice.getDeviceName();
                } else {
                    callbackDeviceRegionName = null;
                    callbackDeviceDeviceName = null;
                }
                // Called even when the device is null, so the drawable in that case comes from
                // DeviceIcons.
                callbackDeviceGetIconDrawableCallbackDeviceDrawable = DeviceIcons.getIconDrawable(callbackDevice);
            } else {
                callbackDeviceGetIconDrawableCallbackDeviceDrawable = null;
                callbackDeviceRegionName = null;
                callbackDeviceDeviceName = null;
            }
            ObservableField<Boolean> callbackSelected;
            if (Callback != null) {
                callbackSelected = Callback.selected;
            } else {
                callbackSelected = null;
            }
            // Registers local field 0 on the current selected field, so later set calls reach
            // onChangeSelected.
            updateRegistration(0, callbackSelected);
            // A missing callback, field or value unboxes to false, which leaves the box unchecked.
            callbackSelectedBoolean = ViewDataBinding.safeUnbox(callbackSelected != null ? callbackSelected.get() : null);
        } else {
            callbackDeviceGetIconDrawableCallbackDeviceDrawable = null;
            callbackDeviceRegionName = null;
            callbackDeviceDeviceName = null;
        }
        if (selectedFlags != 0) {
            // Runs for any of the three bits; after a tap has written selected, this sets the box
            // to that same value again.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, callbackSelectedBoolean);
        }
        if ((0x4L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, callbackDeviceGetIconDrawableCallbackDeviceDrawable);
            TextViewBindingAdapter.setText(this.titleText, callbackDeviceRegionName);
            TextViewBindingAdapter.setText(this.descText, callbackDeviceDeviceName);
        }
    }
}
