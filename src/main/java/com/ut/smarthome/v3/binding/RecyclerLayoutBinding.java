package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * A layout with just a recycler view and no variables. Every rebind only clears the flags.
 */
public class RecyclerLayoutBinding extends RecyclerListBinding {
    
    private static final ViewDataBinding.f sIncludes      = null;
    private static final SparseIntArray    sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RecyclerLayoutBinding(androidx.databinding.f bindingComponent, View root) {
        // Two slots are allocated, one for the root at 0 and one for the recycler at 1.
        this(bindingComponent, root, ViewDataBinding.A(bindingComponent, root, 2, sIncludes,
                                                      sViewsWithIds));
    }
    private RecyclerLayoutBinding(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        K(root);
        x();
    }

    @Override
    public boolean L(int variableId , Object variable) {
        return true;
    }



    @Override
    protected void k() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean v() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void x() {
        synchronized (this) {
            // Bit 0x1 is the full rebind request. It exists only so that v() reports pending work.
            mDirtyFlags = 0x1L;
        }
        F();
    }

    @Override
    protected boolean B(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
