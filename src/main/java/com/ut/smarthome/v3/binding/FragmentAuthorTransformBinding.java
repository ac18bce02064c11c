/*
 * Abstract binding that holds one button and one RecyclerView given by a subclass constructor; it
 * has no variables and no other state.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a layout with one button above or beside a list.
 */
public abstract class FragmentAuthorTransformBinding extends ViewDataBinding {

  public final Button actionButton;

  public final RecyclerView listView;

  /**
   * Views are stored as given, in parameter order.
   */
  protected FragmentAuthorTransformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, RecyclerView listView) {
    // The local field count goes to the parent unchanged; this class adds no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.listView = listView;
  }
}
