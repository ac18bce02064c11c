/*
 * Abstract binding base for a list placed between two buttons, with one more view below. All four
 * are public final fields stored once after the base ViewDataBinding setup.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a list between a left and a right button, with a divider below.
 */
public abstract class FragmentUnionControlSettingBinding extends ViewDataBinding {

  public final Button leftButton;

  /**
   * The concrete binding passes the view mapped from the recyclerView id here.
   */
  public final RecyclerView itemList;

  public final Button rightButton;

  /**
   * Declared as a plain View; the concrete binding passes its title bar here.
   */
  public final View bottomDivider;

  /**
   * Views are stored as given, in parameter order.
   */
  protected FragmentUnionControlSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, RecyclerView itemList, Button rightButton, View bottomDivider) {
    // Views are assigned only after the base setup has run.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.itemList = itemList;
    this.rightButton = rightButton;
    this.bottomDivider = bottomDivider;
  }
}
