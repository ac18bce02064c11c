/*
 * A log sink with one method per level, each taking a tag and a message. FastDfu calls only info
 * and the two-argument error.
 */
package com.ralmetro.ble.libcomx;

/**
 * Log sink of the fast DFU; the three-argument error carries its cause.
 */
public interface ILogger {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void error(String tag, String message);

    void verbose(String tag, String message);

    void error(String tag, String message, Throwable t);
}
