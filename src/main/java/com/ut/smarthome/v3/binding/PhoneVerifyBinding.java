/*
 * Binds a phone-change form with a new-number field, a clear icon, a code field and get-code and
 * confirm buttons under a linear root. There are no bound values, so executeBindings only clears
 * the flag that invalidateAll sets, and hasPendingBindings reports that flag.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class PhoneVerifyBinding extends FragmentModifyPhoneBinding {

    /**
     * Included layouts
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers index the array returned by mapBindings, and slot 0 is the root; with five
     * views the count passed there is 6, and the casts in the constructor must match the view
     * types at these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_new_phone, 1);
        sViewsWithIds.put(R.id.iv_clear, 2);
        sViewsWithIds.put(R.id.edt_code, 3);
        sViewsWithIds.put(R.id.btn_get_verify_code, 4);
        sViewsWithIds.put(R.id.btn_sure, 5);
    }

    private final LinearLayout rootView;

    /**
     * A value of -1 marks a pass as owed until the first executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public PhoneVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhoneVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (EditText) bindings[1]
                , (EditText) bindings[3]
                , (ImageView) bindings[2]
        );
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it, so
        // DataBindingUtil.getBinding(root) can find it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is reported as accepted, and none is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
