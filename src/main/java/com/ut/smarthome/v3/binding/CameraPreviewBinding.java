/*
 * Base binding for a camera preview layout that holds the surface view, the container, the close
 * icon and two nested bindings for included control layouts, all set once by the protected
 * constructor.
 */
package com.ut.smarthome.v3.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {
    /**
     * titleBar is an IncludeCameraControlBinding and navBar an IncludeCameraControlRecordBinding,
     * so the views inside those layouts are reached through these objects.
     */
    public final IncludeCameraControlBinding titleBar;
    public final IncludeCameraControlRecordBinding navBar;
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView ivClose;
    public final android.view.SurfaceView surfaceView;

    protected CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IncludeCameraControlBinding titleBar
            , IncludeCameraControlRecordBinding navBar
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
