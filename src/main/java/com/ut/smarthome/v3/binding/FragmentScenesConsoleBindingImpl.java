/*
 * Concrete binding for a screen with a single list. mapBindings fills two slots, the root
 * FrameLayout at 0 and the list at 1, and the constructor stores them, tags the root and requests
 * a pass. There are no expressions, so the pass only clears the dirty flag, and hasPendingBindings
 * turns false after it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

public class FragmentScenesConsoleBindingImpl extends FragmentScenesConsoleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_scenes_list, 1);
    }
    // views
    private final FrameLayout mRootView;

    /**
     * Two slots: the root plus the one id registered in the static block.
     */
    public FragmentScenesConsoleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentScenesConsoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout bindingclassName = (FrameLayout) bindings[0];
        this.mRootView = bindingclassName;
        bindingclassName.setTag(null);
        setRootTag(root);
        // Field initializers run right after super returns, including the all-ones mDirtyFlags
        // declared at the end of the class. So invalidateAll here overwrites that value with 0x1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
