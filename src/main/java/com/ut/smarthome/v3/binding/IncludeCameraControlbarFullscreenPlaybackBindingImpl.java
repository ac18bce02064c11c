/*
 * Keeps the enabled state, alpha and checked state of the playback control bar in step with a
 * PlayerUiState. setViewModel and invalidateAll set dirty bits and request a rebind, and each
 * observed ObservableField reports through onFieldChange into its own bit. executeBindings takes
 * and clears the bits, re-reads only the fields whose group masks are hit, and writes enableCheck,
 * autoCheck and valueText. No view writes back into the state.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Dirty bits 1 to 32 follow the six observed fields (showRecord, showTimeline, isCapturing,
 * isPlaybackMode, isFullScreen, showSnapshot), 64 is the view model and 128 is a full invalidate.
 * Bits from 256 up only record which branch a value took during one binding pass.
 */
public class IncludeCameraControlbarFullscreenPlaybackBindingImpl extends IncludeCameraControlbarFullscreenPlaybackBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set so the first executeBindings refreshes every view.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the seek bar is mapped by id; the other views are reached through their
        // tag-stripped positions in the bindings array.
        sparseIntArray.put(R.id.seekBar2, 4);
    }

    public IncludeCameraControlbarFullscreenPlaybackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, then enableCheck at 1, valueText at 2 and autoCheck at 3, all
        // found by tag, and the seek bar at 4, found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Each handler ORs in one bit and reports the change as handled; only fieldId 0, a change of
     * the field's whole value, counts, and the views are updated later in one pass.
     */
    private boolean onChangeFlag2(ObservableField<Boolean> observed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag4(ObservableField<Boolean> observed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 is isFullScreen, read under mask 208 and used only for autoCheck's checked state.
     */
    private boolean onChangeFlag16(ObservableField<Boolean> observed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag8(ObservableField<Boolean> observed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 is showRecord; it lies in mask 197, so its change also re-reads isCapturing before
     * showRecord is used.
     */
    private boolean onChangeFlag1(ObservableField<Boolean> observed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 is showSnapshot, which sits in mask 232 together with isPlaybackMode.
     */
    private boolean onChangeFlag32(ObservableField<Boolean> observed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids must match the updateRegistration calls in executeBindings, for example id 0
        // with showRecord and id 5 with showSnapshot.
        switch (localFieldId) {
            case 0:
                return onChangeFlag1((ObservableField) object, fieldId);
            case 1:
                return onChangeFlag2((ObservableField) object, fieldId);
            case 2:
                return onChangeFlag4((ObservableField) object, fieldId);
            case 3:
                return onChangeFlag8((ObservableField) object, fieldId);
            case 4:
                return onChangeFlag16((ObservableField) object, fieldId);
            case 5:
                return onChangeFlag32((ObservableField) object, fieldId);
            // Ids outside 0 to 5 are never registered and are reported as unhandled.
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 15 is the only variable; any other id returns false so the caller knows it was not
        // handled.
        if (15 == variableId) {
            setViewModel((PlayerUiState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(PlayerUiState viewModel) {
        // Stored before the bit is set so the scheduled pass reads the new model; null is allowed
        // and leaves every field read as false.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 64 is part of every group mask (194, 197, 208, 232), so a new view model
            // recomputes every view.
            this.mDirtyFlags |= 64;
        }
        // Tells observers of this binding that property 15 changed, then schedules a pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        float f = 1.0f;
        // Copies and clears the flags under the lock, so a change that arrives during the pass
        // sets fresh bits and is handled by a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model even if setViewModel runs meanwhile.
        PlayerUiState viewModelShowTimeline = this.viewModel;
        // Defaults for values whose masks are not hit; the view writes below test the same masks,
        // so these defaults are never applied.
        boolean viewModelShowTimelineGet = false;
        float enableCheckAlpha = 0.0f;
        boolean viewModelIsCapturing = false;
        boolean viewModelIsPlaybackMode = false;
        boolean viewModelIsFullScreen = false;
        // 255 covers all field bits plus view-model and invalidate, so any pending change enters
        // this block.
        if ((255 & dirtyFlags) != 0) {
            // 194 = 128 + 64 + 2: a full invalidate, a new view model or a showTimeline change.
            if ((194 & dirtyFlags) != 0) {
                ObservableField<Boolean> showTimeline = viewModelShowTimeline != null ? viewModelShowTimeline.showTimeline : null;
                // Registration runs on every pass so the listener follows the current view model's
                // field. A null field is passed when the view model is null.
                updateRegistration(1, showTimeline);
                viewModelShowTimelineGet = ViewDataBinding.safeUnbox(showTimeline != null ? showTimeline.get() : null);
                if ((194 & dirtyFlags) != 0) {
                    dirtyFlags = viewModelShowTimelineGet ? dirtyFlags | 2048 | 524288 : dirtyFlags | 1024 | 262144;
                }
                // Views that are off are dimmed to 0.2 alpha rather than hidden.
                enableCheckAlpha = viewModelShowTimelineGet ? 1.0f : 0.2f;
            }
            // 197 = 128 + 64 + 4 + 1, so a showRecord change also re-evaluates isCapturing,
            // because the two are combined below.
            if ((197 & dirtyFlags) != 0) {
                // Example: showRecord changes while capturing; bit 1 hits 197, isCapturing reads
                // true, bit 512 is set, and showRecord is then read below.
                ObservableField<Boolean> isCapturing = viewModelShowTimeline != null ? viewModelShowTimeline.isCapturing : null;
                updateRegistration(2, isCapturing);
                viewModelIsCapturing = ViewDataBinding.safeUnbox(isCapturing != null ? isCapturing.get() : null);
                if ((197 & dirtyFlags) != 0) {
                    dirtyFlags = viewModelIsCapturing ? dirtyFlags | 512 : dirtyFlags | 256;
                }
            }
            // 232 = 128 + 64 + 32 + 8, so isPlaybackMode and showSnapshot are re-read together.
            if ((232 & dirtyFlags) != 0) {
                ObservableField<Boolean> isPlaybackMode = viewModelShowTimeline != null ? viewModelShowTimeline.isPlaybackMode : null;
                updateRegistration(3, isPlaybackMode);
                viewModelIsPlaybackMode = ViewDataBinding.safeUnbox(isPlaybackMode != null ? isPlaybackMode.get() : null);
                if ((232 & dirtyFlags) != 0) {
                    dirtyFlags = viewModelIsPlaybackMode ? dirtyFlags | 8388608 : dirtyFlags | 4194304;
                }
            }
            // 208 = 128 + 64 + 16: isFullScreen stands alone, since only autoCheck's checked state
            // uses it.
            if ((208 & dirtyFlags) != 0) {
                ObservableField<Boolean> isFullScreen = viewModelShowTimeline != null ? viewModelShowTimeline.isFullScreen : null;
                updateRegistration(4, isFullScreen);
                viewModelIsFullScreen = ViewDataBinding.safeUnbox(isFullScreen != null ? isFullScreen.get() : null);
            }
        }
        boolean viewModelShowRecordGet = false;
        // Bit 512 is set only when isCapturing was true in this pass, so showRecord is read and
        // observed only while capturing; otherwise it stays false.
        if ((512 & dirtyFlags) != 0) {
            ObservableField<Boolean> showRecord = viewModelShowTimeline != null ? viewModelShowTimeline.showRecord : null;
            // Registering local id 0 here ties later showRecord changes to bit 1.
            updateRegistration(0, showRecord);
            viewModelShowRecordGet = ViewDataBinding.safeUnbox(showRecord != null ? showRecord.get() : null);
        }
        boolean viewModelShowSnapshotGet = false;
        // Bit 8388608 is set only when playback mode was true in this pass, so showSnapshot is
        // read and observed only in that case.
        if ((8388608 & dirtyFlags) != 0) {
            ObservableField<Boolean> showSnapshot = viewModelShowTimeline != null ? viewModelShowTimeline.showSnapshot : null;
            // Local id 5 ties later showSnapshot changes to bit 32.
            updateRegistration(5, showSnapshot);
            viewModelShowSnapshotGet = ViewDataBinding.safeUnbox(showSnapshot != null ? showSnapshot.get() : null);
        }
        boolean boolIsCapturing;
        float autoCheckAlpha;
        if ((197 & dirtyFlags) != 0) {
            // autoCheck is enabled only when both isCapturing and showRecord are true; a null
            // field counts as false.
            if (!viewModelIsCapturing) {
                // Example: isCapturing false with showRecord true leaves autoCheck disabled at 0.2
                // alpha.
                viewModelShowRecordGet = false;
            }
            boolIsCapturing = viewModelShowRecordGet;
            if ((197 & dirtyFlags) != 0) {
                dirtyFlags = boolIsCapturing ? dirtyFlags | 8192 | 131072 : dirtyFlags | 4096 | 65536;
            }
            autoCheckAlpha = boolIsCapturing ? 1.0f : 0.2f;
        } else {
            boolIsCapturing = false;
            autoCheckAlpha = 0.0f;
        }
        boolean boolIsPlaybackMode = false;
        float valueTextAlpha;
        if ((232 & dirtyFlags) != 0) {
            // valueText is enabled only when both playback mode and showSnapshot are true.
            if (viewModelIsPlaybackMode) {
                // Example: playback mode true with showSnapshot false leaves valueText disabled at
                // 0.2 alpha; with playback off, showSnapshot is not even read.
                boolIsPlaybackMode = viewModelShowSnapshotGet;
            }
            if ((232 & dirtyFlags) != 0) {
                dirtyFlags = boolIsPlaybackMode ? dirtyFlags | 32768 | 2097152 : dirtyFlags | 16384 | 1048576;
            }
            // f holds 1.0f, so an enabled valueText is fully opaque.
            valueTextAlpha = !boolIsPlaybackMode ? 0.2f : f;
        } else {
            valueTextAlpha = 0.0f;
        }
        // enableCheck's enabled state and alpha follow showTimeline alone.
        if ((194 & dirtyFlags) != 0) {
            this.enableCheck.setEnabled(viewModelShowTimelineGet);
            // setAlpha is only called from API 11 onwards.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.enableCheck.setAlpha(enableCheckAlpha);
            }
        }
        if ((197 & dirtyFlags) != 0) {
            this.autoCheck.setEnabled(boolIsCapturing);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.autoCheck.setAlpha(autoCheckAlpha);
            }
        }
        if ((208 & dirtyFlags) != 0) {
            // autoCheck's checked state follows isFullScreen while its enabled state follows
            // capture and record, so the two can disagree.
            CompoundButtonBindingAdapter.setChecked(this.autoCheck, viewModelIsFullScreen);
        }
        if ((232 & dirtyFlags) != 0) {
            this.valueText.setEnabled(boolIsPlaybackMode);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.valueText.setAlpha(valueTextAlpha);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit remains, meaning a pass is still owed.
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
            // Bit 128 alone is enough, because every group mask includes it.
            this.mDirtyFlags = 128;
        }
        // Schedules the pass rather than updating the views at once.
        requestRebind();
    }

    private IncludeCameraControlbarFullscreenPlaybackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed fields, local ids 0 to 5; slot 1 becomes enableCheck, 3
        // autoCheck, 2 valueText and 4 valueSeek.
        super(bindingComponent, root, 6, (CheckBox) bindings[1], (CheckBox) bindings[3], (TextView) bindings[2], (SeekBar) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Mapping tags are cleared; setRootTag then stores this binding on the root, and
        // invalidateAll queues the first full pass.
        this.rootLayout.setTag(null);
        this.enableCheck.setTag(null);
        this.autoCheck.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
