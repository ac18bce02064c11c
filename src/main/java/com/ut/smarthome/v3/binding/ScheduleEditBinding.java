/*
 * Binds a schedule editor made of a key name text field, six check boxes plus an enable box, two
 * date texts, two clock texts and a save button. Six variables come in through setVariable or
 * their setters, and each sets its own dirty bit (0x1 name, 0x2 scene id, 0x4 end time, 0x8 count,
 * 0x10 device id, 0x20 start time); invalidateAll sets 0x40. executeBindings snapshots those bits,
 * formats the long values as dates or clock times, splits count into check-box states and decides
 * whether save may be enabled. The name is an ObservableField watched both ways: its changes mark
 * bit 0x1, and text typed into the field is written back through keyNameListener.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.util.DateUtil;

public class ScheduleEditBinding extends FragmentPeriodKeyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 14 to 18 are found by id. Slots 0 to 13 are tagged views, and the constructor
        // clears their tags.
        sViewsWithIds.put(R.id.edt_key_name, 14);
        sViewsWithIds.put(R.id.fy_select_start_time, 15);
        sViewsWithIds.put(R.id.fy_select_end_time, 16);
        sViewsWithIds.put(R.id.fy_select_start_date, 17);
        sViewsWithIds.put(R.id.fy_select_end_date, 18);
    }
    // views
    private final ScrollView scrollView;
    /**
     * These four text views are kept here rather than passed to the parent constructor.
     */
    private final TextView endTimeText;
    private final TextView endDateText;
    private final TextView startDateText;
    private final TextView startTimeText;
    // Inverse Binding Event Handlers
    private InverseBindingListener keyNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into keyName
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(valueInput);
            androidx.databinding.ObservableField<java.lang.String> keyName = ScheduleEditBinding.this.name;
            // With no name field bound, the edit is dropped rather than stored.
            if (keyName != null) {
                // Setting the field notifies the registration made in setName. That flags 0x1 and
                // schedules a pass that writes the same text back to the input.
                keyName.set(callbackArg0);
            }
        }
    };

    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x40. Bits above 0x40 are
     * never stored here; they only record branch results inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ScheduleEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ScheduleEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the parent one observable slot, which setName fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[1]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            );
        this.saveButton.setTag(null);
        this.valueInput.setTag(null);
        this.enableCheck.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.endTimeText = (TextView) bindings[10];
        this.endTimeText.setTag(null);
        this.endDateText = (TextView) bindings[11];
        this.endDateText.setTag(null);
        this.startDateText = (TextView) bindings[12];
        this.startDateText.setTag(null);
        this.startTimeText = (TextView) bindings[9];
        this.startTimeText.setTag(null);
        this.checkFirst.setTag(null);
        this.checkSecond.setTag(null);
        this.checkThird.setTag(null);
        this.checkFourth.setTag(null);
        this.checkFifth.setTag(null);
        this.checkSixth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object newValue) {
        boolean variableSet = true;
        // Each id maps to one setter. An unknown id returns false and leaves every field
        // unchanged.
        if (21 == variableId) {
            setSceneId((java.lang.Long) newValue);
        }
        else if (62 == variableId) {
            setName((androidx.databinding.ObservableField<java.lang.String>) newValue);
        }
        else if (88 == variableId) {
            setEndTime((java.lang.Long) newValue);
        }
        else if (72 == variableId) {
            setCount((java.lang.Integer) newValue);
        }
        else if (22 == variableId) {
            setDeviceId((java.lang.Long) newValue);
        }
        else if (87 == variableId) {
            setStartTime((java.lang.Long) newValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSceneId(Long SceneId) {
        // The scene id is kept in the endTime field. executeBindings reads that field back as
        // SceneId, so it ends up in the start date text.
        this.endTime = SceneId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setDeviceId(Long DeviceId) {
        this.deviceId = DeviceId;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setName(ObservableField<java.lang.String> KeyName) {
        // Registering in slot 0 makes later set calls on this ObservableField arrive at
        // onFieldChange with local id 0.
        updateRegistration(0, KeyName);
        this.name = KeyName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setCount(Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setStartTime(Long StartTime) {
        this.startTime = StartTime;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setEndTime(Long EndTime) {
        // The end time is kept in the sceneId field. executeBindings reads it as EndTime and shows
        // it as the start clock time.
        this.sceneId = EndTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the name, is observed; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onKeyNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onKeyNameChanged(androidx.databinding.ObservableField<java.lang.String> KeyName, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties change id, so any change to the name marks it
            // dirty. Other ids return false and trigger no pass.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them, since 0x40 alone already covers every
            // output in executeBindings.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local, so every check in this pass sees one consistent set
        // of values.
        java.lang.Long SceneId = this.endTime;
        androidx.databinding.ObservableField<java.lang.String> KeyName = this.name;
        java.lang.Long EndTime = this.sceneId;
        java.lang.Integer Count = this.count;
        java.lang.Long DeviceId = this.deviceId;
        java.lang.Long StartTime = this.startTime;
        java.lang.String sceneIdDateText = null;
        java.lang.String keyNameValue = null;
        boolean keyNameLengthInvalid = false;
        java.lang.String endTimeClockText = null;
        boolean countBit1 = false;
        boolean countBit2 = false;
        boolean countBit4 = false;
        boolean countBit8 = false;
        boolean countBit16 = false;
        boolean countBit32 = false;
        boolean countBit64 = false;
        java.lang.String deviceIdClockText = null;
        java.lang.String startTimeDateText = null;

        // Runs on scene id bit 0x2 or a full invalidation; safeUnbox turns a null scene id into 0
        // before formatting.
        if ((dirtyFlags & 0x42L) != 0) {
            sceneIdDateText = DateUtil.formatWithPattern("yyyy/M/d", ViewDataBinding.safeUnbox(SceneId));
        }
        // 0x7f is every input bit, since the save state depends on all of them.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (KeyName != null) {
                keyNameValue = KeyName.get();
            }
            // the key name is accepted only with exactly 11 characters
            keyNameLengthInvalid = (keyNameValue != null ? keyNameValue.length() : 0) != 11;
            // 0x10000 records an invalid name and 0x8000 a valid one, so the next step tests the
            // end time only when the name has passed.
            if ((dirtyFlags & 0x7fL) != 0) {
                if (keyNameLengthInvalid) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            endTimeClockText = DateUtil.formatWithPattern("HH:mm", ViewDataBinding.safeUnbox(EndTime));
        }
        // Runs on count or a full invalidation. A null count unboxes to 0, so every box is
        // cleared.
        if ((dirtyFlags & 0x48L) != 0) {
            // each bit of count drives one check box
            int countValue = ViewDataBinding.safeUnbox(Count);
            countBit4 = (countValue & 4) != 0;
            countBit64 = (countValue & 0x40) != 0;
            countBit16 = (countValue & 0x10) != 0;
            countBit2 = (countValue & 2) != 0;
            countBit32 = (countValue & 0x20) != 0;
            countBit8 = (countValue & 8) != 0;
            countBit1 = (countValue & 1) != 0;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            deviceIdClockText = DateUtil.formatWithPattern("HH:mm", ViewDataBinding.safeUnbox(DeviceId));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            startTimeDateText = DateUtil.formatWithPattern("yyyy/M/d", ViewDataBinding.safeUnbox(StartTime));
        }

        // save stays disabled while the key name is invalid or any time value or count is unset
        boolean invalidThroughEndTime = (dirtyFlags & 0x8000L) != 0 && ViewDataBinding.safeUnbox(EndTime) == 0L;
        // Worked through: an 11-character name with end time 0 gets 0x8000 and then true here,
        // while a 10-character name skips the end-time test and is forced true. Each later stage
        // repeats this pattern, testing its own value only when the previous stage passed (0x800,
        // 0x2000, 0x80, 0x200).
        if ((dirtyFlags & 0x7fL) != 0) {
            if (keyNameLengthInvalid) {
                invalidThroughEndTime = true;
            }
            if ((dirtyFlags & 0x7fL) != 0) {
                if (invalidThroughEndTime) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            invalidThroughEndTime = false;
        }
        // The start time is checked only when bit 0x800 shows the name and end time passed.
        boolean invalidThroughStartTime = (dirtyFlags & 0x800L) != 0 && ViewDataBinding.safeUnbox(StartTime) == 0L;
        if ((dirtyFlags & 0x7fL) != 0) {
            if (invalidThroughEndTime) {
                invalidThroughStartTime = true;
            }
            if ((dirtyFlags & 0x7fL) != 0) {
                if (invalidThroughStartTime) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            invalidThroughStartTime = false;
        }
        // The device id is checked only when bit 0x2000 shows all earlier checks passed.
        boolean invalidThroughDeviceId = (dirtyFlags & 0x2000L) != 0 && ViewDataBinding.safeUnbox(DeviceId) == 0L;
        if ((dirtyFlags & 0x7fL) != 0) {
            if (invalidThroughStartTime) {
                invalidThroughDeviceId = true;
            }
            if ((dirtyFlags & 0x7fL) != 0) {
                if (invalidThroughDeviceId) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        else {
            invalidThroughDeviceId = false;
        }
        // The scene id is checked only when bit 0x80 shows all earlier checks passed.
        boolean invalidThroughSceneId = (dirtyFlags & 0x80L) != 0 && ViewDataBinding.safeUnbox(SceneId) == 0L;
        if ((dirtyFlags & 0x7fL) != 0) {
            if (invalidThroughDeviceId) {
                invalidThroughSceneId = true;
            }
            if ((dirtyFlags & 0x7fL) != 0) {
                if (invalidThroughSceneId) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        else {
            invalidThroughSceneId = false;
        }
        // Count is checked last, and only if everything before it passed. For example, with all
        // values nonzero, count 0 leaves save disabled and count 33 enables it.
        boolean countEmpty = (dirtyFlags & 0x200L) != 0 && ViewDataBinding.safeUnbox(Count) == 0;
        // With no input bit set, this value is unused, because the button is updated only under
        // the same mask.
        boolean saveEnabled = (dirtyFlags & 0x7fL) != 0 ? !(invalidThroughSceneId || countEmpty) : false;

        if ((dirtyFlags & 0x7fL) != 0) {
            this.saveButton.setEnabled(saveEnabled);
        }
        // The name bit or a full pass rewrites the input text, including after the listener stores
        // typed text.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.valueInput, keyNameValue);
        }
        // The watcher is attached only on passes that follow invalidateAll, such as the first one.
        if ((0x40L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, keyNameListener);
        }
        // Count bits map as 0x20 enable, 0x2 first, 0x40 second, 0x1 third, 0x10 fourth, 0x4
        // fifth, 0x8 sixth. For example, count 33 (0x21) checks only the enable box and the third
        // box.
        if ((dirtyFlags & 0x48L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.enableCheck, countBit32);
            CompoundButtonBindingAdapter.setChecked(this.checkFirst, countBit2);
            CompoundButtonBindingAdapter.setChecked(this.checkSecond, countBit64);
            CompoundButtonBindingAdapter.setChecked(this.checkThird, countBit1);
            CompoundButtonBindingAdapter.setChecked(this.checkFourth, countBit16);
            CompoundButtonBindingAdapter.setChecked(this.checkFifth, countBit4);
            CompoundButtonBindingAdapter.setChecked(this.checkSixth, countBit8);
        }
        // The device id is shown as an HH:mm clock time in the end-time text.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.endTimeText, deviceIdClockText);
        }
        // The start time is shown as a yyyy/M/d date in the end-date text.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.endDateText, startTimeDateText);
        }
        // startDateText takes the value set through setSceneId, and startTimeText below takes the
        // value set through setEndTime.
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.startDateText, sceneIdDateText);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.startTimeText, endTimeClockText);
        }
    }
}
