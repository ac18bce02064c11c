/*
 * Binds a FanResult to a fan control layout with an icon, an arrow and a checkbox, two ways.
 * executeBindings reads item.powerOn and picks the checkbox state, its text and three drawables.
 * checkedListener writes the user's toggle back into powerOn. That field write comes back through
 * onFieldChange, sets dirty bit 0x1 and schedules the next executeBindings. Dirty bits record why
 * a rebind is needed: 0x1 for a powerOn change, 0x2 for a new item from setItem, and 0x4 for
 * invalidateAll.
 */
package com.ut.smarthome.v3.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.FanResult;

public class FanControlBinding extends DeviceFanResultBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes      = null;
    private static final SparseIntArray    sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkedListener =
            new androidx.databinding.InverseBindingListener() {
                // Runs when the checkbox's checked state changes and copies it into item.powerOn.
                // If no item is bound or its powerOn is null, the toggle is dropped and the model
                // is left unchanged.
                @Override
                public void onChange() {
                    // Inverse of item.powerOn.get()
                    boolean c = checkBox.isChecked();
                    FanResult item = FanControlBinding.this.item;
                    if (item != null) {
                        ObservableField<Boolean> itemPowerOn = item.powerOn;
                        if (itemPowerOn != null) {
                            // assign to item.powerOn
                            itemPowerOn.set(c);
                        }
                    }
                }
            };


    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    
    public FanControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                                                       sViewsWithIds));
    }

    /**
     * The mapped array holds four views: index 0 is the root ConstraintLayout, 1 the checkbox, 2
     * the arrow and 3 the icon. Their tags are cleared once they are mapped.
     */
    private FanControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (CheckBox) bindings[1]
        );
        this.icon.setTag(null);
        this.arrow.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only local field 0 is ever registered, by updateRegistration in executeBindings, so every
     * other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onCheckedFieldChanged(((ObservableField<Boolean>) object), fieldId);
            }
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty with 0x1. Returning true tells the base class a
     * rebind is needed.
     */
    private boolean onCheckedFieldChanged(ObservableField<Boolean> item_powerOn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        // Id 13 is the same id that setItem passes to notifyPropertyChanged. Any other id is
        // refused, so the caller sees false.
        if (13 == variableId) {
            setItem(((FanResult) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Does not touch the views directly. It sets 0x2 and requests a rebind, so several changes in
     * a row are applied in one executeBindings pass.
     */
    @Override
    public void setItem(FanResult value) {
        this.item = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        // dirty flags copy
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // local copy
        FanResult item = this.item;
        
        String r1 = null;
        boolean isOpen = false;
        Drawable dra = null;
        Drawable dra1 = null;
        Drawable dra2 = null;
        // The 0x7 mask covers all three dirty causes, so a powerOn change, a new item or
        // invalidateAll all recompute the checkbox state, text and drawables.
        if (((dirtyFlags & 0x7L) != 0)) {
            Boolean powerOnGet = null;
            ObservableField<Boolean> new_item_powerOn = null;
            if (item != null) {
                // read item.powerOn
                new_item_powerOn = item.powerOn;
            }
            // Registers the current powerOn field as local field 0, which is what links it to
            // onFieldChange. With a null item the field is null here.
            updateRegistration(0, new_item_powerOn);
            if (new_item_powerOn != null) {
                // read item.powerOn.get()
                powerOnGet = new_item_powerOn.get();
            }
            // A null item or a null value unboxes to false, so the views fall back to the off
            // state.
            isOpen = ViewDataBinding.safeUnbox(powerOnGet);
            if ((dirtyFlags & 0x7L) != 0L) {
                if (isOpen) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            Resources res = this.checkBox.getResources();
            // Example: with powerOn true the checkbox shows R.string.close and the coloured
            // drawables. With false it shows R.string.open and the gray or off variants.
            r1 = isOpen ? res.getString(R.string.close)
                        : res.getString(R.string.open);
            Context context = this.arrow.getContext();
            dra = isOpen
                  ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.device_fan_kuang)
                  : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.device_fan_kuang_gray);
            Context context1 = this.checkBox.getContext();
            dra1 = isOpen
                   ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context1, R.drawable.device_newfan_turn)
                   : androidx.appcompat.content.res.AppCompatResources.getDrawable(context1, R.drawable.device_newfan_off);
            Context context2 = this.icon.getContext();
            dra2 = isOpen
                   ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context2, R.drawable.device_fan_animate_big)
                   : androidx.appcompat.content.res.AppCompatResources.getDrawable(context2,
                                                                 R.drawable.device_fan_animate_big_gray);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, dra2);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrow, dra);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, isOpen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, r1);
            // The top drawable is set through the project's ViewBindingAdapters helper, with the
            // dimen_36dp resource passed for both size arguments.
            com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters.setDrawableTop(this.checkBox, dra1, this.checkBox.getResources().getDimension(R.dimen.dimen_36dp), this.checkBox.getResources().getDimension(R.dimen.dimen_36dp));
        }
        // Bit 0x4 is set only by invalidateAll, so the inverse listener is attached on the first
        // bind and on later full invalidations.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
