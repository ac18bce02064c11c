/*
 * Abstract base for a binding that exposes a button, a text input and an image from one layout,
 * plus a LoginViewModel variable. A subclass fills the view fields through the constructor and
 * implements setViewModel.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Abstract binding for a login layout with one input field, one button and an image.
 */
public abstract class FragmentForgetPwdBinding extends ViewDataBinding {

  /**
   * Login view model read by the layout. It may be null before setViewModel.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  @NonNull
  public final Button button2;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView logoImage;

  /**
   * The field references are final, so rebinding a different layout requires a new binding
   * instance.
   */
  protected FragmentForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button2, EditText inputField, ImageView logoImage) {
    // _localFieldCount sizes the base class's set of observable registrations. The implementation
    // passes 1 for its single observed field.
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.inputField = inputField;
    this.logoImage = logoImage;
  }

  /**
   * Accepts null. Bound expressions then fall back to their defaults.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
