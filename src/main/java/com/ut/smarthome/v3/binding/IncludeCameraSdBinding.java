/*
 * Binds a camera panel layout to a PlayerUiState, turning six observable booleans into the alpha,
 * enabled and checked state of two check boxes and an image view. setViewModel and the per-field
 * callbacks set bits in mDirtyFlags (0x1 showRecord, 0x2 showTimeline, 0x4 isCapturing, 0x8
 * isPlaybackMode, 0x10 isFullScreen, 0x20 showSnapshot, 0x40 view model, 0x80 full refresh) and
 * request a rebind. executeBindings takes and clears those bits, reads only the fields the bits
 * call for and writes only the views they affect. showRecord is read only while isCapturing is
 * true, and showSnapshot only while isPlaybackMode is true, so each pair acts as a logical AND.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

public class IncludeCameraSdBinding extends IncludeCameraSdBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 3 are not listed here; they hold the root and the three views that
        // executeBindings updates, while the views listed are only handed to the base class.
        sViewsWithIds.put(R.id.textView35, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.cl_select_day, 6);
        sViewsWithIds.put(R.id.selectDate, 7);
        sViewsWithIds.put(R.id.nextDay, 8);
        sViewsWithIds.put(R.id.preDay, 9);
        sViewsWithIds.put(R.id.recordList, 10);
        sViewsWithIds.put(R.id.tv_loading, 11);
        sViewsWithIds.put(R.id.tv_init_sd_card, 12);
    }

    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout containerLayout;

    public IncludeCameraSdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private IncludeCameraSdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can watch, local ids 0 to 5 in
        // onFieldChange; each cast depends on the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 6, (ConstraintLayout) bindings[6], (ImageView) bindings[5], (ImageView) bindings[8], (CheckBox) bindings[3], (ImageView) bindings[9], (CheckBox) bindings[2], (RecyclerView) bindings[10], (ImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[11]);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.checkBoxLeft.setTag(null);
        this.checkBoxRight.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask executeBindings tests (0xc2, 0xc5, 0xe8, 0xd0), so a full
            // refresh recomputes every view.
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the updateRegistration call with the same number in
        // executeBindings; an unknown id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeShowRecord((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeShowTimeline((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeIsCapturing((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeIsPlaybackMode((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeIsFullScreen((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeShowSnapshot((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShowRecord(ObservableField<Boolean> showRecord, int fieldId) {
        // Only field id 0, meaning the whole value changed, marks the bit; the other handlers
        // below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowTimeline(ObservableField<Boolean> showTimeline, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsCapturing(ObservableField<Boolean> isCapturing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsPlaybackMode(ObservableField<Boolean> isPlaybackMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsFullScreen(ObservableField<Boolean> isFullScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowSnapshot(ObservableField<Boolean> showSnapshot, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 sets the view model, the same id that setViewModel passes to
        // notifyPropertyChanged; any other id returns false.
        if (15 == variableId) {
            setViewModel((PlayerUiState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PlayerUiState ViewModel) {
        // The reference is stored before bit 0x40 is set, so the requested rebind reads the new
        // view model and registers its fields.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and reset under the lock, so a field that changes during this
        // pass sets a new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerUiState viewModel = mViewModel;
        // Stays false unless both isPlaybackMode and showSnapshot are true; see the snapshot block
        // below.
        boolean snapShotEnabled = false;
        boolean viewModelShowTimelineBoolean;
        float sceneLeftAlpha;
        boolean viewModelIsCapturingBoolean;
        boolean viewModelIsPlaybackModeBoolean;
        boolean viewModelIsFullScreenBoolean;

        // 0xff covers every input bit, so this block runs on any change; each inner mask picks the
        // inputs that one result depends on.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc2 is showTimeline plus the view-model and refresh bits; with no view model the
            // field is null and unboxes to false.
            long showTimelineFlags = dirtyFlags & 0xc2L;
            if (showTimelineFlags != 0) {
                ObservableField<Boolean> viewModelShowTimeline;
                if (viewModel != null) {
                    viewModelShowTimeline = viewModel.showTimeline;
                } else {
                    viewModelShowTimeline = null;
                }
                updateRegistration(1, viewModelShowTimeline);
                viewModelShowTimelineBoolean = ViewDataBinding.safeUnbox(viewModelShowTimeline != null ? viewModelShowTimeline.get() : null);
                if (showTimelineFlags != 0) {
                    if (viewModelShowTimelineBoolean) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Worked case: showTimeline true gives alpha 1.0 and an enabled left box, while
                // false gives 0.2 and a disabled one.
                sceneLeftAlpha = viewModelShowTimelineBoolean ? 1.0F : 0.2F;
            } else {
                viewModelShowTimelineBoolean = false;
                sceneLeftAlpha = 0.0F;
            }
            // 0xc5 includes showRecord (0x1) as well as isCapturing (0x4), because a showRecord
            // change must recompute the right box, and that needs isCapturing to decide whether
            // showRecord is read at all.
            long isCapturingFlags = dirtyFlags & 0xc5L;
            if (isCapturingFlags != 0) {
                ObservableField<Boolean> viewModelIsCapturing;
                if (viewModel != null) {
                    viewModelIsCapturing = viewModel.isCapturing;
                } else {
                    viewModelIsCapturing = null;
                }
                updateRegistration(2, viewModelIsCapturing);
                viewModelIsCapturingBoolean = ViewDataBinding.safeUnbox(viewModelIsCapturing != null ? viewModelIsCapturing.get() : null);
                if (isCapturingFlags != 0) {
                    // 0x200 marks isCapturing as true and is the gate for reading showRecord
                    // below.
                    if (viewModelIsCapturingBoolean) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelIsCapturingBoolean = false;
            }
            // 0xe8 includes showSnapshot (0x20) for the same reason: the snapshot result needs
            // isPlaybackMode first.
            long isPlaybackModeFlags = dirtyFlags & 0xe8L;
            if (isPlaybackModeFlags != 0) {
                ObservableField<Boolean> viewModelIsPlaybackMode;
                if (viewModel != null) {
                    viewModelIsPlaybackMode = viewModel.isPlaybackMode;
                } else {
                    viewModelIsPlaybackMode = null;
                }
                updateRegistration(3, viewModelIsPlaybackMode);
                viewModelIsPlaybackModeBoolean = ViewDataBinding.safeUnbox(viewModelIsPlaybackMode != null ? viewModelIsPlaybackMode.get() : null);
                if (isPlaybackModeFlags != 0) {
                    // 0x800000 marks isPlaybackMode as true and is the gate for reading
                    // showSnapshot below.
                    if (viewModelIsPlaybackModeBoolean) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                viewModelIsPlaybackModeBoolean = false;
            }
            // 0xd0 is isFullScreen with the view-model and refresh bits; this value drives only
            // the right box's checked state.
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<Boolean> viewModelIsFullScreen;
                if (viewModel != null) {
                    viewModelIsFullScreen = viewModel.isFullScreen;
                } else {
                    viewModelIsFullScreen = null;
                }
                updateRegistration(4, viewModelIsFullScreen);
                viewModelIsFullScreenBoolean = ViewDataBinding.safeUnbox(viewModelIsFullScreen != null ? viewModelIsFullScreen.get() : null);
            } else {
                viewModelIsFullScreenBoolean = false;
            }
        } else {
            viewModelShowTimelineBoolean = false;
            sceneLeftAlpha = 0.0F;
            viewModelIsCapturingBoolean = false;
            viewModelIsFullScreenBoolean = false;
            viewModelIsPlaybackModeBoolean = false;
        }
        boolean viewModelShowRecordBoolean;
        // showRecord is read and registered only when isCapturing was true in this pass; otherwise
        // it counts as false.
        if ((dirtyFlags & 0x200L) != 0) {
            ObservableField<Boolean> viewModelShowRecord;
            if (viewModel != null) {
                viewModelShowRecord = viewModel.showRecord;
            } else {
                viewModelShowRecord = null;
            }
            updateRegistration(0, viewModelShowRecord);
            viewModelShowRecordBoolean = ViewDataBinding.safeUnbox(viewModelShowRecord != null ? viewModelShowRecord.get() : null);
        } else {
            viewModelShowRecordBoolean = false;
        }
        boolean viewModelShowSnapshotBoolean;
        // Likewise, showSnapshot is read and registered only when isPlaybackMode was true in this
        // pass.
        if ((0x800000L & dirtyFlags) != 0) {
            ObservableField<Boolean> viewModelShowSnapshot;
            if (viewModel != null) {
                viewModelShowSnapshot = viewModel.showSnapshot;
            } else {
                viewModelShowSnapshot = null;
            }
            updateRegistration(5, viewModelShowSnapshot);
            viewModelShowSnapshotBoolean = ViewDataBinding.safeUnbox(viewModelShowSnapshot != null ? viewModelShowSnapshot.get() : null);
        } else {
            viewModelShowSnapshotBoolean = false;
        }
        long sceneRightFlags = dirtyFlags & 0xc5L;
        float sceneRightAlpha;
        if (sceneRightFlags != 0) {
            // record is only shown while capturing
            if (!viewModelIsCapturingBoolean) {
                viewModelShowRecordBoolean = false;
            }
            if (sceneRightFlags != 0) {
                // Worked case: isCapturing true with showRecord true gives alpha 1.0 and an
                // enabled right box, while isCapturing false forces false whatever showRecord
                // holds, giving 0.2 and a disabled box.
                if (viewModelShowRecordBoolean) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                }
            }
            sceneRightAlpha = viewModelShowRecordBoolean ? 1.0F : 0.2F;
        } else {
            sceneRightAlpha = 0.0F;
            viewModelShowRecordBoolean = false;
        }
        long snapShotFlags = dirtyFlags & 0xe8L;
        float snapShotAlpha;
        if (snapShotFlags != 0) {
            // snapshot is only enabled in playback mode
            if (viewModelIsPlaybackModeBoolean) {
                snapShotEnabled = viewModelShowSnapshotBoolean;
            }
            if (snapShotFlags != 0) {
                // Worked case: playback true and showSnapshot false leave snapShotEnabled false,
                // so the image view gets alpha 0.2 and is disabled; with both true it gets 1.0 and
                // is enabled.
                if (snapShotEnabled) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
                }
            }
            snapShotAlpha = !snapShotEnabled ? 0.2F : 1.0F;
        } else {
            snapShotAlpha = 0.0F;
        }
        if ((0xc2L & dirtyFlags) != 0) {
            // View.setAlpha exists only from API level 11, so on older platforms the alpha is
            // skipped while setEnabled still applies.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkBoxLeft.setAlpha(sceneLeftAlpha);
            }
            this.checkBoxLeft.setEnabled(viewModelShowTimelineBoolean);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkBoxRight.setAlpha(sceneRightAlpha);
            }
            // The right box's enabled state follows showRecord under mask 0xc5, while its checked
            // state below follows isFullScreen under mask 0xd0.
            this.checkBoxRight.setEnabled(viewModelShowRecordBoolean);
        }
        if ((0xd0L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxRight, viewModelIsFullScreenBoolean);
        }
        if ((dirtyFlags & 0xe8L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imageView.setAlpha(snapShotAlpha);
            }
            this.imageView.setEnabled(snapShotEnabled);
        }
    }
}
