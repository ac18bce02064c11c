/*
 * Builds the concrete binding for the scanning layout. The public constructor asks mapBindings to
 * collect six views using the id-to-slot table, and the private constructor casts those slots into
 * the base fields. A single dirty bit records whether the framework still has to run an execution
 * pass. Because the layout has no expressions, each pass only resets that bit.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;
import com.ut.smarthome.v3.R;

/**
 * Binding for the QR scanner layout; all five views are mapped by id, none has bound expressions.
 */
public class FragmentScanHomeSplashBindingImpl extends FragmentScanHomeSplashBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slots must line up with the super constructor casts: 1 SurfaceView, 2
        // ViewfinderView, 3 to 5 ImageViews.
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.scanner, 2);
        sViewsWithIds.put(R.id.iv_flash_light, 3);
        sViewsWithIds.put(R.id.iv_photo_album, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public FragmentScanHomeSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentScanHomeSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched to the base constructor's parameters by position: the three
        // ImageView slots are passed as 5, 3 and then 4. Each cast throws ClassCastException if
        // its slot holds another view type.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ViewfinderView) bindings[2]
                , (SurfaceView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, then setRootTag links the root
        // view back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so executing only clears the flag that invalidateAll set.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
