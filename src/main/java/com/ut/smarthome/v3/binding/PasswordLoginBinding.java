/*
 * Binds a LoginViewModel to a password login form with a phone input, a password input, an
 * agreement checkbox, an eye icon, a clear icon and one login button. setLoginState, onFieldChange
 * and invalidateAll only OR bits into mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits, re-reads the marked ObservableFields, and writes text, icon
 * visibility, the button's enabled state and its click listener. Three inverse listeners carry
 * user edits back into account, password and agreeProtocol, which keeps view and model linked both
 * ways.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.login.LoginViewModel;

public class PasswordLoginBinding extends FragmentPasswordLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places five id-only views at slots 7 to 11 of the array that mapBindings fills; the private
     * constructor reads them back at those indexes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_eye, 7);
        sViewsWithIds.put(R.id.tv_forget_pwd, 8);
        sViewsWithIds.put(R.id.tv_sms_login, 9);
        sViewsWithIds.put(R.id.tv_user_rule, 10);
        sViewsWithIds.put(R.id.tv_private, 11);
    }
    // views
    private final ConstraintLayout mRootView;
    /**
     * Created on first need in executeBindings and then kept; each pass re-points it at the
     * current loginState through bindViewModel.
     */
    private PasswordLoginClickListener mLoginClickListener;
    // listeners
    private InverseBindingListener mAgreeCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of : loginState.agreeProtocol
            //         is : agreeCheck.isChecked()
            boolean agreeProtocol = agreeCheck.isChecked();
            // mLoginState is read when the event fires, so a change made before a state is set, or
            // while its agreeProtocol field is null, is dropped.
            LoginViewModel loginState = mLoginState;
            if (loginState != null) {
                ObservableField<Boolean> loginStateAgreeProtocol = loginState.agreeProtocol;
                if (loginStateAgreeProtocol != null) {
                    loginStateAgreeProtocol.set(agreeProtocol);
                }
            }
        }
    };
    /**
     * Attached to phoneInput and writes loginState.account; the change returns as local field 2
     * and dirty bit 0x4.
     */
    private InverseBindingListener mPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of : loginState.account
            //         is : phoneInput.getText()
            String phoneInputGetText = TextViewBindingAdapter.getTextString(phoneInput);
            LoginViewModel loginState = mLoginState;
            if (loginState != null) {
                ObservableField<String> loginStateAccount = loginState.account;
                if (loginStateAccount != null) {
                    loginStateAccount.set(phoneInputGetText);
                }
            }
        }
    };
    /**
     * Attached to passwordInput and writes loginState.password; the change returns as local field
     * 0 and dirty bit 0x1.
     */
    private InverseBindingListener mPhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of : loginState.password
            //         is : passwordInput.getText()
            String passwordInputGetText = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel loginState = mLoginState;
            if (loginState != null) {
                ObservableField<String> loginStatePassword = loginState.password;
                if (loginStatePassword != null) {
                    loginStatePassword.set(passwordInputGetText);
                }
            }
        }
    };

    public PasswordLoginBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-slot array: slot 0 is the root ConstraintLayout, slots 1 to 6 are
        // the bound views and slots 7 to 11 are the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PasswordLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching registration ids 0 to 2.
        super(bindingComponent, root, 3
            , (Button) bindings[5]
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[6]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.loginButton.setTag(null);
        this.agreeCheck.setTag(null);
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.eyeIcon.setTag(null);
        this.clearIcon.setTag(null);
        ConstraintLayout bindingclassName = (ConstraintLayout) bindings[0];
        this.mRootView = bindingclassName;
        bindingclassName.setTag(null);

        setRootTag(root);
        // invalidateAll sets bit 0x10, which every mask in executeBindings includes, so the first
        // pass writes every view and installs the watchers. This replaces the all-ones
        // initializer, which has already run.
        invalidateAll();
    }

    /**
     * Local field 2 changed. Only fieldId 0 sets bit 0x4 and reports true; any other fieldId
     * returns false.
     */
    private boolean onChangeLoginStateAccount(ObservableField<String> loginStateAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for local field 1, setting bit 0x2.
     */
    private boolean onChangeLoginStateAgreeProtocol(ObservableField<Boolean> loginStateAgreeProtocol, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for local field 0, setting bit 0x1.
     */
    private boolean onChangeLoginStatePassword(ObservableField<String> loginStatePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeLoginStateAccount((ObservableField) object, fieldId);
            }
            return onChangeLoginStateAgreeProtocol((ObservableField) object, fieldId);
        }
        return onChangeLoginStatePassword((ObservableField) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginViewModel loginState = mLoginState;
        boolean loginButtonEnabled = false;
        ObservableField<String> loginStatePassword;
        String loginStatePasswordGet;
        int loginStatePasswordLength;
        boolean loginStatePasswordNotEmpty;
        boolean loginStateAgreeProtocolGet;
        PasswordLoginClickListener loginClickListener;
        String loginStateAccountGet;
        boolean loginStateAccountNotEmpty;
        int clearIconVisibility;
        int eyeIconVisibility;

        // With none of the five input bits set, every local keeps its default and nothing is
        // written.
        if ((dirtyFlags & 0x1fL) != 0L) {
            long passwordFlags = dirtyFlags & 0x19L;
            if (passwordFlags != 0L) {
                if (loginState != null) {
                    loginStatePassword = loginState.password;
                } else {
                    loginStatePassword = null;
                }
                // Registers slot 0 on the current state's password field, null included, so
                // onFieldChange follows that field.
                updateRegistration(0, loginStatePassword);
                if (loginStatePassword != null) {
                    loginStatePasswordGet = loginStatePassword.get();
                } else {
                    loginStatePasswordGet = null;
                }
                // A null password counts as length 0, so null and "" both hide the eye icon.
                if (loginStatePasswordGet != null) {
                    loginStatePasswordLength = loginStatePasswordGet.length();
                } else {
                    loginStatePasswordLength = 0;
                }
                loginStatePasswordNotEmpty = loginStatePasswordLength > 0;
                if (passwordFlags != 0L) {
                    if (loginStatePasswordNotEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. Password "x" gives 0 (shown), and "" gives
                // 8 (gone).
                eyeIconVisibility = loginStatePasswordNotEmpty ? 0 : 8;
            } else {
                loginStatePassword = null;
                loginStatePasswordGet = null;
                eyeIconVisibility = 0;
                loginStatePasswordLength = 0;
                loginStatePasswordNotEmpty = false;
            }

            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableField<Boolean> loginStateAgreeProtocol;
                if (loginState != null) {
                    loginStateAgreeProtocol = loginState.agreeProtocol;
                } else {
                    loginStateAgreeProtocol = null;
                }
                updateRegistration(1, loginStateAgreeProtocol);
                // safeUnbox maps a missing field or a null value to false.
                loginStateAgreeProtocolGet = ViewDataBinding.safeUnbox(loginStateAgreeProtocol != null ? loginStateAgreeProtocol.get() : null);
            } else {
                loginStateAgreeProtocolGet = false;
            }

            // With a null loginState the listener stays null and the button's click listener is
            // cleared.
            if ((dirtyFlags & 0x18L) != 0L && loginState != null) {
                PasswordLoginClickListener listener = mLoginClickListener;
                if (listener == null) {
                    listener = new PasswordLoginClickListener();
                    mLoginClickListener = listener;
                }
                loginClickListener = listener.bindViewModel(loginState);
            } else {
                loginClickListener = null;
            }

            if ((dirtyFlags & 0x1dL) != 0L) {
                ObservableField<String> loginStateAccount;
                if (loginState != null) {
                    loginStateAccount = loginState.account;
                } else {
                    loginStateAccount = null;
                }
                updateRegistration(2, loginStateAccount);
                if (loginStateAccount != null) {
                    loginStateAccountGet = loginStateAccount.get();
                } else {
                    loginStateAccountGet = null;
                }
                loginStateAccountNotEmpty = (loginStateAccountGet != null ? loginStateAccountGet.length() : 0) > 0;
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= loginStateAccountNotEmpty ? 0x40L : 0x20L;
                }
                // A non-empty account sets bit 0x400, which triggers the password re-read below;
                // an empty account sets 0x200.
                if ((dirtyFlags & 0x1dL) != 0L) {
                    if (loginStateAccountNotEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    // Account "a" gives 0 (clear icon shown), while null or "" gives 8 (gone).
                    clearIconVisibility = loginStateAccountNotEmpty ? 0 : 8;
                } else {
                    clearIconVisibility = 0;
                }
            } else {
                loginStateAccountGet = null;
                loginStateAccountNotEmpty = false;
                clearIconVisibility = 0;
            }
        } else {
            loginStatePassword = null;
            loginStatePasswordGet = null;
            loginStateAccountGet = null;
            loginStateAccountNotEmpty = false;
            clearIconVisibility = 0;
            loginStateAgreeProtocolGet = false;
            loginClickListener = null;
            loginStatePasswordLength = 0;
            loginStatePasswordNotEmpty = false;
            eyeIconVisibility = 0;
        }

        // the password is only needed for the button state once the account is not empty
        if ((dirtyFlags & 0x400L) != 0L) {
            // If loginState is null, the field fetched above is kept.
            if (loginState != null) {
                loginStatePassword = loginState.password;
            }
            updateRegistration(0, loginStatePassword);
            if (loginStatePassword != null) {
                loginStatePasswordGet = loginStatePassword.get();
            }
            // When no value was fetched, this falls back to the length computed above, which is 0
            // unless the password block ran.
            loginStatePasswordNotEmpty = (loginStatePasswordGet != null ? loginStatePasswordGet.length() : loginStatePasswordLength) > 0;
            if ((dirtyFlags & 0x19L) != 0L) {
                dirtyFlags |= !loginStatePasswordNotEmpty ? 0x80L : 0x100L;
            }
        }

        long enabledFlags = dirtyFlags & 0x1dL;
        // Enabled needs both a non-empty account and a non-empty password; the checkbox plays no
        // part. Account "a" with password "" gives false, and with "p" gives true.
        if (enabledFlags != 0L && loginStateAccountNotEmpty) {
            loginButtonEnabled = loginStatePasswordNotEmpty;
        }
        if (enabledFlags != 0L) {
            this.loginButton.setEnabled(loginButtonEnabled);
        }
        // Rewritten only on a new loginState or a full pass.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.loginButton.setOnClickListener(loginClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheck, loginStateAgreeProtocolGet);
        }
        // Watchers are attached only on a full pass; setLoginState sets 0x8, not 0x10, so they are
        // not added twice.
        if ((dirtyFlags & 0x10L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.agreeCheck, null, mAgreeCheckListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, mPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, mPhoneListener);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, loginStateAccountGet);
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        // Text and eye icon share mask 0x19, so they always change together.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, loginStatePasswordGet);
            this.eyeIcon.setVisibility(eyeIconVisibility);
        }
    }


    /**
     * Attached to loginButton; every click goes to the bound model's onLoginClick.
     */
    public static class PasswordLoginClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public PasswordLoginClickListener bindViewModel(LoginViewModel viewModel){
            this.viewModel = viewModel;
            // A null model returns null, so the result can go straight to setOnClickListener and
            // clear the listener.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // When attached by executeBindings, viewModel is the non-null loginState of that pass.
            viewModel.onLoginClick(v);
        }
    }
    // variable setter
    @Override
    public void setLoginState(LoginViewModel LoginState) {
        // The state is stored before bit 0x8 is marked, so the rebind reads the new state and
        // refreshes every view.
        mLoginState = LoginState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 48 is the same variable id that setVariable accepts.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 48 is handled; any other id returns false. A value that is not a LoginViewModel
        // makes the cast throw ClassCastException.
        if (48 == variableId) {
            setLoginState((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x10 alone selects every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flag: 0x1 password, 0x2 agreeProtocol, 0x4 account, 0x8 loginState, 0x10 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
