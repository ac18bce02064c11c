/*
 * Connects a LoginViewModel's newPassword and confirmNewPassword fields to two EditTexts, two lock
 * icons and a submit button, in both directions. setViewModel, invalidateAll and the field
 * callbacks OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * later takes those bits and updates only the views they cover. Typing flows the other way: two
 * InverseBindingListeners write each EditText's text into the matching field, and that write sets
 * a dirty bit in turn. The watchers and the click callback are attached only on a full rebind,
 * which the constructor's invalidateAll provides.
 */
package com.ut.smarthome.v3.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.BR;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.listener.ClickDelegate;
import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Binds a LoginViewModel to the two password inputs. Bit 0x1 is confirmNewPassword, 0x2 is
 * newPassword, 0x4 is the view model and 0x8 is a full rebind. Bits 0x10 to 0x200 are set only
 * inside executeBindings and are never stored.
 */
public class FragmentForgetPwd3BindingImpl extends FragmentForgetPwd3Binding implements ClickDelegate.ClickAction {


    private static final ViewDataBinding.IncludedLayouts  sIncludes = null;

    /**
     * Maps the form container's view id to binding slot 6. It is the only view found by id rather
     * than by tag, and its tag is the only one the constructor does not clear.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_input_form, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * mboundView1 shows the lock icon for newPassword and mboundView3 the one for
     * confirmNewPassword. The root needs nothing beyond having its tag cleared.
     */
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView1;
    private final ImageView mboundView3;
    /**
     * Holds this binding as its ClickAction together with source id 1. It is attached to the
     * submit button only in a full-rebind pass.
     */
    private final View.OnClickListener mCallback1;

    public FragmentForgetPwd3BindingImpl(DataBindingComponent p_bindingComponent, View p_root) {
        // Seven slots: indexes 0 to 5 come from the layout's bound tags and index 6 is the id-only
        // form container.
        this(p_bindingComponent, p_root, mapBindings(p_bindingComponent, p_root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentForgetPwd3BindingImpl(DataBindingComponent p_bindingComponent, View p_root, Object[] p_bindings) {
        // The argument 2 is the number of observable fields this binding registers, matching local
        // field ids 0 and 1 in onFieldChange.
        super(p_bindingComponent, p_root, 2, (Button) p_bindings[5], (EditText) p_bindings[2],
                (EditText) p_bindings[4], (LinearLayout) p_bindings[6]);
        // Each view found through a binding tag has its tag reset to null once it is mapped, so
        // the layout tag does not stay on the view. The form container in slot 6 was found by id
        // and is left alone.
        this.loginButton.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) p_bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) p_bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) p_bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(p_root);
        // Source id 1 is passed back to onClick2, which does not check it because only the submit
        // button uses this callback.
        this.mCallback1 = new ClickDelegate(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone triggers every block, because each mask in executeBindings (0xf, 0xe, 0xd)
            // includes bit 0x8.
            this.mDirtyFlags = 0x8L;
        }

        // The rebind is scheduled rather than run here, so several dirty marks made in a row are
        // handled by a single executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id 48 must match the one passed to notifyPropertyChanged in setViewModel. Any other
        // id returns false.
        int viewModelVariableId = 48;
        boolean handled = true;
        if (viewModelVariableId == variableId) {
            handled = true;
            setViewModel((LoginViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setViewModel(LoginViewModel p_viewModel) {
        this.viewModel = p_viewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model refreshes both inputs, both
            // icons and the button state.
            this.mDirtyFlags |= 4L;
        }

        // The property notification goes out before the rebind is requested. The views keep
        // showing the old model's values until executeBindings runs.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // confirmNewPassword and 1 for newPassword. Returning true makes the base class request a
        // rebind for the bit just set.
        switch (localFieldId) {
            case 0:
                return onConfirmPasswordChanged((ObservableField) object, fieldId);
            case 1:
                // Local field 1 is the one registered by updateRegistration(1, ...) for
                // newPassword, which sets bit 0x2.
                return onPasswordFieldChanged((ObservableField) object, fieldId);
        }

        return false;
    }

    private boolean onPasswordFieldChanged(ObservableField<String> p_password, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled, so a change to any other field id is ignored and no rebind
            // is requested.
            case BR._all: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Mirrors onPasswordFieldChanged for local field 0. It sets bit 0x1 so the next pass rereads
     * the confirmation and redraws its input and icon.
     */
    private boolean onConfirmPasswordChanged(ObservableField<String> p_observableField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Installed on accountInput only during a full rebind. The set() call notifies the field, so
     * each keystroke also marks bit 0x2. The next pass then feeds the same text back through
     * TextViewBindingAdapter.setText, which leaves an EditText untouched when its text is
     * unchanged.
     */
    private InverseBindingListener firstWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way binding: text typed into the first input is written back to newPassword. The
            // write is skipped if the view model or the field is null.
            String str = TextViewBindingAdapter.getTextString(FragmentForgetPwd3BindingImpl.this.accountInput);
            LoginViewModel loginViewModel = FragmentForgetPwd3BindingImpl.this.viewModel;

            if (loginViewModel != null) {
                ObservableField<String> newPassword = loginViewModel.newPassword;

                if (newPassword != null) {
                    newPassword.set(str);
                }
            }
        }
    };

    /**
     * The same two-way path for the second input: passwordInput text goes into confirmNewPassword,
     * and the resulting field change sets bit 0x1.
     */
    private InverseBindingListener secondWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(FragmentForgetPwd3BindingImpl.this.passwordInput);
            LoginViewModel loginViewModel = FragmentForgetPwd3BindingImpl.this.viewModel;

            if (loginViewModel != null) {
                ObservableField<String> confirmPassword = loginViewModel.confirmNewPassword;

                if (confirmPassword != null) {
                    confirmPassword.set(str);
                }
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made during binding
            // sets new bits and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // The view model is read once, so every step in this pass uses the same one. A null model
        // leaves both texts null and both lengths 0.
        LoginViewModel viewModel = this.viewModel;
        boolean newPasswordLenght2 = false;
        int passLength1 = 0;
        String password1Get = null;
        String password2Get = null;
        boolean newPasswordOpen = false;
        int newPasswordLength = 0;
        Drawable passwordDrawable = null;
        Drawable toggleDrawable = null;

        // 0xf covers all four stored bits, so this block runs on any change.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is confirm (0x1), view model (0x4) or full (0x8). A change to newPassword alone
            // does not reread the confirmation.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> password2 = viewModel != null ? viewModel.confirmNewPassword : null;

                // Re-registering on every pass moves the listener to the new field whenever the
                // view model is replaced.
                updateRegistration(0, password2);

                if (password2 != null) {
                    password2Get = password2.get();
                }

                if (password2Get != null) {
                    passLength1 = password2Get.length();
                }

                // True when the confirmation is null or empty: a null value counts as length 0.
                boolean password2Open = passLength1 == 0;

                if ((dirtyFlags & 0xdL) != 0) {
                    if (password2Open) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // An empty field shows login_suo and a non-empty one shows login_suol.
                int newPassword2ColorDrawableId = password2Open ? R.drawable.login_suo : R.drawable.login_suol;
                Context passwordIconContext = this.mboundView3.getContext();

                toggleDrawable = AppCompatResources.getDrawable(passwordIconContext, newPassword2ColorDrawableId);
            }

            // newPassword is reread and re-registered on every pass, even a confirmation-only
            // change (0x1), because its length is needed for the button state below. Only its text
            // and icon updates are gated on 0xe.
            ObservableField<String> passwordGet = viewModel != null ? viewModel.newPassword : null;

            updateRegistration(1, passwordGet);

            if (passwordGet != null) {
                password1Get = passwordGet.get();
            }

            if (password1Get != null) {
                newPasswordLength = password1Get.length();
            }

            // 0xe is newPassword (0x2), view model or full; only then is the first icon rebuilt.
            if ((dirtyFlags & 0xeL) != 0) {
                // For example, a null or empty newPassword gives length 0, so newPasswordOpen is
                // true and the icon becomes login_suo. A value of "abc" gives false and
                // login_suol.
                newPasswordOpen = newPasswordLength == 0;

                if ((dirtyFlags & 0xeL) != 0) {
                    if (newPasswordOpen) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                int newPasswordColorDrawableId = newPasswordOpen ? R.drawable.login_suo : R.drawable.login_suol;
                Context newPasswordIconContext = this.mboundView1.getContext();

                passwordDrawable = AppCompatResources.getDrawable(newPasswordIconContext, newPasswordColorDrawableId);
            }

            // For example, newPassword "abc" gives length 3, which sets bit 0x20 and allows the
            // confirmation to be checked below.
            newPasswordLenght2 = newPasswordLength > 0;

            if ((dirtyFlags & 0xfL) != 0) {
                if (newPasswordLenght2) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        // This stays false when newPassword is empty, because bit 0x20 is then not set and the
        // confirmation length is never checked. That keeps the button disabled.
        boolean bool1Lenght1 = false;

        // The confirmation field is only checked once the new password is non-empty.
        if ((dirtyFlags & 0x20L) != 0) {
            // For example, a keystroke in the first input sets only 0x2, so the 0xd block above
            // was skipped and password2Get is still null. This branch reads the confirmation here
            // instead: "x" gives length 1 and bool1Lenght1 true.
            ObservableField<String> confirmPassword = viewModel != null ? viewModel.confirmNewPassword : null;

            // The confirmation is registered again under id 0 because this branch can run even
            // when the 0xd block was skipped.
            updateRegistration(0, confirmPassword);
            if (confirmPassword != null) {
                password2Get = confirmPassword.get();
            }

            int length = password2Get != null ? password2Get.length() : 0;
            bool1Lenght1 = length > 0;
        }

        boolean bool1Lenght2 = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // The submit button is enabled only when both fields are non-empty. Matching the two
            // passwords is not checked here.
            bool1Lenght2 = newPasswordLenght2 && bool1Lenght1;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // With the trace above, "abc" and "x" enable the button. Emptying either field
            // disables it on the next pass.
            this.loginButton.setEnabled(bool1Lenght2);
        }

        // Listeners and text watchers are attached only on a full rebind, not on each field
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            // mCallback1 replaces any earlier click listener. The watchers are registered with
            // null before, on and after callbacks, so only the inverse listener reacts to edits.
            this.loginButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, firstWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, secondWatcher);
        }

        // Only the inputs whose bits changed get new text and icons. After a 0x2-only change the
        // second input and its icon are left as they were, since toggleDrawable from the skipped
        // block is still null in that pass.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.accountInput, password1Get);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, passwordDrawable);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, password2Get);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, toggleDrawable);
        }
    }

    /**
     * Both sourceId and the clicked view are ignored. A click with no view model set does nothing;
     * otherwise it goes to onResetPasswordClick.
     */
    @Override
    public final void onAction(int sourceId, View callbackArg_0) {
        LoginViewModel loginViewModel = this.viewModel;

        if (loginViewModel != null) {
            loginViewModel.onResetPasswordClick();
        }
    }
}
