package com.king.zxing.camera.open;

import android.hardware.Camera;

/**
 * Stand-in for ZXingLite's camera.open.OpenCamera (com.king.zxing 1.x, not served by any
 * registry): the camera a scan screen holds open, which the app reaches for the torch.
 */
public class OpenCamera {
    private final Camera camera;

    public OpenCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
