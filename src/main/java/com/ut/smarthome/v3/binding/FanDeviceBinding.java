/*
 * Binds a Device to a fan tile: an icon image, a frame image and a name text that shows an
 * open/close label with a drawable above it. setDevice stores the device, sets dirty bit 0x1 and
 * asks for a rebind. invalidateAll sets bit 0x2 to force a full pass. executeBindings takes and
 * clears the flags under the lock, then works out online and switched-on from the device's fields.
 * It pushes drawables and text to the views only when bit 0x1 or 0x2 is set.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.LightDevIds;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class FanDeviceBinding extends DeviceFanBindingBase {
    /**
     * Both lookup tables are null, so mapBindings gets no included layouts and no id-only views
     * and fills the array from the layout's binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    // views
    private final ConstraintLayout rootLayout;

    public FanDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots: 0 root layout, 1 name text, 2 status image, 3 icon image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Zero local fields are tracked, which matches onFieldChange never asking for a rebind.
     */
    private FanDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        // Clearing the binding tags after mapping leaves the views carrying no binding-tag
        // strings.
        this.iconImage.setTag(null);
        this.statusImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, which drops a pending 0x1; 0x2 alone
                // still passes the 0x3 mask in executeBindings, so every view is rebound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
            // 15 is the device variable id; any other id returns false so the caller knows the
            // value was not taken.
            if (15 == variableId) {
                setDevice((Device) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDevice(Device Device) {
        this.device = Device;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled executeBindings sees the device
            // as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never schedules a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock; a setDevice during binding sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Device deviceValue = device;
        Drawable iconDrawable = null;
        boolean active = false;
        long deviceDirty = dirtyFlags & 0x3L;
        boolean switchedOn;
        boolean online;
        String switchText;
        Drawable switchDrawable;
        if (deviceDirty != 0) {
            int isOnline;
            int productDevStatus;
            if (deviceValue != null) {
                isOnline = deviceValue.getIsOnline();
                productDevStatus = deviceValue.getProductDevStatus(LightDevIds.getSwitchId());
            } else {
                // A null device is shown as offline and switched off.
                productDevStatus = 0;
                isOnline = 0;
            }
            // Only exactly 1 counts, so isOnline 2 or -1 is treated as offline; the same holds for
            // the switch status.
            online = isOnline == 1;
            switchedOn = productDevStatus == 1;
            if (deviceDirty != 0) {
                // Bits 0x400 and up only record which branch was taken; every later test masks
                // with 0x3, so they never change which views update.
                dirtyFlags |= online ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (switchedOn) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            // The label names the action, not the state: a fan that is on shows the close string
            // and a fan that is off shows the open string.
            switchText = nameText.getResources().getString(switchedOn ? R.string.close : R.string.open);
            switchDrawable = AppCompatResources.getDrawable(nameText.getContext(),
                    switchedOn ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
        } else {
            switchText = null;
            switchDrawable = null;
            online = false;
            switchedOn = false;
        }
        long activeDirty = dirtyFlags & 0x3L;
        Drawable frameDrawable;
        // Offline forces inactive even when switched on, e.g. online false with switchedOn true
        // picks both gray drawables.
        if (activeDirty != 0) {
            // the fan is shown as running only when it is online and switched on
            if (online) {
                active = switchedOn;
            }
            if (activeDirty != 0) {
                if (active) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L;
                }
            }
            frameDrawable = AppCompatResources.getDrawable(statusImage.getContext(),
                    active ? R.drawable.device_fan_kuang : R.drawable.device_fan_kuang_gray);
            iconDrawable = AppCompatResources.getDrawable(iconImage.getContext(),
                    active ? R.drawable.device_fan_animate_big : R.drawable.device_fan_animate_big_gray);
        } else {
            // The null defaults in the else branches never reach the views, because the final
            // update is gated by the same 0x3 mask.
            frameDrawable = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.statusImage, frameDrawable);
            TextViewBindingAdapter.setText(this.nameText, switchText);
            // The switch drawable is drawn above the text at 36dp for both width and height.
            ViewBindingAdapters.setDrawableTop(this.nameText, switchDrawable, this.nameText.getResources().getDimension(R.dimen.dimen_36dp), this.nameText.getResources().getDimension(R.dimen.dimen_36dp));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
