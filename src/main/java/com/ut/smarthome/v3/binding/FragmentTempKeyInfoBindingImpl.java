/*
 * Renders one TempKey into a form. executeBindings reads the key's type, weekday mask, dates,
 * times, name and receiver, then sets texts, layout visibilities and seven check boxes. setTempKey
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings takes those
 * bits, adds derived bits from 0x4 to 0x2000 that record which type tests held, and picks the
 * label from them. No observables are registered, so edits made inside the same TempKey object
 * appear only after setTempKey or invalidateAll is called again.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.smarthome.v3.base.model.TempKey;

/**
 * Binds a TempKey to the key detail layout. It derives the label, visibility and weekday
 * checkboxes from the key type and weekday mask.
 */
public class FragmentTempKeyInfoBindingImpl extends FragmentTempKeyInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout ;
    @NonNull
    private final android.widget.TextView keyNameText ;
    @NonNull
    private final android.widget.LinearLayout repeatLayout ;
    @NonNull
    private final android.widget.TextView startDateTimeText ;
    @NonNull
    private final android.widget.TextView endDateTimeText ;
    @NonNull
    private final android.widget.LinearLayout startTimeLayout ;
    @NonNull
    private final android.widget.TextView startTimeText ;
    @NonNull
    private final android.widget.FrameLayout onceLayout ;
    @NonNull
    private final android.widget.TextView endTimeText ;
    @NonNull
    private final android.widget.FrameLayout startDateLayout ;
    @NonNull
    private final android.widget.TextView repeatTypeText ;
    @NonNull
    private final android.widget.TextView startDateText ;
    @NonNull
    private final android.widget.FrameLayout endDateLayout ;
    @NonNull
    private final android.widget.TextView endDateText ;
    @NonNull
    private final android.widget.FrameLayout frequencyLayout ;

    public FragmentTempKeyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the number of view slots. The slot index is the fixed position each view is read
        // from below. sViewsWithIds is null, so every slot comes from a tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Slot to field, in base-class order: 10 checkFirst, 6 checkSecond, 11 checkThird, 5
     * checkFourth, 9 checkFifth, 7 checkSixth, 3 textInput and 8 checkSeventh. These indexes must
     * follow the layout's tag numbering.
     */
    private FragmentTempKeyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.CheckBox) bindings[8]
            );
        // Clearing the tags the layout used for mapping frees the views' tags for other use once
        // they are captured.
        this.checkFirst.setTag(null);
        // The remaining slots are 0 for the root, 1 for the name, 2 for the repeat type, 4 for
        // frequency, and 12 to 22 for the repeat, date and time views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keyNameText = (android.widget.TextView) bindings[1];
        this.keyNameText.setTag(null);
        this.repeatLayout = (android.widget.LinearLayout) bindings[12];
        this.repeatLayout.setTag(null);
        this.startDateTimeText = (android.widget.TextView) bindings[13];
        this.startDateTimeText.setTag(null);
        this.endDateTimeText = (android.widget.TextView) bindings[14];
        this.endDateTimeText.setTag(null);
        this.startTimeLayout = (android.widget.LinearLayout) bindings[15];
        this.startTimeLayout.setTag(null);
        this.startTimeText = (android.widget.TextView) bindings[16];
        this.startTimeText.setTag(null);
        this.onceLayout = (android.widget.FrameLayout) bindings[17];
        this.onceLayout.setTag(null);
        this.endTimeText = (android.widget.TextView) bindings[18];
        this.endTimeText.setTag(null);
        this.startDateLayout = (android.widget.FrameLayout) bindings[19];
        this.startDateLayout.setTag(null);
        this.repeatTypeText = (android.widget.TextView) bindings[2];
        this.repeatTypeText.setTag(null);
        this.startDateText = (android.widget.TextView) bindings[20];
        this.startDateText.setTag(null);
        this.endDateLayout = (android.widget.FrameLayout) bindings[21];
        this.endDateLayout.setTag(null);
        this.endDateText = (android.widget.TextView) bindings[22];
        this.endDateText.setTag(null);
        this.frequencyLayout = (android.widget.FrameLayout) bindings[4];
        this.frequencyLayout.setTag(null);
        this.checkSecond.setTag(null);
        this.checkThird.setTag(null);
        this.checkFourth.setTag(null);
        this.checkFifth.setTag(null);
        this.checkSixth.setTag(null);
        this.textInput.setTag(null);
        this.checkSeventh.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views, even before a key is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "rebind all" bit. With the key bit 0x1 it forms the 0x3 mask that
                // every full update checks.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the variable id for the key. Any other id returns false so the caller can report
        // it unhandled.
        if (37 == variableId) {
            // A non-TempKey value passed with id 37 fails the cast with a ClassCastException.
            setTempKey((TempKey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTempKey(@Nullable TempKey TempKey) {
        // A null key is allowed. The next pass then shows type 0: no check box checked, an empty
        // label, and the repeat and cycle layouts hidden.
        this.tempKey = TempKey;
        synchronized(this) {
            // Set the key's bit before requesting the rebind, so the scheduled pass sees the
            // change.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 37 changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshot and cleared under the lock. A change during binding then sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one key even if setTempKey runs meanwhile.
        TempKey tempKey = this.tempKey;
        java.lang.String tempKeyKeyName = null;
        java.lang.String tempKeyEndDate = null;
        java.lang.String tempKeyStartDate = null;
        java.lang.String tempKeyEndTime = null;
        java.lang.String tempKeyStartTime = null;
        java.lang.String tempKeyReceiveEntity = null;
        java.lang.String fullStartDateTime = null;
        java.lang.String fullEndDateTime = null;
        java.lang.String displayText = null;
        java.lang.String displayText2 = null;
        long tempKeyKeyType = 0;
        long tempKeyWeekDay = 0;
        boolean keyTypeOnce = false;
        boolean keyTypeQuick = false;
        boolean keyTypeCycle = false;
        int onceVisibility = 0;
        int repeatVisibility = 0;
        int cycleVisibility = 0;
        boolean weekDayMask1 = false;
        boolean weekDayMask2 = false;
        boolean weekDayMask4 = false;
        boolean weekDayMask8 = false;
        boolean weekDayMask16 = false;
        boolean weekDayMask32 = false;
        boolean weekDayMask64 = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null key, type and weekday stay 0. No type flag matches and every text is
            // null.
            if (tempKey != null) {
                // Each getter is called once here, and the view writes below reuse these locals.
                tempKeyKeyType = tempKey.getKeyType();
                tempKeyWeekDay = tempKey.getWeekDay();
                tempKeyEndDate = tempKey.getEndDate();
                tempKeyStartDate = tempKey.getStartDate();
                tempKeyEndTime = tempKey.getEndTime();
                tempKeyStartTime = tempKey.getStartTime();
                tempKeyKeyName = tempKey.getKeyName();
                tempKeyReceiveEntity = tempKey.getReceiveEntity();
            }

            // key type 3: once, 4: quick, 5: cycle
            keyTypeOnce = tempKeyKeyType == 3L;
            keyTypeQuick = tempKeyKeyType == 4L;
            keyTypeCycle = tempKeyKeyType == 5L;

            // each weekday is one bit of the mask
            weekDayMask2 = (tempKeyWeekDay & 2L) != 0;
            // Example: a weekday value of 3 sets only the bits 1 and 2.
            weekDayMask64 = (tempKeyWeekDay & 64L) != 0;
            weekDayMask4 = (tempKeyWeekDay & 4L) != 0;
            weekDayMask32 = (tempKeyWeekDay & 32L) != 0;
            weekDayMask8 = (tempKeyWeekDay & 8L) != 0;
            weekDayMask1 = (tempKeyWeekDay & 1L) != 0;
            weekDayMask16 = (tempKeyWeekDay & 16L) != 0;

            // The date and time are joined with a space, e.g. "2020-01-02" and "08:00" give
            // "2020-01-02 08:00".
            java.lang.String fullEndDate = tempKeyEndDate + " ";
            java.lang.String fullStartDate = tempKeyStartDate + " ";

            if ((dirtyFlags & 0x3L) != 0) {
                // These bits record which branch of each type test holds. Later steps read them to
                // decide which values to compute.
                if (keyTypeOnce) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // Example: type 4 sets 0x100 and 0x1000, then 0x20. Type 5 sets 0x100, 0x1000 and
            // 0x10, then 0x8.
            if ((dirtyFlags & 0x1000L) != 0) {
                if (keyTypeQuick) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (keyTypeQuick) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0x10 is set only when the key is neither once nor quick, because it needs 0x1000
            // (not once) and a failed quick test.
            if ((dirtyFlags & 0x10L) != 0) {
                if (keyTypeCycle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (keyTypeCycle) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE. The once layout is hidden exactly for once
            // keys (type 3).
            onceVisibility = keyTypeOnce ? 8 : 0;
            // The repeat layout is shown only for quick keys (type 4).
            repeatVisibility = keyTypeQuick ? 0 : 8;
            // The start time, start date, end date and frequency layouts are shown only for cycle
            // keys (type 5).
            cycleVisibility = keyTypeCycle ? 0 : 8;

            // With a null key or null parts, Java concatenation writes the word null, so a null
            // end date and time give "null null".
            fullEndDateTime = fullEndDate + tempKeyEndTime;
            fullStartDateTime = fullStartDate + tempKeyStartTime;
        }
        // Reached only for keys that are neither once nor quick, for the reason given at the 0x10
        // step above.
        if ((dirtyFlags & 0x10L) != 0) {
            // The type is read again from the key when it is present. Without a key it falls back
            // to the earlier value of 0.
            boolean cycle = (tempKey != null ? tempKey.getKeyType() : tempKeyKeyType) == 5L;
            if ((dirtyFlags & 0x10L) != 0) {
                if (cycle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= cycle ? 0x800L : 0x400L;
            }
            // Cycle keys get the cycle label here. Other types leave it empty unless the quick
            // step below replaces it.
            displayText2 = cycle ? "周期" : "";
        }
        // The quick label replaces the text only when bit 0x1000 was set, which happens for
        // non-once keys.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (keyTypeQuick) {
                displayText2 = "快捷";
            }
        }
        else {
            // Once keys never set 0x1000, so their secondary label is cleared. The once label
            // below takes its place.
            displayText2 = null;
        }

        // Resulting labels: type 3 gets the once label, 4 the quick label and 5 the cycle label.
        // Any other type, including 0 for a null key, gets an empty string.
        if ((dirtyFlags & 0x3L) != 0) {
            // The once label wins over any other label.
            displayText = keyTypeOnce ? "单次" : displayText2;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Each checkbox reads one weekday bit in a fixed order. first=32, second=2, third=64,
            // fourth=1, fifth=16, sixth=4, seventh=8. A mask of 0 clears them all.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkFirst, weekDayMask32);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyNameText, tempKeyKeyName);
            // For a null key, the values computed above hide the repeat layout and every cycle
            // layout and leave the once layout visible.
            this.repeatLayout.setVisibility(repeatVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateTimeText, fullStartDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateTimeText, fullEndDateTime);
            this.startTimeLayout.setVisibility(cycleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, tempKeyStartTime);
            this.onceLayout.setVisibility(onceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeText, tempKeyEndTime);
            this.startDateLayout.setVisibility(cycleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repeatTypeText, displayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateText, tempKeyStartDate);
            this.endDateLayout.setVisibility(cycleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateText, tempKeyEndDate);
            this.frequencyLayout.setVisibility(cycleVisibility);
            // Example: a mask of 33 (32 + 1) checks only checkFirst and checkFourth.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkSecond, weekDayMask2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkThird, weekDayMask64);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkFourth, weekDayMask1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkFifth, weekDayMask16);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkSixth, weekDayMask4);
            // The receiver text goes into the editable field and replaces whatever was typed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInput, tempKeyReceiveEntity);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkSeventh, weekDayMask8);
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
