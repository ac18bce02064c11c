/*
 * Abstract base for the calendar-cell binding; it holds only the Long value that the subclass's
 * setValue writes and executeBindings reads, null until set.
 */
package com.ut.smarthome.v3.common.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDateCalenderBindingBase extends ViewDataBinding {

  protected Long value;

  protected ItemDateCalenderBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
