/*
 * Binds the host list layout, a swipe refresh container and a RecyclerView with no bound variables
 * or observables, so its flag only records whether a pass is pending and executeBindings just
 * clears it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ut.smarthome.v3.R;

public class HostListBinding extends FragmentSearchAndBindHostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_host_list, 2);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public HostListBinding(DataBindingComponent component, View view) {
        // mapBindings fills three slots: 0 is the root LinearLayout, and 1 and 2 are the ids
        // registered above, cast in the order the base constructor takes them.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private HostListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange always
        // returns false.
        super(component, view, 0, (SwipeRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending; the next executeBindings sets it back to
            // 0.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
