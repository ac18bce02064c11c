/*
 * Keeps an EditText and viewModel.account in sync both ways, and derives the button's enabled
 * state and the logo's visibility from the account's length. setViewModel and the field callback
 * OR bits into mDirtyFlags under the lock and request a rebind. executeBindings then takes the
 * bits, rereads account and updates only the views those bits cover. Text typed in the input goes
 * through nameCallback into account, whose change sets bit 0x1 and starts the next pass. Clicks go
 * through a reused ViewModelClickListener to the current view model.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Binds the change-name layout to a LoginViewModel: the input field edits viewModel.account both
 * ways, and a non-empty account enables the button and shows the logo.
 */
public class FragmentForgetPwdBindingImpl extends FragmentForgetPwdBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private ViewModelClickListener clickHandler;
    // Writes the edited text back into viewModel.account
    private InverseBindingListener nameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The write is dropped when there is no view model or no account field. The set() call
            // notifies account, so the next pass sends the same text back through setText, which
            // leaves the EditText alone when its text is unchanged.
            java.lang.String inputFieldGetText = TextViewBindingAdapter.getTextString(inputField);
            LoginViewModel viewModel = FragmentForgetPwdBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelAccount = viewModel.account;
                if (viewModelAccount != null) {
                    viewModelAccount.set(inputFieldGetText);
                }
            }
        }
    };
    // bit 0: viewModel.account, bit 1: viewModel, bit 2: initial binding
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;


    public FragmentForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four view slots: 0 is the root, 1 the input, 2 the logo, 3 the button; no views are
        // addressed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is used for viewModel.account. Slots 1 to 3 are cast in the
        // order the superclass expects: button, input, logo.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            );
        // Each view found through a binding tag has its tag reset to null once it is mapped.
        this.button2.setTag(null);
        this.inputField.setTag(null);
        this.logoImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind installs the text watcher and initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, yet every executeBindings check masks with 0x7 or 0x4, so all
                // branches run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 (the whole field) marks the account dirty; other property ids are ignored.
     */
    private boolean onNameChanged(ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registration made for viewModel.account in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 covers both account text and the click listener, since a new view model brings
            // both.
            mDirtyFlags |= 0x2L;
        }
        // 48 is the same variable id accepted by setVariable.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 48 returns false and leaves the view model unchanged.
        boolean variableSet = true;
        if (48 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock so changes arriving during binding queue
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, setViewModel sets bit 0x2. An account of "bob" then yields accountNotEmpty
        // true, so the button is enabled, the logo is VISIBLE and the text is set. Because 0x6
        // matches, the click listener is rebound too.
        LoginViewModel viewModel = this.mViewModel;
        // viewModel.account.get().length() > 0
        boolean accountNotEmpty = false;
        java.lang.String accountText = null;
        int logoImageVisibility = 0;
        ViewModelClickListener loginClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> viewModelAccount = null;
            if (viewModel != null) {
                viewModelAccount = viewModel.account;
            }
            // Re-registering on each pass moves the observer to the current account field, or
            // drops it when null.
            updateRegistration(0, viewModelAccount);
            if (viewModelAccount != null) {
                accountText = viewModelAccount.get();
            }
            // A null account counts as empty: length 0 keeps the button disabled and the logo
            // gone.
            accountNotEmpty = (accountText != null ? accountText.length() : 0) > 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (accountNotEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            logoImageVisibility = accountNotEmpty ? View.VISIBLE : View.GONE;
            // The listener is rebuilt only when the view model changed (bit 1) or on first bind
            // (bit 2), not on text edits.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                if (clickHandler == null) {
                    clickHandler = new ViewModelClickListener();
                }
                // Returns null for a null view model, which clears the button's click listener.
                loginClickListener = clickHandler.bindViewModel(viewModel);
            }
        }
        // After a text edit only bit 0x1 is set. These three updates run, but the click listener
        // below is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {
            this.button2.setEnabled(accountNotEmpty);
            TextViewBindingAdapter.setText(this.inputField, accountText);
            this.logoImage.setVisibility(logoImageVisibility);
        }
        // When the view model is null, loginClickListener keeps its initial null and the button's
        // click listener is cleared.
        if ((dirtyFlags & 0x6L) != 0) {
            this.button2.setOnClickListener(loginClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on the initial pass so the watcher is attached once.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, nameCallback);
        }
    }

    /**
     * Reused across rebinds; bindViewModel just swaps the target.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        /**
         * The target of clicks, replaced by each bindViewModel call.
         */
        private LoginViewModel value;
        /**
         * Returns this only for a non-null model, so the result can go straight to
         * setOnClickListener; a null result removes the listener.
         */
        public ViewModelClickListener bindViewModel(LoginViewModel wheViewModelClickViewModel) {
            this.value = wheViewModelClickViewModel;
            return (wheViewModelClickViewModel == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
                // Assumes bindViewModel was given a non-null view model; the binding never
                // attaches this with a null one.
                this.value.onCheckAccountClick(arg0);
        }
    }
}
