/*
 * Concrete binding for the remote-control panel that finds 43 views by id, passes them to
 * FragmentUtRemoteTvBoxDebugBinding and runs an empty binding cycle. The static table maps each
 * layout id to a slot. The public constructor asks mapBindings to fill a 44-slot array from the
 * root, and the private constructor casts the slots into the base class's parameters. Rebind state
 * is a single dirty flag guarded by this: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Remote-control panel binding with no data expressions; it only hands 43 views to the base class.
 */
public class FragmentUtRemoteTvBoxDebugBindingImpl extends FragmentUtRemoteTvBoxDebugBinding  {

    /**
     * No layout is included into this one, so mapBindings gets no include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lookup table from view id to array slot, built once per class in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that the constructor reads; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.iv_guide_view, 1);
        sViewsWithIds.put(R.id.iv_more, 2);
        sViewsWithIds.put(R.id.iv_return, 3);
        sViewsWithIds.put(R.id.iv_power, 4);
        sViewsWithIds.put(R.id.iv_panel, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
        sViewsWithIds.put(R.id.v_ok, 7);
        sViewsWithIds.put(R.id.btn_up, 8);
        sViewsWithIds.put(R.id.v_up, 9);
        sViewsWithIds.put(R.id.btn_left, 10);
        sViewsWithIds.put(R.id.v_left, 11);
        sViewsWithIds.put(R.id.btn_bottom, 12);
        sViewsWithIds.put(R.id.v_bottom, 13);
        sViewsWithIds.put(R.id.btn_right, 14);
        sViewsWithIds.put(R.id.v_right, 15);
        sViewsWithIds.put(R.id.iv_chnl_pre, 16);
        sViewsWithIds.put(R.id.v_chnl_pre, 17);
        sViewsWithIds.put(R.id.iv_chnl_next, 18);
        sViewsWithIds.put(R.id.v_chnl_next, 19);
        sViewsWithIds.put(R.id.iv_vol_high, 20);
        sViewsWithIds.put(R.id.v_vol_up, 21);
        sViewsWithIds.put(R.id.iv_vol_low, 22);
        sViewsWithIds.put(R.id.v_vol_down, 23);
        // Number keys alternate container then text, so layout_num_N takes an even slot and
        // tv_num_N the odd slot after it, with digit 0 placed last at 42 and 43.
        sViewsWithIds.put(R.id.layout_num_1, 24);
        sViewsWithIds.put(R.id.tv_num_1, 25);
        sViewsWithIds.put(R.id.layout_num_2, 26);
        sViewsWithIds.put(R.id.tv_num_2, 27);
        sViewsWithIds.put(R.id.layout_num_3, 28);
        sViewsWithIds.put(R.id.tv_num_3, 29);
        sViewsWithIds.put(R.id.layout_num_4, 30);
        sViewsWithIds.put(R.id.tv_num_4, 31);
        sViewsWithIds.put(R.id.layout_num_5, 32);
        sViewsWithIds.put(R.id.tv_num_5, 33);
        sViewsWithIds.put(R.id.layout_num_6, 34);
        sViewsWithIds.put(R.id.tv_num_6, 35);
        sViewsWithIds.put(R.id.layout_num_7, 36);
        sViewsWithIds.put(R.id.tv_num_7, 37);
        sViewsWithIds.put(R.id.layout_num_8, 38);
        sViewsWithIds.put(R.id.tv_num_8, 39);
        sViewsWithIds.put(R.id.layout_num_9, 40);
        sViewsWithIds.put(R.id.tv_num_9, 41);
        sViewsWithIds.put(R.id.layout_num_0, 42);
        sViewsWithIds.put(R.id.tv_num_0, 43);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * All bits start set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;


    /**
     * Public entry point; the id table above decides which slot each found view lands in.
     */
    public FragmentUtRemoteTvBoxDebugBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 44 slots: the root plus ids 1 to 43; must stay one above the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array filled by mapBindings; a slot whose view does not match its cast type
     * throws ClassCastException while the binding is built.
     */
    private FragmentUtRemoteTvBoxDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order, e.g. slot 12 comes
        // first and slot 42 precedes slot 24; each cast must match the view type in that slot.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[8]
            , (Button) bindings[18]
            , (Button) bindings[16]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (Button) bindings[20]
            , (Button) bindings[22]
            , (FrameLayout) bindings[42]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[26]
            , (FrameLayout) bindings[28]
            , (FrameLayout) bindings[30]
            , (FrameLayout) bindings[32]
            , (FrameLayout) bindings[34]
            , (FrameLayout) bindings[36]
            , (FrameLayout) bindings[38]
            , (FrameLayout) bindings[40]
            , (TextView) bindings[43]
            , (TextView) bindings[25]
            , (TextView) bindings[27]
            , (TextView) bindings[29]
            , (TextView) bindings[31]
            , (TextView) bindings[33]
            , (TextView) bindings[35]
            , (TextView) bindings[37]
            , (TextView) bindings[39]
            , (TextView) bindings[41]
            , (View) bindings[13]
            , (View) bindings[19]
            , (View) bindings[17]
            , (View) bindings[11]
            , (View) bindings[7]
            , (View) bindings[15]
            , (View) bindings[9]
            , (View) bindings[23]
            , (View) bindings[21]
            );
        // Slot 0 is the root, cast to LinearLayout, so the layout's top view must be a
        // LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the one pending pass so the first rebind happens after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The sole flag just marks a pending pass; executeBindings has nothing to apply.
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the lock, so the scheduling code never runs while this
        // is held.
        requestRebind();
    }

    /**
     * True from construction until executeBindings has run once after the latest invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The base is given 0 local fields and nothing is registered, so no observable change can
     * dirty this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as accepted though no variable exists.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, so hasPendingBindings turns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
