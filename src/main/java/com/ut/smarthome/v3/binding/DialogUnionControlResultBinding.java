/*
 * Holds the two text views of the control-result dialog as final fields.
 * DialogUnionControlResultBindingImpl supplies the addDevice view as primaryText and the addScene
 * view as secondaryText.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with two text views.
 */
public abstract class DialogUnionControlResultBinding extends ViewDataBinding {

  public final TextView primaryText;

  public final TextView secondaryText;

  /**
   * Both views are stored as given, with no checks.
   */
  protected DialogUnionControlResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
