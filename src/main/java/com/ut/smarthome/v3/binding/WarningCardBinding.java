/*
 * Binds a warning card layout whose root is a CardView holding one text view, which is passed to
 * the superclass. It accepts a DeviceWarning through variable id 98, but it writes no value to any
 * view. executeBindings only resets the dirty flags, so hasPendingBindings reports true from
 * invalidateAll until the next binding pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class WarningCardBinding extends ItemErrorConsoleDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only tv_content is found by id, as slot 1 of a 2-slot array, and slot 0 holds the root
        // card.
        sViewsWithIds.put(R.id.tv_content, 1);
    }

    // views
    private final com.bigman.wmzx.customcardview.library.CardView mboundView0;

    private long mDirtyFlags = -1;

    public WarningCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WarningCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (com.bigman.wmzx.customcardview.library.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a DeviceWarning fails at the cast.
        if (98 == variableId) {
            setWarning((com.ut.smarthome.v3.base.model.DeviceWarning) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setWarning(com.ut.smarthome.v3.base.model.DeviceWarning Warning) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set here, and executeBindings clears it without reading it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
