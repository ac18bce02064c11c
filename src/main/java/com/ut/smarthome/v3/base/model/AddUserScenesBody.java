/*
 * Builds the body that assigns scenes to a user in an org, turning a comma-separated id string
 * into a list of Long.
 */
package com.ut.smarthome.v3.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加用户场景post 的 body
 */
public class AddUserScenesBody {
    public long orgId;
    public List<Long> scenesList;
    public long userId;

    public AddUserScenesBody(long orgId, long userId,String scenesList) {
        this.orgId = orgId;
        this.userId = userId;
        // Empty pieces are skipped, so "3,,7," gives [3, 7] and "" gives an empty list; a null
        // string throws at split, and a piece such as " 4" or "x" throws NumberFormatException.
        String [] scenes = scenesList.split(",");
        this.scenesList = new ArrayList<>();
        for(String scene:scenes){
            if (scene != null && scene.length() > 0){
                this.scenesList.add(Long.valueOf(scene));
            }
        }
    }

    public long getOrgId() {
        return orgId;
    }

    public List<Long> getScenesList() {
        return scenesList;
    }

    public long getUserId() {
        return userId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setScenesList(List<Long> scenesList) {
        this.scenesList = scenesList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
