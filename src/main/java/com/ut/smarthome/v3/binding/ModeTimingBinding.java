/*
 * Binds a layout whose root is a ConstraintLayout holding twelve id-tagged image and text views.
 * The public constructor has mapBindings fill a thirteen-slot array, and the private one casts
 * each slot into the base class's view fields. A Device is the only bound variable.
 * executeBindings writes nothing to the views and only clears the dirty flags, so a pending state
 * lasts from invalidateAll until the next execution.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Device;

@SuppressWarnings("unchecked")
public class ModeTimingBinding extends ModeTimingBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's slot in the bindings array; slot 0 holds the root, so
        // mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_swing, 1);
        sViewsWithIds.put(R.id.iv_mode, 2);
        sViewsWithIds.put(R.id.tv_swing, 3);
        sViewsWithIds.put(R.id.tv_mode, 4);
        sViewsWithIds.put(R.id.iv_order, 5);
        sViewsWithIds.put(R.id.iv_timing, 6);
        sViewsWithIds.put(R.id.tv_order, 7);
        sViewsWithIds.put(R.id.tv_timing, 8);
        sViewsWithIds.put(R.id.textView75, 9);
        sViewsWithIds.put(R.id.iv_decrese, 10);
        sViewsWithIds.put(R.id.iv_increase, 11);
        sViewsWithIds.put(R.id.iv_power, 12);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ModeTimingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ModeTimingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot numbers, so slots
        // appear reordered here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[12]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties the root view to this binding.
        this.mRootLayout.setTag(null);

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
            // Any other id returns false, so the caller learns the variable does not belong to
            // this layout.
            if (15 == variableId) {
                setDevice((Device) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setDevice(@Nullable Device device) {
        this.device = device;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // the flags to 0.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
}
