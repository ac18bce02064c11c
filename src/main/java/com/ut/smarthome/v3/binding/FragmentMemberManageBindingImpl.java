/*
 * Binds a member-list layout whose root LinearLayout holds a SwipeToLoadLayout and a RecyclerView.
 * No id table is given, so all three views are found by their binding tags. A SmartHomeInfo can
 * arrive through setVariable or setInfo; either path stores it, sets dirty bit 0x1 and asks for a
 * rebind. executeBindings then only clears the flags, so the stored info never reaches any view
 * here.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;

public class FragmentMemberManageBindingImpl extends FragmentMemberManageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * Bit 0x1 is the info variable and bit 0x2 is the full rebind; -1 marks everything pending
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentMemberManageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMemberManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SwipeToLoadLayout) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // These views were located by their binding tags, so the tags are reset once the lookup is
        // done.
        this.mboundView0.setTag(null);
        this.swipeToLoad.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 84 is accepted; any other id returns false, so the caller learns the variable
        // does not belong to this layout.
        if (84 == variableId) {
            setInfo((SmartHomeInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(SmartHomeInfo smartHomeInfo) {
        this.mSmartHomeInfo = smartHomeInfo;
        synchronized (this) {
            // The bit is ORed in rather than assigned, so a pending full rebind (0x2) is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
