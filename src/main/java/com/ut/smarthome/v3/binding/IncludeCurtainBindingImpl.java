/*
 * Two-way binding between one CurtainItem's observable fields and a row of label, check box and
 * slider. setItem and field changes set dirty bits and request a rebind. executeBindings then
 * takes a snapshot of the bits, clears them, re-registers each changed field and writes it to its
 * view. User edits flow back through the two inverse listeners into item.selected and
 * item.minValue, which in turn set bits 0x2 and 0x1. The mDirtyFlags word is shared between the
 * caller thread and the binding pass, so every access to it is guarded by the binding's lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.DoubleCurtainResult;

/**
 * One curtain layer's row: the item's label, its check box (selected, both ways, enabled) and its
 * slider (minValue, both ways, enabled). Bits 0x1 to 0x8 are minValue, selected, enabled and label,
 * 0x10 the item itself, and 0x20 invalidateAll.
 */
public class IncludeCurtainBindingImpl extends IncludeCurtainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * The -1 starting value marks every bit dirty until the constructor's invalidateAll replaces
     * it with 0x20.
     */
    private long mDirtyFlags = -1;

    // writes the check box state back into item.selected
    private final InverseBindingListener checkedListener = () -> {
        // The listener reads mItem when the user acts, not when it is attached, so after setItem
        // it writes into the new item. If the item or the field is null, the edit is dropped.
        DoubleCurtainResult.CurtainItem item = mItem;
        if (item != null && item.selected != null) {
            item.selected.set(checkBox.isChecked());
        }
    };

    // writes the slider position back into item.minValue
    private final InverseBindingListener progressListener = () -> {
        DoubleCurtainResult.CurtainItem item = mItem;
        if (item != null && item.minValue != null) {
            item.minValue.set(seekBar.getProgress());
        }
    };

    public IncludeCurtainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of views mapBindings collects: slot 0 is the root LinearLayout, 1
        // the check box, 2 the label and 3 the slider, matching the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeCurtainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (TextView) bindings[2], (CheckBox) bindings[1], (SeekBar) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.checkBox.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        // Called last so that the first binding pass writes every view and attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing: 0x20 is included in every mask in executeBindings, so
            // it alone forces all five branches to run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setItem(DoubleCurtainResult.CurtainItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Bit 0x10 is part of every property mask, so a new item re-registers all four fields, and
        // the fields of the old item stop triggering rebinds of this row.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field ids follow the updateRegistration slots: 0 minValue, 1 selected, 2 enabled, 3 label
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the bits and clearing them under the lock means a change arriving during the
            // pass sets fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        DoubleCurtainResult.CurtainItem item = mItem;
        ObservableField<Integer> itemMinValue = null;
        ObservableField<Boolean> itemSelected = null;
        ObservableField<Boolean> itemEnabled = null;
        ObservableField<String> itemLabel = null;
        if (item != null) {
            itemMinValue = item.minValue;
            itemSelected = item.selected;
            itemEnabled = item.enabled;
            itemLabel = item.label;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            updateRegistration(0, itemMinValue);
            // safeUnbox turns null into 0, so a missing item or minValue moves the slider to 0.
            SeekBarBindingAdapter.setProgress(this.seekBar, ViewDataBinding.safeUnbox(itemMinValue != null ? itemMinValue.get() : null));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateRegistration(1, itemSelected);
            // A null item or selected field unboxes to false and unchecks the box.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewDataBinding.safeUnbox(itemSelected != null ? itemSelected.get() : null));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateRegistration(2, itemEnabled);
            // One enabled value drives both controls, and null disables both of them.
            boolean enabled = ViewDataBinding.safeUnbox(itemEnabled != null ? itemEnabled.get() : null);
            this.checkBox.setEnabled(enabled);
            this.seekBar.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            updateRegistration(3, itemLabel);
            TextViewBindingAdapter.setText(this.labelText, itemLabel != null ? itemLabel.get() : null);
        }
        // Listeners are attached only on a full rebind, because they look up mItem each time they
        // fire.
        if ((dirtyFlags & 0x20L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, null, progressListener);
        }
    }
}
