/*
 * Binds one custom remote key to a row with an icon and a name: setKey stores the key, sets dirty
 * bit 0x1 and requests a rebind, and executeBindings then writes the key's name into nameText. The
 * icon view is mapped and exposed but given no value here.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;

/**
 * One key of a custom remote's key list: its icon and its name (variable 12, the key).
 */
public class CustomerControllerKeyBinding extends RemoteKeyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    // 0x1: key, 0x2: full rebind
    private long mDirtyFlags = -1;

    public CustomerControllerKeyBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the LinearLayout root, then the icon and the name text, all found by layout
        // tag because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CustomerControllerKeyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so a full invalidate rewrites the name even when no
            // key has been set.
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
        // Any other id returns false without changing state.
        if (12 == variableId) {
            setKey((CustomRemoteControlKey) variable);
            return true;
        }
        return false;
    }

    public void setKey(CustomRemoteControlKey key) {
        this.mKey = key;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and zeroed together under the lock, so a setKey that arrives during the pass
            // flags the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomRemoteControlKey key = mKey;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null key passes null text, which clears the name shown.
            TextViewBindingAdapter.setText(this.nameText, key != null ? key.getKeyName() : null);
        }
    }
}
