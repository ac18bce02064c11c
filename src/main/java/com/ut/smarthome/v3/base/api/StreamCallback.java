/*
 * Callback interface that hands an InputStream to the implementer to read.
 */
package com.ut.smarthome.v3.base.api;

import java.io.InputStream;

public interface StreamCallback {

    void consumeStream(InputStream stream);
}
