/*
 * Binds a LoginViewModel to a login form with a phone input, a code input, an agreement checkbox,
 * a clear icon and two buttons. Changes arrive three ways: setLoginState, onFieldChange when one
 * of three observed ObservableFields fires, and invalidateAll. Each of these only ORs bits into
 * mDirtyFlags and asks for a rebind. executeBindings later snapshots and clears those bits,
 * re-reads only the fields whose bits are set, and pushes text, visibility, enabled state and
 * click listeners to the views. The three inverse listeners copy what the user types or checks
 * back into the same fields, which keeps view and model linked both ways.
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

public class OtherWayLoginBinding extends FragmentSmsLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids that carry no binding expressions to slots 7, 8 and 9 of the array that
     * mapBindings fills; the private constructor reads them back from those indexes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_other_way_for_login, 7);
        sViewsWithIds.put(R.id.tv_user_rule, 8);
        sViewsWithIds.put(R.id.tv_private, 9);
    }
    // views
    private final ConstraintLayout mRootView;
    /**
     * Created on first need in executeBindings and then kept; later passes only re-point it at the
     * current loginState through bindViewModel.
     */
    private OtherWayClickListener mOtherWayClickListener;
    private SmsLoginClickListener mSmsLoginClickListener;
    // listeners
    private InverseBindingListener mEyeCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of : loginState.agreeProtocol
            //         is : agreeCheck.isChecked()
            boolean agreeProtocol = agreeCheck.isChecked();
            // mLoginState is read when the event fires, so a check made before any state is set,
            // or while the state's agreeProtocol field is null, is dropped.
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
     * Attached to phoneInput during a full pass; it copies the text into loginState.account, which
     * comes back through local field 2 as dirty bit 0x4.
     */
    private InverseBindingListener mAccountListener = new InverseBindingListener() {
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
     * Attached to codeInput and writes loginState.verifyCode; the change returns as local field 0
     * and dirty bit 0x1.
     */
    private InverseBindingListener mPhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of : loginState.verifyCode
            //         is : codeInput.getText()
            String codeInputGetText = TextViewBindingAdapter.getTextString(codeInput);
            LoginViewModel loginState = mLoginState;
            if (loginState != null) {
                ObservableField<String> loginStateVerifyCode = loginState.verifyCode;
                if (loginStateVerifyCode != null) {
                    loginStateVerifyCode.set(codeInputGetText);
                }
            }
        }
    };

    public OtherWayLoginBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-slot array: slot 0 is the root ConstraintLayout, slots 1 to 6 are
        // the bound views and slots 7 to 9 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OtherWayLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching registration ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (CheckBox) bindings[6]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.agreeCheck.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.clearIcon.setTag(null);
        ConstraintLayout bindingclassName = (ConstraintLayout) bindings[0];
        this.mRootView = bindingclassName;
        bindingclassName.setTag(null);
        // invalidateAll sets bit 0x10, which every mask in executeBindings includes, so the first
        // pass writes every view and installs the inverse listeners. Field initializers have
        // already run by this point, so this replaces the all-ones initial value of mDirtyFlags.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local field 2 changed. Only fieldId 0 sets bit 0x4 and reports true; any other fieldId
     * returns false and leaves the flags untouched.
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
     * Same rule as above for local field 1, setting bit 0x2.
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
    private boolean onChangeLoginStateVerifyCode(ObservableField<String> loginStateVerifyCode, int fieldId) {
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
        return onChangeLoginStateVerifyCode((ObservableField) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set elsewhere during this pass stay in
        // mDirtyFlags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginViewModel loginState = mLoginState;
        boolean confirmButtonEnabled = false;
        ObservableField<String> loginStateVerifyCode;
        String loginStateVerifyCodeGet;
        boolean loginStateAgreeProtocolGet;
        OtherWayClickListener loginClickListener;
        SmsLoginClickListener confirmClickListener;
        String loginStateAccountGet;
        boolean loginStateAccountNotEmpty;
        int clearIconVisibility;

        // 0x1f covers all five input bits. With none of them set, every local keeps its default
        // and no view is written.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                if (loginState != null) {
                    loginStateVerifyCode = loginState.verifyCode;
                } else {
                    loginStateVerifyCode = null;
                }
                // Registers slot 0 on whatever verifyCode field the current loginState holds, null
                // included, so onFieldChange follows the current state's field.
                updateRegistration(0, loginStateVerifyCode);
                if (loginStateVerifyCode != null) {
                    loginStateVerifyCodeGet = loginStateVerifyCode.get();
                } else {
                    loginStateVerifyCodeGet = null;
                }
            } else {
                loginStateVerifyCode = null;
                loginStateVerifyCodeGet = null;
            }

            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableField<Boolean> loginStateAgreeProtocol;
                if (loginState != null) {
                    loginStateAgreeProtocol = loginState.agreeProtocol;
                } else {
                    loginStateAgreeProtocol = null;
                }
                updateRegistration(1, loginStateAgreeProtocol);
                // safeUnbox turns a missing field or a null value into false, so the checkbox then
                // shows unchecked.
                loginStateAgreeProtocolGet = ViewDataBinding.safeUnbox(loginStateAgreeProtocol != null ? loginStateAgreeProtocol.get() : null);
            } else {
                loginStateAgreeProtocolGet = false;
            }

            // Listeners are bound only for a non-null loginState; otherwise both stay null and the
            // buttons' click listeners are cleared.
            if ((dirtyFlags & 0x18L) != 0L && loginState != null) {
                OtherWayClickListener otherWayListener = mOtherWayClickListener;
                if (otherWayListener == null) {
                    otherWayListener = new OtherWayClickListener();
                    mOtherWayClickListener = otherWayListener;
                }
                loginClickListener = otherWayListener.bindViewModel(loginState);
                SmsLoginClickListener smsLoginListener = mSmsLoginClickListener;
                if (smsLoginListener == null) {
                    smsLoginListener = new SmsLoginClickListener();
                    mSmsLoginClickListener = smsLoginListener;
                }
                confirmClickListener = smsLoginListener.bindViewModel(loginState);
            } else {
                confirmClickListener = null;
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
                // A null account counts as length 0, so both null and "" give false.
                loginStateAccountNotEmpty = (loginStateAccountGet != null ? loginStateAccountGet.length() : 0) > 0;
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= loginStateAccountNotEmpty ? 0x40L : 0x20L;
                }
                // A non-empty account sets bit 0x100, which makes the block below read verifyCode
                // for the enabled state; an empty account sets 0x80 instead.
                if ((dirtyFlags & 0x1dL) != 0L) {
                    if (loginStateAccountNotEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    // 0 and 8 are View.VISIBLE and View.GONE. An account of "abc" gives 0 (shown),
                    // while null or "" gives 8 (gone).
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
            loginStateVerifyCode = null;
            loginStateVerifyCodeGet = null;
            loginStateAccountGet = null;
            loginStateAgreeProtocolGet = false;
            confirmClickListener = null;
            loginStateAccountNotEmpty = false;
            loginClickListener = null;
            clearIconVisibility = 0;
        }

        // the verify code is only needed for the button state once the account is not empty
        boolean loginStateVerifyCodeNotEmpty;
        // Bit 0x100 can only have been set in this pass by a non-empty account. If loginState is
        // null, the field and value fetched above are kept.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (loginState != null) {
                loginStateVerifyCode = loginState.verifyCode;
            }
            updateRegistration(0, loginStateVerifyCode);
            if (loginStateVerifyCode != null) {
                loginStateVerifyCodeGet = loginStateVerifyCode.get();
            }
            loginStateVerifyCodeNotEmpty = (loginStateVerifyCodeGet != null ? loginStateVerifyCodeGet.length() : 0) > 0;
        } else {
            loginStateVerifyCodeNotEmpty = false;
        }

        long enabledFlags = dirtyFlags & 0x1dL;
        // Enabled needs both a non-empty account and a non-empty code; the checkbox plays no part.
        // Account "a" with code "" gives false, and with code "1" gives true. An empty account
        // leaves it false.
        if (enabledFlags != 0L && loginStateAccountNotEmpty) {
            confirmButtonEnabled = loginStateVerifyCodeNotEmpty;
        }
        // Rewritten only on a new loginState or a full pass, because the listeners depend on
        // nothing else.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.cancelButton.setOnClickListener(loginClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
        }
        if (enabledFlags != 0L) {
            this.confirmButton.setEnabled(confirmButtonEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheck, loginStateAgreeProtocolGet);
        }
        // The watchers are attached only on a full pass (bit 0x10), which the constructor's
        // invalidateAll provides. setLoginState sets 0x8, not 0x10, so they are not re-added then.
        if ((dirtyFlags & 0x10L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.agreeCheck, null, mEyeCheckedListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, mAccountListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, mPhoneListener);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, loginStateAccountGet);
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        // Runs on a verifyCode change, a new loginState or a full pass, never on an account-only
        // change.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.codeInput, loginStateVerifyCodeGet);
        }
    }


    /**
     * Attached to cancelButton; every click goes to the bound model's onSendVerifyCodeClick.
     */
    public static class OtherWayClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public OtherWayClickListener bindViewModel(LoginViewModel viewModel){
            this.viewModel = viewModel;
            // Returns null for a null model, so the result can go straight to setOnClickListener
            // and clear the listener.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // When attached by executeBindings, viewModel is the non-null loginState of that pass.
            viewModel.onSendVerifyCodeClick(v);
        }
    }

    /**
     * Attached to confirmButton; every click goes to the bound model's onLoginByCodeClick.
     */
    public static class SmsLoginClickListener implements View.OnClickListener {
        private LoginViewModel viewModel;

        public SmsLoginClickListener bindViewModel(LoginViewModel viewModel){
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            viewModel.onLoginByCodeClick(v);
        }
    }
    // variable setter
    @Override
    public void setLoginState(LoginViewModel LoginState) {
        // The state is stored before bit 0x8 is marked, so the rebind reads the new state. Since
        // 0x8 is in every mask except the watcher check, all views refresh.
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
        // Only id 48 is handled; any other id returns false and changes nothing. A value that is
        // not a LoginViewModel makes the cast throw ClassCastException.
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
            // True from any change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x10 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flag: 0x1 verifyCode, 0x2 agreeProtocol, 0x4 account, 0x8 loginState, 0x10 all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
