package com.king.zxing;

import android.view.SurfaceView;

import androidx.fragment.app.Fragment;

import com.king.zxing.camera.CameraManager;

/**
 * Stand-in for ZXingLite's CaptureHelper (com.king.zxing 1.x, not served by any registry), which
 * runs a scan screen: camera preview on a SurfaceView, viewfinder overlay, decoding of preview
 * frames and the beep or vibration on a result. The camera preview is a device and is not rebuilt:
 * the helper holds the camera open between onResume and onPause (for the torch) but decodes no
 * frames, so the registered callback is never called; codes in picked images are decoded by
 * util.CodeUtils.
 */
public class CaptureHelper {

    private final CameraManager cameraManager = new CameraManager();

    public CaptureHelper(Fragment fragment, SurfaceView surfaceView, ViewfinderView viewfinderView) {
    }

    /** Told of codes read from preview frames; there are none here, so it is never called. */
    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        return this;
    }

    /** No frames are decoded here, so there is no scanning to continue; accepted as set. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        return this;
    }

    /** No result comes from the camera here, so there is nothing to beep for; accepted as set. */
    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    /** No result comes from the camera here, so there is nothing to vibrate for; accepted as set. */
    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public void onCreate() {
    }

    public void onResume() {
        cameraManager.openDriver();
    }

    public void onPause() {
        cameraManager.closeDriver();
    }

    public void onDestroy() {
        cameraManager.closeDriver();
    }

    /** Starts the next round of decoding on a real camera; with no preview frames, nothing to do. */
    public void restartPreviewAndDecode() {
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }
}
