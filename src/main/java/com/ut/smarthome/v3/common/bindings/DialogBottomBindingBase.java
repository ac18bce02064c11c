/*
 * Abstract base for the dialog_bottom binding that exposes the layout's container and dismiss
 * views as public final fields, set once in the constructor.
 */
package com.ut.smarthome.v3.common.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBottomBindingBase extends ViewDataBinding {

  public final FrameLayout container;

  public final ConstraintLayout dismiss;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding, then stores the
   * two views that the subclass resolved.
   */
  protected DialogBottomBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ConstraintLayout dismiss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dismiss = dismiss;
  }

}
