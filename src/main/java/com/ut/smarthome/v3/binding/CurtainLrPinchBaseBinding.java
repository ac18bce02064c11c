/*
 * Abstract binding base for a curtain control layout with a ConstraintLayout root, a frame, three
 * icons, a SeekBar and five text views. It binds a SingleCurtainResult variable that subclasses
 * set through setViewModel. This class only stores the views that the subclass resolves and passes
 * in.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ut.smarthome.v3.ui.smart.device.viewmodel.SingleCurtainResult;

public abstract class CurtainLrPinchBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameLayout;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final SeekBar seekBar;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;
    /**
     * The backing field is named differently from its setter, setViewModel. This class never
     * writes it, so it starts null.
     */
    protected SingleCurtainResult mResult;

    /**
     * Icons are passed first to third and texts first to fifth, after the seek bar, so a subclass
     * must give the views in exactly this argument order.
     */
    protected CurtainLrPinchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FrameLayout frameLayout, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, SeekBar seekBar, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.seekBar = seekBar;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
    }

    public abstract void setViewModel(SingleCurtainResult item);
}
