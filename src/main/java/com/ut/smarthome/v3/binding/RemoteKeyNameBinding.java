/*
 * Shows a CustomRemoteControlKey's name in a TextView inside a ConstraintLayout root. setKey, also
 * reached through setVariable with id 37, stores the key, sets dirty bit 1, notifies observers of
 * property 37 and requests a rebind; invalidateAll sets the flags to 2 instead. executeBindings
 * copies and clears the flags under the lock, then, if either bit was set, writes the key's name
 * into keyName, or null when no key is held. The private constructor takes the root from slot 0
 * and the text view from slot 1 of the two-slot array built by mapBindings.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;

public class RemoteKeyNameBinding extends ItemInfraedcontrollerKeyListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RemoteKeyNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (37 == variableId) {
            setKey((CustomRemoteControlKey) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setKey(CustomRemoteControlKey key) {
        this.remoteKey = key;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setKey arriving during the pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String keyKeyName = null;
        CustomRemoteControlKey key1 = this.remoteKey;
        // Mask 3 covers both bits: a flag value of 1 after setKey or 2 after invalidateAll gives a
        // nonzero result, so either path rewrites the text.
        if ((3 & dirtyFlags) != 0 && key1 != null) {
            keyKeyName = key1.getKeyName();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.keyName, keyKeyName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private RemoteKeyNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keyName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
