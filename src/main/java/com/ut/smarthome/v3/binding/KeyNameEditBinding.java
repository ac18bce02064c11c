/*
 * Binds a layout with a title include, a key-name edit box and a delete button to typed view
 * references; it declares no variables and watches no fields, so a binding pass only resets the
 * dirty flag. The public constructor has mapBindings fill a four-slot array from the id table, the
 * private one casts those slots for the base class, and invalidateAll leaves the binding pending
 * until executeBindings runs.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class KeyNameEditBinding extends BaseKeyNameEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the array indexes cast in the private constructor; slot 0, the root,
     * has no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_title, 1);
        sViewsWithIds.put(R.id.edt_key_name, 2);
        sViewsWithIds.put(R.id.btn_delete, 3);
    }

    /**
     * -1 marks the binding pending before the first pass; invalidateAll sets it to 1 and
     * executeBindings to 0.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public KeyNameEditBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, (ViewDataBinding.IncludedLayouts)sIncludes, sViewsWithIds));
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
        // Returns true for any id, although nothing is kept.
        return true;
    }

    private KeyNameEditBinding(final DataBindingComponent component, final View view, final Object[] array) {
        // The 0 passed to the base means no observable fields are watched, so onFieldChange never
        // asks for a rebind.
        super(component, view, 0, (Button)array[3], (EditText)array[2], (View)array[1]);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
