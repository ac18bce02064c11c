package com.videogo.openapi.bean;

import com.videogo.exception.BaseException;

/**
 * Stand-in for EZVIZ videogo's bean.EZProbeDeviceInfoResult (EZVIZ open SDK, not served by any
 * registry): the outcome of probing a camera: its provisioning modes, or the error that stopped
 * the probe.
 */
public class EZProbeDeviceInfoResult {
    private final EZProbeDeviceInfo probeDeviceInfo;
    private final BaseException baseException;

    public EZProbeDeviceInfoResult(EZProbeDeviceInfo probeDeviceInfo, BaseException baseException) {
        this.probeDeviceInfo = probeDeviceInfo;
        this.baseException = baseException;
    }

    public EZProbeDeviceInfo getEZProbeDeviceInfo() {
        return probeDeviceInfo;
    }

    public BaseException getBaseException() {
        return baseException;
    }
}
