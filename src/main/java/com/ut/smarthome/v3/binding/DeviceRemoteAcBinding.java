/*
 * Declares the view fields and the two inputs of an air-conditioner binding. A subclass maps the
 * inflated layout to the constructor arguments, and each view is stored once in the final field of
 * the same name. A Device and an AirConditionDevIds table then arrive through setDevice and
 * setDevIds. They are kept in the protected fields, and the subclass reads them in its later
 * rebind pass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.AirConditionDevIds;
import com.ut.smarthome.v3.common.ui.view.ArcProgress;

/**
 * Base binding for an air-conditioner layout; each public final field holds one view from the
 * inflated layout and never changes after construction.
 */
public abstract class DeviceRemoteAcBinding extends ViewDataBinding {

  /**
   * Bound device; set only through the subclass implementation of setDevice.
   */
  protected Device mDevice;

  /**
   * Id lookup for the air-conditioner status fields; set through setDevIds.
   */
  protected AirConditionDevIds mDevIds;

  /**
   * Receives the raw target temperature as its progress in the subclass, and is disabled while the
   * device is offline.
   */
  public final ArcProgress arcProgress;

  /**
   * In the subclass this box is checked and shown according to the auto mode, not the switch
   * state.
   */
  public final CheckBox powerCheckBox;

  public final CheckBox coolCheckBox;

  public final CheckBox heatCheckBox;

  public final CheckBox fanCheckBox;

  public final CheckBox sleepCheckBox;

  public final ImageView modeIcon;

  public final ImageView windIcon;

  public final ImageView tempIcon;

  public final FrameLayout coolLayout;

  public final FrameLayout heatLayout;

  public final ImageView timerIcon;

  public final LinearLayout controlLayout;

  /**
   * In the subclass its color and alpha follow sweep support in the id table, not the device.
   */
  public final TextView temperatureText;

  public final TextView modeText;

  public final TextView windText;

  public final TextView statusText;

  public final View topDivider;

  /**
   * Its visibility follows sweep support in the subclass: visible when supported, gone otherwise.
   */
  public final View middleDivider;

  public final View bottomDivider;

  public final View sideDivider;

  /**
   * The view arguments must arrive in this exact order, since each is stored in the field of the
   * same name with no checks.
   */
  protected DeviceRemoteAcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgress arcProgress, CheckBox powerCheckBox, CheckBox coolCheckBox,
      CheckBox heatCheckBox, CheckBox fanCheckBox, CheckBox sleepCheckBox, ImageView modeIcon,
      ImageView windIcon, ImageView tempIcon, FrameLayout coolLayout, FrameLayout heatLayout,
      ImageView timerIcon, LinearLayout controlLayout, TextView temperatureText,
      TextView modeText, TextView windText, TextView statusText, View topDivider,
      View middleDivider, View bottomDivider, View sideDivider) {
    // The superclass needs the binding component, the root view and the count of observed local
    // fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // No argument is checked for null here; whatever the subclass passes is stored as is.
    this.arcProgress = arcProgress;
    this.powerCheckBox = powerCheckBox;
    this.coolCheckBox = coolCheckBox;
    this.heatCheckBox = heatCheckBox;
    this.fanCheckBox = fanCheckBox;
    this.sleepCheckBox = sleepCheckBox;
    this.modeIcon = modeIcon;
    this.windIcon = windIcon;
    this.tempIcon = tempIcon;
    this.coolLayout = coolLayout;
    this.heatLayout = heatLayout;
    this.timerIcon = timerIcon;
    this.controlLayout = controlLayout;
    this.temperatureText = temperatureText;
    this.modeText = modeText;
    this.windText = windText;
    this.statusText = statusText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.sideDivider = sideDivider;
  }

  /**
   * Subclasses store the device and schedule a rebind; the views update later, not during this
   * call.
   */
  public abstract void setDevice(Device device);

  /**
   * Subclasses store the table that says which status ids hold the switch, temperature and mode
   * values. Like setDevice, it only schedules a rebind.
   */
  public abstract void setDevIds(AirConditionDevIds devIds);
}
