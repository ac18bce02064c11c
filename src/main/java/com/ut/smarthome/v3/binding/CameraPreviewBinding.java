package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {
    public final CheckBoxBinding titleBar;
    public final SeekBarItemBinding2 navBar;
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView ivClose;
    public final android.view.SurfaceView surfaceView;

    protected CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBoxBinding titleBar
            , SeekBarItemBinding2 navBar
            , android.widget.FrameLayout container
            , android.widget.ImageView ivClose
            , android.view.SurfaceView surfaceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.navBar = navBar;
        this.container = container;
        this.ivClose = ivClose;
        this.surfaceView = surfaceView;
    }
}
