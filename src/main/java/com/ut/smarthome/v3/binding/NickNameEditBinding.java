/*
 * Binds a layout with a nickname edit box and a save button to typed view references; with no
 * variables and no watched fields, a binding pass only resets the dirty flag. The public
 * constructor has mapBindings fill a three-slot array from the id table, the private one casts the
 * slots for the base class, and invalidateAll leaves the binding pending until executeBindings
 * clears it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class NickNameEditBinding extends BaseNickNameEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_nick_name, 1);
        sViewsWithIds.put(R.id.btn_save, 2);
    }

    /**
     * -1 marks the binding pending before the first pass; invalidateAll sets it to 1 and
     * executeBindings to 0.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public NickNameEditBinding(DataBindingComponent component, View root) {
        // 3 slots: the root at 0 plus the two ids above.
        this(component, root, mapBindings(component, root, 3, (ViewDataBinding.IncludedLayouts)sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long cleared = 0;
        synchronized (this) {
            this.mDirtyFlags = cleared;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Reports any variable id as handled, though nothing is stored.
        return true;
    }

    private NickNameEditBinding(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (Button)array[2], (EditText)array[1]);
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are watched (the 0 passed to the base), so no field change ever calls for a
        // rebind.
        return false;
    }

}
