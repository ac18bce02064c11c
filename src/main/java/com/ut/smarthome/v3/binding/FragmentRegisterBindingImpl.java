/*
 * Connects a LoginViewModel's five observable fields to the register form in both directions.
 * setViewModel and the onFieldChange handlers only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, re-reads the dirty fields and re-registers them
 * under local ids 0 to 4, swaps the icons and texts, and works out whether the register button is
 * enabled. The five InverseBindingListener fields run the other way, copying view text or check
 * state into the fields of whatever model mViewModel holds at that moment. Click listeners are
 * created lazily, bound to the model and attached to the two buttons.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Binds LoginViewModel's register fields to this form. Dirty bits 0x1 to 0x10 track
 * registerAccount, isCodeLogin, inviteCode, registerPassword and confirmPassword (local ids 0 to
 * 4). 0x20 means the view model was replaced and 0x40 means a full invalidate. Higher bits only
 * record branch results inside one executeBindings pass.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding  {

    // Views
    private final android.widget.LinearLayout mRoot;
    /**
     * The check box at slot 10, bound both ways to isCodeLogin through mRememberWatcher and
     * setChecked.
     */
    private final android.widget.CheckBox mRememberBox;
    /**
     * Created lazily in executeBindings and reused across passes; bind points it at the current
     * view model.
     */
    private FragmentRegisterBindingImpl.RegisterClickListener mRegisterClickListener;
    private FragmentRegisterBindingImpl.LoginClickListener mLoginClickListener;
    /**
     * Starts as all ones so a pass is pending even before the constructor's invalidateAll narrows
     * it to 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * No included layouts, so mapBindings only walks this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // These views have ids but no expressions, so they take the slots after the bound views.
        // That is why mapBindings is given 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_rule, 12);
        sViewsWithIds.put(R.id.tv_private, 13);
        sViewsWithIds.put(R.id.tv_sign_in, 14);
    }

    public FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: 0 is the root, 1 to 11 are views with binding expressions, and 12 to 14
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding can register, matching local ids 0 to
        // 4.
        super(bindingComponent,
            root,
            5,
            (android.widget.Button) bindings[5],
            (android.widget.Button) bindings[11],
            (android.widget.EditText) bindings[2],
            (android.widget.TextView) bindings[13],
            (android.widget.TextView) bindings[14],
            (android.widget.TextView) bindings[12]);

        // Tags are cleared once the views are mapped so they are not mistaken for binding tags
        // again.
        this.primaryButton.setTag(null);
        this.registerButton.setTag(null);
        this.accountInput.setTag(null);
        // Slots 2, 5 and 11 went to the base fields above; these private views take the remaining
        // bound slots from 0 to 10.
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mPhoneIcon = (android.widget.ImageView) bindings[1];
        this.mPhoneIcon.setTag(null);
        this.mRememberBox = (android.widget.CheckBox) bindings[10];
        this.mRememberBox.setTag(null);
        this.mVerifyIcon = (android.widget.ImageView) bindings[3];
        this.mVerifyIcon.setTag(null);
        this.mPasswordInput = (android.widget.EditText) bindings[4];
        this.mPasswordInput.setTag(null);
        this.mPasswordLockIcon = (android.widget.ImageView) bindings[6];
        this.mPasswordLockIcon.setTag(null);
        this.mCodeInput = (android.widget.EditText) bindings[7];
        this.mCodeInput.setTag(null);
        this.mConfirmLockIcon = (android.widget.ImageView) bindings[8];
        this.mConfirmLockIcon.setTag(null);
        this.mConfirmInput = (android.widget.EditText) bindings[9];
        this.mConfirmInput.setTag(null);
        // Links the root to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first pass, which runs with 0x40, so every view is written and the
        // watchers are attached.
        invalidateAll();
    }


    /**
     * Declared after the constructor but assigned in it; Java lets a constructor set a final field
     * wherever the field is declared.
     */
    private final android.widget.ImageView mPhoneIcon;
    private final android.widget.ImageView mVerifyIcon;
    private final android.widget.EditText mPasswordInput;
    private final android.widget.ImageView mPasswordLockIcon;
    private final android.widget.EditText mCodeInput;
    private final android.widget.ImageView mConfirmLockIcon;
    private final android.widget.EditText mConfirmInput;
    /**
     * Copies the account box text into registerAccount. If the view model or the field is null,
     * the edit is dropped.
     */
    private InverseBindingListener mAccountWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads the box's text at the moment of the change, not a value cached at bind time.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(FragmentRegisterBindingImpl.this.accountInput);
            com.ut.smarthome.v3.ui.login.LoginViewModel viewModelObj = FragmentRegisterBindingImpl.this.mViewModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelRegisterAccount = null;
            if (viewModelObj != null) {

                viewModelRegisterAccount = viewModelObj.registerAccount;

                if (viewModelRegisterAccount != null) {

                    viewModelRegisterAccount.set(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Writes the check box state into isCodeLogin, which in turn feeds setChecked and the register
     * button's enabled state.
     */
    private InverseBindingListener mRememberWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Autoboxes the current checked state, so the value passed to set is never null.
            java.lang.Boolean callbackArg0 = mRememberBox.isChecked();
            com.ut.smarthome.v3.ui.login.LoginViewModel viewModelObj = FragmentRegisterBindingImpl.this.mViewModel;
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCodeLogin = null;
            if (viewModelObj != null) {

                viewModelIsCodeLogin = viewModelObj.isCodeLogin;

                if (viewModelIsCodeLogin != null) {

                    viewModelIsCodeLogin.set(((java.lang.Boolean) callbackArg0));
                }
            }
        }
    };
    /**
     * Text typed in mPasswordInput goes into inviteCode. This is the same field that
     * executeBindings writes back into mPasswordInput.
     */
    private InverseBindingListener mConfirmWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // The text comes from mPasswordInput, not from the account box.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(FragmentRegisterBindingImpl.this.mPasswordInput);
            com.ut.smarthome.v3.ui.login.LoginViewModel viewModelObj = FragmentRegisterBindingImpl.this.mViewModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelInviteCode = null;
            if (viewModelObj != null) {

                viewModelInviteCode = viewModelObj.inviteCode;

                if (viewModelInviteCode != null) {

                    viewModelInviteCode.set(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Text typed in mCodeInput goes into registerPassword, the field executeBindings shows in
     * mCodeInput.
     */
    private InverseBindingListener mPasswordWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // mCodeInput's text is what goes into registerPassword.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(FragmentRegisterBindingImpl.this.mCodeInput);
            com.ut.smarthome.v3.ui.login.LoginViewModel viewModelObj = FragmentRegisterBindingImpl.this.mViewModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelRegisterPassword = null;
            if (viewModelObj != null) {

                viewModelRegisterPassword = viewModelObj.registerPassword;

                if (viewModelRegisterPassword != null) {

                    viewModelRegisterPassword.set(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Text typed in mConfirmInput goes into confirmPassword.
     */
    private InverseBindingListener mCodeWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads mConfirmInput, whose text executeBindings fills from confirmPassword.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(mConfirmInput);
            com.ut.smarthome.v3.ui.login.LoginViewModel viewModelObj = FragmentRegisterBindingImpl.this.mViewModel;
            androidx.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
            if (viewModelObj != null) {

                viewModelConfirmPassword = viewModelObj.confirmPassword;

                if (viewModelConfirmPassword != null) {

                    viewModelConfirmPassword.set(((java.lang.String) callbackArg0));
                }
            }
        }
    };


    /**
     * True while any of the bits 0x1 to 0x40 is pending, or before the constructor narrows the
     * initial all-ones value; branch bits never reach mDirtyFlags, because they are set only on
     * the local copy.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is needed, because every mask tested in executeBindings includes 0x40, so
            // everything rebinds. The text watchers are attached only on this bit.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives during the pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works against one model; a setViewModel call during the
        // pass sets 0x20 and leads to another pass.
        com.ut.smarthome.v3.ui.login.LoginViewModel viewModel = this.mViewModel;
        int confirmPasswordLength;
        boolean confirmPasswordNotEmpty;
        boolean registerPasswordNotEmpty;
        boolean inviteCodeNotEmpty;
        FragmentRegisterBindingImpl.LoginClickListener loginClickListener;
        Drawable verifyIconDrawable;
        boolean registerAccountNotEmpty;
        ObservableField<Boolean> viewModelIsCodeLogin;
        Drawable confirmLockIconDrawable;
        FragmentRegisterBindingImpl.RegisterClickListener registerClickListener;
        Drawable passwordLockIconDrawable;
        int registerPasswordLength;
        int inviteCodeLength;
        Boolean viewModelIsCodeLoginGet;
        String viewModelRegisterPasswordGet;
        Drawable phoneIconDrawable;
        String viewModelRegisterAccountGet;
        ObservableField<String> viewModelRegisterPassword;
        ObservableField<String> viewModelConfirmPassword;
        ObservableField<String> viewModelInviteCode;
        String viewModelInviteCodeGet;
        boolean isCodeLoginChecked;
        String viewModelConfirmPasswordGet;

        // Any of the five fields, the view model or a full invalidate recomputes the derived
        // state.
        if ((dirtyFlags & 0x7fL) != 0L) {
            ObservableField<String> viewModelRegisterAccount;
            if (viewModel != null) {
                viewModelRegisterAccount = viewModel.registerAccount;
            } else {
                viewModelRegisterAccount = null;
            }
            // Registering under local id 0 sends later account changes to onAccountChanged, and
            // the registration follows whatever field the current model holds.
            updateRegistration(0, viewModelRegisterAccount);
            if (viewModelRegisterAccount != null) {
                viewModelRegisterAccountGet = viewModelRegisterAccount.get();
            } else {
                viewModelRegisterAccountGet = null;
            }
            // A null value counts as empty, the same as "".
            registerAccountNotEmpty = (viewModelRegisterAccountGet != null ? viewModelRegisterAccountGet.length() : 0) > 0;
            // 0x61 is the account bit, the view model bit and the full-invalidate bit; the branch
            // bits record which phone icon was chosen. Example: registerAccount holding "abc" has
            // length 3 > 0, so 0x10000 is set and the highlighted drawable is loaded; with 0x61
            // clear the drawable stays null and is never applied.
            if ((dirtyFlags & 0x61L) != 0L) {
                dirtyFlags |= registerAccountNotEmpty ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x7fL) != 0L) {
                if (registerAccountNotEmpty) {
                    // 0x100000 makes the password block further down re-read registerPassword for
                    // the enable check.
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // The phone icon switches to its highlighted drawable once the account is non-empty.
            phoneIconDrawable = (dirtyFlags & 0x61L) != 0L
                    ? registerAccountNotEmpty ? AppCompatResources.getDrawable(mPhoneIcon.getContext(), R.drawable.login_shoujil)
                    : AppCompatResources.getDrawable(mPhoneIcon.getContext(), R.drawable.login_shouji) : null;

            // Listener objects are reused and only rebound when the view model changes or on a
            // full invalidate. With a null view model both buttons get a null listener.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                if (mLoginClickListener == null) {
                    mLoginClickListener = new FragmentRegisterBindingImpl.LoginClickListener();
                }
                loginClickListener = mLoginClickListener.bind(viewModel);
                if (mRegisterClickListener == null) {
                    mRegisterClickListener = new FragmentRegisterBindingImpl.RegisterClickListener();
                }
                registerClickListener = mRegisterClickListener.bind(viewModel);
            } else {
                registerClickListener = null;
                loginClickListener = null;
            }

            // 0x62 is the isCodeLogin bit, the view model bit and the full-invalidate bit.
            if ((dirtyFlags & 0x62L) != 0L) {
                if (viewModel != null) {
                    viewModelIsCodeLogin = viewModel.isCodeLogin;
                } else {
                    viewModelIsCodeLogin = null;
                }
                // Registering under local id 1 routes later isCodeLogin changes to onFieldChange
                // case 1. A null field drops any earlier registration for that id.
                updateRegistration(1, viewModelIsCodeLogin);
                if (viewModelIsCodeLogin != null) {
                    viewModelIsCodeLoginGet = viewModelIsCodeLogin.get();
                } else {
                    viewModelIsCodeLoginGet = null;
                }
                // isCodeLoginChecked feeds setChecked below; the enable chain may read the field
                // again later in the pass.
                isCodeLoginChecked = ViewDataBinding.safeUnbox(viewModelIsCodeLoginGet);
            } else {
                viewModelIsCodeLogin = null;
                viewModelIsCodeLoginGet = null;
                isCodeLoginChecked = false;
            }

            // 0x64 covers inviteCode, the view model and a full invalidate. Example: inviteCode
            // holding "AB" gives length 2 > 0, so 0x40000 is set.
            if ((dirtyFlags & 0x64L) != 0L) {
                if (viewModel != null) {
                    viewModelInviteCode = viewModel.inviteCode;
                } else {
                    viewModelInviteCode = null;
                }
                updateRegistration(2, viewModelInviteCode);
                if (viewModelInviteCode != null) {
                    viewModelInviteCodeGet = viewModelInviteCode.get();
                } else {
                    viewModelInviteCodeGet = null;
                }
                if (viewModelInviteCodeGet != null) {
                    inviteCodeLength = viewModelInviteCodeGet.length();
                } else {
                    inviteCodeLength = 0;
                }
                inviteCodeNotEmpty = inviteCodeLength > 0;
                // Only a branch marker on the local copy; it is never written back to mDirtyFlags.
                dirtyFlags |= inviteCodeNotEmpty ? 0x40000L : 0x20000L;
                // The verify icon is highlighted when the invite code is non-empty.
                verifyIconDrawable = AppCompatResources.getDrawable(mVerifyIcon.getContext(),
                        inviteCodeNotEmpty ? R.drawable.login_verifyl : R.drawable.login_verify);
            } else {
                verifyIconDrawable = null;
                viewModelInviteCode = null;
                viewModelInviteCodeGet = null;
                inviteCodeLength = 0;
                inviteCodeNotEmpty = false;
            }

            // 0x68 covers registerPassword, the view model and a full invalidate; a null or empty
            // password loads the plain lock icon.
            if ((dirtyFlags & 0x68L) != 0L) {
                if (viewModel != null) {
                    viewModelRegisterPassword = viewModel.registerPassword;
                } else {
                    viewModelRegisterPassword = null;
                }
                updateRegistration(3, viewModelRegisterPassword);
                if (viewModelRegisterPassword != null) {
                    viewModelRegisterPasswordGet = viewModelRegisterPassword.get();
                } else {
                    viewModelRegisterPasswordGet = null;
                }
                if (viewModelRegisterPasswordGet != null) {
                    registerPasswordLength = viewModelRegisterPasswordGet.length();
                } else {
                    registerPasswordLength = 0;
                }
                registerPasswordNotEmpty = registerPasswordLength > 0;
                if (registerPasswordNotEmpty) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
                if (registerPasswordNotEmpty) {
                    passwordLockIconDrawable = AppCompatResources.getDrawable(mPasswordLockIcon.getContext(), R.drawable.login_suol);
                } else {
                    passwordLockIconDrawable = AppCompatResources.getDrawable(mPasswordLockIcon.getContext(), R.drawable.login_suo);
                }
            } else {
                passwordLockIconDrawable = null;
                viewModelRegisterPassword = null;
                viewModelRegisterPasswordGet = null;
                registerPasswordLength = 0;
                registerPasswordNotEmpty = false;
            }

            // 0x70 covers confirmPassword, the view model and a full invalidate; the confirm lock
            // icon follows the same empty-or-not rule as the password lock.
            if ((dirtyFlags & 0x70L) != 0L) {
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.confirmPassword;
                } else {
                    viewModelConfirmPassword = null;
                }
                updateRegistration(4, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                } else {
                    viewModelConfirmPasswordGet = null;
                }
                if (viewModelConfirmPasswordGet != null) {
                    confirmPasswordLength = viewModelConfirmPasswordGet.length();
                } else {
                    confirmPasswordLength = 0;
                }
                confirmPasswordNotEmpty = confirmPasswordLength > 0;
                if (confirmPasswordNotEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                confirmLockIconDrawable = AppCompatResources.getDrawable(mConfirmLockIcon.getContext(),
                        confirmPasswordNotEmpty ? R.drawable.login_suol : R.drawable.login_suo);
            } else {
                confirmLockIconDrawable = null;
                viewModelConfirmPassword = null;
                confirmPasswordLength = 0;
                confirmPasswordNotEmpty = false;
                viewModelConfirmPasswordGet = null;
            }
        } else {
            // No field, model or invalidate bit is set, so every value takes a default and every
            // view write below is skipped by its mask.
            confirmLockIconDrawable = null;
            viewModelConfirmPassword = null;
            passwordLockIconDrawable = null;
            viewModelConfirmPasswordGet = null;
            registerClickListener = null;
            viewModelIsCodeLogin = null;
            viewModelRegisterAccountGet = null;
            registerAccountNotEmpty = false;
            phoneIconDrawable = null;
            verifyIconDrawable = null;
            viewModelRegisterPasswordGet = null;
            loginClickListener = null;
            viewModelInviteCode = null;
            viewModelInviteCodeGet = null;
            viewModelIsCodeLoginGet = null;
            isCodeLoginChecked = false;
            inviteCodeLength = 0;
            inviteCodeNotEmpty = false;
            registerPasswordLength = 0;
            viewModelRegisterPassword = null;
            registerPasswordNotEmpty = false;
            confirmPasswordLength = 0;
            confirmPasswordNotEmpty = false;
        }

        // Bit 0x100000 is set whenever the account is non-empty. This block then reads
        // registerPassword even when only the account changed, so the AND chain below uses the
        // current password.
        if ((dirtyFlags & 0x100000L) != 0L) {
            // With a null model the local keeps the null set by the earlier block, so nothing is
            // read and id 3 is registered with null.
            if (viewModel != null) {
                viewModelRegisterPassword = viewModel.registerPassword;
            }
            // Registering id 3 again keeps the observer on the field the current model holds, even
            // when only the account changed.
            updateRegistration(3, viewModelRegisterPassword);
            if (viewModelRegisterPassword != null) {
                viewModelRegisterPasswordGet = viewModelRegisterPassword.get();
            }
            // If the field is null, the length computed earlier is used, which is 0 when it was
            // not read.
            registerPasswordNotEmpty = (viewModelRegisterPasswordGet != null ? viewModelRegisterPasswordGet.length() : registerPasswordLength) > 0;
            // The branch bit is added only when the password field, the model or a full invalidate
            // was dirty.
            if ((dirtyFlags & 0x68L) != 0L) {
                if (registerPasswordNotEmpty) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        boolean accountAndPasswordFilled;
        if ((dirtyFlags & 0x7fL) != 0L) {
            // The account and password must both be non-empty before the confirm field is
            // considered.
            accountAndPasswordFilled = registerAccountNotEmpty && registerPasswordNotEmpty;
            // Example: account "abc" and password "" give true && false, so 0x2000 is set, 0x4000
            // stays clear and confirmPassword is not read again below.
            if (accountAndPasswordFilled) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        } else {
            accountAndPasswordFilled = false;
        }

        // Same pattern: confirmPassword is read only if the earlier condition held, so an
        // unchanged field still gets its real value.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (viewModel != null) {
                viewModelConfirmPassword = viewModel.confirmPassword;
            }
            // Re-registers id 4, so a later confirmPassword change still reaches onConfirmChanged.
            updateRegistration(4, viewModelConfirmPassword);
            if (viewModelConfirmPassword != null) {
                viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
            }
            confirmPasswordNotEmpty = (viewModelConfirmPasswordGet != null ? viewModelConfirmPasswordGet.length() : confirmPasswordLength) > 0;
            // The branch bit is added only when the confirm field, the model or a full invalidate
            // was dirty.
            if ((dirtyFlags & 0x70L) != 0L) {
                dirtyFlags |= confirmPasswordNotEmpty ? 0x400L : 0x200L;
            }
        }
        boolean passwordsFilled;
        if ((dirtyFlags & 0x7fL) != 0L) {
            // Example: account and password filled but confirmPassword null gives false, so 0x800
            // is set and the invite code is not read again.
            passwordsFilled = accountAndPasswordFilled && confirmPasswordNotEmpty;
            if (passwordsFilled) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        } else {
            passwordsFilled = false;
        }

        // The invite code is read here only when the account, password and confirm fields are all
        // filled.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (viewModel != null) {
                viewModelInviteCode = viewModel.inviteCode;
            }
            // Re-registers id 2, so inviteCode changes still mark bit 0x4.
            updateRegistration(2, viewModelInviteCode);
            if (viewModelInviteCode != null) {
                viewModelInviteCodeGet = viewModelInviteCode.get();
            }
            inviteCodeNotEmpty = (viewModelInviteCodeGet != null ? viewModelInviteCodeGet.length() : inviteCodeLength) > 0;
            if ((dirtyFlags & 0x64L) != 0L) {
                dirtyFlags |= inviteCodeNotEmpty ? 0x40000L : 0x20000L;
            }
        }
        boolean allFieldsFilled;
        if ((dirtyFlags & 0x7fL) != 0L) {
            // All four text fields must be non-empty; only then does 0x100 let isCodeLogin be read
            // below.
            allFieldsFilled = passwordsFilled && inviteCodeNotEmpty;
            if (allFieldsFilled) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        } else {
            allFieldsFilled = false;
        }

        // isCodeLogin is read only when every text field is filled. A null field or value unboxes
        // to false.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                viewModelIsCodeLogin = viewModel.isCodeLogin;
            }
            updateRegistration(1, viewModelIsCodeLogin);
            // Example: with every text filled and isCodeLogin holding true, registerEnabled
            // becomes true; holding false or null gives false.
            isCodeLoginChecked = ViewDataBinding.safeUnbox(viewModelIsCodeLogin != null ? viewModelIsCodeLogin.get() : viewModelIsCodeLoginGet);
        }
        // The register button is enabled only when every field is filled and the check box is checked
        boolean registerEnabled = (dirtyFlags & 0x7fL) != 0L ? allFieldsFilled ? isCodeLoginChecked : false : false;

        // Listeners change only with the view model or on a full invalidate.
        if ((dirtyFlags & 0x60L) != 0L) {
            // A null argument replaces any handler set by an earlier pass.
            this.primaryButton.setOnClickListener(loginClickListener);
            this.registerButton.setOnClickListener(registerClickListener);
        }
        if ((dirtyFlags & 0x7fL) != 0L) {
            // Written on every pass that had any base bit, so the enabled state always reflects
            // the latest result of the chain.
            this.registerButton.setEnabled(registerEnabled);
        }
        // Writing the account back into the box runs only when the account field, the view model
        // or a full invalidate is dirty. This avoids resetting the box on unrelated changes.
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.accountInput, viewModelRegisterAccountGet);
            // phoneIconDrawable was chosen above under this same 0x61 mask, so the drawable
            // applied matches the account text just written.
            ImageViewBindingAdapter.setImageDrawable(this.mPhoneIcon, phoneIconDrawable);
        }
        // Watchers are attached once per full invalidate. They are not tied to the view model
        // because they read this.mViewModel at change time.
        if ((dirtyFlags & 0x40L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, mAccountWatcher);
            CompoundButtonBindingAdapter.setListeners(this.mRememberBox, null, mRememberWatcher);
            // Only the fifth argument, the change listener, is given; the before, on and after
            // text callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.mPasswordInput, null, null, null, mConfirmWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mCodeInput, null, null, null, mPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mConfirmInput, null, null, null, mCodeWatcher);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // Writes the model's state into the check box; mRememberWatcher carries user taps back
            // the other way.
            CompoundButtonBindingAdapter.setChecked(this.mRememberBox, isCodeLoginChecked);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mVerifyIcon, verifyIconDrawable);
            // inviteCode is shown in mPasswordInput, pairing with mConfirmWatcher.
            TextViewBindingAdapter.setText(this.mPasswordInput, viewModelInviteCodeGet);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mPasswordLockIcon, passwordLockIconDrawable);
            // registerPassword is shown in mCodeInput, pairing with mPasswordWatcher.
            TextViewBindingAdapter.setText(this.mCodeInput, viewModelRegisterPasswordGet);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mConfirmLockIcon, confirmLockIconDrawable);
            // confirmPassword is shown in mConfirmInput, pairing with mCodeWatcher.
            TextViewBindingAdapter.setText(this.mConfirmInput, viewModelConfirmPasswordGet);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is account, 1 is isCodeLogin, 2 is
        // inviteCode, 3 is registerPassword, 4 is confirmPassword.
        switch (localFieldId) {
            case 0 :
                return onAccountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onRememberChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            // Case 2 hands inviteCode to onPasswordChanged, which sets 0x4, and case 3 hands
            // registerPassword to onCodeChanged, which sets 0x8; each handler acts on the field
            // its case passes, whatever its name says.
            case 2 :
                return onPasswordChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onCodeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onConfirmChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown local id reports no change.
        return false;
    }
    private boolean onAccountChanged(androidx.databinding.ObservableField<java.lang.String> viewModelRegisterAccount, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports, marks the field
        // dirty. Other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true lets ViewDataBinding request a rebind, so the marked bit is handled
            // in the next pass.
            return true;
        }
        return false;
    }
    private boolean onRememberChanged(androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCodeLogin, int fieldId) {
        // isCodeLogin changes set bit 0x2, which refreshes the check box and the enable chain.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPasswordChanged(androidx.databinding.ObservableField<java.lang.String> viewModelInviteCode, int fieldId) {
        // inviteCode changes set 0x4, which refreshes the verify icon, mPasswordInput and the
        // enable chain.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeChanged(androidx.databinding.ObservableField<java.lang.String> viewModelRegisterPassword, int fieldId) {
        // registerPassword changes set 0x8, which refreshes the password lock icon, mCodeInput and
        // the enable chain.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmChanged(androidx.databinding.ObservableField<java.lang.String> viewModelConfirmPassword, int fieldId) {
        // confirmPassword changes set 0x10, which refreshes the confirm lock icon, mConfirmInput
        // and the enable chain.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 48 is the variable id of viewModel. Any other id is refused with false.
        if (48 == variableId) {
            setViewModel((com.ut.smarthome.v3.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.ut.smarthome.v3.ui.login.LoginViewModel viewModel) {
        // The field is set before the flag, so the pass requested below reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks the view model bit so fields are re-read and re-registered against the new
            // instance.
            mDirtyFlags |= 0x20L;
        }
        // Tells property observers of this binding that id 48 changed.
        notifyPropertyChanged(48);
        // Bits from several calls made before the pass runs accumulate in mDirtyFlags and are
        // handled together.
        super.requestRebind();
    }

    // Listeners
    public static class LoginClickListener implements android.view.View.OnClickListener{
        /**
         * Null until bind is called; kept until the next bind replaces it.
         */
        private LoginViewModel mValue;

        public FragmentRegisterBindingImpl.LoginClickListener bind(LoginViewModel value) {
            mValue = value;
            // Returns null for a null model so the button gets no listener. This is why onClick
            // can use mValue without a check.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Login button clicks call onSendRegisterCodeClick on the bound model.
            mValue.onSendRegisterCodeClick(arg0);
        }
    }

    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private LoginViewModel mValue;

        public FragmentRegisterBindingImpl.RegisterClickListener bind(LoginViewModel value) {
            mValue = value;
            // Like LoginClickListener.bind, returns null for a null model, so the button is left
            // without a listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Register button clicks call onRegisterClick on the bound model.
            mValue.onRegisterClick(arg0);
        }
    }
}
