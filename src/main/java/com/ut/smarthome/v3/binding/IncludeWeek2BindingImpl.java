/*
 * Maps an integer mask, set through setFlags or variable id 72, onto seven check boxes. setFlags
 * stores the mask in index, sets bit 0x1, notifies id 72 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes a snapshot of the bits and clears them under
 * the lock. If either bit is set, it tests one mask bit per box and writes all seven boxes. The
 * boxes are never read back into index.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shows an integer bit mask as seven checkboxes; the box order on screen does not follow bit
 * order.
 */
public class IncludeWeek2BindingImpl extends IncludeWeek2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;

    /**
     * The -1 starting value marks every bit dirty until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    public IncludeWeek2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of views mapBindings collects: slot 0 is the root LinearLayout and
        // slots 1 to 7 are the boxes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IncludeWeek2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not match box order: bindings[1] is checkSecond and bindings[5] is
        // checkFirst.
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[3]
        );
        this.checkFirst.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkSecond.setTag(null);
        this.checkThird.setTag(null);
        this.checkFourth.setTag(null);
        this.checkFifth.setTag(null);
        this.checkSixth.setTag(null);
        this.checkSeventh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 72 is the only id handled here, and any other id returns false without
        // changing index.
        if (72 == variableId) {
            setFlags((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFlags(java.lang.Integer Flags) {
        // A null mask unboxes to 0 in executeBindings and clears every box.
        this.index = Flags;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer flags = index;
        boolean firstChecked = false;
        // 0x3 is the mask variable (0x1) or full rebind (0x2).
        long flagsChanged = dirtyFlags & 0x3L;
        boolean secondChecked;
        boolean fifthChecked;
        boolean seventhChecked;
        boolean thirdChecked;
        boolean fourthChecked;
        boolean sixthChecked;
        if (flagsChanged != 0) {
            // each checkbox shows one bit of the flags
            int value = ViewDataBinding.safeUnbox(flags);
            // Example: mask 0x22 checks checkFirst (0x2) and checkSecond (0x20) only; bits above
            // 0x40 are ignored.
            secondChecked = (value & 0x20) != 0;
            // Bit to box mapping: 0x1 checkThird, 0x2 checkFirst, 0x4 checkFifth, 0x8
            // checkSeventh, 0x10 checkSixth, 0x20 checkSecond, 0x40 checkFourth. For example, 0x0C
            // checks only checkFifth and checkSeventh, and 0x7F checks all seven.
            fifthChecked = (value & 0x4) != 0;
            seventhChecked = (value & 0x8) != 0;
            thirdChecked = (value & 0x1) != 0;
            fourthChecked = (value & 0x40) != 0;
            sixthChecked = (value & 0x10) != 0;
            if ((value & 0x2) != 0) {
                firstChecked = true;
            }
        } else {
            // These defaults are never written, because the view updates below use the same
            // flagsChanged test.
            secondChecked = false;
            fifthChecked = false;
            seventhChecked = false;
            thirdChecked = false;
            fourthChecked = false;
            sixthChecked = false;
        }
        if (flagsChanged != 0) {
            // All seven boxes are written together, so each pass sets every box to match the whole
            // mask.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkFirst, firstChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkSecond, secondChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkThird, thirdChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkFourth, fourthChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkFifth, fifthChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkSixth, sixthChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkSeventh, seventhChecked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 0x2 falls inside the 0x3 test, so a full rebind reapplies the current
            // mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
