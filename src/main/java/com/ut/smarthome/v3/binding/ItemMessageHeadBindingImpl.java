/*
 * Writes a RelativeDate into a header row. Its relative label goes to timeText and its day name to
 * a second TextView held only by this class. setItem, or setVariable with id 4, stores the date
 * and sets bit 0x1, and invalidateAll sets 0x2. executeBindings calls both getters only when a
 * flag is set and the date is non-null, then writes both views.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.message.model.group.RelativeDate;

/**
 * Shows a RelativeDate's relative label and day name. 0x1 means item was set, 0x2 means full
 * rebind; the start value of -1 forces the first pass.
 */
public class ItemMessageHeadBindingImpl extends ItemMessageHeadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root LinearLayout, kept only so its tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * The day-name view, which the base class does not expose.
     */
    private final android.widget.TextView mboundView2;

    // bit 0: item changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ItemMessageHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: root LinearLayout, labelView at 1, the day-name TextView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[1] becomes the base class's timeText and bindings[2] becomes this class's
     * mboundView2.
     */
    private ItemMessageHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Flags become 0x2, so the first pass writes both texts, or clears them when no date is
        // set.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 is item; the cast needs a RelativeDate or null.
        if (4 == variableId) {

            setItem((RelativeDate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(RelativeDate Item) {
        // Accepts null, and the next pass then clears both texts.
        this.mDate = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 4, then schedules the pass that updates the views.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clear-on-read under the lock: bits set after this point cause one more pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String itemRelativeLabel = null;
        com.ut.smarthome.v3.ui.smart.message.model.group.RelativeDate item = this.mDate;
        // A null item means neither getter runs and both views are cleared to null text.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemRelativeLabel = item.getRelativeLabel();
        }
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemName = item.getDayName();
        }

        // Example: a date whose label is "Today" and whose day name is "Monday" puts "Today" in
        // timeText and "Monday" in the second view.
        if ((dirtyFlags & 0x3L) != 0) {
            // labelView gets getRelativeLabel(); mboundView2 gets getDayName().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemRelativeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
    }
}
