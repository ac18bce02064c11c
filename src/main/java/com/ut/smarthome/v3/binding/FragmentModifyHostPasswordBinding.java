/*
 * Base binding for a password form that gives typed access to a button, three EditText inputs, an
 * ImageView and two CheckBox views, all set once through the constructor. It declares no binding
 * variable, so the stored views are all it shares with the subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a form with three edit fields, an image and two check boxes, in that order.
 */
public abstract class FragmentModifyHostPasswordBinding extends ViewDataBinding {
    public final Button button;
    public final EditText editFirst;
    public final EditText editSecond;
    public final EditText editThird;
    public final ImageView imageView;
    public final CheckBox checkFirst;
    public final CheckBox checkSecond;

    /**
     * Views of the same type are told apart only by their position, so the order must match the
     * subclass.
     */
    protected FragmentModifyHostPasswordBinding(Object bindingComponent, View root, int localFieldCount
            , Button button, EditText editFirst, EditText editSecond, EditText editThird, ImageView imageView, CheckBox checkFirst, CheckBox checkSecond) {
        // Fields are assigned after the superclass constructor returns, so they are still null
        // while ViewDataBinding sets itself up.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.editThird = editThird;
        this.imageView = imageView;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
    }

}
