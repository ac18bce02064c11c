/*
 * Declares seven check boxes and an Integer index that subclasses fill in. The constructor runs
 * the base setup and then stores each box in order.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a grid of seven check boxes. The index field is declared here, but no setter
 * for it is declared in this class.
 */
public abstract class IncludeWeek2Binding extends ViewDataBinding {
    public final CheckBox checkFirst;
    public final CheckBox checkSecond;
    public final CheckBox checkThird;
    /**
     * IncludeWeek2BindingImpl.setFlags stores a bit mask here, and its executeBindings reads null
     * as 0.
     */
    protected Integer index;
    public final CheckBox checkFourth;
    public final CheckBox checkFifth;
    public final CheckBox checkSixth;
    public final CheckBox checkSeventh;

    /**
     * The seven check boxes share a type, so their argument order alone decides which box each
     * field refers to.
     */
    protected IncludeWeek2Binding(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkFirst, CheckBox checkSecond, CheckBox checkThird, CheckBox checkFourth, CheckBox checkFifth, CheckBox checkSixth, CheckBox checkSeventh) {
        super(bindingComponent, root, localFieldCount);
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
        this.checkFifth = checkFifth;
        this.checkSixth = checkSixth;
        this.checkSeventh = checkSeventh;
    }

}
