/*
 * Declares the abstract holder for a form with a button, two text inputs and a container, plus a
 * protected LoginViewModel that the subclass fills through the abstract setter and reads when
 * binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a login screen with account and password inputs; the subclass binds its views
 * to the LoginViewModel set through setViewModel.
 */
public abstract class FragmentForgetPwd3Binding extends ViewDataBinding {
    public final Button loginButton;
    public final EditText accountInput;
    public final EditText passwordInput;
    public final LinearLayout container;
    /**
     * Stays null until the subclass's setViewModel stores a model.
     */
    protected com.ut.smarthome.v3.ui.login.LoginViewModel viewModel;

    /**
     * The two EditText parameters share a type, so passing them in swapped order would compile but
     * bind the wrong inputs.
     */
    protected FragmentForgetPwd3Binding(Object _bindingComponent, View _root, int _localFieldCount
            , Button loginButton
            , EditText accountInput
            , EditText passwordInput
            , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.container = container;
    }

    public abstract void setViewModel(com.ut.smarthome.v3.ui.login.LoginViewModel viewModel);
}
