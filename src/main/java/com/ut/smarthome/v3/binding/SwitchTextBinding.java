/*
 * Abstract binding base for a row with a switch and a title text, bound to a LinkageEditViewModel
 * kept in mModel; a subclass passes in both views and fills them from the model.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;

public abstract class SwitchTextBinding extends ViewDataBinding {
  public final SwitchCompat switchButton;

  public final TextView titleText;

  /**
   * Holds the model a subclass reads when binding the switch and title.
   */
  protected LinkageEditViewModel mModel;

  protected SwitchTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
    this.titleText = titleText;
  }
}
