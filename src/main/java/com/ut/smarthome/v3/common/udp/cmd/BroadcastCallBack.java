/*
 * Reports a broadcast command's outcome as results, error codes, or a timeout.
 */
package com.ut.smarthome.v3.common.udp.cmd;

import java.util.List;

public interface BroadcastCallBack<T> {
    void success(List<T> result);

    void fail(List<Integer> errorCode);

    void timeout();
}
