/*
 * Binds a SelectableDevice to a radio-button row and writes the button's checked state back into
 * the device's selected ObservableField. State moves through three bits in mDirtyFlags:
 * setSelectableDevice sets 0x2, a change reported by the registered selected observable sets 0x1
 * through onFieldChange, and invalidateAll sets 0x4. executeBindings copies and clears the bits
 * under the lock and recomputes the region name, device name and icon on 0x2 or 0x4. On any bit it
 * re-registers and reads selected, and it attaches the inverse listener only on a full rebind. A
 * user tap runs that listener, whose set() on selected comes back as a field 0 change and a 0x1
 * rebind.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.ui.smart.LockConditionFragment;

/**
 * Binds a selectable device to a radio row with two-way binding on its selected field, observed as
 * local field 0.
 */
public class ItemLockBindingImpl extends ItemLockBinding {

    /**
     * Both statics are null, so there are no included layouts and every mapped view is found by
     * its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIndexes = null;
    /**
     * Listener for the radio button's check changes; it writes the new state back into
     * lockCondition.selected.
     */
    private InverseBindingListener radioButtoncom_ut_smarthome_v3_R_id_check = new InverseBindingListener(){
        // Reads the button's current state first, then walks the holder and its selected field,
        // either of which may be null.
        @Override
        public void onChange(){


                // read radioButton.isChecked()
                boolean radioButtonIsChecked = radioButton.isChecked();
                // read lockCondition.selected
                androidx.databinding.ObservableField<java.lang.Boolean> lockConditionSelected = null;
                // read lockCondition
                com.ut.smarthome.v3.ui.smart.LockConditionFragment.SelectableDevice lockCondition = ItemLockBindingImpl.this.mLockCondition;
                // read lockCondition != null
                boolean lockConditionJavaLangObjectNull = false;
                // read lockCondition.selected != null
                boolean lockConditionSelectedJavaLangObjectNull = false;




                // If the holder or its field is null, the check change is dropped without any
                // write-back.
                lockConditionJavaLangObjectNull = (lockCondition) != (null);
                if (lockConditionJavaLangObjectNull) {


                    // selected is read live from the holder here, not from the value cached by the
                    // last pass.
                    lockConditionSelected = lockCondition.selected;

                    lockConditionSelectedJavaLangObjectNull = (lockConditionSelected) != (null);
                    if (lockConditionSelectedJavaLangObjectNull) {
                        // The write goes through ObservableField.set, so observers, including this
                        // binding's field 0 registration, hear of it and the row gets marked 0x1.
                        lockConditionSelected.set(((boolean) (radioButtonIsChecked)));
                    }
                }
        }
    };
    /**
     * Bits: 0x1 selected changed, 0x2 new holder, 0x4 full rebind; the initial -1 sets them all.
     */
    private long mDirtyFlags = -1L;
    /**
     * Held only so its tag can be cleared, since no binding expression targets the root.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemLockBindingImpl(@Nullable DataBindingComponent bindingComponent,
             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, sIncludes, sViewIndexes));
    }
    private ItemLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, the one observable registered below as field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (RadioButton) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Slots are 0 root, 1 icon, 2 title, 3 subtitle and 4 radio button, as passed to the base
        // constructor above; together they are the five given to mapBindings.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0 exists, the observable selected value; other ids do not mark
                // anything dirty.
                return onChangeLockConditionSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications mark the row dirty; a change reported for a specific
     * property id of the field returns false and leaves the flags alone.
     */
    private boolean onChangeLockConditionSelected(androidx.databinding.ObservableField<java.lang.Boolean> LockConditionSelected, int fieldId) {
        // fieldId 0 means the whole observable changed, so a new value from set() reaches this
        // branch.
        if (fieldId == 0) {
            // Uses the same lock as executeBindings, so a change that arrives during a pass is
            // kept for the next pass and not wiped.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id for the selectableDevice variable.
        if (15 == variableId) {
            setSelectableDevice((LockConditionFragment.SelectableDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2 only. A null holder gives null texts and an unchecked button, and the icon then
     * comes from DeviceIcons with a null device.
     */
    public void setSelectableDevice(@Nullable LockConditionFragment.SelectableDevice SelectableDevice) {
            this.mLockCondition = SelectableDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The holder is read once into a local, so the whole pass works on one object even if
        // setSelectableDevice runs meanwhile.
        com.ut.smarthome.v3.ui.smart.LockConditionFragment.SelectableDevice lockCondition = this.mLockCondition;
        java.lang.String lockConditionDeviceRegionName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> lockConditionSelected = null;
        java.lang.String lockConditionDeviceDeviceName = null;
        java.lang.Boolean LockConditionSelectedGet = null;
        boolean RadioButtonIsChecked = false;
        android.graphics.drawable.Drawable iconDrawableVal = null;
        // A null stored Boolean counts as unchecked: selected holding null gives false, and
        // holding TRUE gives true.
        boolean LockConditionSelectedGetJavaLangObjectNull = false;
        com.ut.smarthome.v3.base.model.Device lockConditionDevice = null;

        // 0x6 is the holder or a full rebind; texts and icon depend only on the device, not the
        // selection.
        if ((dirtyFlags & 0x6L) != 0) {



                // read lockCondition.device
                lockConditionDevice = lockCondition != null ? lockCondition.device : null;

                // The device may be null when the holder is null or holds none, and both names
                // then stay null and clear the texts.
                if (lockConditionDevice != null) {
                    // read lockCondition.device.getRegionName()
                    lockConditionDeviceRegionName = lockConditionDevice.getRegionName();
                    // read lockCondition.device.getDeviceName()
                    lockConditionDeviceDeviceName = lockConditionDevice.getDeviceName();
                }


                // read com.ut.smarthome.v3.base.app.DeviceIcons.getIconDrawable(lockCondition.device)
                iconDrawableVal = com.ut.smarthome.v3.base.app.DeviceIcons.getIconDrawable(lockConditionDevice);
        }
        // 0x7 adds the selected bit, so a selection change alone refreshes only the check state.
        if ((dirtyFlags & 0x7L) != 0) {


                // read lockCondition.selected
                lockConditionSelected = lockCondition != null ? lockCondition.selected : null;
                // Registration re-hooks field 0 to the current holder's observable, dropping the
                // old one when the holder changes.
                updateRegistration(0, lockConditionSelected);


                // read lockCondition.selected.get()
                LockConditionSelectedGet = lockConditionSelected != null ? lockConditionSelected.get() : null;


                // read lockCondition.selected.get() != null
                LockConditionSelectedGetJavaLangObjectNull = (LockConditionSelectedGet) != (null);
                // read (LockConditionSelected.get()) ? (LockConditionSelected.get()) : (false)
                RadioButtonIsChecked = LockConditionSelectedGetJavaLangObjectNull ? (boolean)(LockConditionSelectedGet) : ((boolean) false);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawableVal);
            TextViewBindingAdapter.setText(this.titleText, lockConditionDeviceRegionName);
            TextViewBindingAdapter.setText(this.subtitleText, lockConditionDeviceDeviceName);
        }
        // CompoundButtonBindingAdapter.setChecked skips the call when the button already has that
        // state, so rebinding after the user's own tap does not fire the listener again.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.radioButton, RadioButtonIsChecked);
        }
        // The listener is attached only on a full rebind because it reads the holder when it
        // fires.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setListeners(this.radioButton, null, radioButtoncom_ut_smarthome_v3_R_id_check);
        }
    }

    /**
     * True while any bit is set, for example 0x1 after a tap has written back and the rebind is
     * still queued.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replacing rather than OR-ing drops any pending 0x1 or 0x2, which the 0x4 pass covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x4 still runs every block, since every mask tested includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
