/*
 * Binding for one calendar cell, a CheckBox that shows the day of month of a Long timestamp.
 * setValue stores the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings takes the flags under the lock, gets the day via
 * DateUtil.getDayOfMonth, and shows either that number or the string_null resource when the day is
 * 0.
 */
package com.ut.smarthome.v3.common.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.BindingIds;
import com.ut.smarthome.v3.common.R;
import com.ut.smarthome.v3.common.util.DateUtil;

public class ItemDateCalenderBinding extends ItemDateCalenderBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because no view is looked up by id; the only view is the root CheckBox.
     */
    private static final SparseIntArray sparseIncludes = null;

    // views
    private final CheckBox checkBox;

    public ItemDateCalenderBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot, so bindings[0] is both the root and the CheckBox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sparseIncludes));
    }
    private ItemDateCalenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.checkBox = (CheckBox) bindings[0];
        this.checkBox.setTag(null);


        setRootTag(root);
        // runs render code with rebind if needed.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.value == variableId) {
            // Only BindingIds.value is accepted and must be a Long; any other id returns false.
            setValue((Long) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets dirty bit 0x1 under the lock before notifying and requesting a rebind.
     */
    public void setValue(Long value) {
        this.value = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.value);
        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags in one locked step, so a setValue call during the pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Long value = this.value;
        boolean booleanIsEmpty=false;
        int dayOfMonth = 0;
        String stringValueOfStringIsEmpty1E = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // read DateUtil.getDayOfMonth(safeUnbox(value))
                dayOfMonth = DateUtil.getDayOfMonth(ViewDataBinding.safeUnbox(value));
                // a day of 0 is shown as the empty placeholder
                booleanIsEmpty = dayOfMonth == 0;
            // Bit 0x8 marks the empty case and 0x4 the numbered case; the 0x4 bit alone decides
            // whether the day text is built below.
            if((dirtyFlags & 0x3L) != 0) {
                if(booleanIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Runs only for a non-empty day; for example a value whose day of month is 15 yields "15".
        if ((dirtyFlags & 0x4L) != 0) {

                // read String.valueOf(dayOfMonth)
                stringValueOfStringIsEmpty1E = String.valueOf(dayOfMonth);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // An empty day shows the string_null resource in place of the number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, ((booleanIsEmpty) ? (checkBox.getResources().getString(R.string.string_null)) : (stringValueOfStringIsEmpty1E)));
        }
    }

    /**
     * Starts at -1, so the first pass binds even before any value is set.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
