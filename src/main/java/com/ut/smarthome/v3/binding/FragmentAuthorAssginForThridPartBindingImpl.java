/*
 * Concrete binding that maps five views from the layout, passes three to the base class and keeps
 * the root and a content frame itself. It has no variables or observables, so its only state is a
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Binding for a member list layout with no variables; it only exposes the list, the empty-state
 * view and the confirm button.
 */
public class FragmentAuthorAssginForThridPartBindingImpl extends FragmentAuthorAssginForThridPartBinding {

    /**
     * Included layouts
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 to 4; slots 0 and 1, the root and the content frame, are found without id
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.noDataLayout, 2);
        sViewsWithIds.put(R.id.rv_member_list, 3);
        sViewsWithIds.put(R.id.btn_sure, 4);
    }

    private final LinearLayout rootView;
    private final FrameLayout contentFrame;

    /**
     * Starts nonzero; the constructor's invalidateAll then sets it to 1.
     */
    private long dirtyFlags = -1;

    public FragmentAuthorAssginForThridPartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root, the content frame and the three id views at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAuthorAssginForThridPartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider parameter receives the noDataLayout view from slot 2; the button comes from
        // slot 4 and the list from slot 3.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (View) bindings[2]
                , (RecyclerView) bindings[3]
        );
        this.rootView = (LinearLayout) bindings[0];
        // Tags are cleared on the two views that are found by tag rather than by id.
        this.rootView.setTag(null);
        // The frame is kept here, not in the parent, because the parent constructor takes only
        // three views.
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings reports true until the first executeBindings.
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
        // Returns false, since no observable was registered and the super call reserved 0 slots.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set even though none is stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; only the pending flag is cleared.
            this.dirtyFlags = 0;
        }
    }
}
