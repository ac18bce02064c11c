/*
 * Abstract base that keeps five form views in final public fields and a LoginViewModel reference
 * for a subclass's execution pass to read. The views are fixed at construction, while the model is
 * replaced only through setViewModel.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Base binding for a login form, backed by a view model.
 */
public abstract class FragmentSetPasswordBinding extends ViewDataBinding {

  /**
   * View model read by subclass bindings; set only through setViewModel.
   */
  protected LoginViewModel mViewModel;

  public final Button loginButton;

  /**
   * The check box state is not bound here, so reading or saving it is left to other code.
   */
  public final CheckBox rememberCheckBox;

  /**
   * Only one EditText is held, so this binding exposes no separate password field.
   */
  public final EditText accountEdit;

  public final TextView forgotText;

  public final TextView registerText;

  /**
   * Views are stored as given; the view model is not set here and stays null until setViewModel
   * runs.
   */
  protected FragmentSetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, CheckBox rememberCheckBox, EditText accountEdit, TextView forgotText,
      TextView registerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.rememberCheckBox = rememberCheckBox;
    this.accountEdit = accountEdit;
    this.forgotText = forgotText;
    this.registerText = registerText;
  }

  /**
   * Subclasses store the model and schedule a rebind.
   */
  public abstract void setViewModel(LoginViewModel viewModel);
}
