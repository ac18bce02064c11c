/*
 * Binding for the bottom-window layout, with a LinearLayout root. The constructor maps six views
 * into an array, passes five of them to the base class in its own parameter order and calls
 * invalidateAll. The layout has no variables, so setVariable stores nothing and executeBindings
 * only clears dirtyFlags.
 */
package com.ut.smarthome.v3.common.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.R;

public class LayoutBottomWindowBinding extends LayoutBottomWindowBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 1 to 5 hold the title layout, title text, close icon, sticky header and scroll view,
     * and slot 0 holds the root.
     */
    private static final SparseIntArray sparseIncludes = new SparseIntArray();
    static {
        sparseIncludes.put(R.id.title_layout, 1);
        sparseIncludes.put(R.id.tv_title, 2);
        sparseIncludes.put(R.id.iv_close, 3);
        sparseIncludes.put(R.id.vg_stick_header, 4);
        sparseIncludes.put(R.id.scroll_view, 5);
    }

    // views
    private final LinearLayout rootLayout;

    public LayoutBottomWindowBinding(DataBindingComponent bindingComponent, View root) {
        // Six array slots: the root plus the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sparseIncludes));
    }
    private LayoutBottomWindowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not slot order: slot 3, then 5, 1, 2 and
        // 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[2]
                , (FrameLayout) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the root is resolved.
        this.rootLayout.setTag(null);


        setRootTag(root);
        // runs render code with rebind if needed.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Starts at -1, so hasPendingBindings is true until the first pass.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
