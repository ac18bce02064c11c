/*
 * Abstract binding that stores the views ActivityEditLoopBindingImpl maps from its 17-slot array,
 * the included week-chooser binding and the Key variable. The constructor stores its arguments in
 * order and registers the included binding. The Impl then writes formatted dates and times into
 * four text views and sets the button's visibility from mKey. The remaining views receive nothing
 * from the binding.
 */
package com.ut.module_lock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.database.entity.Key;

/**
 * Views and the Key variable of the key info screen, including a nested permission binding.
 */
public abstract class ActivityEditLoopBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Slot 6; hidden when the key's id is 0 or no key is set.
     */
    @NonNull
    public final android.widget.Button button;
    /**
     * Slot 1, the view that holds the included week layout; the Impl's own root at slot 0 is a
     * separate field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * view1, view2 and view3 are slots 10, 12 and 15, the divider11, divider12 and divider13
     * views.
     */
    @NonNull
    public final android.view.View view1;
    @NonNull
    public final android.view.View view2;
    @NonNull
    public final android.view.View view3;
    /**
     * The nullable fields may be absent from some layout variants, so users must check them for
     * null.
     */
    @Nullable
    public final android.widget.TextView textView1;
    /**
     * The nested weekday binding; it may be null when the layout lacks it.
     */
    @Nullable
    public final com.ut.module_lock.databinding.LayoutChooseWeekBinding includedBinding;
    /**
     * Slot 3; gets the formatted end time range, while textView1 at slot 5 gets the end date.
     */
    @Nullable
    public final android.widget.TextView textView2;
    /**
     * Slot 4; gets the formatted start date.
     */
    @Nullable
    public final android.widget.TextView textView3;
    /**
     * textView4 to textView8 are slots 9, 11, 13, 14 and 16, reached by id only; the binding never
     * writes to them.
     */
    @Nullable
    public final android.widget.TextView textView4;
    @Nullable
    public final android.widget.TextView textView5;
    @Nullable
    public final android.widget.TextView textView6;
    @Nullable
    public final android.widget.TextView textView7;
    @Nullable
    public final android.widget.TextView textView8;
    /**
     * Slot 7, the view with id top.
     */
    @Nullable
    public final android.view.View view4;
    /**
     * Slot 2; gets the formatted start time range.
     */
    @Nullable
    public final android.widget.TextView textView9;
    /**
     * May be null; subclasses decide how an absent key binds.
     */
    protected Key mKey;
    /**
     * Subclasses must pass views in exactly this order.
     */
    protected ActivityEditLoopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.view.View view1
        , android.view.View view2
        , android.view.View view3
        , android.widget.TextView textView1
        , com.ut.module_lock.databinding.LayoutChooseWeekBinding includedBinding
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.TextView textView4
        , android.widget.TextView textView5
        , android.widget.TextView textView6
        , android.widget.TextView textView7
        , android.widget.TextView textView8
        , android.view.View view4
        , android.widget.TextView textView9
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.rootLayout = rootLayout;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.textView1 = textView1;
        this.includedBinding = includedBinding;
        // Registers the nested binding so it is rebound along with this one; it runs after the
        // field is assigned, since it takes that field.
        setContainedBinding(this.includedBinding);
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.view4 = view4;
        this.textView9 = textView9;
    }
    /**
     * Implementations should store the key, mark it dirty and request a rebind.
     */
    public abstract void setKey(@Nullable Key key);
}
