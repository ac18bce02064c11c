/*
 * Binds the message center layout without any variables. It only finds the root LinearLayout and
 * eight child views by tag and exposes them through the superclass fields. executeBindings writes
 * nothing, so the dirty flags exist only to report whether a first pass is still pending, and
 * every setVariable call is refused.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public class MessageTabsBinding extends FragmentMessageCenterBinding {

    /**
     * Both are null, so mapBindings finds every view by its binding tag and none by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * All bits start set, so hasPendingBindings reports true until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1;

    public MessageTabsBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and eight tagged children at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MessageTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the superclass parameter order, and each cast throws
        // ClassCastException if the layout puts a different view type at that tag.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TabLayout) bindings[4]
                , (Toolbar) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ViewPager2) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags were needed only to locate the views, so they are cleared now that the
        // references are held.
        this.mboundView0.setTag(null);
        this.backIcon.setTag(null);
        this.addIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and it marks a pending full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    /**
     * Returns false because nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; there are no expressions, so no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
