package com.ut.smarthome.v3.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.ut.smarthome.v3.base.model.Device;

public abstract class CurtainControlBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    public final RadioButton curtain;
    public final FrameLayout frameLayout;
    public final FrameLayout frameLayout2;
    public final FrameLayout fyCloseCurtain;
    public final FrameLayout fyOpenCurtain;
    public final FrameLayout fyPause;
    public final RadioButton gauze;
    public final ImageView imageView31;
    public final ImageView imageView32;
    public final ImageView imageView33;
    public final ConstraintLayout layoutCurtain;
    public final ConstraintLayout layoutGauze;
    public final SeekBar seekBar;
    public final RadioGroup clipLayout;
    public final SeekBar seekBar2;
    public final TextView textView60;
    public final TextView textView61;
    public final TextView textView62;
    public final TextView valueText4;
    public final TextView valueText5;
    public final TextView valueText6;
    public final TextView valueText7;
    protected Device device;
    protected Boolean inside;

    protected CurtainControlBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout constraintLayout
            , RadioButton curtain
            , FrameLayout frameLayout
            , FrameLayout frameLayout2
            , FrameLayout fyCloseCurtain
            , FrameLayout fyOpenCurtain
            , FrameLayout fyPause
            , RadioButton gauze
            , ImageView imageView31
            , ImageView imageView32
            , ImageView imageView33
            , ConstraintLayout layoutCurtain
            , ConstraintLayout layoutGauze
            , SeekBar seekBar
            , RadioGroup clipLayout
            , SeekBar seekBar2
            , TextView textView60
            , TextView textView61
            , TextView textView62
            , TextView valueText4
            , TextView valueText5
            , TextView valueText6
            , TextView valueText7
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.curtain = curtain;
        this.frameLayout = frameLayout;
        this.frameLayout2 = frameLayout2;
        this.fyCloseCurtain = fyCloseCurtain;
        this.fyOpenCurtain = fyOpenCurtain;
        this.fyPause = fyPause;
        this.gauze = gauze;
        this.imageView31 = imageView31;
        this.imageView32 = imageView32;
        this.imageView33 = imageView33;
        this.layoutCurtain = layoutCurtain;
        this.layoutGauze = layoutGauze;
        this.seekBar = seekBar;
        this.clipLayout = clipLayout;
        this.seekBar2 = seekBar2;
        this.textView60 = textView60;
        this.textView61 = textView61;
        this.textView62 = textView62;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
    }

    public abstract void setDevice(Device device);

    public abstract void setInside(Boolean inside);
}
