/*
 * Concrete binding with no layout-specific parent, for a layout holding an input field and a save
 * button. It exposes both views as public fields, declares no variables and binds no expressions.
 * Its dirty flag only tracks whether the first rebind has run.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentAntiHijackingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The input field maps to slot 1 and the save button to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.et_receive_entity, 1);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.btn_save_receive_entity, 2);
    }
    // views
    private final LinearLayout mboundView0;
    /** The phone number the anti-hijack message goes to. */
    public final EditText receiveEntityInput;
    public final Button saveButton;

    private long mDirtyFlags = -1;

    public FragmentAntiHijackingBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAntiHijackingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, because nothing is observed.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.receiveEntityInput = (EditText) bindings[1];
        this.saveButton = (Button) bindings[2];
        setRootTag(root);
        // Leaves the binding pending, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Returns false for any id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
