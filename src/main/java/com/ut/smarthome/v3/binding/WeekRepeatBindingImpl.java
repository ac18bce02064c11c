/*
 * Keeps seven weekday check boxes in step with an ObservableField<Integer> mask and forwards their
 * clicks to a TimeSettingFragment. setMode and a change inside the mode field set bit 1,
 * setFragment sets bit 2, and invalidateAll sets bit 4. executeBindings recomputes the checked
 * states when bit 1 or 4 is set, and attaches the click listeners only on bit 4. Each box's
 * listener is a ClickDelegate built with this object and the box's position, and onAction turns a
 * position into a toggleDay call on the fragment current at that moment.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.ui.smart.TimeSettingFragment;

/**
 * Binds seven weekday check boxes to a bit mask held in mode, and routes their clicks to the
 * fragment.
 */
public class WeekRepeatBindingImpl extends WeekRepeatBinding implements ClickDelegate.ClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * There is one listener per box, created once in the constructor; the number in each name is
     * the position it was built with.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 is mode, bit 2 is fragment and bit 4 is a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public WeekRepeatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots are found by layout tag: the root at 0 and the check boxes Monday to Sunday
        // at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 means the field's whole value changed; only then is bit 1 set and true returned,
     * so the base class schedules a rebind.
     */
    private boolean onChangeMode(ObservableField<Integer> observed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the mode field registered in setMode, is observed; this matches the count
        // of 1 passed to the parent constructor.
        switch (localFieldId) {
            case 0:
                return onChangeMode((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 25 is the fragment variable and 72 the mode variable; any other id returns false to show
        // it was not taken.
        if (25 == variableId) {
            setFragment((TimeSettingFragment) variable);
        } else if (72 == variableId) {
            setMode((ObservableField<Integer>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(TimeSettingFragment fragment) {
        // Bit 2 causes no view change in executeBindings, because onAction reads this.fragment at
        // click time; storing the fragment is what matters.
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Observers of this binding learn of the new fragment, and a pass still runs even though
        // it only clears bit 2.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setMode(ObservableField<Integer> mode) {
        // Registration moves the change listener to the new field, or clears it when the field is
        // null. A later change inside the field then sets bit 1 through onChangeMode.
        updateRegistration(0, mode);
        this.mode = mode;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Bit 1 makes the next pass reread the new field's value, even when it equals the old
        // field's value.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Positions 1 to 6 are Monday to Saturday and pass the same number to toggleDay; 7 is Sunday
     * and passes 0. These numbers match each day's bit shift in executeBindings: Monday's 1 gives
     * 1 << 1 = 2, and Sunday's 0 gives 1 << 0 = 1.
     */
    @Override
    public final void onAction(int position, View v) {
        boolean fragmentNotNull5 = true;
        boolean fragmentNotNull4 = true;
        boolean fragmentNotNull6 = true;
        boolean fragmentNotNull3 = true;
        boolean fragmentNotNull7 = true;
        boolean fragmentNotNull2 = true;
        boolean fragmentNotNull1 = true;
        switch (position) {
            case 1:
                // The field is copied to a local so the null check and the call see the same
                // fragment; with no fragment set, the click is ignored.
                TimeSettingFragment timeSettingFragment = this.fragment;
                if (!(timeSettingFragment != null)) {
                    fragmentNotNull5 = false;
                }
                if (fragmentNotNull5) {
                    timeSettingFragment.toggleDay(1);
                    return;
                }
                return;
            case 2:
                timeSettingFragment = this.fragment;
                if (!(timeSettingFragment != null)) {
                    fragmentNotNull4 = false;
                }
                if (fragmentNotNull4) {
                    timeSettingFragment.toggleDay(2);
                    return;
                }
                return;
            case 3:
                timeSettingFragment = this.fragment;
                if (!(timeSettingFragment != null)) {
                    fragmentNotNull6 = false;
                }
                if (fragmentNotNull6) {
                    timeSettingFragment.toggleDay(3);
                    return;
                }
                return;
            case 4:
                timeSettingFragment = this.fragment;
                if (!(timeSettingFragment != null)) {
                    fragmentNotNull3 = false;
                }
                if (fragmentNotNull3) {
                    timeSettingFragment.toggleDay(4);
                    return;
                }
                return;
            case 5:
                timeSettingFragment = this.fragment;
                if (!(timeSettingFragment != null)) {
                    fragmentNotNull7 = false;
                }
                if (fragmentNotNull7) {
                    timeSettingFragment.toggleDay(5);
                    return;
                }
                return;
            case 6:
                timeSettingFragment = this.fragment;
                if (!(timeSettingFragment != null)) {
                    fragmentNotNull2 = false;
                }
                if (fragmentNotNull2) {
                    timeSettingFragment.toggleDay(6);
                    return;
                }
                return;
            case 7:
                timeSettingFragment = this.fragment;
                if (!(timeSettingFragment != null)) {
                    fragmentNotNull1 = false;
                }
                if (fragmentNotNull1) {
                    // Sunday's box is position 7 but passes 0, matching its bit value of 1.
                    timeSettingFragment.toggleDay(0);
                    return;
                }
                return;
            // Positions outside 1 to 7 are ignored.
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read once, so the value used for all seven boxes comes from the same field.
        ObservableField<Integer> viewModelMode = this.mode;
        boolean isSaturday = false;
        boolean isTuesday = false;
        boolean isFriday = false;
        boolean isThursday = false;
        boolean isSunday = false;
        boolean isWednesday = false;
        boolean isMonday = false;
        // 5 = mode bit plus invalidate. A fragment change alone (bit 2) leaves the check boxes
        // untouched.
        if ((5 & dirtyFlags) != 0) {
            // each bit of the mode value marks one weekday
            int viewModelModeGet = ViewDataBinding.safeUnbox(viewModelMode != null ? viewModelMode.get() : null);
            if ((5 & dirtyFlags) != 0) {
                // Bit layout used here (ScheduleTextUtils): Sunday 1, Monday 2, Tuesday 4,
                // Wednesday 8, Thursday 16, Friday 32, Saturday 64. For example, a mode of 6 checks
                // Monday and Tuesday. A null mode unboxes to 0, which leaves all boxes unchecked.
                isTuesday = (viewModelModeGet & 4) != 0;
                isThursday = (viewModelModeGet & 16) != 0;
                isMonday = (viewModelModeGet & 2) != 0;
                isFriday = (viewModelModeGet & 32) != 0;
                isWednesday = (viewModelModeGet & 8) != 0;
                isSunday = (viewModelModeGet & 1) != 0;
                isSaturday = (viewModelModeGet & 64) != 0;
            }
        }
        // A mode of 65 (64 + 1) checks Saturday and Sunday and unchecks the other five; every box
        // is written in each such pass, so none keeps a stale state.
        if ((5 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mondayCheck, isMonday);
            CompoundButtonBindingAdapter.setChecked(this.tuesdayCheck, isTuesday);
            CompoundButtonBindingAdapter.setChecked(this.wednesdayCheck, isWednesday);
            CompoundButtonBindingAdapter.setChecked(this.thursdayCheck, isThursday);
            CompoundButtonBindingAdapter.setChecked(this.fridayCheck, isFriday);
            CompoundButtonBindingAdapter.setChecked(this.saturdayCheck, isSaturday);
            CompoundButtonBindingAdapter.setChecked(this.sundayCheck, isSunday);
        }
        // Listeners are attached only on a full invalidate, because the callbacks are final and
        // never change.
        if ((dirtyFlags & 4) != 0) {
            this.mondayCheck.setOnClickListener(this.mCallback1);
            this.tuesdayCheck.setOnClickListener(this.mCallback2);
            this.wednesdayCheck.setOnClickListener(this.mCallback3);
            this.thursdayCheck.setOnClickListener(this.mCallback4);
            this.fridayCheck.setOnClickListener(this.mCallback5);
            this.saturdayCheck.setOnClickListener(this.mCallback6);
            this.sundayCheck.setOnClickListener(this.mCallback7);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any of bits 1, 2 or 4 left over from a set or an invalidate counts as pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 4 alone is enough because it passes both the 5 mask for
            // the boxes and the 4 mask for the listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    private WeekRepeatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field (the mode); slots 1 to 7 go to the parent in order from Monday to
        // Sunday.
        super(bindingComponent, root, 1, (CheckBox) bindings[1], (CheckBox) bindings[2], (CheckBox) bindings[3], (CheckBox) bindings[4], (CheckBox) bindings[5], (CheckBox) bindings[6], (CheckBox) bindings[7]);
        this.mondayCheck.setTag(null);
        // Slot 0 is the root LinearLayout, held only to clear its tag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tuesdayCheck.setTag(null);
        this.wednesdayCheck.setTag(null);
        this.thursdayCheck.setTag(null);
        this.fridayCheck.setTag(null);
        this.saturdayCheck.setTag(null);
        this.sundayCheck.setTag(null);
        setRootTag(root);
        // Each delegate carries the position that onClick switches on, for example 1 for the
        // Monday box.
        this.mCallback6 = new ClickDelegate(this,6);
        this.mCallback2 = new ClickDelegate(this,2);
        this.mCallback7 = new ClickDelegate(this,7);
        this.mCallback3 = new ClickDelegate(this,3);
        this.mCallback4 = new ClickDelegate(this,4);
        this.mCallback5 = new ClickDelegate(this,5);
        this.mCallback1 = new ClickDelegate(this,1);
        // Called last, after every callback is assigned, so the pass it schedules attaches
        // non-null listeners.
        invalidateAll();
    }
}
