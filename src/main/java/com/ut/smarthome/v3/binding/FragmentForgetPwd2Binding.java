/*
 * Declares the abstract holder for a form with two buttons and one text input, plus the
 * LoginViewModel that the subclass binds to them.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Base for a login form with the login and register buttons and one input field, bound to a
 * LoginViewModel.
 */
public abstract class FragmentForgetPwd2Binding extends ViewDataBinding {
	public final Button loginButton;
	public final Button registerButton;
	public final EditText inputField;
	/**
	 * Left null until setState runs; the subclass reads it when rebinding and when the text
	 * changes.
	 */
	protected LoginViewModel state;

	/**
	 * The two Button parameters share a type, so a subclass passing them swapped would compile but
	 * wire the wrong views.
	 */
	protected FragmentForgetPwd2Binding(Object bindingComponent, View root, int localFieldCount
	  , Button loginButton
	  , Button registerButton
	  , EditText inputField
	) {
		super(bindingComponent, root, localFieldCount);
		this.loginButton = loginButton;
		this.registerButton = registerButton;
		this.inputField = inputField;
	}

	/**
	 * The subclass stores the model and requests a rebind of the form.
	 */
	public abstract void setState(LoginViewModel state);
}
