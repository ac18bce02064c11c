/*
 * Declares the abstract binding for a floor panel. It holds a flexbox, two linear layouts, four
 * image views and two text views, all public and final so callers reach them directly; there is no
 * model variable.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Abstract binding for a flex fan panel. The views are handed in by a subclass constructor in a
 * fixed order and are final after that.
 */
public abstract class ItemFloorInfoIncreaseBinding extends ViewDataBinding {
  public final FlexboxLayout flexLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout actionLayout;

  /**
   * The numbering of icon1 to icon4 follows the argument order only; the subclass fills them from
   * slots 9, 3, 4 and 7.
   */
  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  /**
   * label1 comes from slot 2 and label2 from slot 6 in the subclass.
   */
  public final TextView label1;

  public final TextView label2;

  /**
   * The argument order must match the subclass call; swapping two views of the same type would
   * still compile but would wire the wrong widget.
   */
  protected ItemFloorInfoIncreaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexLayout, LinearLayout contentLayout, LinearLayout actionLayout,
      ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, TextView label1,
      TextView label2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexLayout = flexLayout;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.label1 = label1;
    this.label2 = label2;
  }
}
