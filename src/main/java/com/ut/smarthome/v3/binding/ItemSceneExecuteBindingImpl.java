/*
 * Concrete scene-row binding. setScenes stores the scene, sets dirty bit 0x1, notifies property 75
 * and requests a rebind, while invalidateAll sets bit 0x2. When either bit is set, executeBindings
 * reads the linkage type and name once and picks the manual or automatic label. It then derives
 * mName's visibility from the name length and writes all three views together. The private
 * constructor casts the seven mapped views into the base class order and ends with invalidateAll,
 * so the first pass always runs.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Scenes;

/**
 * Scene row: the name, the manual/automatic label, and mName, shown only for names longer than
 * five characters.
 */
public class ItemSceneExecuteBindingImpl extends ItemSceneExecuteBinding {

    /**
     * sIncludes is null because no other layouts are included; sViewsWithIds lists the views found
     * by id rather than by a binding tag.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    /**
     * Starting with all bits set keeps hasPendingBindings true from construction until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        // Slots 4 to 6 follow the root at 0 and the bound text views at 1 to 3, which is why
        // mapBindings is asked for 7 entries.
        sViewsWithIds.put(R.id.constraintLayout, 4);
        sViewsWithIds.put(R.id.iv_device_ic, 5);
        sViewsWithIds.put(R.id.delete, 6);
    }

    public ItemSceneExecuteBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7,
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 75 is handled; returning false for any other id tells the caller the variable
        // does not belong to this layout.
        if (75 == variableId) {
            setScenes((Scenes) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScenes(Scenes scenes) {
        this.mScenes = scenes;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy-and-clear under the lock lets a concurrent setScenes leave its bit for the next
        // pass rather than lose it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Scenes scenes = this.mScenes;

        int scenesLinkageType = 0;
        int scenesLinkageNameLengthVisibility = 0;
        java.lang.String scenesLinkageName = null;
        int scenesLinkageNameLength = 0;
        java.lang.String scenesLinkageTypeText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null scene gives type 0 (automatic) and a null name of length 0, so textOne is
            // GONE.
            if (scenes != null) {
                // read scenes.linkageType
                scenesLinkageType = scenes.getLinkageType();
                // read scenes.linkageName
                scenesLinkageName = scenes.getLinkageName();
            }
            // read scenes.linkageType == 1
            boolean scenesLinkageTypeManual = scenesLinkageType == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                // Only type 1 counts as manual; 0, 2 or any other value, including the 0 of a null
                // scene, selects string_auto below.
                if (scenesLinkageTypeManual) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // A null name keeps the length at 0, so the visibility check below treats it as short.
            if (scenesLinkageName != null) {
                // read scenes.linkageName.length()
                scenesLinkageNameLength = scenesLinkageName.length();
            }

            // read scenes.linkageType == 1 ? @string/string_manual : @string/string_auto
            scenesLinkageTypeText = this.textView14.getResources().getString(scenesLinkageTypeManual ? R.string.string_manual : R.string.string_auto);
            // Strictly greater than 5: a name of 5 characters hides textOne and one of 6 shows it.
            boolean scenesLinkageNameLong = scenesLinkageNameLength > 5;
            if ((dirtyFlags & 0x3L) != 0) {
                if (scenesLinkageNameLong) {
                    // These bits are set only on the local copy and no later check reads them.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read scenes.linkageName.length > 5 ? View.VISIBLE : View.GONE
            scenesLinkageNameLengthVisibility = scenesLinkageNameLong ? View.VISIBLE : View.GONE;
        }
        // All three views are written in one step, so a scene change or a full invalidate always
        // refreshes the name, the label and the visibility together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mName.setVisibility(scenesLinkageNameLengthVisibility);
            TextViewBindingAdapter.setText(this.mRoom1, scenesLinkageName);
            TextViewBindingAdapter.setText(this.textView14, scenesLinkageTypeText);
        }
    }

    private ItemSceneExecuteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Scene views 4 to 6 have ids but no bindings; the base class receives them in its own
        // constructor order.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mName.setTag(null);
        this.mRoom1.setTag(null);
        this.textView14.setTag(null);
        setRootTag(root);
        // Ends with invalidateAll so the first executeBindings applies the scene even while it is
        // still null.
        invalidateAll();
    }

}
