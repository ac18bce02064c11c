/*
 * Binds a camera loading overlay to a PlayerUiState: a TextView and a ProgressBar show while
 * loading, and a second TextView shows once the state's isLoadTimeout field is true. setState
 * stores the state and flags it, executeBindings re-registers a listener on isLoadTimeout and sets
 * the three visibilities, and onFieldChange turns later changes of that field into a rebind. All
 * dirty bits live in mDirtyFlags under the instance lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.device.camera.PlayerUiState;

/**
 * Toggles the loading views and the hint from viewModel.isLoadTimeout. Bit 0x1 is soundOn, 0x2 is the
 * view model and 0x4 is a full invalidate.
 */
public class CameraLoadingBindingImpl extends CameraLoadingBinding  {

    // Views
    private final ConstraintLayout mRoot;
    /**
     * All bits are set at creation, which covers the 0x7 mask, so the first pass applies every
     * visibility.
     */
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {

        // No id-only views. All four slots are filled from binding tags.
        sViewsWithIds = null;
    }

    public CameraLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 1 is the progress bar, slot 2 the title and slot 3 the message, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CameraLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed field, local id 0, which executeBindings later registers to
        // isLoadTimeout.
        super(bindingComponent,
            root,
            1,
            (TextView) bindings[2],
            (ProgressBar) bindings[1],
            (TextView) bindings[3]);

        // These views were found by their layout tags; clearing the tags leaves no binding tag on
        // them.
        this.titleText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.progressBar.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Called for local id 0. Only fieldId 0 marks soundOn dirty.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableField<java.lang.Boolean> viewModelSoundOn, int fieldId) {
        // Returning true tells ViewDataBinding that the change matters, which leads to a rebind in
        // which only the 0x1 bit is set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside the 0x7 mask, so a full invalidate recomputes every visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock lets changes that arrive during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerUiState viewModel = this.mState;
        // Stays 0 (VISIBLE) when nothing relevant is dirty, but it is then not applied because the
        // same 0x7 check guards the setters.
        int loadingVisibility = 0;
        int hintVisibility;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<java.lang.Boolean> viewModelSoundOn;
            if (viewModel != null) {
                viewModelSoundOn = viewModel.isLoadTimeout;
            } else {
                viewModelSoundOn = null;
            }
            // Moves the listener for local field 0 onto this field, or drops it when the field is
            // null, so later set calls on isLoadTimeout reach onFieldChange.
            updateRegistration(0, viewModelSoundOn);

            java.lang.Boolean viewModelSoundOnBooleanValue = null;
            // A null view model, field or value unboxes to false, which shows the loading views
            // and hides the hint.
            boolean viewModelSoundOnBooleanValue1 = ViewDataBinding.safeUnbox(viewModelSoundOn != null ? viewModelSoundOn.get() : viewModelSoundOnBooleanValue);
            if (viewModelSoundOnBooleanValue1) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }

            // soundOn true: loading text and progress are GONE and the hint is VISIBLE. The
            // reverse applies otherwise.
            loadingVisibility = viewModelSoundOnBooleanValue1 ? View.GONE : View.VISIBLE;
            hintVisibility = viewModelSoundOnBooleanValue1 ? View.VISIBLE : View.GONE;
        } else {
            hintVisibility = 0;
        }

        // Only bits 0x1 to 0x4 decide whether the views are touched; for example, the pass that
        // follows setState runs with flags 0x2 and updates all three views.
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleText.setVisibility(loadingVisibility);
            this.progressBar.setVisibility(loadingVisibility);
            this.messageText.setVisibility(hintVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the variable id of viewModel. Other ids return false.
        if (15 == variableId) {
            setState((PlayerUiState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(PlayerUiState viewModel) {
        // Stored before the dirty bit is set, so the pass started by the requestRebind below reads
        // the new state.
        this.mState = viewModel;
        synchronized(this) {
            // The view model bit makes soundOn be re-read and re-registered on the new instance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only observed field, registered in executeBindings; any other
                // id returns false.
                return onLoadingChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

}
