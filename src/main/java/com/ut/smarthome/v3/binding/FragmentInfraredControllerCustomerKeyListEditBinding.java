/*
 * Holds seven views of one layout as public final fields: a submit button, the root constraint
 * layout, two icons, a recycler view and two text views. A subclass supplies them once through the
 * constructor, after the base binding takes the component, the root and the observable-field
 * count. Nothing is bound from data.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a constrained layout holding a device list, two icons, two labels and a submit
 * button.
 */
public abstract class FragmentInfraredControllerCustomerKeyListEditBinding extends ViewDataBinding {

  public final Button submitButton;

  public final ConstraintLayout rootLayout;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final RecyclerView deviceList;

  public final TextView emptyText;

  public final TextView countText;

  /**
   * Each argument goes to the field of the same name; the order must match the layout mapping used
   * by subclasses.
   */
  protected FragmentInfraredControllerCustomerKeyListEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, ConstraintLayout rootLayout, ImageView leftIcon, ImageView rightIcon,
      RecyclerView deviceList, TextView emptyText, TextView countText) {
    // The base constructor must run first. The fields are final, so this constructor is the only
    // place they are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.deviceList = deviceList;
    this.emptyText = emptyText;
    this.countText = countText;
  }
}
