/*
 * Turns a Device and its NatherDevIds into the fresh-air panel's state: power icon and toggle
 * label, online-gated lock check box, filter value, work mode label, three wind-level labels, and
 * which optional controls are visible. Each setter stores its value, sets a bit under the object
 * lock and requests a rebind. executeBindings snapshots and clears those bits and uses masks 5, 6
 * and 7 to decide which values to compute and which views to write. Nothing inside either object
 * is observed, so a change within a Device shows only after setDevice or invalidateAll is called
 * again.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceStatusHelper;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.NatherDevIds;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class DeviceFreshAirBindingImpl extends DeviceFreshAirBinding {

    /**
     * No included layouts, so mapBindings only resolves views by tag or by the IDs in
     * sViewIdsToIndex.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These views have IDs but no bindings. Indices 10 to 13 follow the tagged views at 0 to 9,
     * which is why mapBindings is asked for 14 slots.
     */
    private static final SparseIntArray sViewIdsToIndex;

    static {
        sViewIdsToIndex = new SparseIntArray();
        // textView63 at slot 10 becomes container and leaf at slot 11 becomes statusImage, so the
        // base field names differ from the layout ids.
        sViewIdsToIndex.put(R.id.textView63, 10);
        sViewIdsToIndex.put(R.id.leaf, 11);
        sViewIdsToIndex.put(R.id.guideline2, 12);
        // guideline at 13 and guideline2 at 12 reach the base constructor as guidelineStart and
        // guidelineEnd.
        sViewIdsToIndex.put(R.id.guideline, 13);
    }

    /**
     * This is the root layout from slot 0, held only so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Holds the view from slot 1 and hides the inherited valueText, which holds slot 8, so every
     * unqualified valueText in this class refers to the slot 1 view.
     */
    private final TextView valueText;
    // Bit 1: device changed, bit 2: natherDevIds changed, bit 4: full rebind
    private long dirtyFlags;

    /**
     * Resolves all 14 views once and hands them to the private constructor. The array indices
     * there must match the tag numbers in the layout and the indices mapped above.
     */
    public DeviceFreshAirBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sViewIdsToIndex));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 14 and 15 are the binding variable ids for natherDevIds and device. An object of the
        // wrong type fails in the cast.
        switch (variableId) {
            case 14:
                setNatherDevIds((NatherDevIds) variable);
                return true;
            case 15:
                setDevice((Device) variable);
                return true;
            default:
                // Returning false tells the caller that the id matches no variable of this layout.
                return false;
        }
    }

    @Override
    public void setNatherDevIds(NatherDevIds natherDevIds) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new value. The lock only guards dirtyFlags, because executeBindings reads and clears it
        // under the same monitor.
        this.natherDevIds = natherDevIds;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Tells observers of this binding that variable 14 changed.
        notifyPropertyChanged(14);
        // Bits from several setter calls made before the pass runs are OR-ed together, so one pass
        // handles them all.
        super.requestRebind();
    }

    @Override
    public void setDevice(Device device) {
        // Bit 1 drives everything that depends on the device: power state, online state, work
        // mode, lock state and wind names.
        this.device = device;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Observers hear that variable 15 changed before the rebind is scheduled. The views change
        // only in the later pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take a snapshot and clear under the lock. A setter that runs while the views are being
        // written sets its bit again and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass uses one consistent pair even if a
        // setter runs meanwhile.
        Device mainDevice = this.device;
        NatherDevIds subDevice = this.natherDevIds;
        Drawable bindIconDrawable = null;
        Drawable bindToggleDrawable;
        float bindingDeviceCanAlpha;
        boolean deviceBtnLockState;
        Drawable bindModeCompoundImg;
        boolean bindIsOnline;
        int supportWindSpeedViewVisibleRes;
        int supportAirSupplyViewVisibleRes;
        int supportExhaustViewVisibleRes;
        String bindToggleHintValue;
        String bindModeText;
        String deviceWorkLevelThreeName;
        String bindToggleText;
        boolean bindDeviceIsOpen;
        boolean manualMode;
        String deviceWorkLevelOneName;
        String deviceWorkLevelTwoName;
        int supportButtonLockViewVisibleRes;
        // Any of the three bits enters this block. Example: after setNatherDevIds alone the bits
        // are 2, so 2 & 7 is nonzero and the shared values are rebuilt, while 2 & 5 is zero and
        // the device-only values stay null or 0.
        if ((dirtyFlags & 7L) != 0L) {
            // Called even when mainDevice is null. Its result also decides the enabled state of
            // the wind controls further down.
            bindDeviceIsOpen = DeviceStatusHelper.isDeviceOn(mainDevice);
            if ((dirtyFlags & 5L) != 0L) {
                if (bindDeviceIsOpen) {
                    dirtyFlags |= 64L | 256L | 65536L | 262144L;
                } else {
                    dirtyFlags |= 32L | 128L | 32768L | 131072L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (bindDeviceIsOpen) {
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 33554432L;
                }
            }
            int defaultFilterKey;
            int workModeKey;
            int buttonLockKey;
            // Without natherDevIds all three status keys fall back to 0 and the wind names are
            // null, so the wind labels are cleared. The Device is still queried with those keys.
            if (subDevice != null) {
                // Argument 0 feeds the low view, 2 the high view and 1 the mid view, so index
                // order does not follow view order.
                deviceWorkLevelOneName = subDevice.getWindSpeedDescription(mainDevice, 0);
                deviceWorkLevelTwoName = subDevice.getWindSpeedDescription(mainDevice, 2);
                deviceWorkLevelThreeName = subDevice.getWindSpeedDescription(mainDevice, 1);
                // These ids are status keys that are looked up in the Device below. The filter
                // key's status becomes the number shown in valueText.
                defaultFilterKey = subDevice.getFilterUsageDaysId();
                workModeKey = subDevice.getWorkModeId();
                buttonLockKey = subDevice.getButtonLockerId();
            } else {
                deviceWorkLevelOneName = null;
                deviceWorkLevelTwoName = null;
                deviceWorkLevelThreeName = null;
                defaultFilterKey = 0;
                workModeKey = 0;
                buttonLockKey = 0;
            }
            if ((dirtyFlags & 5L) != 0L) {
                // Icons and power text are resolved only when the device changed, because they
                // depend on nothing else.
                bindIconDrawable = AppCompatResources.getDrawable(this.iconImage.getContext(),
                        bindDeviceIsOpen ? R.drawable.device_newfan : R.drawable.device_newfan_gray);
                // The toggle drawable goes on nameText, which serves as the power toggle label,
                // while iconImage gets the large device icon.
                bindToggleDrawable = AppCompatResources.getDrawable(this.nameText.getContext(),
                        bindDeviceIsOpen ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
                // 0.45 dims the mode label while the device is off. 1.0 shows it at full strength.
                bindingDeviceCanAlpha = bindDeviceIsOpen ? 1.0f : 0.45f;
                // The button offers the opposite action: an open device shows the close string.
                bindToggleText = this.nameText.getResources().getString(bindDeviceIsOpen ? R.string.close : R.string.open);
            } else {
                bindToggleText = null;
                bindToggleDrawable = null;
                // This 0.0f is never applied, because textOne's alpha is written only under mask
                // 5.
                bindingDeviceCanAlpha = 0.0f;
            }
            int icon;
            int workModeId;
            int isButtonLock;
            // A null device reads every status as 0. That means not manual mode, not locked and
            // "0" as the shown value.
            if (mainDevice != null) {
                // The variable named icon holds the filter status, which ends up as the valueText
                // number rather than as an image.
                icon = mainDevice.getProductDevStatus(defaultFilterKey);
                workModeId = mainDevice.getProductDevStatus(workModeKey);
                isButtonLock = mainDevice.getProductDevStatus(buttonLockKey);
            } else {
                icon = 0;
                workModeId = 0;
                isButtonLock = 0;
            }
            // A work mode of exactly 1 counts as manual. Any other value, including 0 for a
            // missing device, selects the time-period text and icon.
            manualMode = workModeId == 1;
            // Only a lock status of exactly 1 counts as locked; values such as 0, 2 or -1 leave
            // the box unchecked.
            deviceBtnLockState = isButtonLock == 1;
            if ((dirtyFlags & 7L) != 0L) {
                if (manualMode) {
                    dirtyFlags |= 1024L | 4096L;
                } else {
                    dirtyFlags |= 512L | 2048L;
                }
            }
            // Negative status values are clamped before display, so -1 shows as "0" and 25 shows
            // as "25".
            bindToggleHintValue = String.valueOf(Math.max(0, icon));

            // The mode icon and label are rebuilt whenever this block runs, even when only
            // natherDevIds changed, because workModeKey comes from natherDevIds.
            if (manualMode) {
                bindModeCompoundImg = AppCompatResources.getDrawable(this.textOne.getContext(), R.drawable.newfun_hand);
            } else {
                bindModeCompoundImg = AppCompatResources.getDrawable(this.textOne.getContext(), R.drawable.newfun_time);
            }
            if (manualMode) {
                bindModeText = this.textOne.getResources().getString(R.string.string_manual_mode);
            } else {
                bindModeText = this.textOne.getResources().getString(R.string.string_time_period_mode);
            }
            // Online state is only computed for device changes. Otherwise it stays false, but it
            // is then never applied, because the check box is only touched under mask 5.
            if ((dirtyFlags & 5L) != 0L) {
                boolean isDeviceOnline;
                if (mainDevice != null) {
                    // Only an isOnline value of exactly 1 counts as online.
                    isDeviceOnline = mainDevice.getIsOnline() == 1;
                } else {
                    isDeviceOnline = false;
                }
                bindIsOnline = isDeviceOnline;
                if ((dirtyFlags & 5L) != 0L) {
                    if (isDeviceOnline) {
                        dirtyFlags |= 268435456L;
                    } else {
                        dirtyFlags |= 134217728L;
                    }
                }
            } else {
                bindIsOnline = false;
            }
            // Support flags come only from natherDevIds. A null value hides all four optional
            // views with GONE.
            if ((dirtyFlags & 6L) != 0L) {
                boolean isSupportExhaust;
                boolean isSupportWindSpeed;
                boolean isSupportAirSupply;
                boolean isSupportButtonLock;
                if (subDevice != null) {
                    isSupportExhaust = subDevice.isSupportExhaust();
                    isSupportWindSpeed = subDevice.isSupportWindSpeed();
                    isSupportAirSupply = subDevice.isSupportAirSupply();
                    isSupportButtonLock = subDevice.isSupportButtonLock();
                } else {
                    isSupportExhaust = false;
                    isSupportWindSpeed = false;
                    isSupportAirSupply = false;
                    isSupportButtonLock = false;
                }
                if ((dirtyFlags & 6L) != 0L) {
                    if (isSupportExhaust) {
                        dirtyFlags |= 16777216L;
                    } else {
                        dirtyFlags |= 8388608L;
                    }
                }
                if ((dirtyFlags & 6L) != 0L) {
                    if (isSupportWindSpeed) {
                        dirtyFlags |= 4194304L;
                    } else {
                        dirtyFlags |= 2097152L;
                    }
                }
                if ((dirtyFlags & 6L) != 0L) {
                    if (isSupportAirSupply) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
                if ((dirtyFlags & 6L) != 0L) {
                    if (isSupportButtonLock) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
                // Controls are set to VISIBLE or GONE and never INVISIBLE, so a hidden control
                // also gives up its space in the layout.
                if (isSupportExhaust) {
                    supportExhaustViewVisibleRes = View.VISIBLE;
                } else {
                    supportExhaustViewVisibleRes = View.GONE;
                }
                if (isSupportWindSpeed) {
                    supportWindSpeedViewVisibleRes = View.VISIBLE;
                } else {
                    supportWindSpeedViewVisibleRes = View.GONE;
                }
                if (isSupportAirSupply) {
                    supportAirSupplyViewVisibleRes = View.VISIBLE;
                } else {
                    supportAirSupplyViewVisibleRes = View.GONE;
                }
                if (isSupportButtonLock) {
                    supportButtonLockViewVisibleRes = View.VISIBLE;
                } else {
                    supportButtonLockViewVisibleRes = View.GONE;
                }
            } else {
                // These zeros are never applied, because visibility is only written under mask 6.
                supportExhaustViewVisibleRes = 0;
                supportWindSpeedViewVisibleRes = 0;
                supportAirSupplyViewVisibleRes = 0;
                supportButtonLockViewVisibleRes = 0;
            }
        } else {
            // With none of the bits set, every output gets a neutral default. No view write below
            // runs in that case, because every guard mask is a subset of 7.
            bindToggleText = null;
            bindIconDrawable = null;
            deviceWorkLevelOneName = null;
            bindModeText = null;
            deviceWorkLevelThreeName = null;
            bindModeCompoundImg = null;
            deviceWorkLevelTwoName = null;
            bindToggleHintValue = null;
            bindToggleDrawable = null;
            bindIsOnline = false;
            deviceBtnLockState = false;
            bindDeviceIsOpen = false;
            bindingDeviceCanAlpha = 0.0f;
            manualMode = false;
            supportExhaustViewVisibleRes = 0;
            supportButtonLockViewVisibleRes = 0;
            supportWindSpeedViewVisibleRes = 0;
            supportAirSupplyViewVisibleRes = 0;
        }
        float windAlpha;
        // manualMode now means manual mode with the device on. Example: a device that is off but
        // in mode 1 still gets disabled wind views at 0.45 alpha.
        if ((dirtyFlags & 7L) != 0L) {
            // Wind speed controls are only usable in manual mode while the device is on
            if (!bindDeviceIsOpen) {
                // From here on, manualMode is false for a device that is off, whatever its mode
                // status says. The mode label above has already used the raw value.
                manualMode = false;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (manualMode) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }
            // Example: a device that is on and in mode 1 gets enabled wind labels at alpha 1.0,
            // while one that is on and in mode 2 gets disabled labels at 0.45.
            if (manualMode) {
                windAlpha = 1.0f;
            } else {
                windAlpha = 0.45f;
            }
        } else {
            // Both values are used only under mask 7, so these defaults are never written to a
            // view.
            manualMode = false;
            windAlpha = 0.0f;
        }
        boolean checkBoxEnabled;
        if ((dirtyFlags & 5L) != 0L) {
            // The lock check box accepts input only when the device is both online and on.
            if (bindIsOnline && bindDeviceIsOpen) {
                checkBoxEnabled = true;
            } else {
                checkBoxEnabled = false;
            }
        } else {
            checkBoxEnabled = false;
        }
        if ((dirtyFlags & 5L) != 0L) {
            // The icon, toggle, lock enabled state and textOne alpha depend only on the Device.
            // Example: with bits 2 alone, 2 & 5 is 0, so these views keep their previous values.
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, bindIconDrawable);
            TextViewBindingAdapter.setText(nameText, bindToggleText);
            // The toggle icon is drawn above nameText at 36dp by 36dp.
            ViewBindingAdapters.setDrawableTop(nameText, bindToggleDrawable,
                    nameText.getResources().getDimension(R.dimen.dimen_36dp), nameText.getResources().getDimension(R.dimen.dimen_36dp));
            buttonLockSwitch.setEnabled(checkBoxEnabled);
            // View.setAlpha exists only from API level 11, so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                textOne.setAlpha(bindingDeviceCanAlpha);
            }
        }
        // The lock check box mirrors a status value of exactly 1. The wind label texts refresh on
        // any change, because they depend on both variables.
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(valueText, bindToggleHintValue);
            TextViewBindingAdapter.setText(textOne, bindModeText);
            // The mode icon sits at the start of textOne at 20dp square, smaller than the 36dp
            // toggle and wind icons.
            ViewBindingAdapters.setDrawableStart(textOne, bindModeCompoundImg,
                    textOne.getResources().getDimension(R.dimen.dimen_20dp), textOne.getResources().getDimension(R.dimen.dimen_20dp));
            // The checked state is written on every pass of this group, even while the box is
            // disabled or hidden, so it always mirrors the stored status.
            CompoundButtonBindingAdapter.setChecked(buttonLockSwitch, deviceBtnLockState);
            // All three wind labels get the same enabled flag and alpha. The texts map textTwo to
            // argument 1, textFour to argument 2 and textThree to argument 0.
            textTwo.setEnabled(manualMode);
            TextViewBindingAdapter.setText(textTwo, deviceWorkLevelThreeName);
            textFour.setEnabled(manualMode);
            TextViewBindingAdapter.setText(textFour, deviceWorkLevelTwoName);
            textThree.setEnabled(manualMode);
            TextViewBindingAdapter.setText(textThree, deviceWorkLevelOneName);
            // The alpha writes share the API check used for textOne, so on older builds the wind
            // labels are only enabled or disabled.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                textTwo.setAlpha(windAlpha);
                textFour.setAlpha(windAlpha);
                textThree.setAlpha(windAlpha);
            }
        }
        // Visibility changes only when support flags could have changed. Each view follows its own
        // support flag.
        if ((dirtyFlags & 6L) != 0L) {
            // buttonLockSwitch and container share the button-lock flag, so they appear and
            // disappear together; isSupportButtonLock false hides both.
            buttonLockSwitch.setVisibility(supportButtonLockViewVisibleRes);
            container.setVisibility(supportButtonLockViewVisibleRes);
            // textTwo follows air supply, textFour follows exhaust and textThree follows wind
            // speed.
            textTwo.setVisibility(supportAirSupplyViewVisibleRes);
            textFour.setVisibility(supportExhaustViewVisibleRes);
            textThree.setVisibility(supportWindSpeedViewVisibleRes);
        }
        // These drawables are static, so they are set once, on the full rebind that invalidateAll
        // requests.
        if ((dirtyFlags & 4L) != 0L) {
            // textTwo and textThree share the device_air_wind icon, while textFour uses
            // device_air_windspeedgl, each 36dp square.
            ViewBindingAdapters.setDrawableTop(textTwo,
                    AppCompatResources.getDrawable(textTwo.getContext(), R.drawable.device_air_wind), textTwo.getResources().getDimension(R.dimen.dimen_36dp),
                    textTwo.getResources().getDimension(R.dimen.dimen_36dp));
            ViewBindingAdapters.setDrawableTop(textFour,
                    AppCompatResources.getDrawable(textFour.getContext(), R.drawable.device_air_windspeedgl), textFour.getResources().getDimension(R.dimen.dimen_36dp),
                    textFour.getResources().getDimension(R.dimen.dimen_36dp));
            ViewBindingAdapters.setDrawableTop(textThree,
                    AppCompatResources.getDrawable(textThree.getContext(), R.drawable.device_air_wind), textThree.getResources().getDimension(R.dimen.dimen_36dp),
                    textThree.getResources().getDimension(R.dimen.dimen_36dp));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits matter, because there is no included binding to ask.
        synchronized (this) {
            // Any bit left set means executeBindings has not yet consumed a change.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces all pending bits with the full-rebind bit, which is included in the 5,
            // 6 and 7 masks, so every group is rewritten.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Indices must match the layout tags: 0 is the root, 1 this class's valueText, 2
     * buttonLockSwitch, 3 textOne, 4 iconImage, 5 nameText, 6 textTwo, 7 textFour, 8 the inherited
     * valueText and 9 textThree.
     */
    private DeviceFreshAirBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields. onFieldChange therefore never receives
        // anything.
        super(bindingComponent, root, 0, (Guideline) bindings[13], (Guideline) bindings[12], (ImageView) bindings[4], (ImageView) bindings[11], (TextView) bindings[5], (TextView) bindings[8], (CheckBox) bindings[2], (LinearLayout) bindings[10], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[7]);
        // Start with all bits set so the binding is pending before invalidateAll narrows the flags
        // to the full-rebind bit.
        this.dirtyFlags = -1;
        // Clearing the binding tags marks these views as handled, so the tags are not looked up
        // again.
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        this.textOne.setTag(null);
        this.nameText.setTag(null);
        this.buttonLockSwitch.setTag(null);
        this.container.setTag(null);
        this.textTwo.setTag(null);
        this.textFour.setTag(null);
        this.textThree.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first binding pass so the views are filled before anything is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
