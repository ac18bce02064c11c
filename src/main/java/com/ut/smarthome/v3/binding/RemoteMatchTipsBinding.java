/*
 * Binds the remote-match tips screen to two Integers, minValue and maxValue, which drive a
 * formatted title and the visibility of two image buttons. Each setter sets its own dirty bit (0x1
 * for min, 0x2 for max) and requests a rebind. invalidateAll sets 0x4, which stands for both.
 * executeBindings takes and clears the bits under the lock, then updates only the outputs whose
 * inputs changed: any bit refreshes the title and imageButtonSecond, while only the min bit or the
 * full-invalidate bit refreshes imageButtonThird.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class RemoteMatchTipsBinding extends FragmentSelectCustomModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.v_red_dot, 6);
        sViewsWithIds.put(R.id.ly_tips, 7);
        sViewsWithIds.put(R.id.iv_tips_close, 8);
        sViewsWithIds.put(R.id.vp_2, 9);
        sViewsWithIds.put(R.id.fy_page_control, 10);
        sViewsWithIds.put(R.id.ly_response, 11);
        sViewsWithIds.put(R.id.btn_no_response, 12);
        sViewsWithIds.put(R.id.btn_response, 13);
    }

    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public RemoteMatchTipsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 14 slots. Slots 4 to 13 come from the id table above, and slots 0 to 3
        // are the root and the three views whose tags are cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RemoteMatchTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[13]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.viewpager2.widget.ViewPager2) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageButtonSecond.setTag(null);
        this.imageButtonThird.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 11 and 93 select min and max. Any other id returns false, and a value that is not an
        // Integer fails at the cast.
        if (11 == variableId) {
            setMinValue((java.lang.Integer) variable);
        } else if (93 == variableId) {
            setMaxValue((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMinValue(java.lang.Integer MinValue) {
        this.minValue = MinValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setMaxValue(java.lang.Integer MaxValue) {
        this.maxValue = MaxValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String format = null;
        java.lang.Integer minValue = this.minValue;
        java.lang.Integer maxValue = this.maxValue;
        // firstVisibility is assigned on every branch before use, and lastVisibility only changes
        // to GONE when min equals max.
        int lastVisibility = android.view.View.VISIBLE;
        int firstVisibility;
        if ((dirtyFlags & 0x7L) != 0) {
            boolean isLast = true;
            if ((dirtyFlags & 0x5L) != 0) {
                // safeUnbox turns a null minValue into 0, so only a value of exactly 1 hides
                // imageButtonThird. For example, min 1 gives GONE, while min 2 or null gives
                // VISIBLE.
                boolean isFirst = ViewDataBinding.safeUnbox(minValue) == 1;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (isFirst) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                firstVisibility = isFirst ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                // The button is left untouched on this path, because the 0x5 check at the end is
                // false.
                firstVisibility = android.view.View.VISIBLE;
            }
            // The title is rebuilt from the string resource with both values whenever either one
            // changes.
            format = String.format(titleView.getResources().getString(R.string.string_match_remote_format),
                    minValue, maxValue);
            // the boxed values are compared by value
            if (minValue == null ? maxValue != null : !minValue.equals(maxValue)) {
                // isLast stays true when both values are equal or both are null. For example, min
                // 3 and max 3 hide imageButtonSecond, while min 1 and max 3 keep it visible.
                isLast = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isLast) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (isLast) {
                lastVisibility = android.view.View.GONE;
            }
        } else {
            firstVisibility = android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.imageButtonSecond.setVisibility(lastVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, format);
        }
        // Changing only maxValue (flags 0x2) skips this step, so imageButtonThird keeps its
        // earlier visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            this.imageButtonThird.setVisibility(firstVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x7 and 0x5 masks, so a full invalidation refreshes the
            // title and both buttons.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
