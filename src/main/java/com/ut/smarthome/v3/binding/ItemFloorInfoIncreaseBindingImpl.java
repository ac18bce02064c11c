/*
 * Locates the floor panel's views and hands them to the superclass; nothing is ever bound to them.
 * There are no variables, so setVariable refuses every id and executeBindings only clears the
 * dirty flags.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.R;

public class ItemFloorInfoIncreaseBindingImpl extends ItemFloorInfoIncreaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // All nine views other than the root are found by id, each in the slot given here; slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_floor_name, 1);
        sViewsWithIds.put(R.id.tv_floor_name, 2);
        sViewsWithIds.put(R.id.iv_delete_floor, 3);
        sViewsWithIds.put(R.id.iv_dropdown, 4);
        sViewsWithIds.put(R.id.ly_floor_content, 5);
        sViewsWithIds.put(R.id.tv_selected_floor, 6);
        sViewsWithIds.put(R.id.iv_edit_floor, 7);
        sViewsWithIds.put(R.id.child_view, 8);
        sViewsWithIds.put(R.id.iv_add_region, 9);
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemFloorInfoIncreaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemFloorInfoIncreaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: child_view (8) becomes flexLayout, ly_floor_content (5) contentLayout,
        // ly_floor_name (1) actionLayout, iv_add_region (9) icon1, iv_delete_floor (3) icon2,
        // iv_dropdown (4) icon3, iv_edit_floor (7) icon4, tv_floor_name (2) label1 and
        // tv_selected_floor (6) label2.
        super(bindingComponent, root, 0
            , (FlexboxLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, a single bit is enough to mark a full pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
