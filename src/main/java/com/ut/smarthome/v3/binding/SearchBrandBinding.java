/*
 * Binds a brand-search screen layout. The public constructor maps its five views into an array,
 * passes them to the parent class and marks everything dirty. setKeyword and invalidateAll set
 * bits in a shared dirty mask and request a rebind. executeBindings later reads and clears that
 * mask under a lock and, if bit 0x1 or 0x2 is set, sets the search input's hint to a formatted
 * string holding the keyword.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.R;

public class SearchBrandBinding extends FragmentSelectUtRemoteBrandBinding  {

    // Views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * Starts with all bits set; the constructor's invalidateAll call replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 holds the root and slot 1 the search
     * input.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar1, 2);
        sViewsWithIds.put(R.id.rv_brands, 3);
        sViewsWithIds.put(R.id.rv_letter, 4);
    }

    public SearchBrandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The five slots cover the root, the search input, the toolbar and both lists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchBrandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
            root,
            0,
            (EditText) bindings[1],
            (androidx.recyclerview.widget.RecyclerView) bindings[3],
            (androidx.recyclerview.widget.RecyclerView) bindings[4],
            (android.view.View) bindings[2]);

        this.searchInput.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 0x2 forces a full refresh, so the hint is rebuilt even if setKeyword was never
            // called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes made while binding set fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchHint = this.mKeyword;
        java.lang.String searchInputResourcesGetStringSearchConditionerSearchHint = null;

        // Mask 0x3 covers both the keyword bit and the refresh bit. For example, after the
        // constructor the mask is 0x2, and 0x2 & 0x3 is nonzero, so the hint is formatted with the
        // current keyword, which may still be null.
        if ((dirtyFlags & 0x3L) != 0) {

            // format the search_conditioner string with searchHint
            searchInputResourcesGetStringSearchConditionerSearchHint = String.format(searchInput.getResources()
                    .getString(R.string.search_conditioner), searchHint);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.searchInput.setHint(searchInputResourcesGetStringSearchConditionerSearchHint);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 94 is accepted; any other id returns false and stores nothing.
        if (94 == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyword(java.lang.String searchHint) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mKeyword = searchHint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
