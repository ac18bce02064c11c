/*
 * Fixes eleven view handles of the password login form, taken from constructor arguments in a
 * fixed order, and declares setLoginState as the one variable through which a concrete subclass
 * receives its LoginViewModel. The handles never change after construction; only mLoginState is
 * replaced.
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
 * Password login form bound to a LoginViewModel held in mLoginState. View fields are final and set
 * once, so callers may keep references to them.
 */
public abstract class FragmentPasswordLoginBinding extends ViewDataBinding {
    public final Button loginButton;

    public final CheckBox rememberCheck;

    public final CheckBox agreeCheck;

    public final EditText phoneInput;

    public final EditText passwordInput;

    public final ImageView eyeIcon;

    public final ImageView clearIcon;

    public final TextView forgotText;

    public final TextView privacyText;

    public final TextView registerText;

    public final TextView loginHint;

    /**
     * The binding keeps this view model referenced until another one is set.
     */
    protected LoginViewModel mLoginState;

    /**
     * Same-type runs (two check boxes, two edit texts, two images, four texts) are matched by
     * position alone, so swapping any pair compiles but wires the wrong view.
     */
    protected FragmentPasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginButton,
            CheckBox rememberCheck, CheckBox agreeCheck, EditText phoneInput, EditText passwordInput, ImageView eyeIcon,
            ImageView clearIcon, TextView forgotText, TextView privacyText, TextView registerText, TextView loginHint) {
        // _localFieldCount passes through unchanged to ViewDataBinding, which sizes its observable
        // slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.rememberCheck = rememberCheck;
        this.agreeCheck = agreeCheck;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.eyeIcon = eyeIcon;
        this.clearIcon = clearIcon;
        this.forgotText = forgotText;
        this.privacyText = privacyText;
        this.registerText = registerText;
        this.loginHint = loginHint;
    }

    /**
     * Replacing the state moves every bound expression in this layout onto the new model at the
     * next rebind.
     */
    public abstract void setLoginState(LoginViewModel loginState);
}
