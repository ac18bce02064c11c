/*
 * Locates the operation record list views and passes them to OperationRecordBinding. The public
 * constructor has mapBindings fill a five-slot array; slots 2 to 4 come from the id table, and
 * slots 0 and 1, the root LinearLayout and a FrameLayout, come from binding tags. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty field, and executeBindings only resets it
 * because no view takes a bound value.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import com.ut.module_lock.R;

public class OperationRecordBindingImpl extends OperationRecordBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Links the three id-bearing views to slots 2, 3 and 4 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nodata, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.operation_record_list, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Kept here because no field in the base class exposes it.
     */
    private final android.widget.FrameLayout listContainer;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public OperationRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OperationRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (com.ut.commoncomponent.LoadMoreListView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listContainer = (android.widget.FrameLayout) bindings[1];
        this.listContainer.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for the record id and passes that value to setRecord; any other id
        // returns false.
        if (com.ut.module_lock.BR.record == variableId) {
            setRecord((com.ut.module_lock.entity.OperationRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecord(com.ut.module_lock.entity.OperationRecord Record) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty field, so hasPendingBindings returns false after a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
