/*
 * Binds one CityData to a list item made of a root FrameLayout and two TextViews. setCityData or
 * setVariable stores the city, sets a dirty bit and requests a rebind. executeBindings later
 * copies city.capital into nameText and city.name into the second TextView. mDirtyFlags is shared
 * between these paths and is only read or changed while holding the object's lock.
 */
package com.ut.smarthome.v3.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.CityData;

public class CityItemBindingImpl extends CityItemBindingBase {

    /**
     * No included layouts and no id map, so mapBindings finds the three views only through their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView mboundView2;

    // bit 0: city changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public CityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root FrameLayout, 1 is nameText (handed to the base class),
        // and 2 is the second TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the placeholder tag written into the layout now that the view has been captured,
        // and frees the tag slot for other uses.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write both texts, even if setCityData is never
        // called.
        invalidateAll();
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
        // 8 is the variable id for the city. Any other id returns false so the caller knows the
        // variable was not handled here.
        if (8 == variableId) {

            setCityData((CityData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCityData(CityData City) {
        // The field is written before the flag so that the rebind sees the new city.
        this.mCityData = City;
        synchronized(this) {
            // OR keeps bit 1 set if a full rebind is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the whole mask with 0x2. executeBindings tests 0x3, so this alone is
            // enough to rebind every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        java.lang.String cityName = null;
        com.ut.smarthome.v3.base.model.CityData city = this.mCityData;
        java.lang.String capitalCapital = null;
        // Runs when either bit is set. With a null city both strings stay null and the TextViews
        // are cleared.
        if ((dirtyFlags & 0x3L) != 0 && city != null) {
            cityName = city.name;
        }
        if ((dirtyFlags & 0x3L) != 0 && city != null) {
            capitalCapital = city.capital;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, capitalCapital);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, cityName);
        }
    }
}
