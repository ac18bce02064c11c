/*
 * Binds a time-setting layout to a TimeSettingFragment. It reads the fragment's isEditing flag and
 * observable repeatMode to set picker and icon visibility, three radio check states and whether
 * the confirm button is enabled, and it routes clicks on three text views to the fragment. The
 * bits in mDirtyFlags record what changed: 0x1 the week include, 0x2 repeatMode, 0x4 a new
 * fragment, 0x8 a full refresh. setFragment and the field-change callbacks set these bits and
 * request a rebind; executeBindings takes and clears them, then updates only the views they touch.
 * An included week layout is invalidated, polled and executed together with this binding.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.listener.ClickDelegate;
import com.aigestudio.wheelpicker.WheelPicker;
import com.ut.smarthome.v3.ui.smart.TimeSettingFragment;

public class FragmentTimeSettingBinding extends FragmentTimeSettingBindingBase implements ClickDelegate.ClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Twenty slots in all; the include_week layout nested in the container at slot 1 is placed
        // at slot 13 and later cast to WeekRepeatBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"include_week"},
                new int[]{13},
                new int[]{R.layout.include_week});
        // The views listed here are never touched in executeBindings; they are only handed to the
        // base class as references.
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.textView24, 14);
        sViewsWithIds.put(R.id.constraintLayout5, 15);
        sViewsWithIds.put(R.id.picker2, 16);
        sViewsWithIds.put(R.id.picker3, 17);
        sViewsWithIds.put(R.id.textView25, 18);
        sViewsWithIds.put(R.id.week_group, 19);
    }

    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final ConstraintLayout constraintContainer;
    // listeners
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener2;
    private final View.OnClickListener onClickListener3;

    public FragmentTimeSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentTimeSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch: local id 0 for the week
        // include and 1 for repeatMode, both handled in onFieldChange.
        super(bindingComponent, root, 2, (Button) bindings[11], (ConstraintLayout) bindings[15], (RadioButton) bindings[8], (WheelPicker) bindings[2], (WheelPicker) bindings[16], (WheelPicker) bindings[17], (WheelPicker) bindings[3], (TextView) bindings[14], (TextView) bindings[18], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[4], (View) bindings[12], (WeekRepeatBinding) bindings[13], (RadioGroup) bindings[19], (RadioButton) bindings[10], (RadioButton) bindings[9]);
        this.confirmButton.setTag(null);
        this.radioEnable.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.constraintContainer = (ConstraintLayout) bindings[1];
        this.constraintContainer.setTag(null);
        this.hourPicker.setTag(null);
        this.periodPicker.setTag(null);
        this.repeatText.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.iconView.setTag(null);
        this.modeRadioOn.setTag(null);
        this.modeRadioOff.setTag(null);
        setRootTag(root);
        // Each ClickDelegate carries the source id that onAction switches on, so the three
        // listeners can share one handler.
        this.onClickListener1 = new ClickDelegate(this, 1);
        this.onClickListener2 = new ClickDelegate(this, 2);
        this.onClickListener3 = new ClickDelegate(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask executeBindings tests (0xe, 0xc and 0x8), so the next pass
            // sets every view and reattaches the click listeners.
            this.mDirtyFlags = 0x8L;
        }
        // The included week binding keeps its own dirty state, so it has to be invalidated
        // separately or it would not refresh.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // it too.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local id other than 0 or 1 returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeWeekInclude((WeekRepeatBinding) object, fieldId);
            case 1:
                return onChangeRepeatMode((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWeekInclude(WeekRepeatBinding weekInclude, int fieldId) {
        // Only field id 0, meaning the whole observable changed, marks the bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRepeatMode(ObservableField<Integer> repeatMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted, the same id that setFragment passes to
        // notifyPropertyChanged; any other id returns false so the caller can tell nothing was
        // set.
        if (25 == variableId) {
            setFragment((TimeSettingFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(TimeSettingFragment Fragment) {
        // The reference is stored before bit 0x4 is set, so the rebind requested below reads the
        // new fragment.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onAction(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                TimeSettingFragment Fragment = this.mFragment;
                boolean fragmentNotNull = (Fragment) != (null);
                if (fragmentNotNull) {
                    Fragment.selectEveryDay();
                }
                break;
            }
            case 2: {
                TimeSettingFragment Fragment = this.mFragment;
                boolean fragmentNotNull = (Fragment) != (null);
                if (fragmentNotNull) {
                    Fragment.selectWorkdays();
                }
                break;
            }
            case 3: {
                TimeSettingFragment Fragment = this.mFragment;
                boolean fragmentNotNull = (Fragment) != (null);
                if (fragmentNotNull) {
                    Fragment.selectWeekends();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeSettingFragment fragment = this.mFragment;
        int fragmentEditingVISIBLEGONE;
        boolean fragmentRepeatModeNumberEVERYDAY;
        boolean fragmentRepeatModeNumberWORKDAYS;
        boolean fragmentRepeatModeNumberWEEKENDS;
        boolean fragmentRepeatModeNumberGt0;

        // 0xe covers a repeatMode change, a new fragment and a full refresh; a change to the week
        // include alone (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            // isEditing is a plain field, not an observable, so it is re-read only when the
            // fragment is set or everything is invalidated (mask 0xc), and not on a repeatMode
            // change.
            long editingFlags = dirtyFlags & 0xcL;
            if (editingFlags != 0) {
                boolean fragmentEditingBoolean;
                if (fragment != null) {
                    fragmentEditingBoolean = fragment.isEditing;
                } else {
                    fragmentEditingBoolean = false;
                }
                if (editingFlags != 0) {
                    dirtyFlags |= fragmentEditingBoolean ? 0x20L : 0x10L;
                }
                fragmentEditingVISIBLEGONE = fragmentEditingBoolean ? View.VISIBLE : View.GONE;
            } else {
                fragmentEditingVISIBLEGONE = 0;
            }
            ObservableField<Integer> fragmentRepeatMode;
            if (fragment != null) {
                fragmentRepeatMode = fragment.repeatMode;
            } else {
                fragmentRepeatMode = null;
            }
            // Registers local field 1 on the current repeatMode, so later set calls on it reach
            // onChangeRepeatMode.
            updateRegistration(1, fragmentRepeatMode);
            // A missing fragment, field or value unboxes to 0, so all three radio tests fail and
            // the confirm button is disabled, because 0 is not greater than 0.
            int fragmentRepeatModeGet = ViewDataBinding.safeUnbox(fragmentRepeatMode != null ? fragmentRepeatMode.get() : null);
            // Worked case: a value of 62 gives EVERYDAY false, WORKDAYS true, WEEKENDS false and
            // Gt0 true, so modeRadioOff is checked and confirm is enabled; any other positive
            // value besides the three checks no radio but still enables confirm.
            fragmentRepeatModeNumberEVERYDAY = fragmentRepeatModeGet == 127;
            fragmentRepeatModeNumberWORKDAYS = fragmentRepeatModeGet == 62;
            fragmentRepeatModeNumberWEEKENDS = fragmentRepeatModeGet == 65;
            fragmentRepeatModeNumberGt0 = fragmentRepeatModeGet > 0;
        } else {
            fragmentRepeatModeNumberWEEKENDS = false;
            fragmentEditingVISIBLEGONE = 0;
            fragmentRepeatModeNumberGt0 = false;
            fragmentRepeatModeNumberEVERYDAY = false;
            fragmentRepeatModeNumberWORKDAYS = false;
        }
        // Views are written only for the bits that affect them, so a pass caused by one source
        // leaves the other views alone.
        if ((dirtyFlags & 0xeL) != 0) {
            this.confirmButton.setEnabled(fragmentRepeatModeNumberGt0);
            CompoundButtonBindingAdapter.setChecked(this.radioEnable, fragmentRepeatModeNumberEVERYDAY);
            CompoundButtonBindingAdapter.setChecked(this.modeRadioOn, fragmentRepeatModeNumberWEEKENDS);
            CompoundButtonBindingAdapter.setChecked(this.modeRadioOff, fragmentRepeatModeNumberWORKDAYS);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.hourPicker.setVisibility(fragmentEditingVISIBLEGONE);
            this.periodPicker.setVisibility(fragmentEditingVISIBLEGONE);
            this.iconView.setVisibility(fragmentEditingVISIBLEGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners never change, so they are attached only on a full refresh; repeatText
            // sends id 1, titleText id 2 and hintText id 3 to onAction.
            this.repeatText.setOnClickListener(this.onClickListener1);
            this.titleText.setOnClickListener(this.onClickListener2);
            this.hintText.setOnClickListener(this.onClickListener3);
        }
        // Runs the included week layout's pending bindings in the same pass, so both layouts stay
        // in step.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }
}
