/*
 * Concrete binding for the one-time key layout. The constructor maps four views from the root,
 * clears their tags and schedules a first pass. setText, reached directly or through setVariable,
 * stores the ObservableField and marks bit 0x1, invalidateAll sets bit 0x2, and executeBindings
 * clears every bit under the lock. No observable is ever registered, so onFieldChange never
 * receives a field to react to.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public class FragmentOneTimeKeyBindingImpl extends FragmentOneTimeKeyBinding {

    /**
     * Both tables are null, so mapBindings looks for no included layouts and no id-only views and
     * fills slots from the binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentOneTimeKeyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root LinearLayout, 1 the button, and 2 and 3 the two edit texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentOneTimeKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding keeps no observable slots for updateRegistration.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        this.firstEdit.setTag(null);
        this.secondEdit.setTag(null);
        // setRootTag links the root to this binding; invalidateAll then requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x2 alone marks a full refresh, and any pending 0x1 is
            // dropped because a full pass covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 18 is the id this binding answers to for text; any other id returns false and leaves
        // state unchanged.
        if (18 == variableId) {
            setText((ObservableField) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(ObservableField<String> text) {
        this.mText = text;
        synchronized (this) {
            // The OR keeps any pending 0x2 from invalidateAll, so a requested full refresh is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Property 18 is notified before the rebind is requested, so observers of this binding
        // learn of the new variable at once.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields and no registration, no observable change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every pending bit, so hasPendingBindings stays false until a setter or
            // invalidateAll sets one again.
            mDirtyFlags = 0;
        }
    }
}
