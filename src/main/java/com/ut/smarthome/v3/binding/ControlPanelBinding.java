/*
 * Drives a camera control panel from a PlayerUiState: it watches twelve ObservableField<Boolean>
 * values on the item, turns each change into a bit in mDirtyFlags, and on a rebind pass recomputes
 * the alpha, enabled state and one checked state of six views. The change handlers only set bits.
 * executeBindings takes a snapshot of the mask, clears it, re-reads the fields whose bits are set
 * and writes only the views those bits affect. Five of the views each combine two fields, so a
 * change in either field, a new item or invalidateAll redraws that view.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

public class ControlPanelBinding extends IncludeCameraControl2Binding {

    /**
     * No included layouts, so mapBindings has nothing to nest.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array; the six views at slots 7–12 have ids but
     * no binding expressions, so they are found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-work mask: bit (1 << local field id) for each of the twelve fields (0x1–0x800),
     * 0x1000 for the item and 0x2000 for a full invalidation. It starts at -1 (all bits set), but
     * the constructor's invalidateAll overwrites it with 0x2000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Slot 0 of the bindings array, the layout root.
     */
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.v_badge, 7);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.tv_center_blue, 8);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.up, 9);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.down, 10);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.left, 11);
        sViewsWithIds.put(com.ut.smarthome.v3.R.id.right, 12);
    }

    public ControlPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the view tree into a 13-slot array (indices 0–12) and passes it to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler follows the same rule: fieldId 0, the field's own value change, sets
     * that field's bit under the lock and returns true so a rebind is requested; any other fieldId
     * is ignored and returns false.
     */
    private boolean onChangeTalking(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePtzShown(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCapturing(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFullScreen(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlaybackMode(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowPtz(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowRecord(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowTalk(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowSnapshot(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Despite its name, this handles local field 9, which executeBindings registers as
     * item.showDefinition, and marks bit 0x200.
     */
    private boolean onStatusChanged(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 6, which executeBindings registers as item.isRecording, and marks bit
     * 0x40.
     */
    private boolean onEnabledChanged(ObservableField<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration in executeBindings, so each
        // case must match its slot. For example, isCapturing is registered in slot 2, so it lands
        // in onChangeCapturing and sets 0x4. Ids outside 0–11 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeShowRecord((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangePtzShown((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeCapturing((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeShowPtz((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeShowTalk((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangePlaybackMode((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeShowSnapshot((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeTalking((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onStatusChanged((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeFullScreen((ObservableField<Boolean>) object, fieldId);
            case 11 :
                return onChangeLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15, the item, is accepted; any other id changes nothing and reports
        // false.
        if (15 == variableId) {
            setItem((PlayerUiState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(PlayerUiState item) {
        // Bit 0x1000 is part of every group mask (0x3xxx), so a new item, or null, makes every
        // view be recomputed.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(15);
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a bit set by a handler during this
        // pass stays in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts false or 0. A null item or null field gives the same result, since
        // safeUnbox(null) yields false.
        boolean isPtzShownGet = false;
        boolean isCapturingGet = false;
        float viewV3ControlPanelCheckFirstAndroidAlphaTalking02f = 0;
        boolean isPlaybackModeGet = false;
        boolean isRecordingGet = false;
        boolean isTalkingGet = false;
        boolean isFullScreenGet = false;
        boolean showDefinitionGet = false;
        float viewV3ControlPanelCheckThirdAndroidAlphaShowDefinition02f = 0;
        boolean isLoadingGet = false;
        boolean showRecordGet = false;
        float viewV3ControlPanelCheckSecondAndroidAlphaShowRecord02f = 0;
        boolean showPtzGet = false;
        boolean showTalkGet = false;
        float viewV3ControlPanelTitleTextAndroidAlphaShowTalk02f = 0;
        float viewV3ControlPanelContainerAndroidAlphaShowPtz02f = 0;
        boolean showSnapshotGet = false;
        float viewV3ControlPanelActionButtonAndroidAlphaShowSnapshot02f = 0;
        PlayerUiState item = this.mItem;

        // 0x3fff covers bits 0–13: every field bit plus the item and invalidate bits.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x3012 = isPtzShown (0x2) | showTalk (0x10) | item | invalidate, the titleText
            // group. isPtzShown is re-read even when only showTalk changed, because titleText
            // needs both values.
            if ((dirtyFlags & 0x3012L) != 0) {
                ObservableField<Boolean> itemIsPtzShown = null;
                if (item != null) {
                    itemIsPtzShown = item.isPtzShown;
                }
                // Points observable slot 1 at the current item's field, so its later changes reach
                // onChangePtzShown through onFieldChange case 1.
                updateRegistration(1, itemIsPtzShown);

                isPtzShownGet = safeUnbox(itemIsPtzShown != null ? itemIsPtzShown.get() : null);
                // The branch bits here and below are set only on the local copy, never in
                // mDirtyFlags. 0x800000000 (isPtzShown true) later decides whether showTalk is
                // read.
                if ((dirtyFlags & 0x3012L) != 0) {
                    if(isPtzShownGet) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
            }
            // 0x3005 = showRecord (0x1) | isCapturing (0x4) | item | invalidate, the checkSecond
            // group; a true value sets 0x80000, which gates reading showRecord.
            if ((dirtyFlags & 0x3005L) != 0) {
                ObservableField<Boolean> itemIsCapturing = null;
                if (item != null) {
                    itemIsCapturing = item.isCapturing;
                }
                updateRegistration(2, itemIsCapturing);

                isCapturingGet = safeUnbox(itemIsCapturing != null ? itemIsCapturing.get() : null);
                if ((dirtyFlags & 0x3005L) != 0) {
                    if(isCapturingGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            // 0x30a0 = isPlaybackMode (0x20) | showSnapshot (0x80), the actionButton group; a true
            // value sets 0x200000000, which gates reading showSnapshot.
            if ((dirtyFlags & 0x30a0L) != 0) {
                ObservableField<Boolean> itemIsPlaybackMode = null;
                if (item != null) {
                    itemIsPlaybackMode = item.isPlaybackMode;
                }
                updateRegistration(5, itemIsPlaybackMode);

                isPlaybackModeGet = safeUnbox(itemIsPlaybackMode != null ? itemIsPlaybackMode.get() : null);
                if ((dirtyFlags & 0x30a0L) != 0) {
                    if(isPlaybackModeGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
            }
            // 0x3240 = isRecording (0x40) | showDefinition (0x200), the checkThird group; a true
            // value sets 0x20000, which gates reading showDefinition.
            if ((dirtyFlags & 0x3240L) != 0) {
                ObservableField<Boolean> itemIsRecording = null;
                if (item != null) {
                    itemIsRecording = item.isRecording;
                }
                updateRegistration(6, itemIsRecording);

                isRecordingGet = safeUnbox(itemIsRecording != null ? itemIsRecording.get() : null);
                if ((dirtyFlags & 0x3240L) != 0) {
                    if(isRecordingGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // isTalking alone drives checkFirst. True gives alpha 1.0 and enabled; false gives
            // alpha 0.2 and disabled.
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<Boolean> itemIsTalking = null;
                if (item != null) {
                    itemIsTalking = item.isTalking;
                }
                updateRegistration(8, itemIsTalking);

                isTalkingGet = safeUnbox(itemIsTalking != null ? itemIsTalking.get() : null);
                if ((dirtyFlags & 0x3100L) != 0) {
                    if(isTalkingGet) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                viewV3ControlPanelCheckFirstAndroidAlphaTalking02f = isTalkingGet ? 1.0f : 0.2f;
                }
            // isFullScreen sets no branch bits; it only feeds checkSecond's checked state.
            if ((dirtyFlags & 0x3400L) != 0) {
                ObservableField<Boolean> itemIsFullScreen = null;
                if (item != null) {
                    itemIsFullScreen = item.isFullScreen;
                }
                updateRegistration(10, itemIsFullScreen);

                isFullScreenGet = safeUnbox(itemIsFullScreen != null ? itemIsFullScreen.get() : null);
                }
            // 0x3808 = showPtz (0x8) | isLoading (0x800), the container group; a true value sets
            // 0x8000000000, which gates reading showPtz.
            if ((dirtyFlags & 0x3808L) != 0) {
                ObservableField<Boolean> itemIsLoading = null;
                if (item != null) {
                    itemIsLoading = item.isLoading;
                }
                updateRegistration(11, itemIsLoading);

                isLoadingGet = safeUnbox(itemIsLoading != null ? itemIsLoading.get() : null);
                if ((dirtyFlags & 0x3808L) != 0) {
                    if(isLoadingGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            }
        }
        // Each secondary field is read and registered only when its primary field came out true in
        // this pass; otherwise its local stays false. Here, showRecord is read only when
        // isCapturing was true.
        if ((dirtyFlags & 0x80000L) != 0) {
            ObservableField<Boolean> itemShowRecord = null;
            if (item != null) {
                itemShowRecord = item.showRecord;
            }
            updateRegistration(0, itemShowRecord);

            showRecordGet = safeUnbox(itemShowRecord != null ? itemShowRecord.get() : null);
            }
        // showPtz is read only when isLoading was true.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            ObservableField<Boolean> itemShowPtz = null;
            if (item != null) {
                itemShowPtz = item.showPtz;
            }
            updateRegistration(3, itemShowPtz);

            showPtzGet = safeUnbox(itemShowPtz != null ? itemShowPtz.get() : null);
            }
        // showTalk is read only when isPtzShown was true.
        if ((dirtyFlags & 0x800000000L) != 0) {
            ObservableField<Boolean> itemShowTalk = null;
            if (item != null) {
                itemShowTalk = item.showTalk;
            }
            updateRegistration(4, itemShowTalk);

            showTalkGet = safeUnbox(itemShowTalk != null ? itemShowTalk.get() : null);
            }
        // showSnapshot is read only when isPlaybackMode was true.
        if ((dirtyFlags & 0x200000000L) != 0) {
            ObservableField<Boolean> itemShowSnapshot = null;
            if (item != null) {
                itemShowSnapshot = item.showSnapshot;
            }
            updateRegistration(7, itemShowSnapshot);

            showSnapshotGet = safeUnbox(itemShowSnapshot != null ? itemShowSnapshot.get() : null);
            }
        // showDefinition is read only when isRecording was true.
        if ((dirtyFlags & 0x20000L) != 0) {
            ObservableField<Boolean> itemShowDefinition = null;
            if (item != null) {
                itemShowDefinition = item.showDefinition;
            }
            updateRegistration(9, itemShowDefinition);

            showDefinitionGet = safeUnbox(itemShowDefinition != null ? itemShowDefinition.get() : null);
            }

        // checkThird is active only when isRecording and showDefinition are both true. For
        // example, isRecording true with showDefinition false gives alpha 0.2 and disabled;
        // isRecording false forces false whatever showDefinition holds.
        if ((dirtyFlags & 0x3240L) != 0) {
        if(!isRecordingGet) {
                showDefinitionGet = false;
        }
            if ((dirtyFlags & 0x3240L) != 0) {
                if(showDefinitionGet) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000000L;
                }
            }
            viewV3ControlPanelCheckThirdAndroidAlphaShowDefinition02f = showDefinitionGet ? 1.0f : 0.2f;
        }
        // checkSecond's enabled state and alpha = showRecord AND isCapturing.
        if ((dirtyFlags & 0x3005L) != 0) {
        if(!isCapturingGet) {
                showRecordGet = false;
        }
            if ((dirtyFlags & 0x3005L) != 0) {
                if(showRecordGet) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x1000000000L;
                }
            }
            viewV3ControlPanelCheckSecondAndroidAlphaShowRecord02f = showRecordGet ? 1.0f : 0.2f;
        }
        // actionButton = showSnapshot AND isPlaybackMode.
        if ((dirtyFlags & 0x30a0L) != 0) {
        if(!isPlaybackModeGet) {
                showSnapshotGet = false;
        }
            if ((dirtyFlags & 0x30a0L) != 0) {
                if(showSnapshotGet) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000000L;
                }
            }
            viewV3ControlPanelActionButtonAndroidAlphaShowSnapshot02f = showSnapshotGet ? 1.0f : 0.2f;
        }
        // titleText = showTalk AND isPtzShown.
        if ((dirtyFlags & 0x3012L) != 0) {
        if(!isPtzShownGet) {
                showTalkGet = false;
        }
            if ((dirtyFlags & 0x3012L) != 0) {
                if(showTalkGet) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000000L;
                }
            }
            viewV3ControlPanelTitleTextAndroidAlphaShowTalk02f = showTalkGet ? 1.0f : 0.2f;
        }
        // container = showPtz AND isLoading; it drives only alpha, with no enabled state.
        if ((dirtyFlags & 0x3808L) != 0) {
        if(!isLoadingGet) {
                showPtzGet = false;
        }
            if ((dirtyFlags & 0x3808L) != 0) {
                if(showPtzGet) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            viewV3ControlPanelContainerAndroidAlphaShowPtz02f = showPtzGet ? 1.0f : 0.2f;
        }
        // Views are written only for groups whose bits are set, so a group that is not dirty keeps
        // its previous view state. The SDK 11 check guards setAlpha, which View gained in API
        // level 11.
        if ((dirtyFlags & 0x3100L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                checkFirst.setAlpha(viewV3ControlPanelCheckFirstAndroidAlphaTalking02f);
            }
            checkFirst.setEnabled(isTalkingGet);
        }
        if ((dirtyFlags & 0x3012L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                titleText.setAlpha(viewV3ControlPanelTitleTextAndroidAlphaShowTalk02f);
            }
            titleText.setEnabled(showTalkGet);
        }
        if ((dirtyFlags & 0x3005L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                checkSecond.setAlpha(viewV3ControlPanelCheckSecondAndroidAlphaShowRecord02f);
            }
            checkSecond.setEnabled(showRecordGet);
        }
        // checkSecond's checked state follows isFullScreen under its own mask, 0x3400. Its enabled
        // state and alpha follow the 0x3005 group, so either group can redraw it alone.
        if ((dirtyFlags & 0x3400L) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(checkSecond, isFullScreenGet);
        }
        if ((dirtyFlags & 0x30a0L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                actionButton.setAlpha(viewV3ControlPanelActionButtonAndroidAlphaShowSnapshot02f);
            }
            actionButton.setEnabled(showSnapshotGet);
        }
        if ((dirtyFlags & 0x3240L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                checkThird.setAlpha(viewV3ControlPanelCheckThirdAndroidAlphaShowDefinition02f);
            }
            checkThird.setEnabled(showDefinitionGet);
        }
        // The container gets only alpha, between 1.0 and 0.2.
        if ((dirtyFlags & 0x3808L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                container.setAlpha(viewV3ControlPanelContainerAndroidAlphaShowPtz02f);
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is pending, including the bit set by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x2000 alone is enough, because every group mask includes
            // it.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Receives the 13-slot array from mapBindings. The 12 passed to super is the number of
     * observable slots, matching onFieldChange cases 0–11.
     */
    private ControlPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots fill superclass fields in order: slots 1–6 are views with expressions, slots
        // 7–12 come from sViewsWithIds, and slot 0 is the root.
        super(bindingComponent, root, 12
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // Clears the layout tags of the bound views now that they sit in their slots.
        this.checkFirst.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.checkSecond.setTag(null);
        this.actionButton.setTag(null);
        this.checkThird.setTag(null);
        this.container.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Schedules the first full pass. With no item set, every field reads false, so all six
        // views get alpha 0.2, the five with enabled states are disabled, and checkSecond is
        // unchecked.
        invalidateAll();
    }
}
