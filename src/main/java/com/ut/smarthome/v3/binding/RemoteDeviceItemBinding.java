/*
 * Binds a RemoteDevice to a selectable list row. setDevice stores the device and requests a
 * rebind, and executeBindings sets the device name, a room label, the check box state, and whether
 * the icon or the check box is shown. In edit mode the check box is shown and the icon hidden,
 * otherwise the reverse. The room label is the floor name joined to the region name, or the
 * string_default_room resource when the region name is empty or null.
 */
package com.ut.smarthome.v3.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.RemoteDevice;

public class RemoteDeviceItemBinding extends RemoteDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private final TextView roomNameView;

    private final ImageView iconView;

    private final CheckBox checkBox;
    private long dirtyFlags;

    public RemoteDeviceItemBinding(DataBindingComponent root, View view) {
        // Five views are mapped; index 1 becomes the parent's textView, and indexes 0, 2, 3 and 4
        // are the root, room label, icon and check box.
        this(root, view, ViewDataBinding.mapBindings(root, view, 5, includes, viewsWithIds));
    }

    private RemoteDeviceItemBinding(DataBindingComponent bindings, View root, Object[] variables) {
        super(bindings, root, 0, (TextView) variables[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) variables[0];
        this.rootLayout.setTag(null);
        this.roomNameView = (TextView) variables[2];
        this.roomNameView.setTag(null);
        this.iconView = (ImageView) variables[3];
        this.iconView.setTag(null);
        this.checkBox = (CheckBox) variables[4];
        this.checkBox.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 70 is the single variable this row accepts; other ids return false.
        if (70 == variableId) {
            setDevice((RemoteDevice) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDevice(RemoteDevice Device) {
        this.mRemoteDevice = Device;
        synchronized (this) {
            // OR-ing bit 1 keeps any pending invalidateAll bit, and executeBindings rebinds on
            // either one.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String deviceName = null;
        boolean checked = false;
        int checkVisibilty = 0;
        boolean edit = false;
        int visibility = 0;
        int visibility2 = 0;
        String floor = null;
        String subDeviceRegion = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RemoteDevice Device = this.mRemoteDevice;
        // the low two bits mean the device changed or everything was invalidated
        if((dirtyFlags & 3L) != 0L) {
            // A null device leaves the name and region null and edit and checked false, so the row
            // shows the icon, a hidden unchecked check box and the default room label.
            if(Device != null) {
                deviceName = Device.getDeviceName();
                edit = Device.isInEdited();
                checked = Device.isChecked();
                floor = Device.getRegionName();
            }
            if((dirtyFlags & 3L) != 0L) {
                if(edit) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 8L;
                }
                else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 4L;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE: editing hides the icon without keeping its
            // space and shows the check box, and leaving edit mode does the opposite.
            visibility = edit ? 8: 0;
            visibility2 = edit ? 0: 8;
            boolean isRegionNull = TextUtils.isEmpty(floor);
            if((dirtyFlags & 3L) != 0L) {
                if(isRegionNull) {
                    dirtyFlags |= 128L;
                }
                else {
                    dirtyFlags |= 64L;
                }
            }
            // checkVisibilty works as a flag, 1 when the region name is empty or null, and it
            // selects the default room text below.
            checkVisibilty = isRegionNull ? 1: 0;
        }
        // Bit 64 is set only for a non-empty region name, so the floor name is read only then and
        // placed directly in front of it with no separator; for example, a floor of "2F" and a
        // region of "Study" give "2FStudy".
        if((dirtyFlags & 64L) != 0L) {
            if(Device != null) {
                subDeviceRegion = Device.getFloorName();
            }
            floor = subDeviceRegion + floor;
        }
        if((dirtyFlags & 3L) != 0L) {
            if(checkVisibilty != 0) {
                // This replaces floor whatever it held, so an empty region always shows the
                // default room string.
                floor = roomNameView.getResources().getString(R.string.string_default_room);
            }
        }
        if((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(roomNameView, floor);
            this.iconView.setVisibility(visibility);
            // The checked state is applied even while the check box is hidden, so it is already
            // correct when edit mode shows it.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            this.checkBox.setVisibility(visibility2);
            TextViewBindingAdapter.setText(this.textView, deviceName);
        }
    }

}
