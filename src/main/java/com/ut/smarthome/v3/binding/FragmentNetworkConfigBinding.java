/*
 * Keeps final handles to a button, two edit texts, a check box and a text view, assigned once from
 * constructor arguments in a fixed order. It declares no setters, so no model data reaches these
 * views through the binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables for a form with two text fields, a checkbox and a submit button.
 */
public abstract class FragmentNetworkConfigBinding extends ViewDataBinding {

  @NonNull
  public final Button button17;

  @NonNull
  public final EditText editText11;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView mTextView;

  /**
   * Code reads the edit texts directly, because nothing is bound two-way through a variable here.
   */
  protected FragmentNetworkConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button17, EditText editText11, EditText editText3, CheckBox mCheckBox,
      TextView mTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    // editText11 and editText3 are both EditText, so a caller that swaps those two arguments still
    // compiles yet reads the wrong field.
    this.button17 = button17;
    this.editText11 = editText11;
    this.editText3 = editText3;
    this.mCheckBox = mCheckBox;
    this.mTextView = mTextView;
  }
}
