/*
 * Binds one SmartHomeInfo to a FrameLayout row by writing its organisation name into a TextView.
 * setSmartHomeInfo, or setVariable with id 84, stores the object in the inherited info field, ORs
 * bit 0x1 into mDirtyFlags and asks for a rebind. executeBindings later takes and clears the flags
 * under the lock, rereads the name and pushes it to the view. All state changes must pass through
 * mDirtyFlags, because executeBindings writes nothing when the flags are zero.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.smarthome.v3.base.model.SmartHomeInfo;

/**
 * Shows the organisation name of a SmartHomeInfo.
 */
public class ItemIndexSmartHomeBindingImpl extends ItemIndexSmartHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout rootLayout ;
    @NonNull
    private final android.widget.TextView orgNameText ;

    public ItemIndexSmartHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the name text. Both come from tags because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 of bindings must be the FrameLayout root and slot 1 the TextView. Their tags are
     * cleared once mapping has read them, and invalidateAll then schedules the first pass.
     */
    private ItemIndexSmartHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orgNameText = (android.widget.TextView) bindings[1];
        this.orgNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "rebind all" bit. 0x1 is the info variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the -1 start value and a bit left by a setter
     * whose rebind has not run yet.
     */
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
        boolean variableSet = true;
        // 84 is the variable id for the info. Any other id returns false.
        if (84 == variableId) {
            setSmartHomeInfo((com.ut.smarthome.v3.base.model.SmartHomeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSmartHomeInfo(@Nullable SmartHomeInfo SmartHomeInfo) {
        this.info = SmartHomeInfo;
        synchronized(this) {
            // Set the bit before requesting the rebind, so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoOrgName = null;
        SmartHomeInfo info = this.info;
        // Mask 0x3 covers both bits, so a new info (0x1) or invalidateAll (0x2) each refresh the
        // name; with flags 0 the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null info leaves the name null, which clears the text.
            if (info != null) {
                infoOrgName = info.getOrgName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orgNameText, infoOrgName);
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
