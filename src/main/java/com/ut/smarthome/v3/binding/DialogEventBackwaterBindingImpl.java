/*
 * Writes the bound Device's name into titleView and leaves the other views, which are found by id,
 * without bound values. setDevice and invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. executeBindings takes the bits under the lock and, when either bit is set, sets the name
 * text; a null device clears it. With no observable fields registered, later edits inside the
 * Device are not shown until setDevice or invalidateAll runs again.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Binds the device name into nameText; the other views are only mapped by id.
 */
public class DialogEventBackwaterBindingImpl extends DialogEventBackwaterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.picker_layout, 3);
        sViewsWithIds.put(R.id.id_picker, 4);
        sViewsWithIds.put(R.id.cmp_picker, 5);
        sViewsWithIds.put(R.id.value_picker, 6);
        sViewsWithIds.put(R.id.save, 7);
    }

    /**
     * Starts with all bits set and is overwritten to 2 by invalidateAll in the constructor. Bit 1
     * is the device.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public DialogEventBackwaterBindingImpl(DataBindingComponent component, View root) {
        // 8 slots: slot 0 is the root, slot 1 is nameText, which has no id entry because it is
        // found as a bound view, and slots 2 to 7 are the ids above.
        this(component, root, mapBindings(component, root, 8, (ViewDataBinding.IncludedLayouts)sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String deviceName = null;
        Device device = this.mDevice;
        // Mask 3 covers bit 1, set by setDevice, and bit 2, set by invalidateAll, so either one
        // rewrites the name.
        long flag = 3L;
        // A null device leaves deviceName null, so the text is cleared rather than left stale.
        if ((dirtyFlags & flag) != 0 && device != null) {
            deviceName = device.getDeviceName();
        }
        if ((dirtyFlags & flag) != 0) {
            TextViewBindingAdapter.setText(this.titleView, deviceName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change has not been bound yet.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, so a full rebind runs even though no device has been set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled = false;
        // 15 is the variable id for the device; any other id returns false as unhandled.
        if (15 == variableId) {
            // A non-Device object fails the cast.
            this.setDevice((Device) object);
            handled = true;
        }
        return handled;
    }

    /**
     * Slots map by position: pickerFirst is cmp_picker (5), pickerSecond is id_picker (4),
     * pickerThird is value_picker (6), iconView is editName (2), container is picker_layout (3)
     * and confirmButton is save (7).
     */
    private DialogEventBackwaterBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, 0, (WheelPicker)array[5], (TextView)array[1], (ImageView)array[2], (WheelPicker)array[4],
                (LinearLayout)array[3], (Button)array[7], (WheelPicker)array[6]);
        // Only slots 0 and 1 were found by binding tags, so only their tags are cleared.
        this.titleView.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * No observable fields were registered (count 0), so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setDevice(final Device device) {
        this.mDevice = device;
        synchronized (this) {
            // The flag is set before requestRebind so the next executeBindings sees the change.
            this.mDirtyFlags |= 1L;
        }
        // Tells listeners of this binding that the device variable changed.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

}
