/*
 * Keeps moreButton's image in step with the view model's remarkText. A change arrives in one of
 * three ways: setViewModel or setVariable with id 13, a change event from the registered
 * remarkText observable routed through onFieldChange, or the constructor's invalidateAll. Each
 * sets a dirty bit and requests a rebind. executeBindings then takes the flags, re-registers the
 * observer on the current field, reads its text and hands it to ViewBindingAdapters.loadImage, and
 * hasPendingBindings reports any bits still waiting.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel;

/**
 * Loads an image for remarkView from the view model's observable remarkText, so it follows both a
 * view-model swap and in-place text edits. Bits: 0x1 text changed, 0x2 view model set, 0x4 full
 * rebind.
 */
public class LayoutSceneEditIconBindingImpl extends LayoutSceneEditIconBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only iv_arrow_1 needs an id entry; slots 0 and 1 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // iv_arrow_1 is only collected into slot 2 for the base class; nothing is bound to it.
        sViewsWithIds.put(R.id.iv_arrow_1, 2);
    }

    // bit 0: remark text changed, bit 1: view model changed, bit 2: full rebind requested
    private long mDirtyFlags = -1L;

    public LayoutSceneEditIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root in 0, moreButton in 1 and iv_arrow_1 in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSceneEditIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: one observable, remarkText, is tracked in slot 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]);
        // Slot 2 feeds backButton and slot 1 feeds moreButton, so the iv_arrow_1 view is exposed
        // as backButton.
        this.rootLayout.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass runs with no view model and sends a null text to the loader.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 13 is viewModel here; the same number is a different variable in other bindings.
        if (13 == variableId) {

            // A value of another type under id 13 fails this cast with a ClassCastException.
            setViewModel((LinkageEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LinkageEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 rather than 0x1 keeps a view-model swap separate from a text change, though
            // both trigger the same work.
            mDirtyFlags |= 0x2L;
        }
        // The rebind is only requested here; loadImage runs later in executeBindings, once per
        // batch of changes.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit here, because this class uses three bits, not two.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, because the constructor declared one local field.
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the remarkText observable registered in executeBindings.
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> viewModelRemarkText, int fieldId) {
        // fieldId 0 means the whole observable changed. Other ids are ignored, so no rebind is
        // queued for them.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Example: a view-model swap followed by a text edit before the pass leaves flags at 0x3;
        // one pass consumes both, and mDirtyFlags goes back to 0.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarkText = null;
        com.ut.smarthome.v3.ui.smart.linkage.LinkageEditViewModel viewModel = this.mViewModel;
        java.lang.String viewModelRemarkTextGet = null;
        // 0x7 covers all three bits. Any of them re-reads remarkText, because the view model may
        // have changed.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model, viewModelRemarkText stays null, so the text handed to the
            // loader is null too.
            if (viewModel != null) {
                viewModelRemarkText = viewModel.remarkText;
            }
            // Re-registering on every pass moves the listener to the current view model's field,
            // and a null here drops the old listener.
            updateRegistration(0, viewModelRemarkText);
            if (viewModelRemarkText != null) {
                viewModelRemarkTextGet = viewModelRemarkText.get();
            }
        }

        // Same mask as above, so the image is reloaded every time the text was re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null remark text still goes to the loader, with scence_default as the fallback
            // drawable. That drawable is re-fetched on every pass.
            com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters.loadImage(this.moreButton, viewModelRemarkTextGet, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.moreButton.getContext(), R.drawable.scence_default), null, false);
        }
    }
}
