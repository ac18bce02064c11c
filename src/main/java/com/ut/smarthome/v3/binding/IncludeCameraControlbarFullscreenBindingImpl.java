/*
 * Keeps the fullscreen control bar in step with a PlayerUiState. setItem or invalidateAll sets
 * bits in mDirtyFlags and requests a rebind, and each observed ObservableField reports its changes
 * through onFieldChange into its own bit. executeBindings takes and clears those bits, re-reads
 * only the fields whose group mask is hit, and pushes the results into the views. Bits 0x1 to
 * 0x100 are the nine fields, 0x200 is the item and 0x400 is a full invalidate; higher bits only
 * steer branches within one pass. User toggles of checkFirst travel back into isMuted through
 * mCheckedListener.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a camera player's control checkboxes to the observable fields of a PlayerUiState, with
 * two-way binding on checkFirst.
 */
public class IncludeCameraControlbarFullscreenBindingImpl extends IncludeCameraControlbarFullscreenBinding {

    /**
     * Both are null: the layout includes no binding layouts and maps no view by id, so mapBindings
     * finds every view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout mboundView0;
    // writes the state of checkFirst back into item.isMuted
    private androidx.databinding.InverseBindingListener mCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user toggles checkFirst; with a null item or null isMuted the change
            // is dropped.
            boolean isCheckedCheckFirst = IncludeCameraControlbarFullscreenBindingImpl.this.checkFirst.isChecked();
            // The field is read at toggle time rather than captured, so the write lands in
            // whichever item is bound when the user toggles.
            com.ut.smarthome.v3.ui.device.camera.PlayerUiState item = IncludeCameraControlbarFullscreenBindingImpl.this.item;
            if (item != null) {
                ObservableField<Boolean> itemIsMuted = item.isMuted;
                if (itemIsMuted != null) {
                    // Setting the field notifies its observers, including this binding through
                    // local id 1, which marks 0x2 and schedules a pass that writes the same value
                    // back to checkFirst.
                    itemIsMuted.set(isCheckedCheckFirst);
                }
            }
        }
    };

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x400.
     */
    private long mDirtyFlags = -1;

    public IncludeCameraControlbarFullscreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five controls at 1 to 5, all found by their binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 becomes checkFirst, 1 becomes checkSecond, 4 becomes checkThird, 5 becomes labelFirst
     * and 3 becomes labelSecond, so slot order differs from field order.
     */
    private IncludeCameraControlbarFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed fields; their local ids 0 to 8 are the cases in
        // onFieldChange.
        super(bindingComponent, root, 9, (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // Mapping tags are cleared here; setRootTag then stores this binding on the root, and
        // invalidateAll queues the first full pass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkFirst.setTag(null);
        this.checkSecond.setTag(null);
        this.checkThird.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * fieldId 0 means the whole field's value changed; any other property id is ignored.
     */
    private boolean onChangeItemIsMuted(ObservableField<Boolean> ModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only a bit is ORed in and the views are updated later by executeBindings, so
                // several changes before a frame collapse into one pass.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each handler owns one bit; here 0x40 is picked up by the showTitle mask 0x640 in
     * executeBindings.
     */
    private boolean onChangeItemShowTitle(ObservableField<Boolean> ModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemIsCapturing(ObservableField<Boolean> ModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x100 feeds mask 0x700, which only sets checkThird's checked state.
     */
    private boolean onChangeItemIsFullScreen(ObservableField<Boolean> ModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemIsPlaybackMode(ObservableField<Boolean> ModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * showRecord owns bit 0x1, which lies inside mask 0x605, so a change also re-reads isCapturing
     * before showRecord is used.
     */
    private boolean onChangeItemShowRecord(ObservableField<Boolean> ModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemShowSnapshot(ObservableField<Boolean> ModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * progress is an Integer field; its bit 0x20 drives only checkSecond's checked state through
     * mask 0x620.
     */
    private boolean onChangeItemProgress(ObservableField<Integer> ModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x80 feeds mask 0x680, which sets labelFirst's text.
     */
    private boolean onChangeItemDefinitionText(ObservableField<String> ModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids must match the updateRegistration calls in executeBindings, or a field change
        // sets the wrong dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeItemShowRecord((ObservableField<Boolean>) object, fieldId);
            case 1 :
                // Local id 1 is the isMuted field registered in the 0x602 block; its handler sets
                // 0x2.
                return onChangeItemIsMuted((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeItemIsCapturing((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeItemIsPlaybackMode((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeItemShowSnapshot((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeItemProgress((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeItemShowTitle((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeItemDefinitionText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeItemIsFullScreen((ObservableField<Boolean>) object, fieldId);
        }
        // Unknown local ids fall through and report no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 15 is accepted and routed to setItem; any other id returns false so the caller
        // knows it was not handled.
        if (15 == variableId) {
            setItem((com.ut.smarthome.v3.ui.device.camera.PlayerUiState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.ut.smarthome.v3.ui.device.camera.PlayerUiState Item) {
        // The field is replaced before the dirty bit is set, so the pass that follows sees the new
        // item; a null item is allowed and every field then reads as false, 0 or null.
        this.item = Item;
        synchronized (this) {
            // 0x200 marks the item itself as replaced, which forces every derived field to be
            // re-read.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that the property with id 15 changed, then schedules
        // the rebind.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one item even if setItem runs meanwhile.
        com.ut.smarthome.v3.ui.device.camera.PlayerUiState item = this.item;
        boolean isMutedChecked;
        boolean isCapturing;
        boolean isPlaybackMode;
        int progress;
        boolean progressIsTwo;
        boolean showTitle;
        float showTitleAlpha;
        java.lang.String definitionText;
        boolean isFullScreen;
        // 0x7ff covers the nine field bits, the item bit (0x200) and full rebind (0x400).
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x602 means a full rebind, a new item or an isMuted change.
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<Boolean> itemIsMuted = item != null ? item.isMuted : null;
                // Registration moves the listener to the new item's field, so the old item no
                // longer triggers rebinds.
                updateRegistration(1, itemIsMuted);
                // safeUnbox turns a null Boolean into false, so a missing field leaves checkFirst
                // unchecked.
                isMutedChecked = ViewDataBinding.safeUnbox(itemIsMuted != null ? itemIsMuted.get() : null);
            } else {
                isMutedChecked = false;
            }
            // Record state depends on showRecord (0x1), isCapturing (0x4), item and full rebind:
            // 0x605.
            long capturingFlags = dirtyFlags & 0x605L;
            // Example: showRecord flips while capturing; bit 0x1 hits 0x605, isCapturing is
            // re-read as true, 0x4000 is set, and showRecord is then read below.
            if (capturingFlags != 0) {
                ObservableField<Boolean> itemIsCapturing = item != null ? item.isCapturing : null;
                updateRegistration(2, itemIsCapturing);
                isCapturing = ViewDataBinding.safeUnbox(itemIsCapturing != null ? itemIsCapturing.get() : null);
                if (capturingFlags != 0) {
                    if (isCapturing) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                isCapturing = false;
            }
            // 0x618 groups isPlaybackMode (0x8) and showSnapshot (0x10) with the item and
            // full-rebind bits, so a snapshot change re-reads playback mode first.
            long playbackFlags = dirtyFlags & 0x618L;
            if (playbackFlags != 0) {
                ObservableField<Boolean> itemIsPlaybackMode = item != null ? item.isPlaybackMode : null;
                // Registering a null field when the item is null drops the listener on the
                // previous item's field.
                updateRegistration(3, itemIsPlaybackMode);
                isPlaybackMode = ViewDataBinding.safeUnbox(itemIsPlaybackMode != null ? itemIsPlaybackMode.get() : null);
                if (playbackFlags != 0) {
                    if (isPlaybackMode) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                isPlaybackMode = false;
            }
            long progressFlags = dirtyFlags & 0x620L;
            if (progressFlags != 0) {
                ObservableField<Integer> itemProgress = item != null ? item.progress : null;
                updateRegistration(5, itemProgress);
                // A null progress unboxes to 0, which leaves checkSecond unchecked.
                progress = ViewDataBinding.safeUnbox(itemProgress != null ? itemProgress.get() : null);
                // Progress 2 checks checkSecond directly; otherwise it is checked only for
                // progress 1.
                progressIsTwo = progress == 2;
                if (progressFlags != 0) {
                    // Example: progress 2 sets 0x10000; progress 0, 1 or 3 sets 0x8000, which
                    // progressIsOne below requires.
                    if (progressIsTwo) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                // These defaults apply when progress is not dirty; checkSecond is then left alone
                // because mask 0x620 is not hit.
                progressIsTwo = false;
                progress = 0;
            }
            long showTitleFlags = dirtyFlags & 0x640L;
            if (showTitleFlags != 0) {
                ObservableField<Boolean> itemShowTitle = item != null ? item.showTitle : null;
                updateRegistration(6, itemShowTitle);
                showTitle = ViewDataBinding.safeUnbox(itemShowTitle != null ? itemShowTitle.get() : null);
                if (showTitleFlags != 0) {
                    dirtyFlags |= showTitle ? 0x1000L : 0x800L;
                }
                // Disabled controls are dimmed to 0.2 alpha instead of being hidden.
                showTitleAlpha = showTitle ? 1.0f : 0.2f;
            } else {
                // When showTitle is not dirty these defaults are never written, because the 0x640
                // view update is skipped too.
                showTitleAlpha = 0.0f;
                showTitle = false;
            }
            // 0x680 covers definitionText on its own, together with the item and full-rebind bits.
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> itemDefinitionText = item != null ? item.definitionText : null;
                updateRegistration(7, itemDefinitionText);
                // definitionText is not unboxed, so a null value reaches setText as null.
                definitionText = itemDefinitionText != null ? itemDefinitionText.get() : null;
            } else {
                definitionText = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<Boolean> itemIsFullScreen = item != null ? item.isFullScreen : null;
                updateRegistration(8, itemIsFullScreen);
                isFullScreen = ViewDataBinding.safeUnbox(itemIsFullScreen != null ? itemIsFullScreen.get() : null);
            } else {
                isFullScreen = false;
            }
        } else {
            isMutedChecked = false;
            progressIsTwo = false;
            isPlaybackMode = false;
            isCapturing = false;
            progress = 0;
            showTitleAlpha = 0.0f;
            showTitle = false;
            definitionText = null;
            isFullScreen = false;
        }
        boolean showRecord;
        // showRecord is read only when capturing set 0x4000 above, so it is never registered while
        // not capturing.
        if ((dirtyFlags & 0x4000L) != 0) {
            ObservableField<Boolean> itemShowRecord = item != null ? item.showRecord : null;
            // Local id 0 ties later showRecord changes to bit 0x1 through onFieldChange.
            updateRegistration(0, itemShowRecord);
            showRecord = ViewDataBinding.safeUnbox(itemShowRecord != null ? itemShowRecord.get() : null);
        } else {
            showRecord = false;
        }
        boolean showSnapshot;
        // Likewise showSnapshot is read and observed only in playback mode (0x400000).
        if ((dirtyFlags & 0x400000L) != 0) {
            ObservableField<Boolean> itemShowSnapshot = item != null ? item.showSnapshot : null;
            // Local id 4 ties later showSnapshot changes to bit 0x10 and so to mask 0x618.
            updateRegistration(4, itemShowSnapshot);
            showSnapshot = ViewDataBinding.safeUnbox(itemShowSnapshot != null ? itemShowSnapshot.get() : null);
        } else {
            showSnapshot = false;
        }
        // Starts true so that progress 2, which skips the reassignment below, leaves checkSecond
        // checked.
        boolean secondChecked = true;
        // Example: progress 1 gives checked; progress 0 or 3 gives unchecked.
        boolean progressIsOne = (dirtyFlags & 0x8000L) != 0 && progress == 1;
        long recordFlags = dirtyFlags & 0x605L;
        float recordAlpha;
        // Example: showRecord true but isCapturing false leaves checkThird disabled at 0.2 alpha.
        if (recordFlags != 0) {
            // recording is only enabled while capturing
            if (!isCapturing) {
                showRecord = false;
            }
            if (recordFlags != 0) {
                if (showRecord) {
                    dirtyFlags |= 0x100000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x80000L | 0x800000L;
                }
            }
            recordAlpha = showRecord ? 1.0f : 0.2f;
        } else {
            // With mask 0x605 clear these values are never applied, since the checkThird enable
            // update below uses the same mask.
            showRecord = false;
            recordAlpha = 0.0f;
        }
        if ((dirtyFlags & 0x620L) != 0) {
            if (!progressIsTwo) {
                secondChecked = progressIsOne;
            }
        } else {
            // With mask 0x620 clear the checked state is not applied, so this false never reaches
            // checkSecond.
            secondChecked = false;
        }
        long snapshotFlags = dirtyFlags & 0x618L;
        float snapshotAlpha;
        if (snapshotFlags != 0) {
            // snapshots are only enabled in playback mode
            if (!isPlaybackMode) {
                showSnapshot = false;
            }
            if (snapshotFlags != 0) {
                if (showSnapshot) {
                    dirtyFlags |= 0x40000L | 0x4000000L;
                } else {
                    dirtyFlags |= 0x20000L | 0x2000000L;
                }
            }
            snapshotAlpha = showSnapshot ? 1.0f : 0.2f;
        } else {
            showSnapshot = false;
            snapshotAlpha = 0.0f;
        }
        // checkFirst's checked state mirrors isMuted, while the inverse listener carries user
        // toggles the other way.
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkFirst, isMutedChecked);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The inverse listener is attached once, on a full rebind only.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkFirst, (android.widget.CompoundButton.OnCheckedChangeListener) null, mCheckedListener);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // checkSecond's enabled state and alpha follow showTitle, while its checked state
            // follows progress below.
            this.checkSecond.setEnabled(showTitle);
            // View.setAlpha exists from API 11 on.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkSecond.setAlpha(showTitleAlpha);
            }
        }
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkSecond, secondChecked);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkThird, isFullScreen);
        }
        if ((dirtyFlags & 0x605L) != 0) {
            // checkThird's checked state follows isFullScreen while its enabled state follows
            // recording.
            this.checkThird.setEnabled(showRecord);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkThird.setAlpha(recordAlpha);
            }
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // Written on a full rebind, a new item or a definitionText change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFirst, definitionText);
        }
        // labelSecond is enabled only when both showSnapshot and playback mode are true.
        if ((dirtyFlags & 0x618L) != 0) {
            this.labelSecond.setEnabled(showSnapshot);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.labelSecond.setAlpha(snapshotAlpha);
            }
        }
    }

    /**
     * Returns true while any dirty bit remains, meaning a pass is still owed.
     */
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
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; executeBindings treats it as every field changed.
            mDirtyFlags = 0x400L;
        }
        // Schedules the pass; the views are not updated synchronously here.
        requestRebind();
    }
}
