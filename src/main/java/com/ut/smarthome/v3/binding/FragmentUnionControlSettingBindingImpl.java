/*
 * Concrete binding with no variables for a ConstraintLayout root, four views found by id and no
 * bound expressions. Slot order differs from the parent's parameter order. leftButton receives
 * execute, itemList receives recyclerView, rightButton receives save and bottomDivider receives
 * the title bar. The constructor marks the root and calls invalidateAll. executeBindings then only
 * clears the flag, so hasPendingBindings returns false after that pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Binding with no variables for a title bar, execute and save buttons, and a RecyclerView.
 */
public class FragmentUnionControlSettingBindingImpl extends FragmentUnionControlSettingBinding {
    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 match the casts in the private constructor. The root is slot 0.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.execute, 2);
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings().
     */
    private long mDirtyFlags = -1;

    /**
     * Public entry point; the private constructor below does the actual setup.
     */
    public FragmentUnionControlSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the root plus four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero observed fields were passed to the base constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots, so no change triggers a rebind.
        return false;
    }

    // no bound expressions, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        // The whole pass is this reset; nothing reads the flags before clearing them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass.
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    private FragmentUnionControlSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is execute (slot 2), recyclerView (4), save (3), then
        // titleBar (1) as a plain View.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root, which must be a ConstraintLayout or this cast throws
        // ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
