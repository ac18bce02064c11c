/*
 * Base binding that exposes five views of an editing form as public final fields, assigned once
 * from the subclass's super call and never changed afterwards.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds two buttons, two text inputs and an icon for one editing layout, all fixed at
 * construction.
 */
public abstract class FragmentModifyPhoneBinding extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final EditText editName;

  public final EditText editValue;

  public final ImageView iconView;

  protected FragmentModifyPhoneBinding(Object bindingComponent, View root, int localFieldCount,
      Button firstButton, Button secondButton, EditText editName, EditText editValue,
      ImageView iconView) {
    // Base setup runs first so the binding is usable once fields are set.
    super(bindingComponent, root, localFieldCount);
    // The two Buttons and the two EditTexts arrive in adjacent parameters, so swapping either pair
    // in the subclass would still compile but put each view in the wrong field.
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.editName = editName;
    this.editValue = editValue;
    this.iconView = iconView;
  }
}
