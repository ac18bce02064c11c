/*
 * Binds a millisecond timestamp to a month view. setTimestamp stores the value, marks it dirty and
 * requests a rebind. Later, executeBindings reads and clears the dirty bits under the object lock,
 * derives the year, month and a year-month title through DateUtil, and pushes them into the
 * calendar view and the title TextView. The constructor maps three views from the layout, clears
 * their tags, then calls invalidateAll so the first binding pass runs. The dirty bit field is the
 * state shared between the setters and the binding pass, and every access to it holds this
 * object's lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.common.ui.view.UtCalendarView;
import com.ut.smarthome.v3.common.util.DateUtil;

public class CalendarMonthBinding extends CalendarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout rootLayout;

    private final TextView monthTitleView;
    private long dirtyFlags;

    public CalendarMonthBinding(DataBindingComponent root, View view) {
        // mapBindings collects three views into an array by index; the private constructor reads
        // index 2 as the calendar, 0 as the root layout and 1 as the month title.
        this(root, view, ViewDataBinding.mapBindings(root, view, 3, includes, viewsWithIds));
    }

    private CalendarMonthBinding(DataBindingComponent bindings, View root, Object[] variables) {

        super(bindings, root, 0, (UtCalendarView) variables[2]);
        // Starting with every bit set keeps hasPendingBindings true until invalidateAll narrows
        // the mask to 2; either way the first executeBindings call sees a nonzero mask.
        this.dirtyFlags = -1L;
        this.calendarView.setTag(null);
        this.rootLayout = (LinearLayout) variables[0];
        this.rootLayout.setTag(null);
        this.monthTitleView = (TextView) variables[1];
        this.monthTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether 1 from setTimestamp or 2 from invalidateAll, means
            // executeBindings still has work to do.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 91 is the only one this binding accepts; any other id returns false, so
        // callers know this layout has no such variable.
        if (91 == variableId) {
            setTimestamp((Long) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTimestamp(Long stamp) {
        this.mTimestamp = stamp;
        synchronized (this) {
            // OR-ing keeps a pending invalidateAll bit, so a full rebind is not dropped when the
            // timestamp changes before the pass runs.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any earlier bits, and nothing is lost because executeBindings
            // treats bits 1 and 2 alike.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long timeMills = 0;
        String monthTitle = null;
        int month = 0;
        int year = 0;
        synchronized (this) {
            // The mask is copied and cleared in one locked step, so a setter running during the
            // pass sets fresh bits and triggers another pass instead of having them cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Long calendar = this.mTimestamp;
        // the low two bits mean the timestamp changed or everything was invalidated
        if((dirtyFlags & 3L) != 0) {
            long unboxedMills = ViewDataBinding.safeUnbox(calendar);
            if(calendar != null) {
                timeMills = calendar.longValue();
            }
            year = DateUtil.getYear(unboxedMills);
            month = DateUtil.getMonth(unboxedMills);
            // timeMills is also 0 for a null mTimestamp, so title and grid always describe the same
            // month.
            monthTitle = DateUtil.formatYearMonth(timeMills);
        }
        if((dirtyFlags & 3L) != 0) {
            this.calendarView.setMonth(month);
            this.calendarView.setYear(year);
            TextViewBindingAdapter.setText(this.monthTitleView, monthTitle);
        }
    }

}
