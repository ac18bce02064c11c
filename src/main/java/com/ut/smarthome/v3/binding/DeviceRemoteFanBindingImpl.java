/*
 * Binds the fan layout. The public constructor maps the root into a 13-slot array, and the private
 * constructor hands the slots to the base in its parameter order and requests a rebind. Dirty
 * state is one long that invalidateAll, hasPendingBindings and executeBindings share under the
 * instance lock. executeBindings swaps the flags out, then sets powerText's top drawable when bit
 * 0x2 is set. setVariable accepts one id and stores the device without marking anything dirty.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds the fan list item layout; its only bound expression is the fixed top drawable on
 * powerText, so the device variable never triggers a rebind.
 */
public class DeviceRemoteFanBindingImpl extends DeviceRemoteFanBinding  {

    /**
     * Null because no other layout is included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slots 0 and 1 are the root and
        // powerText, which carry binding tags instead of ids.
        sViewsWithIds.put(R.id.imageView50, 2);
        sViewsWithIds.put(R.id.imageView51, 3);
        sViewsWithIds.put(R.id.textView71, 4);
        sViewsWithIds.put(R.id.textView72, 5);
        sViewsWithIds.put(R.id.imageView52, 6);
        sViewsWithIds.put(R.id.imageView53, 7);
        sViewsWithIds.put(R.id.textView73, 8);
        sViewsWithIds.put(R.id.textView74, 9);
        sViewsWithIds.put(R.id.textView75, 10);
        sViewsWithIds.put(R.id.imageView54, 11);
        sViewsWithIds.put(R.id.imageView55, 12);
    }
    // views
    private final ConstraintLayout mRootLayout;

    public DeviceRemoteFanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one past the highest slot index used below (12).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeviceRemoteFanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example imageView52 comes from slot 6 and
        // powerText from slot 1, which matches the id map above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clearing the binding tags stops them from being mistaken for view tags once mapping is
        // done.
        this.mRootLayout.setTag(null);
        // powerText is the only child found by a binding tag rather than an id, so it is the only
        // child whose tag is cleared.
        this.powerText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first pass; the field's
        // initializer runs after the super constructor but before this body, so it never undoes
        // this write.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the flags are checked; storing a device alone never makes this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the generated id for the device variable; any other id is reported as not handled.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller the id belongs to no variable of this layout.
            return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        // Only the field is stored; no dirty bit is set, because no binding expression reads
        // device.
        this.device = device;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that runs the powerText drawable binding; a full invalidate needs
            // nothing else here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets the drawable work run unlocked; an
        // invalidateAll that arrives meanwhile sets the bit again for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The drawable is set only on a full invalidate, because it depends on no variable.
        if ((dirtyFlags & 0x2L) != 0) {
            // Loads the drawable through AppCompatResources from powerText's own context and
            // passes dimen_36dp for both size arguments; with the initial -1, -1 & 0x2 = 2, so the
            // first pass sets it.
            ViewBindingAdapters.setDrawableTop(this.powerText,
                AppCompatResources.getDrawable(this.powerText.getContext(), R.drawable.device_newfan_turn),
                this.powerText.getResources().getDimension(R.dimen.dimen_36dp),
                this.powerText.getResources().getDimension(R.dimen.dimen_36dp));
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
