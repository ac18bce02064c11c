package com.king.zxing;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import androidx.fragment.app.Fragment;

import com.king.zxing.camera.CameraManager;
import com.king.zxing.util.CodeUtils;

/**
 * Stand-in for ZXingLite's CaptureHelper (com.king.zxing 1.x, not served by any registry), which
 * runs a scan screen: camera preview on a SurfaceView, viewfinder overlay, decoding of preview
 * frames and the beep or vibration on a result. The camera preview is a device and is not rebuilt:
 * the helper holds the camera open between onResume and onPause (for the torch), and what the
 * camera sees is the picture file named by the system property {@code scan.image}. While decoding
 * is on (from onResume or restartPreviewAndDecode until a result, when not scanning continuously)
 * that picture is decoded with ZXing core, as util.CodeUtils does, and its text goes to the
 * registered callback on the main thread, as a frame decoded by the camera would. Without the
 * property, or when the picture holds no readable code, no frame gives a result and the callback
 * is never called.
 */
public class CaptureHelper {

    /** The system property naming the picture that the camera sees. */
    public static final String SCAN_IMAGE = "scan.image";

    /** Time between two decoded frames when scanning continuously. */
    private static final long FRAME_INTERVAL_MS = 1000;

    private final CameraManager cameraManager = new CameraManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnCaptureCallback callback;
    private boolean continuousScan;
    private boolean previewing;
    private boolean decodePending;

    /**
     * The fragment, SurfaceView and viewfinder are ignored in this stub, while ZXingLite's helper
     * shows the camera preview on the SurfaceView.
     */
    public CaptureHelper(Fragment fragment, SurfaceView surfaceView, ViewfinderView viewfinderView) {
    }

    /** Told of codes read from the camera's frames. */
    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
        return this;
    }

    /** When set, decoding goes on after a result; otherwise it stops until restartPreviewAndDecode. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** There is no speaker to beep with here; accepted as set. */
    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    /** There is no vibrator to shake here; accepted as set. */
    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public void onCreate() {
    }

    public void onResume() {
        cameraManager.openDriver();
        previewing = true;
        decodeNextFrame();
    }

    public void onPause() {
        previewing = false;
        cameraManager.closeDriver();
    }

    public void onDestroy() {
        previewing = false;
        cameraManager.closeDriver();
    }

    /** Starts the next round of decoding after a result. */
    public void restartPreviewAndDecode() {
        decodeNextFrame();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** Decodes the next frame the camera sees on the main looper, once at a time. */
    private void decodeNextFrame() {
        if (!previewing || decodePending) {
            return;
        }
        String image = System.getProperty(SCAN_IMAGE);
        if (image == null || image.isEmpty()) {
            return;
        }
        decodePending = true;
        mainHandler.post(() -> {
            decodePending = false;
            if (!previewing) {
                return;
            }
            String text = CodeUtils.parseCode(image);
            if (text == null || callback == null) {
                return;
            }
            callback.onResultCallback(text);
            if (continuousScan) {
                mainHandler.postDelayed(this::decodeNextFrame, FRAME_INTERVAL_MS);
            }
        });
    }
}
