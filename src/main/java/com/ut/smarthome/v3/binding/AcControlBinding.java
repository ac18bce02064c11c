/*
 * Maps the 22 views of the air-conditioner debug control layout into the parent binding's fields
 * and binds no variables, so its binding pass only clears its state. The public constructor asks
 * ViewDataBinding.mapBindings for a 22-slot array using sViewsWithIds. The private constructor
 * casts each slot and passes it to the superclass constructor. invalidateAll then marks the
 * binding dirty, so hasPendingBindings reports true until executeBindings resets the flag.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

public class AcControlBinding extends FragmentUtRemoteAcDebugBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is
        // kept for the root, so the listed slots run from 1 to 21 and the array size passed below
        // is 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arc_progress, 1);
        sViewsWithIds.put(R.id.iv_current_mode, 2);
        sViewsWithIds.put(R.id.tv_current_mode, 3);
        sViewsWithIds.put(R.id.iv_temp_low, 4);
        sViewsWithIds.put(R.id.iv_temp_high, 5);
        sViewsWithIds.put(R.id.tv_temperature, 6);
        sViewsWithIds.put(R.id.flex_mode, 7);
        sViewsWithIds.put(R.id.cb_code, 8);
        sViewsWithIds.put(R.id.cb_warm, 9);
        sViewsWithIds.put(R.id.cb_dry, 10);
        sViewsWithIds.put(R.id.cb_windy, 11);
        sViewsWithIds.put(R.id.cb_auto, 12);
        sViewsWithIds.put(R.id.v_bottom, 13);
        sViewsWithIds.put(R.id.iv_switch, 14);
        sViewsWithIds.put(R.id.tv_switch, 15);
        sViewsWithIds.put(R.id.iv_sweep, 16);
        sViewsWithIds.put(R.id.tv_sweep, 17);
        sViewsWithIds.put(R.id.v_sweep, 18);
        sViewsWithIds.put(R.id.iv_wind_speed, 19);
        sViewsWithIds.put(R.id.tv_wind_speed, 20);
        sViewsWithIds.put(R.id.v_wind_speed, 21);
    }

    /**
     * Starts with every bit set, so a new binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout root;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, because this class holds no variable fields.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so a pass only clears the dirty bits under the lock.
            mDirtyFlags = 0;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private AcControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot that sViewsWithIds gave that view. For example, bindings[1] is
        // arc_progress and bindings[13] is v_bottom, so changing the map means changing these
        // casts to match.
        super(bindingComponent, root, 0, (ArcProgress) bindings[1], (ImageView) bindings[12], (ImageView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[11], (FlexboxLayout) bindings[7], (ImageView) bindings[2], (ImageView) bindings[16], (ImageView) bindings[14], (FrameLayout) bindings[5], (FrameLayout) bindings[4], (ImageView) bindings[19], (TextView) bindings[3], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[6], (TextView) bindings[20], (ConstraintLayout) bindings[13], (View) bindings[18], (View) bindings[21]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass once every view field is assigned.
        invalidateAll();
    }

    /** @param bindingComponent DataBindingComponent; @param root 绑定布局根视图 */
    public AcControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
}
