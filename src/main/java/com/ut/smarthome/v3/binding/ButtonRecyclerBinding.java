/*
 * Holds references to the views of a dialog-style layout with a title, a list, a confirm button
 * and a close icon. The views are found and supplied by a concrete subclass through the
 * constructor, and the base ViewDataBinding gets the binding component, the root view and the
 * observable-field count.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {

  public final Button confirmButton;

  public final ImageView closeIcon;

  public final RecyclerView itemList;

  public final TextView titleText;

  /**
   * The views arrive already resolved, and each is stored once in a final field.
   */
  protected ButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, ImageView closeIcon, RecyclerView itemList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.itemList = itemList;
    this.titleText = titleText;
  }
}
