/*
 * Describes one key of a custom remote, made of a keyId, a keyName and a learnCode flag, and can
 * be passed between Android components as a Parcelable.
 */
package com.ut.smarthome.v3.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomRemoteControlKey implements Parcelable {
    private String keyId;
    private String keyName;
    private boolean learnCode;

    public String getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public boolean isLearnCode() {
        return learnCode;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setLearnCode(boolean learnCode) {
        this.learnCode = learnCode;
    }

    public CustomRemoteControlKey() {
    }

    /**
     * Reads in the same order that writeToParcel writes: keyId, keyName, then one byte for
     * learnCode, where any nonzero byte means true. A new field must take the same position in
     * both methods.
     */
    protected CustomRemoteControlKey(Parcel in) {
        keyId = in.readString();
        keyName = in.readString();
        learnCode = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyId);
        dest.writeString(keyName);
        dest.writeByte((byte) (learnCode ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild keys, and arrays of keys, from a
     * Parcel.
     */
    public static final Creator<CustomRemoteControlKey> CREATOR = new Creator<CustomRemoteControlKey>() {
        @Override
        public CustomRemoteControlKey createFromParcel(Parcel in) {
            return new CustomRemoteControlKey(in);
        }

        @Override
        public CustomRemoteControlKey[] newArray(int size) {
            return new CustomRemoteControlKey[size];
        }
    };
}
