/*
 * Connects a condition settings fragment to its layout. After setFragment stores the fragment and
 * sets bit 0x20, executeBindings reads five ObservableField<String> values from it, registers each
 * under its local id through updateRegistration, and writes three texts: a humidity range, a
 * temperature range and the levelLabel value. When one of those fields changes later,
 * onFieldChange maps its local id to its own dirty bit, and the next pass rebuilds only the texts
 * whose mask includes that bit. invalidateAll sets 0x40, which every mask includes.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.aigestudio.wheelpicker.WheelPicker;
import com.ut.smarthome.v3.ui.smart.MonitorConditionSettingFragment;

/**
 * Binds the monitor condition screen: temperature, humidity and PM2.5 ObservableFields on the
 * fragment become three summary texts.
 */
public class FragmentMonitorConditionSettingBindingImpl extends FragmentMonitorConditionSettingBinding {

    /**
     * No included layouts, so mapBindings uses only the id table and binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slots in the bindings array, so the 24 passed to mapBindings must stay one
        // above the highest slot, 23 (confirm).
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.constraintLayout6, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.textView31, 7);
        sViewsWithIds.put(R.id.tempStartPicker, 8);
        sViewsWithIds.put(R.id.tempEndPicker, 9);
        sViewsWithIds.put(R.id.textView37, 10);
        sViewsWithIds.put(R.id.textView38, 11);
        sViewsWithIds.put(R.id.constraintLayout7, 12);
        sViewsWithIds.put(R.id.view2, 13);
        sViewsWithIds.put(R.id.textView33, 14);
        sViewsWithIds.put(R.id.humiStartPicker, 15);
        sViewsWithIds.put(R.id.humiEndPicker, 16);
        sViewsWithIds.put(R.id.textView39, 17);
        sViewsWithIds.put(R.id.textView40, 18);
        sViewsWithIds.put(R.id.constraintLayout8, 19);
        sViewsWithIds.put(R.id.view3, 20);
        sViewsWithIds.put(R.id.textView35, 21);
        sViewsWithIds.put(R.id.pm2_5Picker, 22);
        sViewsWithIds.put(R.id.confirm, 23);
    }
    private final LinearLayout rootLayout;
    /**
     * Bit 0x20 is the fragment and 0x40 the full rebind; -1 keeps every bit pending until the
     * constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1L;
    public FragmentMonitorConditionSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
                mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The field names do not follow the ids in sViewsWithIds: hourPicker gets slot 16
     * (humiEndPicker), minutePicker slot 15 (humiStartPicker), weekPicker slot 22 (pm2_5Picker),
     * dayPicker slot 9 (tempEndPicker) and monthPicker slot 8 (tempStartPicker). The tagged texts
     * endText, timeText and subtitleText are slots 1, 2 and 3.
     */
    private FragmentMonitorConditionSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots: humiEnd 0, humiStart 1, tempStart 2, pm25 3, tempEnd 4; the dirty
        // bits 0x1 to 0x10 follow the same order.
        super(bindingComponent, root, 5
                , (Button) bindings[23]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[19]
                , (WheelPicker) bindings[16]
                , (WheelPicker) bindings[15]
                , (WheelPicker) bindings[22]
                , (WheelPicker) bindings[9]
                , (WheelPicker) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
                , (TextView) bindings[21]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (View) bindings[4]
                , (View) bindings[6]
                , (View) bindings[13]
                , (View) bindings[20]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 1 to 3 are not in the id table and were found by binding tags, so their tags are
        // cleared here along with the root's.
        this.endText.setTag(null);
        this.timeText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered ObservableField reports a change. localFieldId is the slot passed
        // to updateRegistration, so each case must stay paired with the same field registered
        // there.
        switch (localFieldId) {
            case 0 :
                return onHumiEndChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onHumiStartChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onTempStartChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onPm25Changed((ObservableField<String>) object, fieldId);
            case 4 :
                return onTempEndChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onHumiEndChanged(ObservableField<String> HumiEnd, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHumiStartChanged(ObservableField<String> HumiStart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears only in mask 0x74, so a change here rebuilds the temperature text and leaves
     * the other two alone.
     */
    private boolean onTempStartChanged(ObservableField<String> TempStart, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 is registered to the fragment's levelLabel, so a change there sets 0x8 and only
     * the subtitle text is rebuilt.
     */
    private boolean onPm25Changed(ObservableField<String> Pm25, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTempEndChanged(ObservableField<String> TempEnd, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25 is the variable id for the fragment; setting it marks bit 0x20.
        if (25 == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and clears
            // the fragment.
            setFragment((MonitorConditionSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(MonitorConditionSettingFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Bit 0x20 is in all three masks, so a new fragment rebuilds every text and re-registers
        // all five fields against it.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; bits set while the pass runs wait for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so all three texts in this pass come from the same fragment.
        MonitorConditionSettingFragment fragment = this.fragment;
        // humiStart + "%-" + humiEnd + "%"
        String humiRangeText;
        // pm25
        String pm25Text;
        // tempStart + "\u2103-" + tempEnd + "\u2103"
        String tempRangeText;
        // 0x7f is the union of every bit; with none set, all three locals stay null and no view is
        // written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x63 is humiEnd, humiStart, a new fragment or a full invalidate (0x40); only
            // the humidity text is rebuilt.
            if ((dirtyFlags & 0x63L) != 0) {
                ObservableField<String> fragmentHumiEnd;
                ObservableField<String> fragmentHumiStart;
                // With a null fragment, null is passed to updateRegistration, which drops any
                // earlier listener for that slot, and the text becomes "null%-null%".
                if (fragment != null) {
                    fragmentHumiEnd = fragment.maxHumidity;
                    fragmentHumiStart = fragment.minHumidity;
                } else {
                    fragmentHumiEnd = null;
                    fragmentHumiStart = null;
                }
                updateRegistration(0, fragmentHumiEnd);
                updateRegistration(1, fragmentHumiStart);
                String fragmentHumiEndGet = fragmentHumiEnd != null ? fragmentHumiEnd.get() : null;
                // String concatenation prints a null value as "null", e.g. start "30" and unset
                // end give "30%-null%"; "30" and "60" give "30%-60%".
                String humiStartText = (fragmentHumiStart != null ? fragmentHumiStart.get() : null) + "%-";
                String humiRangePrefix = humiStartText + fragmentHumiEndGet;
                humiRangeText = humiRangePrefix + "%";
            } else {
                humiRangeText = null;
            }
            // Mask 0x74 is tempStart, tempEnd, a new fragment or a full invalidate.
            if ((dirtyFlags & 0x74L) != 0) {
                ObservableField<String> fragmentTempStart;
                ObservableField<String> fragmentTempEnd;
                if (fragment != null) {
                    fragmentTempStart = fragment.minTemp;
                    fragmentTempEnd = fragment.maxTemp;
                } else {
                    fragmentTempStart = null;
                    fragmentTempEnd = null;
                }
                updateRegistration(2, fragmentTempStart);
                updateRegistration(4, fragmentTempEnd);
                String fragmentTempStartGet = fragmentTempStart != null ? fragmentTempStart.get() : null;
                String fragmentTempEndGet = fragmentTempEnd != null ? fragmentTempEnd.get() : null;
                String tempStartText = fragmentTempStartGet + "\u2103-";
                String tempRangePrefix = tempStartText + fragmentTempEndGet;
                tempRangeText = tempRangePrefix + "\u2103";
            } else {
                tempRangeText = null;
            }
            // Mask 0x68 is pm25, a new fragment or a full invalidate; the value is shown as is,
            // null included.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> fragmentPm25;
                if (fragment != null) {
                    fragmentPm25 = fragment.levelLabel;
                } else {
                    fragmentPm25 = null;
                }
                updateRegistration(3, fragmentPm25);
                // Unlike the range texts, a null value stays null here instead of becoming the
                // word null, because no concatenation is done.
                if (fragmentPm25 != null) {
                    pm25Text = fragmentPm25.get();
                } else {
                    pm25Text = null;
                }
            } else {
                pm25Text = null;
            }
        } else {
            pm25Text = null;
            humiRangeText = null;
            tempRangeText = null;
        }

        // Each text view is written only when its own mask matched, so an untouched text keeps
        // what it had, even though its local is null here.
        if ((dirtyFlags & 0x74L) != 0) {
            // The temperature range goes to endText (slot 1), the humidity range to timeText (slot
            // 2) and levelLabel to subtitleText (slot 3).
            TextViewBindingAdapter.setText(this.endText, tempRangeText);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, humiRangeText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, pm25Text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any flag change and the next executeBindings, the only place the flags
            // drop to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is set nowhere else and is part of every mask, so this forces all three texts
            // and all five registrations to be redone.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
