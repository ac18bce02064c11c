/*
 * Builds the data binding for the screen that assigns devices to a room. The public constructor
 * has mapBindings gather the root and eight id-mapped views into one array, and the private
 * constructor hands those views to the superclass fields. The only state is mDirtyFlags, guarded
 * by the instance lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Binding with no bound variables. Views are only mapped by id, so rebinding just clears the dirty
 * flag.
 */
public class AssignDeviceToRoomFragmentBindingImpl extends AssignDeviceToRoomFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is the array slot that mapBindings fills with the view of that id, so every value
     * must stay within 1 to 8 to fit the 9-entry array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_top, 1);
        sViewsWithIds.put(R.id.v_floor_name, 2);
        sViewsWithIds.put(R.id.tv_floor_name, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.tv_all_check, 5);
        sViewsWithIds.put(R.id.cb_all, 6);
        sViewsWithIds.put(R.id.rv_device_list, 7);
        sViewsWithIds.put(R.id.btn_sure, 8);
    }

    /**
     * All bits are set at creation, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public AssignDeviceToRoomFragmentBindingImpl(DataBindingComponent component, View root) {
        // 9 slots: slot 0 is the root and slots 1 to 8 are the ids above.
        this(component, root, mapBindings(component, root, 9, (ViewDataBinding.IncludedLayouts)sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long cleared = 0;
        synchronized (this) {
            this.mDirtyFlags = cleared;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding as pending, because hasPendingBindings only
            // compares the flags with zero.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for any id even though no variables exist, so setting a variable is never
        // reported as unhandled.
        return true;
    }

    private AssignDeviceToRoomFragmentBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // The casts follow the superclass parameter order, not the slot numbers. A mismatched type
        // fails when the binding is built.
        super(component, view, 0, (TextView)array[8], (CheckBox)array[6], (ImageView)array[4],
                (LinearLayout)array[1], (RecyclerView)array[7], (TextView)array[5], (TextView)array[3],
                (LinearLayout)array[2]);
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        // Tags the root with this binding; invalidateAll then schedules the first pass as the last
        // step of construction.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no observable field is registered, so no field change can request
        // a rebind.
        return false;
    }

}
