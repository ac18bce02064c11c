/*
 * Declares a binding for a volume row with a name, a mute checkbox, a value with its unit, and
 * left and right VolumeView controls. Views are passed in by a concrete subclass. That subclass
 * also implements setVolumeItem to store a PlayerUiState in mVolumeItem and update these views
 * from it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.VolumeView;
import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

public abstract class VolumeControlBinding extends ViewDataBinding {

  /**
   * Holds the state last passed to setVolumeItem for the subclass's binding logic to read.
   */
  protected PlayerUiState mVolumeItem;

  public final TextView nameText;

  public final CheckBox muteCheckBox;

  public final TextView valueText;

  public final TextView unitText;

  public final VolumeView leftVolume;

  public final VolumeView rightVolume;

  protected VolumeControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, CheckBox muteCheckBox, TextView valueText, TextView unitText,
      VolumeView leftVolume, VolumeView rightVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.muteCheckBox = muteCheckBox;
    this.valueText = valueText;
    this.unitText = unitText;
    this.leftVolume = leftVolume;
    this.rightVolume = rightVolume;
  }

  /**
   * The subclass decides how the given state maps onto the name, mute, value and volume views.
   */
  public abstract void setVolumeItem(PlayerUiState volumeItem);
}
