/*
 * Keeps the views in step with two observable fields of the selected item, powerOn and brightness,
 * registered in local slots 0 and 1. Setting the item or a change in either field sets a bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings takes and clears the
 * bits, re-registers the fields whose bits are set, and writes only the views those bits cover.
 * The check box listener closes the loop by writing the checked state into powerOn, which marks
 * bit 0x1 for the next pass.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.DimmingLightResult;

/**
 * Binds one DimmingLightResult to the fan panel: powerOn drives the check box text, icon and
 * checked state, brightness drives the arc and percentage text, and check box changes flow back
 * into powerOn.
 */
public class DeviceDimmingLightResultBindingImpl extends DeviceDimmingLightResultBinding {

    /**
     * With no included layouts, mapBindings resolves views only by their binding tags and by the
     * ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views at binding indexes 4 to 6 have ids but no expressions; mapBindings fills them so
        // the base constructor can receive them.
        sViewsWithIds.put(R.id.textView50, 4);
        sViewsWithIds.put(R.id.textView51, 5);
        sViewsWithIds.put(R.id.textView52, 6);
    }

    // Writes the check box state back into model.powerOn
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        // Runs on a check box change and reads the view's new state first. The item is read at
        // call time, so a click after setSelectedItem writes into the new item.
        @Override
        public void onChange() {
            boolean modelPowerOnGet = powerCheckBox.isChecked();
            DimmingLightResult model = mSelectedItem;

            boolean modelJavaLangObjectNull = (model) != (null);
            // With no item, or an item whose powerOn is null, the click changes only the view and
            // nothing is stored.
            if (modelJavaLangObjectNull) {
                ObservableField<Boolean> modelPowerOn = model.powerOn;

                boolean modelPowerOnJavaLangObjectNull = (modelPowerOn) != (null);
                if (modelPowerOnJavaLangObjectNull) {
                    // Setting powerOn notifies this binding through slot 0, which marks bit 0x1
                    // and rebinds the check box from the stored value.
                    modelPowerOn.set((modelPowerOnGet));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * This is the root layout from slot 0, kept here only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    public DeviceDimmingLightResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the root layout, 1 to 3 are the bound views, and 4 to 6 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DeviceDimmingLightResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields this binding can register: slot 0 for powerOn
        // and slot 1 for brightness.
        super(bindingComponent, root, 2
                , (ArcProgress) bindings[2]
                , (CheckBox) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // Tags the layout set for binding lookup are cleared once the views have been captured.
        this.arcProgress.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.powerCheckBox.setTag(null);
        this.topText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets all dirty bits so the first executeBindings fills every view and attaches the
        // listener.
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
            // Bit 0x8 means "everything"; every mask used in executeBindings (0xd, 0xe, 0x8)
            // includes it, so one bit refreshes all views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the model variable id; any other id is reported as not handled.
        if (13 == variableId) {
            // An object of the wrong type passed for id 13 fails here with a ClassCastException.
            setSelectedItem((DimmingLightResult) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectedItem(DimmingLightResult Model) {
        mSelectedItem = Model;
        synchronized (this) {
            // Bit 0x4 means the model object itself changed, so both the powerOn and brightness
            // registrations must be redone.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 13 changed before the rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts depend on slot 0 holding powerOn and slot 1 holding brightness, as
                // registered in executeBindings.
                return onChangePowerOn((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeSpeed((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePowerOn(ObservableField<Boolean> ModelPowerOn, int fieldId) {
        // Field id 0 means the whole observable changed, the only notification an ObservableField
        // sends.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the brightness field. Only field id 0 marks bit 0x2.
     */
    private boolean onChangeSpeed(ObservableField<Integer> ModelSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing here means changes that arrive during this pass are kept for the next one
            // rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so every view in this pass comes from the same object even if
        // setSelectedItem runs meanwhile.
        DimmingLightResult model = mSelectedItem;
        int progress = 0;
        boolean modelPowerOnGet;
        Drawable powerCheckBoxDrawable;
        String powerCheckBoxText;
        String brightnessTextValue;

        // Bit meanings: 0x1 powerOn value, 0x2 brightness value, 0x4 model, 0x8 all. Mask 0xd
        // covers power outputs and 0xe covers brightness outputs.
        if ((dirtyFlags & 0xfL) != 0) {
            // For example, a brightness-only change (0x2) skips this block and leaves the power
            // views untouched, while 0x4 or 0x8 runs both blocks.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Boolean> modelPowerOn;
                if (model != null) {
                    modelPowerOn = model.powerOn;
                } else {
                    modelPowerOn = null;
                }
                // Passing null here drops any old registration, so a replaced or null model stops
                // feeding updates into this binding.
                updateRegistration(0, modelPowerOn);

                // A null field or null value unboxes to false, so a missing model shows the "off"
                // icon and the open label.
                modelPowerOnGet = ViewDataBinding.safeUnbox(modelPowerOn != null ? modelPowerOn.get() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (modelPowerOnGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }

                // The label is the opposite action: when powered on it reads close, when off it
                // reads open.
                powerCheckBoxDrawable = AppCompatResources.getDrawable(this.powerCheckBox.getContext(), (modelPowerOnGet) ? (R.drawable.device_newfan_turn) : (R.drawable.device_newfan_off));
                powerCheckBoxText = this.powerCheckBox.getResources().getString((modelPowerOnGet) ? (R.string.close) : (R.string.open));
            } else {
                powerCheckBoxDrawable = null;
                powerCheckBoxText = null;
                modelPowerOnGet = false;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<Integer> modelBrightness;
                if (model != null) {
                    modelBrightness = model.brightness;
                } else {
                    modelBrightness = null;
                }
                // Slot 1 follows the current item's brightness, so a new item moves the listener
                // over to its own field.
                updateRegistration(1, modelBrightness);

                // A null brightness becomes 0, so the arc is empty and the text reads "0%"; a
                // brightness of 45 reads "45%".
                progress = ViewDataBinding.safeUnbox(modelBrightness != null ? modelBrightness.get() : null);
                brightnessTextValue = String.valueOf(progress) + "%";
            } else {
                brightnessTextValue = null;
            }
        } else {
            brightnessTextValue = null;
            powerCheckBoxDrawable = null;
            powerCheckBoxText = null;
            modelPowerOnGet = false;
        }
        // The arc and the label use the same unboxed value, so they cannot disagree.
        if ((dirtyFlags & 0xeL) != 0) {
            this.arcProgress.setProgress(progress);
            TextViewBindingAdapter.setText(this.topText, brightnessTextValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.powerCheckBox, powerCheckBoxText);
            // The text, the checked state and the top icon are written together, so the label
            // always names the opposite of the shown state.
            CompoundButtonBindingAdapter.setChecked(this.powerCheckBox, modelPowerOnGet);
            // Width and height both use dimen_36dp, so the icon is square.
            ViewBindingAdapters.setDrawableTop(this.powerCheckBox, powerCheckBoxDrawable, this.powerCheckBox.getResources().getDimension(R.dimen.dimen_36dp), this.powerCheckBox.getResources().getDimension(R.dimen.dimen_36dp));
        }
        // The listener is attached only on a full invalidation, so it is set once rather than on
        // every value change.
        if ((dirtyFlags & 0x8L) != 0) {
            // The first argument is a null plain change listener, so only the inverse listener is
            // attached.
            CompoundButtonBindingAdapter.setListeners(this.powerCheckBox, null, mCheckedListener);
        }
    }
}
