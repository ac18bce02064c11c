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
public abstract class ArcProgressBinding extends ViewDataBinding {

  /**
   * Dialog object that drives the bound expressions. It may be null until setViewModel runs.
   */
  @Bindable
  protected BlindDeviceDialog mViewModel;

  /**
   * First of two ArcProgress views. wateringCompletionProgress is the other one, so keep the two
   * apart when binding values.
   */
  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView mDeviceName;

  @NonNull
  public final TextView mDeviceRatioState;

  @NonNull
  public final TextView mDeviceState;

  @NonNull
  public final TextView mLeftTime;

  @NonNull
  public final TextView mManualNumber;

  @NonNull
  public final TextView mPeriodNumber;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final ArcProgress wateringCompletionProgress;

  @NonNull
  public final View view11;

  /**
   * Parameter order must match the order the concrete subclass passes views in. Reordering them
   * silently swaps views of the same type.
   */
  protected ArcProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgress arcProgress, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      ImageView imageView50, CheckBox mCheckBox, TextView mDeviceName, TextView mDeviceRatioState,
      TextView mDeviceState, TextView mLeftTime, TextView mManualNumber, TextView mPeriodNumber,
      TextView textView40, TextView textView41, TextView textView42, TextView textView43,
      ArcProgress wateringCompletionProgress, View view11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcProgress = arcProgress;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView50 = imageView50;
    this.mCheckBox = mCheckBox;
    this.mDeviceName = mDeviceName;
    this.mDeviceRatioState = mDeviceRatioState;
    this.mDeviceState = mDeviceState;
    this.mLeftTime = mLeftTime;
    this.mManualNumber = mManualNumber;
    this.mPeriodNumber = mPeriodNumber;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.wateringCompletionProgress = wateringCompletionProgress;
    this.view11 = view11;
  }

  /**
   * Accepts null. Values bound from the view model stay at their layout defaults until it is set.
   */
  public abstract void setViewModel(@Nullable BlindDeviceDialog viewModel);
}
