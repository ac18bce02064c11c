/*
 * Declares the temporary-key form's seven check boxes, its text input and the TempKey they show,
 * for a subclass that fills the views from the key. Views arrive positionally through the
 * constructor and are stored once. tempKey starts null and changes only through setTempKey.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.TempKey;

/**
 * Base for a temporary-key form with seven check boxes and one text input, bound to a TempKey.
 */
public abstract class FragmentTempKeyInfoBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkFirst;
    @NonNull
    public final CheckBox checkSecond;
    @NonNull
    public final CheckBox checkThird;
    @NonNull
    public final CheckBox checkFourth;
    @NonNull
    public final CheckBox checkFifth;
    @NonNull
    public final CheckBox checkSixth;
    /**
     * The text input sits between the sixth and seventh check boxes in the argument order, so the
     * seventh box comes last.
     */
    @NonNull
    public final EditText textInput;
    @NonNull
    public final CheckBox checkSeventh;
    @Nullable
    protected TempKey tempKey;

    protected FragmentTempKeyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkFirst, CheckBox checkSecond, CheckBox checkThird, CheckBox checkFourth
        , CheckBox checkFifth, CheckBox checkSixth, EditText textInput, CheckBox checkSeventh
    ) {
        // The local field count goes to ViewDataBinding unchanged as the number of observable
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
        this.checkFifth = checkFifth;
        this.checkSixth = checkSixth;
        this.textInput = textInput;
        this.checkSeventh = checkSeventh;
    }
    /**
     * Null is allowed and leaves tempKey unset.
     */
    public abstract void setTempKey(@Nullable TempKey tempKey);

}
