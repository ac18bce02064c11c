/*
 * Holds twenty-four views of a remote control layout as public final fields: five plain Views
 * (btnBottom, btnLeft, btnOk, btnRight, btnUp), nine ImageViews and the ten TextViews tvNum0 to
 * tvNum9. A subclass resolves each view and passes it once to the protected constructor. The
 * fields are final, so they are fixed for the binding's life and callers read them directly. No
 * variable is bound.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class RemoteControlBindingBase extends ViewDataBinding {
    /**
     * Typed as plain View, so callers can attach listeners but need a cast for anything specific
     * to the widget.
     */
    public final View btnBottom;
    public final View btnLeft;
    public final View btnOk;
    public final View btnRight;
    public final View btnUp;
    public final ImageView ivChnlNext;
    public final ImageView ivChnlPre;
    public final ImageView ivGuideView;
    public final ImageView ivMore;
    public final ImageView ivPanel;
    public final ImageView ivPower;
    public final ImageView ivReturn;
    public final ImageView ivVolHigh;
    public final ImageView ivVolLow;
    /**
     * Digit keys: tvNum0 through tvNum9 hold one TextView each.
     */
    public final TextView tvNum0;
    public final TextView tvNum1;
    public final TextView tvNum2;
    public final TextView tvNum3;
    public final TextView tvNum4;
    public final TextView tvNum5;
    public final TextView tvNum6;
    public final TextView tvNum7;
    public final TextView tvNum8;
    public final TextView tvNum9;

    /**
     * Parameters follow the field order exactly. Because many share a type, swapping two in a
     * subclass still compiles but binds the wrong view.
     */
    protected RemoteControlBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , View btnBottom
            , View btnLeft
            , View btnOk
            , View btnRight
            , View btnUp
            , ImageView ivChnlNext
            , ImageView ivChnlPre
            , ImageView ivGuideView
            , ImageView ivMore
            , ImageView ivPanel
            , ImageView ivPower
            , ImageView ivReturn
            , ImageView ivVolHigh
            , ImageView ivVolLow
            , TextView tvNum0
            , TextView tvNum1
            , TextView tvNum2
            , TextView tvNum3
            , TextView tvNum4
            , TextView tvNum5
            , TextView tvNum6
            , TextView tvNum7
            , TextView tvNum8
            , TextView tvNum9
    ) {
        // _localFieldCount is the number of observable fields the subclass watches; it is passed
        // straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBottom = btnBottom;
        this.btnLeft = btnLeft;
        this.btnOk = btnOk;
        this.btnRight = btnRight;
        this.btnUp = btnUp;
        this.ivChnlNext = ivChnlNext;
        this.ivChnlPre = ivChnlPre;
        this.ivGuideView = ivGuideView;
        this.ivMore = ivMore;
        this.ivPanel = ivPanel;
        this.ivPower = ivPower;
        this.ivReturn = ivReturn;
        this.ivVolHigh = ivVolHigh;
        this.ivVolLow = ivVolLow;
        this.tvNum0 = tvNum0;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
        this.tvNum6 = tvNum6;
        this.tvNum7 = tvNum7;
        this.tvNum8 = tvNum8;
        this.tvNum9 = tvNum9;
    }
}
