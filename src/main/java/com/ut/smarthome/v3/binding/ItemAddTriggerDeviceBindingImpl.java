/*
 * Renders a trigger device row from a TriggerDeviceItem and follows the item's selected
 * ObservableField. setItem stores the item and marks 0x2. executeBindings registers selected in
 * slot 0, so a change there comes back through onFieldChange as 0x1. Every pass with a dirty bit
 * recomputes selection, which sets nameText's text and colour; item and full-refresh passes also
 * redo the device icon and the region and device name texts.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceIcons;

/**
 * Binds a trigger device item; bit 0x1 is its selected field, 0x2 the item, and 0x4 the full
 * refresh.
 */
public class ItemAddTriggerDeviceBindingImpl extends ItemAddTriggerDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * checkBox2 is found by its id rather than by a binding tag and lands in slot 5, the view
     * handed up as deviceIcon. It is not re-tagged below, and executeBindings never writes to it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBox2, 5);
    }
    /**
     * All bits are dirty at the start; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAddTriggerDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 to 4 are the tagged image and texts, and 5 is the checkBox2
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAddTriggerDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the item's selected flag in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.selectedIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x6 masks, so a full refresh redoes every view
                // this class writes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the item id; an object of another type under that id fails the cast.
        if (13 == variableId) {
            setItem((com.ut.smarthome.v3.ui.smart.AddTriggerDeviceFragment.TriggerDeviceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.ut.smarthome.v3.ui.smart.AddTriggerDeviceFragment.TriggerDeviceItem Item) {
        // The item is stored in the inherited callback field.
        this.callback = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the selected field registered in executeBindings.
                return onChangeViewModelChecked((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(ObservableField<Boolean> object, int fieldId) {
        // Only field id 0, the whole-object notice that a set on the ObservableField sends, marks
        // the selection dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String callbackDeviceDeviceName = null;
        java.lang.String callbackDeviceRegionName = null;
        java.lang.String callbackStatusText = null;
        android.graphics.drawable.Drawable callbackDeviceGetIconDrawableCallbackDevice = null;
        com.ut.smarthome.v3.base.model.Device callbackDevice = null;
        // Copied to a local once, so the whole pass works on one item even if setItem runs
        // meanwhile.
        com.ut.smarthome.v3.ui.smart.AddTriggerDeviceFragment.TriggerDeviceItem callback = this.callback;
        boolean callbackSelectedValue = false;
        androidx.databinding.ObservableField<java.lang.Boolean> callbackSelected = null;
        int nameViewTextColor = 0;

        // The selected block has no narrower mask, so any dirty bit recomputes selection and the
        // name colour.
        if ((dirtyFlags & 0x7L) != 0) {

                        if (callback != null) {
                            // read callback.selected
                            callbackSelected = callback.selected;
                    }
                    // Registration runs even when the field is null, so a replaced item drops its
                    // old listener.
                    updateRegistration(0, callbackSelected);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(callback.selected.get())
                        callbackSelectedValue = androidx.databinding.ViewDataBinding.safeUnbox(callbackSelected != null ? callbackSelected.get() : null);

                        if((dirtyFlags & 0x7L) != 0) {
                            // Example: with dirtyFlags 0x1 and selected true, dirtyFlags becomes
                            // 0x51 and nameText gets callback.statusText in color_app_text. With
                            // selected false it becomes 0x29, and nameText gets the click-select
                            // hint in color_grey_999999.
                            if(callbackSelectedValue) {
                                    // Bit 0x40 marks the selected branch and gates reading
                                    // statusText below; 0x8, 0x10 and 0x20 are set but never read.
                                    dirtyFlags |= 0x10L;
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                                    dirtyFlags |= 0x20L;
                            }
                        }


                        // read callback.selected ? @color/color_app_text : @color/color_grey_999999
                        nameViewTextColor = getColorFromResource(nameText, callbackSelectedValue ? R.color.color_app_text : R.color.color_grey_999999);
                // Device fields depend only on the item, so a selection change alone leaves the
                // icon and texts untouched.
                if ((dirtyFlags & 0x6L) != 0) {

                        // A null item leaves the device null; DeviceIcons.getIconDrawable is still
                        // called with it, and the two name texts stay null.
                        if (callback != null) {
                            // read callback.device
                            callbackDevice = callback.device;
                    }


                    // read DeviceIcons.getIconDrawable(callback.device)
                    callbackDeviceGetIconDrawableCallbackDevice = DeviceIcons.getIconDrawable(callbackDevice);

                    // The region name goes to statusView and the device name to typeText.
                    if (callbackDevice != null) {
                        // read callback.device.regionName
                        callbackDeviceRegionName = callbackDevice.getRegionName();
                        // read callback.device.deviceName
                        callbackDeviceDeviceName = callbackDevice.getDeviceName();
                    }
                }
        }
        // Status text is read only when selected; otherwise the string resource below replaces it.
        if ((dirtyFlags & 0x40L) != 0) {

                // When the item is selected, a null statusText is passed on and clears nameText.
                if (callback != null) {
                    // read callback.statusText
                    callbackStatusText = callback.statusText;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // an unselected item shows the select hint instead of its status
            if (!callbackSelectedValue) {
                // Loaded through nameText's resources, the same view used to resolve the colours
                // above.
                callbackStatusText = nameText.getResources().getString(R.string.string_click_select_btn);
            }
        }
        else {
            // Reached only with no dirty bit at all, where nothing below is written.
            callbackStatusText = null;
        }
        // Example: setItem alone gives 0x2, which passes this 0x6 check, so the icon and both
        // device texts are rewritten along with nameText.
        if ((dirtyFlags & 0x6L) != 0) {

            // The device icon goes to selectedIcon's background, not to deviceIcon.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectedIcon, callbackDeviceGetIconDrawableCallbackDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, callbackDeviceRegionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, callbackDeviceDeviceName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // nameView shows the status text or the hint, not the device name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, callbackStatusText);
            // Colour and text are written together, so the hint always appears grey and a status
            // always appears in the app text colour.
            this.nameText.setTextColor(nameViewTextColor);
        }
    }
}
