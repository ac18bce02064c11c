/*
 * Binds a layout that holds a TabLayout and a ViewPager2 under a root LinearLayout, with no
 * variables or observables; its one dirty bit only tracks a pending rebind, set by invalidateAll
 * and cleared by executeBindings.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ut.smarthome.v3.R;

public class TabLayoutBinding extends TabPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.vp2, 2);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public TabLayoutBinding(DataBindingComponent component, View view) {
        // Three slots: the root at 0, the tab layout at 1 and the pager at 2, matching the id
        // table.
        this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private TabLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 0 declares no observable slots, so onFieldChange never has a field to handle.
        super(component, view, 0, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Invalidating at the end of construction overwrites the -1 and leaves one pass pending
        // until executeBindings runs.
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
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
