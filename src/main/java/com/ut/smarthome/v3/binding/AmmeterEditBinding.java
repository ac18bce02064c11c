/*
 * Declares the views and variables for an ammeter edit layout: a button, four edit texts, an
 * AmmeterValue and a NumberFormat. The setters are left abstract, so a subclass stores the values
 * and refreshes the views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.AmmeterValue;

import java.text.NumberFormat;

public abstract class AmmeterEditBinding extends ViewDataBinding {
    public final Button button;
    public final EditText editFirst;
    public final EditText editSecond;
    public final EditText editThird;
    public final EditText editFourth;
    protected AmmeterValue ammeterValue;
    protected NumberFormat numberFormat;

    public abstract void setAmmeterValue(AmmeterValue V);

    public abstract void setNumberFormat(NumberFormat V);

    /**
     * The subclass constructor passes the views it found in root, and they are kept in final
     * public fields that callers read directly.
     */
    protected AmmeterEditBinding(Object bindingComponent, View root, int localFieldCount
            , Button button, EditText editFirst, EditText editSecond, EditText editThird, EditText editFourth) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.editThird = editThird;
        this.editFourth = editFourth;
    }

}
