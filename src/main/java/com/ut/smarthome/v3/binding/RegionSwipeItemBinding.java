/*
 * Binds a Region to a swipe-to-reveal room row whose root is a SwipeMenuLayout, and binds only the
 * region name, into nameText2. The content frame, device count, enter arrow and delete text are
 * mapped by id into slots 2 to 5 and passed to the superclass unbound. setRegion, or setVariable
 * with id 73, stores the region and raises bit 0x1, and invalidateAll raises 0x2. executeBindings
 * takes and clears the bits under the lock, then writes the name if either bit was set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Region;

public class RegionSwipeItemBinding extends ItemRoomManageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.content, 2);

        sViewsWithIds.put(R.id.tv_device_count, 3);

        sViewsWithIds.put(R.id.iv_room_enter, 4);

        sViewsWithIds.put(R.id.tv_delete, 5);

    }


    /**
     * Both the region bit 0x1 and the refresh bit 0x2 start set, so the first pass runs.
     */
    private long mDirtyFlags = -1L;

    private final SwipeMenuLayout swipeMenu;

    private final TextView nameText2;


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only id 73 is taken; every other id, including the 69 used by the indicator binding,
        // returns false.
        if (73 == variableId) {

            setRegion((Region) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setRegion(Region Region) {

        // The field belongs to the superclass. It is stored before the bit is raised, so the next
        // pass reads the new region.
        this.region = Region;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(73);

        super.requestRebind();

    }


    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            // Snapshot and clear under the lock. A setRegion that arrives after this point raises
            // 0x1 again and triggers another pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        Region regionModel = this.region;

        java.lang.String regionSelectBindingDataBinding = null;


        long uiDataBinding = dirtyFlags & 0x3L;


        if (uiDataBinding != 0) {
            // A null region leaves the name null and clears nameText2.
            if (regionModel != null) {

                java.lang.String regionSelectBindingDataBinding0 = regionModel.getRegionName();
                regionSelectBindingDataBinding = regionSelectBindingDataBinding0;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText2, regionSelectBindingDataBinding);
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

            mDirtyFlags = 0x2L;

        }

        requestRebind();

    }

    private RegionSwipeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The slot order must match sViewsWithIds: 2 is the content frame, 4 the enter image, 5
        // the delete text and 3 the device count.
        super(bindingComponent, root, 0

                , (FrameLayout) bindings[2]

                , (ImageView) bindings[4]

                , (TextView) bindings[5]

                , (TextView) bindings[3]

        );

        // Slot 0 is the root and is cast to SwipeMenuLayout, so the layout's root must be that
        // type or construction fails with a ClassCastException.
        this.swipeMenu = (SwipeMenuLayout) bindings[0];

        this.swipeMenu.setTag(null);

        this.nameText2 = (TextView) bindings[1];

        this.nameText2.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    public RegionSwipeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }
}
