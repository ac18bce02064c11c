/*
 * Receives a device through setDevice or setVariable, marks bit 0x1 under this object's lock and
 * schedules a rebind, while invalidateAll sets 0x2 instead. executeBindings takes and clears the
 * flags, reads the name, online state and region, and calls DeviceListAdapter.isLocker only for an
 * offline device. The result picks GONE or VISIBLE for the status view, and the name and region go
 * to valueText and unitText.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.boxshadow.BoxShadowLayout;

/**
 * Shows one Device: its name, its region and a status view that is hidden when the device is
 * online or is a locker.
 */
public class ItemDeviceBindingImpl extends ItemDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        // Ids start at 4 because slots 1 to 3 are the tagged status view and the two text views
        // bound below.
        sViewsWithIds.put(R.id.iv_device_ic, 4);

        sViewsWithIds.put(R.id.tv_description, 5);

        sViewsWithIds.put(R.id.fy_switch, 6);

        sViewsWithIds.put(R.id.iv_switch, 7);

        sViewsWithIds.put(R.id.iv_state, 8);

    }


    /**
     * All bits start set, so hasPendingBindings is true and the first pass writes every view.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root view, held only so its tag can be cleared in the constructor.
     */
    private final BoxShadowLayout shadowLayout;

    /**
     * Slot 1; its visibility reflects the online and locker test, and it is not part of the base
     * class.
     */
    private final View statusView;


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are bound, so field changes never mark this row dirty.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // 15 is the device variable id; any other id returns false.
        if (15 == variableId) {

            setDevice((Device) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    /**
     * Stores the device, then sets bit 0x1 so the next pass recomputes; a null device is stored as
     * is and shows as offline with null texts.
     */
    public void setDevice(Device Device) {

        this.device = Device;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(15);

        super.requestRebind();

    }


    @Override
    protected void executeBindings() {

        long dirtyFlags;

        // Taking and zeroing the flags under one lock means a setDevice that arrives during this
        // pass sets fresh bits and triggers another pass.
        synchronized (this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        Device deviceModel = this.device;

        java.lang.String deviceModelGetDeviceName = null;

        boolean deviceModelIsOnline = false;

        int visibilityStatusVisibility = 0;

        java.lang.String deviceModelGetRegionName = null;

        boolean viewType_isLockerDeviceModelValueInt1VisibilityStatusVisibility = false;


        // This is nonzero when the device changed (0x1) or everything was invalidated (0x2).
        long uiDataBinding = dirtyFlags & 0x3L;


        if (uiDataBinding != 0) {
            int deviceModelGetIsOnline = 0;
            if (deviceModel != null) {

                deviceModelGetDeviceName = deviceModel.getDeviceName();
                deviceModelGetIsOnline = deviceModel.getIsOnline();
                deviceModelGetRegionName = deviceModel.getRegionName();
            }
            // Only 1 counts as online; a null device keeps the default 0 and so counts as offline.
            deviceModelIsOnline = deviceModelGetIsOnline == 1;
            if (uiDataBinding != 0) {

                if (deviceModelIsOnline) {
                    // 0x8 and 0x4 record which branch of the online test was taken; 0x4 asks for
                    // the locker check below.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only for offline devices, because online already hides the status view and the
            // locker test is not needed.
            viewType_isLockerDeviceModelValueInt1VisibilityStatusVisibility = com.ut.smarthome.v3.ui.home.v4.DeviceListAdapter.isLocker(deviceModel);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // the status view is hidden for online devices and for lockers
            if (deviceModelIsOnline) {
                // For an online device the locker check was skipped, so the flag becomes true
                // here; for an offline device it keeps the isLocker result.
                viewType_isLockerDeviceModelValueInt1VisibilityStatusVisibility = deviceModelIsOnline;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x20 and 0x10 only record the branch taken; nothing later in this method tests
                // them.
                if (viewType_isLockerDeviceModelValueInt1VisibilityStatusVisibility) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            if (viewType_isLockerDeviceModelValueInt1VisibilityStatusVisibility) {
                // 8 is View.GONE and 0 is View.VISIBLE; an online device or a locker gives GONE.
                visibilityStatusVisibility = 8;
            } else {
                visibilityStatusVisibility = 0;
            }
        }
        // For example, an offline non-locker device with isOnline 0 gives VISIBLE, so the status
        // view shows, while isOnline 1 gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.statusView.setVisibility(visibilityStatusVisibility);
            // valueText receives the device name and unitText the region name, as assigned here.
            TextViewBindingAdapter.setText(this.valueText, deviceModelGetDeviceName);
            TextViewBindingAdapter.setText(this.unitText, deviceModelGetRegionName);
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

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Assigning 0x2 instead of OR-ing drops other pending bits, which has no effect on the
            // result because 0x2 alone makes every block run.
            mDirtyFlags = 0x2L;

        }

        requestRebind();

    }

    private ItemDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The base order is container, icon, status icon, arrow, name, value and unit; the casts
        // pick slots 6, 4, 8, 7, 5, 2 and 3 to match.
        super(bindingComponent, root, 0

                , (FrameLayout) bindings[6]

                , (ImageView) bindings[4]

                , (ImageView) bindings[8]

                , (ImageView) bindings[7]

                , (TextView) bindings[5]

                , (TextView) bindings[2]

                , (TextView) bindings[3]

        );

        this.shadowLayout = (BoxShadowLayout) bindings[0];

        this.shadowLayout.setTag(null);

        this.statusView = (View) bindings[1];

        this.statusView.setTag(null);

        this.valueText.setTag(null);

        this.unitText.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    public ItemDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // Nine slots: root, status view, two texts and the five mapped ids at 4 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

    }
}
