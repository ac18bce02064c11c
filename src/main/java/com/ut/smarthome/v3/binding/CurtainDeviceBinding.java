/*
 * Binds a curtain device's four position readings onto two text labels and two seek bars in a
 * 22-view layout. A dirty mask records what changed: bit 0x1 after setDevice and bit 0x2 after
 * invalidateAll. Each setter or invalidate asks the base binding for a rebind. executeBindings
 * later takes and clears the mask, reads the device once and pushes the values to the views. The
 * seek-bar thumbs are set only on a full invalidate.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Fills the view fields inherited from DeviceCurtainDoubleBinding and keeps two views of its own:
 * the root layout and the inside-percentage label.
 */
public class CurtainDeviceBinding extends DeviceCurtainDoubleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings: slots 5 to 21 hold views found by
     * id and are only handed to the superclass, while slots 0 to 4 are the tagged views whose
     * values this class sets.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.curtainContainer, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.textView57, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
        sViewsWithIds.put(R.id.textView1, 9);
        sViewsWithIds.put(R.id.textView571, 10);
        sViewsWithIds.put(R.id.frameLayout1, 11);
        sViewsWithIds.put(R.id.gauzeContainer, 12);
        sViewsWithIds.put(R.id.imageView31, 13);
        sViewsWithIds.put(R.id.imageView32, 14);
        sViewsWithIds.put(R.id.imageView33, 15);
        sViewsWithIds.put(R.id.textView60, 16);
        sViewsWithIds.put(R.id.textView61, 17);
        sViewsWithIds.put(R.id.textView62, 18);
        sViewsWithIds.put(R.id.group_close_curtain, 19);
        sViewsWithIds.put(R.id.group_open_curtain, 20);
        sViewsWithIds.put(R.id.group_stop, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView insidePercentText;
    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 22 views under root into an array and hands it to the private constructor,
     * which casts each slot to its view type.
     */
    public CurtainDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed up is the number of observable fields this binding watches; with none
     * registered, onFieldChange has nothing to handle.
     */
    private CurtainDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags that mapBindings used to locate these views, so the views no longer
        // carry binding markers.
        this.brightnessSeek.setTag(null);
        this.insidePercentText = (android.widget.TextView) bindings[3];
        this.insidePercentText.setTag(null);
        this.speedSeek.setTag(null);
        this.textView14.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty so the first executeBindings fills every view and sets
        // both thumbs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters and executeBindings use, so a bit set on
        // another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 0x2 alone already makes every block in
            // executeBindings run.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only variable id 15 is accepted, as the device; any other id returns false and changes
     * nothing, and a value of another type would fail the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (15 == variableId) {
                setDevice((com.ut.smarthome.v3.base.model.Device) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable com.ut.smarthome.v3.base.model.Device Device) {
        // Stores the device before flagging bit 0x1, then notifies property 15 and schedules a
        // rebind; executeBindings reads mDevice only after taking the mask.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets the mask under the lock, so a change arriving during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String devicePositionText = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDevicePositionInttoString = null;
        com.ut.smarthome.v3.base.model.Device device = this.mDevice;
        int devicePositionValueTarget = 0;
        int devicePositionPosition = 0;
        int devicePosition = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDevicePositionPositioninttoString = null;
        java.lang.String devicePositionPositiontoStringInttoString = null;
        int devicePositionValueTargetPosition = 0;
        // Mask 0x3 covers both a new device and a full invalidate, so either one recomputes all
        // four readings.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null device all four readings stay 0, so both labels show "0%" and both
                // seek bars move to 0.
                if (device != null) {
                    // read device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getTargetInPositionId())
                    devicePositionValueTarget = device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getTargetInPositionId());
                    // read device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getOutsidePositionId())
                    devicePositionPosition = device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getOutsidePositionId());
                    // read device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getTargetOutPositionId())
                    devicePositionValueTargetPosition = device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getTargetOutPositionId());
                    // read device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getInsidePositionId())
                    devicePosition = device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getInsidePositionId());
                }


                // read Math.max(0, device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getOutsidePositionId()))
                androidxDatabindingViewDataBindingSafeUnboxDevicePositionPositioninttoString = java.lang.String.valueOf(java.lang.Math.max(0, devicePositionPosition));

                // Negative readings are clamped to 0 before formatting, so -1 becomes "0%" and 45
                // becomes "45%"; the seek bars below get the unclamped target values.
                devicePositionPositiontoStringInttoString =  androidxDatabindingViewDataBindingSafeUnboxDevicePositionPositioninttoString + "%";
                // read Math.max(0, device.getProductDevStatus(com.ut.smarthome.v3.base.model.devids.CurtainDevIds.getInsidePositionId()))
                androidxDatabindingViewDataBindingSafeUnboxDevicePositionInttoString = java.lang.String.valueOf(java.lang.Math.max(0, devicePosition));

                devicePositionText =  androidxDatabindingViewDataBindingSafeUnboxDevicePositionInttoString + "%";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The inside position goes to insidePercentText and the outside position to
            // textView14; the target outside position drives brightnessSeek and the target inside
            // position drives speedSeek.
            TextViewBindingAdapter.setText(this.insidePercentText, devicePositionText);
            SeekBarBindingAdapter.setProgress(this.brightnessSeek, devicePositionValueTargetPosition);
            SeekBarBindingAdapter.setProgress(this.speedSeek, devicePositionValueTarget);
            TextViewBindingAdapter.setText(this.textView14, devicePositionPositiontoStringInttoString);
        }
        // The thumbs depend on no data, so they are set only when the whole binding is
        // invalidated, not on each device change.
        if ((dirtyFlags & 0x2L) != 0) {

            com.ut.smarthome.v3.base.app.SeekBarUtils.setThumb(this.brightnessSeek, AppCompatResources.getDrawable(this.brightnessSeek.getContext(), R.drawable.device_curtain_lrpinch));
            com.ut.smarthome.v3.base.app.SeekBarUtils.setThumb(this.speedSeek, AppCompatResources.getDrawable(this.speedSeek.getContext(), R.drawable.device_curtain_lrpinch));
        }
    }
}
