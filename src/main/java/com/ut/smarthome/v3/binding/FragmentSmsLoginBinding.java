/*
 * Abstract binding for a phone-and-code login form. Nine views are stored as final fields from
 * constructor arguments, and the view model is reached only through mLoginState, which a subclass
 * fills through setLoginState. Buttons, inputs, the check box and the texts are matched by
 * parameter position, so a subclass must pass them in the declared order.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Phone and code login form bound to a LoginViewModel held in mLoginState. It has a cancel and a
 * confirm button, plus a clear icon for the phone field.
 */
public abstract class FragmentSmsLoginBinding extends ViewDataBinding {
    public final Button cancelButton;

    public final Button confirmButton;

    public final CheckBox agreeCheck;

    public final EditText phoneInput;

    public final EditText codeInput;

    public final ImageView clearIcon;

    public final TextView hintText;

    public final TextView errorText;

    public final TextView actionText;

    /**
     * The binding keeps this view model referenced until another one is set.
     */
    protected LoginViewModel mLoginState;

    protected FragmentSmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton,
            Button confirmButton, CheckBox agreeCheck, EditText phoneInput, EditText codeInput, ImageView clearIcon,
            TextView hintText, TextView errorText, TextView actionText) {
        // Every view argument is stored exactly as passed, so a null argument leaves that field
        // null for good.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.agreeCheck = agreeCheck;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.clearIcon = clearIcon;
        this.hintText = hintText;
        this.errorText = errorText;
        this.actionText = actionText;
    }

    /**
     * Replacing the state moves every bound expression onto the new model at the next rebind.
     */
    public abstract void setLoginState(LoginViewModel loginState);
}
