/*
 * Binds a four-view dialog layout to a Device variable and fills its title TextView with the
 * device name. setDevice sets bit 0x1 and invalidateAll sets 0x2, and each then requests a rebind.
 * executeBindings later takes and clears the bits under the lock, and writes the name when either
 * bit is set. No observable fields are registered, so edits inside a Device after it is set are
 * not shown until setDevice or invalidateAll runs again.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.ut.smarthome.v3.base.model.Device;

public class DialogCondition2BindingImpl extends DialogCondition2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView3;

    /**
     * Bit 0x1 is the device and 0x2 a full rebind. The starting value of all ones is replaced with
     * 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public DialogCondition2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // No ids are listed, so all four slots come from bound-view tags: 0 is the root, 1 the
        // button, 2 the list and 3 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogCondition2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 15 is the device variable id. Any other id returns false, and a non-Device object fails
        // the cast.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Device device = this.device;
        if ((dirtyFlags & 0x3L) != 0) {
            // the dialog's title: the device whose event is chosen
            TextViewBindingAdapter.setText(this.mboundView3, device != null ? device.getDeviceName() : null);
        }
    }
}
