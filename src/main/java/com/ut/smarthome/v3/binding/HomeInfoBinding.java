/*
 * Binds a SmartHomeInfo to the home screen's views: a title text, two owner-only views, an org
 * image, an address line and a name text. setInfo, or setVariable with id 84, stores the model,
 * sets flag 0x1 and requests a rebind, while invalidateAll sets flag 0x2. executeBindings takes a
 * snapshot of the flags and clears them under the lock. It then works out an owner flag and the
 * address text from the model and writes all six view properties in one pass whenever either bit
 * is set. No observable fields are tracked, so changes inside a SmartHomeInfo only show after
 * another setInfo or invalidateAll.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.common.ui.adapter.ViewBindingAdapters;

public class HomeInfoBinding extends FragmentSmartHomeInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings finds these views by id and stores them at the given slots 7 to 11 of the
        // bindings array.
        sViewsWithIds.put(R.id.iv_smart_home, 7);
        sViewsWithIds.put(R.id.v_edit_name, 8);
        sViewsWithIds.put(R.id.fy_room_manage, 9);
        sViewsWithIds.put(R.id.fy_member_manage, 10);
        sViewsWithIds.put(R.id.fy_device_manage, 11);
    }
    // views
    private final LinearLayout rootLayout;
    private final ImageView orgImageView;
    // bit 0: info, bit 1: initial binding
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;


    public HomeInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 12 slots: 0 is the root layout, 1 to 6 are the views that executeBindings
        // writes, and 7 to 11 are the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[2]
            , (CardView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[8]
            );
        // Clears the tag on each view that executeBindings writes, once mapBindings has used those
        // tags to find the views.
        this.titleText.setTag(null);
        this.frameOne.setTag(null);
        this.mHead.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orgImageView = (ImageView) bindings[1];
        this.orgImageView.setTag(null);
        this.textOne.setTag(null);
        this.textView68.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first pass. Until setInfo
        // runs, the views show the null-info state: exit text, owner views GONE, name view
        // disabled, and null texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone passes the 0x3 mask that every
                // computation in executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the field count passed to
        // super is 0.
        return false;
    }


    @Override
    public void setInfo(SmartHomeInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 84, the same id that setVariable accepts for this
        // model.
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the state unchanged.
        if (84 == variableId) {
            setInfo((SmartHomeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setInfo that arrives during this pass sets
            // the flags again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartHomeInfo info = this.mInfo;
        java.lang.String infoOrgAddr;
        java.lang.String infoOrgImageUrl;
        java.lang.String infoOrgName;
        // info.getOrgAddr() == null
        boolean orgAddrIsNull;
        // info.getIsOwner() == 1
        boolean infoIsOwnerInt1;
        java.lang.String leaveHomeText;
        int ownerOnlyVisibility;

        if ((dirtyFlags & 0x3L) != 0) {
            int infoIsOwner;
            if (info != null) {
                infoOrgAddr = info.getOrgAddr();
                infoOrgImageUrl = info.getOrgImageUrl();
                infoIsOwner = info.getIsOwner();
                infoOrgName = info.getOrgName();
            } else {
                infoOrgName = null;
                infoOrgAddr = null;
                infoOrgImageUrl = null;
                // A null info reads as not owner, so owner-only views are hidden and textView68
                // disabled.
                infoIsOwner = 0;
            }
            orgAddrIsNull = infoOrgAddr == null;
            infoIsOwnerInt1 = infoIsOwner == 1;
            // Bits 0x4 to 0x200 record which branch each condition took. Of these, only 0x10
            // (address not null) is read again below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (orgAddrIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoIsOwnerInt1) {
                    dirtyFlags |= 0x8L | 0x80L;
                } else {
                    dirtyFlags |= 0x4L | 0x40L;
                }
            }
            // Example: getIsOwner() of 1 gives the disband text and VISIBLE. A value of 0 or 2, or
            // a null info, gives the exit text and GONE.
            leaveHomeText = infoIsOwnerInt1 ? titleText.getResources().getString(R.string.string_disband_this_home)
                    : titleText.getResources().getString(R.string.string_exit_smart_home);
            ownerOnlyVisibility = infoIsOwnerInt1 ? View.VISIBLE : View.GONE;
        } else {
            // When neither bit is set these are placeholders only, because the view writes below
            // are skipped under the same mask.
            infoOrgName = null;
            infoOrgAddr = null;
            infoOrgImageUrl = null;
            leaveHomeText = null;
            infoIsOwnerInt1 = false;
            ownerOnlyVisibility = 0;
            orgAddrIsNull = false;
        }

        // no address set: null or empty
        boolean orgAddrMissing = (dirtyFlags & 0x10L) != 0 && (infoOrgAddr != null ? infoOrgAddr.length() : 0) == 0;
        if ((dirtyFlags & 0x3L) != 0) {
            if (orgAddrIsNull) {
                // A null address never sets 0x10, so the expression above yields false, and this
                // line forces it to true. Example: null and "" both count as missing, while "abc"
                // does not.
                orgAddrMissing = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orgAddrMissing) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            orgAddrMissing = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (orgAddrMissing) {
                // Replaces a missing address with the text of the
                // string_plz_select_city_of_home_location resource.
                infoOrgAddr = textOne.getResources().getString(R.string.string_plz_select_city_of_home_location);
            }
        } else {
            infoOrgAddr = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, leaveHomeText);
            this.frameOne.setVisibility(ownerOnlyVisibility);
            this.mHead.setVisibility(ownerOnlyVisibility);
            // The URL is null when info is null.
            ViewBindingAdapters.loadImageFromUrl(this.orgImageView, infoOrgImageUrl, false, null);
            TextViewBindingAdapter.setText(this.textOne, infoOrgAddr);
            // The name view is enabled only when getIsOwner() returns 1.
            this.textView68.setEnabled(infoIsOwnerInt1);
            TextViewBindingAdapter.setText(this.textView68, infoOrgName);
        }
    }
}
