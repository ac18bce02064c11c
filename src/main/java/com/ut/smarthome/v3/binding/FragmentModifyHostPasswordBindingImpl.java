/*
 * Maps an eight-slot layout in which the root LinearLayout is slot 0 and the seven inner views are
 * found by id through sViewsWithIds, then passes them to the base constructor. The dirty flags
 * only record that a rebind is pending: invalidateAll sets 0x1 and requests a pass, and
 * executeBindings clears the flags without touching a view. No variable or observable field feeds
 * this binding.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Form layout with no variables. It maps the three password fields, the clear icon, the two eye
 * toggles and the confirm button by id.
 */
public class FragmentModifyHostPasswordBindingImpl extends FragmentModifyHostPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array, so the size 8 passed to mapBindings must
        // stay one above the highest slot, 7.
        sViewsWithIds.put(R.id.edt_old_pwd, 1);
        sViewsWithIds.put(R.id.iv_clear, 2);
        sViewsWithIds.put(R.id.edt_new_pwd, 3);
        sViewsWithIds.put(R.id.iv_pwd_eye_1, 4);
        sViewsWithIds.put(R.id.edit_pwd_again, 5);
        sViewsWithIds.put(R.id.iv_pwd_eye_2, 6);
        sViewsWithIds.put(R.id.btn_sure, 7);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    /**
     * Starts at -1 so hasPendingBindings reports true before invalidateAll, which the constructor
     * calls to replace it with 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentModifyHostPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Resulting mapping: editFirst is slot 5 (edit_pwd_again), editSecond slot 3 (edt_new_pwd),
     * editThird slot 1 (edt_old_pwd), checkFirst slot 4 (iv_pwd_eye_1) and checkSecond slot 6
     * (iv_pwd_eye_2).
     */
    private FragmentModifyHostPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor argument order follows the base class, not the slot numbers. For example,
        // slot 7 (btn_sure) is passed first.
        super(bindingComponent, root, 0
                , (Button) bindings[7], (EditText) bindings[5]
                , (EditText) bindings[3], (EditText) bindings[1]
                , (ImageView) bindings[2], (CheckBox) bindings[4]
                , (CheckBox) bindings[6]);
        this.mRoot = (LinearLayout) bindings[0];
        // The other seven views were looked up by id, so only the root's tag is reset here.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag only marks the first pending pass. Nothing is bound here.
            mDirtyFlags = 0x1L;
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id, and the value is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
