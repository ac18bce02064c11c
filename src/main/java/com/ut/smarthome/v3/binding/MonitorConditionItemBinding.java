/*
 * Binds a MonitorConditionFragment.MonitorDeviceItem to a row showing the device icon, region name
 * and device name, plus titleText, whose visibility follows the item's selected flag. Unlike the
 * other two bindings, it observes a field. executeBindings registers item.selected at local slot
 * 0, so a change to that ObservableField reaches onFieldChange, which sets bit 0x1 and causes a
 * rebind. setItem sets 0x2 and rereads everything. A selection-only change re-evaluates
 * titleText's visibility but skips the device views guarded by 0x6.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceIcons;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.MonitorConditionFragment;

public class MonitorConditionItemBinding extends ItemMonitorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the checkBox3 view, found by id, at bindings[5], which is then passed first among
        // the super constructor's views.
        sViewsWithIds.put(R.id.checkBox3, 5);
    }
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1;
    public MonitorConditionItemBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MonitorConditionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, used for item.selected.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
);
        this.rightIcon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);

        setRootTag(root);
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variableValue)  {
        boolean variableSet = true;
        // 13 matches the id that setItem passes to notifyPropertyChanged; any other id returns
        // false.
        if (13 == variableId) {
            setItem((MonitorConditionFragment.MonitorDeviceItem) variableValue);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }


    private boolean onChangeItemSelected(ObservableField<Boolean> ItemSelected, int fieldId) {
        // ObservableField notifies with field id 0 when its value is set, so only that change
        // marks the selection dirty and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MonitorConditionFragment.MonitorDeviceItem handler = mHandler;
        Device monitorDeviceItemDevice = null;
        String monitorDeviceItemDeviceRegionName = null;
        Boolean itemSelectedBoolean = null;
        ObservableField<Boolean> itemSelected = null;
        String monitorDeviceItemDeviceDeviceName = null;
        int cntSelectedViewGONEViewGONE = 0;
        boolean itemSelectedBoolean0 = false;
        Drawable monitorDeviceItemDeviceIconViewAndroidDrawableIconView = null;

        // Runs on a selection change (0x1), a new item (0x2) or full invalidation (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

                if (handler != null) {
                    // read item.selected
                    itemSelected = handler.selected;
                }
                // Moves the listener to the current item's selected field, or drops it when there
                // is no item. This keeps later changes arriving at onFieldChange.
                updateRegistration(0, itemSelected);
            if (itemSelected != null) {
                // read item.selected.get()
                itemSelectedBoolean = itemSelected.get();
            }


                // read item.selected.get() == null ? false : item.selected.get()
                itemSelectedBoolean0 = ViewDataBinding.safeUnbox(itemSelectedBoolean);
            if((dirtyFlags & 0x7L) != 0) {
                if(itemSelectedBoolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read item.selected.get() ? View.VISIBLE : View.GONE
            cntSelectedViewGONEViewGONE = (itemSelectedBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // Skipped when only the selection changed (bit 0x1), because the device data cannot
            // have changed.
            if ((dirtyFlags & 0x6L) != 0) {

                if (handler != null) {
                    // read item.device
                    monitorDeviceItemDevice = handler.device;
                }

                // read DeviceIcons.getIconDrawable(item.device)
                monitorDeviceItemDeviceIconViewAndroidDrawableIconView = DeviceIcons.getIconDrawable(monitorDeviceItemDevice);

                // A null device leaves both texts null, which clears the two text views.
                if (monitorDeviceItemDevice != null) {
                    // read item.device.getRegionName()
                    monitorDeviceItemDeviceRegionName = monitorDeviceItemDevice.getRegionName();
                    // read item.device.getDeviceName()
                    monitorDeviceItemDeviceDeviceName = monitorDeviceItemDevice.getDeviceName();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // rightIcon shows the device icon, subtitleText the region name and valueText the
            // device name.
            ImageViewBindingAdapter.setImageDrawable(this.rightIcon, monitorDeviceItemDeviceIconViewAndroidDrawableIconView);
            TextViewBindingAdapter.setText(this.subtitleText, monitorDeviceItemDeviceRegionName);
            TextViewBindingAdapter.setText(this.valueText, monitorDeviceItemDeviceDeviceName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This is in the 0x7 block, so a selection-only change still reaches it.
            this.titleText.setVisibility(cntSelectedViewGONEViewGONE);
        }
    }

    public void setItem(MonitorConditionFragment.MonitorDeviceItem Item) {
        this.mHandler = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread both item.device and item.selected, and
            // re-register the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, which covers both the 0x6 and 0x7 blocks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): item.selected
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
