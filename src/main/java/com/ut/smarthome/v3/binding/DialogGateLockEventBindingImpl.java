/*
 * Binds a Device to a layout with a list, a save button and a text view, writing the device name
 * into emptyText. The constructor maps four slots (0 root, 1 emptyText, 2 and 3 by id), passes
 * them to the base and calls invalidateAll, whose bit 2 makes the first executeBindings set the
 * text. Later, setDevice or setVariable with id 15 ORs in bit 1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then reads the device outside it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

public class DialogGateLockEventBindingImpl extends DialogGateLockEventBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids for slots 2 and 3. The size 4 passed to mapBindings must stay above the highest slot
     * here.
     */
    private static final SparseIntArray sViewIdsToIndex;

    static {
        sViewIdsToIndex = new SparseIntArray();
        sViewIdsToIndex.put(R.id.recyclerView, 2);
        sViewIdsToIndex.put(R.id.save, 3);
    }

    private final ConstraintLayout rootLayout;
    // Bit 1: device changed, bit 2: full rebind
    private long dirtyFlags;

    public DialogGateLockEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewIdsToIndex));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 15:
                setDevice((Device) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
        synchronized (this) {
            // OR keeps a pending full-rebind bit: a setDevice right after invalidateAll gives 3,
            // and the text is still rewritten once.
            this.dirtyFlags |= 1L;
        }
        // Listeners of variable 15 hear of the change before the rebind is requested; the text
        // itself changes later in executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Device deviceModel;
        String deviceName;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing here means a setDevice arriving during the pass sets bit 1 anew and
            // schedules another pass.
            this.dirtyFlags = 0;
        }
        deviceModel = this.device;
        deviceName = null;
        // Mask 3 means the device changed or a full rebind. A null device leaves the name null,
        // which clears the text.
        if ((dirtyFlags & 3L) != 0L) {
            if (deviceModel != null) {
                deviceName = deviceModel.getDeviceName();
            }
        }
        if ((3L & dirtyFlags) != 0L) {
            // Example: flags 2 from invalidateAll give 2 & 3 = 2, so the text is written even
            // before any device is set, as null.
            TextViewBindingAdapter.setText(emptyText, deviceName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit, and it falls inside mask 3, so the name is rewritten.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    private DialogGateLockEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes list, button, text, so slots 2, 3 and 1 go in out of numeric order.
        // Swapping the list and button slots would throw ClassCastException at the casts.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (Button) bindings[3], (TextView) bindings[1]);
        // Start with all bits set so the binding counts as pending until invalidateAll narrows the
        // flags.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // emptyText has no id entry in the map; its tag is cleared after mapping, like the root's.
        this.emptyText.setTag(null);
        setRootTag(root);
        // Called after the fields and tags are set up, so the rebind it requests reads assigned
        // views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
