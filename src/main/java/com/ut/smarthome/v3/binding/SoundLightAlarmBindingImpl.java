/*
 * Keeps the sound-light alarm views in step with one Device variable. setDevice or invalidateAll
 * set a bit in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes
 * and clears those bits, asks DeviceStatusHelper whether the device is on, and from that one
 * boolean sets the eight icon visibilities, the status text and its top drawable, and the sound
 * icon. Since both dirty bits lead to the same work, any change redraws every bound view.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds the fan layout to a Device, whose on/off state drives eight icon visibilities, the status
 * text and its top drawable, and the sound icon.
 */
public class SoundLightAlarmBindingImpl extends SoundLightAlarmBinding {

    /**
     * With no included layouts and no extra id table, mapBindings finds every view by its tag
     * index alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // 0x1: device changed, 0x2: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SoundLightAlarmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots cover root 0 plus views 1 to 10; a layout with a different view count would
        // misplace the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SoundLightAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields out of order: bindings 6 to 9 become icon1 to icon4, 2 to 5 become
        // icon5 to icon8, 10 is the status text and 1 the sound icon. A local field count of 0
        // means no observable fields are watched.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[1]
        );
        // Clearing the tags lets the binding treat these views as bound ones rather than ones
        // still carrying layout tags.
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.icon5.setTag(null);
        this.icon6.setTag(null);
        this.icon7.setTag(null);
        this.icon8.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.statusText.setTag(null);
        this.soundIcon.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set, but every bind step tests 0x3, so a full invalidate refreshes
            // all the device-driven views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change not yet drawn. The field starts at all ones and the
            // constructor narrows it to 0x2, so a new binding reports pending until its first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids leave the device untouched and return false, telling the caller the variable
        // is not part of this layout.
        if (15 == variableId) {
            setDevice((Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable Device Device) {
        // Written outside the lock; executeBindings copies it into a local once, so one pass works
        // from a single device reference even if another call replaces it.
        this.device = Device;
        synchronized (this) {
            // Bit 0x1 marks the device as changed; the OR keeps any invalidate-all bit that is
            // still pending.
            mDirtyFlags |= 0x1L;
        }
        // The value 15 is the variable id that setVariable also matches, so listeners on this
        // property hear the change.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under one lock means a change set during the rebind
            // goes into a fresh pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: setDevice with a device that is off sets 0x1, and 0x1 & 0x3 is 1, so the
        // views get GONE icons, the open string, the off fan drawable and the closed sound icon.
        Device device = this.device;
        boolean deviceIsDeviceOn = false;
        // These null defaults are only used under the same 0x3 test that assigns them, so they
        // never reach a view.
        android.graphics.drawable.Drawable androidBuiltInDrawableMDPIDeviceNewfanTurnAndroidBuiltInDrawableMDPIDeviceNewfanOff = null;
        android.graphics.drawable.Drawable androidBuiltInDrawableMDPIDeviceSensorSoundAndroidBuiltInDrawableMDPIDeviceSensorSoundClose = null;
        String statusTextsetTextDeviceIsDeviceOnStringOpenStringClose = null;
        // 0 equals View.VISIBLE, but like the locals above this default is always overwritten
        // before use.
        int deviceIsDeviceOnViewGONEViewVISIBLE = 0;

        // Outer and inner tests use the same mask and pass or fail together; with flags of 0 the
        // pass leaves every view alone.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                // read device.isDeviceOn
                deviceIsDeviceOn = DeviceStatusHelper.isDeviceOn(device);
                if((dirtyFlags & 0x3L) != 0) {
                    if(deviceIsDeviceOn) {
                            // These bits are set only on the local copy and never read again, so
                            // they do not change what is drawn.
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // read device.isDeviceOn ? @string/close : @string/open
                statusTextsetTextDeviceIsDeviceOnStringOpenStringClose = statusText.getResources().getString(deviceIsDeviceOn ? R.string.close : R.string.open);
                // read device.isDeviceOn ? @drawable/device_newfan_turn : @drawable/device_newfan_off
                androidBuiltInDrawableMDPIDeviceNewfanTurnAndroidBuiltInDrawableMDPIDeviceNewfanOff = AppCompatResources.getDrawable(statusText.getContext(), deviceIsDeviceOn ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
                // read device.isDeviceOn ? @drawable/device_sensor_sound : @drawable/device_sensor_sound_close
                androidBuiltInDrawableMDPIDeviceSensorSoundAndroidBuiltInDrawableMDPIDeviceSensorSoundClose = AppCompatResources.getDrawable(soundIcon.getContext(), deviceIsDeviceOn ? R.drawable.device_sensor_sound : R.drawable.device_sensor_sound_close);
                // read device.isDeviceOn ? View.VISIBLE : View.GONE
                deviceIsDeviceOnViewGONEViewVISIBLE = deviceIsDeviceOn ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // On shows all eight icons; off makes them GONE, so they also give up their layout
            // space.
            this.icon1.setVisibility(deviceIsDeviceOnViewGONEViewVISIBLE);
            this.icon2.setVisibility(deviceIsDeviceOnViewGONEViewVISIBLE);
            this.icon3.setVisibility(deviceIsDeviceOnViewGONEViewVISIBLE);
            this.icon4.setVisibility(deviceIsDeviceOnViewGONEViewVISIBLE);
            this.icon5.setVisibility(deviceIsDeviceOnViewGONEViewVISIBLE);
            this.icon6.setVisibility(deviceIsDeviceOnViewGONEViewVISIBLE);
            this.icon7.setVisibility(deviceIsDeviceOnViewGONEViewVISIBLE);
            this.icon8.setVisibility(deviceIsDeviceOnViewGONEViewVISIBLE);
            // Shows the close string while the device is on and the open string while it is off.
            TextViewBindingAdapter.setText(this.statusText, statusTextsetTextDeviceIsDeviceOnStringOpenStringClose);
            // Both 36dp sizes give the fan drawable a fixed size, whichever of the two drawables
            // is chosen.
            ViewBindingAdapters.setDrawableTop(statusText, (android.graphics.drawable.Drawable) androidBuiltInDrawableMDPIDeviceNewfanTurnAndroidBuiltInDrawableMDPIDeviceNewfanOff
                , statusText.getResources().getDimension(R.dimen.dimen_36dp)
                , statusText.getResources().getDimension(R.dimen.dimen_36dp));
            // The sound drawable when on, the closed-sound drawable when off.
            ImageViewBindingAdapter.setImageDrawable(this.soundIcon, androidBuiltInDrawableMDPIDeviceSensorSoundAndroidBuiltInDrawableMDPIDeviceSensorSoundClose);
        }
    }

}
