/*
 * Binds the password-change layout's views to typed fields and has no bound expressions. The
 * public constructor lets mapBindings collect the root plus seven id-tagged views into an
 * eight-slot array. The private constructor casts those views, hands them to the superclass and
 * then calls invalidateAll(). executeBindings() later only resets the shared mDirtyFlags, which
 * hasPendingBindings() reads under the same lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class ChangePasswordBinding extends FragmentModifyPwdBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so the ids take slots 1 to 7 and the array size passed below is 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edt_old_pwd, 1);
        sViewsWithIds.put(R.id.iv_clear, 2);
        sViewsWithIds.put(R.id.edt_new_pwd, 3);
        sViewsWithIds.put(R.id.cb_eye_1, 4);
        sViewsWithIds.put(R.id.edit_pwd_again, 5);
        sViewsWithIds.put(R.id.cb_eye_2, 6);
        sViewsWithIds.put(R.id.btn_sure, 7);
    }

    // views
    private final LinearLayout rootLayout;

    /**
     * -1 marks a bind as pending until executeBindings() clears it.
     */
    private long mDirtyFlags = -1;

    public ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // no bound expressions, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    private ChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange never has a field to
        // react to. Each index matches the sViewsWithIds entry for that view, so bindings[7] is
        // btn_sure and bindings[2] is iv_clear.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
