/*
 * Keeps a TextSwitch's checked state in step with SensorResult.on in both directions. setSceneItem
 * sets bit 0x2, a change of the observed field sets 0x1 through onFieldChange, and invalidateAll
 * sets 0x4; each requests a rebind. executeBindings takes and clears the bits, re-registers the
 * current item's field as local field 0 and sets the switch. On a full refresh it also attaches
 * the listener that writes user toggles back.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ut.smarthome.v3.common.ui.view.TextSwitch;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.SensorResult;

/**
 * Binds one SensorResult to the sensor layout: model.on drives the switch, and switch changes are
 * written back to it.
 */
public class DeviceSensorResultBindingImpl extends DeviceSensorResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1, the root and the switch, are not listed; mapBindings finds those bound views
     * by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 2 is the sensor image and 3 to 10 are the arc images; they have ids but no
        // expressions.
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.sensorImg, 2);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.arcR1, 3);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.arcR2, 4);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.arcR3, 5);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.arcR4, 6);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.arcL1, 7);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.arcL2, 8);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.arcL3, 9);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.arcL4, 10);
    }

    // Writes the switch state back into model.on
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean modelOnGet = switchButton.isChecked();
            // With a null model or null field the user's toggle is dropped and the model stays
            // unchanged.
            SensorResult model = mSceneItem;

            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                ObservableField<Boolean> modelOn = model.on;

                boolean modelOnJavaLangObjectNull = (modelOn) != (null);
                if (modelOnJavaLangObjectNull) {
                    // Setting the field notifies this binding through local field 0, which marks
                    // 0x1 and schedules a pass that writes the same value back to the switch.
                    modelOn.set((modelOnGet));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * This is the root layout from slot 0, kept only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    public DeviceSensorResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 11 slots: the root, the switch, the sensor image and eight arcs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private boolean onChangeStatus(ObservableField<Boolean> ModelOn, int fieldId) {
        // Field id 0 is the whole-value change notification; anything else is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast holds because slot 0 is only ever registered with model.on in
                // executeBindings.
                return onChangeStatus((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the sceneItem variable id; any other id returns false.
        if (13 == variableId) {
            setSceneItem((SensorResult) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSceneItem(SensorResult SceneItem) {
        // The item is stored before the dirty bit and the rebind request, so the next pass reads
        // it. Null is allowed and shows the switch off.
        this.mSceneItem = SceneItem;
        synchronized (this) {
            // Bit 0x2 marks a new model, so the on registration is redone in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // 13 is the same id that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means changes made during the pass set
            // new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SensorResult model = mSceneItem;
        boolean modelOnGet = false;
        // Mask 0x7 covers on value (0x1), model (0x2) and full refresh (0x4).
        long modelDirtyFlags = dirtyFlags & 0x7L;

        if (modelDirtyFlags != 0) {
            ObservableField<Boolean> modelOn;
            if (model != null) {
                // For example, after setSceneItem with a new item (0x2), this picks up its on
                // field, so the registration moves from the old item's field to the new one.
                modelOn = model.on;
            } else {
                modelOn = null;
            }
            // Registering null when there is no model detaches the old model's field.
            updateRegistration(0, modelOn);

            // A missing field or value shows the switch as off.
            modelOnGet = ViewDataBinding.safeUnbox(modelOn != null ? modelOn.get() : null);
        }
        if (modelDirtyFlags != 0) {
            // This runs for any of the three bits, so even a full refresh with no item sets the
            // switch to off.
            CompoundButtonBindingAdapter.setChecked(this.switchButton, modelOnGet);
        }
        // The inverse listener is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchButton, null, mCheckedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction (-1) until the first pass, and after any set, field
            // change or invalidation until the next pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x4 loses no work, because the 0x7 mask still recomputes
            // the switch from the current item.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private DeviceSensorResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for model.on.
        super(bindingComponent, root, 1
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (TextSwitch) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the switch have their tags cleared; those are the views found by tag,
        // and the others are found by id.
        this.switchButton.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass registers the field, sets the switch and attaches the inverse
        // listener.
        invalidateAll();
    }
}
