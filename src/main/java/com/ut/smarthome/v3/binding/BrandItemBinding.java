/*
 * Binds a BrandModel to a small item layout by putting the model's getModel() text into a TextView
 * under a FrameLayout root. setBrand, or setVariable with id 55, stores the model and raises bit
 * 0x1, and invalidateAll raises bit 0x2. executeBindings takes and clears those bits under the
 * object lock, then writes the text if either bit was set.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.base.model.BrandModel;

public class BrandItemBinding extends BrandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the brand changed and 0x2 means a full refresh. Starting at -1 sets both, so
     * the first pass always runs.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout frameLayout;

    private final TextView modelText;


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;

        // Only variable id 55 is handled. Any other id returns false, so the caller knows the
        // value was not taken.
        if (55 == variableId) {

            setBrand((BrandModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setBrand(BrandModel Brand) {

        this.brand = Brand;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        // Listeners hear about the change before the rebind is scheduled. The text itself is
        // written later, in executeBindings.
        notifyPropertyChanged(55);

        super.requestRebind();

    }


    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            // Copying and clearing under the lock means a setBrand that races with this pass
            // raises its bit again and gets a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        BrandModel brandModel = this.brand;

        java.lang.String brandModelGetModel = null;


        long brandDataBinding = dirtyFlags & 0x3L;


        if (brandDataBinding != 0) {

            // A null brand leaves the string null, so the TextView is cleared instead of throwing.
            if (brandModel != null) {

                brandModelGetModel = brandModel.getModel();

            }

        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.modelText, brandModelGetModel);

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

    private BrandItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

        );

        this.frameLayout = (FrameLayout) bindings[0];

        this.frameLayout.setTag(null);

        this.modelText = (TextView) bindings[1];

        this.modelText.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    public BrandItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // sViewsWithIds is null here, so the two slots (root at 0, text at 1) are filled without
        // an id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }
}
