/*
 * Holds everything the app keeps about one lock the user has a key for and passes it between
 * screens as a Parcelable. This covers identity and Bluetooth details, sound and alarm settings,
 * key rules and organisation. Validity and card support are read from raw ints. The four transient
 * display strings are built by their setters from text arrays the caller supplies, with keyStatus,
 * userType, type and electric as indexes or values. The Parcel constructor and writeToParcel must
 * move the same fields in the same order with matching calls. The display strings are not
 * parcelled, so a received copy has them null until the setters run again.
 */
package com.ut.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 锁钥匙: one lock as the user holds it (table lockkey, keyed by id). Fields are the columns of
 * the table and the JSON names of the cloud reply.
 */
public class LockKey implements Parcelable {
    /**
     * Kept as text, but DeviceKeyAddActivity parses it with Long.parseLong, so it is expected to
     * hold a decimal number.
     */
    private String id;
    private String name;
    /**
     * Separate from keyStatus: validity and the status text both go by keyStatus, and nothing in
     * this class reads status.
     */
    private int status;
    /**
     * A KeyStatus ordinal; isKeyValid and setStatusStr both read it.
     */
    private int keyStatus;
    private String modelNum;
    private long groupId;
    /**
     * A UserType ordinal, which is also the index into the key type texts.
     */
    private int userType;
    private int ruleType;
    /**
     * The number setElectricityStr prints with a percent sign.
     */
    private int electric;
    /**
     * A LockType code such as 0xA010, not a LockType ordinal; setLockTypeStr maps it back to a
     * constant.
     */
    private int type;
    private String mac;
    private String blueKey;
    private String latitude;
    private String adminPwd;
    private long createTime;
    private String lockVersion;
    private long initTime;
    private String longitude;
    private String flowNo;
    private int encryptType;
    private String encryptKey;
    private long keyId;
    private int isInOrg;
    private int innerType;
    /**
     * A plain string, like the names EnumCollection.LockManufacturer carries.
     */
    private String manufacturer;
    private int openVal;
    private int beeper;
    private int doorBell;
    private int volume;
    private int pryVal;
    private int alarmVol;
    private String communicationVersion;
    private int appType;
    private int canOpen;
    private String startTime;
    private String endTime;
    private String startTimeRange;
    private String endTimeRange;
    private String weeks;
    private String totalNum;
    /**
     * Counts kept as strings: totalNum and availNum travel and return as text, so a caller doing
     * arithmetic has to parse them.
     */
    private String availNum;
    private long orgId;
    private String orgName;
    private String deviceId;
    private int offlineOpen;
    private int cardBlackListVer;
    /**
     * Only the value 1 means cards are supported; see isSupportCard.
     */
    private int cardSupport;
    private String classifyKeyTypes;
    private int cardEnable;
    /**
     * Stored as JSON text in the innerList column.
     */
    private List<IndustryLockMsg> innerList;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isScan;
    /**
     * Display texts, filled by the screens from their string arrays; not stored.
     */
    private transient String statusStr;
    /**
     * Like statusStr, these are left out of the Parcel, so a parcelled copy has them null; Java
     * serialization and serializers that honour transient skip them too.
     */
    private transient String keyTypeStr;
    private transient String lockTypeStr;
    private transient String electricityStr;

    /**
     * An empty lock key: numbers start at 0, strings and the list at null and isScan at false. A
     * keyStatus of 0 is SENDING, so a fresh object is not a valid key.
     */
    public LockKey() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBlueKey() {
        return blueKey;
    }

    public void setBlueKey(String blueKey) {
        this.blueKey = blueKey;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAdminPwd() {
        return adminPwd;
    }

    public void setAdminPwd(String adminPwd) {
        this.adminPwd = adminPwd;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(String lockVersion) {
        this.lockVersion = lockVersion;
    }

    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public int getIsInOrg() {
        return isInOrg;
    }

    public void setIsInOrg(int isInOrg) {
        this.isInOrg = isInOrg;
    }

    public int getInnerType() {
        return innerType;
    }

    public void setInnerType(int innerType) {
        this.innerType = innerType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getOpenVal() {
        return openVal;
    }

    public void setOpenVal(int openVal) {
        this.openVal = openVal;
    }

    public int getBeeper() {
        return beeper;
    }

    public void setBeeper(int beeper) {
        this.beeper = beeper;
    }

    public int getDoorBell() {
        return doorBell;
    }

    public void setDoorBell(int doorBell) {
        this.doorBell = doorBell;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getPryVal() {
        return pryVal;
    }

    public void setPryVal(int pryVal) {
        this.pryVal = pryVal;
    }

    public int getAlarmVol() {
        return alarmVol;
    }

    public void setAlarmVol(int alarmVol) {
        this.alarmVol = alarmVol;
    }

    public String getCommunicationVersion() {
        return communicationVersion;
    }

    public void setCommunicationVersion(String communicationVersion) {
        this.communicationVersion = communicationVersion;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getCanOpen() {
        return canOpen;
    }

    public void setCanOpen(int canOpen) {
        this.canOpen = canOpen;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTimeRange() {
        return startTimeRange;
    }

    public void setStartTimeRange(String startTimeRange) {
        this.startTimeRange = startTimeRange;
    }

    public String getEndTimeRange() {
        return endTimeRange;
    }

    public void setEndTimeRange(String endTimeRange) {
        this.endTimeRange = endTimeRange;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getAvailNum() {
        return availNum;
    }

    public void setAvailNum(String availNum) {
        this.availNum = availNum;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getOfflineOpen() {
        return offlineOpen;
    }

    public void setOfflineOpen(int offlineOpen) {
        this.offlineOpen = offlineOpen;
    }

    public int getCardBlackListVer() {
        return cardBlackListVer;
    }

    public void setCardBlackListVer(int cardBlackListVer) {
        this.cardBlackListVer = cardBlackListVer;
    }

    public int getCardSupport() {
        return cardSupport;
    }

    public void setCardSupport(int cardSupport) {
        this.cardSupport = cardSupport;
    }

    public String getClassifyKeyTypes() {
        return classifyKeyTypes;
    }

    public void setClassifyKeyTypes(String classifyKeyTypes) {
        this.classifyKeyTypes = classifyKeyTypes;
    }

    public int getCardEnable() {
        return cardEnable;
    }

    public void setCardEnable(int cardEnable) {
        this.cardEnable = cardEnable;
    }

    public List<IndustryLockMsg> getInnerList() {
        // Returns the list held by this object, so changes made through it change this lock key.
        return innerList;
    }

    public void setInnerList(List<IndustryLockMsg> innerList) {
        this.innerList = innerList;
    }

    public boolean isScan() {
        return isScan;
    }

    public void setScan(boolean scan) {
        isScan = scan;
    }

    /**
     * A key counts as valid only while its status is the normal one.
     */
    public boolean isKeyValid() {
        return EnumCollection.KeyStatus.isKeyValid(keyStatus);
    }

    public boolean isSupportCard() {
        // A cardSupport of 0, 2 or any value but 1 gives false.
        return cardSupport == 1;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * The status texts are indexed by keyStatus; a status past the end of the array gives "".
     */
    public void setStatusStr(String[] statusArray) {
        // With a 13-entry array, keyStatus 8 gives statusArray[8], while 13 or -1 gives "" instead
        // of an index exception.
        this.statusStr = keyStatus >= 0 && keyStatus < statusArray.length ? statusArray[keyStatus] : "";
    }

    public String getKeyTypeStr() {
        return keyTypeStr;
    }

    /**
     * The key type texts are indexed by userType (see EnumCollection.UserType).
     */
    public void setKeyTypeStr(String[] keyTypeArray) {
        // A userType of 3 picks keyTypeArray[3]; -1, or a value at or past the array's length,
        // gives "".
        this.keyTypeStr = userType >= 0 && userType < keyTypeArray.length ? keyTypeArray[userType] : "";
    }

    public String getLockTypeStr() {
        return lockTypeStr;
    }

    /**
     * The lock type texts follow the order of EnumCollection.LockType; an unknown type gives "".
     */
    public void setLockTypeStr(String[] lockTypeArray) {
        // Reset first, so an unknown code leaves "" rather than an earlier text.
        this.lockTypeStr = "";
        // Codes are unique, so at most one constant matches. Type 0xA041 finds PADLOCK1, ordinal
        // 2, and takes lockTypeArray[2]. With an array of only two entries, the text stays "".
        for (EnumCollection.LockType lockType : EnumCollection.LockType.values()) {
            if (lockType.getType() == type && lockType.ordinal() < lockTypeArray.length) {
                this.lockTypeStr = lockTypeArray[lockType.ordinal()];
            }
        }
    }

    public String getElectricityStr() {
        return electricityStr;
    }

    public void setElectricityStr() {
        // There is no range check: electric 80 gives "80%", and an unset field gives "0%".
        this.electricityStr = electric + "%";
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, each with the matching
     * type. Reading a long where an int was written would shift every later field. The transient
     * display strings are not read and stay null.
     */
    protected LockKey(Parcel in) {
        id = in.readString();
        name = in.readString();
        status = in.readInt();
        keyStatus = in.readInt();
        modelNum = in.readString();
        groupId = in.readLong();
        userType = in.readInt();
        ruleType = in.readInt();
        electric = in.readInt();
        type = in.readInt();
        mac = in.readString();
        blueKey = in.readString();
        latitude = in.readString();
        adminPwd = in.readString();
        createTime = in.readLong();
        lockVersion = in.readString();
        initTime = in.readLong();
        longitude = in.readString();
        flowNo = in.readString();
        encryptType = in.readInt();
        encryptKey = in.readString();
        keyId = in.readLong();
        isInOrg = in.readInt();
        innerType = in.readInt();
        manufacturer = in.readString();
        openVal = in.readInt();
        beeper = in.readInt();
        doorBell = in.readInt();
        volume = in.readInt();
        pryVal = in.readInt();
        alarmVol = in.readInt();
        communicationVersion = in.readString();
        appType = in.readInt();
        canOpen = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        startTimeRange = in.readString();
        endTimeRange = in.readString();
        weeks = in.readString();
        totalNum = in.readString();
        availNum = in.readString();
        orgId = in.readLong();
        orgName = in.readString();
        deviceId = in.readString();
        offlineOpen = in.readInt();
        cardBlackListVer = in.readInt();
        cardSupport = in.readInt();
        classifyKeyTypes = in.readString();
        cardEnable = in.readInt();
        // Rebuilt through IndustryLockMsg.CREATOR; a list written as null comes back as null, not
        // as an empty list.
        innerList = in.createTypedArrayList(IndustryLockMsg.CREATOR);
        // Any nonzero byte reads as true.
        isScan = in.readByte() != 0;
    }

    /**
     * Writes in the order the Parcel constructor reads, so a field added to one must be added at
     * the same place, with the same type, in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeInt(keyStatus);
        dest.writeString(modelNum);
        dest.writeLong(groupId);
        dest.writeInt(userType);
        dest.writeInt(ruleType);
        dest.writeInt(electric);
        dest.writeInt(type);
        dest.writeString(mac);
        dest.writeString(blueKey);
        dest.writeString(latitude);
        dest.writeString(adminPwd);
        dest.writeLong(createTime);
        dest.writeString(lockVersion);
        dest.writeLong(initTime);
        dest.writeString(longitude);
        dest.writeString(flowNo);
        dest.writeInt(encryptType);
        dest.writeString(encryptKey);
        dest.writeLong(keyId);
        dest.writeInt(isInOrg);
        dest.writeInt(innerType);
        dest.writeString(manufacturer);
        dest.writeInt(openVal);
        dest.writeInt(beeper);
        dest.writeInt(doorBell);
        dest.writeInt(volume);
        dest.writeInt(pryVal);
        dest.writeInt(alarmVol);
        dest.writeString(communicationVersion);
        dest.writeInt(appType);
        dest.writeInt(canOpen);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(startTimeRange);
        dest.writeString(endTimeRange);
        dest.writeString(weeks);
        dest.writeString(totalNum);
        dest.writeString(availNum);
        dest.writeLong(orgId);
        dest.writeString(orgName);
        dest.writeString(deviceId);
        dest.writeInt(offlineOpen);
        dest.writeInt(cardBlackListVer);
        dest.writeInt(cardSupport);
        dest.writeString(classifyKeyTypes);
        dest.writeInt(cardEnable);
        // Each IndustryLockMsg writes itself; a null list is written as a marker that reads back
        // as null.
        dest.writeTypedList(innerList);
        dest.writeByte((byte) (isScan ? 1 : 0));
    }

    /**
     * 0 says the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild a LockKey from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<LockKey> CREATOR = new Creator<LockKey>() {
        @Override
        public LockKey createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, the only path that restores a
            // parcelled lock key.
            return new LockKey(in);
        }

        @Override
        public LockKey[] newArray(int size) {
            // Gives an array of nulls of the requested size for the Parcel to fill.
            return new LockKey[size];
        }
    };
}
