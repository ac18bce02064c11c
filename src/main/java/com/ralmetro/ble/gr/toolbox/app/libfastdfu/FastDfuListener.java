package com.ralmetro.ble.gr.toolbox.app.libfastdfu;

/**
 * Progress of a FastDfu transfer (minified as b_2; the method names are kept as the users spell
 * them).
 */
public interface FastDfuListener {
    /** The transfer starts; the device is about to be connected for DFU. */
    void k();

    /** The DFU link to the device is up. */
    void c();

    /** Percent of the image written, 0 to 100. */
    void i(int percent);

    /** The whole image is written and the device accepted its checksum. */
    void e();

    /** The device restarts into the new image; the transfer is over. */
    void b();

    /** The transfer failed; message says why. */
    void g(String message, Error err);

    /** The transfer failed with errno: the device's status byte, or -1. */
    void onError(int errno, String errinfo);
}
