/*
 * Binds the controller tab screen to its views. mapBindings fills eighteen slots from the root,
 * the private constructor casts seventeen of them into the base fields and keeps slot 0 as the
 * root, and invalidateAll leaves one flag pending. On each pass, executeBindings copies and clears
 * the flags under the lock. If the flag was set, it loads the ic_keyboard drawable with
 * AppCompatResources and hands it to ViewBindingAdapters as titleText's top drawable.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

/**
 * Binds the controller tab screen; the only bound value is the title's top drawable, the other
 * views are just mapped.
 */
public class FragmentInfraredControllerDebugBindingImpl extends FragmentInfraredControllerDebugBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists slots 2 to 17. Slot 1, titleText, is absent because it is placed by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; the slots must match the casts passed to
        // the super constructor, e.g. iv_back at 3 becomes an ImageView.
        sViewsWithIds.put(R.id.cly_title_bar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_usage, 4);
        sViewsWithIds.put(R.id.v_red_dot, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.fly_tip, 7);
        sViewsWithIds.put(R.id.tv_title_tips, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.cly_bottom_menu, 10);
        sViewsWithIds.put(R.id.rdg_bottom_menu, 11);
        sViewsWithIds.put(R.id.rb_previous, 12);
        sViewsWithIds.put(R.id.rb_next, 13);
        sViewsWithIds.put(R.id.lly_bottom_menu, 14);
        sViewsWithIds.put(R.id.btn_no_response, 15);
        sViewsWithIds.put(R.id.btn_response, 16);
        sViewsWithIds.put(R.id.vp_controller, 17);
    }
    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentInfraredControllerDebugBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size must be one more than the highest slot, 17, or that slot's view could not be
        // stored.
        this(bindingComponent, root, 
                mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * For example, firstTab takes slot 13 (rb_next) and secondTab slot 12 (rb_previous), while
     * headerLayout takes slot 10 (cly_bottom_menu) and contentLayout slot 2 (cly_title_bar).
     */
    private FragmentInfraredControllerDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: nothing here listens for data changes, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[15]
                , (Button) bindings[16]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[2]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[14]
                , (RadioButton) bindings[13]
                , (RadioButton) bindings[12]
                , (RadioGroup) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (ViewPager2) bindings[17]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // titleText's tag is cleared as well as the root's, since it is the one view that
        // executeBindings writes to.
        this.titleText.setTag(null);
        // setRootTag stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (the count is 0), so no change can mark anything dirty here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted although none is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing under the lock means that an invalidateAll during the
            // pass leaves a fresh flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the drawable is applied on the first bind and
        // after a full invalidate.
        if ((dirtyFlags & 0x1L) != 0) {
            // The drawable is sized to the dimen_34dp dimension for both width and height.
            ViewBindingAdapters.setDrawableTop(this.titleText, AppCompatResources.getDrawable(this.titleText.getContext(), R.drawable.ic_keyboard),
                    this.titleText.getResources().getDimension(R.dimen.dimen_34dp),
                    this.titleText.getResources().getDimension(R.dimen.dimen_34dp));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the lock, after the flag has already been set.
        requestRebind();
    }
}
