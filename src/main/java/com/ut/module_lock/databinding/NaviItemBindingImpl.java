/*
 * Binds a Navi object's name field to the item's text view. setNavi, or setVariable with the navi
 * id, stores the object, sets dirty bit 0x1 and schedules a rebind. invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the lock and writes the name when either bit
 * is set. The root LinearLayout and the text view are both found by their binding tags.
 */
package com.ut.module_lock.databinding;

import android.view.View;

public class NaviItemBindingImpl extends NaviItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found through binding tags, not ids.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public NaviItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the name text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NaviItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.nameText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.ut.module_lock.BR.navi == variableId) {
            setNavi((com.ut.module_lock.entity.Navi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 so the next executeBindings rewrites the text, then notifies observers of the
     * navi property.
     */
    public void setNavi(com.ut.module_lock.entity.Navi Navi) {
        this.navi = Navi;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ut.module_lock.BR.navi);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String naviName = null;
        com.ut.module_lock.entity.Navi navi = this.navi;

        // A null navi leaves naviName null, so the text view is cleared, not left with its old
        // value.
        if ((dirtyFlags & 0x3L) != 0) {

                if (navi != null) {
                    // read navi.name
                    naviName = navi.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, naviName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): navi
        flag 1 (0x2L): null
    flag mapping end*/
}
