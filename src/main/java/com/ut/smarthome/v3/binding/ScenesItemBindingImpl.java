/*
 * Fills a scene list item with the scene's image and name through Android data binding.
 * mapBindings builds a four-slot array: slot 0 is the root, slots 1 and 2 hold the icon and the
 * name text, and slot 3 holds the iv_more view found by id. setScenes, or setVariable with id 75,
 * stores the scene, sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and
 * clears the flags under the lock before pushing values to the views.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds a Scenes entry to an image and a name label; bit 0x1 is the scene, 0x2 a full rebind.
 */
public class ScenesItemBindingImpl extends ScenesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {
        // Slot 3 holds a view with no binding expression and is resolved by its id.
        sViewIndexes.put(R.id.iv_more, 3);
    }
    /**
     * All bits are set at construction; invalidateAll in the constructor then replaces them with
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ScenesItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
             @NonNull View root) {
        // The count 4 must match the highest index the private constructor reads, 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, sIncludes, sViewIndexes));
    }
    private ScenesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        // Only views with binding expressions have their tags cleared; the iv_more view in slot 3
        // is left as it is.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x2, so the bold name and the default image are
        // applied even before a scene is set.
        invalidateAll();


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the base constructor received 0 observable local fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 75 is the id for the scenes variable; other ids are rejected.
        if (75 == variableId) {
            setScenes((Scenes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScenes(@Nullable Scenes Scenes) {
            // The field is written outside the lock; only the dirty bit is guarded.
            this.mScenes = Scenes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        // requestRebind schedules executeBindings, which runs later or on executePendingBindings,
        // rather than updating the views now.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setScenes call during this pass sets
            // a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The scene is read once into a local so both getters act on the same object even if
        // setScenes runs meanwhile.
        com.ut.smarthome.v3.base.model.Scenes scenes = this.mScenes;
        java.lang.String linkageImageUrl = null;
        java.lang.String linkageName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null scene both url and name stay null, so the loader gets a null url and the
            // label is cleared.
            if (scenes != null) {
                // read scenes.getLinkageImageUrl()
                linkageImageUrl = scenes.getLinkageImageUrl();
                // read scenes.getLinkageName()
                linkageName = scenes.getLinkageName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ViewBindingAdapters.loadImageFromUrl(this.iconView, linkageImageUrl, false, AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.scene_default));
            // The default drawable is fetched on every pass and handed to the loader along with
            // the url.
            TextViewBindingAdapter.setText(this.nameText, linkageName);
        }
        // Bold styling is constant, so it runs only on a full rebind, not on each new scene.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            ViewBindingAdapters.setBold(this.nameText, true);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // This overwrites a pending 0x1 bit, which is harmless because 0x2 passes the same 0x3
        // mask and rewrites every bound view.
        requestRebind();
    }

}
