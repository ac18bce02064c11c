/*
 * Shows a scene's image and name. setScenes, reached directly or through setVariable with id 76,
 * stores the model, sets bit 0x1 and requests a rebind. executeBindings snapshots and clears the
 * flags, then reads the linkage image URL and the linkage name. It hands them to
 * ViewBindingAdapters.loadImageFromUrl with the scene_default drawable and to
 * TextViewBindingAdapter.setText.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds a Scenes item to an image and a name. Bit 0x1 marks a new scenes value and bit 0x2 marks a
 * full rebind; both trigger the same work.
 */
public class ItemIndexScenes2BindingImpl extends ItemIndexScenes2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id map, mapBindings finds the three views by their tags
     * alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootFrame;
    private final ImageView imageView;
    private final TextView nameText;

    /**
     * Bit 0x1 comes from setScenes and bit 0x2 from invalidateAll; any nonzero value means a pass
     * is pending.
     */
    private long dirtyFlags;

    public ItemIndexScenes2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The view tree holds three bound views: the root, the image and the name text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemIndexScenes2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange, which observes nothing.
        super(bindingComponent, root, 0);
        // Starting with every bit set keeps the binding pending until invalidateAll narrows it to
        // the full-rebind flag.
        this.dirtyFlags = -1L;

        this.rootFrame = (FrameLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the views leaves them free for other
        // use.
        this.rootFrame.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object userVariable) {
        boolean variableSet = true;
        // Any other variable id is refused with false, so a caller can tell the variable is not
        // part of this layout.
        if (76 == variableId) {
            // Null is accepted; a value of another type throws ClassCastException at the cast.
            setScenes((Scenes) userVariable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScenes(Scenes scenes) {
        // Written before the flag is set under the lock, so a pass that then takes the lock and
        // sees bit 0x1 also sees this model.
        this.mScenes = scenes;
        // The flag update is synchronized because executeBindings reads and clears the flags under
        // the same lock.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String scenesAvatar = null;
        long dirtyFlags;
        String scenesName = null;
        synchronized (this) {
            // The flags are taken and zeroed in one locked step, so a change arriving during the
            // bind marks it dirty again rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read after the snapshot; a setScenes call that lands later sets bit 0x1 again for the
        // next pass.
        Scenes scenes = this.mScenes;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null scenes, both values stay null; the image falls back to the default
            // drawable and the text is cleared.
            if (scenes != null) {
                scenesAvatar = scenes.getLinkageImageUrl();
                scenesName = scenes.getLinkageName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable is fetched from the image view's context on every pass.
            // Example: a scene with a name but a null image URL still gets its name set, and the
            // loader receives null along with scene_default.
            ViewBindingAdapters.loadImageFromUrl(imageView, scenesAvatar, false, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.scene_default));
            TextViewBindingAdapter.setText(nameText, scenesName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction, since invalidateAll leaves 0x2 in place until the
            // first pass.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x2 rather than OR-ing it in, because a full rebind covers the 0x1 work
            // as well.
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever requests a rebind here.
        return false;
    }

}
