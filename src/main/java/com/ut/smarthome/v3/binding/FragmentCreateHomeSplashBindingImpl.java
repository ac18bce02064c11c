/*
 * Builds the concrete binding for the three-button layout, which has no bound variables. The
 * static table gives each view id a slot, mapBindings fills an array of that size by walking the
 * root, and the private constructor casts the slots into the base fields. invalidateAll then sets
 * the single dirty bit, and executeBindings clears it without touching any view.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * A layout with no variables. The binding only maps the button and card views by id.
 */
public class FragmentCreateHomeSplashBindingImpl extends FragmentCreateHomeSplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's number is its slot in the mapped array and must equal the index cast for the
        // matching constructor parameter; for example, btn_create_home at slot 1 becomes
        // buttonFirst.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_create_home, 1);
        sViewsWithIds.put(R.id.btn_create_scan, 2);
        sViewsWithIds.put(R.id.btn_logout, 3);
        sViewsWithIds.put(R.id.btn_setting, 4);
    }
    // views
    @NonNull
    private final FrameLayout mRoot;
    private long mDirtyFlags = -1L;
    public FragmentCreateHomeSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is slot 0 for the root plus the four mapped ids; the count must stay one
        // above the highest slot in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCreateHomeSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1], (Button) bindings[2]
                , (CardView) bindings[3], (Button) bindings[4]);
        this.mRoot = (FrameLayout) bindings[0];
        // Only the root's tag is cleared, since the other views are found by id rather than by a
        // binding tag.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag here, and executeBindings just clears it, since nothing is
            // bound.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id even though none is stored. Callers cannot use the
        // result to detect an unknown variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
