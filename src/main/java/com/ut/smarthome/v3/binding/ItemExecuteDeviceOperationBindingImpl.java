/*
 * Applies an on/off state to a list item. setSwitchState, called directly or through setVariable,
 * stores the Boolean, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the bits under the object's lock and unboxes the
 * state, counting null as false. From that value it picks the visibility of mAddView and the
 * background drawable of textView. The constructor maps the views from the layout, clears their
 * tags and queues the first full bind.
 */
package com.ut.smarthome.v3.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Binds a nullable Boolean switch state to the visibility of the add view and the corner shape of
 * the text background.
 */
public class ItemExecuteDeviceOperationBindingImpl extends ItemExecuteDeviceOperationBinding  {

    /**
     * No layouts are included, so mapBindings fills the slots only from view tags and the ids
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The add view is in slot 3 only through its id, and is passed to the superclass as its
        // FrameLayout.
        sViewsWithIds.put(R.id.add, 3);
    }
    /**
     * Slot 0 of the mapped array; only its tag is cleared, and no value is bound to it.
     */
    private final ConstraintLayout mRootLayout;
    /**
     * Slot 2; its visibility follows the switch state.
     */
    private final View mAddView;
    /**
     * Every bit starts set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;
    public ItemExecuteDeviceOperationBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The mapped array has 4 slots: 0 is the root, 1 the text, 2 the add view, and 3 the id-only
     * view.
     */
    private ItemExecuteDeviceOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange, which observes nothing; frameLayout takes slot
        // 3 and textView slot 1.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (TextView) bindings[1]
);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The tags only served to locate these views during mapping, so they are cleared once the
        // references are held.
        this.mRootLayout.setTag(null);
        this.mAddView = (View) bindings[2];
        this.mAddView.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind and replaces any pending switch-state bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue)  {
        boolean variableSet = true;
        // 13 is the generated id of switchState; setVariable casts to Boolean, so a value of
        // another type throws ClassCastException.
        if (13 == variableId) {
            setSwitchState((Boolean) variableValue);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSwitchState(Boolean switchState) {
        // The field is written before the flag is set under the lock, so a pass that takes the
        // same lock and sees bit 0x1 also sees this value.
        this.mSwitchState = switchState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes arrive only through setSwitchState or
        // invalidateAll.
        return false;
    }
    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock queues state changes made during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        // The state is read after the flags are taken; a setSwitchState call that lands later sets
        // bit 0x1 again and is applied on the next pass.
        Boolean on = mSwitchState;
        int addViewAndroidViewGONEAddViewAndroidViewGONE = 0;
        boolean onBoolean = false;
        Drawable onBoolean0TextViewAndroidDrawableShapeBgCorner8dpTopColorWhiteTextViewAndroidDrawableShapeBgCorner8dpColorWhite = null;
        Context textViewContext = null;

        // Masking with 0x3 covers both the state bit and the full-rebind bit; a pass with neither
        // bit set leaves the views as they are.
        if ((dirtyFlags & 0x3L) != 0) {


                // read on == null ? false : on
                onBoolean = ViewDataBinding.safeUnbox(on);
            if((dirtyFlags & 0x3L) != 0) {
                if(onBoolean) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // read on ? View.VISIBLE : View.GONE
            addViewAndroidViewGONEAddViewAndroidViewGONE = (onBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

            // The drawable is resolved with the text view's context so that its theme applies.
            textViewContext = textView.getContext();

                // read on ? shape_bg_corner_8dp_top_color_white : shape_bg_corner_8dp_color_white
                onBoolean0TextViewAndroidDrawableShapeBgCorner8dpTopColorWhiteTextViewAndroidDrawableShapeBgCorner8dpColorWhite = AppCompatResources.getDrawable(textViewContext, (onBoolean) ? (R.drawable.shape_bg_corner_8dp_top_color_white) : (R.drawable.shape_bg_corner_8dp_color_white));
        }
        // Example: null or false gives View.GONE, so mAddView takes no space, and true gives
        // View.VISIBLE; both views are updated together from the same unboxed value.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mAddView.setVisibility(addViewAndroidViewGONEAddViewAndroidViewGONE);
            ViewBindingAdapter.setBackground(this.textView, onBoolean0TextViewAndroidDrawableShapeBgCorner8dpTopColorWhiteTextViewAndroidDrawableShapeBgCorner8dpColorWhite);
        }
    }
    /* flag mapping
        flag 0 (0x1L): switchState
        flag 1 (0x2L): null
    flag mapping end*/
}
