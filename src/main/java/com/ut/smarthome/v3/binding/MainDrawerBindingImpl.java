/*
 * Connects an inflated drawer layout to MainDrawerBinding with nothing to bind. The public
 * constructor maps four slots, and the private one passes them up in a fixed order. After that
 * only the dirty-flag cycle runs: invalidateAll sets a flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding with no variables in which the root itself is the DrawerLayout handed to the parent
 * constructor.
 */
public class MainDrawerBindingImpl extends MainDrawerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 match the casts below. Slot 0 is the root.
        sViewsWithIds.put(R.id.viewPage2, 1);
        sViewsWithIds.put(R.id.super_nar_bar, 2);
        sViewsWithIds.put(R.id.drawer_right, 3);
    }


    /**
     * All bits set, so the first hasPendingBindings() call returns true.
     */
    private long mDirtyFlags = -1;

    public MainDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the root plus three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id without binding it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered.
        return false;
    }

    // no bound expressions, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock, so a concurrent invalidateAll either lands first and is
            // cleared here or lands after and stays pending.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that executeBindings and invalidateAll write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough, because hasPendingBindings only tests for nonzero
                // and executeBindings clears the whole value.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * Argument order follows MainDrawerBinding's constructor: slot 0 is the DrawerLayout, slot 3
     * the drawer_right FrameLayout, slot 2 the BottomNavSuperBar and slot 1 the ViewPager2.
     */
    private MainDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed up as the DrawerLayout, so this class has no separate root field.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (com.ut.smarthome.v3.common.ui.view.BottomNavSuperBar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // drawerLayout is a parent field assigned by the super call above, so it is non-null here.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
