/*
 * Represents a scene or linkage entry for display and selection: names, image URLs, owner and
 * authority state, favorite and use codes, a repeat mode, start time, a host list and a linkage
 * type code. Identity comes from getLinkageId, which falls back to id when linkageId is 0, and
 * equals compares those values. getIsAuto derives its result from linkageType on each call rather
 * than from a stored setting. isChecked is an ObservableField for data binding, while isSelected
 * is a plain boolean.
 */
package com.ut.smarthome.v3.base.model;

import androidx.databinding.ObservableField;

import java.util.List;

public class Scenes {
    private long createTime;
    private String deviceName;//设备名称
    private String imageUrl;
    private String homeImageUrl;
    private long id;
    /**
     * Created holding no value, so getIsChecked().get() returns null rather than false until a
     * value is set; callers unboxing it must guard against null.
     */
    private ObservableField<Boolean> isChecked = new ObservableField<>();
    private boolean isSelected;
    private String macAddr;
    private long orgId;
    private int repeatMode; // 联动的重复模式
    private long linkageId;
    private long startTime;
    private int isAuthority;
    private boolean isOwner;
    private List<LinkageHost> hostSceneList;
    private int isAuto;

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Scenes) && getLinkageId() == ((Scenes) obj).getLinkageId();
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getHomeImageUrl() {
        return this.homeImageUrl;
    }

    public List<LinkageHost> getHostSceneList() {
        return this.hostSceneList;
    }

    public long getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getIsAuthority() {
        return this.isAuthority;
    }

    public int getIsAuto() {
        // Recomputed from linkageType on every call: linkageType 2 gives 1, any other value gives
        // 0. A value stored by setIsAuto is overwritten here, so it only lasts until the next
        // getIsAuto call.
        this.isAuto = this.linkageType == 2 ? 1 : 0;
        return this.isAuto;
    }

    public ObservableField<Boolean> getIsChecked() {
        return this.isChecked;
    }

    public int getIsFavorited() {
        return this.isFavorited;
    }

    public int getIsUse() {
        return this.isUse;
    }

    public long getLinkageId() {
        // A linkageId of 0 counts as unset and id is returned instead; for example id 12 with
        // linkageId 0 gives 12, while linkageId 30 gives 30 whatever id is.
        return this.linkageId == 0 ? this.id : this.linkageId;
    }

    public String getLinkageImageUrl() {
        return this.linkageImageUrl;
    }

    public String getLinkageName() {
        return this.linkageName;
    }

    public int getLinkageType() {
        return this.linkageType;
    }

    public String getMacAddr() {
        return this.macAddr;
    }

    public long getOrgId() {
        return this.orgId;
    }

    public int getRepeatMode() {
        return this.repeatMode;
    }

    public long getSceneId() {
        return this.sceneId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean isOwner() {
        return this.isOwner;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHomeImageUrl(String homeImageUrl) {
        this.homeImageUrl = homeImageUrl;
    }

    public void setHostSceneList(List<LinkageHost> hostSceneList) {
        this.hostSceneList = hostSceneList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsAuthority(int isAuthority) {
        this.isAuthority = isAuthority;
    }

    /**
     * Stores into isAuto, but getIsAuto replaces it from linkageType on the next read, so changing
     * linkageType is what changes that result.
     */
    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public void setIsChecked(ObservableField<Boolean> isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsFavorited(int isFavorited) {
        this.isFavorited = isFavorited;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setLinkageId(long linkageId) {
        this.linkageId = linkageId;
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

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Declared after the accessors; the getters and setters above for linkage name, linkage type,
     * scene id, favorite, use and linkage image read and write these fields.
     */
    private String linkageName;
    private int linkageType;
    private long sceneId;
    private int isFavorited;
    private int isUse;
    private String linkageImageUrl;
}
