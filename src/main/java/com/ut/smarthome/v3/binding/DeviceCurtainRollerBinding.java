/*
 * Declares the abstract base binding for a roller curtain control panel. The subclass locates the
 * views and passes them to the constructor, which stores each one in a public final field for
 * callers to use directly. The data side is the protected device field and the abstract setDevice:
 * the subclass stores the device there and decides which views it updates. No listeners or
 * observable fields are set up here, so all rebinding logic belongs to the subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.common.ui.view.VerticalScale;

/**
 * Base for a device control panel. It has two sections, four frames, three icons, a vertical
 * scale, a seek bar and five text views, all bound to one Device.
 */
public abstract class DeviceCurtainRollerBinding extends ViewDataBinding {

    /**
     * Every view field is annotated non-null, so the subclass must resolve each one from its
     * layout before calling this constructor.
     */
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final FrameLayout frameFirst;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final FrameLayout frameThird;
    @NonNull
    public final FrameLayout frameFourth;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final VerticalScale verticalScale;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final TextView textFifth;
    /**
     * Stays null until setDevice runs; bound expressions must treat it as possibly absent.
     */
    @Nullable
    protected Device device;

    /**
     * The argument order must match the order in which the concrete subclass passes the views.
     * Swapping two views of the same type still compiles but binds them to the wrong views.
     */
    protected DeviceCurtainRollerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutTop, ConstraintLayout layoutBottom, FrameLayout frameFirst, FrameLayout frameSecond
        , FrameLayout frameThird, FrameLayout frameFourth, ImageView iconFirst, ImageView iconSecond
        , ImageView iconThird, VerticalScale verticalScale, SeekBar seekBar, TextView textFirst
        , TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth
    ) {
        // The base class stores localFieldCount, which sizes the observable slots a subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned straight from the arguments with no checks, so a null argument
        // leaves a null field despite the annotation.
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.frameFourth = frameFourth;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.verticalScale = verticalScale;
        this.seekBar = seekBar;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
    }
    /**
     * Accepts null; the subclass decides what the views show with no device.
     */
    public abstract void setDevice(@Nullable Device device);

}
