/*
 * Shows a LockGroup's name as the text of a CheckBox. setLockGroup stores the group, sets bit 0x1
 * and asks for a rebind. executeBindings reads the name under mask 0x3, which also covers the 0x2
 * set by invalidateAll, and writes it through TextViewBindingAdapter. Both views are found from
 * layout tags, so no id map is needed.
 */
package com.ut.module_lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.database.entity.LockGroup;
import com.ut.module_lock.BR;

public class LockGroupItemBindingImpl extends LockGroupItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootLayout;

    public LockGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the FrameLayout root and 1 for the CheckBox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LockGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.lockGroup returns false. A value that is not a LockGroup fails the
        // cast.
        if (BR.lockGroup == variableId) {
            setLockGroup((LockGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Not declared on the base class, so callers that hold only a LockGroupItemBinding reach it
     * through setVariable with BR.lockGroup.
     */
    public void setLockGroup(LockGroup LockGroup) {
        this.mLockGroup = LockGroup;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lockGroup);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/local variables
        java.lang.String stLockGroupName = null;
        com.ut.database.entity.LockGroup lockGroup = mLockGroup;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null group leaves stLockGroupName null, and that null is passed to setText
                // below.
                if (lockGroup != null) {
                    // read lockGroup.name
                    stLockGroupName = lockGroup.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, stLockGroupName);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
