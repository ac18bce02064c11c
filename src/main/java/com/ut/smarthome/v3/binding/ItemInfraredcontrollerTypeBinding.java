/*
 * Abstract base for a remote device type row: it only forwards construction to ViewDataBinding and
 * holds mDeviceType for a subclass to set and bind.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.RemoteDeviceType;

/**
 * Abstract binding with no view fields; the layout is driven only by the bound remote device type.
 */
public abstract class ItemInfraredcontrollerTypeBinding extends ViewDataBinding {
  protected RemoteDeviceType mDeviceType;

  protected ItemInfraredcontrollerTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
