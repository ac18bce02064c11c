package com.ralmetro.ble.libcomx;

/**
 * Log sink of the fast DFU (minified as c.a.a.a.a; the method names are kept as the users spell
 * them). d debug, i info, w warning, e error, f verbose, h error with its cause.
 */
public interface ILogger {
    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void f(String tag, String message);

    void h(String tag, String message, Throwable t);
}
