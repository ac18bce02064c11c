/*
 * Binds a GateMagnetResult's observable on flag two-way to a TextSwitch. Replacing the item,
 * changing its field or invalidating sets bits in mDirtyFlags under a lock: 0x1 for a field
 * change, 0x2 for a new item, 0x4 for a full refresh. executeBindings consumes those bits, pushes
 * the value into the switch and, on a full refresh, attaches switchListener, which writes user
 * toggles back into the field.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.view.TextSwitch;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.GateMagnetResult;

public class SensorSwitchBinding extends DeviceGateMagnetDetectorResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are absent here; the constructor reads them as the root and the switch.
        sViewsWithIds.put(R.id.sensorImg, 2);
        sViewsWithIds.put(R.id.arc1, 3);
        sViewsWithIds.put(R.id.arc2, 4);
        sViewsWithIds.put(R.id.arc3, 5);
    }
    private final ConstraintLayout mRoot;
    // writes the switch state back into the item's field
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the item or its field is null, the toggle is not stored anywhere.
            boolean checked = textSwitch.isChecked();
            GateMagnetResult currentItem = SensorSwitchBinding.this.mItem;
            if (currentItem != null) {
                ObservableField<Boolean> itemOn = currentItem.on;
                if (itemOn != null) {
                    itemOn.set(checked);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public SensorSwitchBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: root, switch, sensor image and three arcs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SensorSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of watched observables; slot 0 holds item.on.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (TextSwitch) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textSwitch.setTag(null);
        setRootTag(root);
        // Schedules the first bind with 0x4, so the listener gets attached.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the only variable id accepted; any other id returns false.
        if (13 == variableId) {
            setItem((GateMagnetResult) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(GateMagnetResult item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes arriving mid-bind set fresh bits
            // and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GateMagnetResult item = this.mItem;
        boolean itemOnChecked = false;

        // 0x7 covers all three bits. A null item or a null value unboxes to false, so the switch
        // shows unchecked.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Boolean> itemOn = null;
            if (item != null) {
                itemOn = item.on;
            }
            // Moves the watch to the current item's field, or drops it when there is none.
            updateRegistration(0, itemOn);
            itemOnChecked = ViewDataBinding.safeUnbox(itemOn != null ? itemOn.get() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.textSwitch, itemOnChecked);
        }
        // Only a full refresh sets 0x4, so the listener is not reattached on every value change.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.textSwitch, null, switchListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks all the expressions of bindings as requiring a recalculation.
     * By calling this method, the bindings will auto-refresh as needed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops other bits, but 0x4 alone passes the 0x7 check, so nothing is
            // lost.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemEnabled(ObservableField<Boolean> ItemEnabled, int fieldId) {
        // Field id 0 means the whole value changed, as ObservableField.set reports; returning true
        // requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
