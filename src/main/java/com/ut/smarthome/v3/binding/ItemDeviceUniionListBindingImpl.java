/*
 * Takes a twelve-slot view array, hands eleven views to the base class and keeps the root here.
 * setDevice stores the device, flags it under this object's lock and requests a rebind.
 * executeBindings takes and clears the flags, asks DeviceStatusHelper and DeviceIcons for the
 * values, and writes them all in one block. Whether the device is actionable decides the two
 * visibilities, so the toggle switch and iconTwo are never shown together.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceIcons;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.ScaleView;
import com.ut.smarthome.v3.ui.smart.DeviceStatusHelper;

/**
 * Binds one Device to a list row: names, icon, on/off switch and status visibility, with a 0x1 bit
 * for the device and 0x2 for a full rebind.
 */
public class ItemDeviceUniionListBindingImpl extends ItemDeviceUniionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // The slot numbers here index the array from mapBindings; views with no binding expression
        // get slots 7 to 11.
        viewIndexes.put(R.id.item_layout, 7);
        viewIndexes.put(R.id.scale_view, 8);
        viewIndexes.put(R.id.container, 9);
        viewIndexes.put(R.id.end_layout, 10);
        viewIndexes.put(R.id.delete, 11);
    }

    /**
     * All bits start set so the first executeBindings pass writes every view regardless of which
     * setter ran.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root of the row, slot 0; held only to clear its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout6;

    public ItemDeviceUniionListBindingImpl(@Nullable DataBindingComponent bindingComponent,
             @NonNull View root) {
        // 12 is the slot count: root at 0, bound views at 1 to 6, indexed views at 7 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 12, sIncludes, viewIndexes));
    }
    /**
     * Private; reached only through the public constructor, which supplies the mapped array.
     */
    private ItemDeviceUniionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's order: slots 9, 11, 10, 6, 7, 1, 5, 8, 4, 2
        // and 3 map to rootLayout through statusText.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[1]
            , (SwitchCompat) bindings[5]
            , (ScaleView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clearing the tags the layout processor left lets the views hold ordinary tags
        // afterwards.
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.toggleSwitch.setTag(null);
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.nameText.setTag(null);
        this.typeText.setTag(null);
        this.statusText.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes inside the device object do not rebind the row;
        // setDevice must be called again.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is this binding's id for the device variable; any other id returns false so the
        // caller knows it was not taken.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable Device Device) {
            this.mDevice = Device;
        // The dirty bits are written under the lock because rebinds can be requested from another
        // thread while executeBindings reads them.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of variable 15 are notified before the rebind is scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving mid-bind sets fresh
        // bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceStausText = null;
        // Visibility for iconTwo, the inverse of ShowStatus.
        int IconLabel = 0;
        boolean DeviceIsOn = false;
        android.graphics.drawable.Drawable iconDrawableVal = null;
        // Visibility for the toggle switch; VISIBLE only when the device is actionable.
        int ShowStatus = 0;
        java.lang.String DeviceName = null;
        // Read once into a local, so every value in this pass comes from the same device even if
        // setDevice runs meanwhile.
        com.ut.smarthome.v3.base.model.Device device = this.mDevice;
        java.lang.String DeviceRegion = null;
        // Holds the result of isConditionActionable, which drives both visibilities.
        boolean showSwitch = false;

        // 0x3 covers both the device bit and the full-rebind bit, so either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null device leaves the name and region null, but the helper calls below still
                // receive the null device.
                if (device != null) {
                    // read device.getDeviceName()
                    DeviceName = device.getDeviceName();
                    // read device.getRegionName()
                    DeviceRegion = device.getRegionName();
                }


                // read DeviceStatusHelper.isConditionActionable(device)
                showSwitch = DeviceStatusHelper.isConditionActionable(device);
            // The extra bits mark which branch of showSwitch was taken; nothing later in this
            // method tests them.
            if((dirtyFlags & 0x3L) != 0) {
                if(showSwitch) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read DeviceIcons.getIconDrawable(device)
                iconDrawableVal = DeviceIcons.getIconDrawable(device);
                // read DeviceStatusHelper.isDeviceOn(device)
                DeviceIsOn = DeviceStatusHelper.isDeviceOn(device);
                // read DeviceStatusHelper.getDeviceStatusText(device)
                deviceStausText = DeviceStatusHelper.getDeviceStatusText(device);
            // read DeviceStatusHelper.isConditionActionable(device) ? View.GONE : View.VISIBLE
            IconLabel = showSwitch ? View.GONE : View.VISIBLE;
            // read DeviceStatusHelper.isConditionActionable(device) ? View.VISIBLE : View.GONE
            ShowStatus = showSwitch ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.iconTwo.setVisibility(IconLabel);
            ImageViewBindingAdapter.setImageDrawable(this.iconThree, iconDrawableVal);
            // The switch's checked state follows isDeviceOn even while the switch is hidden, so it
            // is already correct once the switch becomes visible.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, DeviceIsOn);
            // For example, an actionable device gives iconTwo GONE and the switch VISIBLE, while a
            // non-actionable one hides the switch and shows iconTwo.
            this.toggleSwitch.setVisibility(ShowStatus);
            // nameText receives the status text and typeText the device name, as the assignments
            // stand.
            TextViewBindingAdapter.setText(this.nameText, deviceStausText);
            TextViewBindingAdapter.setText(this.typeText, DeviceName);
            // The region name goes to statusText; it is null when the device is null.
            TextViewBindingAdapter.setText(this.statusText, DeviceRegion);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, since the flags start at -1 and
            // invalidateAll then sets 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough here because 0x2 already makes every block below
        // run.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
