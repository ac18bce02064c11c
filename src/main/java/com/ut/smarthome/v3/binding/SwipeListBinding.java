/*
 * Binds a layout that holds a LinearLayout root, a SwipeToLoadLayout in slot 1 and a RecyclerView
 * found by id in slot 2. It accepts a SmartHomeInfo through setVariable id 83 or setInfo, but no
 * view reads that value, so executeBindings only clears the dirty flags. The constructor calls
 * invalidateAll, which sets flag 0x2 and schedules that single pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

public class SwipeListBinding extends FragmentMemberManageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_target, 2);
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;


    public SwipeListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 is the tagged swipe layout and 2 is the RecyclerView found
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwipeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwipeToLoadLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that mapBindings used to find the root and the swipe layout.
        this.swipeToLoad.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets. hasPendingBindings reports true until the
                // next executeBindings clears it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so field changes never
        // trigger a rebind.
        return false;
    }


    @Override
    public void setInfo(SmartHomeInfo Info) {
        // Only stores the value in the superclass field; executeBindings reads nothing from it.
        this.mSmartHomeInfo = Info;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 83 is the id for info here; HomeInfoBinding uses 84 for its own mSmartHomeInfo.
        if (83 == variableId) {
            setInfo((SmartHomeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions depend on mSmartHomeInfo, so a pass only clears flags.
            mDirtyFlags = 0;
        }
    }
}
