/*
 * Fixes six view handles by constructor position and declares setViewModel, through which the
 * concrete binding receives the LoginViewModel it stores in mViewModel and reads when it rebinds
 * or handles input.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Base binding for a login form driven by a LoginViewModel: two buttons, a code field and the
 * account, password and send-code texts.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button registerButton;
    public final EditText accountInput;
    public final TextView privacyText;
    public final TextView backButton;
    public final TextView agreementText;
    /**
     * Null until setViewModel runs; the subclass's watchers and rebind pass check it for null
     * before reading any of its fields.
     */
    protected LoginViewModel mViewModel;

    /**
     * Three TextViews and two Buttons of the same type come in order, so the subclass must keep
     * the order of the parameters.
     */
    protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton, Button registerButton, EditText accountInput, TextView privacyText, TextView backButton, TextView agreementText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.registerButton = registerButton;
        this.accountInput = accountInput;
        this.privacyText = privacyText;
        this.backButton = backButton;
        this.agreementText = agreementText;
    }
    /**
     * The subclass marks the binding dirty here and requests a rebind, so the views change on the
     * next pass rather than at once.
     */
    public abstract void setViewModel(LoginViewModel item);
}
