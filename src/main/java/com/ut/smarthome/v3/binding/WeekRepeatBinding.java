/*
 * Abstract binding for a layout of seven check boxes, which a subclass constructor supplies in
 * Monday-to-Sunday order. It keeps a TimeSettingFragment and an ObservableField<Integer> mode in
 * protected fields. Subclasses must implement setFragment and setMode, the setters through which
 * those values arrive.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.TimeSettingFragment;

public abstract class WeekRepeatBinding extends ViewDataBinding {

    /**
     * An observable holder, so a binding can react when the held integer changes. Both fields are
     * null until a subclass assigns them.
     */
    protected ObservableField<Integer> mode;
    protected TimeSettingFragment fragment;

    /**
     * All seven parameters are CheckBox, so passing them out of day order compiles but ties each
     * check box to the wrong day.
     */
    protected WeekRepeatBinding(Object bindingComponent, View root, int localFieldCount, CheckBox mondayCheck,
            CheckBox tuesdayCheck, CheckBox wednesdayCheck, CheckBox thursdayCheck, CheckBox fridayCheck,
            CheckBox saturdayCheck, CheckBox sundayCheck) {
        super(bindingComponent, root, localFieldCount);
        this.mondayCheck = mondayCheck;
        this.tuesdayCheck = tuesdayCheck;
        this.wednesdayCheck = wednesdayCheck;
        this.thursdayCheck = thursdayCheck;
        this.fridayCheck = fridayCheck;
        this.saturdayCheck = saturdayCheck;
        this.sundayCheck = sundayCheck;
    }

    public abstract void setFragment(TimeSettingFragment fragment);

    public abstract void setMode(ObservableField<Integer> mode);

    public final CheckBox mondayCheck;
    public final CheckBox tuesdayCheck;
    public final CheckBox wednesdayCheck;
    public final CheckBox thursdayCheck;
    public final CheckBox fridayCheck;
    public final CheckBox saturdayCheck;
    public final CheckBox sundayCheck;
}
