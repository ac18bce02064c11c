/*
 * Abstract base for the option-row binding that exposes the root FrameLayout and the divider, and
 * holds the ItemState model that the subclass reads while binding.
 */
package com.ut.smarthome.v3.common.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.model.ItemState;

public abstract class ItemBottomSheetOptionBindingBase extends ViewDataBinding {

  public final FrameLayout root;

  public final View lineDivider;

  /**
   * Written by the subclass's setViewModel and read in executeBindings; it is null until a model
   * is set.
   */
  protected ItemState viewModel;

  protected ItemBottomSheetOptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout root, View lineDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.lineDivider = lineDivider;
  }

}
