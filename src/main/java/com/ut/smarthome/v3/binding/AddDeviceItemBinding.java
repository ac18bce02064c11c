/*
 * Abstract data-binding class for one device list item: the constructor hands the root view to
 * ViewDataBinding and keeps the checkbox, icon and two text views as final fields. It also holds a
 * selectable-device value that callers read through getCallback.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.AddDeviceFragment;

public abstract class AddDeviceItemBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView descText;

  /**
   * No code here assigns this field. It is protected so a subclass can set it, and until one does,
   * getCallback returns null.
   */
  protected AddDeviceFragment.SelectableDevice mCallback;

  protected AddDeviceItemBinding(Object bindingComponent, View root, int localFieldCount,
      CheckBox checkBox, ImageView iconView, TextView titleText, TextView descText) {
    super(bindingComponent, root, localFieldCount);
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.titleText = titleText;
    this.descText = descText;
  }

  public AddDeviceFragment.SelectableDevice getCallback() {
    return mCallback;
  }
}
