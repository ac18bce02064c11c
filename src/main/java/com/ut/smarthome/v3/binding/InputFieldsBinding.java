/*
 * Declares the abstract binding for a layout with one button and three text inputs. It exposes the
 * views as public final fields and holds three observable string fields that concrete subclasses
 * assign through the abstract setters. The constructor only passes the binding component, root and
 * local field count up to ViewDataBinding and stores the four views.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public abstract class InputFieldsBinding extends ViewDataBinding {

    public final Button button;

    public final EditText input1;

    public final EditText input2;

    public final EditText input3;

    protected ObservableField<String> field1;

    protected ObservableField<String> field2;

    protected ObservableField<String> field3;

    protected InputFieldsBinding(Object bindingComponent, View root, int localFieldCount, Button button, EditText input1, EditText input2, EditText input3) {

        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
    }

    public abstract void setField1(ObservableField<String> field1);

    public abstract void setField2(ObservableField<String> field2);

    public abstract void setField3(ObservableField<String> field3);
}
