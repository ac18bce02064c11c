/*
 * Implements two-way binding between a LoginViewModel and a reset-code form. Changes arrive as
 * dirty bits: 0x1 when the registered resetVerifyCode field changes, 0x2 when setState replaces
 * the model, and 0x4 from invalidateAll. Each setter ORs its bit in and calls requestRebind, and
 * executeBindings later takes and clears the bits under the lock and updates only the views they
 * affect. Typing flows the other way, through the inverse listener into resetVerifyCode, whose
 * change raises bit 0x1 so the text and the register button's enabled state are refreshed.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.ui.login.LoginViewModel;

/**
 * Binds the reset-code form: a text field that edits state.resetVerifyCode and two buttons that
 * call the view model's send and verify handlers.
 */
public class FragmentForgetPwd2BindingImpl extends FragmentForgetPwd2Binding {

    /**
     * With no id table, mapBindings fills the four slots from the views' binding tags, which the
     * constructor then clears.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    /**
     * Created lazily the first time a non-null state is bound and then reused, with setValue
     * swapping in each new model.
     */
    private FirstClickListener mState1SendResetCodeAndroidViewViewOnClickListener;
    private SecondClickListener mState1VerifyResetCodeAndroidViewViewOnClickListener;
    // writes the edited text back into state.resetVerifyCode
    private InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the text now shown in inputField; writing it into resetVerifyCode notifies the
            // field, which sets bit 0x1 and schedules a rebind.
            String inputFieldTextString = TextViewBindingAdapter.getTextString(FragmentForgetPwd2BindingImpl.this.inputField);
            // state.resetVerifyCode
            ObservableField<String> stateResetVerifyCode = null;
            // state
            LoginViewModel state = FragmentForgetPwd2BindingImpl.this.state;
            // state != null
            boolean stateJavaLangObjectNull = false;
            // state.resetVerifyCode != null
            boolean stateResetVerifyCodeJavaLangObjectNull = false;

            // A null state or null resetVerifyCode drops the edit silently instead of throwing, so
            // typing before setState has run is harmless.
            stateJavaLangObjectNull = (state) != (null);
            if (stateJavaLangObjectNull) {

                stateResetVerifyCode = state.resetVerifyCode;

                stateResetVerifyCodeJavaLangObjectNull = (stateResetVerifyCode) != (null);
                if (stateResetVerifyCodeJavaLangObjectNull) {

                    stateResetVerifyCode.set(((String) (inputFieldTextString)));
                }
            }
        }
    };
    /**
     * All bits start set so that hasPendingBindings reports true until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1L;

    public FragmentForgetPwd2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot layout: 0 is the root ConstraintLayout, 1 the EditText, 2 and 3 the buttons; the
        // count of 4 must match the highest index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentForgetPwd2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, matching the single
        // resetVerifyCode slot (local id 0).
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (EditText) bindings[1]
        );
        // The tags served only to locate the views for mapBindings, so they are cleared once the
        // views are held in fields.
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.inputField.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invoked through onFieldChange for the field registered in slot 0; for example, set("12") on
     * resetVerifyCode arrives here with fieldId 0 and sets bit 0x1.
     */
    private boolean onInputFieldChanged(ObservableField<String> Field, int fieldId) {
        // Only fieldId 0 (a whole-value change) marks the text dirty; any other property id is
        // ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because slot 0 is only registered through
                // updateRegistration with an ObservableField<String>.
                return onInputFieldChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 48 is the variable id for state; any other id returns false so the caller knows it was
        // not accepted.
        if (48 == variableId) {
            setState((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(LoginViewModel State) {
        // The field is written before the flag so that the rebind requested below reads the new
        // model.
        this.state = State;
        synchronized(this) {
            // Bit 0x2 means state was replaced; executeBindings uses it to rebuild both click
            // listeners.
            mDirtyFlags |= 0x2L;
        }
        // Tells any listeners on this binding that variable 48 changed, separately from the rebind
        // scheduled next.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them under the lock means a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // state.resetVerifyCode
        ObservableField<String> stateResetVerifyCode = null;
        // state
        LoginViewModel state = this.state;
        // state.resetVerifyCode.length() > 0
        boolean stateResetVerifyCodeLength0 = false;
        // state.resetVerifyCode.get()
        String stateResetVerifyCodeJavaLangObjectNull1 = null;
        View.OnClickListener stateSendResetCodeJavaLangObjectNullmStateSendResetCodeAndroidViewViewOnClickListener = null;
        View.OnClickListener stateVerifyResetCodeJavaLangObjectNullmStateVerifyResetCodeAndroidViewViewOnClickListener = null;

        // Mask 0x7 covers a text change (0x1), a new state (0x2) and a full invalidate (0x4); any
        // of them refreshes text and the enabled flag.
        if ((dirtyFlags & 0x7L) != 0) {

            // The listener objects are reused across rebinds; setValue returns null for a null
            // state, so the buttons then get no click listener.
            if ((dirtyFlags & 0x6L) != 0 && state != null) {
                stateSendResetCodeJavaLangObjectNullmStateSendResetCodeAndroidViewViewOnClickListener = ((mState1SendResetCodeAndroidViewViewOnClickListener == null) ? (mState1SendResetCodeAndroidViewViewOnClickListener = new FirstClickListener()) : mState1SendResetCodeAndroidViewViewOnClickListener).setValue(state);
                stateVerifyResetCodeJavaLangObjectNullmStateVerifyResetCodeAndroidViewViewOnClickListener = ((mState1VerifyResetCodeAndroidViewViewOnClickListener == null) ? (mState1VerifyResetCodeAndroidViewViewOnClickListener = new SecondClickListener()) : mState1VerifyResetCodeAndroidViewViewOnClickListener).setValue(state);
            }

            if (state != null) {
                // read state.resetVerifyCode
                stateResetVerifyCode = state.resetVerifyCode;
            }

            // Registration runs even with a null field so any previous field is unregistered when
            // the state changes.
            updateRegistration(0, stateResetVerifyCode);

            if (stateResetVerifyCode != null) {
                // read state.resetVerifyCode.get()
                stateResetVerifyCodeJavaLangObjectNull1 = stateResetVerifyCode.get();
            }

            // read state.resetVerifyCode.length() > 0
            if ((stateResetVerifyCodeJavaLangObjectNull1 != null ? stateResetVerifyCodeJavaLangObjectNull1.length() : 0) > 0) {
                // Reached for a code like "1234" (length 4); a null or empty code leaves the flag
                // false, so the register button is disabled.
                stateResetVerifyCodeLength0 = true;
            }
        }

        // If state was null these locals were never assigned, so both buttons have their click
        // listeners removed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.loginButton.setOnClickListener(stateSendResetCodeJavaLangObjectNullmStateSendResetCodeAndroidViewViewOnClickListener);
            this.registerButton.setOnClickListener(stateVerifyResetCodeJavaLangObjectNullmStateVerifyResetCodeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.registerButton.setEnabled(stateResetVerifyCodeLength0);
            // Bit 0x1 from the write-back after typing leads here with the same text; the library
            // adapter skips setting text equal to what is shown, so the cursor is not reset.
            TextViewBindingAdapter.setText(this.inputField, stateResetVerifyCodeJavaLangObjectNull1);
        }
        // The text watcher is attached only on a full invalidate, so it is installed once rather
        // than on every text change.
        if ((dirtyFlags & 0x4L) != 0) {
            // The inverse listener is passed as the attribute-change callback, so every text
            // change calls onChange above.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputFieldandroidTextAttrChanged);
        }
    }

    /**
     * Forwards clicks to onSendResetCodeClick; onClick assumes setValue was given a non-null
     * model.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model that each click forwards to; replaced by each setValue call.
         */
        private LoginViewModel value;
        public FirstClickListener setValue(LoginViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {value.onSendResetCodeClick(arg0); }
    }
    /**
     * Same pattern as FirstClickListener, forwarding clicks to onVerifyResetCodeClick.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private LoginViewModel value;
        public SecondClickListener setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {value.onVerifyResetCodeClick(arg0); }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR drops any pending bits, which is fine because 0x4 passes
            // every mask in executeBindings: 0x4 & 0x6 and 0x4 & 0x7 are both nonzero, so
            // listeners, text, enabled state and the text watcher are all rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
