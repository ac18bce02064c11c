/*
 * Abstract base for the bottom-window binding that exposes its close icon, scroll view, title
 * layout, title text and sticky header as public final fields. Each field is assigned once in the
 * constructor from the views the subclass looked up.
 */
package com.ut.smarthome.v3.common.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutBottomWindowBindingBase extends ViewDataBinding {

  public final ImageView closeIcon;

  public final androidx.core.widget.NestedScrollView scrollView;

  public final FrameLayout titleLayout;

  public final TextView titleText;

  public final FrameLayout stickHeader;

  /**
   * The subclass must pass the views in this exact order; two FrameLayout parameters, titleLayout
   * and stickHeader, would compile if swapped.
   */
  protected LayoutBottomWindowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIcon, androidx.core.widget.NestedScrollView scrollView, FrameLayout titleLayout, TextView titleText, FrameLayout stickHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.stickHeader = stickHeader;
  }

}
