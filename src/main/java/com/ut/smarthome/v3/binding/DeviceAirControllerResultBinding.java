/*
 * Binds an air-conditioner control layout to an AirConditionResultDialog view model and an
 * AirConditionDevIds descriptor. Setting either variable, or a change to one of the view model's
 * eight observable fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, reads only the values the bits cover, re-registers observers, and
 * writes text, drawables, check state, visibility and enabled state to the views. The descriptor
 * decides which mode checkboxes appear and the arc's range, while the mode and power fields decide
 * which box is checked. Only the timer checkbox writes back, by copying its checked state into
 * powerOn, and two text views forward clicks through ClickDelegate to onAction, which opens popups
 * on the view model.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.AirConditionResultDialog;

public class DeviceAirControllerResultBinding extends DeviceAirControllerResultBindingBase implements ClickDelegate.ClickAction {
    /**
     * No included layouts, so mapBindings gets no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no binding expression to fixed slots, so mapBindings
     * places them at indexes 18 to 21 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_temp_low, 18);
        sViewsWithIds.put(R.id.iv_temp_high, 19);
        sViewsWithIds.put(R.id.ly_temp, 20);
        sViewsWithIds.put(R.id.v_bottom, 21);
    }

    /**
     * Views reached only by this class, taken from bindings indexes 0, 3, 4 and 5; every other
     * bound view is handed to the base constructor.
     */
    private final ConstraintLayout mRootLayout;
    private final TextView mLabelText;
    private final ImageView mTempLowIcon;
    private final ImageView mTempHighIcon;
    /**
     * Built once in the constructor and attached only on a full refresh; the numbers given to
     * ClickDelegate match the two cases in onAction.
     */
    private final View.OnClickListener mIncreaseListener;
    private final View.OnClickListener mDecreaseListener;
    /**
     * Inverse binding for checkBoxTimer: when the box is toggled, its checked state is written
     * into viewModel.powerOn. That set fires onChangePowerOn, which marks bit 0x4 and so re-runs
     * the power-dependent part of executeBindings, updating the timer's label and icon and both
     * arrow icons. Nothing is written when the view model or its powerOn field is null.
     */
    private InverseBindingListener mCheckedChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = DeviceAirControllerResultBinding.this.checkBoxTimer.isChecked();
            AirConditionResultDialog vm = DeviceAirControllerResultBinding.this.viewModel;
            if ((vm != null) ? true : false) {
                ObservableField<Boolean> powerOn = vm.powerOn;
                if ((powerOn != null) ? true : false) {
                    powerOn.set(checked);
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 through 0x80 for observable slots 0 to 7 (sweepText, temperature,
     * powerOn, mode, windSpeedText, fanLevel, modeIcon, modeText), 0x100 for the view model, 0x200
     * for devIds and 0x400 for a full refresh. It starts at -1 so every bit is set until the
     * constructor's invalidateAll narrows it to 0x400; any nonzero value means a rebind is
     * pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 22 views of the inflated layout into an array indexed by binding slot and
     * passes it to the private constructor.
     */
    public DeviceAirControllerResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the base class its typed views by slot index, with 8 as the number of observable
     * fields this binding may watch, then keeps the remaining views itself.
     */
    private DeviceAirControllerResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
                , (com.ut.smarthome.v3.common.ui.view.ArcProgress) bindings[1]
                , (android.widget.CheckBox) bindings[13]
                , (android.widget.CheckBox) bindings[14]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.CheckBox) bindings[10]
                , (android.widget.CheckBox) bindings[12]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.CheckBox) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.CheckBox) bindings[15]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.widget.TextView) bindings[17]
        );
        // The tags on bound views are only needed while mapBindings locates them, so each is
        // cleared once its view has been found.
        this.arcProgress.setTag(null);
        this.checkBoxCool.setTag(null);
        this.checkBoxHeat.setTag(null);
        this.checkBoxDry.setTag(null);
        this.checkBoxFan.setTag(null);
        this.checkBoxAuto.setTag(null);
        this.checkBoxSwing.setTag(null);
        this.checkBoxSleep.setTag(null);
        this.iconTemp.setTag(null);
        this.checkBoxTimer.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLabelText = (android.widget.TextView) bindings[3];
        this.mLabelText.setTag(null);
        this.mTempLowIcon = (android.widget.ImageView) bindings[4];
        this.mTempLowIcon.setTag(null);
        this.mTempHighIcon = (android.widget.ImageView) bindings[5];
        this.mTempHighIcon.setTag(null);
        this.textTemp.setTag(null);
        this.textUnit.setTag(null);
        this.textStatus.setTag(null);
        this.textHint.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mIncreaseListener = new ClickDelegate(this, 2);
        mDecreaseListener = new ClickDelegate(this, 1);
        // Leaves only the full-refresh bit set and schedules the first pass, which is the only
        // pass that attaches the click listeners and the timer's inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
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
        if (13 == variableId) {
            setViewModel((com.ut.smarthome.v3.ui.smart.device.viewmodel.AirConditionResultDialog) variable);
        } else if (14 == variableId) {
            setDevIds((com.ut.smarthome.v3.base.model.devids.AirConditionDevIds) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AirConditionResultDialog ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setDevIds(AirConditionDevIds DevIds) {
        super.devIds = DevIds;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSweepText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTemperature((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangePowerOn((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeMode((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeWindSpeedText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeFanLevel((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeModeIcon((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeModeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change that ObservableField.set reports; any other id is
     * ignored. On a match bit 0x1 is set, which mask 0x501 turns into a rewrite of textTemp's
     * text.
     */
    private boolean onChangeSweepText(ObservableField<String> SweepText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives only the indoor temperature label in textUnit, through mask 0x502.
     */
    private boolean onChangeTemperature(ObservableField<Integer> Temperature, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is in masks 0x504 and 0x70c, so a power change redraws the timer box and both arrow
     * icons and recomputes the check state of every mode box.
     */
    private boolean onChangePowerOn(ObservableField<Boolean> PowerOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in 0x70c and 0x708, so a mode change recomputes which box is checked and which
     * are disabled, but not visibility, which depends on devIds alone.
     */
    private boolean onChangeMode(ObservableField<Integer> Mode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 rewrites textHint's text through mask 0x510.
     */
    private boolean onChangeWindSpeedText(ObservableField<String> WindSpeedText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 updates the arc progress and textStatus together through mask 0x520.
     */
    private boolean onChangeFanLevel(ObservableField<Integer> FanLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 resets iconTemp's image resource through mask 0x540.
     */
    private boolean onChangeModeIcon(ObservableField<Integer> ModeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 rewrites mLabelText through mask 0x580.
     */
    private boolean onChangeModeText(ObservableField<String> ModeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits under the lock means a change arriving while this pass
            // runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AirConditionResultDialog viewModel = super.viewModel;
        AirConditionDevIds devIds = super.devIds;
        int modeValue = 0;
        Boolean powerOnValue = null;
        String windSpeedTextGet = null;
        String modeTextGet = null;
        String sweepTextGet = null;
        String textIndoorTempText = null;
        Drawable tempLowDrawable = null;
        Drawable checkBoxTimerDrawable = null;
        String checkBoxTimerText = null;
        Drawable tempHighDrawable = null;
        int modeIconResource = 0;
        ObservableField<Boolean> powerOn = null;
        boolean powerOnChecked = false;
        String fanLevelText = null;
        int fanLevelValue = 0;

        // Nothing is read unless at least one of the eleven pending bits is set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {
                ObservableField<String> sweepText = null;
                if (viewModel != null) {
                    sweepText = viewModel.sweepText;
                }
                // Registering on every pass, even with a null field, keeps slot 0 observing the
                // current view model's field and drops any observer left on a previous one.
                updateRegistration(0, sweepText);
                if (sweepText != null) {
                    sweepTextGet = sweepText.get();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                ObservableField<Integer> temperature = null;
                if (viewModel != null) {
                    temperature = viewModel.temperature;
                }
                updateRegistration(1, temperature);
                // A null temperature is passed to String.format as null instead of being unboxed,
                // so the label is still built from the format resource.
                Integer temperatureGet = temperature != null ? temperature.get() : null;
                textIndoorTempText = String.format(textUnit.getResources()
                        .getString(R.string.string_indoor_temperature_format), temperatureGet);
            }
            if ((dirtyFlags & 0x504L) != 0) {
                if (viewModel != null) {
                    powerOn = viewModel.powerOn;
                }
                updateRegistration(2, powerOn);
                if (powerOn != null) {
                    powerOnValue = powerOn.get();
                }
                // safeUnbox turns a missing field or null value into false, so an unknown power
                // state is shown as off.
                powerOnChecked = ViewDataBinding.safeUnbox(powerOnValue);
                if ((dirtyFlags & 0x504L) != 0) {
                    if (powerOnChecked) {
                        // These extra bits go only into the local copy, recording which power
                        // branch was taken; they are not stored back into mDirtyFlags.
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                // Example: power on gives the close label, the device_newfan_turn icon and the
                // colored add and subtract arrows; power off gives the open label,
                // device_newfan_off and the gray arrows.
                checkBoxTimerText = powerOnChecked ? checkBoxTimer.getResources().getString(R.string.close)
                        : checkBoxTimer.getResources().getString(R.string.open);
                tempHighDrawable = AppCompatResources.getDrawable(mTempHighIcon.getContext(),
                        powerOnChecked ? R.drawable.device_ariadd : R.drawable.device_ariadd_gray);
                tempLowDrawable = powerOnChecked
                        ? AppCompatResources.getDrawable(mTempLowIcon.getContext(), R.drawable.device_airsub)
                        : AppCompatResources.getDrawable(mTempLowIcon.getContext(), R.drawable.device_airsub_gray);
                checkBoxTimerDrawable = AppCompatResources.getDrawable(checkBoxTimer.getContext(),
                        powerOnChecked ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
            }
            // The mode is read under 0x70c, which also holds the power and devIds bits, because
            // those changes need the current mode to recompute the mode boxes.
            if ((dirtyFlags & 0x70cL) != 0) {
                ObservableField<Integer> mode = null;
                if (viewModel != null) {
                    mode = viewModel.mode;
                }
                updateRegistration(3, mode);
                // A null mode becomes 0, so it matches any mode whose id is 0.
                modeValue = ViewDataBinding.safeUnbox(mode != null ? mode.get() : null);
            }
            if ((dirtyFlags & 0x510L) != 0) {
                ObservableField<String> windSpeedText = null;
                if (viewModel != null) {
                    windSpeedText = viewModel.windSpeedText;
                }
                updateRegistration(4, windSpeedText);
                if (windSpeedText != null) {
                    windSpeedTextGet = windSpeedText.get();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                ObservableField<Integer> fanLevel = null;
                if (viewModel != null) {
                    // This value comes from fanLevel (the setting temperature), registered in slot 5, and drives
                    // both the arc progress and textStatus.
                    fanLevel = viewModel.fanLevel;
                }
                updateRegistration(5, fanLevel);
                // With no view model or no value, progress is 0 and textStatus shows "0".
                fanLevelValue = ViewDataBinding.safeUnbox(fanLevel != null ? fanLevel.get() : null);
                fanLevelText = String.valueOf(fanLevelValue);
            }
            if ((dirtyFlags & 0x540L) != 0) {
                ObservableField<Integer> modeIcon = null;
                if (viewModel != null) {
                    modeIcon = viewModel.modeIcon;
                }
                updateRegistration(6, modeIcon);
                // A null icon value becomes resource id 0 here.
                modeIconResource = ViewDataBinding.safeUnbox(modeIcon != null ? modeIcon.get() : null);
            }
            if ((dirtyFlags & 0x580L) != 0) {
                ObservableField<String> modeText = null;
                if (viewModel != null) {
                    modeText = viewModel.modeText;
                }
                updateRegistration(7, modeText);
                if (modeText != null) {
                    modeTextGet = modeText.get();
                }
            }
        }

        boolean supportUDSweep = false;
        int minTemperature = 0;
        int maxTemperature = 0;
        boolean isCodeMode = false;
        boolean isDehuMode = false;
        boolean isHeatingMode = false;
        boolean isAllHeatingMode = false;
        boolean isWindyMode = false;
        boolean isAutoMode = false;
        boolean isFloorHeatingMode = false;
        int codeModeVisibility = 0;
        int dehuModeVisibility = 0;
        int heatingModeVisibility = 0;
        int allHeatingModeVisibility = 0;
        int windyModeVisibility = 0;
        int autoModeVisibility = 0;
        int floorHeatingModeVisibility = 0;
        boolean heatingModeEnabled = false;
        boolean windyModeEnabled = false;
        boolean dehuModeEnabled = false;
        boolean floorHeatingModeEnabled = false;
        boolean allHeatingModeEnabled = false;
        boolean autoModeEnabled = false;
        if ((dirtyFlags & 0x70cL) != 0) {
            // Sweep support and the temperature range are read only on a full refresh or a devIds
            // change; with devIds null they stay false, 0 and 0.
            if ((dirtyFlags & 0x600L) != 0) {
                if (devIds != null) {
                    supportUDSweep = devIds.isSupportUDSweep();
                    minTemperature = devIds.getMinTemperature();
                    maxTemperature = devIds.getMaxTemperature();
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    if (supportUDSweep) {
                        // Bit 0x2000 marks that up-down sweep is unsupported, the only case in
                        // which left-right support is later asked of devIds.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            int heatingMode = 0;
            int dehuMode = 0;
            int codeMode = 0;
            int windyMode = 0;
            int autoMode = 0;
            int floorHeatingMode = 0;
            int allHeatingMode = 0;
            // With devIds null every mode id stays 0, so a mode of 0 counts as a match for all
            // seven boxes and none is treated as unsupported.
            if (devIds != null) {
                codeMode = devIds.getCodeMode();
                dehuMode = devIds.getDehuMode();
                heatingMode = devIds.getHeatingMode();
                allHeatingMode = devIds.getAllHeatingMode();
                windyMode = devIds.getWindyMode();
                autoMode = devIds.getAutoMode();
                floorHeatingMode = devIds.getFloorHeatingMode();
            }
            // Each flag is true when the current mode equals that mode's id; more than one can be
            // true if two ids are equal.
            isCodeMode = modeValue == codeMode;
            isDehuMode = modeValue == dehuMode;
            isHeatingMode = modeValue == heatingMode;
            isAllHeatingMode = modeValue == allHeatingMode;
            isWindyMode = modeValue == windyMode;
            isAutoMode = modeValue == autoMode;
            isFloorHeatingMode = modeValue == floorHeatingMode;
            if ((dirtyFlags & 0x70cL) != 0) {
                // Each result is recorded as one of a bit pair in the local copy; the "true" bits
                // are the ones the power re-read below tests.
                dirtyFlags |= isCodeMode ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x70cL) != 0) {
                dirtyFlags |= isDehuMode ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x70cL) != 0) {
                dirtyFlags |= isHeatingMode ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x70cL) != 0) {
                dirtyFlags |= isAllHeatingMode ? 0x400000000000L : 0x200000000000L;
            }
            if ((dirtyFlags & 0x70cL) != 0) {
                dirtyFlags |= isWindyMode ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x70cL) != 0) {
                dirtyFlags |= isAutoMode ? 0x4000000000000L : 0x2000000000000L;
            }
            if ((dirtyFlags & 0x70cL) != 0) {
                dirtyFlags |= isFloorHeatingMode ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x600L) != 0) {
                // a mode id of -1 means the device does not support that mode
                boolean noCodeMode = codeMode == -1;
                boolean noDehuMode = dehuMode == -1;
                boolean noHeatingMode = heatingMode == -1;
                boolean noAllHeatingMode = allHeatingMode == -1;
                boolean noWindyMode = windyMode == -1;
                boolean noAutoMode = autoMode == -1;
                boolean noFloorHeatingMode = floorHeatingMode == -1;
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= noCodeMode ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= noDehuMode ? 0x10000000000000L : 0x8000000000000L;
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= noHeatingMode ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= noAllHeatingMode ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= noWindyMode ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= noAutoMode ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= noFloorHeatingMode ? 0x100000000000L : 0x80000000000L;
                }
                // Example: a getWindyMode of -1 makes the windy visibility GONE, which is applied
                // to checkBoxSleep; any other id keeps its box VISIBLE.
                codeModeVisibility = noCodeMode ? View.GONE : View.VISIBLE;
                dehuModeVisibility = noDehuMode ? View.GONE : View.VISIBLE;
                heatingModeVisibility = noHeatingMode ? View.GONE : View.VISIBLE;
                allHeatingModeVisibility = noAllHeatingMode ? View.GONE : View.VISIBLE;
                windyModeVisibility = noWindyMode ? View.GONE : View.VISIBLE;
                autoModeVisibility = noAutoMode ? View.GONE : View.VISIBLE;
                floorHeatingModeVisibility = noFloorHeatingMode ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x708L) != 0) {
                // A box is disabled while its mode is the current one; there is no enabled flag
                // for the code mode, and checkBoxDry's enabled state is not set anywhere in this
                // pass.
                heatingModeEnabled = modeValue != heatingMode;
                windyModeEnabled = modeValue != windyMode;
                dehuModeEnabled = modeValue != dehuMode;
                floorHeatingModeEnabled = modeValue != floorHeatingMode;
                allHeatingModeEnabled = modeValue != allHeatingMode;
                autoModeEnabled = modeValue != autoMode;
            }
        }

        boolean supportLRSweep;
        // Left-right support is read only when bit 0x2000 is set, that is when devIds was
        // refreshed and reports no up-down sweep; otherwise it starts false.
        if ((dirtyFlags & 0x2000L) != 0 && devIds != null) {
            supportLRSweep = devIds.isSupportLRSweep();
        } else {
            supportLRSweep = false;
        }
        // the checked state of a matching mode follows the power state
        if ((dirtyFlags & 0x4411044040000L) != 0) {
            if (viewModel != null) {
                powerOn = viewModel.powerOn;
            }
            updateRegistration(2, powerOn);
            // The mask joins the seven bits that mark a matching mode, so power is re-read only
            // when some box may be checked; if the field is missing, the value from the first
            // stage is used.
            powerOnChecked = ViewDataBinding.safeUnbox(powerOn != null ? powerOn.get() : powerOnValue);
            if ((dirtyFlags & 0x504L) != 0) {
                if (powerOnChecked) {
                    dirtyFlags |= 0x1000000L | 0x400000000L | 0x40000000000L | 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000L | 0x200000000L | 0x20000000000L | 0x800000000000L;
                }
            }
        }

        int textTempColor;
        Drawable textTempDrawable;
        if ((dirtyFlags & 0x600L) != 0) {
            // Up-down support implies left-right here, so textTemp is enabled when either
            // direction is supported. Example: up-down true enables it without asking devIds;
            // up-down false with isSupportLRSweep true also enables it; both false leaves it
            // disabled with color_grey_999 and device_air_swinggl_2.
            if (supportUDSweep) {
                supportLRSweep = true;
            }
            if ((dirtyFlags & 0x600L) != 0) {
                if (supportLRSweep) {
                    dirtyFlags |= 0x100000L | 0x4000000000L;
                } else {
                    dirtyFlags |= 0x80000L | 0x2000000000L;
                }
            }
            if (supportLRSweep) {
                textTempColor = ViewDataBinding.getColorFromResource(textTemp, R.color.color_grey_666);
            } else {
                textTempColor = ViewDataBinding.getColorFromResource(textTemp, R.color.color_grey_999);
            }
            textTempDrawable = AppCompatResources.getDrawable(textTemp.getContext(),
                    supportLRSweep ? R.drawable.device_air_swinggl : R.drawable.device_air_swinggl_2);
        } else {
            textTempDrawable = null;
            textTempColor = 0;
            supportLRSweep = false;
        }

        boolean dehuModeChecked = false;
        boolean codeModeChecked = false;
        boolean heatingModeChecked = false;
        boolean floorHeatingModeChecked = false;
        boolean windyModeChecked = false;
        boolean allHeatingModeChecked = false;
        boolean autoModeChecked = false;
        if ((dirtyFlags & 0x70cL) != 0) {
            // A box is checked only when its mode is current and power is on. Example: mode 3 with
            // a heating id of 3 and power on checks the heating flag; turning power off unchecks
            // every box although the mode stays 3.
            dehuModeChecked = isDehuMode ? powerOnChecked : false;
            codeModeChecked = isCodeMode ? powerOnChecked : false;
            heatingModeChecked = isHeatingMode ? powerOnChecked : false;
            floorHeatingModeChecked = isFloorHeatingMode ? powerOnChecked : false;
            windyModeChecked = isWindyMode ? powerOnChecked : false;
            allHeatingModeChecked = isAllHeatingMode ? powerOnChecked : false;
            autoModeChecked = isAutoMode ? powerOnChecked : false;
        }

        if ((dirtyFlags & 0x600L) != 0) {
            // The arc's range comes from devIds; with devIds null both bounds are 0.
            this.arcProgress.setAc_max(maxTemperature);
            this.arcProgress.setAc_min(minTemperature);
            // Each box's visibility comes from the mode id paired here, for example checkBoxCool
            // follows allHeatingMode and checkBoxSleep follows windyMode.
            this.checkBoxCool.setVisibility(allHeatingModeVisibility);
            this.checkBoxHeat.setVisibility(autoModeVisibility);
            this.checkBoxDry.setVisibility(codeModeVisibility);
            this.checkBoxFan.setVisibility(dehuModeVisibility);
            this.checkBoxAuto.setVisibility(floorHeatingModeVisibility);
            this.checkBoxSwing.setVisibility(heatingModeVisibility);
            this.checkBoxSleep.setVisibility(windyModeVisibility);
            // A disabled textTemp does not deliver clicks, so the sweep popup opens only on
            // devices that support sweep in some direction.
            this.textTemp.setEnabled(supportLRSweep);
            this.textTemp.setTextColor(textTempColor);
            // The sweep icon is drawn above the text at 36dp by 36dp.
            ViewBindingAdapters.setDrawableTop(this.textTemp, textTempDrawable,
                    this.textTemp.getResources().getDimension(R.dimen.dimen_36dp),
                    this.textTemp.getResources().getDimension(R.dimen.dimen_36dp));
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // The same number drives both the arc and the status text, so the two always show one
            // value.
            this.arcProgress.setProgress(fanLevelValue);
            TextViewBindingAdapter.setText(this.textStatus, fanLevelText);
        }
        if ((dirtyFlags & 0x70cL) != 0) {
            // Boxes are paired with modes exactly as for visibility above.
            CompoundButtonBindingAdapter.setChecked(this.checkBoxCool, allHeatingModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxHeat, autoModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxDry, codeModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxFan, dehuModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAuto, floorHeatingModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxSwing, heatingModeChecked);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxSleep, windyModeChecked);
        }
        // Mask 0x708 lacks the power bit, since enabled state depends only on the mode and devIds.
        if ((dirtyFlags & 0x708L) != 0) {
            this.checkBoxCool.setEnabled(allHeatingModeEnabled);
            this.checkBoxHeat.setEnabled(autoModeEnabled);
            this.checkBoxFan.setEnabled(dehuModeEnabled);
            this.checkBoxAuto.setEnabled(floorHeatingModeEnabled);
            this.checkBoxSwing.setEnabled(heatingModeEnabled);
            this.checkBoxSleep.setEnabled(windyModeEnabled);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            this.iconTemp.setImageResource(modeIconResource);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // The adapter writes only when the state differs, so a powerOn value set by the
            // timer's own listener does not toggle the box again.
            CompoundButtonBindingAdapter.setChecked(this.checkBoxTimer, powerOnChecked);
            TextViewBindingAdapter.setText(this.checkBoxTimer, checkBoxTimerText);
            ViewBindingAdapters.setDrawableTop(this.checkBoxTimer, checkBoxTimerDrawable,
                    this.checkBoxTimer.getResources().getDimension(R.dimen.dimen_36dp),
                    this.checkBoxTimer.getResources().getDimension(R.dimen.dimen_36dp));
            ImageViewBindingAdapter.setImageDrawable(this.mTempLowIcon, tempLowDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mTempHighIcon, tempHighDrawable);
        }
        // These bindings depend on no variable, so they are set only on a full refresh: the
        // timer's inverse listener, both click listeners and textHint's fixed wind speed icon.
        if ((dirtyFlags & 0x400L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBoxTimer, null, this.mCheckedChangeCallback);
            // textTemp's clicks go to action 1, the sweep popup, and textHint's to action 2, the
            // wind speed popup.
            this.textTemp.setOnClickListener(mDecreaseListener);
            this.textHint.setOnClickListener(mIncreaseListener);
            ViewBindingAdapters.setDrawableTop(this.textHint,
                    AppCompatResources.getDrawable(this.textHint.getContext(), R.drawable.device_air_windspeedgl),
                    this.textHint.getResources().getDimension(R.dimen.dimen_36dp),
                    this.textHint.getResources().getDimension(R.dimen.dimen_36dp));
        }
        if ((dirtyFlags & 0x580L) != 0) {
            TextViewBindingAdapter.setText(this.mLabelText, modeTextGet);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.textTemp, sweepTextGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            // Writes the label built from the indoor temperature format in the first stage.
            TextViewBindingAdapter.setText(this.textUnit, textIndoorTempText);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            TextViewBindingAdapter.setText(this.textHint, windSpeedTextGet);
        }
    }

    @Override
    public final void onAction(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                AirConditionResultDialog viewModel = super.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showSweepPopup();
                }
                break;
            }
            case 2: {
                AirConditionResultDialog viewModel = super.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showWindSpeedPopup();
                }
                break;
            }
        }
    }
}
