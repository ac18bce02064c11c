/*
 * Pairs a host's MAC address with a scene ID; LinkageInfo keeps a list of these in hostSceneList.
 */
package com.ut.smarthome.v3.base.model;

public class LinkageHost {
    private String macAddr;
    private long sceneId;

    public String getMacAddr() {
        return macAddr;
    }

    public long getSceneId() {
        return sceneId;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }
}
