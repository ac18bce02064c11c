/*
 * Fills the root TextView of an account record row from a title string. setTitle stores the string
 * in the inherited mText, sets its dirty bit and requests a rebind; executeBindings later copies
 * mText into the view. Because the constructor calls invalidateAll, the first pass writes the text
 * even if no title was ever set, in which case it writes null.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds one String title onto the root TextView. Dirty bits: 0x1 means the title was set, 0x2
 * means a full rebind was asked for. Starting at -1 marks every bit dirty until the first pass.
 */
public class ItemAccountRecordBindingImpl extends ItemAccountRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.TextView mboundView0;

    // bit 0: title changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ItemAccountRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: index 0 is the root TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemAccountRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the title is a plain String, so there is nothing to observe and
        // onFieldChange has no work.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears the binding tag once the view is captured in the field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 start value, means the views do not yet match the
            // title.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the variable id for title; any other id is refused with false so the caller can
        // tell it was not consumed.
        if (54 == variableId) {

            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new title.
        this.mText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object that id 54 changed; this is separate from the
        // view update.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops pending bits. That costs nothing, since executeBindings redraws
            // from current fields whenever either bit is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a setter that runs after this snapshot sets its bit
        // again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the snapshot, so a title set in between is shown now and also redrawn on its
        // own pass.
        java.lang.String title = this.mText;

        // 0x3 is title-changed or full-rebind; a null title is passed through as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, title);
        }
    }
}
