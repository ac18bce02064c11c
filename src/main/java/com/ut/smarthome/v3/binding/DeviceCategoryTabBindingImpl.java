/*
 * Shows a DeviceCategoryTab as one text view inside a frame: the tab's name becomes the text and
 * its selected flag picks the text colour. setCategoryTab, directly or through setVariable, stores
 * the tab, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock, reads the tab once, and writes text and colour
 * whenever either bit is set. No observable field is registered, so the view only changes when a
 * new tab is set or the binding is invalidated.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;

/**
 * Binding for a device-category tab: shows the tab's name and switches its text colour by
 * selection.
 */
public class DeviceCategoryTabBindingImpl extends DeviceCategoryTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout mboundView0;
    // 0x1: tab set, 0x2: full rebind
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DeviceCategoryTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: the root frame at index 0 and the tab title at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DeviceCategoryTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1]);
        // The -1 is overwritten by invalidateAll at the end of this constructor, which leaves
        // exactly 0x2, so the first pass is a full one.
        this.mDirtyFlags = -1L;

        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops a pending 0x1, which loses nothing because 0x2
            // alone makes executeBindings rewrite both text and colour.
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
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
        boolean variableSet = true;
        // 6 is the variable id for categoryTab; other ids return false.
        if (6 == variableId) {
            setCategoryTab((com.ut.smarthome.v3.base.model.DeviceCategoryTab) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCategoryTab(com.ut.smarthome.v3.base.model.DeviceCategoryTab categoryTab) {
        // The tab is stored directly; a later change inside the same tab object does not trigger a
        // rebind, because no field is observed.
        this.tab = categoryTab;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no field is ever registered and there
        // is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setCategoryTab arriving during the pass
            // sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String tabName = null;
        boolean tabShowFlag = false;
        int tabTextColor = 0;
        com.ut.smarthome.v3.base.model.DeviceCategoryTab tab = this.tab;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null tab the name stays null and the tab counts as unselected, so the
                // grey colour is used.
                if (tab != null) {
                    // read tab.selected
                    tabShowFlag = tab.isSelected();
                    // read tab.name
                    tabName = tab.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(tabShowFlag) {
                        // 0x8 and 0x4 only record the selection branch; nothing below reads them.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The colour resource is resolved through the text view's context each pass: selected
            // tabs get color_text_black, others color_grey_666.
            tabTextColor = ViewDataBinding.getColorFromResource(this.tabTitle, tabShowFlag ? R.color.color_text_black : R.color.color_grey_666);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example a selected tab named Lights shows Lights in color_text_black, while a
            // null tab clears the text and uses color_grey_666.
            TextViewBindingAdapter.setText(this.tabTitle, tabName);
            this.tabTitle.setTextColor(tabTextColor);
        }
    }
}
