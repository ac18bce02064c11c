/*
 * Concrete binding for the roller curtain panel. mapBindings finds all seventeen tagged views, and
 * the private constructor passes slots 1 to 16 to the base class and clears every tag.
 * invalidateAll then schedules the first pass. setDevice stores the device, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags, then sets the seek bar progress
 * from the device's target-position status, or 0 with no device. No observable fields are
 * registered, so a device change shows only after setDevice is called again.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;
import com.ut.smarthome.v3.common.ui.view.VerticalScale;

public class DeviceCurtainRollerBindingImpl extends DeviceCurtainRollerBinding {

    /**
     * Both tables are null: there are no includes, and every bound view must carry a binding tag
     * because none is found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set. Bit 0x1 marks a new device, bit 0x2 a full rebind, and any bit in
     * 0x3 reruns the seek bar update.
     */
    private long mDirtyFlags = -1;

    public DeviceCurtainRollerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DeviceCurtainRollerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (VerticalScale) bindings[10]
                , (SeekBar) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
        );
        // Slot 0 is the root LinearLayout, which the base class does not keep.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        this.frameFirst.setTag(null);
        this.frameSecond.setTag(null);
        this.frameThird.setTag(null);
        this.frameFourth.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.verticalScale.setTag(null);
        this.seekBar.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        this.textFifth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed. Bit 0x2 alone still passes the 0x3 test, so a pending
            // device change is not lost.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 15 is the device. Any other id returns false, and an object of the wrong
        // type fails the cast.
        if (15 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered and the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ut.smarthome.v3.base.model.Device Device = this.device;
        if ((dirtyFlags & 0x3L) != 0) {
            // The roller blind's seek bar follows the target position the device reports.
            SeekBarBindingAdapter.setProgress(this.seekBar, Device != null ? Device.getProductDevStatus(CurtainDevIds.getSingleTargetPositionId()) : 0);
        }
    }
}
