/*
 * Abstract holder for an image view and a RecyclerView that its subclass takes from the inflated
 * layout; it declares no variables.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for an avatar icon above a list.
 */
public abstract class LayoutSdCardCalendarPickerBinding extends ViewDataBinding {

  public final ImageView avatarIcon;

  public final RecyclerView itemList;

  /**
   * Both fields are final, so the views must be passed in here.
   */
  protected LayoutSdCardCalendarPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIcon, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIcon = avatarIcon;
    this.itemList = itemList;
  }
}
