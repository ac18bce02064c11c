/*
 * Abstract binding that keeps four views from a subclass constructor and declares five nullable
 * layout variables. Every setter is abstract, so the subclass decides how each value is stored and
 * what rebinds; the base only reads the enabled flag back.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Time-range editor with start and end hour and minute, plus an enabled flag.
 */
public abstract class FragmentAddMemberBinding extends ViewDataBinding {
    /**
     * Each view field is final and is set once by the constructor from the views the subclass
     * mapped.
     */
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    /**
     * All values are boxed and nullable. Only the enabled flag has a getter here.
     */
    protected Boolean mEnabled;
    protected Integer mEndHour;
    protected Integer mEndMinute;
    protected Integer mStartHour;
    protected Integer mStartMinute;

    protected FragmentAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button confirmButton, EditText inputEdit, LinearLayout leftPanel, LinearLayout rightPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.inputEdit = inputEdit;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    /**
     * Abstract, so the subclass implementation decides whether mEnabled is written.
     */
    public abstract void setEnabled(@Nullable Boolean enabled);

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

    /**
     * Hour and minute for each end are separate variables, so each one can change and rebind on
     * its own.
     */
    public abstract void setStartHour(@Nullable Integer startHour);

    public abstract void setStartMinute(@Nullable Integer startMinute);

    public abstract void setEndHour(@Nullable Integer endHour);

    public abstract void setEndMinute(@Nullable Integer endMinute);
}
