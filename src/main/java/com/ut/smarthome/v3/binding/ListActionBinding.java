/*
 * Abstract data-binding class pairing an action button with a RecyclerView. It keeps both views
 * and declares no bound variables.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListActionBinding extends ViewDataBinding {
  public final Button actionButton;

  public final RecyclerView listView;

  /**
   * The first three arguments go to ViewDataBinding unchanged.
   */
  protected ListActionBinding(Object bindingComponent, View root, int localFieldCount,
      Button actionButton, RecyclerView listView) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.listView = listView;
  }
}
