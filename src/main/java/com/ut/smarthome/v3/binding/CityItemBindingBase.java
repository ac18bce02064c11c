/*
 * Abstract binding base for a city list item that holds one name text view and declares a CityData
 * variable set through setCityData.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.CityData;

public abstract class CityItemBindingBase extends ViewDataBinding {
    public final TextView nameText;
    /**
     * This field is null until a subclass assigns it, since nothing in this class writes it.
     */
    protected CityData mCityData;

    protected CityItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }
    public abstract void setCityData(CityData item);
}
