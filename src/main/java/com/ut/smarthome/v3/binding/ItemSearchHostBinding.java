/*
 * Binds one search-host list item, showing the host name, an owner icon and a connect button whose
 * state follows the item's bound flag. setSearchHostData stores the data, marks bit 1 dirty and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the lock and
 * writes the derived values into the views. The constructor maps five views and schedules a first
 * full bind.
 */
package com.ut.smarthome.v3.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ut.smarthome.v3.R;
import com.ut.smarthome.v3.base.model.pushData.SearchHostData;

public class ItemSearchHostBinding extends SearchHostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the search host data changed and bit 2 means invalidate everything. The -1 start
     * value is replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public ItemSearchHostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 32, the same id reported by setSearchHostData, is accepted. Any other
        // id returns false so the caller knows nothing was set, and a value of the wrong type
        // makes the cast throw ClassCastException.
        if (32 == variableId) {
            this.setSearchHostData((SearchHostData)variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setSearchHostData(SearchHostData searchHostData) {
        this.searchHostData = searchHostData;
        synchronized(this) {
            // The flag is set before requestRebind so that the pending pass sees this change. The
            // lock stops it from racing with executeBindings clearing the flags.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing the flags in one locked step means a change that arrives while
            // the views are being updated sets fresh bits and causes another pass.
            this.mDirtyFlags = 0L;
        }

        SearchHostData searchHostData = this.searchHostData;
        String name = null;
        String buttonText = null;
        int ownerVisibility = 0;
        boolean buttonEnabled = false;
        int buttonColor = 0;
        long changedFlags = dirtyFlags & 3L;
        if (changedFlags != 0L) {
            SearchHostData.DataBean data = null;
            // A null item or null data leaves owner and bond false and name null. The owner icon
            // then becomes invisible, and the button is enabled with white text and the
            // string_binding label.
            if (searchHostData != null) {
                data = searchHostData.getData();
            }

            boolean owner = false;
            boolean bond = false;
            if (data != null) {
                owner = data.isOwner();
                name = data.getName();
                bond = data.isBond();
            }

            if (changedFlags != 0L) {
                dirtyFlags |= owner ? 32L : 16L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= bond ? (8L | 128L) : (4L | 64L);
            }

            // the owner icon keeps its space when hidden
            ownerVisibility = owner ? View.VISIBLE : View.INVISIBLE;
            buttonEnabled = !bond;
            // For example, with bond true the button is disabled, uses color_grey_666 and shows
            // string_had_bound. With bond false it is enabled, white and shows string_binding.
            buttonColor = ViewDataBinding.getColorFromResource(this.connectButton, bond ? R.color.color_grey_666 : R.color.white);
            Resources resources = this.connectButton.getResources();
            buttonText = resources.getString(bond ? R.string.string_had_bound : R.string.string_binding);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.connectButton.setEnabled(buttonEnabled);
            TextViewBindingAdapter.setText(this.connectButton, buttonText);
            this.connectButton.setTextColor(buttonColor);
            this.iconTwo.setVisibility(ownerVisibility);
            TextViewBindingAdapter.setText(this.hostName, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags rather than ORing them. Bit 2 alone still falls inside the
            // mask of 3 checked in executeBindings, so every view is rewritten.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemSearchHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the mapBindings slots: 0 is the root ConstraintLayout, 1 the host
        // name, 2 the owner icon, 3 the connect button and 4 the view found by the iv_host id.
        super(bindingComponent, root, 0, (Button)bindings[3], (ImageView)bindings[4], (ImageView)bindings[2], (TextView)bindings[1]);
        this.connectButton.setTag((Object)null);
        this.iconTwo.setTag((Object)null);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag((Object)null);
        this.hostName.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_host is found by its id at slot 4 instead of by a binding tag. sIncludes is null
        // because no included binding layouts are mapped.
        sViewsWithIds.put(R.id.iv_host, 4);
    }
}
