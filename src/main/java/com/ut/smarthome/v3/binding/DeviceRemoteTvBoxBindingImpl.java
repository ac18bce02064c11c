/*
 * Binds a LinearLayout root whose twenty-four children are all located by id through the map
 * below. The public constructor asks mapBindings for 25 slots. The private constructor casts
 * chosen slots into the base's parameter list, keeps slot 0 as the root, clears the root's tag and
 * calls invalidateAll. The dirty flag is the only state: invalidateAll sets it to 1,
 * executeBindings clears it and hasPendingBindings reports it, each inside the instance lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Only maps the remote control layout's views into DeviceRemoteTvBoxBinding. It has no variables and no
 * observed fields, so it binds nothing after construction.
 */
public class DeviceRemoteTvBoxBindingImpl extends DeviceRemoteTvBoxBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with its slot in the array from mapBindings, and the private
        // constructor must read the same slots.
        sViewsWithIds.put(R.id.iv_guide_view, 1);
        sViewsWithIds.put(R.id.iv_more, 2);
        sViewsWithIds.put(R.id.iv_return, 3);
        sViewsWithIds.put(R.id.iv_power, 4);
        sViewsWithIds.put(R.id.iv_panel, 5);
        sViewsWithIds.put(R.id.btn_up, 6);
        sViewsWithIds.put(R.id.btn_bottom, 7);
        sViewsWithIds.put(R.id.btn_left, 8);
        sViewsWithIds.put(R.id.btn_right, 9);
        sViewsWithIds.put(R.id.btn_ok, 10);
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
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public DeviceRemoteTvBoxBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus ids 1 to 24. The order passed to the superclass differs from the
        // order of the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Worked through for the labels: labelFirst takes slot 24 (tv_num_0), and labelSecond to
     * labelTenth take slots 15 to 23 (tv_num_1 to tv_num_9); divider takes slot 10 and iconFirst
     * takes slot 7.
     */
    private DeviceRemoteTvBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange is never given a real field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag; the children were found by id, so their tags are
        // left as they are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 1 and schedules the first pass; the field's
        // initializer runs after the super constructor but before this body, so it never undoes
        // this write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This one bit is the whole dirty state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id even though no variable exists, so callers cannot detect
            // an unknown variable.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to bind; this only clears the initial flag so hasPendingBindings
            // becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
