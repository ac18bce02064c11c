/*
 * Takes fourteen view handles in a fixed positional order and keeps six nullable variables, one
 * for each abstract setter. Concrete subclasses implement the setters; this class only declares
 * the fields they can store to. Nothing here reads a field or writes a view, so null handling and
 * any ordering between the values fall to the concrete binding.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a device settings form. It holds name and value inputs, seven check boxes and four
 * frames, bound to a scene id, device id, name, count and a start and end time.
 */
public abstract class FragmentPeriodKeyBinding extends ViewDataBinding {

    /**
     * saveButton is the first view argument; the constructor assigns every handle strictly by
     * parameter position.
     */
    @NonNull
    public final Button saveButton;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText valueInput;
    @NonNull
    public final CheckBox enableCheck;
    @NonNull
    public final FrameLayout frameFirst;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final FrameLayout frameThird;
    @NonNull
    public final FrameLayout frameFourth;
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
     * Boxed types let each value stay null until its setter runs, so bound expressions must handle
     * null.
     */
    @Nullable
    protected Long sceneId;
    /**
     * Same boxed Long type as sceneId, so a caller may pass the two ids in swapped order without a
     * compile error.
     */
    @Nullable
    protected Long deviceId;
    /**
     * The name is an ObservableField, so edits to its value can refresh the view without calling
     * setName again.
     */
    @Nullable
    protected ObservableField<String> name;
    /**
     * Boxed Integer: null means no count has been set, which is distinct from zero.
     */
    @Nullable
    protected Integer count;
    /**
     * startTime and endTime are stored independently; nothing in this class compares them.
     */
    @Nullable
    protected Long startTime;
    @Nullable
    protected Long endTime;

    /**
     * The check boxes share a type and rely on position alone; reordering them wires them to the
     * wrong views.
     */
    protected FragmentPeriodKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton, EditText nameInput, EditText valueInput, CheckBox enableCheck
        , FrameLayout frameFirst, FrameLayout frameSecond, FrameLayout frameThird, FrameLayout frameFourth
        , CheckBox checkFirst, CheckBox checkSecond, CheckBox checkThird, CheckBox checkFourth
        , CheckBox checkFifth, CheckBox checkSixth
    ) {
        // _localFieldCount goes to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.enableCheck = enableCheck;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.frameFourth = frameFourth;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
        this.checkFifth = checkFifth;
        this.checkSixth = checkSixth;
    }
    /**
     * Each setter below stores one value and accepts null.
     */
    public abstract void setSceneId(@Nullable Long sceneId);

    public abstract void setDeviceId(@Nullable Long deviceId);

    public abstract void setName(@Nullable ObservableField<String> name);

    public abstract void setCount(@Nullable Integer count);

    /**
     * Takes the same Long type as setSceneId, setDeviceId and setEndTime, so only the method name
     * tells these four setters apart at a call site.
     */
    public abstract void setStartTime(@Nullable Long startTime);

    public abstract void setEndTime(@Nullable Long endTime);

}
