/*
 * Binds the scene-creation dialog layout to its six views and sets a start icon on the title and
 * subtitle text views. The constructor maps the views, then calls invalidateAll, which sets the
 * only dirty bit and requests a rebind. The next executeBindings clears that bit under the lock
 * and applies both icons. It has no variables and no observed fields, so only invalidateAll
 * triggers a new pass.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class SceneCreateBinding extends DialogCreateSceneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array: 3, 4 and 5 hold the id-only views, and
        // slots 0 to 2 hold the root, title and subtitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.createManualScene, 3);
        sViewsWithIds.put(R.id.divider2, 4);
        sViewsWithIds.put(R.id.createAutoScene, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public SceneCreateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must cover the highest slot used, 5, or the casts in the private constructor
        // would go past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SceneCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the icons are applied on the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id although no variable is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means an invalidateAll arriving afterwards sets
        // the bit again for a later pass, not lost here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextView titleView = this.titleView;
            // Both icon sizes come from dimen_20dp, so each drawable gets the same width and
            // height.
            ViewBindingAdapters.setDrawableStart(titleView,
                    AppCompatResources.getDrawable(titleView.getContext(), R.drawable.smart_hand),
                    this.titleView.getResources().getDimension(R.dimen.dimen_20dp),
                    this.titleView.getResources().getDimension(R.dimen.dimen_20dp));
            TextView subtitleView = this.subtitleView;
            ViewBindingAdapters.setDrawableStart(subtitleView,
                    AppCompatResources.getDrawable(subtitleView.getContext(), R.drawable.smart_clock),
                    this.subtitleView.getResources().getDimension(R.dimen.dimen_20dp),
                    this.subtitleView.getResources().getDimension(R.dimen.dimen_20dp));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int variableId, @Nullable Object var, int uniqueId) {
        // With nothing observed, returning false means a field change never marks the binding
        // dirty.
        return false;
    }

}
