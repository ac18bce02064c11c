/*
 * Toggles itemLayout's visibility from the selected value through the data-binding dirty-flag
 * cycle. setSelected, or setVariable with id 13, sets bit 1 and requests a rebind. invalidateAll,
 * which the constructor calls once, sets bit 2. executeBindings later takes and clears the flags
 * under the lock, unboxes selected and sets itemLayout to GONE when it is true and VISIBLE
 * otherwise, while hasPendingBindings reports whether any bit is still waiting.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

/**
 * Hides the item layout when selected is true and shows it otherwise.
 */
public class ItemTriggerDeviceBindingImpl extends ItemTriggerDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 6 of the seven-entry bindings array; slots 0 and 1, the root and
     * itemLayout, are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.add, 4);
        sViewsWithIds.put(R.id.imageView11, 5);
        sViewsWithIds.put(R.id.textView11, 6);
    }

    /**
     * The 7 is the bindings array length: the root, itemLayout and the five id-mapped views.
     */
    public ItemTriggerDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id gets false back, so the caller knows the variable does not belong to this
        // binding.
        if (13 == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a set that races a pass is not lost between the read and the clear.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // The property notice goes out before the rebind is queued; requestRebind schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing together under the lock means a setSelected that arrives during this
        // pass sets a fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean viewModelSelected = this.selected;
        // 0 and 8 are the View.VISIBLE and View.GONE constants.
        int VISIBLE = 0;
        // 3 = selected bit plus invalidate.
        if ((3 & dirtyFlags) != 0) {
            // A null selected unboxes to false, so the item stays visible.
            boolean viewModelSelectedGet = ViewDataBinding.safeUnbox(viewModelSelected);
            if ((3 & dirtyFlags) != 0) {
                // Bits 4 and 8 only record which branch was taken; nothing reads them later in
                // this pass.
                dirtyFlags = viewModelSelectedGet ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            if (viewModelSelectedGet) {
                VISIBLE = 8;
            }
        }
        // Example: selected = true with flags 1 gives VISIBLE = 8, so itemLayout is hidden; with
        // flags 0 no view is touched at all.
        if ((dirtyFlags & 3) != 0) {
            this.itemLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidate bit, kept apart from bit 1, which setSelected uses.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Slot order decides each field: bindings[4] becomes iconOne, bindings[5] iconTwo, bindings[2]
     * iconThree, bindings[6] titleText and bindings[3] subtitleText. The 0 means no observable
     * field is tracked.
     */
    private ItemTriggerDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ConstraintLayout) bindings[1], (ImageView) bindings[5], (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[3]);
        this.itemLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with selected still null, which unboxes to false and leaves
        // itemLayout visible.
        invalidateAll();
    }
}
