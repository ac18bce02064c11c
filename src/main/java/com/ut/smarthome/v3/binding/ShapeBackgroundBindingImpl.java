/*
 * Switches a label between two rounded white backgrounds and shows or hides a separate View, based
 * on one Boolean. setTopCorner or setVariable(13, ...) stores the flag in mSelected, marks bit 0
 * and requests a rebind. executeBindings unboxes the flag and picks the visibility and drawable
 * together, so the two never disagree. The add FrameLayout is located by its id rather than by a
 * binding tag, and this class never writes to it.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class ShapeBackgroundBindingImpl extends ShapeBackgroundBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.add to binding slot 3, so mapBindings puts that untagged view at index 3. The
     * constructor then passes it to the base class as the FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View mboundView2;

    // bit 0: topCorner changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ShapeBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: root ConstraintLayout, label, the extra View at index 2, and the add
        // FrameLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShapeBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(FrameLayout) bindings[3]
            ,(android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first executeBindings applies a background and visibility even when
        // setTopCorner is never called.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {

            // The value is cast to Boolean, so passing anything else under id 13 throws a
            // ClassCastException.
            setTopCorner((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopCorner(Boolean TopCorner) {
        // The flag is stored in the base field mSelected, which executeBindings reads back as
        // topCorner.
        this.mSelected = TopCorner;
        synchronized(this) {
            // OR keeps a pending full-rebind bit rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all flags with bit 1. The 0x3 mask in executeBindings treats this the same
            // as a value change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A setter that runs during binding sets
            // new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable boundViewMboundView1AndroidDrawableShapeBgCornerTopColorWhiteMboundView1AndroidDrawableShapeBgCornerColorWhite = null;
        java.lang.Boolean topCorner = this.mSelected;
        boolean topCornerAndroidDatabindingViewDataBindingSafeUnboxTopCorner = false;
        int boundViewMboundView2AndroidViewViewVISIBLEMboundView2AndroidViewViewGONE = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox maps null to false. An unset topCorner therefore gives GONE plus the
            // all-corner drawable, and true gives VISIBLE plus the top-corner drawable.
            topCornerAndroidDatabindingViewDataBindingSafeUnboxTopCorner = ViewDataBinding.safeUnbox(topCorner);
            boundViewMboundView2AndroidViewViewVISIBLEMboundView2AndroidViewViewGONE = topCornerAndroidDatabindingViewDataBindingSafeUnboxTopCorner ? android.view.View.VISIBLE : android.view.View.GONE;
            if(topCornerAndroidDatabindingViewDataBindingSafeUnboxTopCorner) {
                    // The drawable is resolved with the label's context, and the same label is the
                    // view it is applied to.
                    boundViewMboundView1AndroidDrawableShapeBgCornerTopColorWhiteMboundView1AndroidDrawableShapeBgCornerColorWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(label.getContext(), R.drawable.shape_bg_corner_8dp_top_color_white);
            }
            else {
                    boundViewMboundView1AndroidDrawableShapeBgCornerTopColorWhiteMboundView1AndroidDrawableShapeBgCornerColorWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(label.getContext(), R.drawable.shape_bg_corner_8dp_color_white);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setVisibility(boundViewMboundView2AndroidViewViewVISIBLEMboundView2AndroidViewViewGONE);

            // The background is applied to label, the view it was loaded against.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.label, boundViewMboundView1AndroidDrawableShapeBgCornerTopColorWhiteMboundView1AndroidDrawableShapeBgCornerColorWhite);
        }
    }
}
