/*
 * Abstract binding base for a remote-control key item, holding its icon and name views and the
 * CustomRemoteControlKey in mKey; a subclass supplies the views and performs the binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.CustomRemoteControlKey;

public abstract class RemoteKeyBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView nameText;

  /**
   * Holds the key a subclass binds into iconView and nameText.
   */
  protected CustomRemoteControlKey mKey;

  protected RemoteKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
  }
}
