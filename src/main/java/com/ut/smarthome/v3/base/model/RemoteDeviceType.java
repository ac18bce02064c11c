/*
 * Describes a kind of remote device by name, description and an int image resource value, and
 * implements Parcelable so it can be passed between Android components. writeToParcel writes
 * deviceTypeName, description and imageRes in that order, the protected Parcel constructor reads
 * them back in the same order, and CREATOR builds instances through that constructor.
 */
package com.ut.smarthome.v3.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteDeviceType implements Parcelable {
    public static final Creator<RemoteDeviceType> CREATOR = new Creator<RemoteDeviceType>() {
        @Override
        public RemoteDeviceType createFromParcel(Parcel source) {
            return new RemoteDeviceType(source);
        }

        @Override
        public RemoteDeviceType[] newArray(int size) {
            return new RemoteDeviceType[size];
        }
    };
    /**
     * Package-private, so classes in this package can read and assign these fields directly
     * without the accessors.
     */
    String deviceTypeName;
    String description;
    int imageRes;

    public RemoteDeviceType(String deviceTypeName, String description, int imageRes) {
        this.deviceTypeName = deviceTypeName;
        this.description = description;
        this.imageRes = imageRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDeviceTypeName() {
        return this.deviceTypeName;
    }

    public int getImageRes() {
        return this.imageRes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceTypeName);
        dest.writeString(this.description);
        dest.writeInt(this.imageRes);
    }

    /**
     * Must read the two strings before the int, mirroring writeToParcel; reordering the string
     * reads would put the description into deviceTypeName.
     */
    protected RemoteDeviceType(Parcel in) {
        this.deviceTypeName = in.readString();
        this.description = in.readString();
        this.imageRes = in.readInt();
    }
}
