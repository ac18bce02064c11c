/*
 * Concrete camera-screen binding that turns one PlayerUiState into view state and drives nine
 * included layouts. Static tables tell mapBindings where each tagged view, id-only view and
 * include goes in a 28-slot array, which the private constructor casts into the parent's fields.
 * Changes arrive as dirty bits from setItem, invalidateAll or the onFieldChange handlers.
 * executeBindings takes those bits, re-reads only the item values they cover, writes checkFirst
 * and textTitle, then runs every include. hasPendingBindings and invalidateAll both reach this
 * binding and all of its includes.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Binding for the fullscreen camera layout: one PlayerUiState variable drives the enabled state of
 * checkFirst and the text of textTitle, and the ten included layouts are re-executed on every
 * pass.
 */
@SuppressWarnings("unchecked")
public class FragmentCameraBindingImpl extends FragmentCameraBinding  {

    /**
     * Built once in the static block below and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot count 28 covers indices 0 to 27 used below; mapBindings fills an array of this
        // size, so adding a view or include past 27 needs a larger count here and in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Includes hang off parent slot 0 and take slots 6 to 9; the three arrays are matched by
        // position, so layout name, slot and layout id must stay in the same order.
        sIncludes.setIncludes(0, new String[]{"include_camera_loading", "camera_record_timer", "include_camera_controlbar_fullscreen", "include_camera_controlbar_fullscreen_playback"}, new int[]{6, 7, 8, 9}, new int[]{com.ut.smarthome.v3.R.layout.include_camera_loading, com.ut.smarthome.v3.R.layout.camera_record_timer, com.ut.smarthome.v3.R.layout.include_camera_controlbar_fullscreen, com.ut.smarthome.v3.R.layout.include_camera_controlbar_fullscreen_playback});
        // Two includes inside the container at slot 3, placed in slots 10 and 11.
        sIncludes.setIncludes(3, new String[]{"include_camera_control", "include_camera_control_record"}, new int[]{10, 11}, new int[]{com.ut.smarthome.v3.R.layout.include_camera_control, com.ut.smarthome.v3.R.layout.include_camera_control_record});
        // Three includes inside the container at slot 4, placed in slots 12 to 14.
        sIncludes.setIncludes(4, new String[]{"include_camera_control2", "include_camera_voice", "include_camera_sd"}, new int[]{12, 13, 14}, new int[]{com.ut.smarthome.v3.R.layout.include_camera_control2, com.ut.smarthome.v3.R.layout.include_camera_voice, com.ut.smarthome.v3.R.layout.include_camera_sd});
        // mapBindings consults this table for views found by id; each entry's slot is the array
        // index the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        // Views that are only reachable by id get slots 5 and 15 to 27, after the tagged views 0
        // to 4 and the included slots 6 to 14.
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.coverContainer, 5);
        // For example, slot 15 is cast to the SurfaceView that becomes the parent's surface field.
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.surfaceView, 15);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.toolbar, 16);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.iv_edit_name, 17);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.iv_back, 18);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.cb_star, 19);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.tv_region_name, 20);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.pauseContainer, 21);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.pauseImage, 22);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.resumePlay, 23);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.screenshotContainer, 24);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.iv_screenShot, 25);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.videoFlag, 26);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.blackContainer, 27);
    }

    /**
     * Starts with every bit set so a pass before invalidateAll still counts as pending; bits 0x1
     * to 0x200 match local field ids 0 to 9, 0x400 is item, 0x800 is the full refresh, 0x1000 and
     * 0x2000 record the showTimeline branch.
     */
    private long mDirtyFlags = -1L;

    public FragmentCameraBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 must equal the slot count used to build sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields, ids 0 to 9 in onFieldChange; the order of
        // the casts must match the parent constructor's parameters.
        super(bindingComponent, root, 10
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[27]
                , (ConstraintLayout) bindings[4]
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[19]
                , (IncludeCameraControlBinding) bindings[10]
                , (IncludeCameraControlRecordBinding) bindings[11]
                , (IncludeCameraControl2Binding) bindings[12]
                , (IncludeCameraControlbarFullscreenBinding) bindings[8]
                , (View) bindings[5]
                , (ImageView) bindings[18]
                , (ImageView) bindings[17]
                , (ImageView) bindings[25]
                , (CameraLoadingBinding) bindings[6]
                , (ConstraintLayout) bindings[21]
                , (ImageView) bindings[22]
                , (IncludeCameraControlbarFullscreenPlaybackBinding) bindings[9]
                , (CameraRecordTimerBinding) bindings[7]
                , (ImageView) bindings[23]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[24]
                , (IncludeCameraSdBindingBase) bindings[14]
                , (SurfaceView) bindings[15]
                , (ConstraintLayout) bindings[16]
                , (TextView) bindings[1]
                , (TextView) bindings[20]
                , (ImageView) bindings[26]
                , (VolumeControlBinding) bindings[13]
        );
        // Clearing the binding tags marks these views as already mapped, so a later mapBindings on
        // this root does not treat them as unbound.
        this.layoutTop.setTag(null);
        // Slots 0 to 4 are the tagged views cleared here: layoutWide 0, textTitle 1, checkFirst 2,
        // layoutTop 3, layoutBottom 4.
        this.layoutBottom.setTag(null);
        this.checkFirst.setTag(null);
        this.layoutWide.setTag(null);
        this.textTitle.setTag(null);

        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // Forces the first executeBindings to fill every bound view.
        invalidateAll();
    }

    /**
     * Only fieldId 0, meaning the whole observable changed, marks item.showTimeline dirty; other
     * ids are ignored and return false so no rebind is requested.
     */
    private boolean onChangeEnabledField(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x80 is the showTimeline bit that the 0xc80 mask in executeBindings tests.
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    /**
     * Local field 1, bit 0x2. Like the other include handlers, it reacts only to fieldId 0. No
     * mask in executeBindings tests 0x2, so the pass requested after true is returned just re-runs
     * the includes.
     */
    private boolean onChangeCameraControl(IncludeCameraControlBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Local field 5, bit 0x20.
     */
    private boolean onChangeIncludeControlRecord(IncludeCameraControlRecordBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * Local field 8, bit 0x100.
     */
    private boolean onChangeIncludeControl2(IncludeCameraControl2Binding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    /**
     * Local field 2, bit 0x4.
     */
    private boolean onChangeControlbarFullscreen(IncludeCameraControlbarFullscreenBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Local field 3, bit 0x8.
     */
    private boolean onChangeCameraLoading(CameraLoadingBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Local field 6, bit 0x40. That bit lies inside the 0xcc0 mask but in neither inner mask, so
     * on its own it enters the outer block of executeBindings and writes no view.
     */
    private boolean onChangeControlbarPlayback(IncludeCameraControlbarFullscreenPlaybackBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    /**
     * Local field 0, bit 0x1, handling the CameraRecordTimerBinding cast in case 0.
     */
    private boolean onChangeViewModel(CameraRecordTimerBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Local field 4, bit 0x10.
     */
    private boolean onChangeCameraSd(IncludeCameraSdBindingBase binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Local field 9, bit 0x200.
     */
    private boolean onChangeCameraVoice(VolumeControlBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * localFieldId is the index given to updateRegistration; the cast in each case must match the
     * object registered under that index, or a ClassCastException is thrown.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CameraRecordTimerBinding) object, fieldId);
            case 1 :
                return onChangeCameraControl((IncludeCameraControlBinding) object, fieldId);
            case 2 :
                return onChangeControlbarFullscreen((IncludeCameraControlbarFullscreenBinding) object, fieldId);
            case 3 :
                return onChangeCameraLoading((CameraLoadingBinding) object, fieldId);
            case 4 :
                return onChangeCameraSd((IncludeCameraSdBindingBase) object, fieldId);
            case 5 :
                return onChangeIncludeControlRecord((IncludeCameraControlRecordBinding) object, fieldId);
            case 6 :
                return onChangeControlbarPlayback((IncludeCameraControlbarFullscreenPlaybackBinding) object, fieldId);
            // Index 7 is the only one registered in this class, from executeBindings with
            // item.showTimeline.
            case 7 :
                return onChangeEnabledField((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeIncludeControl2((IncludeCameraControl2Binding) object, fieldId);
            case 9 :
                return onChangeCameraVoice((VolumeControlBinding) object, fieldId);
        }
        // Ids outside 0 to 9 fall through to false, so no rebind is requested for them.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 5 is the item variable id; any other id is reported as not set instead of throwing.
            if (5 == variableId) {
                // A value of another type makes this cast throw ClassCastException; null passes
                // through and clears the item.
                setItem((PlayerUiState) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The item is stored before the bit is set, so the pass that requestRebind schedules reads the
     * new value, and 5 is the same id that setVariable accepts. For example, setItem(s) sets
     * 0x400, which passes 0xcc0, 0xc80 and 0xc00, so the next pass re-reads both showTimeline and
     * the device name.
     */
    @Override
    public void setItem(@Nullable PlayerUiState item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock so a change arriving during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Read once, so every branch below works from the same item.
        PlayerUiState item = this.mItem;
        // Defaults for the locals: if a branch is skipped its local stays null or false, but the
        // same mask also skips the matching view write, so a default is never written by itself.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxEnabledFieldGet = null;
        java.lang.Boolean cameraEditFragmentGetItemShowTimelineGet = null;
        com.ut.smarthome.v3.base.model.Device cameraEditFragmentGetItemDevice = null;
        boolean cameraEditFragmentGetItemShowTimelineGet_boolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> enabledField = null;


        // 0xcc0 is showTimeline, item or full refresh together with field 0x40; any of them means
        // at least one value below must be read again.
        if ((dirtyFlags & 0xcc0L) != 0) {


            // 0xc80 is showTimeline, item or full refresh; re-registering at index 7 moves the
            // listener to the new ObservableField, or drops it when item is null.
            if ((dirtyFlags & 0xc80L) != 0) {
                    // read item != null ? item.showTimeline : null
                    enabledField = (item != null) ? item.showTimeline : null;
                    // Index 7 matches case 7 in onFieldChange, so a later change to this field
                    // sets 0x80 and schedules a pass that re-reads it.
                    updateRegistration(7, enabledField);
                    // read ((EnabledField != null) ? EnabledField.get() : null)
                    cameraEditFragmentGetItemShowTimelineGet = (enabledField != null) ? enabledField.get() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(((EnabledField != null) ? EnabledField.get() : null))
                    cameraEditFragmentGetItemShowTimelineGet_boolean = ViewDataBinding.safeUnbox(cameraEditFragmentGetItemShowTimelineGet);


                // Repeats the enclosing test, so it always holds here; the result is recorded on
                // the local copy, 0x2000 for true and 0x1000 for false, not in mDirtyFlags.
                if((dirtyFlags & 0xc80L) != 0) {
                    if(cameraEditFragmentGetItemShowTimelineGet_boolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }


            // 0xc00 is item or full refresh; showTimeline changes alone do not touch the title.
            if ((dirtyFlags & 0xc00L) != 0) {

                    // read item != null ? item.device : null
                    cameraEditFragmentGetItemDevice = (item != null) ? item.device : null;

                    // read (item.device != null) ? item.device.getDeviceName() : null
                    androidxDatabindingViewDataBindingSafeUnboxEnabledFieldGet = ((cameraEditFragmentGetItemDevice) != null) ? cameraEditFragmentGetItemDevice.getDeviceName() : null;
            }
        }
        // Example: showTimeline set to true fires case 7 and bit 0x80, which passes 0xcc0 and
        // 0xc80 but not 0xc00, so only checkFirst is written. A null item or null value unboxes to
        // false and disables it.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.checkFirst.setEnabled(cameraEditFragmentGetItemShowTimelineGet_boolean);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Receives null when the item or its device is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, androidxDatabindingViewDataBindingSafeUnboxEnabledFieldGet);
        }
        // Included bindings are executed after the parent so they render in the same frame.
        ViewDataBinding.executeBindingsOn(barProgress);
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(barTimer);
        ViewDataBinding.executeBindingsOn(slider);
        ViewDataBinding.executeBindingsOn(barPower);
        ViewDataBinding.executeBindingsOn(barMode);
        ViewDataBinding.executeBindingsOn(settingPanel);
        ViewDataBinding.executeBindingsOn(statusBar);
        ViewDataBinding.executeBindingsOn(colorPanel);
    }
    /**
     * Pending if this binding or any include still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock means the long is read whole, never half-written by setItem, invalidateAll or
        // the handlers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Includes are checked in the same order they are executed; the first one still dirty ends
        // the check with true.
        if (barProgress.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (barTimer.hasPendingBindings()) {
            return true;
        }
        if (slider.hasPendingBindings()) {
            return true;
        }
        if (barPower.hasPendingBindings()) {
            return true;
        }
        if (barMode.hasPendingBindings()) {
            return true;
        }
        if (settingPanel.hasPendingBindings()) {
            return true;
        }
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        if (colorPanel.hasPendingBindings()) {
            return true;
        }
        // False only when this binding and all nine includes are clean.
        return false;
    }

    /**
     * 0x800 is the full-refresh bit; it satisfies all three masks in executeBindings, and each
     * include is invalidated too so the whole tree is redrawn.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops any bits set earlier; they need no separate handling, since 0x800
            // re-reads every item value and each include is invalidated below.
            mDirtyFlags = 0x800L;
        }
        // Each include sets its own flags here, and because the includes are contained in this
        // binding, their rebind requests go through it.
        barProgress.invalidateAll();
        header.invalidateAll();
        barTimer.invalidateAll();
        slider.invalidateAll();
        barPower.invalidateAll();
        barMode.invalidateAll();
        settingPanel.invalidateAll();
        statusBar.invalidateAll();
        colorPanel.invalidateAll();
        // The includes are marked first, so when this pass runs their flags are already set and
        // executeBindingsOn re-runs each of them.
        super.requestRebind();
    }
}
