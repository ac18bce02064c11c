/*
 * Concrete binding for a LinearLayout that holds a light icon and a text label, both driven by one
 * Device variable. setDevice, or setVariable with id 15, records the device and marks bit 0x1
 * dirty; invalidateAll marks bit 0x2, and each requests a rebind. executeBindings then takes and
 * clears the flags under the lock. If either bit is set, it reads the device's switch status to
 * pick the drawable and the label text.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.LightDevIds;

public class DeviceLightBinding extends DeviceLightBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public DeviceLightBinding(DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds is null, so the three slots hold only the root and two tagged views; the
        // constructor casts slot 1 to ImageView and slot 2 to TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DeviceLightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flag instead of OR-ing it, so a pending 0x1 bit is replaced, but 0x2
            // still passes the 0x3 test in executeBindings.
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
        // Any other id returns false, telling the caller that this binding has no such variable.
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
        // Uses property id 15, the same id that setVariable accepts.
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
            // Reading and clearing the flags together under the lock means that a setDevice
            // arriving during binding sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Device deviceValue = device;
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon shows whether the light is on; the label names the action a tap takes.
            boolean switchedOn = deviceValue != null && deviceValue.getProductDevStatus(LightDevIds.getSwitchId()) == 1;
            ImageViewBindingAdapter.setImageDrawable(this.icon, AppCompatResources.getDrawable(this.icon.getContext(),
                    switchedOn ? R.drawable.device_light_icon : R.drawable.device_light_icon_gray));
            TextViewBindingAdapter.setText(this.label, this.label.getResources().getString(switchedOn ? R.string.close : R.string.open));
        }
    }
}
