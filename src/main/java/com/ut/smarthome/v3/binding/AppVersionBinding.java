/*
 * Binds the about-us layout, which is a LinearLayout root holding an app-name TextView and a
 * version-name TextView. The public constructor has mapBindings fill a three-slot view array using
 * the ids in sViewsWithIds. The private constructor passes the two TextViews to the
 * FragmentAboutUsBinding superclass. No variables or observable fields are bound, so a rebind pass
 * only clears the dirty flag.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class AppVersionBinding extends FragmentAboutUsBinding {

    private static final ViewDataBinding.IncludedLayouts  sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, and slots 1 and 2 match the casts in the private constructor and the
        // count of 3 given to mapBindings.
        sViewsWithIds.put(R.id.tv_app_name, 1);
        sViewsWithIds.put(R.id.tv_version_name, 2);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until invalidateAll narrows
     * the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    public AppVersionBinding(DataBindingComponent p_bindingComponent, View p_root) {
        this(p_bindingComponent, p_root, mapBindings(p_bindingComponent, p_root, 3, sIncludes, sViewsWithIds));
    }

    private AppVersionBinding(DataBindingComponent p_bindingComponent, View p_root, Object[] p_bindings) {
        super(p_bindingComponent, p_root, 0, (android.widget.TextView) p_bindings[1], (android.widget.TextView) p_bindings[2]);
        this.mboundView0 = (LinearLayout) p_bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(p_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is a single dirty bit, and any nonzero value keeps hasPendingBindings true
                // until executeBindings resets it.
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
    public boolean setVariable(int variableId, Object variable) {
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
