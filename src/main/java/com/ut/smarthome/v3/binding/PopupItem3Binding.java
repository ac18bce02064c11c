/*
 * Abstract base that stores a plain view and a text view, and keeps the bound PopupItem in mModel
 * while a subclass handles binding that item.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.PopupHelper.PopupItem;

/**
 * Abstract binding pairing a view and a text view with a filter item model.
 */
public abstract class PopupItem3Binding extends ViewDataBinding {
  public final View view;

  public final TextView textView;

  protected PopupItem mModel;

  /**
   * Stores the two views in argument order; nothing here assigns mModel.
   */
  protected PopupItem3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View view, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
    this.textView = textView;
  }
}
