/*
 * Connects the event switch-pad layout to the EventSwitchPadBinding fields and keeps titleView set
 * to the bound Device's name. mapBindings fills six slots: the root at 0, the tagged title at 1
 * and the four id-mapped views at 2 to 5, which the private constructor casts into place.
 * setDevice marks bit 0x1, invalidateAll marks 0x2, and both request a rebind. executeBindings
 * reads and clears those flags under the lock and rewrites the title when either bit is present.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.EventSwitchPadView;

/**
 * Shows the bound Device's name in titleView. All other views in this layout are bound by id only.
 */
public class EventSwitchPadBindingImpl extends EventSwitchPadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // editName fills slot 2 (the ImageView), edit_name_click slot 3 (the plain View),
        // event_switch slot 4 (the EventSwitchPadView) and save slot 5 (the Button). These numbers
        // must match the casts in the constructor.
        sViewsWithIds.put(R.id.editName, 2);
        sViewsWithIds.put(R.id.edit_name_click, 3);
        sViewsWithIds.put(R.id.event_switch, 4);
        sViewsWithIds.put(R.id.save, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    // 0x1: device, 0x2: full rebind
    private long mDirtyFlags = -1L;
    public EventSwitchPadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventSwitchPadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange never fires and only setDevice or invalidateAll
        // trigger a rebind.
        super(bindingComponent, root, 0
                , (TextView) bindings[1], (ImageView) bindings[2]
                , (View) bindings[3], (EventSwitchPadView) bindings[4]
                , (Button) bindings[5]);
        // The title's tag is cleared once the view is held in its field, and the root's tag is
        // cleared the same way below.
        this.titleView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before a rebind is requested. It replaces the -1
        // start value with 0x2.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is full rebind. executeBindings tests 0x3, so this alone redraws the title.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the generated id for the "device" variable.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else {
            // Any other id leaves the device untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable Device device) {
        // The device is stored before the flag is set, so the pass requested below reads the new
        // value.
        this.device = device;
        synchronized(this) {
            // The OR keeps a pending 0x2, so setting a device right after invalidateAll leaves
            // flags at 0x3 and still needs only one pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks for property 15 before the rebind is scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Worked case: after invalidateAll and then setDevice the flags are 0x3. They are copied
        // here and zeroed, and 0x3 & 0x3 is non-zero, so the title is written once.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deviceGetDeviceName = null;
        Device device = this.device;

        // A null device leaves the name null, which clears the title text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (device != null) {
                deviceGetDeviceName = device.getDeviceName();
            }
        }
        // The name is resolved first and the view is written only after, so the title gets either
        // the name or null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, deviceGetDeviceName);
        }
    }
}
