/*
 * Models a region within a floor and organization, carrying its id, name, device count, floor id
 * and name, a selection flag and a list of Device objects. It implements Parcelable so it can be
 * passed between Android components: writeToParcel writes id, regionName, count, orgId, floorId,
 * floorName and isSelected, and the Parcel constructor reads them back in that same order. The
 * devices list is not written, so a region rebuilt from a parcel has devices null. Equality is by
 * id alone.
 */
package com.ut.smarthome.v3.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 区域
 */

public class Region implements Parcelable {
    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
    private int count;
    private List<Device> devices;
    private long floorId;
    private String floorName;
    private long id;
    private boolean isSelected;
    private long orgId;
    private String regionName;

    public Region() {
    }

    /**
     * Reads must follow the write order in writeToParcel exactly; swapping two reads of the same
     * type would silently assign values to the wrong fields.
     */
    protected Region(Parcel in) {
        this.id = in.readLong();
        this.regionName = in.readString();
        this.count = in.readInt();
        this.orgId = in.readLong();
        this.floorId = in.readLong();
        this.floorName = in.readString();
        // isSelected travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.isSelected = in.readByte() != (byte) 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only id, so a copy rebuilt from a parcel still equals the region it came from
        // even though its devices list is null.
        return (obj instanceof Region) && ((Region) obj).getId() == getId();
    }

    public int getCount() {
        return this.count;
    }

    public List<Device> getDevices() {
        return this.devices;
    }

    public long getFloorId() {
        return this.floorId;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public long getId() {
        return this.id;
    }

    public long getOrgId() {
        return this.orgId;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.regionName);
        dest.writeInt(this.count);
        dest.writeLong(this.orgId);
        dest.writeLong(this.floorId);
        dest.writeString(this.floorName);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
    }
}
