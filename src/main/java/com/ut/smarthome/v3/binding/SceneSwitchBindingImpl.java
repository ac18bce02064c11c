/*
 * Connects one Scenes object to a row with an icon, an on/off switch and two text views through
 * Android data binding. The public constructor asks mapBindings for a six-slot view array. The
 * private constructor hands slots 1 to 5 to the superclass, keeps slot 0 as the root layout and
 * calls invalidateAll to schedule a first pass. setScenes, or setVariable with id 75, stores the
 * scene, sets bit 0x1 and requests a rebind. executeBindings later snapshots and clears the shared
 * flag word under the same lock and writes the views.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds a Scenes item to an icon, a switch and a subtitle. cly_scenes has an id but no binding
 * expression.
 */
public class SceneSwitchBindingImpl extends SceneSwitchBinding {

    /**
     * There are no included layouts, so mapBindings gets null for that table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 5 places cly_scenes after the four views that carry binding tags in a six-slot
        // array.
        sViewsWithIds.put(R.id.cly_scenes, 5);
    }

    // views
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public SceneSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The count 6 must cover every index the private constructor reads, 0 through 5, or the
        // array lookups fail.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private SceneSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (SwitchCompat) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // This starts fully dirty, and invalidateAll then sets only 0x2.
        this.dirtyFlags = -1L;

        // Clears the binding tags that mapBindings used to find each view with an expression;
        // cly_scenes in slot 5 is found by id and is not cleared.
        this.icon.setTag(null);
        this.switchView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object userVariable) {
        boolean variableSet = true;
        // The id here is 75, while ItemIndexScenes2BindingImpl uses 76 for its scenes.
        if (75 == variableId) {
            // A non-null value of another type throws ClassCastException on this cast.
            setScenes((Scenes) userVariable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScenes(Scenes scenes) {
        this.mScenes = scenes;
        // The bit is set under the lock that executeBindings uses to read and clear the flags, so
        // a change made during a pass is not lost.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners of variable 75 are told first; requestRebind then schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String scenesAvatar = null;
        String scenesName = null;
        long dirtyFlags;
        // The value stays 0 when scenes is null, so the switch ends up unchecked.
        int scenesIsUsed = 0;
        boolean switchChecked = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Scenes scenes = this.mScenes;
        // Mask 0x3 matches a scene change (0x1) or a full rebind (0x2), so the first pass after
        // construction runs this block even while the scene is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (scenes != null) {
                scenesIsUsed = scenes.getIsUse();
                scenesAvatar = scenes.getLinkageImageUrl();
                scenesName = scenes.getLinkageName();
            }
            // Only an isUse of exactly 1 checks the switch; 0, 2 or any other value leaves it off.
            switchChecked = scenesIsUsed == 1;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Passes false as the third argument and the scence_default_automatic drawable,
            // fetched again on every pass, as the fallback image.
            ViewBindingAdapters.loadImageFromUrl(icon, scenesAvatar, false, AppCompatResources.getDrawable(icon.getContext(), R.drawable.scence_default_automatic));
            CompoundButtonBindingAdapter.setChecked(switchView, switchChecked);
            // The title text is never given text here. Only the subtitle receives the name.
            TextViewBindingAdapter.setText(subtitleText, scenesName);
        }

        // Bold styling is constant, so it runs only on a full rebind (0x2) and never on a scenes
        // change alone (0x1).
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setBold(titleText, true);
            ViewBindingAdapters.setBold(subtitleText, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone passes the
            // 0x3 mask and refreshes the same views.
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

}
