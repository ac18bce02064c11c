/*
 * Drives a dimming light page from a Device. It reads the online flag and two product status
 * values whose ids come from DimmingDevIds. From them it sets two arc progresses, two percent
 * labels, and the enabled and selected state of eight preset texts and four dividers. setDevice
 * marks bit 2 and requests a rebind. The power include is a child binding whose changes mark bit
 * 1, and it is executed at the end of every pass. The constructor fills the superclass from the
 * mapped slot array, clears tags and calls invalidateAll, which also invalidates the child.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.DimmingDevIds;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

public class DeviceToningLightBindingImpl extends DeviceToningLightBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewIdsToIndex;

    static {
        // 23 view slots. Slot 17 holds the include_power layout, which is bound as a child
        // binding.
        includes = new ViewDataBinding.IncludedLayouts(23);
        // Layout index 0, the root, contains the include. It is placed in slot 17 with
        // R.layout.include_power, so mapBindings puts a PowerIncludeBinding there.
        includes.setIncludes(0, new String[]{"include_power"}, new int[]{17}, new int[]{R.layout.include_power});
        sViewIdsToIndex = new SparseIntArray();
        // These five views have no expressions and are found by id. Slot 18 becomes dividerFive,
        // and slots 19 to 22 become titleText, subtitleText, minText and maxText.
        sViewIdsToIndex.put(R.id.view1, 18);
        sViewIdsToIndex.put(R.id.textView50, 19);
        sViewIdsToIndex.put(R.id.textView51, 20);
        sViewIdsToIndex.put(R.id.textView52, 21);
        sViewIdsToIndex.put(R.id.textView53, 22);
    }

    private final ConstraintLayout rootLayout;
    // Bit 1: power include changed, bit 2: device changed, bit 4: full rebind
    private long dirtyFlags;

    public DeviceToningLightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 matches the IncludedLayouts size, so indices run from 0 to 22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, sViewIdsToIndex));
    }

    /**
     * Field ID 0 means the whole included binding changed. Bit 1 is not in mask 6, so only the
     * child is rebound and no views in this layout are rewritten.
     */
    private boolean onChangePowerModel(PowerIncludeBinding powerInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single observed field declared by the 1 passed to the superclass.
        switch (localFieldId) {
            case 0:
                return onChangePowerModel((PowerIncludeBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 15:
                setDevice((Device) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setDevice(Device device) {
        // This only stores the device and marks bit 2. Its values are read in the next
        // executeBindings pass, which covers bit 2 through mask 6.
        this.device = device;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isEffect5;
        boolean isEffect10;
        boolean isEffect20;
        boolean bindNightModeSelected;
        int colorTemperatureStatus;
        String bindDimmingColorTempValue;
        String bindDimmingBrightnessValue;
        int brightnessState;
        boolean isEffectExecute;
        int brightnessColorTemp;
        synchronized (this) {
            // Copying and clearing under the lock lets a change made during this pass schedule a
            // new rebind and keep its bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Device deviceModel = this.device;

        // Mask 6 means a device change (2) or a full rebind (4). A change signalled only by the
        // power include (1) skips all of this and just runs the child at the end.
        if ((dirtyFlags & 6L) != 0L) {

            int screenSaverColorTemperature = DimmingDevIds.getColorTemperatureId();
            int screenSaverBrightnessLevel = DimmingDevIds.getDimmingId();

            int screenSaverColorTempMode0 = 0;
            int screenSaverColorTempMode1 = 0;
            int screenSaverBrightnessModel = 0;
            // A null device reads as offline, with 0 brightness and 0 colour temperature. Every
            // control is then disabled and both labels show "0%".
            if (deviceModel != null) {
                // Only an online value of exactly 1 enables the controls. Any other value disables
                // them.
                screenSaverColorTempMode0 = deviceModel.getIsOnline();
                screenSaverColorTempMode1 = deviceModel.getProductDevStatus(screenSaverColorTemperature);
                screenSaverBrightnessModel = deviceModel.getProductDevStatus(screenSaverBrightnessLevel);
            }
            boolean isDeviceOnlineState = screenSaverColorTempMode0 == 1;
            // Both percent texts clamp negatives, so -5 becomes "0%" and 40 becomes "40%".
            // colorTemperatureStatus keeps the raw value for the preset comparisons.
            int isColorState = Math.max(0, screenSaverColorTempMode1);
            // Brightness is compared raw against 50, 10 and 80 to pick preset candidates, while
            // brightnessColorTemp clamps it for the dimming arc and valueText. For example, raw 80
            // gives isEffect20, progress 80 and "80%".
            isEffect5 = screenSaverBrightnessModel == 50;
            // The colour-temperature arc is usable only while the brightness is above 0.
            boolean isEffectOff = screenSaverBrightnessModel > 0;
            isEffect10 = screenSaverBrightnessModel == 10;
            isEffect20 = screenSaverBrightnessModel == 80;
            brightnessColorTemp = Math.max(0, screenSaverBrightnessModel);


            // Branch bits go only into the local copy. They are 64 for brightness 50 (else 32), 16
            // and 256 for brightness 10 (else 8 and 128), and 1024 for brightness 80 (else 512).
            // The preset checks below read 16, 64, 256 and 1024.
            if ((dirtyFlags & 6L) != 0L) {
                if (isEffect5) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (isEffect10) {
                    dirtyFlags |= 16L | 256L;
                } else {
                    dirtyFlags |= 8L | 128L;
                }
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (isEffect20) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            bindNightModeSelected = isDeviceOnlineState;
            isEffectExecute = isEffectOff;
            brightnessState = isColorState;
            bindDimmingColorTempValue = String.valueOf(isColorState) + "%";
            bindDimmingBrightnessValue = String.valueOf(brightnessColorTemp) + "%";
            colorTemperatureStatus = screenSaverColorTempMode1;
        } else {
            // These defaults are never written to views, because every view update below is
            // guarded by the same mask 6.
            brightnessColorTemp = 0;
            bindNightModeSelected = false;
            isEffect5 = false;
            isEffect10 = false;
            isEffect20 = false;
            isEffectExecute = false;
            bindDimmingBrightnessValue = null;
            colorTemperatureStatus = 0;
            bindDimmingColorTempValue = null;
            brightnessState = 0;
        }
        // Preset selection depends on both the dimming level and the colour temperature
        boolean presetOneSelected = false;
        // Each preset needs one exact pair of values. Brightness 10 with colour temperature 50
        // selects preset one, and brightness 10 with 80 selects preset three.
        if ((dirtyFlags & 16L) != 0L) {
            presetOneSelected = colorTemperatureStatus == 50;
        }
        boolean presetThreeSelected = false;
        if ((dirtyFlags & 256L) != 0L) {
            presetThreeSelected = colorTemperatureStatus == 80;
        }
        boolean presetFourSelected = false;
        // Brightness 50 with colour temperature 10 selects preset four, and brightness 80 with 20
        // selects preset two.
        if ((dirtyFlags & 64L) != 0L) {
            presetFourSelected = colorTemperatureStatus == 10;
        }
        boolean presetTwoCandidate = false;
        if ((dirtyFlags & 1024) != 0L) {
            presetTwoCandidate = colorTemperatureStatus == 20;
        }
        boolean presetTwoSelected;
        // A candidate survives only while its brightness flag holds. Brightness 10 with colour
        // temperature 80 selects only preset three, and colour temperature 50 with brightness 20
        // selects nothing.
        if ((dirtyFlags & 6L) != 0L) {
            if (!isEffect10) {
                presetOneSelected = false;
            }
            if (!isEffect5) {
                presetFourSelected = false;
            }
            if (!isEffect10) {
                presetThreeSelected = false;
            }
            presetTwoSelected = isEffect20 ? presetTwoCandidate : false;
        } else {
            presetTwoSelected = false;
            presetFourSelected = false;
            presetOneSelected = false;
            presetThreeSelected = false;
        }
        // For example, online 1, brightness 10 and colour temperature 50 enable every preset and
        // divider, and select hintText and titleText. The arcs then show 10 and 50, valueText and
        // unitText read "10%" and "50%", and colorTemperatureArc is enabled because 10 > 0.
        if ((dirtyFlags & 6L) != 0L) {
            dimmingArc.setEnabled(bindNightModeSelected);
            dimmingArc.setProgress(brightnessColorTemp);
            hintText.setEnabled(bindNightModeSelected);
            hintText.setSelected(presetOneSelected);
            tipText.setEnabled(bindNightModeSelected);
            tipText.setSelected(presetTwoSelected);
            stateText.setEnabled(bindNightModeSelected);
            stateText.setSelected(presetThreeSelected);
            timeText.setEnabled(bindNightModeSelected);
            timeText.setSelected(presetFourSelected);
            TextViewBindingAdapter.setText(valueText, bindDimmingBrightnessValue);
            TextViewBindingAdapter.setText(unitText, bindDimmingColorTempValue);
            colorTemperatureArc.setEnabled(isEffectExecute);
            colorTemperatureArc.setProgress(brightnessState);
            // Presets five to eight mirror the selection state of presets one to four.
            titleText.setEnabled(bindNightModeSelected);
            titleText.setSelected(presetOneSelected);
            subtitleText.setEnabled(bindNightModeSelected);
            subtitleText.setSelected(presetTwoSelected);
            minText.setEnabled(bindNightModeSelected);
            minText.setSelected(presetThreeSelected);
            maxText.setEnabled(bindNightModeSelected);
            maxText.setSelected(presetFourSelected);
            dividerOne.setEnabled(bindNightModeSelected);
            dividerTwo.setEnabled(bindNightModeSelected);
            dividerThree.setEnabled(bindNightModeSelected);
            dividerFour.setEnabled(bindNightModeSelected);
        }
        // Always run, even with no local changes, so pending changes in the included power layout
        // are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.powerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock, because its own state is guarded by the child
        // binding.
        if (this.powerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // A full rebind of this layout also forces the included power layout to redraw completely.
        this.powerInclude.invalidateAll();
        requestRebind();
    }

    private DeviceToningLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 registers one observable field, the power include, which is the one handled in
        // onFieldChange.
        super(bindingComponent, root, 1, (ArcProgress) bindings[9], (PowerIncludeBinding) bindings[17], (ImageView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[8], (TextView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (ArcProgress) bindings[10], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[4], (View) bindings[14], (View) bindings[13], (View) bindings[15], (View) bindings[16], (View) bindings[18]);
        // Set to all ones, then overwritten with 4 by invalidateAll, so the first pass is a full
        // rebind. invalidateAll also uses powerInclude, which the super call has already stored.
        this.dirtyFlags = -1;
        // Clears the tags mapBindings used to locate the bound views.
        this.dimmingArc.setTag(null);
        this.hintText.setTag(null);
        this.tipText.setTag(null);
        this.stateText.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.colorTemperatureArc.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.minText.setTag(null);
        this.maxText.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerThree.setTag(null);
        this.dividerFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
