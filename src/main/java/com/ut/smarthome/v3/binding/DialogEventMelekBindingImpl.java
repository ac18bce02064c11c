/*
 * Connects the dialog_event_melek views to a Device. setVariable or setDevice stores the device,
 * marks dirty bit 0x1 and requests a rebind, and executeBindings later writes the device's name
 * into titleText. The constructor maps eight view slots from the root: 2 to 7 come from the ids in
 * sViewsWithIds, 0 is the root and 1 is the title. It hands them to the base, clears the tags of
 * the two untabled views, then calls invalidateAll so the first pass sets the title.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Binds a Device into a picker dialog. Only the title text depends on data.
 */
public class DialogEventMelekBindingImpl extends DialogEventMelekBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes      = null;
    /**
     * Maps each view id to its slot in the bindings array. Changing an index here must be matched
     * by the casts in the private constructor.
     */
    private static final SparseIntArray    sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.picker_layout, 3);
        sViewsWithIds.put(R.id.id_picker, 4);
        sViewsWithIds.put(R.id.cmp_picker, 5);
        sViewsWithIds.put(R.id.value_picker, 6);
        sViewsWithIds.put(R.id.save, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * All bits set, so the binding reads as pending until the constructor's invalidateAll replaces
     * this with 0x2.
     */
    private long mDirtyFlags = -1L;
    
    public DialogEventMelekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 to 7, matching the highest id, which is the save button at 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes,
                                                       sViewsWithIds));
    }
    private DialogEventMelekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not slot order. Slots 5, 1, 2, 4, 3, 7
        // and 6 must stay aligned with it.
        super(bindingComponent, root, 0
                , (WheelPicker) bindings[5]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (WheelPicker) bindings[4]
                , (LinearLayout) bindings[3]
                , (Button) bindings[7]
                , (WheelPicker) bindings[6]
        );
        // Slot 1 has no entry in sViewsWithIds; its tag is cleared once it has been mapped, as the
        // root's is below.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        // Only id 15 (device) is accepted. Others return false.
        if (15 == variableId) {
            setDevice(((Device) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setDevice(Device value) {
        this.device = value;
        synchronized (this) {
            // Bit 0x1 marks the device as changed. It is set under the lock alongside executeBindings().
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        // dirty flags copy
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means a setDevice during this pass sets a fresh
            // bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // local copy
        Device device = this.device;
        // Stays null when the device is null, and setText then leaves the title empty.
        String deviceName = null;
        // Example: after only setDevice the flags are 0x1, and 0x1 & 0x3 is 1, so the name is
        // read; after invalidateAll they are 0x2, which also passes the mask.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (device != null) {
                deviceName = device.getDeviceName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on the same mask as the read above, so a null name set through this path clears
            // the title rather than keeping the old text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, deviceName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, whether device or full rebind, counts as pending.
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full rebind and discards pending bits, which is harmless since that
            // covers them all.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
