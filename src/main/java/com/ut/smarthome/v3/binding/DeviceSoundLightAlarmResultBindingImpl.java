/*
 * Keeps the sound alarm dialog's checkbox and status image in step with the item's checked
 * observable, and writes user toggles back into it. setItem or a change to the observed field sets
 * a dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * lock, moves the slot-0 listener to the current item's field, and applies the label, checked
 * state and drawables. The constructor's invalidateAll sets the full-rebind bit, so the first pass
 * also attaches the inverse listener. The eight arc views are only looked up by id and are never
 * written here.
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
import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoorDeviceDialog;

/**
 * Binds a DoorDeviceDialog. Its checkbox is two-way bound to item.checked, and the sound state
 * selects the icons and the label.
 */
public class DeviceSoundLightAlarmResultBindingImpl extends DeviceSoundLightAlarmResultBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes      = null;
    /**
     * Maps the arc view ids to binding slots 3 to 10. Slots 0 to 2 hold the root, iconNine and
     * checkBox, which carry expressions, and the constructor clears their tags.
     */
    private static final SparseIntArray    sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.arcR1, 3);
        sViewsWithIds.put(R.id.arcR2, 4);
        sViewsWithIds.put(R.id.arcR3, 5);
        sViewsWithIds.put(R.id.arcR4, 6);
        sViewsWithIds.put(R.id.arcL1, 7);
        sViewsWithIds.put(R.id.arcL2, 8);
        sViewsWithIds.put(R.id.arcL3, 9);
        sViewsWithIds.put(R.id.arcL4, 10);
    }
    // views
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkedListener =
            new androidx.databinding.InverseBindingListener() {
                // Writes the checkbox state into item.checked. A null item or a null field drops
                // the change.
                @Override
                public void onChange() {
                    // Inverse of item.checked.get()
                    boolean c = checkBox.isChecked();
                    DoorDeviceDialog item = DeviceSoundLightAlarmResultBindingImpl.this.item;
                    if (item != null) {
                        ObservableField<Boolean> itemSoundOn = item.checked;
                        if (itemSoundOn != null) {
                            // assign to item.checked
                            itemSoundOn.set(c);
                        }
                    }
                }
            };

    /**
     * Starts as all ones so nothing looks clean before the constructor's invalidateAll replaces it
     * with 0x4. The bits are 0x1 for the checked field, 0x2 for the item and 0x4 for a full
     * rebind. Higher bits only record which branch executeBindings took.
     */
    private long mDirtyFlags = -1L;

    public DeviceSoundLightAlarmResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots are allocated, indices 0 to 10, the highest being arcL4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes,
                                                      sViewsWithIds));
    }
    /**
     * Superclass arguments come from fixed slots: the arcs in slots 7 to 10 first, then slots 3 to
     * 6, then the checkbox in slot 2 and the image in slot 1. Swapping two ImageView slots would
     * still compile but would hand over the wrong view.
     */
    private DeviceSoundLightAlarmResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the soundOn observable, which is tracked in slot 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (CheckBox) bindings[2]
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.iconNine.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made in executeBindings, so any other local id is
        // reported as unhandled.
        switch (localFieldId) {
            case 0: {
                return onCheckedFieldChanged(((ObservableField<Boolean>) object), fieldId);
            }
        }
        return false;
    }
    /**
     * Only field id 0 (the whole value) marks 0x1 dirty. Other ids report no change.
     */
    private boolean onCheckedFieldChanged(ObservableField<Boolean> item_soundOn, int fieldId) {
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
        // Only variable id 13 (item) is accepted. Other ids return false.
        if (13 == variableId) {
            setItem(((DoorDeviceDialog) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(DoorDeviceDialog value) {
        // The item's fields are not read here. Bit 0x2 makes the next executeBindings pass re-read
        // item.checked and re-register on it.
        this.item = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 13 must match the id setVariable accepts, so observers of this binding see the item
        // change.
        notifyPropertyChanged(13);
        super.requestRebind();
    }




    @Override
    protected void executeBindings() {
        // dirty flags copy
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and schedules another rebind, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // local copy
        DoorDeviceDialog item = this.item;
        
        String r1 = null;
        boolean isOpen = false;
        Drawable dra = null;
        Drawable dra1 = null;
        // A checked-field change, an item change or a full rebind recomputes every value. For
        // example, flags of 0x2 after setItem enter this block, while a pass with none of these
        // bits writes no views.
        if (((dirtyFlags & 0x7L) != 0)) {
            Boolean soundOnGet = null;
            ObservableField<Boolean> new_item_soundOn = null;
            if (item != null) {
                // read item.checked
                new_item_soundOn = item.checked;
            }
            // Moves the slot-0 listener to the current item's soundOn. A null item unregisters it.
            updateRegistration(0, new_item_soundOn);
            if (new_item_soundOn != null) {
                // read item.checked.get()
                soundOnGet = new_item_soundOn.get();
            }
            // A null item or value is treated as sound off.
            isOpen = ViewDataBinding.safeUnbox(soundOnGet);
            // The branch bits set here only affect the local copy, and no later test in this
            // method reads 0x8 to 0x100.
            if ((dirtyFlags & 0x7L) != 0L) {
                if (isOpen) {
                    dirtyFlags |= 0x10L | 0x40L;
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
            Context context = this.checkBox.getContext();
            dra = isOpen
                  ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.device_newfan_turn)
                  : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.device_newfan_off);
            Context context1 = this.iconNine.getContext();
            dra1 = isOpen
                   ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context1, R.drawable.device_sensor_sound)
                   : androidx.appcompat.content.res.AppCompatResources.getDrawable(context1,
                                                                 R.drawable.device_sensor_sound_close);
            Resources res = this.checkBox.getResources();
            // As with the fan, the text names the action. When sound is on the label reads close.
            r1 = isOpen ? res.getString(R.string.close)
                        : res.getString(R.string.open);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // All four view writes share the 0x7 mask, so the label, checked state, top drawable
            // and iconNine image always change together. The same 36dp dimension is passed for
            // both size arguments of the drawable adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, r1);
            // On the first pass this runs before the 0x4 block attaches checkedListener, so
            // writing the initial model value does not go back through the listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, isOpen);
            com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters.setDrawableTop(this.checkBox, dra, this.checkBox.getResources().getDimension(R.dimen.dimen_36dp), this.checkBox.getResources().getDimension(R.dimen.dimen_36dp));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconNine, dra1);
        }
        // The inverse listener is attached only on a full rebind (0x4), set by the constructor's
        // invalidateAll().
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are reported, because it has no child bindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 overwrites any pending bits, which is safe because a full rebind refreshes
            // everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
