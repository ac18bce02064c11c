/*
 * Concrete scene-screen binding. mapBindings collects ten views by id, and the private constructor
 * spreads slots 1 to 9 over the base fields, keeps slot 0 as the root and calls invalidateAll to
 * schedule a pass. Each pass snapshots and clears the dirty bits under the lock. If bit 0 was set,
 * it then reads SmartHomeApp.theme, chooses one of two colour resources and sets that colour as
 * the root background. Nothing observes the theme, so a new theme reaches the screen only after
 * invalidateAll is called again.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.application.SmartHomeApp;

/**
 * Scene list binding whose only expression colours the root from the global app theme.
 */
public class FragmentSceneBindingImpl extends FragmentSceneBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noDataLayout, 1);
        sViewsWithIds.put(R.id.lly_spinner, 2);
        sViewsWithIds.put(R.id.spinnerView, 3);
        sViewsWithIds.put(R.id.arrow, 4);
        sViewsWithIds.put(R.id.createScene, 5);
        sViewsWithIds.put(R.id.linearRefreshLayout, 6);
        sViewsWithIds.put(R.id.linearSceneList, 7);
        sViewsWithIds.put(R.id.gridRefreshLayout, 8);
        sViewsWithIds.put(R.id.gridSceneList, 9);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * All 64 bits are set, so the binding counts as pending from construction until the first pass
     * clears it.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;


    public FragmentSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus ids 1 to 9 mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position. mSwipeLeft and mRyLeft receive slots 8 and 9
        // (gridRefreshLayout, gridSceneList), and mSwipeRight and mRyRight receive slots 6 and 7
        // (linearRefreshLayout, linearSceneList). scanLayout gets slot 2, view2 gets slot 1 and
        // titleText gets slot 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (SwipeRefreshLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (SwipeRefreshLayout) bindings[6]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only input; the theme is a static, so nothing else can mark this
                // dirty and the background updates only after invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id without storing it; the theme is read from SmartHomeApp, not from a
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Defaults to 0 so the variable is definitely assigned. It is applied only when bit 0 is
        // set, and in that case it has already been overwritten.
        int rootLayoutAndroidColorColorAppBackground = 0;
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means an invalidateAll that arrives
            // during this pass sets bit 0 again and triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // SmartHomeApp.theme.equals("theme1")
        boolean localFlag0SmartHomeAppThemeEqualsThemeInt1 = false;
        if ((dirtyFlags & 0x1L) != 0) {
            // The static field is read once into a local, so the null check and the equals call
            // see the same value.
            java.lang.String smartHomeAppTheme = SmartHomeApp.theme;
            // A null theme counts as not "theme1", so the white background is used.
            if (smartHomeAppTheme != null) {
                localFlag0SmartHomeAppThemeEqualsThemeInt1 = smartHomeAppTheme.equals("theme1");
            }
            if ((dirtyFlags & 0x1L) != 0) {
                if (localFlag0SmartHomeAppThemeEqualsThemeInt1) {
                    // Bits 1 and 2 record which branch was taken and are not read afterwards.
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x2L;
                }
            }
            // "theme1" picks color_app_background; any other value, including null, picks
            // color_app_background_white.
            rootLayoutAndroidColorColorAppBackground = getColorFromResource(rootLayout,
                    localFlag0SmartHomeAppThemeEqualsThemeInt1 ? R.color.color_app_background : R.color.color_app_background_white);
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Converters wraps the colour int in a ColorDrawable, which is set as the root's
            // background and replaces any background the layout declared.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutAndroidColorColorAppBackground));
        }
    }
}
