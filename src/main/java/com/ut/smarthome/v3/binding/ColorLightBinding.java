/*
 * Abstract binding base for a color-light control. A subclass finds the views in its layout and
 * passes them in: two gradient seek bars for hue and saturation, two checkboxes each inside a
 * frame, a color panel, a title and a value text, plus a bindable Device.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.GradientColorSeekBar;

public abstract class ColorLightBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  @NonNull
  public final LinearLayout colorPanel;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final GradientColorSeekBar hueSeekBar;

  @NonNull
  public final GradientColorSeekBar saturationSeekBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * The device that the subclass's bindings read. It has no initializer, so it is null until it is
   * set.
   */
  @Bindable
  protected Device mDevice;

  /**
   * Each view is stored once in a final field. _localFieldCount goes to ViewDataBinding as the
   * number of observable slots that the subclass will register.
   */
  protected ColorLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxFirst, CheckBox checkBoxSecond, LinearLayout colorPanel,
      FrameLayout frameFirst, FrameLayout frameSecond, GradientColorSeekBar hueSeekBar,
      GradientColorSeekBar saturationSeekBar, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.colorPanel = colorPanel;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.hueSeekBar = hueSeekBar;
    this.saturationSeekBar = saturationSeekBar;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
