/*
 * Carries one lock record between Android components: its Bluetooth identifier, the building and
 * key-user links, the binding state and locally counted key totals. It implements both
 * Serializable and Parcelable. The Parcelable path is positional: writeToParcel emits fields in a
 * fixed order and the Parcel constructor reads them back in exactly that order, so a new field
 * must be added to both at the same position. Equality and hashing look only at identifier, so two
 * records with the same identifier collapse to one entry in a HashSet or HashMap even when every
 * other field differs.
 */
package com.ut.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * 所有的工业锁
 */
public class IndustryLockMsg implements Serializable, Parcelable {
    //蓝牙 mac
    private String identifier;
    //floor id 和这个蓝牙锁没有关联
    private long lockInnerId;
    //楼栋名
    private String lockInnerName;
    //当前状态 未删除 已删除等 0为已解绑 1为未解绑
    private int bindStatus = 1;
    //服务器锁id
    private long lockId;
    //锁绑定时间
    private long bindTime;
    //楼栋关联钥匙的用户id
    private long keyUserId;
    //关联钥匙用户名
    private String userName = "";
    //被关联钥匙用户id，0表示成员未接受邀请
    private long userId;
    //楼栋 用户之间 物理锁关联id
    private long lockInnerUserRelId;
    //本地数据 当前楼栋一共多少把钥匙
    private int totalNum;
    //本地数据 当前用户有多少把钥匙
    private int availNum;
    /**
     * Selection flag. It is written to the parcel but plays no part in equals or hashCode.
     */
    private boolean isChoose;
    private int userType;//0组长，1普通用户'
    private int bindType;
    /**
     * Starts at 0 and is carried through the parcel as the last int. It does not appear in
     * toString.
     */
    private int ownType = 0;

    public int getAvailNum() {
        return availNum;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public long getBindTime() {
        return bindTime;
    }

    public int getBindType() {
        return bindType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public long getKeyUserId() {
        return keyUserId;
    }

    public long getLockId() {
        return lockId;
    }

    public long getLockInnerId() {
        return lockInnerId;
    }

    public String getLockInnerName() {
        return lockInnerName;
    }

    public long getLockInnerUserRelId() {
        return lockInnerUserRelId;
    }

    public int getOwnType() {
        return ownType;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setAvailNum(int availNum) {
        this.availNum = availNum;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setKeyUserId(long keyUserId) {
        this.keyUserId = keyUserId;
    }

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockInnerId(long lockInnerId) {
        this.lockInnerId = lockInnerId;
    }

    public void setLockInnerName(String lockInnerName) {
        this.lockInnerName = lockInnerName;
    }

    public void setLockInnerUserRelId(long lockInnerUserRelId) {
        this.lockInnerUserRelId = lockInnerUserRelId;
    }

    public void setOwnType(int ownType) {
        this.ownType = ownType;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Compares exact classes rather than using instanceof, so a subclass instance never equals an
     * IndustryLockMsg. Objects.equals treats two null identifiers as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || IndustryLockMsg.class != o.getClass()) return false;
        IndustryLockMsg that = (IndustryLockMsg) o;
        return Objects.equals(identifier, that.identifier);
    }

    @Override
    public int hashCode() {
        // Hashes identifier alone to stay consistent with equals. Objects.hash wraps the value in
        // an array, so a null identifier hashes to 31 instead of throwing.
        return Objects.hash(identifier);
    }

    @Override
    public String toString() {
        // Leaves out userType, bindType and ownType, so records that differ only in those fields
        // print the same.
        return "IndustryLockMsg{" +
                "identifier='" + identifier + '\'' +
                ", lockInnerId=" + lockInnerId +
                ", lockInnerName='" + lockInnerName + '\'' +
                ", bindStatus=" + bindStatus +
                ", lockId=" + lockId +
                ", bindTime=" + bindTime +
                ", keyUserId=" + keyUserId +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", isChoose=" + isChoose +
                ", lockInnerUserRelId=" + lockInnerUserRelId +
                ", totalNum=" + totalNum +
                ", availNum=" + availNum +
                '}';
    }

    /**
     * Returns 0 because the parcel holds only primitives and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeLong(this.lockInnerId);
        dest.writeString(this.lockInnerName);
        dest.writeInt(this.bindStatus);
        dest.writeLong(this.lockId);
        dest.writeLong(this.bindTime);
        dest.writeLong(this.keyUserId);
        dest.writeString(this.userName);
        dest.writeLong(this.userId);
        // The boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lockInnerUserRelId);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.availNum);
        dest.writeInt(this.userType);
        dest.writeInt(this.bindType);
        dest.writeInt(this.ownType);
    }

    /**
     * Leaves fields at their initializers: bindStatus 1, userName empty, ownType 0, and the rest
     * at Java defaults.
     */
    public IndustryLockMsg() {
    }

    /**
     * Reads the sixteen values in the order writeToParcel wrote them. Swapping any two reads of
     * the same type, for example the lockId and bindTime longs, would silently put each value into
     * the other field. readString can hand back null, so userName may end up null here even though
     * its initializer is an empty string.
     */
    protected IndustryLockMsg(Parcel in) {
        this.identifier = in.readString();
        this.lockInnerId = in.readLong();
        this.lockInnerName = in.readString();
        this.bindStatus = in.readInt();
        this.lockId = in.readLong();
        this.bindTime = in.readLong();
        this.keyUserId = in.readLong();
        this.userName = in.readString();
        this.userId = in.readLong();
        this.isChoose = in.readByte() != 0;
        this.lockInnerUserRelId = in.readLong();
        this.totalNum = in.readInt();
        this.availNum = in.readInt();
        this.userType = in.readInt();
        this.bindType = in.readInt();
        this.ownType = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     * newArray supplies correctly typed arrays when a whole array is unparceled.
     */
    public static final Creator<IndustryLockMsg> CREATOR = new Creator<IndustryLockMsg>() {
        @Override
        public IndustryLockMsg createFromParcel(Parcel source) {
            return new IndustryLockMsg(source);
        }

        @Override
        public IndustryLockMsg[] newArray(int size) {
            return new IndustryLockMsg[size];
        }
    };
}
