/*
 * Binds a Region to an indicator item by showing its region name in the label TextView over a
 * FrameLayout root. An indicator ImageView is mapped by id into slot 2 and handed to the
 * superclass. setRegion, or setVariable with id 69, stores the region and raises bit 0x1, and
 * invalidateAll raises 0x2. executeBindings copies and clears the flags under the lock, then
 * writes the name if either bit was set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.Region;

public class RegionIndicatorBinding extends RegionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.iv_indicator, 2);

    }


    /**
     * The value -1 sets both the region bit and the refresh bit, so a new binding always runs its
     * first pass.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout frameLayout;


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only id 69 is taken; any other id is reported back as not handled.
        if (69 == variableId) {

            setRegion((Region) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setRegion(Region Region) {

        this.region = Region;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        // Notifies property observers for id 69, then asks for a rebind. The label text changes
        // only when executeBindings runs.
        notifyPropertyChanged(69);

        super.requestRebind();

    }


    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            // Snapshot and clear under the lock, so a setRegion that arrives mid-pass raises its
            // bit again and is not dropped.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        Region regionModel = this.region;

        java.lang.String regionItemBindingDataBinding = null;


        long uiDataBinding = dirtyFlags & 0x3L;


        if (uiDataBinding != 0) {
            // With a null region the name stays null and the label is cleared.
            if (regionModel != null) {

                java.lang.String regionItemBindingDataBinding0 = regionModel.getRegionName();
                regionItemBindingDataBinding = regionItemBindingDataBinding0;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.label, regionItemBindingDataBinding);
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

    private RegionIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 2 is the indicator image from sViewsWithIds and slot 1 is the label. mapBindings
        // was asked for 3 slots, root included.
        super(bindingComponent, root, 0

                , (ImageView) bindings[2]

                , (TextView) bindings[1]

        );

        this.frameLayout = (FrameLayout) bindings[0];

        this.frameLayout.setTag(null);

        this.label.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    public RegionIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }
}
