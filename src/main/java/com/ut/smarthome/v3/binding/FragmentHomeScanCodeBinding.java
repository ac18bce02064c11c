/*
 * Abstract base exposing the scanner screen's views: a SurfaceView, a ViewfinderView from
 * com.king.zxing, and image views for back, flash and album. The subclass passes each view in the
 * constructor's parameter order. The fields are final and no variable is declared.
 */
package com.ut.smarthome.v3.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;

/**
 * Holds a camera SurfaceView with a zxing ViewfinderView overlay and back, flash and album
 * buttons, and no variables.
 */
public abstract class FragmentHomeScanCodeBinding extends ViewDataBinding {

    public final ImageView imageBack;
    public final ImageView imageFlash;
    public final ImageView imageAlbum;
    public final ViewfinderView viewfinder;
    public final SurfaceView surfaceView;

    protected FragmentHomeScanCodeBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageBack
            , ImageView imageFlash
            , ImageView imageAlbum
            , ViewfinderView viewfinder
            , SurfaceView surfaceView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageBack = imageBack;
        this.imageFlash = imageFlash;
        this.imageAlbum = imageAlbum;
        this.viewfinder = viewfinder;
        this.surfaceView = surfaceView;
    }

}
