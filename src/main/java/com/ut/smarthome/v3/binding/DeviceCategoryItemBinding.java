/*
 * Binds one ConsoleDeviceCategory to a row: an icon, the category name, the running count and the
 * total count. setVariable or setCategory stores the category in mCategory, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears mDirtyFlags under the lock and writes
 * every view in a single pass. The running count decides two things: whether the normal or the
 * gray icon is shown, and whether the two count views are visible. A null category is read as zero
 * counts, a null name and device category 0.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.app.DeviceIcons;
import com.ut.smarthome.v3.base.model.ConsoleDeviceCategory;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class DeviceCategoryItemBinding extends ConsoleCategoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that are found by id rather than by a binding tag get a fixed slot here, so
        // mapBindings puts the ly_count view at bindings[6].
        sViewsWithIds.put(R.id.ly_count, 6);
    }
    private final FrameLayout mRootFrame;
    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces it with 0x2. Bit 0x1
     * means the category changed and bit 0x2 means full invalidation; higher bits are only ever
     * set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    public DeviceCategoryItemBinding(DataBindingComponent bindingComponent, View root) {

        // mapBindings walks root and fills an array of 7 views: tagged views at indices 0 to 5,
        // plus the id-mapped slot 6.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which is consistent
        // with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
);
        // The tags mapBindings used to find each view are cleared once the view has been captured.
        this.iconView.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.nameText.setTag(null);
        this.typeText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);
        // Forces a first pass even if no category is ever set. With a null category the counts
        // read as "0", both count views are GONE, and the gray icon for category 0 is requested.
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
                // Plain assignment drops a pending 0x1, which does no harm because executeBindings
                // treats 0x1 and 0x2 alike under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue)  {
        boolean variableSet = true;
        // 17 is the same id that setCategory passes to notifyPropertyChanged. Any other id returns
        // false, so the caller knows the variable was not handled here.
        if (17 == variableId) {
            setCategory((ConsoleDeviceCategory) variableValue);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setCategory(ConsoleDeviceCategory category) {
        this.mCategory = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about id 17 first; requestRebind then schedules executeBindings
        // rather than running it immediately.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings()  {
        // Bits are copied and cleared under the lock, so a setCategory that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConsoleDeviceCategory cat = mCategory;
        int catRunningCount = 0;
        String catDeviceCategoryName = null;
        int catTotalCount = 0;
        String catRunningCountJavaLangStringCategoryRunningCount = null;
        String catTotalCountJavaLangStringCategoryTotalCount = null;
        int cntText0Visibility = 0;
        boolean statusTextAndCategoryRunningCountInt0Boolean = false;
        boolean statusTextAndCategoryRunningCountInt0Boolean1CategoryDeviceCategoryName = false;
        Drawable statusTextAndCategoryRunningCountInt0Boolean1iconViewAndroidDrawableIconViewInt0 = null;
        int categoryDeviceCategory = 0;
        Drawable statusTextAndCategoryRunningCountInt0Boolean0iconViewAndroidDrawableIconViewInt0 = null;

        // Runs when either the category changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {



                if (cat != null) {
                    // read category.runningCount
                    catRunningCount = cat.getRunningCount();
                    // read category.deviceCategoryName
                    catDeviceCategoryName = cat.getDeviceCategoryName();
                    // read category.totalCount
                    catTotalCount = cat.getTotalCount();
                }


                // read (category.runningCount == 0)
                statusTextAndCategoryRunningCountInt0Boolean = (catRunningCount) == (0);
                // read (category.runningCount) > (0)
                statusTextAndCategoryRunningCountInt0Boolean1CategoryDeviceCategoryName = (catRunningCount) > (0);
                // read String.valueOf(category.runningCount)
                catRunningCountJavaLangStringCategoryRunningCount = String.valueOf(catRunningCount);
                // read String.valueOf(category.totalCount)
                catTotalCountJavaLangStringCategoryTotalCount = String.valueOf(catTotalCount);
            if((dirtyFlags & 0x3L) != 0) {
                if(statusTextAndCategoryRunningCountInt0Boolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Marks exactly one icon branch on the local copy: 0x8 for a running count above zero,
            // 0x4 otherwise. A negative count therefore also takes the gray branch.
            if((dirtyFlags & 0x3L) != 0) {
                if(statusTextAndCategoryRunningCountInt0Boolean1CategoryDeviceCategoryName) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read (category.runningCount == 0) ? View.GONE : View.VISIBLE
            cntText0Visibility = (statusTextAndCategoryRunningCountInt0Boolean) ? (android.view.View.GONE) : (cntText0Visibility);
        }

        // Either 0x8 or 0x4 was set above whenever the 0x3 block ran, so exactly one drawable is
        // fetched per pass.
        if ((dirtyFlags & 0xcL) != 0) {


                // read category == null ? 0 : category.deviceCategory
                categoryDeviceCategory = (cat == null) ? (0) : (cat.getDeviceCategory());
            if ((dirtyFlags & 0x8L) != 0) {
                // icon for a category with running devices
                statusTextAndCategoryRunningCountInt0Boolean1iconViewAndroidDrawableIconViewInt0 = DeviceIcons.getIconDrawable(categoryDeviceCategory, 0);
            }
            if ((dirtyFlags & 0x4L) != 0) {
                // gray icon for a category without running devices
                statusTextAndCategoryRunningCountInt0Boolean0iconViewAndroidDrawableIconViewInt0 = DeviceIcons.getGrayIconDrawable(categoryDeviceCategory, 0);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The chosen drawable goes in with a null URL. A running count of 2 passes the
            // getIconDrawable result; 0 or less passes the gray one.
            ViewBindingAdapters.loadImageFromUrl(this.iconView, null, false, (statusTextAndCategoryRunningCountInt0Boolean1CategoryDeviceCategoryName) ? statusTextAndCategoryRunningCountInt0Boolean1iconViewAndroidDrawableIconViewInt0 : statusTextAndCategoryRunningCountInt0Boolean0iconViewAndroidDrawableIconViewInt0);
            // nameText receives the total count as text (total 5 gives "5"), typeText gets the
            // category name, and statusText gets the running count.
            TextViewBindingAdapter.setText(this.nameText, catTotalCountJavaLangStringCategoryTotalCount);
            TextViewBindingAdapter.setText(this.typeText, catDeviceCategoryName);
            TextViewBindingAdapter.setText(this.statusText, catRunningCountJavaLangStringCategoryRunningCount);
            // statusText and countText share one visibility, so both hide together when the
            // running count is 0.
            this.statusText.setVisibility(cntText0Visibility);
            this.countText.setVisibility(cntText0Visibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
