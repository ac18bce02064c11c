/*
 * Abstract binding base that exposes one TextView and a bindable RemoteDevice. The subclass
 * supplies the root view, its observable slot count and that text view.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.RemoteDevice;

public abstract class RemoteDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected RemoteDevice mRemoteDevice;

  protected RemoteDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
