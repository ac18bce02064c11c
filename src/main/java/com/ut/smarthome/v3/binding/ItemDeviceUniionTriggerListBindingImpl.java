/*
 * Fills a trigger-device row from a TriggerDeviceItem and keeps it in step with the item's checked
 * observable. setSelection sets bit 0x2, a change of the observable sets 0x1 through
 * onFieldChange, and invalidateAll sets 0x4, and each of these requests a rebind. executeBindings
 * snapshots those bits, re-registers the observable and splits the work: any bit refreshes the
 * title, but only 0x2 or 0x4 refresh the icon, name and region. A checked toggle therefore
 * rewrites just the title.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceIcons;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.ui.smart.AddTriggerDeviceFragment;

/**
 * Row for choosing a trigger device. It shows the icon, name and region, and a title that depends
 * on the item's checked observable.
 */
public class ItemDeviceUniionTriggerListBindingImpl extends ItemDeviceUniionTriggerListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 are the bound views and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // 5 and 6 are slot indexes for the views that take no bound value.
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.imageView11, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout ;

    public ItemDeviceUniionTriggerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one entry for each slot from 0 to 6, and the private constructor
        // casts these into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot mapping: layout is container (5), iconFirst is imageView11 (6), iconSecond is slot 1
     * and gets the device icon, titleView is slot 4, subtitleView is slot 2 with the device name,
     * and statusView is slot 3 with the region.
     */
    private ItemDeviceUniionTriggerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields. Local field 0 is the checked observable.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags on the bound views and the root are cleared once the views are found, and
        // setRootTag then ties the root to this binding.
        this.iconSecond.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Schedules the first pass with 0x4 so every view is written even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "rebind all" bit. 0x2 is the item and 0x1 the checked observable.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1 before the first pass has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id for the item. Any other id returns false.
        if (13 == variableId) {
            setSelection((AddTriggerDeviceFragment.TriggerDeviceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before 0x2 is set under the lock, so the pass that sees 0x2 also sees
     * this item. A null item leaves the name and region empty and shows the select prompt as the
     * title.
     */
    public void setSelection(@Nullable AddTriggerDeviceFragment.TriggerDeviceItem Selection) {
        this.item = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses 13 as the property id, the same id that setVariable accepts for the item.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so every other id reports no change.
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the checked observable registered in executeBindings.
                return onChangeCheckedObservable((ObservableField<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeCheckedObservable(ObservableField<Boolean> CheckedObservable, int fieldId) {
        // Any field id of 0 marks the checked state dirty. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshot and cleared under the lock, so changes made during binding go
            // to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read into a local once, so the whole pass works from one item even if
        // setSelection runs meanwhile.
        AddTriggerDeviceFragment.TriggerDeviceItem handler = item;
        java.lang.String handlerDeviceRegionName = null;
        java.lang.String displayText = null;
        java.lang.String displayText2 = null;
        boolean result = false;
        Drawable drawableForHandlerDevice = null;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Boolean> checkedObservable = null;
            if (handler != null) {
                checkedObservable = handler.selected;
            }
            // Re-registering each pass moves the listener to the current item's observable.
            // Passing null drops the old one.
            updateRegistration(0, checkedObservable);
            // A missing observable or a null value counts as unchecked.
            result = ViewDataBinding.safeUnbox(checkedObservable != null ? checkedObservable.get() : null);

            // Bit 0x10 marks checked and 0x8 unchecked. 0x10 is read below to decide whether the
            // status text is taken.
            if ((dirtyFlags & 0x7L) != 0) {
                if (result) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // The icon, name and region are redone only when the item or everything changed, not
            // on a checked toggle alone.
            if ((dirtyFlags & 0x6L) != 0) {
                Device deviceDevice = null;
                if (handler != null) {
                    deviceDevice = handler.device;
                }
                drawableForHandlerDevice = DeviceIcons.getIconDrawable(deviceDevice);
                // With no device, the name and region stay null, so both of their texts are
                // cleared.
                if(deviceDevice != null) {
                        handlerDeviceRegionName = deviceDevice.getRegionName();
                        displayText = deviceDevice.getDeviceName();
                }
            }
        }
        // the value text is only read while the item is checked
        if ((dirtyFlags & 0x10L) != 0 && handler != null) {
            // Worked example: checked true sets 0x10, so the title takes statusText. Unchecked
            // sets 0x8, which skips this step, and the prompt below replaces the null.
            displayText2 = handler.statusText;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            if (!result) {
                // An unchecked item shows the select prompt instead of a value.
                displayText2 = this.titleView.getResources().getString(R.string.string_click_select_btn);
            }
        }
        else {
            // Reached only when none of 0x1 to 0x4 was set, and in that case the title is not
            // written at all.
            displayText2 = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The device icon goes on iconSecond. A null device is passed through to DeviceIcons
            // as is.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconSecond, drawableForHandlerDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, displayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, handlerDeviceRegionName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The title is refreshed on any change, including a checked toggle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, displayText2);
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
