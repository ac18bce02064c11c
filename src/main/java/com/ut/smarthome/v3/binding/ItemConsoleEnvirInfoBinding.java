/*
 * Holds the flexbox and the empty-state text view, both final and set once, plus the device that
 * the concrete binding formats. setDevice is left abstract so each subclass decides how a new
 * device marks its views for rebinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ut.smarthome.v3.base.model.Device;

/**
 * Base binding for a device's tags laid out in a flexbox, with text for the empty case.
 */
public abstract class ItemConsoleEnvirInfoBinding extends ViewDataBinding {

  protected Device mDevice;

  public final FlexboxLayout tagLayout;

  public final TextView emptyText;

  /**
   * Views are stored as given; the device stays null until setDevice runs.
   */
  protected ItemConsoleEnvirInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout tagLayout, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagLayout = tagLayout;
    this.emptyText = emptyText;
  }

  /**
   * The shown subclass stores the device, sets its dirty bit and requests a rebind.
   */
  public abstract void setDevice(Device device);
}
