/*
 * Shows a scene card's image in an icon view. setScenesCard, or setVariable with id 79, stores the
 * card, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the bits under the lock and turns on outline clipping only for a full pass. For
 * either bit it passes the card's URL to ViewBindingAdapters.loadImageFromUrl.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.ScenesCard;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds a ScenesCard to an image; bit 0x1 marks a new card and 0x2 a full rebind.
 */
public class ItemIllustrationBindingImpl extends ItemIllustrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {
        // Slot 2 holds a view with no binding expression, so it is found by id instead of by tag.
        sViewIndexes.put(R.id.bg_selected, 2);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped array; only its tag is cleared, and nothing is bound to it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemIllustrationBindingImpl(@Nullable DataBindingComponent bindingComponent,
             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, sIncludes, sViewIndexes));
    }
    private ItemIllustrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootView receives slot 2, the bg_selected view, while the layout root in slot 0 is kept
        // as rootLayout; iconView is slot 1.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ImageView) bindings[1]
            );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 79 is the id for the scenesCard variable; other ids are rejected with false.
        if (79 == variableId) {
            // A value that is not a ScenesCard throws ClassCastException at the cast; null is
            // accepted.
            setScenesCard((ScenesCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScenesCard(@Nullable ScenesCard ScenesCard) {
            // Stored before the flag is set under the lock, so a pass that sees bit 0x1 also sees
            // this card.
            this.mScenesCard = ScenesCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken; a later setScenesCard sets the bit again and is handled
        // on the next pass.
        com.ut.smarthome.v3.base.model.ScenesCard scenesCard = this.mScenesCard;
        java.lang.String Url = null;

        // A null card leaves Url null, and that null is still passed to the image loader below.
        if ((dirtyFlags & 0x3L) != 0) {


            if (scenesCard != null) {
                // read scenesCard.getUrl()
                Url = scenesCard.getUrl();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 21) {
                // Clipping to the outline exists only from API 21, and only a full rebind sets it
                // since it never depends on the card.
                this.iconView.setClipToOutline(true);
            }
        }
        // Example: the constructor leaves the flags at 0x2, so the first pass clips the icon and
        // loads the card's URL, or null. A later setScenesCard leaves 0x1, which reloads the image
        // but skips the clip call.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ViewBindingAdapters.loadImageFromUrl(this.iconView, Url, false, null);
        }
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

    /**
     * Assigning drops a pending 0x1 bit, which the full pass covers anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
