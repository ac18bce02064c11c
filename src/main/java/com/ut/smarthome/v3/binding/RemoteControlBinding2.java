/*
 * Binds the remote control layout, handing the base class views located by id: direction buttons,
 * channel, volume, power, panel and guide icons, and digit keys 0 to 9. No variables or
 * observables are bound, so the dirty flag only marks a pending pass. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class RemoteControlBinding2 extends RemoteControlBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_guide_view, 1);
        sViewsWithIds.put(R.id.iv_more, 2);
        sViewsWithIds.put(R.id.iv_return, 3);
        sViewsWithIds.put(R.id.iv_power, 4);
        sViewsWithIds.put(R.id.iv_panel, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
        sViewsWithIds.put(R.id.btn_up, 7);
        sViewsWithIds.put(R.id.btn_left, 8);
        sViewsWithIds.put(R.id.btn_bottom, 9);
        sViewsWithIds.put(R.id.btn_right, 10);
        sViewsWithIds.put(R.id.iv_chnl_pre, 11);
        sViewsWithIds.put(R.id.iv_chnl_next, 12);
        sViewsWithIds.put(R.id.iv_vol_high, 13);
        sViewsWithIds.put(R.id.iv_vol_low, 14);
        sViewsWithIds.put(R.id.tv_num_1, 15);
        sViewsWithIds.put(R.id.tv_num_2, 16);
        sViewsWithIds.put(R.id.tv_num_3, 17);
        sViewsWithIds.put(R.id.tv_num_4, 18);
        sViewsWithIds.put(R.id.tv_num_5, 19);
        sViewsWithIds.put(R.id.tv_num_6, 20);
        sViewsWithIds.put(R.id.tv_num_7, 21);
        sViewsWithIds.put(R.id.tv_num_8, 22);
        sViewsWithIds.put(R.id.tv_num_9, 23);
        sViewsWithIds.put(R.id.tv_num_0, 24);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public RemoteControlBinding2(DataBindingComponent component, View view) {
        // The 25 slots are the root at 0 plus the 24 ids mapped above, so the count covers the
        // highest slot number.
        this(component, view, mapBindings(component, view, 25, sIncludes, sViewsWithIds));
    }

    private RemoteControlBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: slot 24, the
        // 0 key, comes before slot 15, the 1 key. The 0 argument means no observable fields.
        super(component, view, 0, (View) bindings[9], (View) bindings[8], (View) bindings[6], (View) bindings[10], (View) bindings[7], (ImageView) bindings[12], (ImageView) bindings[11], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[13], (ImageView) bindings[14], (TextView) bindings[24], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Invalidating at the end of construction replaces the -1 and keeps hasPendingBindings
        // true until the first executeBindings runs.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means pending; assignment is enough because 1 is the only bit this binding
            // uses.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
