/*
 * Receives a command's outcome: an error code, a timeout, or the parsed result.
 */
package com.ut.smarthome.v3.common.udp.cmd;

public interface UDPCallBack<T> {

    void fail(int errorCode);

    void timeout();

    void success(T data);

}
