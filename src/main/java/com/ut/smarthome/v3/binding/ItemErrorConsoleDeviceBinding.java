/*
 * Holds the single text view of an error console row, assigned once in the constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class with one text view and no bindable variable, so nothing here ever schedules a
 * rebind by itself.
 */
public abstract class ItemErrorConsoleDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * The subclass passes the view and its observed-field count, and the count goes straight to the
   * base class.
   */
  protected ItemErrorConsoleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
