/*
 * Fills a scene list row from a Scenes object. setScenes and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the name and linkage type once, and writes both texts. For example, a Scenes with
 * linkageType 1 and name "Night" gives textFirst "Night" and textSecond the manual string, while
 * linkageType 2 gives the automatic string.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Scenes;

/**
 * Binds a Scenes object to a scene list item. textFirst shows the linkage name, and textSecond
 * shows whether the scene is manual or automatic.
 */
public class ItemDeviceUniionSceneListBindingImpl extends ItemDeviceUniionSceneListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks a new scene and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root view from slot 0, which none of the base class fields refers to.
     */
    private final ConstraintLayout rootLayout;

    static {
        // The five id-only views take slots 3 to 7. Slots 1 and 2, textFirst and textSecond, have
        // bindings. The count 8 passed to mapBindings covers slots 0 to 7.
        sViewsWithIds.put(R.id.item_layout, 3);
        sViewsWithIds.put(R.id.scale_view, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.iv_device_ic, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }

    public ItemDeviceUniionSceneListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the views under root and returns them as an array of 8 slots, laid out
        // as the static table and the two bound texts set them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 75 is the scenes variable id. Any other id returns false.
        if (75 == variableId) {
            setScenes((Scenes) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the bit is set under the lock, so a pass that sees bit 0x1 also
     * reads this scene.
     */
    public void setScenes(Scenes scenes) {
        this.mScenes = scenes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits in one locked step means a setScenes call made during this
        // pass sets them again and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scenesLinkageName = null;
        int scenesLinkageTypeEqual1 = 0;
        java.lang.String textSecondAndroidSrcSceneItemViewIsManual = null;
        Scenes scenes = this.mScenes;
        boolean scenesLinkageTypeEqual11 = false;

        // Either bit, new scene or full rebind, redoes both texts. This layout has no partial
        // update.
        if ((dirtyFlags & 0x3L) != 0) {
                    // A null scenes leaves the name null and the type at 0, so it shows as
                    // automatic with no name text.
                    if (scenes != null) {
                        scenesLinkageTypeEqual1 = scenes.getLinkageType();
                    // read scenes.linkageName
                            scenesLinkageName = scenes.getLinkageName();
                    }

            // Only a linkageType of exactly 1 is treated as manual. Every other value shows
            // R.string.string_auto.
            scenesLinkageTypeEqual11 = scenesLinkageTypeEqual1 == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                if(scenesLinkageTypeEqual11) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            textSecondAndroidSrcSceneItemViewIsManual = textSecond.getResources().getString(scenesLinkageTypeEqual11 ? R.string.string_manual : R.string.string_auto);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The library text adapter receives the name as is, which may be null when scenes is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textFirst, scenesLinkageName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textSecond, textSecondAndroidSrcSceneItemViewIsManual);
        }
    }
    /**
     * True while any dirty bit is set, including the initial -1 before the first pass has run.
     */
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
            // Assigning rather than OR-ing can drop a pending 0x1, but 0x2 passes the same 0x3
            // checks, so both texts are still rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ItemDeviceUniionSceneListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order maps views to fields: layoutRoot is container (5), iconFirst is delete
        // (7), layoutSecond is item_layout (3), iconSecond is iv_device_ic (6), scaleView is
        // scale_view (4), and textFirst and textSecond are slots 1 and 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.ut.smarthome.v3.common.ui.view.ScaleView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on the root and both texts are cleared once the views are found, and setRootTag
        // then ties the root to this binding.
        this.rootLayout.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass writes both texts even before any scene is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout has no observable fields, so only setScenes or invalidateAll cause a rebind.
        return false;
    }
}
