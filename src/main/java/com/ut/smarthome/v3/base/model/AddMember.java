/*
 * Request fields for adding a member to an org with device and scene ids.
 */
package com.ut.smarthome.v3.base.model;

/**
 * 添加用户参数
 */
public class AddMember {

    public String mobile;
    // 设备权限列表
    public long[] deviceList;
    public long orgId;
    // 场景id
    public long[] scenesList;
}
