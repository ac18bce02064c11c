/*
 * Takes the mapped views, keeps four of them locally and passes three to the base class. setDevice
 * sets bit 0x1 and invalidateAll sets 0x2, each under this object's lock before a rebind is
 * requested. executeBindings takes and clears the flags, reads the name, online state and
 * floor-region text, reads the category only for offline devices, then loads only the drawable it
 * will show. The same decision drives the divider and deviceVersion visibility, so both hide
 * together.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceIcons;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.boxshadow.BoxShadowLayout;

/**
 * Device card: the coloured icon with the divider hidden when the device is online or is category
 * 2; otherwise the gray icon with the divider and textOne shown.
 */
public class ItemDeviceThirdPartBindingImpl extends ItemDeviceThirdPartBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    /**
     * A value of -1 sets every bit, so the first pass binds all views; later passes depend on 0x1
     * or 0x2.
     */
    private long dirtyFlags = -1L;
    private final BoxShadowLayout boxContent;
    private final ImageView ivIcon;
    private final TextView tvFloorName;
    private final View viewDivider;


    static {
        // Only the box content is found by id, at slot 6; slots 1 to 5 come from binding tags.
        sViewsWithIds.put(R.id.box_content, 6);
    }

    public ItemDeviceThirdPartBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view) {
        // Seven slots: the root at 0, the bound views at 1 to 5, and the box content at 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7,
                sIncludes, sViewsWithIds));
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change inside the device object never triggers a
        // rebind here; only setDevice does.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the device variable id; other ids return false.
        if (15 == variableId) {
            setDevice((Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDevice(Device device) {
        this.mDevice = device;
        // The bit is set under the lock so it cannot be lost between executeBindings copying and
        // zeroing the flags.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the clear happen in one locked block, so a setDevice during the rest of
        // this pass sets new bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Device device = this.mDevice;

        String deviceDeviceName = null;
        // A null device reads as isOnline 0 and category 0, so it is shown offline with the gray
        // icon.
        int deviceIsOnline = 0;
        boolean deviceIsOnline1 = false;
        boolean deviceDeviceCategory2 = false;
        boolean deviceShowsNormalIcon = false;
        Drawable deviceIconDrawable = null;
        Drawable deviceGrayIconDrawable = null;
        int dividerVisibility = 0;
        String deviceShowFloorAndRegionName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (device != null) {
                // read device.deviceName
                deviceDeviceName = device.getDeviceName();
                // read device.isOnline
                deviceIsOnline = device.getIsOnline();
                // read device.showFloorAndRegionName
                deviceShowFloorAndRegionName = device.getShowFloorAndRegionName();
            }
            // read device.isOnline == 1
            deviceIsOnline1 = deviceIsOnline == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x20 means online and 0x10 means offline; only 0x10 is tested below.
                if (deviceIsOnline1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // 0x10 is set only when the device is offline, so the category is read only when isOnline
        // alone cannot decide which icon to show.
        if ((dirtyFlags & 0x10L) != 0) {
            // read device.deviceCategory == 2
            deviceDeviceCategory2 = ((device != null) ? device.getDeviceCategory() : 0) == 2;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read device.isOnline == 1 ? true : device.deviceCategory == 2
            deviceShowsNormalIcon = deviceIsOnline1 ? true : deviceDeviceCategory2;
            if((dirtyFlags & 0x3L) != 0) {
                if(deviceShowsNormalIcon) {
                        // 0x80 asks for the normal drawable and 0x40 for the gray one, so only the
                        // drawable that will be displayed gets loaded.
                        dirtyFlags |= 0x8L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x40L;
                }
            }

            // GONE when the normal icon is shown and VISIBLE otherwise; this value is applied to
            // both the divider and deviceVersion.
            dividerVisibility = deviceShowsNormalIcon ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read DeviceIcons.getIconDrawable(device)
            deviceIconDrawable = DeviceIcons.getIconDrawable(device);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // read DeviceIcons.getGrayIconDrawable(device)
            deviceGrayIconDrawable = DeviceIcons.getGrayIconDrawable(device);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The drawable that was not requested is still null here, but the same flag that
            // skipped loading it also keeps it from being chosen.
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, deviceShowsNormalIcon ? deviceIconDrawable : deviceGrayIconDrawable);
            // Texts are written even when null, so a null device clears the floor text and the
            // name.
            TextViewBindingAdapter.setText(this.tvFloorName, deviceShowFloorAndRegionName);
            this.viewDivider.setVisibility(dividerVisibility);
            this.deviceVersion.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.textView54, deviceDeviceName);
        }
    }

    private ItemDeviceThirdPartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 5 and 2 become constraintLayout2, deviceVersion and textView54 in the base
        // class; the rest are kept here.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.boxContent = (BoxShadowLayout) bindings[0];
        this.boxContent.setTag(null);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvFloorName = (TextView) bindings[3];
        this.tvFloorName.setTag(null);
        this.viewDivider = (View) bindings[4];
        this.viewDivider.setTag(null);
        this.deviceVersion.setTag(null);
        this.textView54.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

}
