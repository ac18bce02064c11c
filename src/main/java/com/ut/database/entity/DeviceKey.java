/*
 * Holds one key of a lock as the app keeps it and passes it around. It carries identity, type and
 * config flags read from the lock, plus the authorization that limits the key: type, time window,
 * weekdays and unlock counts. setDeviceKeyAuthData copies a DeviceKeyAuth into these fields, and
 * setUnfreezeStatus derives keyStatus from them through DeviceKeyUtil. Weekdays live as text in
 * timeICtl and are turned into Boolean and int arrays on demand. The class implements Parcelable
 * so it can travel between Android components, with the field order fixed by writeToParcel.
 */
package com.ut.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ut.database.util.DeviceKeyUtil;

/**
 * 门锁钥匙: one key stored in a lock (table device_key, keyed by keyID and lockID).
 */
public class DeviceKey implements Parcelable {
    private long deviceId;
    private int keyID;
    private String name;
    private int keyType;
    private int keyCfg;
    private int keyInId;
    private int isAuthKey;
    private int keyStatus;
    private int keyAuthType;
    private int authId;
    private int openLockCnt;
    private String timeICtl;
    private long timeStart;
    private long timeEnd;
    private int openLockCntUsed;
    private long lockID;
    private int isAdmin;

    public DeviceKey() {
    }

    /**
     * keyType and keyCfg arrive as bytes and widen with sign, so (byte) 0x88 is stored as -120.
     * isManage still sees bit 3, since -120 & 0x08 is 8. deviceId widens from int to long.
     */
    public DeviceKey(int deviceId, int keyID, String name, byte keyType, byte keyCfg, int keyInId) {
        this.deviceId = deviceId;
        this.keyID = keyID;
        this.name = name;
        this.keyType = keyType;
        this.keyCfg = keyCfg;
        this.keyInId = keyInId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getKeyID() {
        return keyID;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getKeyCfg() {
        return keyCfg;
    }

    public void setKeyCfg(int keyCfg) {
        this.keyCfg = keyCfg;
    }

    public int getKeyInId() {
        return keyInId;
    }

    public void setKeyInId(int keyInId) {
        this.keyInId = keyInId;
    }

    public int getIsAuthKey() {
        return isAuthKey;
    }

    public void setIsAuthKey(int isAuthKey) {
        this.isAuthKey = isAuthKey;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public int getKeyAuthType() {
        return keyAuthType;
    }

    public void setKeyAuthType(int keyAuthType) {
        this.keyAuthType = keyAuthType;
    }

    public int getAuthId() {
        return authId;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public int getOpenLockCnt() {
        return openLockCnt;
    }

    public void setOpenLockCnt(int openLockCnt) {
        this.openLockCnt = openLockCnt;
    }

    public String getTimeICtl() {
        return timeICtl;
    }

    public void setTimeICtl(String timeICtl) {
        this.timeICtl = timeICtl;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public int getOpenLockCntUsed() {
        return openLockCntUsed;
    }

    public void setOpenLockCntUsed(int openLockCntUsed) {
        this.openLockCntUsed = openLockCntUsed;
    }

    public long getLockID() {
        return lockID;
    }

    public void setLockID(long lockID) {
        this.lockID = lockID;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * The key configuration is the lock's key flags (KeyInfo): bit 0 an authorised (time-limited
     * or cyclic) key, bit 2 a frozen one, bit 3 (KeyInfo.isManage) a managing key.
     */
    public boolean isManage() {
        // keyCfg 0x09 masks to 0x08 and gives true; 0x05 masks to 0 and gives false.
        return (keyCfg & 0x08) == 0x08;
    }

    /**
     * Returns keyID widened to long.
     */
    public long getRecordKeyId() {
        return keyID;
    }

    /**
     * The picker lists the authorization types in DeviceKeyAuthType order.
     */
    public int getKeyAuthTypeTextIndex() {
        // There is no mapping or range check: the stored keyAuthType is used directly as the
        // picker index, and setKeyAuthTypeBySelecter stores the picked index back unchanged.
        return keyAuthType;
    }

    public void setKeyAuthTypeBySelecter(int index) {
        this.keyAuthType = index;
    }

    /**
     * Works the status out again from the authorization: count used up, time passed or normal.
     */
    public void setUnfreezeStatus() {
        // The first argument is true for every type except FOREVER; the result replaces whatever
        // keyStatus held before.
        this.keyStatus = DeviceKeyUtil.getKeyStatus(keyAuthType != EnumCollection.DeviceKeyAuthType.FOREVER.ordinal(),
                null, timeEnd, openLockCnt, openLockCntUsed);
    }

    /**
     * timeICtl holds the selected weekdays as comma separated indexes (0 to 6).
     */
    public Boolean[] getWeekAuthData() {
        return DeviceKeyUtil.parseSelectedDays(timeICtl);
    }

    public void setWeekAuthData(Boolean[] weekAuthData) {
        this.timeICtl = DeviceKeyUtil.joinSelectedDays(weekAuthData);
    }

    /**
     * The selected weekdays' indexes, as the lock's permission record (RecordItem) takes them.
     */
    public int[] getTimeICtlIntArr() {
        // If the parsed days are true only at indexes 0 and 2, timeCtl fills as 0, 2 and copyOf
        // trims it to {0, 2}.
        Boolean[] selectedDays = getWeekAuthData();
        int[] timeCtl = new int[selectedDays.length];
        int count = 0;
        for (int i = 0; i < selectedDays.length; i++) {
            // Each entry is unboxed here, so the parsed array must hold no null.
            if (selectedDays[i]) timeCtl[count++] = i;
        }
        return java.util.Arrays.copyOf(timeCtl, count);
    }

    public void setDeviceKeyAuthData(DeviceKeyAuth keyAuth) {
        // Copies every authorization field but leaves keyID, lockID and keyStatus as they are; a
        // null keyAuth throws NullPointerException.
        this.authId = keyAuth.getAuthId();
        this.keyAuthType = keyAuth.getAuthType();
        this.timeStart = keyAuth.getStartTime();
        this.timeEnd = keyAuth.getEndTime();
        this.timeICtl = keyAuth.getTimeICtl();
        this.openLockCnt = keyAuth.getOpenLockCnt();
        this.openLockCntUsed = keyAuth.getOpenLockCntUsed();
    }

    /**
     * The name is the key type's text followed by the key's number on the lock.
     */
    public void initName(String[] typeNames) {
        // With keyType 1 and keyInId 3, the name becomes typeNames[1] followed by 3; a type
        // outside the array keeps the old name.
        if (keyType >= 0 && keyType < typeNames.length) {
            this.name = typeNames[keyType] + keyInId;
        }
    }

    /**
     * Glass and Ding locks report a name index per key instead of a type.
     */
    public void initHdName(String[] names, int nameIndex) {
        // An index outside names leaves the name unchanged instead of throwing.
        if (nameIndex >= 0 && nameIndex < names.length) {
            this.name = names[nameIndex];
        }
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A field added on one side
     * needs the same position on the other, or every later value shifts.
     */
    protected DeviceKey(Parcel in) {
        deviceId = in.readLong();
        keyID = in.readInt();
        name = in.readString();
        keyType = in.readInt();
        keyCfg = in.readInt();
        keyInId = in.readInt();
        isAuthKey = in.readInt();
        keyStatus = in.readInt();
        keyAuthType = in.readInt();
        authId = in.readInt();
        openLockCnt = in.readInt();
        timeICtl = in.readString();
        timeStart = in.readLong();
        timeEnd = in.readLong();
        openLockCntUsed = in.readInt();
        lockID = in.readLong();
        isAdmin = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(deviceId);
        dest.writeInt(keyID);
        dest.writeString(name);
        dest.writeInt(keyType);
        dest.writeInt(keyCfg);
        dest.writeInt(keyInId);
        dest.writeInt(isAuthKey);
        dest.writeInt(keyStatus);
        dest.writeInt(keyAuthType);
        dest.writeInt(authId);
        dest.writeInt(openLockCnt);
        dest.writeString(timeICtl);
        dest.writeLong(timeStart);
        dest.writeLong(timeEnd);
        dest.writeInt(openLockCntUsed);
        dest.writeLong(lockID);
        dest.writeInt(isAdmin);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DeviceKey> CREATOR = new Creator<DeviceKey>() {
        @Override
        public DeviceKey createFromParcel(Parcel in) {
            return new DeviceKey(in);
        }

        @Override
        public DeviceKey[] newArray(int size) {
            return new DeviceKey[size];
        }
    };
}
