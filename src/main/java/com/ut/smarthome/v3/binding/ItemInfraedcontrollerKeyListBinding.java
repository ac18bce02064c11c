/*
 * Abstract base binding for a remote-control key row: the concrete binding passes in the key-name
 * TextView from its mapped views and keeps the bound CustomRemoteControlKey in remoteKey.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;

/**
 * Base binding with a single key-name label. The CustomRemoteControlKey field has no setter at
 * this level.
 */
public abstract class ItemInfraedcontrollerKeyListBinding extends ViewDataBinding {

    protected CustomRemoteControlKey remoteKey;

    protected ItemInfraedcontrollerKeyListBinding(Object bindingComponent, View root, int localFieldCount, TextView keyName) {
        super(bindingComponent, root, localFieldCount);
        this.keyName = keyName;
    }

    public final TextView keyName;
}
