/*
 * Concrete home page binding that stores 24 views in the HomePageBinding fields, keeps the root
 * LinearLayout itself, and tracks a HomeViewModel variable under id 13. Construction maps a
 * 25-slot array, clears each view's tag, links the root with setRootTag and schedules a first
 * pass. setVariable and setPage only raise dirty bits and request a rebind. executeBindings just
 * clears the bits, so no view content is set from the model here.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ut.smarthome.v3.ui.home.HomeViewModel;
import com.ut.smarthome.v3.ui.home.NestedSceneScrollLayout;

public class HomePageBindingImpl extends HomePageBinding {

    /**
     * No included layouts and no id table are given to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings is true right after allocation; later, bit 1 comes
     * from setPage and bit 2 from invalidateAll.
     */
    private long mDirtyFlags = -1;

    public HomePageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 slots: slot 0 is the root LinearLayout, and slots 1 to 24 are the views cast in the
        // private constructor in ascending order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private HomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (AppBarLayout) bindings[2]
                , (NestedSceneScrollLayout) bindings[3]
                , (CheckBox) bindings[4]
                , (CheckBox) bindings[5]
                , (CheckBox) bindings[6]
                , (FrameLayout) bindings[7]
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[16]
                , (SmartRefreshLayout) bindings[17]
                , (SmartRefreshLayout) bindings[18]
                , (RecyclerView) bindings[19]
                , (RecyclerView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
        );
        // The root stays local to this class while the 24 other views become superclass fields;
        // every one of them has its tag cleared before setRootTag links root to this binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        this.appBar.setTag(null);
        this.nestedScroll.setTag(null);
        this.checkOne.setTag(null);
        this.checkTwo.setTag(null);
        this.checkThree.setTag(null);
        this.frameOne.setTag(null);
        this.frameTwo.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.imageFive.setTag(null);
        this.imageSix.setTag(null);
        this.weatherIcon.setTag(null);
        this.contentPanel.setTag(null);
        this.refreshOne.setTag(null);
        this.refreshTwo.setTag(null);
        this.listOne.setTag(null);
        this.listTwo.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces any pending bit 1 from setPage with bit 2; either value
            // still makes hasPendingBindings true.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 13 is the page variable id; a value of another type makes the cast throw
        // ClassCastException, and any other id returns false.
        if (13 == variableId) {
            setPage((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(HomeViewModel page) {
        synchronized (this) {
            // The bit is raised under the same lock that executeBindings uses to clear it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding are told that property 13 changed before the rebind
        // is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and nothing is registered, so no field change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
