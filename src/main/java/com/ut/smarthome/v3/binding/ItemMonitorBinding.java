/*
 * Abstract holder for one monitor-condition row: two icons, a title, a subtitle and a value text,
 * plus the MonitorDeviceItem kept as its handler. A subclass maps the views, passes them to the
 * constructor and assigns mHandler. getHandler reads that field back.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.MonitorConditionFragment;

/**
 * Holds two icons and three texts of one monitor row.
 */
public abstract class ItemMonitorBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  /**
   * Null until a subclass assigns it.
   */
  protected MonitorConditionFragment.MonitorDeviceItem mHandler;

  /**
   * Stores the five views in the order given and does not check them for null.
   */
  protected ItemMonitorBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleText, TextView subtitleText,
      TextView valueText) {
    super(bindingComponent, root, localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  /**
   * May return null before binding.
   */
  public MonitorConditionFragment.MonitorDeviceItem getHandler() {
    return mHandler;
  }
}
