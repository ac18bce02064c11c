/*
 * Abstract binding base for a time setting screen. It keeps eighteen public final views: four
 * WheelPickers, five texts, radio controls, a button, a container, an icon and a divider. It also
 * holds a nested WeekRepeatBinding and a protected TimeSettingFragment that subclasses store
 * through setFragment. The constructor assigns everything in parameter order after the base
 * ViewDataBinding setup and registers the nested binding as contained, so it takes part in this
 * binding's rebinds.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ut.smarthome.v3.ui.smart.TimeSettingFragment;

/**
 * Holds the pickers, texts and radio controls of a time setting screen, plus an included title bar
 * binding.
 */
public abstract class FragmentTimeSettingBindingBase extends ViewDataBinding {
  /**
   * Each view below is assigned once in the constructor and cannot be replaced later.
   */
  public final Button confirmButton;

  public final ConstraintLayout container;

  public final RadioButton radioEnable;

  /**
   * The four WheelPicker fields come from the com.aigestudio.wheelpicker library and are stored
   * without any setup here.
   */
  public final WheelPicker hourPicker;

  public final WheelPicker minutePicker;

  public final WheelPicker secondPicker;

  public final WheelPicker periodPicker;

  public final TextView startTimeText;

  public final TextView endTimeText;

  public final TextView repeatText;

  public final TextView titleText;

  public final TextView hintText;

  public final ImageView iconView;

  public final View dividerView;

  /**
   * A separate binding object, not a View, so it must be registered as contained rather than just
   * stored.
   */
  public final WeekRepeatBinding includedBinding;

  /**
   * modeGroup and its two RadioButtons are assigned after the contained-binding registration;
   * plain field assignments do not depend on that order.
   */
  public final RadioGroup modeGroup;

  public final RadioButton modeRadioOn;

  public final RadioButton modeRadioOff;

  /**
   * Bound fragment; subclasses store it when setFragment is called.
   */
  protected TimeSettingFragment mFragment;

  /**
   * Argument order must match the subclass's call exactly, because several parameters share a
   * type, such as the four WheelPickers and five TextViews, and a swap would still compile.
   */
  protected FragmentTimeSettingBindingBase(Object bindingComponent, View root, int localFieldCount,
      Button confirmButton, ConstraintLayout container, RadioButton radioEnable,
      WheelPicker hourPicker, WheelPicker minutePicker, WheelPicker secondPicker,
      WheelPicker periodPicker, TextView startTimeText, TextView endTimeText, TextView repeatText,
      TextView titleText, TextView hintText, ImageView iconView, View dividerView,
      WeekRepeatBinding includedBinding, RadioGroup modeGroup, RadioButton modeRadioOn,
      RadioButton modeRadioOff) {
    // Base setup must run before setContainedBinding, which needs the initialised base.
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
    this.container = container;
    this.radioEnable = radioEnable;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.secondPicker = secondPicker;
    this.periodPicker = periodPicker;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.repeatText = repeatText;
    this.titleText = titleText;
    this.hintText = hintText;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.includedBinding = includedBinding;
    // Registers the included title bar so it rebinds and reports pending work along with this
    // binding; it must follow the includedBinding assignment.
    setContainedBinding(this.includedBinding);
    this.modeGroup = modeGroup;
    this.modeRadioOn = modeRadioOn;
    this.modeRadioOff = modeRadioOff;
  }

  /**
   * Subclasses store the fragment and schedule a rebind.
   */
  public abstract void setFragment(TimeSettingFragment fragment);
}
