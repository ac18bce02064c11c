/*
 * Keeps a row's icon, check box text, check box state and check box top drawable in step with
 * item.powerOn, and copies user toggles back into that field. setItem and field notifications set
 * dirty bits under the lock and request a rebind. executeBindings takes and clears those bits,
 * re-registers the observed field and derives all four view values from one boolean. The bits are
 * 0x1 for a powerOn change, 0x2 for a new item and 0x4 for a full refresh. The constructor calls
 * invalidateAll, so the first pass also attaches the inverse listener.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;
import com.ut.smarthome.v3.ui.smart.device.viewmodel.RemoteTvResultDialog;

/**
 * Binds a RemoteTvResultDialog item to a check box and an icon. It uses two-way binding on
 * item.powerOn, an ObservableField it observes as local field 0.
 */
public class DeviceRemoteTvResultBindingImpl extends DeviceRemoteTvResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    // Writes the check box state back into the item's checked field
    private InverseBindingListener mCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The state is read from the view first, so the value written is the one the user just
            // produced.
            boolean isChecked = checkBox.isChecked();

            RemoteTvResultDialog item = DeviceRemoteTvResultBindingImpl.this.item;
            boolean hasItem = item != null;
            if (hasItem) {
                ObservableField<Boolean> checked = item.powerOn;
                boolean hasCheckedField = checked != null;
                if (hasCheckedField) {
                    // Setting the field notifies this binding through local field 0, which marks
                    // 0x1 and schedules a pass that sets the same checked state on the view again.
                    checked.set(isChecked);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public DeviceRemoteTvResultBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root layout, 1 the check box and 2 the icon. With no id
        // table, mapBindings finds these views by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceRemoteTvResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: item.powerOn, registered as id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (CheckBox) bindings[1]
        );
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the item variable id; any other id returns false, telling the caller the variable
        // does not belong to this layout.
        if (13 == variableId) {
            setItem((RemoteTvResultDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable RemoteTvResultDialog Item) {
        // The item is stored before the dirty bit is set and the rebind is requested, so the next
        // pass reads the new item.
        this.item = Item;
        synchronized (this) {
            // dirty flag
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        @Nullable
        RemoteTvResultDialog item = this.item;
        boolean itemChecked = false;
        String itemCheckedText;
        Drawable checkBoxDrawable;
        Drawable checkIconDrawable;

        // Any of the three bits recomputes everything. For example, a powerOn change (0x1) alone
        // still reloads the text and both drawables.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Boolean> itemCheckedField;
            if (item != null) {
                itemCheckedField = item.powerOn;
            } else {
                itemCheckedField = null;
            }
            // Re-registers observation on the current item's field, so a replaced item stops
            // notifying this binding through the old field.
            updateRegistration(0, itemCheckedField);
            // safeUnbox turns a null field or a null value into false, so a missing item shows
            // unchecked.
            itemChecked = ViewDataBinding.safeUnbox(itemCheckedField != null ? itemCheckedField.get() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (itemChecked) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
            }
            // A checked item shows the "close" text and the turned-on icons; an unchecked or null
            // state shows "open".
            itemCheckedText = checkBox.getResources().getString(itemChecked ? R.string.close : R.string.open);
            checkBoxDrawable = AppCompatResources.getDrawable(checkBox.getContext(),
                    itemChecked ? R.drawable.device_newfan_turn : R.drawable.device_newfan_off);
            checkIconDrawable = AppCompatResources.getDrawable(iconView.getContext(),
                    itemChecked ? R.drawable.device_resutl_tvgl : R.drawable.device_resutl_tv);
        } else {
            itemCheckedText = null;
            checkBoxDrawable = null;
            checkIconDrawable = null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(iconView, checkIconDrawable);
            TextViewBindingAdapter.setText(checkBox, itemCheckedText);
            CompoundButtonBindingAdapter.setChecked(checkBox, itemChecked);
            // The top drawable gets the 36dp dimension for both of its size arguments, read from
            // resources on each pass.
            ViewBindingAdapters.setDrawableTop(checkBox, checkBoxDrawable, checkBox.getResources().getDimension(R.dimen.dimen_36dp), checkBox.getResources().getDimension(R.dimen.dimen_36dp));
        }

        // The inverse listener is attached only on a full rebind; it reads this.item when it
        // fires, so it never needs reattaching.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButtonBindingAdapter.setListeners(checkBox, null, mCheckedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the -1 start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, replacing earlier bits with 0x4; the 0x7 mask
                // still covers 0x4, so every view is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, and executeBindings only registers item.powerOn
                // there, so the cast holds.
                return onCheckedFieldChange((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedFieldChange(ObservableField<Boolean> Checked, int fieldId) {
        // fieldId 0 means the whole value changed; only that case marks the binding dirty and
        // returns true to request a rebind.
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
}
