/*
 * Base binding that keeps seven views of an editing form as public final fields for the subclass
 * to fill. It declares no binding variable or setter, so it only gives typed access to the views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an edit form with three text inputs, two check boxes, an icon and a save
 * button.
 */
public abstract class FragmentModifyPwdBinding extends ViewDataBinding {

  public final Button saveButton;

  public final CheckBox enableCheckBox;

  public final CheckBox repeatCheckBox;

  public final EditText nameEdit;

  public final EditText timeEdit;

  public final EditText valueEdit;

  public final ImageView avatarIcon;

  /**
   * Each argument goes to the field of the same name, in parameter order.
   */
  protected FragmentModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, CheckBox enableCheckBox, CheckBox repeatCheckBox, EditText nameEdit,
      EditText timeEdit, EditText valueEdit, ImageView avatarIcon) {
    // The two CheckBoxes, like the three EditTexts, are told apart only by position, so the
    // subclass's argument order decides which view each field holds.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.enableCheckBox = enableCheckBox;
    this.repeatCheckBox = repeatCheckBox;
    this.nameEdit = nameEdit;
    this.timeEdit = timeEdit;
    this.valueEdit = valueEdit;
    this.avatarIcon = avatarIcon;
  }
}
