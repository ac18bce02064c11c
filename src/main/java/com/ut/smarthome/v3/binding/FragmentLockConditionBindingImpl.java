/*
 * Maps four ids to slots 1 to 4 and the ConstraintLayout root to slot 0. It then passes slots 3,
 * 4, 2 and 1 to the base class as list, button, top view and bottom view. A single dirty flag
 * under the instance lock tracks whether a pass is pending: invalidateAll sets it and
 * executeBindings clears it. The binding has no variables and no observables.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Binding for a spinner list layout with no variables; it exposes the title bar, spinner, list and
 * save button.
 */
public class FragmentLockConditionBindingImpl extends FragmentLockConditionBinding {

    /**
     * Included layouts
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created at class load, filled by the static block below and shared by every instance.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.spinnerView, 2);
        sViewsWithIds.put(R.id.recyclerView2, 3);
        sViewsWithIds.put(R.id.save, 4);
    }

    private final ConstraintLayout rootView;

    /**
     * -1 has every bit set, so a pass is pending from construction.
     */
    private long dirtyFlags = -1;

    public FragmentLockConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 and the four id views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLockConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order; the parent constructor defines the sequence.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (Button) bindings[4]
                , (View) bindings[2]
                , (View) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // The root's tag is cleared; setRootTag then attaches this binding to root.
        this.rootView.setTag(null);
        setRootTag(root);
        // Called last so the first pass is requested only after every field is set.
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
        // This class does not override requestRebind, so the super call reaches the same method a
        // plain call would.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field count of 0 was passed, so no observable is registered and every change is
        // ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any variable id while storing nothing.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to run, so the bind just clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
}
