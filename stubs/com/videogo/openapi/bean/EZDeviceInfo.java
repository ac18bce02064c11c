package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

/**
 * Stand-in for EZVIZ videogo's bean.EZDeviceInfo (EZVIZ open SDK, not served by any registry):
 * what a camera can do: talk back, and pan and tilt.
 */
public class EZDeviceInfo {
    private final EZConstants.EZTalkbackCapability supportTalk;
    private final boolean supportPTZ;

    public EZDeviceInfo(EZConstants.EZTalkbackCapability supportTalk, boolean supportPTZ) {
        this.supportTalk = supportTalk;
        this.supportPTZ = supportPTZ;
    }

    public EZConstants.EZTalkbackCapability isSupportTalk() {
        return supportTalk;
    }

    public boolean isSupportPTZ() {
        return supportPTZ;
    }
}
