/*
 * Fills the title view of a dialog layout with the name of the bound Device. setDevice marks bit
 * 0x1 and invalidateAll sets 0x2, and each requests a rebind. executeBindings takes and clears the
 * bits under the lock and sets the title when either bit is present. The other views are only
 * mapped so callers can reach them.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

/**
 * Binds the device name edit layout; the only variable is the Device whose name fills the title.
 */
public class DialogEventBindingImpl extends DialogEventBindingBase {

    /**
     * Included layouts
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id-only views take slots 2 to 4, after the root (0) and the bound title (1), which is
     * why mapBindings is asked for 5 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.save, 4);
    }

    private final ConstraintLayout rootView;

    // 0x1: device changed, 0x2: full rebind
    private long dirtyFlags = -1;

    public DialogEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * By slot, iconView is the editName view, listView the recyclerView and actionButton the save
     * view.
     */
    private DialogEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: the device is a plain variable, so later changes inside it are not
        // watched.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (Button) bindings[4]
        );
        // Only the root and the title had binding tags to clear.
        this.titleView.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit means a change has not been bound yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2
            dirtyFlags = 2;
        }
        super.requestRebind();
    }

    /**
     * With a field count of 0 nothing is registered, so this is never asked to handle a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the device variable id; any other id is rejected.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(Device Device) {
        this.device = Device;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 15 changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String deviceDeviceName = null;
        com.ut.smarthome.v3.base.model.Device device = this.device;

        // For example, setDevice on a fresh binding leaves 0x1. Since 0x3 & 0x1 is nonzero, the
        // title gets the name, and the bits stay 0 until the next change.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null device leaves the title empty instead of failing.
            deviceDeviceName = ((device) != (null)) ? device.getDeviceName() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, deviceDeviceName);
        }
    }
}
