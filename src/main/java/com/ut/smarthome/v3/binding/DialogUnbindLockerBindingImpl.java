/*
 * Maps the unbind-locker layout into a LinearLayout root and three views found by id: the title,
 * the lock list and the bind button. It keeps only a pending-rebind flag. The constructor fills
 * four slots, hands slots 3, 2 and 1 to the base as button, list and title, then calls
 * invalidateAll. With no variables, setVariable rejects every id, and executeBindings only clears
 * the flag and changes no view.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;

/**
 * Binding of dialog_unbind_locker: no binding expressions, only typed access to the title, the
 * lock list and the action button.
 */
public class DialogUnbindLockerBindingImpl extends DialogUnbindLockerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three child views come from these ids, slots 1 to 3. Slot 0 is the root, so mapBindings
     * needs size 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rv_lock_list, 2);
        sViewsWithIds.put(R.id.btn_bind_lock, 3);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public DialogUnbindLockerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogUnbindLockerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other three views are found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables. It only keeps hasPendingBindings
            // true until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in this layout depends on data, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
