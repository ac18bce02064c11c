/*
 * Abstract data binding for a lock settings screen that keeps final references to its rows,
 * switches and texts, plus the LockKey that setLockKey stores. AcitivityLockSettingBindingImpl
 * maps the inflated layout into a slot array and passes the slots to the constructor here. Its
 * executeBindings then drives openLayout, normallyOpenSwitch, electricityText, keyTypeText and a
 * private icon from mLockKey. The other views receive nothing from the binding.
 */
package com.ut.module_lock.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockKey;

/**
 * Data binding for the lock key detail screen. The constructor binds the parameters to the fields
 * by position, and some parameter names differ from the field names.
 */
public abstract class AcitivityLockSettingBinding extends ViewDataBinding {
    /**
     * Filled from slot 13 (adjust_time); adjustTimeText is slot 14.
     */
    @NonNull
    public final FrameLayout adjustTimeLayout;

    /**
     * Slot 21, btn_delete_key.
     */
    @NonNull
    public final Button deleteKeyButton;

    @NonNull
    public final FrameLayout deviceParameterLayout;

    @NonNull
    public final FrameLayout lockVoiceLayout;

    @NonNull
    public final FrameLayout securitySettingsLayout;

    /**
     * Slot 2; executeBindings sets its clickability from the key's ruleType.
     */
    @NonNull
    public final FrameLayout openLayout;

    /**
     * Slot 9 (switch_canOpen); the binding never sets its state.
     */
    @NonNull
    public final Switch canOpenSwitch;

    /**
     * Slot 5; checked or unchecked from the key's openVal on every rebind.
     */
    @NonNull
    public final Switch normallyOpenSwitch;

    /**
     * Slot 10, the view with id switch_normally_open_line.
     */
    @NonNull
    public final View normallyOpenLine;

    /**
     * Slot 6, the view with id title.
     */
    @NonNull
    public final View titleView;

    @NonNull
    public final TextView deviceLockText;

    /**
     * Slot 1; gets the key's electricityStr, or null when no key is set.
     */
    @NonNull
    public final TextView electricityText;

    /**
     * Slot 3; gets the key's keyTypeStr.
     */
    @NonNull
    public final TextView keyTypeText;

    @NonNull
    public final TextView adjustTimeText;

    /**
     * Slot 17 (tv_lock_update_firmware); updateFirmwareLayout is slot 15.
     */
    @NonNull
    public final TextView updateFirmwareText;

    @NonNull
    public final TextView lockVoiceText;

    @NonNull
    public final TextView securitySettingsText;

    @NonNull
    public final TextView securitySettingsLeftText;

    @NonNull
    public final TextView updateFirmwareLeftText;

    @NonNull
    public final FrameLayout updateFirmwareLayout;

    /**
     * Written only by setLockKey in the Impl and read at the start of each binding pass; null is
     * allowed.
     */
    protected LockKey mLockKey;

    /**
     * Parameter order must match the argument order in AcitivityLockSettingBindingImpl. Switching two
     * views of the same type would compile but bind the wrong view.
     */
    protected AcitivityLockSettingBinding(Object _bindingComponent, @NonNull View _root,
                                   int _localFieldCount, @NonNull FrameLayout adjustTimeLayout, @NonNull Button deleteKeyButton,
                                   @NonNull FrameLayout deviceParameterLayout, @NonNull FrameLayout lockVoiceLayout,
                                   @NonNull FrameLayout securitySettingsLayout, @NonNull FrameLayout openLayout,
                                   @NonNull Switch canOpenSwitch, @NonNull Switch normallyOpenSwitch,
                                   @NonNull View normallyOpenLine, @NonNull View titleLine,
                                   @NonNull TextView deviceLockText, @NonNull TextView electricityText,
                                   @NonNull TextView keyTypeText, @NonNull TextView adjustTimeText,
                                   @NonNull TextView updateFirmwareText, @NonNull TextView lockVoiceText,
                                   @NonNull TextView securitySettingsText, @NonNull TextView updateRightText, @NonNull TextView updateLeftText
            , @NonNull FrameLayout updateFirmwareLayout) {
        // The Impl passes 0 for _localFieldCount, because it watches no observable field.
        super(_bindingComponent, _root, _localFieldCount);
        this.adjustTimeLayout = adjustTimeLayout;
        this.deleteKeyButton = deleteKeyButton;
        this.deviceParameterLayout = deviceParameterLayout;
        this.lockVoiceLayout = lockVoiceLayout;
        this.securitySettingsLayout = securitySettingsLayout;
        this.openLayout = openLayout;
        this.canOpenSwitch = canOpenSwitch;
        this.normallyOpenSwitch = normallyOpenSwitch;
        this.normallyOpenLine = normallyOpenLine;
        // The parameter named titleLine is stored as titleView.
        this.titleView = titleLine;
        this.deviceLockText = deviceLockText;
        this.electricityText = electricityText;
        this.keyTypeText = keyTypeText;
        this.adjustTimeText = adjustTimeText;
        this.updateFirmwareText = updateFirmwareText;
        this.lockVoiceText = lockVoiceText;
        this.securitySettingsText = securitySettingsText;
        // The parameter named updateRightText becomes securitySettingsLeftText, and updateLeftText
        // becomes updateFirmwareLeftText. Keep this crossed mapping in step with the Impl argument
        // order.
        this.securitySettingsLeftText = updateRightText;
        this.updateFirmwareLeftText = updateLeftText;
        this.updateFirmwareLayout=updateFirmwareLayout;
    }

    /**
     * The Impl stores the key, sets dirty bit 0x1 and requests a rebind, so the views change on
     * the next binding pass rather than at once.
     */
    public abstract void setLockKey(@Nullable LockKey lockKey);
}
