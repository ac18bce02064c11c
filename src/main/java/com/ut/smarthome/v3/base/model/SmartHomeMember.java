/*
 * Describes one member of a smart home: user id, name, nickname, phone, email, avatar link and
 * owner flag. It also holds counts of devices and scenes, how many of each are authorised, and a
 * selection flag. It travels between Android components as a Parcelable, with writeToParcel and
 * the protected constructor sharing one field order. Two helpers turn an 11-character phone string
 * into a spaced form and a masked form.
 */
package com.ut.smarthome.v3.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartHomeMember implements Parcelable {
    /**
     * userId : 0
     * userName : string
     * mobile : string
     * isOwner : 0
     * headImageUrl : string
     * deviceTotal : 0
     * deviceAuthCount : 0
     * sceneTotal : 0
     * sceneAuthCount : 0
     * email : string
     */

    private long userId;
    private int isOwner;
    private int deviceTotal;
    private int deviceAuthCount;
    private int sceneTotal;
    private int sceneAuthCount;
    private String userName;
    private String mobile;
    private String headImageUrl;
    private String email;
    private String nickName;
    private boolean isSelected;

    /**
     * The only constructor reads a Parcel, so outside this package and its subclasses instances
     * come from CREATOR. Reading order is userId, userName, mobile, isOwner, headImageUrl, the
     * four counts, email, the selection byte, then nickName, matching writeToParcel.
     */
    protected SmartHomeMember(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        mobile = in.readString();
        isOwner = in.readInt();
        headImageUrl = in.readString();
        deviceTotal = in.readInt();
        deviceAuthCount = in.readInt();
        sceneTotal = in.readInt();
        sceneAuthCount = in.readInt();
        email = in.readString();
        isSelected = in.readByte() != 0;
        nickName = in.readString();
    }

    public static final Creator<SmartHomeMember> CREATOR = new Creator<SmartHomeMember>() {
        @Override
        public SmartHomeMember createFromParcel(Parcel in) {
            return new SmartHomeMember(in);
        }

        @Override
        public SmartHomeMember[] newArray(int size) {
            return new SmartHomeMember[size];
        }
    };

    /**
     * Returns the same static CREATOR object, not a new one.
     */
    public static Parcelable.Creator<SmartHomeMember> getCREATOR() {
        return CREATOR;
    }

    public int getDeviceAuthCount() {
        return deviceAuthCount;
    }

    public int getDeviceTotal() {
        return deviceTotal;
    }

    public String getEmail() {
        return email;
    }

    public String getFormatMobile() {
        // Only an exact length of 11 characters is accepted. Digits are not checked, so any
        // 11-character string passes. For 12345678901 the result is 123 4567 8901.
        if (this.mobile != null && this.mobile.length() == 11) {
            String hidPhoneN = this.mobile.substring(3, 7);
            // Spaces out characters 3 to 6 by position.
            return this.mobile.substring(0, 3) + " " + hidPhoneN + " " + this.mobile.substring(7);
        }
        // Null or any other length gives an empty string rather than the raw value.
        return "";
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getHiddenMobile() {
        // For 12345678901 this returns 123 **** 8901, with spaces around the stars.
        if (this.mobile != null && this.mobile.length() == 11) {
            // Keeps characters 0 to 2 and 7 to 10 and masks the four in between by position.
            return this.mobile.substring(0, 3) + " **** " + this.mobile.substring(7);
        }
        // Same fallback as getFormatMobile: an empty string for null or for a length other than
        // 11.
        return "";
    }

    public int getIsOwner() {
        return isOwner;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSceneAuthCount() {
        return sceneAuthCount;
    }

    public int getSceneTotal() {
        return sceneTotal;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDeviceAuthCount(int deviceAuthCount) {
        this.deviceAuthCount = deviceAuthCount;
    }

    public void setDeviceTotal(int deviceTotal) {
        this.deviceTotal = deviceTotal;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSceneAuthCount(int sceneAuthCount) {
        this.sceneAuthCount = sceneAuthCount;
    }

    public void setSceneTotal(int sceneTotal) {
        this.sceneTotal = sceneTotal;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor exactly. The two sides share no names, so
        // a mismatch shifts every later value.
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.mobile);
        dest.writeInt(this.isOwner);
        dest.writeString(this.headImageUrl);
        dest.writeInt(this.deviceTotal);
        dest.writeInt(this.deviceAuthCount);
        dest.writeInt(this.sceneTotal);
        dest.writeInt(this.sceneAuthCount);
        dest.writeString(this.email);
        // Written as byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickName);
    }
}
