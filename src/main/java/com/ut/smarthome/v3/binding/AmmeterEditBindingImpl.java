/*
 * Binds an AmmeterValue and a NumberFormat into four EditTexts. Each setter stores its value, sets
 * its dirty bit, notifies observers and requests a rebind, and executeBindings later reads both
 * fields together. The mask 0x7 covers both variable bits and the full-rebind bit, so any pending
 * change reformats and rewrites all four fields at once. The save button is found through the
 * view-id table, and nothing here attaches an action to it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.AmmeterValue;

import java.text.NumberFormat;

/**
 * Fills the four EditTexts with the day, month, quarter and year alarms, formatted by the bound
 * NumberFormat.
 */
public class AmmeterEditBindingImpl extends AmmeterEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id, and this entry places btn_save in
        // slot 5 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_save, 5);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    // 0x1: ammeterValue, 0x2: numberFormat, 0x4: full rebind
    private long mDirtyFlags = -1L;
    public AmmeterEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: 0 is the root, 1 to 4 are the edit fields and 5 is the save
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AmmeterEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes first because the superclass takes the button before the four fields.
        super(bindingComponent, root, 0
                , (Button) bindings[5], (EditText) bindings[1]
                , (EditText) bindings[2], (EditText) bindings[3]
                , (EditText) bindings[4]);
        // Tags are cleared only on the tagged slots. The button, found by id, is left as it is.
        this.editFirst.setTag(null);
        this.editSecond.setTag(null);
        this.editThird.setTag(null);
        this.editFourth.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone is enough to force a full rewrite because executeBindings tests the mask
            // 0x7.
            mDirtyFlags = 0x4L;
        }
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
        // 2 is ammeterValue and 58 is numberFormat. Either one marks the whole binding dirty,
        // because all outputs depend on both.
        if (2 == variableId) {
            setAmmeterValue((AmmeterValue) variable);
        }
        else if (58 == variableId) {
            setNumberFormat((NumberFormat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmmeterValue(@Nullable AmmeterValue ammeterValue) {
        this.ammeterValue = ammeterValue;
        synchronized(this) {
            // ORing keeps a pending numberFormat or full-rebind bit, so a set between rebinds
            // never cancels another change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setNumberFormat(@Nullable NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
        synchronized(this) {
            // Bit 0x2 stands for numberFormat. The notified id 58 is the same id that setVariable
            // matches.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are tracked. A change made inside an AmmeterValue object is not
        // shown until a setter or invalidateAll runs again.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter running during this pass sets
            // a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double monthAlarm = 0;
        double yearAlarm = 0;
        double dayAlarm = 0;
        double quarterAlarm = 0;
        String formatMonthFormat = null;
        String formatDayFormat = null;
        String formatYearFormat = null;
        // Each field is read into a local once, so all four texts in one pass come from the same
        // pair of values.
        NumberFormat numberFormat = this.numberFormat;
        AmmeterValue ammeterValue = this.ammeterValue;
        String formatQuarterFormat = null;

        // A null ammeterValue formats as 0 for all four fields. A null numberFormat leaves all
        // texts null, which clears the fields.
        if ((dirtyFlags & 0x7L) != 0) {
            if (ammeterValue != null) {
                monthAlarm = ammeterValue.getMonthAlarm();
                yearAlarm = ammeterValue.getYearAlarm();
                dayAlarm = ammeterValue.getDayAlarm();
                quarterAlarm = ammeterValue.getQuarterAlarm();
            }
            if (numberFormat != null) {
                // Example: a format with no fraction digits writes 2.5 as "2", because
                // NumberFormat rounds HALF_EVEN by default.
                formatMonthFormat = numberFormat.format(monthAlarm);
                formatYearFormat = numberFormat.format(yearAlarm);
                formatDayFormat = numberFormat.format(dayAlarm);
                formatQuarterFormat = numberFormat.format(quarterAlarm);
            }
        }
        // Whenever any of the three bits was set, all four fields are rewritten, so the texts
        // never lag behind either variable.
        if ((dirtyFlags & 0x7L) != 0) {
            // Field order is day, month, quarter, year, going from editFirst to editFourth.
            TextViewBindingAdapter.setText(this.editFirst, formatDayFormat);
            TextViewBindingAdapter.setText(this.editSecond, formatMonthFormat);
            TextViewBindingAdapter.setText(this.editThird, formatQuarterFormat);
            TextViewBindingAdapter.setText(this.editFourth, formatYearFormat);
        }
    }
}
