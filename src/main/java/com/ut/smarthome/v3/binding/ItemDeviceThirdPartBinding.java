/*
 * Declares the views shared with the device card binding: a constraint container and two texts,
 * all final and fixed by the constructor, plus a bindable device field that the concrete class
 * assigns in its own setDevice.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;

/**
 * Device header binding. It declares mDevice but no setter for it.
 */
public abstract class ItemDeviceThirdPartBinding extends ViewDataBinding {

  /**
   * The layout reads this device. It stays null unless a subclass assigns it.
   */
  @Bindable
  protected Device mDevice;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView deviceVersion;

  @NonNull
  public final TextView textView54;

  /**
   * Only the container and two text views are exposed to code.
   */
  protected ItemDeviceThirdPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, TextView deviceVersion,
      TextView textView54) {
    // The parent constructor runs first; the views are then stored in the order the subclass
    // passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout2 = constraintLayout2;
    this.deviceVersion = deviceVersion;
    this.textView54 = textView54;
  }
}
