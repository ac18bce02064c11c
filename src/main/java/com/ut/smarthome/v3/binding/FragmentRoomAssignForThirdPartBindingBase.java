/*
 * Abstract data-binding base that exposes six views of one layout as public final fields. A
 * subclass passes the views it has found to the protected constructor, which hands the binding
 * component, root and local field count to ViewDataBinding and then stores each view once.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds an input, an action button and a flexbox of tags inside a card, fixed at construction.
 */
public abstract class FragmentRoomAssignForThirdPartBindingBase extends ViewDataBinding {
  public final Button actionButton;

  public final EditText inputEdit;

  public final FlexboxLayout tagLayout;

  public final ImageView imageView;

  public final CardView cardView;

  public final TextView titleText;

  protected FragmentRoomAssignForThirdPartBindingBase(Object bindingComponent, View root, int localFieldCount,
      Button actionButton, EditText inputEdit, FlexboxLayout tagLayout, ImageView imageView,
      CardView cardView, TextView titleText) {
    // Base setup runs before the view fields are stored.
    super(bindingComponent, root, localFieldCount);
    // Each argument is stored unchanged with no null check, so a view absent from the layout shows
    // up later as a null field rather than failing here.
    this.actionButton = actionButton;
    this.inputEdit = inputEdit;
    this.tagLayout = tagLayout;
    this.imageView = imageView;
    this.cardView = cardView;
    this.titleText = titleText;
  }
}
