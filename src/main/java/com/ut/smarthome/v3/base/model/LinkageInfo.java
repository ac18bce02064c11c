/*
 * Holds one linkage as found in LinkageResultModel's data list: identity and naming, image, type,
 * organization, int use and auto flags, two creation times, conditions and actions with their
 * relation and comparison values, and host and scene pairs. It also carries device details at top
 * level: name, type, product device ID and status, and key name and type. The class only stores
 * values; its lists hold LinkeageCondition, LinkageAction and LinkageHost entries.
 */
package com.ut.smarthome.v3.base.model;

import java.util.ArrayList;
import java.util.List;

public class LinkageInfo {
    /**
     * actionList and conditionList start as empty lists, so reading them before any setter call
     * never gives null; hostSceneList, by contrast, starts null.
     */
    private List<LinkageAction> actionList = new ArrayList<>();
    /**
     * Here conditionCmp is a single top-level value, whereas LinkageCreateObject keeps one per
     * Condition.
     */
    private int conditionCmp;
    private List<LinkeageCondition> conditionList = new ArrayList<>();
    private int conditionRelation;
    /**
     * createDate and createTime are separate long fields, and no code here relates one to the
     * other.
     */
    private long createDate;
    private long createTime;
    private String deviceName;
    private int deviceType;
    private List<LinkageHost> hostSceneList;
    /**
     * isAuto and isUse are int flags rather than booleans, so callers compare them with numbers.
     */
    private int isAuto;
    private int isUse;
    private String keyName;
    private int keyType;
    private long linkageId;
    private String linkageImageTitle;
    private String linkageImageUrl;
    private String linkageName;
    /**
     * LinkageParam.LinkageType names codes 1 to 5 for linkage kinds.
     */
    private int linkageType;
    private long orgId;
    private int productDevId;
    private int productDevStatus;

    public List<LinkageAction> getActionList() {
        return actionList;
    }

    public int getConditionCmp() {
        return conditionCmp;
    }

    public List<LinkeageCondition> getConditionList() {
        return conditionList;
    }

    public int getConditionRelation() {
        return conditionRelation;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public List<LinkageHost> getHostSceneList() {
        return hostSceneList;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getKeyType() {
        return keyType;
    }

    public long getLinkageId() {
        return linkageId;
    }

    public String getLinkageImageTitle() {
        return linkageImageTitle;
    }

    public String getLinkageImageUrl() {
        return linkageImageUrl;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public int getLinkageType() {
        return linkageType;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getProductDevId() {
        return productDevId;
    }

    public int getProductDevStatus() {
        return productDevStatus;
    }

    /**
     * Replaces the list reference rather than copying into it, so passing null makes getActionList
     * return null despite the empty default; setConditionList behaves the same way.
     */
    public void setActionList(List<LinkageAction> actionList) {
        this.actionList = actionList;
    }

    public void setConditionCmp(int conditionCmp) {
        this.conditionCmp = conditionCmp;
    }

    public void setConditionList(List<LinkeageCondition> conditionList) {
        this.conditionList = conditionList;
    }

    public void setConditionRelation(int conditionRelation) {
        this.conditionRelation = conditionRelation;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setHostSceneList(List<LinkageHost> hostSceneList) {
        this.hostSceneList = hostSceneList;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setLinkageId(long linkageId) {
        this.linkageId = linkageId;
    }

    public void setLinkageImageTitle(String linkageImageTitle) {
        this.linkageImageTitle = linkageImageTitle;
    }

    public void setLinkageImageUrl(String linkageImageUrl) {
        this.linkageImageUrl = linkageImageUrl;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public void setLinkageType(int linkageType) {
        this.linkageType = linkageType;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductDevId(int productDevId) {
        this.productDevId = productDevId;
    }

    public void setProductDevStatus(int productDevStatus) {
        this.productDevStatus = productDevStatus;
    }
}
