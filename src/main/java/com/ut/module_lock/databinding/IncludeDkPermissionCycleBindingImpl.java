/*
 * Binds the key validity detail layout, which has no variables or expressions, so it only resolves
 * views and tracks a pending flag. The public constructor maps 18 slots from the view tree. The
 * private constructor casts slots into the base fields, keeps the ScrollView root for itself,
 * clears binding tags on the tagged views and schedules the first pass. Later passes only clear
 * dirtyFlags.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.module_lock.R;

/**
 * 钥匙有效时间详情
 */
public class IncludeDkPermissionCycleBindingImpl extends IncludeDkPermissionCycleBinding {

    /**
     * Starts at -1, meaning everything is pending, until invalidateAll() sets it to the single
     * full-rebind bit.
     */
    private long dirtyFlags = -1;
    /**
     * The outermost view, slot 0; the base class does not expose it.
     */
    private final ScrollView scrollView;

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in an 18-entry bindings array. Slots 0 and 1 are the tagged root
     * views; slots 2 to 17 come from this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the private constructor. Changing one without
        // the other puts a view in the wrong field or throws ClassCastException.
        sViewsWithIds.put(R.id.include5, 2);
        sViewsWithIds.put(R.id.textView21, 3);
        sViewsWithIds.put(R.id.divider11, 4);
        sViewsWithIds.put(R.id.textView22, 5);
        sViewsWithIds.put(R.id.validTime, 6);
        sViewsWithIds.put(R.id.divider12, 7);
        sViewsWithIds.put(R.id.textView24, 8);
        sViewsWithIds.put(R.id.invalidTime, 9);
        sViewsWithIds.put(R.id.constraintLayout1, 10);
        sViewsWithIds.put(R.id.textView26, 11);
        sViewsWithIds.put(R.id.startDate, 12);
        sViewsWithIds.put(R.id.divider13, 13);
        sViewsWithIds.put(R.id.textView28, 14);
        sViewsWithIds.put(R.id.endDate, 15);
        sViewsWithIds.put(R.id.tv_times_left, 16);
        sViewsWithIds.put(R.id.tv_times, 17);
    }

    public IncludeDkPermissionCycleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 18 must equal the highest slot index, 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private IncludeDkPermissionCycleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields by position, not by name. For example, textView21 receives slot 15
        // (endDate), textView23 receives slot 2 (include5) as a plain View, and textView37
        // receives slot 6 (validTime).
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (View) bindings[4]
                , (View) bindings[7]
                , (View) bindings[13]
                , (TextView) bindings[15]
                , (View) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
        );
        // Only slots 0 and 1 were found by tag, so only they need their tags cleared; views found
        // by id keep their own tags.
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first executeBindings, which only resets dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables but still reports every id as set. Callers probing with
        // setVariable will therefore always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so binding only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
