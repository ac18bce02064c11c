/*
 * Binds a SmartHomeInfo to a card row: its orgName, an image loaded from orgImageUrl, the region
 * and device counts, an ic_admin or ic_member drawable, and an iconView whose visibility depends
 * on getIsDefault. setSmartHomeInfo stores the value, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and, when
 * either is set, recomputes and writes all six views. No fields are observed, so changes made
 * inside a SmartHomeInfo show only after it is set again or the binding is invalidated.
 */
package com.ut.smarthome.v3.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class SmartHomeInfoItemBinding extends ItemSmartHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views without binding tags are located by id: the CardView goes to slot 7 and the
        // LinearLayout to slot 8.
        sViewsWithIds.put(R.id.iv_smart_home_icon, 7);
        sViewsWithIds.put(R.id.ly_smart_home_intro, 8);
    }
    private final ConstraintLayout mRootLayout;
    private final ImageView mIconView;
    private final TextView mCountView;
    private final TextView mDeviceCountView;
    /**
     * Starts at -1, but invalidateAll in the constructor resets it to 0x2 so the first pass writes
     * every view.
     */
    private long mDirtyFlags = -1;
    public SmartHomeInfoItemBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SmartHomeInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (CardView) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[2]
);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Views the parent class does not expose are held here: bindings[1] receives the loaded
        // image, [4] the region count and [5] the device count.
        this.mIconView = (ImageView) bindings[1];
        this.mIconView.setTag(null);
        this.mCountView = (TextView) bindings[4];
        this.mCountView.setTag(null);
        this.mDeviceCountView = (TextView) bindings[5];
        this.mDeviceCountView.setTag(null);
        this.nameText.setTag(null);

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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue)  {
        boolean variableSet = true;
        // 83 is the same id setSmartHomeInfo notifies with; any other id is reported as not
        // handled.
        if (83 == variableId) {
            setSmartHomeInfo((SmartHomeInfo) variableValue);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setSmartHomeInfo(SmartHomeInfo smartHomeInfo) {
        this.mSmartHomeInfo = smartHomeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        // requestRebind schedules executeBindings instead of writing the views straight away.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a value set during the pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartHomeInfo item = mSmartHomeInfo;
        int itemIsDefault = 0;
        String itemOrgImageUrl = null;
        String itemOrgName = null;
        int itemRegionCount = 0;
        int itemDeviceCount = 0;
        int itemIsOwner = 0;
        String itemRegionCountJavaLangStringItemRegionCount = null;
        boolean isDefault = false;
        String itemDeviceCountJavaLangStringItemDeviceCount = null;
        Drawable isOwnerArrowViewAndroidDrawableAdminArrowViewAndroidDrawableMember = null;
        boolean isOwner = false;
        int isDefaultViewVISIBLEViewGONE = 0;

        // Values are derived once per pass. A getIsDefault of 1 makes iconView VISIBLE, while 0
        // hides it. A getIsOwner of exactly 1 selects ic_admin, and any other value such as 0 or 2
        // selects ic_member. Region count 4 is shown as "4".
        if ((dirtyFlags & 0x3L) != 0) {

                // A null info leaves the counts at 0 and the name and URL null, so the views show
                // "0", iconView is GONE and arrowView gets ic_member.
                if (item != null) {
                    // read item.isDefault
                    itemIsDefault = item.getIsDefault();
                    // read item.orgImageUrl
                    itemOrgImageUrl = item.getOrgImageUrl();
                    // read item.regionCount
                    itemRegionCount = item.getRegionCount();
                    // read item.orgName
                    itemOrgName = item.getOrgName();
                    // read item.deviceCount
                    itemDeviceCount = item.getDeviceCount();
                    // read item.isOwner
                    itemIsOwner = item.getIsOwner();
                }


                // read String.valueOf(item.regionCount)
                itemRegionCountJavaLangStringItemRegionCount = String.valueOf(itemRegionCount);


                // read item.isDefault == 0
                isDefault = (itemIsDefault) == (0);
                // read String.valueOf(item.deviceCount)
                itemDeviceCountJavaLangStringItemDeviceCount = String.valueOf(itemDeviceCount);

                // read (item.isOwner) == (1)
                isOwner = (itemIsOwner) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(isDefault) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isOwner) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read item.isDefault == 0 ? View.GONE : View.VISIBLE
            isDefaultViewVISIBLEViewGONE = (isDefault) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

                // read (item.isOwner) == (1) ? ic_admin : ic_member
                isOwnerArrowViewAndroidDrawableAdminArrowViewAndroidDrawableMember = AppCompatResources.getDrawable(arrowView.getContext(), (isOwner) ? (R.drawable.ic_admin) : (R.drawable.ic_member));
        }
        // The same 0x3 condition as the computation above, so views are only written after their
        // values were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setVisibility(isDefaultViewVISIBLEViewGONE);
            // The drawable was loaded with arrowView's own context through AppCompatResources, so
            // it uses that view's theme.
            ImageViewBindingAdapter.setImageDrawable(this.arrowView, isOwnerArrowViewAndroidDrawableAdminArrowViewAndroidDrawableMember);
            // The orgImageUrl is loaded into the view from bindings[1], with no fallback drawable
            // given.
            ViewBindingAdapters.loadImageFromUrl(this.mIconView, itemOrgImageUrl, false, null);
            // mCountView shows the region count, mDeviceCountView the device count, and nameText
            // the orgName.
            TextViewBindingAdapter.setText(this.mCountView, itemRegionCountJavaLangStringItemRegionCount);
            TextViewBindingAdapter.setText(this.mDeviceCountView, itemDeviceCountJavaLangStringItemDeviceCount);
            TextViewBindingAdapter.setText(this.nameText, itemOrgName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): smartHomeInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
