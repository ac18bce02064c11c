/*
 * Declares the abstract binding for a host list item. It holds a constraint layout and two text
 * views supplied by the subclass, plus a bindable host model for the layout to read.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.SmartHomeHost;

/**
 * Host header binding. It mirrors ItemDeviceThirdPartBinding but shows host data.
 */
public abstract class ItemHostManageBinding extends ViewDataBinding {

  /**
   * Host read by the layout. It stays null unless a subclass assigns it.
   */
  @Bindable
  protected SmartHomeHost mHostInfo;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout22;

  @NonNull
  public final TextView hostId;

  @NonNull
  public final TextView textView542;

  /**
   * hostId is a TextView, not an identifier value.
   */
  protected ItemHostManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout22, TextView hostId,
      TextView textView542) {
    // The local field count goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout22 = constraintLayout22;
    this.hostId = hostId;
    this.textView542 = textView542;
  }
}
