/*
 * Turns a nullable timestamp into two labels, a weekday name and a relative-day string, both from
 * DateUtil, through Android data binding. The public constructor maps a three-slot view array, and
 * the private constructor wires the slots, clears their tags and calls invalidateAll.
 * setTimestamp, or setVariable with id 91, stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings then snapshots the flags, recomputes both strings and writes them. The flag word
 * is shared between the setters and the binding pass and is touched only under synchronized(this).
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Shows a timestamp as a weekday name plus a relative-day string. Dirty bit 0x1 marks a new
 * timestamp and bit 0x2 marks a full rebind.
 */
public class SectionMessage2BindingImpl extends SectionMessage2Binding {

    /**
     * Both tables are null: there are no included layouts and no views found by id alone, so every
     * slot comes from binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the first executeBindings pass applies both texts.
     */
    private long mDirtyFlags = -1;
    /**
     * The root view, held so its tag can be cleared.
     */
    private final LinearLayout mboundView0;
    /**
     * Holds the view from slot 2, which receives the weekday name.
     */
    private final TextView mboundView1;
    public SectionMessage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: root layout at 0, the inherited textView at 1, and the weekday TextView at
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 91 is the timestamp. Any other id is rejected with false so the caller can
        // try elsewhere.
        if (91 == variableId) {
            // A non-null value that is not a Long throws ClassCastException on this cast.
            setTimestamp((Long) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null timestamp is accepted. executeBindings unboxes it as 0 rather than throwing.
     */
    public void setTimestamp(Long timestamp) {
        this.mTimestamp = timestamp;
        synchronized(this) {
            // Sets the bit under the same lock that executeBindings uses to read and clear it, so
            // an update made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Id 91 must match the id tested in setVariable.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so changes made during
        // this pass schedule another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both DateUtil calls see the same value even if setTimestamp runs during the
        // pass.
        java.lang.Long timestamp = this.mTimestamp;
        // Holds the DateUtil.formatRelativeDay result, which goes to textView29.
        java.lang.String timestampFormatRelativeDayToLongHoursLMinutesLAMStringTimestampStringTimestampAndJavaLangStringDateUtilgetWeekdayNameToStringTimestampAndJavaLangString = null;
        // Holds the DateUtil.getWeekdayName result, which goes to mboundView1.
        java.lang.String timestampGetWeekdayNameToString = null;

        // 0x3 covers both the timestamp bit and the invalidateAll bit, so either one recomputes
        // both strings.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read DateUtil.getWeekdayName(timestamp)
                    timestampGetWeekdayNameToString = com.ut.smarthome.v3.common.util.DateUtil.getWeekdayName(androidx.databinding.ViewDataBinding.safeUnbox(timestamp));
                    // read DateUtil.formatRelativeDay(timestamp)
                    timestampFormatRelativeDayToLongHoursLMinutesLAMStringTimestampStringTimestampAndJavaLangStringDateUtilgetWeekdayNameToStringTimestampAndJavaLangString = com.ut.smarthome.v3.common.util.DateUtil.formatRelativeDay(androidx.databinding.ViewDataBinding.safeUnbox(timestamp));
        }
        // Both texts are written together because the same dirty bits guard both.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null timestamp both labels show what DateUtil returns for 0, not empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, timestampGetWeekdayNameToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, timestampFormatRelativeDayToLongHoursLMinutesLAMStringTimestampStringTimestampAndJavaLangStringDateUtilgetWeekdayNameToStringTimestampAndJavaLangString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): timestamp
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock makes a bit set by a setter on another thread visible here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which the 0x3 mask in executeBindings still
                // catches.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings; it does not run it here.
        requestRebind();
    }

    /**
     * Slot 1 goes to the parent's textView and slot 2 to mboundView1. Swapping them would swap the
     * two texts.
     */
    private SectionMessage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // The layout's root must be a LinearLayout, or this cast throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.textView29.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first bind so both TextViews are filled before any timestamp is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
