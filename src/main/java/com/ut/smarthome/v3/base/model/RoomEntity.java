/*
 * Holds a room's id, region name and count as public String fields and implements Parcelable. Only
 * id and regionName are written and read back, in that order, so count is null on an instance
 * rebuilt from a parcel.
 */
package com.ut.smarthome.v3.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomEntity implements Parcelable {
    public static final Creator<RoomEntity> CREATOR = new Creator<RoomEntity>() {
        @Override
        public RoomEntity createFromParcel(Parcel source) {
            return new RoomEntity(source);
        }

        @Override
        public RoomEntity[] newArray(int size) {
            return new RoomEntity[size];
        }
    };
    /**
     * Public fields can be assigned directly, bypassing the setters; both paths change the same
     * values.
     */
    public String count;
    public String id;
    public String regionName;

    public RoomEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCount() {
        return this.count;
    }

    public String getId() {
        return this.id;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.regionName);
    }

    /**
     * Reads id before regionName to mirror writeToParcel; the two are both strings, so a swapped
     * order would go unnoticed at runtime.
     */
    protected RoomEntity(Parcel in) {
        this.id = in.readString();
        this.regionName = in.readString();
    }
}
