/*
 * Describes one smart home as the app holds it: organisation id and name, image links, address,
 * landmark and coordinates as strings, and owner and default flags as ints. It also carries counts
 * of regions, devices, hosts and members, creation times and a selection flag. It implements
 * Parcelable so it can be passed between Android components: writeToParcel writes every field, and
 * the protected constructor reads them back through CREATOR. Equality rests on orgId alone.
 */
package com.ut.smarthome.v3.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartHomeInfo implements Parcelable {
    private long orgId;
    private String orgName;
    private String orgImageUrl;
    private String orgAddr;
    private int isOwner;
    private int regionCount;
    private int deviceCount;
    private long hostCount;
    /**
     * Starts at 0 for an object built with the no-argument constructor; the Parcel constructor
     * overwrites it with the written value.
     */
    private int isDefault = 0;
    private String orgLandmark;
    private String orgThumbImageUrl;
    private long createTimeStamp;
    private String longitude;
    private String latitude;
    private int memberCount;
    private long createTime;
    /**
     * Selection flag, carried through the Parcel as a byte but not used by equals.
     */
    private boolean isSelected = false;

    /**
     * Leaves every other field at its default, so orgId is 0 until set and all strings are null.
     */
    public SmartHomeInfo() {

    }

    /**
     * 判断同一智能家居只要id一样就是同一智能家居
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof lets a subclass compare equal too, and a null argument gives false.
        return obj instanceof SmartHomeInfo
                && orgId == ((SmartHomeInfo) obj).getOrgId();
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public long getHostCount() {
        return hostCount;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getOrgAddr() {
        return orgAddr;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgImageUrl() {
        return orgImageUrl;
    }

    public String getOrgLandmark() {
        return orgLandmark;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgThumbImageUrl() {
        return orgThumbImageUrl;
    }

    public int getRegionCount() {
        return regionCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setHostCount(long hostCount) {
        this.hostCount = hostCount;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setOrgAddr(String orgAddr) {
        this.orgAddr = orgAddr;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgImageUrl(String orgImageUrl) {
        this.orgImageUrl = orgImageUrl;
    }

    public void setOrgLandmark(String orgLandmark) {
        this.orgLandmark = orgLandmark;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgThumbImageUrl(String orgThumbImageUrl) {
        this.orgThumbImageUrl = orgThumbImageUrl;
    }

    public void setRegionCount(int regionCount) {
        this.regionCount = regionCount;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out longitude, latitude, memberCount and createTime, so
        // those never appear in this text.
        return "SmartHomeInfo{" +
                "orgId=" + orgId +
                ", orgName='" + orgName + '\'' +
                ", orgImageUrl='" + orgImageUrl + '\'' +
                ", orgAddr='" + orgAddr + '\'' +
                ", isOwner=" + isOwner +
                ", regionCount=" + regionCount +
                ", deviceCount=" + deviceCount +
                ", hostCount=" + hostCount +
                ", isDefault=" + isDefault +
                ", orgLandmark='" + orgLandmark + '\'' +
                ", orgThumbImageUrl='" + orgThumbImageUrl + '\'' +
                ", createTimeStamp=" + createTimeStamp +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field. A Parcel is read back by position with no names, so swapping or adding a field on
        // only one side shifts every later value.
        dest.writeLong(this.orgId);
        dest.writeString(this.orgName);
        dest.writeString(this.orgImageUrl);
        dest.writeString(this.orgAddr);
        dest.writeInt(this.isOwner);
        dest.writeInt(this.regionCount);
        dest.writeInt(this.deviceCount);
        dest.writeLong(this.hostCount);
        dest.writeInt(this.isDefault);
        dest.writeString(this.orgLandmark);
        dest.writeString(this.orgThumbImageUrl);
        dest.writeLong(this.createTimeStamp);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        // The boolean goes out as byte 1 or 0 and is read back as true for any nonzero byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.memberCount);
        dest.writeLong(this.createTime);
    }

    /**
     * Reads fields in the sequence writeToParcel wrote them: orgId, three strings, three ints,
     * hostCount, isDefault, two strings, createTimeStamp, longitude, latitude, the selection byte,
     * memberCount and createTime.
     */
    protected SmartHomeInfo(Parcel in) {
        this.orgId = in.readLong();
        this.orgName = in.readString();
        this.orgImageUrl = in.readString();
        this.orgAddr = in.readString();
        this.isOwner = in.readInt();
        this.regionCount = in.readInt();
        this.deviceCount = in.readInt();
        this.hostCount = in.readLong();
        this.isDefault = in.readInt();
        this.orgLandmark = in.readString();
        this.orgThumbImageUrl = in.readString();
        this.createTimeStamp = in.readLong();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.isSelected = in.readByte() != 0;
        this.memberCount = in.readInt();
        this.createTime = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Creator<SmartHomeInfo> CREATOR = new Creator<SmartHomeInfo>() {
        @Override
        public SmartHomeInfo createFromParcel(Parcel source) {
            return new SmartHomeInfo(source);
        }

        @Override
        public SmartHomeInfo[] newArray(int size) {
            return new SmartHomeInfo[size];
        }
    };
}
