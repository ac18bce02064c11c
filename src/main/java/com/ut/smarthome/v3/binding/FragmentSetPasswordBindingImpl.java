/*
 * Keeps a password form in step with a LoginViewModel in both directions. executeBindings pushes
 * isCodeLogin into the check box, the password into the edit text and a derived enabled state into
 * the login button. Two inverse listeners write user edits back into the same observable fields.
 * Setters and field callbacks only OR bits into mDirtyFlags under the object lock and request a
 * rebind. executeBindings then takes and clears those bits in one step and updates only the views
 * they name. The fields are tracked through registration slots 0 and 1, which onFieldChange turns
 * back into bits.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Two-way binding to a LoginViewModel. Dirty bits: 0x1 is the isCodeLogin field, 0x2 the password
 * field, 0x4 the viewModel itself, 0x8 the initial bind, 0x10/0x20 password too short/long enough.
 */
public class FragmentSetPasswordBindingImpl extends FragmentSetPasswordBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only these two need id lookup. Slots 1 to 3 are views with binding expressions, matched
        // by tag in mapBindings.
        sViewsWithIds.put(R.id.tv_user_rule, 4);
        sViewsWithIds.put(R.id.tv_private, 5);
    }

    // views
    private final LinearLayout rootLayout;
    // listeners
    // writes the check box state back to viewModel.isCodeLogin
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The check box state goes into isCodeLogin. Nothing is written if the viewModel or
            // that field is null.
            boolean checked = FragmentSetPasswordBindingImpl.this.rememberCheckBox.isChecked();
            // mViewModel is read when the event fires, so after setViewModel the same listener
            // writes to the new model without being rebuilt. When the value changes, the field's
            // callback goes through onFieldChange slot 0 to a rebind that applies it to the check
            // box again.
            LoginViewModel viewModel = FragmentSetPasswordBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<Boolean> viewModelIsCodeLogin = viewModel.isCodeLogin;
                if (viewModelIsCodeLogin != null) {
                    viewModelIsCodeLogin.set(checked);
                }
            }
        }
    };
    // writes the edit text content back to viewModel.password
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of accountEdit is stored into viewModel.password.
            String text = TextViewBindingAdapter.getTextString(FragmentSetPasswordBindingImpl.this.accountEdit);
            LoginViewModel viewModel = FragmentSetPasswordBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    // A changed password reaches onFieldChange through slot 1 and sets bit 0x2.
                    // The next pass then recomputes the login button's enabled state from the new
                    // length.
                    viewModelPassword.set(text);
                }
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x8 before any
     * bind runs.
     */
    private long mDirtyFlags = -1;
    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        // Bit 0x4 is set so the next executeBindings() rereads both observable fields from the new viewModel.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 48 must be the same variable id that setVariable checks.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Six slots: 0 is the root layout, 1 to 3 are the bound views, and 4 and 5 are the id-mapped
     * text views.
     */
    public FragmentSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The boolean goes back through onFieldChange, and true is what makes the caller schedule a
     * rebind.
     */
    private boolean updateClearButtonStateUponPasswordChange(ObservableField<String> viewModelPassword, int fieldId) {
        // fieldId 0 means the whole ObservableField changed. Other ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean updateSmsStateUponPhoneChange(ObservableField<Boolean> viewModelIsCodeLogin, int fieldId) {
        // Marks isCodeLogin (bit 0x1) dirty. It is registered at slot 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A non-LoginViewModel passed with id 48 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 48 is accepted. Every other id returns false.
            if (48 == variableId) {
                setViewModel((LoginViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings() and the 2 passed to super.
        switch (localFieldId) {
            case 0 :
                return updateSmsStateUponPhoneChange((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return updateClearButtonStateUponPasswordChange((ObservableField<String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is scheduled for them.
        return false;
    }

    // applies the pending view model values to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a change arriving during the
            // bind sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        LoginViewModel viewModel = this.mViewModel;
        ObservableField<Boolean> viewModelIsCodeLogin = null;
        boolean viewModelIsCodeLoginGet = false;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        Boolean viewModelIsCodeLoginGet_1 = null;
        boolean loginButtonEnabled = false;
        boolean passwordLongEnough = false;

        // Every view update below tests at least one of these four input bits, so a pass with none
        // of them set leaves every view unchanged.
        if ((dirtyFlags & 0xfL) != 0L) {

            // 0xd is 0x1, 0x4 or 0x8: isCodeLogin, viewModel or the initial bind.
            if ((dirtyFlags & 0xdL) != 0L) {

                if (viewModel != null) {
                    // read viewModel.isCodeLogin
                    viewModelIsCodeLogin = viewModel.isCodeLogin;
                }
                // Registering null drops any earlier listener on slot 0.
                updateRegistration(0, viewModelIsCodeLogin);


                if (viewModelIsCodeLogin != null) {
                    // read viewModel.isCodeLogin.get()
                    viewModelIsCodeLoginGet_1 = viewModelIsCodeLogin.get();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isCodeLogin.get())
                viewModelIsCodeLoginGet = ViewDataBinding.safeUnbox(viewModelIsCodeLoginGet_1);
            }
            // The password is read for any input bit, not only 0x2, because the button state needs
            // its length whenever isCodeLogin or the model changes too.
            if (viewModel != null) {
                // read viewModel.password
                viewModelPassword = viewModel.password;
            }
            // Re-registering slot 1 moves the listener onto the current model's password field, or
            // drops it when there is none.
            updateRegistration(1, viewModelPassword);


            if (viewModelPassword != null) {
                // read viewModel.password.get()
                viewModelPasswordGet = viewModelPassword.get();
            }


            // read viewModel.password.get().length() >= 6
            passwordLongEnough = (viewModelPasswordGet != null ? viewModelPasswordGet.length() : 0) >= 6;
            // Example: "abc12" has length 5 and sets 0x10, while "abc123" has length 6 and sets
            // 0x20. A null password counts as length 0 and sets 0x10.
            if((dirtyFlags & 0xfL) != 0) {
                if(passwordLongEnough) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x20L) != 0) {

                // On the long-enough branch isCodeLogin is read and registered again. When the
                // field is null, the value falls back to the earlier read, which is also null, so
                // safeUnbox gives false.
                if (viewModel != null) {
                    // read viewModel.isCodeLogin
                    viewModelIsCodeLogin = viewModel.isCodeLogin;
                }
            updateRegistration(0, viewModelIsCodeLogin);


                // read ViewDataBinding.safeUnbox(viewModel.isCodeLogin.get())
                viewModelIsCodeLoginGet = ViewDataBinding.safeUnbox(viewModelIsCodeLogin != null ? viewModelIsCodeLogin.get() : viewModelIsCodeLoginGet_1);
        }
        // batch finished

        if ((dirtyFlags & 0xfL) != 0 && passwordLongEnough) {
            // read viewModel.password.get().length() >= 6 ? viewModel.isCodeLogin.get() : false
            loginButtonEnabled = viewModelIsCodeLoginGet;
        }
        // The button is enabled only when the password has at least 6 characters and isCodeLogin
        // is true. A null value unboxes to false.
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: password "123456" with isCodeLogin true gives true, while "12345" gives
            // false whatever the flag.
            this.loginButton.setEnabled(loginButtonEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Only 0x1, 0x4 or 0x8 reach this, so a password-only change (0x2) leaves the check
            // box alone.
            CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, viewModelIsCodeLoginGet);
        }
        // The listeners are attached only on the initial bind (0x8, set by invalidateAll()), so they are not
        // installed twice.
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, null, checkedListener);
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, null, null, null, textListener);
        }
        // 0xe is the password, viewModel or initial-bind bit.
        if ((dirtyFlags & 0xeL) != 0) {
            // An isCodeLogin-only change (0x1) does not reach this, so the typed text is not
            // rewritten then.
            TextViewBindingAdapter.setText(this.accountEdit, viewModelPasswordGet);
        }
    }

    /**
     * Reads under the same lock the setters use, so bits set from another thread are seen.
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

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set. executeBindings() still widens it to every bit group, since 0xd and 0xe both
                // include 0x8.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it on the spot.
        requestRebind();
    }
    private FragmentSetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for isCodeLogin and 1 for password.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // These tags are cleared after the views are matched so they are not matched again.
        this.accountEdit.setTag(null);
        this.loginButton.setTag(null);
        this.rememberCheckBox.setTag(null);
        // The root has no public field. It is kept here only so its tag can be cleared.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
