/*
 * Binds a layout of a frame root plus six views with ids: a category name, a floor row with its
 * name and dropdown mark, an all-on checkbox and a list. It hands those views to the superclass as
 * fields and binds no values to them. Its dirty flag therefore only records whether a bind pass is
 * still owed.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

public class FloorCategoryBinding extends SelectableItemBinding3 {

    /**
     * Included layouts
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the array needs 7 entries and the superclass arguments are read from slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_category_name, 1);
        sViewsWithIds.put(R.id.ly_floor_name, 2);
        sViewsWithIds.put(R.id.tv_floor_name, 3);
        sViewsWithIds.put(R.id.iv_dropdown_mark, 4);
        sViewsWithIds.put(R.id.sw_all_on, 5);
        sViewsWithIds.put(R.id.list_view, 6);
    }

    private final FrameLayout rootView;

    /**
     * Starts non-zero so a pass counts as pending even before the constructor's invalidateAll
     * runs.
     */
    private long dirtyFlags = -1;

    public FloorCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FloorCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[6]
                , (LinearLayout) bindings[2]
                , (CheckBox) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Ending the constructor with invalidateAll schedules exactly one bind pass for the new
        // views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
