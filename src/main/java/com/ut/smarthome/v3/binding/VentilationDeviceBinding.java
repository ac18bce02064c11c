/*
 * Binds a fresh-air device's presenter state and device type onto a ventilation card with a power
 * checkbox, an auto-mode switch, a mode title, a level label and two wind texts. Six
 * ObservableFields on the presenter are registered under local ids 0 to 5, and a change to one
 * sets its own dirty bit through onFieldChange. setDevice, setPresenter and invalidateAll set bits
 * 0x40, 0x80 and 0x100. executeBindings takes and clears the mask, recomputes only the values
 * whose inputs are flagged and writes them to the views. Two inverse listeners carry the user's
 * toggles of the checkbox and the switch back into presenter.powerOn and presenter.autoMode.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.FreshAirResult;

/**
 * Fills the views declared by DeviceFreshAirResultBinding and adds its own root layout and the
 * level label from binding slot 1.
 */
public class VentilationDeviceBinding extends DeviceFreshAirResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 12 are views found by id and never written here; slots 0 to 8 are the tagged
     * views that receive values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView63, 9);
        sViewsWithIds.put(R.id.leaf, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
        sViewsWithIds.put(R.id.guideline, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView levelText;
    /**
     * Runs when the user toggles the checkbox and writes its checked state into presenter.powerOn;
     * with no presenter or no powerOn field the toggle is dropped. Setting the field then reaches
     * onChangeViewModelPower, which flags bit 0x20 so the power-dependent views are redrawn.
     */
    private InverseBindingListener checkBoxStateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxState = checkBox.isChecked();
            // localize fields to avoid NPE
            FreshAirResult presenter = VentilationDeviceBinding.this.mPresenter;
            boolean presenterNotNull = presenter != null;
            ObservableField<Boolean> presenterPowerOn = null;
            if (presenterNotNull) {
                // read presenter.powerOn
                presenterPowerOn = presenter.powerOn;
                boolean presenterPowerOnNotNull = presenterPowerOn != null;
                if (presenterPowerOnNotNull) {
                    presenterPowerOn.set(checkBoxState);
                }
            }
        }
    };
    /**
     * Same path for the switch: its checked state goes into presenter.autoMode, whose change then
     * flags bit 0x4 and re-checks the switch on the next pass.
     */
    private InverseBindingListener switchStateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean switchToggleState = mSwitch.isChecked();
            // localize fields to avoid NPE
            FreshAirResult presenter = VentilationDeviceBinding.this.mPresenter;
            boolean presenterNotNull = presenter != null;
            ObservableField<Boolean> presenterAutoMode = null;
            if (presenterNotNull) {
                // read presenter.autoMode
                presenterAutoMode = presenter.autoMode;
                boolean presenterAutoModeNotNull = presenterAutoMode != null;
                if (presenterAutoModeNotNull) {
                    presenterAutoMode.set(switchToggleState);
                }
            }
        }
    };
    /**
     * -1 sets every bit, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows the mask to 0x100.
     */
    private long mDirtyFlags = -1L;

    public VentilationDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 13 views under root and passes them to the private constructor, which casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VentilationDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding can register, matching local ids 0
        // to 5 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.imageView33.setTag(null);
        this.checkBox.setTag(null);
        this.levelText = (android.widget.TextView) bindings[1];
        this.levelText.setTag(null);
        this.titleText.setTag(null);
        this.mSwitch.setTag(null);
        this.textView103.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 0x100 forces every value to be computed, and the listeners and fixed drawables to be
        // installed, on the first pass.
        invalidateAll();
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
            // Every mask tested in executeBindings includes 0x100, so this single bit redraws all
            // views.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 manualMode, 1 windOutText,
        // 2 autoMode, 3 exhaustLevel, 4 windInText and 5 powerOn. For example,
        // onChangeViewModelStatus handles windOutText, so go by the id and not the handler name.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelManualMode((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSwitch((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSpeed((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelPower((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, a change of the field's whole value: it sets one
     * dirty bit and returns true so the base binding schedules a rebind. Any other fieldId returns
     * false. The bits are 0x1 manual mode, 0x2 wind-out text, 0x4 auto mode, 0x8 exhaust level,
     * 0x10 wind-in text and 0x20 power.
     */
    private boolean onChangeViewModelManualMode(ObservableField<Boolean> ViewModelManualMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(ObservableField<String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitch(ObservableField<Boolean> ViewModelSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeed(ObservableField<Integer> ViewModelSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(ObservableField<String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPower(ObservableField<Boolean> ViewModelPower, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 15 sets the device and id 13 sets the presenter; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (15 == variableId) {
                setDevice((com.ut.smarthome.v3.base.model.Device) variable);
            }
            else if (13 == variableId) {
                setPresenter((com.ut.smarthome.v3.ui.smart.device.viewmodel.FreshAirResult) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.ut.smarthome.v3.ui.smart.device.viewmodel.FreshAirResult Presenter) {
        // Replaces the presenter and flags 0x80. The next pass reads every field from the new
        // presenter and re-registers each of the six slots with that presenter's fields.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setDevice(@Nullable com.ut.smarthome.v3.base.model.Device Device) {
        // Flags 0x40; only the device-type visibility block depends on this bit.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and resets the mask under the lock, so changes arriving during the pass
            // set fresh bits and trigger another pass.
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0 and keep those values when their block is skipped. Each
        // view is written only under the same mask its value was computed under, so a skipped
        // default never reaches a view.
        Device device = this.mDevice;
        FreshAirResult presenter = this.mPresenter;
        int switchVisibility = 0;
        int footerVisibility = 0;
        ObservableField<Boolean> presenterManualMode = null;
        Boolean presenterManualModeGet = null;
        boolean manualMode = false;
        String modeText = null;
        Drawable modeDrawable = null;
        ObservableField<String> presenterWindOutText = null;
        String windOutText = null;
        ObservableField<Boolean> presenterAutoMode = null;
        Boolean presenterAutoModeGet = null;
        boolean autoMode = false;
        ObservableField<Integer> presenterExhaustLevel = null;
        Integer presenterExhaustLevelGet = null;
        String exhaustLevelText = null;
        ObservableField<String> presenterWindInText = null;
        String windInText = null;
        ObservableField<Boolean> presenterPowerOn = null;
        Boolean presenterPowerOnGet = null;
        boolean powerOn = false;
        boolean titleEnabled = false;
        float titleAlpha = 0;
        String checkBoxText = null;
        Drawable iconDrawable = null;
        Drawable checkBoxDrawable = null;
        boolean powerOnAndManualMode = false;
        float windAlpha = 0;
        // Mask 0x140 means a new device or a full invalidate. A null device counts as type 0, so
        // the switch is hidden and the footer shown.
        if ((dirtyFlags & 0x140L) != 0) {

                // device type 35 shows the switch and subtitle and hides the footer
                boolean isDeviceType35 = (device != null ? device.getDeviceType() : 0) == 35;
                // The bits OR-ed in here go only into the local copy as markers of the branch
                // taken, and nothing later in this pass tests them.
                if ((dirtyFlags & 0x140L) != 0) {
                    if (isDeviceType35) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                    }
                }
                switchVisibility = isDeviceType35 ? View.VISIBLE : View.GONE;
                footerVisibility = isDeviceType35 ? View.GONE : View.VISIBLE;
        }
        // 0x1bf covers every presenter field bit, the presenter bit and full invalidate, but not
        // the device bit, so a device change alone skips all presenter reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (presenter != null) {
                        // read presenter.manualMode
                        presenterManualMode = presenter.manualMode;
                    }
                // Registers manualMode under local id 0 so its later changes reach onFieldChange;
                // with no presenter or field, null is registered and nothing is watched in that
                // slot.
                updateRegistration(0, presenterManualMode);


                    if (presenterManualMode != null) {
                        // read presenter.manualMode.get()
                        presenterManualModeGet = presenterManualMode.get();
                    }
                // safeUnbox turns a null Boolean into false, so a missing value reads as
                // time-period mode.
                manualMode = ViewDataBinding.safeUnbox(presenterManualModeGet);
                if ((dirtyFlags & 0x181L) != 0) {
                    if (manualMode) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // Manual mode gives the manual-mode label with the newfun_hand icon; otherwise the
                // time-period label with the newfun_time icon.
                modeText = titleText.getResources().getString(manualMode ? R.string.string_manual_mode : R.string.string_time_period_mode);
                    if (manualMode) {
                        modeDrawable = AppCompatResources.getDrawable(titleText.getContext(), R.drawable.newfun_hand);
                    }
                    else {
                        modeDrawable = AppCompatResources.getDrawable(titleText.getContext(), R.drawable.newfun_time);
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (presenter != null) {
                        // read presenter.windOutText
                        presenterWindOutText = presenter.windOutText;
                    }
                updateRegistration(1, presenterWindOutText);


                    if (presenterWindOutText != null) {
                        // read presenter.windOutText.get()
                        windOutText = presenterWindOutText.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (presenter != null) {
                        // read presenter.autoMode
                        presenterAutoMode = presenter.autoMode;
                    }
                updateRegistration(2, presenterAutoMode);


                    if (presenterAutoMode != null) {
                        // read presenter.autoMode.get()
                        presenterAutoModeGet = presenterAutoMode.get();
                    }
                autoMode = ViewDataBinding.safeUnbox(presenterAutoModeGet);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (presenter != null) {
                        // read presenter.exhaustLevel
                        presenterExhaustLevel = presenter.exhaustLevel;
                    }
                updateRegistration(3, presenterExhaustLevel);


                    // A null level unboxes to 0 and negatives clamp to 0, so null gives "0", -3
                    // gives "0" and 2 gives "2"; no percent sign is added.
                    if (presenterExhaustLevel != null) {
                        // read presenter.exhaustLevel.get()
                        presenterExhaustLevelGet = presenterExhaustLevel.get();
                    }
                    // read Math.max(0, presenter.exhaustLevel.get())
                    exhaustLevelText = java.lang.String.valueOf(java.lang.Math.max(0, ViewDataBinding.safeUnbox(presenterExhaustLevelGet)));
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (presenter != null) {
                        // read presenter.windInText
                        presenterWindInText = presenter.windInText;
                    }
                updateRegistration(4, presenterWindInText);


                    if (presenterWindInText != null) {
                        // read presenter.windInText.get()
                        windInText = presenterWindInText.get();
                    }
            }
            // The mask also includes the manual-mode bit because powerOn feeds the wind alpha
            // below, which depends on both values.
            if ((dirtyFlags & 0x1a1L) != 0) {

                    if (presenter != null) {
                        // read presenter.powerOn
                        presenterPowerOn = presenter.powerOn;
                    }
                updateRegistration(5, presenterPowerOn);


                    if (presenterPowerOn != null) {
                        // read presenter.powerOn.get()
                        presenterPowerOnGet = presenterPowerOn.get();
                    }
                powerOn = ViewDataBinding.safeUnbox(presenterPowerOnGet);
                // These are only branch markers; the values the views use are computed at the next
                // 0x1a0 check.
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (powerOn) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // Bit 0x100000000 records that power is on, and it is the one branch marker read
                // again in the next block.
                if ((dirtyFlags & 0x1a1L) != 0) {
                    if (powerOn) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                    // Power off dims the title to 45% opacity and disables it. The checkbox label
                    // names the action: close when on, open when off.
                    titleAlpha = powerOn ? 1f : 0.45f;
                    checkBoxText = checkBox.getResources().getString(powerOn ? R.string.close : R.string.open);
                    iconDrawable = AppCompatResources.getDrawable(imageView33.getContext(), powerOn ? R.drawable.device_newfan : R.drawable.device_newfan_gray);
                        if (powerOn) {
                            checkBoxDrawable = AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.device_newfan_turn);
                        }
                        else {
                            checkBoxDrawable = AppCompatResources.getDrawable(checkBox.getContext(), R.drawable.device_newfan_off);
                        }
                    titleEnabled = powerOn;
                }
            }
        }
        // Re-reads manualMode when power is on, because a power-only change (dirty 0x20) skips the
        // 0x181 block and would leave manualMode false. Example: powerOn becomes true while manual
        // mode is already true; without this read windAlpha would be 0.45 instead of 1. When power
        // is off the combined flag is false anyway.
        if ((dirtyFlags & 0x100000000L) != 0) {

                if (presenter != null) {
                    // read presenter.manualMode
                    presenterManualMode = presenter.manualMode;
                }
            // Registering the same field in slot 0 again keeps it watched.
            updateRegistration(0, presenterManualMode);


                if (presenterManualMode != null) {
                    // read presenter.manualMode.get()
                    presenterManualModeGet = presenterManualMode.get();
                }
            manualMode = ViewDataBinding.safeUnbox(presenterManualModeGet);
            if ((dirtyFlags & 0x181L) != 0) {
                if (manualMode) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        if ((dirtyFlags & 0x1a1L) != 0) {

                // the wind controls are only active when powered on in manual mode
                powerOnAndManualMode = powerOn ? manualMode : false;
                if ((dirtyFlags & 0x1a1L) != 0) {
                    if (powerOnAndManualMode) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // On and manual gives alpha 1 and enabled wind texts; on with time-period mode, or
                // power off, gives 0.45 and disabled.
                windAlpha = powerOnAndManualMode ? 1f : 0.45f;
        }
        // Power-dependent views: the fan icon, the checkbox state, label and 36dp top icon, and
        // the title's enabled state and alpha.
        if ((dirtyFlags & 0x1a0L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageView33, iconDrawable);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, powerOn);
            TextViewBindingAdapter.setText(this.checkBox, checkBoxText);
            com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters.setDrawableTop(this.checkBox, checkBoxDrawable, this.checkBox.getResources().getDimension(R.dimen.dimen_36dp), this.checkBox.getResources().getDimension(R.dimen.dimen_36dp));
            this.titleText.setEnabled(titleEnabled);
            // setAlpha needs API level 11, hence the guard; below that level only the enabled
            // state changes.
            if (getBuildSdkInt() >= 11) {

                this.titleText.setAlpha(titleAlpha);
            }
        }
        // Runs only on a full invalidate. It installs the two inverse listeners without a plain
        // change listener, and sets the fixed 28dp top icons of the detail and footer texts.
        if ((dirtyFlags & 0x100L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxStateListener);
            CompoundButtonBindingAdapter.setListeners(this.mSwitch, null, switchStateListener);
            com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters.setDrawableTop(this.detailText, AppCompatResources.getDrawable(this.detailText.getContext(), R.drawable.device_air_wind), this.detailText.getResources().getDimension(R.dimen.dimen_28dp), this.detailText.getResources().getDimension(R.dimen.dimen_28dp));
            com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters.setDrawableTop(this.footerText, AppCompatResources.getDrawable(this.footerText.getContext(), R.drawable.device_air_windspeedgl), this.footerText.getResources().getDimension(R.dimen.dimen_28dp), this.footerText.getResources().getDimension(R.dimen.dimen_28dp));
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.levelText, exhaustLevelText);
        }
        // The title text and its 20dp start icon follow manual mode and are recomputed on the same
        // mask.
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, modeText);
            com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters.setDrawableStart(this.titleText, modeDrawable, this.titleText.getResources().getDimension(R.dimen.dimen_20dp), this.titleText.getResources().getDimension(R.dimen.dimen_20dp));
        }
        if ((dirtyFlags & 0x184L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mSwitch, autoMode);
        }
        // Type 35 shows mSwitch and textView103 and hides footerText; any other type does the
        // reverse.
        if ((dirtyFlags & 0x140L) != 0) {

            this.mSwitch.setVisibility(switchVisibility);
            this.textView103.setVisibility(switchVisibility);
            this.footerText.setVisibility(footerVisibility);
        }
        // Both wind texts take their alpha and enabled state from the combined power-and-manual
        // flag.
        if ((dirtyFlags & 0x1a1L) != 0) {

            if (getBuildSdkInt() >= 11) {

                this.detailText.setAlpha(windAlpha);
                this.footerText.setAlpha(windAlpha);
            }
            this.detailText.setEnabled(powerOnAndManualMode);
            this.footerText.setEnabled(powerOnAndManualMode);
        }
        // detailText shows windInText and footerText shows windOutText. Each is updated only when
        // its own field, the presenter or the whole binding changes.
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, windInText);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, windOutText);
        }
    }
}
