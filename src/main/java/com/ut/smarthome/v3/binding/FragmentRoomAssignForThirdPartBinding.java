/*
 * Holds direct references to the views of a layout with a LinearLayout root, an EditText, a
 * CardView, a TextView, an ImageView, a FlexboxLayout and a Button, so callers can reach them
 * without lookups. It binds no variables, so its only state is a dirty flag. The public
 * constructor asks ViewDataBinding.mapBindings to fill a seven-slot array, using sViewsWithIds to
 * place each view at its slot, and the private constructor hands those slots to the base class.
 * invalidateAll marks the flag and requests a rebind, and executeBindings only clears it, so
 * hasPendingBindings is true only between those two calls.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.R;

public class FragmentRoomAssignForThirdPartBinding extends FragmentRoomAssignForThirdPartBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is taken by the
     * root layout, so the slots listed here run 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_device_name, 1);
        sViewsWithIds.put(R.id.layout_floor, 2);
        sViewsWithIds.put(R.id.tv_floor_name, 3);
        sViewsWithIds.put(R.id.iv_dropdown_mark, 4);
        sViewsWithIds.put(R.id.flex_room, 5);
        sViewsWithIds.put(R.id.btn_next_step, 6);
    }

    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public FragmentRoomAssignForThirdPartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentRoomAssignForThirdPartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the slot numbers in sViewsWithIds; moving an id to another slot
        // without changing its cast here can fail with a ClassCastException at inflation.
        super(bindingComponent, root, 0, (Button) bindings[6], (EditText) bindings[1], (FlexboxLayout) bindings[5], (ImageView) bindings[4], (CardView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing anything, since this layout has no variables to
        // set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
