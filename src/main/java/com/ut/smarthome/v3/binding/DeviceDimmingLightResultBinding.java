/*
 * Holds the views and the selected DimmingLightResult for a dimming result layout, so callers get
 * typed access to the arc, the power check box and four labels. The subclass fills the views from
 * mSelectedItem and writes check box changes back into it.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.DimmingLightResult;

/**
 * Abstract base for a layout with an arc progress view, a power checkbox and four edge labels.
 */
public abstract class DeviceDimmingLightResultBinding extends ViewDataBinding {
  public final ArcProgress arcProgress;

  /**
   * Its checked state is bound both ways: the subclass sets it from powerOn and copies user clicks
   * back into powerOn.
   */
  public final CheckBox powerCheckBox;

  public final TextView topText;

  public final TextView bottomText;

  public final TextView leftText;

  public final TextView rightText;

  /**
   * Last value passed to setSelectedItem, held for subclass bindings.
   */
  protected DimmingLightResult mSelectedItem;

  protected DeviceDimmingLightResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgress arcProgress, CheckBox powerCheckBox, TextView topText, TextView bottomText,
      TextView leftText, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcProgress = arcProgress;
    this.powerCheckBox = powerCheckBox;
    this.topText = topText;
    this.bottomText = bottomText;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  /**
   * Implemented by the generated subclass, which stores the item and schedules a rebind.
   */
  public abstract void setSelectedItem(DimmingLightResult selectedItem);
}
