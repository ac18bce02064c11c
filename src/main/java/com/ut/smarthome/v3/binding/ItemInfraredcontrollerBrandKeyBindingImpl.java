/*
 * Shows one string in the TextView of a LinearLayout row. setName, also reached through
 * setVariable with id 37, writes the string into the inherited mText, ORs bit 0x1 into mDirtyFlags
 * and schedules a rebind; invalidateAll sets 0x2 instead. executeBindings swaps the flags for zero
 * under the lock and, if either bit was set, pushes mText to the view. Several setName calls
 * before one pass therefore cost a single text write.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a single String name to the one TextView in a LinearLayout row.
 */
public class ItemInfraredcontrollerBrandKeyBindingImpl extends ItemInfraredcontrollerBrandKeyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: the mapped array holds just the root (slot 0) and the text view (slot 1).
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mRootLayout;
    private final TextView mTextView;
    private long mDirtyFlags = -1;
    public ItemInfraredcontrollerBrandKeyBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Expects bindings[0] to be the LinearLayout root and bindings[1] the TextView, matching the
     * count of 2 given to mapBindings; a layout with other view types fails the casts here.
     */
    private ItemInfraredcontrollerBrandKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTextView = (TextView) bindings[1];
        this.mTextView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true while mDirtyFlags is non-zero, for example 0x2 right after construction or 0x1
     * after setName.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind; the pending name bit is replaced because this is
                // an assignment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue)  {
        boolean variableSet = true;
        // 37 is the generated name id; notifyPropertyChanged below uses the same id.
        if (37 == variableId) {
            setName((String) variableValue);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setName(String name) {
        // The value is kept in mText, the superclass field, and not in a field called mName.
        this.mText = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so this never has a field change
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mText is read after the flags are cleared, so a setName that lands in between sets a
        // fresh bit and gets its own pass.
        String name = mText;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null name is passed straight to the adapter and clears the text.
            TextViewBindingAdapter.setText(this.mTextView, name);
        }
    }
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): null
    flag mapping end*/
}
