package com.ralmetro.ble.gr.toolbox.app.libfastdfu;

/**
 * Progress of a FastDfu transfer.
 */
public interface FastDfuListener {
    /** The transfer starts; the device is about to be connected for DFU. */
    void onTransferStarting();

    /** The DFU link to the device is up. */
    void onDeviceConnected();

    /** Percent of the image written, 0 to 100. */
    void onProgress(int percent);

    /** The whole image is written and the device accepted its checksum. */
    void onImageValidated();

    /** The device restarts into the new image; the transfer is over. */
    void onTransferFinished();

    /** The transfer failed; message says why. */
    void onTransferFailed(String message, Error err);

    /** The transfer failed with errno: the device's status byte, or -1. */
    void onError(int errno, String errinfo);
}
