/*
 * Holds the views of a scan screen as public final fields: four ImageViews, a SurfaceView named
 * preview and a ViewfinderView from the com.king.zxing library. All are set once by the subclass's
 * constructor call. There are no variables; only view references are kept.
 */
package com.ut.smarthome.v3.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;

public abstract class ScanCaptureBinding extends ViewDataBinding {
    public final ImageView albumIcon;
    public final ImageView backIcon;
    public final ImageView closeIcon;
    public final ImageView flashIcon;
    public final SurfaceView preview;
    public final ViewfinderView viewfinder;

    /**
     * Each argument is stored unchanged; none is checked for null.
     */
    protected ScanCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView albumIcon
            , ImageView backIcon
            , ImageView closeIcon
            , ImageView flashIcon
            , SurfaceView preview
            , ViewfinderView viewfinder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumIcon = albumIcon;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.flashIcon = flashIcon;
        this.preview = preview;
        this.viewfinder = viewfinder;
    }
}
