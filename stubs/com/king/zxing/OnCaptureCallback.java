package com.king.zxing;

/**
 * Stand-in for ZXingLite's OnCaptureCallback (com.king.zxing 1.x, not served by any registry):
 * told the text of a scanned code; returns true when it has handled it.
 */
public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
