/*
 * Abstract binding base that pairs a title TextView with a RecyclerView. A subclass passes both
 * views to the protected constructor, which forwards its first three arguments to ViewDataBinding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a title above a list.
 */
public abstract class FragmentRoomManagerBinding extends ViewDataBinding {

  public final TextView titleText;

  /**
   * Nothing here sets an adapter or layout manager on the list.
   */
  public final RecyclerView itemList;

  /**
   * Views are stored as given.
   */
  protected FragmentRoomManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.itemList = itemList;
  }
}
