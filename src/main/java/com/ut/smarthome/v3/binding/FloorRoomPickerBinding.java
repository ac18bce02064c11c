/*
 * Holds the views of a floor and room filter drawer: a card, two frames with flexbox containers,
 * and reset and confirm buttons. It has no bound variables and observes no fields. Binding passes
 * do nothing except clear the dirty flag.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.R;

public class FloorRoomPickerBinding extends DrawerRightRoomFilterBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes      = null;
    /**
     * Maps each view id to its slot in the bindings array built by mapBindings. Slot 0 is taken by
     * the root FrameLayout, so the ids start at index 1.
     */
    private static final SparseIntArray    sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.drawer_right, 1);
        sViewsWithIds.put(R.id.fy_floor, 2);
        sViewsWithIds.put(R.id.flex_floor, 3);
        sViewsWithIds.put(R.id.fy_room, 4);
        sViewsWithIds.put(R.id.flex_room, 5);
        sViewsWithIds.put(R.id.btn_reset, 6);
        sViewsWithIds.put(R.id.btn_sure, 7);
    }
    // views
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    
    public FloorRoomPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes,
                                                       sViewsWithIds));
    }
    private FloorRoomPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which reacts to nothing.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (CardView) bindings[1]
                , (FlexboxLayout) bindings[3]
                , (FlexboxLayout) bindings[5]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId , Object variable) {
        // No layout variables exist, yet every id is reported as handled, and the value passed in
        // is ignored.
        return true;
    }



    @Override
    protected void executeBindings() {
        // No bindings need to run. Clearing the flags just lets hasPendingBindings report false
        // after the first pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 exists only so that hasPendingBindings() reports a pending bind after construction.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
