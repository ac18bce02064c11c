/*
 * Declares the view handles and the two bindable variables for a device row layout that holds
 * title, detail and footer texts, a check box, a switch and a more icon. A concrete subclass
 * passes the inflated views to the constructor and implements the two setters, which feed mDevice
 * and mPresenter to the layout's expressions. The views never change after construction, while the
 * two variables can be set in any order.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.FreshAirResult;

/**
 * Abstract binding for a device list item that has a checkbox, a switch and a more button.
 */
public abstract class DeviceFreshAirResultBinding extends ViewDataBinding {

  /**
   * Device shown in the row. It may be null before the first setDevice call.
   */
  @Bindable
  protected Device mDevice;

  /**
   * Handler object that layout expressions call for clicks. It is set separately from mDevice, so
   * either one can be null while the other is set.
   */
  @Bindable
  protected FreshAirResult mPresenter;

  /**
   * Guidelines are ConstraintLayout anchors that other views in the row are placed against; they
   * draw nothing on screen.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline2;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView mMore;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwitchCompat mSwitch;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView textView103;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  /**
   * Every view is final and assigned once here, so a binding instance always refers to the views
   * of the layout it was created from.
   */
  protected DeviceFreshAirResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline guideline2,
      androidx.constraintlayout.widget.Guideline guideline3, ImageView imageView33, CheckBox checkBox,
      ImageView mMore, TextView titleText, SwitchCompat mSwitch, LinearLayout mainContainer,
      TextView textView103, TextView detailText, TextView footerText) {
    // The base ViewDataBinding must be built first; _localFieldCount tells it how many observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView33 = imageView33;
    this.checkBox = checkBox;
    this.mMore = mMore;
    this.titleText = titleText;
    this.mSwitch = mSwitch;
    this.mainContainer = mainContainer;
    this.textView103 = textView103;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  public abstract void setDevice(@Nullable Device device);

  /**
   * Accepts null. Click expressions that use the presenter do nothing until it is set.
   */
  public abstract void setPresenter(@Nullable FreshAirResult presenter);
}
