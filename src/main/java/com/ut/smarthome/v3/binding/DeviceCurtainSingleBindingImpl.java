/*
 * Concrete binding for the single curtain control. mapBindings places the three tagged views in
 * slots 0 to 2 and the id-matched views in slots 3 to 14, and the private constructor passes them
 * to the base class in its positional order. setDevice stores the device, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags, reads two status values from the
 * device by position id, and sets the seek bar progress and the percentage text. On a full rebind
 * it also applies the seek bar drawable. No observable fields are registered, so only setDevice or
 * invalidateAll starts a pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.SeekBarUtils;
import com.ut.smarthome.v3.base.model.devids.CurtainDevIds;

/**
 * Binds a Device to the curtain control. The seek bar follows the target-position status, and the
 * label shows the current position as a percentage.
 */
public class DeviceCurtainSingleBindingImpl extends DeviceCurtainSingleBinding {

    /**
     * There are no included layouts. Every other view is either tagged or listed in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views matched by id fill slots 3 to 14. Slots 0 to 2 are the tagged root, seek bar and
        // position text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.textView57, 4);
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.iv_close_curtain, 6);
        sViewsWithIds.put(R.id.iv_stop_curtain, 7);
        sViewsWithIds.put(R.id.iv_open_curtain, 8);
        sViewsWithIds.put(R.id.textView60, 9);
        sViewsWithIds.put(R.id.textView61, 10);
        sViewsWithIds.put(R.id.textView62, 11);
        sViewsWithIds.put(R.id.fy_close_curtain, 12);
        sViewsWithIds.put(R.id.fy_stop_curtain, 13);
        sViewsWithIds.put(R.id.fy_open_curtain, 14);
    }

    /**
     * All bits are set at start. Bit 0x1 marks a device change and bit 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root view from slot 0, kept so its tag can be cleared. The base class receives the
     * ConstraintLayout from slot 5 as rootLayout instead.
     */
    private final ConstraintLayout rootLayout8;

    public DeviceCurtainSingleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the three tagged views plus the twelve ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DeviceCurtainSingleBindingImpl(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // The order follows the base constructor, not the slot order. For example, frameLayout3
        // gets slot 14 and frameLayout4 gets slot 13, while iconView2 gets slot 8 and iconView3
        // gets slot 7.
        super(bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[5],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[12],
                (FrameLayout) bindings[14],
                (FrameLayout) bindings[13],
                (ImageView) bindings[6],
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (SeekBar) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11]);
        this.rootLayout8 = (ConstraintLayout) bindings[0];
        this.rootLayout8.setTag(null);
        // positionSeekBar and positionText are the parent's fields, filled from slots 1 and 2.
        this.seekBar.setTag(null);
        // statusView comes from slot 2, the tagged text that shows the percentage.
        this.statusView.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees a fully built binding. It sets 0x2, which passes every
        // check in executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is handled, matching the id notified in setDevice. Any other id
        // returns false.
        if (15 == variableId) {
            setDevice((com.ut.smarthome.v3.base.model.Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(com.ut.smarthome.v3.base.model.Device Device) {
        // Null is accepted: both the position and the target then read as 0.
        this.device = Device;
        synchronized (this) {
            // OR-ed so that a pending full rebind (0x2) is kept alongside the device change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a device set during binding is picked up on the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the pass on one device, even if setDevice is called in the meantime.
        com.ut.smarthome.v3.base.model.Device Device = this.device;

        // These defaults apply only when their blocks are skipped. Every block shares the same 0x3
        // test, so the defaults never reach the views.
        int curtainPositionId = 0;
        String curtainPosition = null;
        int singleCurtainPositionId = 0;
        int deviceProductDevStatusDeviceSingleCurtainPositionIdSingleCurtainPositionIdTargetPosition = 0;
        int deviceProductDevStatusDeviceSingleCurtainPositionIdSingleCurtainPositionId = 0;
        // Both ids are read before any status lookup. The long target variable holds the target id
        // here and is reused below for that id's status.
        if ((dirtyFlags & 0x3l) != 0) {

            // read CurtainDevIds.getSingleCurtainPositionId()
            singleCurtainPositionId = CurtainDevIds.getSingleCurtainPositionId();
            // read CurtainDevIds.getSingleTargetPositionId()
            deviceProductDevStatusDeviceSingleCurtainPositionIdSingleCurtainPositionIdTargetPosition = CurtainDevIds.getSingleTargetPositionId();
            // read Device != null ? Device.getProductDevStatus(CurtainDevIds.getSingleCurtainPositionId()) : 0
            deviceProductDevStatusDeviceSingleCurtainPositionIdSingleCurtainPositionId = Device != null ? Device.getProductDevStatus(singleCurtainPositionId) : 0;
        }
        // The current position is clamped at 0 before formatting. A status of 45 shows "45%", and
        // a status of -1 or a null device shows "0%".
        if ((dirtyFlags & 0x3l) != 0) {

            // Overwrites the target id with its status value, so this must run after the id is
            // read above. A null device gives 0.
            deviceProductDevStatusDeviceSingleCurtainPositionIdSingleCurtainPositionIdTargetPosition = Device != null ? Device.getProductDevStatus(deviceProductDevStatusDeviceSingleCurtainPositionIdSingleCurtainPositionIdTargetPosition) : 0;

            // read Math.max(0, device.getProductDevStatus(CurtainDevIds.getSingleCurtainPositionId()))
            curtainPositionId = Math.max(0, deviceProductDevStatusDeviceSingleCurtainPositionIdSingleCurtainPositionId);
            // read String.valueOf(Math.max(0, device.getProductDevStatus(CurtainDevIds.getSingleCurtainPositionId())))
            curtainPosition = String.valueOf(curtainPositionId);
            // read String.valueOf(Math.max(0, device.getProductDevStatus(CurtainDevIds.getSingleCurtainPositionId()))) + "%"
            curtainPosition = curtainPosition + "%";
        }
        // All three blocks use the same test, so whenever this block runs, both values above have
        // just been computed.
        if ((dirtyFlags & 0x3l) != 0) {
            // The seek bar gets the raw target status with no clamp, while the label uses the
            // clamped current position.
            SeekBarBindingAdapter.setProgress(this.seekBar, deviceProductDevStatusDeviceSingleCurtainPositionIdSingleCurtainPositionIdTargetPosition);
            // The adapter leaves the view alone when the new text has the same characters as the
            // current text.
            TextViewBindingAdapter.setText(this.statusView, curtainPosition);
        }
        // The seek bar drawable is set only on a full rebind (bit 0x2), not on every device
        // change.
        if ((dirtyFlags & 0x2l) != 0) {
            // The drawable is resolved through the seek bar's own context, so it follows that
            // view's theme.
            SeekBarUtils.setSeekBarDrawable(this.seekBar, AppCompatResources.getDrawable(this.seekBar.getContext(), R.drawable.device_curtain_lrpinch));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the local flags are checked, since this binding has no included layouts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed. A pending 0x1 is covered because 0x2 also passes the 0x3
            // checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, which matches the local field count
        // of 0.
        return false;
    }

}
