/*
 * Maps seventeen ids plus the root of the remote control layout into typed fields and does nothing
 * else on rebind. The static id table feeds mapBindings, and the private constructor casts the
 * resulting array slot by slot into the base class fields. invalidateAll sets one dirty bit, and
 * executeBindings only clears it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding for a layout with no bound variables; it only maps views by id, so rebinding just clears
 * the dirty flag.
 */
public class DeviceRemoteTvStudyBindingImpl extends DeviceRemoteTvStudyBinding  {

    /**
     * There are no included layouts, so the id table alone locates the non-root views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings; the constructor casts
        // by these slot numbers, so changing one here needs the matching change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_signal, 1);
        sViewsWithIds.put(R.id.iv_mute, 2);
        sViewsWithIds.put(R.id.imageView39, 3);
        sViewsWithIds.put(R.id.iv_home, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_menu, 6);
        sViewsWithIds.put(R.id.iv_channel_pre, 7);
        sViewsWithIds.put(R.id.iv_channel_next, 8);
        sViewsWithIds.put(R.id.imageView45, 9);
        sViewsWithIds.put(R.id.iv_vol_add, 10);
        sViewsWithIds.put(R.id.iv_vol_sub, 11);
        sViewsWithIds.put(R.id.iv_switch, 12);
        sViewsWithIds.put(R.id.btn_ok, 13);
        sViewsWithIds.put(R.id.btn_up, 14);
        sViewsWithIds.put(R.id.btn_left, 15);
        sViewsWithIds.put(R.id.btn_bottom, 16);
        sViewsWithIds.put(R.id.btn_right, 17);
    }

    private long mDirtyFlags = -1L;

    public DeviceRemoteTvStudyBindingImpl(DataBindingComponent component, View root) {
        // 18 slots: slot 0 is the root and 1 to 17 are the ids above.
        this(component, root, mapBindings(component, root, 18, (ViewDataBinding.IncludedLayouts)sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass only zeroes the flags, after which
        // hasPendingBindings reports false.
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
            // Bit 0x1 is the only flag used; any nonzero value counts as pending.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for any id and ignores the value.
        return true;
    }

    private DeviceRemoteTvStudyBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // Slot order must match the superclass parameter order, and each cast must match the view
        // type in the layout or a ClassCastException is thrown.
        super(component, view, 0, (View)array[16], (View)array[15], (View)array[13], (View)array[17], (View)array[14],
                (ConstraintLayout)array[0], (ImageView)array[3], (ImageView)array[9], (ImageView)array[5],
                (ImageView)array[8], (ImageView)array[7], (ImageView)array[4], (ImageView)array[6],
                (ImageView)array[2], (ImageView)array[1], (ImageView)array[12], (ImageView)array[10], (ImageView)array[11]);
        // Only the root's tag is cleared; the other views are found by id and keep whatever tags
        // the layout gives them.
        this.rootLayout.setTag((Object)null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        this.setRootTag(view);
        // Marks the binding dirty so the first pass runs.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The base is built with a count of 0 and nothing is registered, so no field change is
        // handled here.
        return false;
    }
}
