/*
 * Declares the view references and the BlindDeviceDialog variable for a dialog layout. A concrete
 * subclass maps the inflated views into an array, hands them to the constructor in parameter
 * order, and implements setViewModel to store the model and schedule a rebind. The subclass's
 * executeBindings then writes these fields from the model's observables.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.common.ui.view.ArcProgress;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.BlindDeviceDialog;

/**
 * Abstract binding for a dialog with two ArcProgress views, one labelled for watering completion,
 * plus counters and state texts.
 */
public abstract class DeviceToningLightResultBinding extends ViewDataBinding {

  /**
   * Dialog object that drives the bound expressions. It may be null until setViewModel runs.
   */
  @Bindable
  protected BlindDeviceDialog viewModel;

  /**
   * First of two ArcProgress views. progressArcSecondary is the other one, so keep the two
   * apart when binding values.
   */
  @NonNull
  public final ArcProgress progressArc;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  /**
   * The subclass two-way binds this box to the view model's lightOn field and also sets its text
   * and top drawable.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final ArcProgress progressArcSecondary;

  /**
   * Passed in from an id-only slot and never written by the subclass's bindings.
   */
  @NonNull
  public final View view1;

  /**
   * Parameter order must match the order the concrete subclass passes views in. Reordering them
   * silently swaps views of the same type.
   */
  protected DeviceToningLightResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgress progressArc, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, CheckBox checkBox, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix,
      TextView textView50, TextView textView51, TextView textView52, TextView textView53,
      ArcProgress progressArcSecondary, View view1) {
    // _localFieldCount sizes the superclass's table of observed fields. The subclass passes 4, one
    // for each view model field it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressArc = progressArc;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.checkBox = checkBox;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.progressArcSecondary = progressArcSecondary;
    this.view1 = view1;
  }

  /**
   * Accepts null. Values bound from the view model stay at their layout defaults until it is set.
   */
  public abstract void setViewModel(@Nullable BlindDeviceDialog viewModel);
}
