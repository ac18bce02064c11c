/*
 * Describes one physical card, with its keys, versions, Bluetooth MAC, battery level and sync
 * state, and passes it between Android components as a Parcelable. Two rules are derived from
 * fields: type 2 marks the card as lost, and a card needs syncing only when hasSync is 1 and type
 * is 1. Parceling is positional: writeToParcel and the Parcel constructor handle the same sixteen
 * fields in the same order, with electric last.
 */
package com.ut.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体卡
 */
public class IoTCard implements Parcelable {
    /**
     * 物理卡号
     */
    private String logicalCardNo;
    /**
     * 管理员密钥
     */
    private String adminPwd;
    /**
     * 卡别名
     */
    private String cardName;
    private long createTime = 0;
    /**
     * 通信版本
     */
    private String communicationVersion;
    /**
     * 来源  0-管理平台，1-手机app
     */
    private int appType;
    /**
     * 蓝牙密钥 激活时服务器分配，用于蓝牙开门
     */
    private String blueKey;

    /**
     * 卡版本
     */
    private String cardVersion;


    //是否是开启防盗锁的M1的卡
    private String rfid;


    private String encryptKey;//加密密钥


    private String encryptType;

    private String bleMac;//蓝牙 mac

    /**
     * Starts at 1, which together with the default type of 1 makes a freshly built card report
     * isHadNeedSync as true.
     */
    private int hasSync = 1;//是否已经与服务器同步
    private int electric;//电量
    /**
     * Defaults to 1, the value isHadNeedSync requires. isHadLoss treats only 2 as lost, so any
     * other value, such as 0, makes both checks false.
     */
    private int type = 1;//是否丢失
    private long syncTime;


    public String getAdminPwd() {
        return adminPwd;
    }

    public int getAppType() {
        return appType;
    }

    public String getBleMac() {
        return bleMac;
    }

    public String getBlueKey() {
        return blueKey;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    public String getCommunicationVersion() {
        return communicationVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getElectric() {
        return electric;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getEncryptType() {
        return encryptType;
    }

    /**
     * empty 需要返回 0
     */
    public int getEncryptTypeToInt() {
        // A null or zero-length string maps to 0 before it can reach parseInt, which would throw
        // NumberFormatException on it.
        if (this.encryptType == null || this.encryptType.length() == 0) {
            return 0;
        }
        // A plain integer string parses directly, so "3" gives 3. Text that is not a plain
        // integer, such as "1a" or " 1", still throws NumberFormatException.
        return Integer.parseInt(this.encryptType);
    }

    public int getHasSync() {
        return hasSync;
    }

    public String getLogicalCardNo() {
        return logicalCardNo;
    }

    public String getRfid() {
        return rfid;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for type 2; with the default type of 1 this is false.
     */
    public boolean isHadLoss() {
        return this.type == 2;
    }

    /**
     * hasSync 为 1 && 未丢失
     */
    public boolean isHadNeedSync() {
        // Worked cases: hasSync 1 with type 1 gives true; hasSync 1 with type 2 gives false;
        // hasSync 0 with type 1 gives false.
        return this.hasSync == 1 && this.type == 1;
    }

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setBlueKey(String blueKey) {
        this.blueKey = blueKey;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    public void setCommunicationVersion(String communicationVersion) {
        this.communicationVersion = communicationVersion;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setHasSync(int hasSync) {
        this.hasSync = hasSync;
    }

    public void setLogicalCardNo(String logicalCardNo) {
        this.logicalCardNo = logicalCardNo;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Omits electric, so two cards that differ only in battery level print alike.
     */
    @Override
    public String toString() {
        return "IoTCard{" +
                "logicalCardNo='" + logicalCardNo + '\'' +
                ", adminPwd='" + adminPwd + '\'' +
                ", cardName='" + cardName + '\'' +
                ", createTime=" + createTime +
                ", communicationVersion='" + communicationVersion + '\'' +
                ", appType=" + appType +
                ", blueKey='" + blueKey + '\'' +
                ", cardVersion='" + cardVersion + '\'' +
                ", rfid='" + rfid + '\'' +
                ", encryptKey='" + encryptKey + '\'' +
                ", encryptType=" + encryptType +
                ", bleMac='" + bleMac + '\'' +
                ", hasSync=" + hasSync +
                ", type=" + type +
                ", syncTime=" + syncTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * encryptType is written as a String, so a null value stays null across the parcel. The
     * conversion to 0 happens only when getEncryptTypeToInt is called.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logicalCardNo);
        dest.writeString(this.adminPwd);
        dest.writeString(this.cardName);
        dest.writeLong(this.createTime);
        dest.writeString(this.communicationVersion);
        dest.writeInt(this.appType);
        dest.writeString(this.blueKey);
        dest.writeString(this.cardVersion);
        dest.writeString(this.rfid);
        dest.writeString(this.encryptKey);
        dest.writeString(this.encryptType);
        dest.writeString(this.bleMac);
        dest.writeInt(this.hasSync);
        dest.writeInt(this.type);
        dest.writeLong(this.syncTime);
        // electric is written last, after syncTime, even though it is declared earlier. The Parcel
        // constructor reads it last as well, and the two orders must keep matching.
        dest.writeInt(this.electric);
    }

    public IoTCard() {
    }

    /**
     * Mirrors the write order exactly. Whatever the parcel holds replaces the initializers, so
     * createTime, hasSync and type take the sender's values rather than 0, 1 and 1.
     */
    protected IoTCard(Parcel in) {
        this.logicalCardNo = in.readString();
        this.adminPwd = in.readString();
        this.cardName = in.readString();
        this.createTime = in.readLong();
        this.communicationVersion = in.readString();
        this.appType = in.readInt();
        this.blueKey = in.readString();
        this.cardVersion = in.readString();
        this.rfid = in.readString();
        this.encryptKey = in.readString();
        this.encryptType = in.readString();
        this.bleMac = in.readString();
        this.hasSync = in.readInt();
        this.type = in.readInt();
        this.syncTime = in.readLong();
        this.electric = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild cards from a Parcel. newArray
     * supplies correctly typed arrays when a whole array is unparceled.
     */
    public static final Creator<IoTCard> CREATOR = new Creator<IoTCard>() {
        @Override
        public IoTCard createFromParcel(Parcel source) {
            return new IoTCard(source);
        }

        @Override
        public IoTCard[] newArray(int size) {
            return new IoTCard[size];
        }
    };
}
