package com.king.zxing.camera;

import android.hardware.Camera;

import com.king.zxing.camera.open.OpenCamera;

/**
 * Stand-in for ZXingLite's camera.CameraManager (com.king.zxing 1.x, not served by any registry):
 * opens the camera while the scan screen is shown so the app can switch its torch; no preview is
 * drawn. What the camera sees is the picture that CaptureHelper decodes (system property
 * scan.image). Where no camera can be opened, getOpenCamera() gives null.
 */
public class CameraManager {
    private OpenCamera openCamera;

    public void openDriver() {
        if (openCamera != null) {
            return;
        }
        try {
            Camera camera = Camera.open();
            if (camera != null) {
                openCamera = new OpenCamera(camera);
            }
        } catch (RuntimeException e) {
            openCamera = null;
        }
    }

    public void closeDriver() {
        if (openCamera != null) {
            openCamera.getCamera().release();
            openCamera = null;
        }
    }

    public OpenCamera getOpenCamera() {
        return openCamera;
    }
}
