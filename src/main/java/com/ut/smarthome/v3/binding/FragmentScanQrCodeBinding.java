/*
 * Abstract holder for the scan screen's five views. A subclass passes them in once and every field
 * is final, so the view references never change after construction. Binding state such as dirty
 * flags lives in the subclass.
 */
package com.ut.smarthome.v3.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;

/**
 * Binding for a QR scan screen: a SurfaceView preview under a zxing ViewfinderView, with back,
 * light and album buttons whose clicks are wired in code.
 */
public abstract class FragmentScanQrCodeBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView lightButton;
    public final ImageView albumButton;
    public final ViewfinderView viewfinderView;
    public final SurfaceView surfaceView;

    /**
     * The three ImageViews are told apart only by argument position: back, light, then album.
     */
    protected FragmentScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backButton
            , ImageView lightButton
            , ImageView albumButton
            , ViewfinderView viewfinderView
            , SurfaceView surfaceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.lightButton = lightButton;
        this.albumButton = albumButton;
        this.viewfinderView = viewfinderView;
        this.surfaceView = surfaceView;
    }
}
