/*
 * Models a smart-home device that can be passed between Android components as a Parcelable and
 * copied with clone. It holds the device's identity, room and organization placement, and a set of
 * int flags. A list of ProductDev entries carries the status of each sub-device. Status entries
 * are merged by addProdDevStatus (update if present, otherwise append) and read back by
 * getProductDevStatus, isContainProductDev and hasProductStatus. setOfflineStatus uses the same
 * list to derive isOffline. The extParam JSON string is parsed on demand by the index getters. Two
 * ObservableFields expose checked and favorite state to data binding, and setIsFavorited keeps the
 * favorite one in sync with the int flag.
 */
package com.ut.smarthome.v3.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality is by deviceId alone, so two instances for the same device compare equal even when
 * their names, rooms or statuses differ.
 */
public class Device implements Cloneable, Parcelable {
    private long deviceId;
    private long regionId; //房间Id
    private String regionName;  //房间名称
    private int deviceType;
    private String deviceName;
    private int deviceCategory;
    private int deviceStatus;
    private int isFavorited;
    private String deviceCategoryName;
    private int isAuthorized; //是否有设备权限
    /**
     * Stays null until the first accepted addProdDevStatus or a setProductDevList call. The query
     * methods treat null and empty alike, but getProductDevList hands back the null as is.
     */
    private List<ProductDev> productDevList = null;
    private long orgId;
    private String hostMacAddr; //网关设备MAC地址
    private String deviceMacAddr; //设备MAC地址
    private int isSharable; //是否可以分享
    private int isNotificationOn; //提醒消息推送是否开启，0/1
    private int clickCount;
    private String orgName; //组织名字
    private long hostId; //主机Id
    private String abnormalInfo; //看设备是否异常
    /**
     * Set directly or derived by setOfflineStatus from productDevList. Nothing in this class links
     * it to isOnline.
     */
    private boolean isOffline;
    private int isOnline; //是否在线
    private String vendorCode;
    private String deviceModel;
    private String deviceSerial;
    private String extParam;

    private String floorName;
    private long lastUpdateTime = 0;

    /**
     * updateTime, startTime, endTime and repeatMode travel through the parcel. createTime does
     * not, so it is 0 after unparceling.
     */
    private long updateTime = 0;
    private long createTime = 0;
    private long startTime = 0;
    private long endTime = 0;
    private int repeatMode = -1;


    private List<DeviceConfig> deviceConfigList;

    private String deviceStatusDesc;

    private long pid;
    /**
     * Holders for data binding, created in both constructors. Their get() returns null until
     * something sets a value.
     */
    private ObservableField<Boolean> isChecked;
    private ObservableField<Boolean> isCollected;
    /**
     * Plain selection flag that is written to the parcel, unlike the observable isChecked.
     */
    private boolean isSelected = false;

    private int conditionResultType;
    private int isThirdParty;

    /**
     * isChecked is filled with false lazily by getIsChecked. isCollected stays unset until
     * setIsFavorited or setIsCollected is called.
     */
    public Device() {
        super();
        isChecked = new ObservableField<>();
        isCollected = new ObservableField<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * read onto the wrong bytes. productDevList, deviceConfigList, floorName, createTime, pid,
     * conditionResultType and isThirdParty are not carried and come back at their defaults.
     */
    protected Device(Parcel in) {
        isChecked = new ObservableField<>();
        isCollected = new ObservableField<>();
        deviceId = in.readLong();
        regionId = in.readLong();
        regionName = in.readString();
        deviceType = in.readInt();
        deviceName = in.readString();
        deviceCategory = in.readInt();
        deviceStatus = in.readInt();
        isFavorited = in.readInt();
        deviceCategoryName = in.readString();
        isAuthorized = in.readInt();
        orgId = in.readLong();
        hostMacAddr = in.readString();
        deviceMacAddr = in.readString();
        isSharable = in.readInt();
        isNotificationOn = in.readInt();
        clickCount = in.readInt();
        orgName = in.readString();
        hostId = in.readLong();
        abnormalInfo = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false.
        isOffline = in.readByte() != 0;
        isOnline = in.readInt();
        vendorCode = in.readString();
        deviceModel = in.readString();
        deviceSerial = in.readString();
        extParam = in.readString();
        lastUpdateTime = in.readLong();

        updateTime = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        repeatMode = in.readInt();

        deviceStatusDesc = in.readString();
        isSelected = in.readByte() != 0;
    }

    /**
     * Only devices outside category 2, or of type 11 in any category, are recomputed: such a
     * device is offline when it has no ProductDev entries. For example, category 2 with type 5
     * keeps its current isOffline; category 3 with an empty list becomes offline; category 2 with
     * type 11 and one entry becomes online.
     */
    public void setOfflineStatus() {
        if (deviceCategory != 2 || deviceType == 11) {
            isOffline = productDevList == null || productDevList.size() == 0;
        }
    }

    public void setExtParam(String extParam) {
        this.extParam = extParam;
    }

    public String getExtParam() {
        return extParam;
    }

    /**
     * Never returns null; a missing floor reads as an empty string.
     */
    public String getFloorName() {
        return floorName == null ? "" : floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * Empties the existing list in place, so a reference obtained earlier from getProductDevList
     * sees the same empty list. A null list stays null.
     */
    public void clearProductDevs() {
        if (this.productDevList == null) return;
        productDevList.clear();
    }

    /**
     * Builds a ProductDev for this device through ProductDev.createProductDev and merges it with
     * the ProductDev overload. The parameter named deviceId is passed as the second argument,
     * beside this device's own id.
     */
    public void addProdDevStatus(int deviceId, int prodDevStatus, int prodDevId) {
        addProdDevStatus(ProductDev.createProductDev(this.deviceId, deviceId, prodDevStatus, prodDevId));
    }

    /**
     * Same path without a prodDevId argument: the created entry still goes through the device-id
     * check and the update-or-append merge.
     */
    public void addProdDevStatus(int deviceId, int prodDevStatus) {
        ProductDev prodDev = ProductDev.createProductDev(this.deviceId, deviceId, prodDevStatus);
        addProdDevStatus(prodDev);
    }

    /**
     * Removes only the first entry whose productDevId matches, scanning a copy so the live list is
     * not iterated while it changes. A null list or no match leaves everything unchanged.
     */
    public void removeProductDev(int deviceId) {
        if (this.productDevList == null) return;
        ArrayList<ProductDev> pds = new ArrayList<>(this.productDevList);
        for (ProductDev p : pds) {
            if (deviceId == p.getProductDevId()) {
                this.productDevList.remove(p);
                break;
            }
        }
        pds.clear();
    }

    /**
     * An entry whose deviceId differs from this device's is silently dropped. Otherwise every
     * entry with the same productDevId has its status overwritten (the loop does not stop at the
     * first), and the new object is appended only when none matched. For example, [(3, status 0)]
     * plus (3, status 1) gives [(3, 1)], and then adding (5, 0) gives [(3, 1), (5, 0)].
     */
    public void addProdDevStatus(ProductDev prodDev) {
        if (prodDev.getDeviceId() != this.deviceId) return;

        // The list is created only once an entry passes the id check.
        if (this.productDevList == null) {
            this.productDevList = new ArrayList<>();
        }

        boolean exist = false;
        for (ProductDev p : productDevList) {
            if (p.getProductDevId() == prodDev.getProductDevId()) { //if exist update
                exist = true;
                p.setProductDevStatus(prodDev.getProductDevStatus());
            }
        }

        if (!exist) { //if not exist add
            productDevList.add(prodDev);
        }
    }


    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getConditionResultType() {
        return conditionResultType;
    }

    public void setConditionResultType(int conditionResultType) {
        this.conditionResultType = conditionResultType;
    }

    public int getIsThirdParty() {
        return isThirdParty;
    }

    public void setIsThirdParty(int isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public List<DeviceConfig> getDeviceConfigList() {
        return deviceConfigList;
    }

    public void setDeviceConfigList(List<DeviceConfig> deviceConfigList) {
        this.deviceConfigList = deviceConfigList;
    }

    public String getDeviceStatusDesc() {
        return deviceStatusDesc;
    }

    public void setDeviceStatusDesc(String deviceStatusDesc) {
        this.deviceStatusDesc = deviceStatusDesc;
    }

    /**
     * Factory the platform calls to rebuild instances and arrays from a Parcel; it delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getAbnormalInfo() {
        return abnormalInfo;
    }

    public void setAbnormalInfo(String abnormalInfo) {
        this.abnormalInfo = abnormalInfo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public long getHostId() {
        return hostId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns the live list, which may be null, so changes made by a caller change this device's
     * status entries.
     */
    public List<ProductDev> getProductDevList() {
        return productDevList;
    }

    public String getHostMacAddr() {
        return hostMacAddr;
    }

    public void setHostMacAddr(String hostMacAddr) {
        this.hostMacAddr = hostMacAddr;
    }

    public String getDeviceMacAddr() {
        return deviceMacAddr;
    }

    public void setDeviceMacAddr(String deviceMacAddr) {
        this.deviceMacAddr = deviceMacAddr;
    }

    public int getIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(int isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public int getIsNotificationOn() {
        return isNotificationOn;
    }

    public void setIsNotificationOn(int isNotificationOn) {
        this.isNotificationOn = isNotificationOn;
    }

    public void setProductDevList(List<ProductDev> productDevList) {
        this.productDevList = productDevList;
    }

    public String getDeviceCategoryName() {
        return deviceCategoryName;
    }

    public void setDeviceCategoryName(String deviceCategoryName) {
        this.deviceCategoryName = deviceCategoryName;
    }

    public int getIsFavorited() {
        return isFavorited;
    }

    /**
     * Keeps the observable isCollected in step: 1 sets it true and any other value sets it false.
     */
    public void setIsFavorited(int isFavorited) {
        this.isFavorited = isFavorited;
        isCollected.set(1 == isFavorited);
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    /**
     * Substitutes the default room name for a null or empty name and stores it back, so toString
     * and later parcels carry the default too.
     */
    public String getRegionName() {
        if (regionName == null || regionName.length() == 0) regionName = "默认房间";
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getIsSharable() {
        return isSharable;
    }

    public void setIsSharable(int isSharable) {
        this.isSharable = isSharable;
    }


    /**
     * Repairs the holder lazily: a null holder, such as after setIsChecked(null), is recreated,
     * and an unset value becomes false. Callers therefore always receive a non-null holder with a
     * non-null value.
     */
    public ObservableField<Boolean> getIsChecked() {
        if (isChecked == null) {
            isChecked = new ObservableField<>();
        }
        if (isChecked.get() == null) {
            isChecked.set(false);
        }
        return isChecked;
    }

    public void setIsChecked(ObservableField<Boolean> isChecked) {
        this.isChecked = isChecked;
    }

    public ObservableField<Boolean> getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(ObservableField<Boolean> isCollected) {
        this.isCollected = isCollected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * True only for a non-null, non-empty list; it does not look at the entries' statuses.
     */
    public boolean hasProductStatus() {
        if (productDevList == null || productDevList.size() <= 0) return false;
        return true;
    }

    /**
     * Stops at the first entry whose productDevId matches; a null list gives false.
     */
    public boolean isContainProductDev(int productDevId) {
        if (productDevList == null) return false;
        boolean isContain = false;
        for (ProductDev prodDev : productDevList) {
            if (prodDev.getProductDevId() == productDevId) {
                isContain = true;
                break;
            }
        }

        return isContain;
    }

    /**
     * Returns -1 when the list is null or holds no entry for the id. The loop runs to the end, so
     * if duplicate ids exist, the last one's status wins.
     */
    public int getProductDevStatus(int productDevId) {
        int status = -1;
        if (productDevList != null) {
            for (ProductDev pd : productDevList) {
                if (pd.getProductDevId() == productDevId) {
                    status = pd.getProductDevStatus();
                }
            }
        }
        return status;
    }

    /**
     * @return indexNo from extParam, or -1 if it cannot be parsed
     */
    public int getIndexNo() {
        // Parses extParam on every call. Anything that throws JSONException or
        // NullPointerException yields -1, but valid JSON without an integer indexNo yields
        // optInt's 0. For example, {"indexNo":3} gives 3 and {} gives 0.
        try {
            JSONObject json = new JSONObject(extParam);
            return json.optInt("indexNo");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * @return indexNo of the first related virtual device, or -1 if there is none
     */
    public int getVirtualIndexNo() {
        // A missing array gives -1. An empty array, or a first element that is not an object,
        // throws JSONException and also ends at -1. For example, [{"indexNo":4},{"indexNo":9}]
        // gives 4, and a first object without indexNo gives 0.
        try {
            JSONObject json = new JSONObject(extParam);
            JSONArray relatedIndexes = json.optJSONArray("relatedVirtualDeviceIndexNo");
            if (relatedIndexes == null) return -1;
            return relatedIndexes.getJSONObject(0).optInt("indexNo");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Applies the same room-name defaulting as getRegionName, also stored back. Floor and room are
     * joined with no separator: floor "2F" with an empty room gives "2F默认房间", and no floor gives
     * just the room name.
     */
    public String getShowFloorAndRegionName() {
        if (regionName == null || regionName.length() == 0) regionName = "默认房间";
        return (floorName == null ? "" : floorName) + regionName;
    }


    @Override
    public boolean equals(Object o) {
        // Compares deviceId only. A subclass instance with the same id also counts as equal, and
        // null or any other type is unequal.
        if (o instanceof Device) {
            Device d = (Device) o;
            return getDeviceId() == d.getDeviceId();
        }
        return false;
    }

    @Override
    public Object clone() {
        // super.clone copies field values only, so the clone shares productDevList,
        // deviceConfigList and both ObservableFields with the original; changing status entries or
        // binding values on one shows on the other. If cloning throws, the original object itself
        // is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            o = this;
        }
        return o;
    }

    @Override
    public String toString() {
        // Reads regionName directly, so it can print null where getRegionName would give the
        // default.
        return "Device{" +
                "deviceId=" + deviceId +
                ", regionId=" + regionId +
                ", regionName='" + regionName + '\'' +
                ", deviceType=" + deviceType +
                ", deviceName='" + deviceName + '\'' +
                ", deviceCategory=" + deviceCategory +
                ", deviceStatus=" + deviceStatus +
                ", isFavorited=" + isFavorited +
                ", deviceCategoryName='" + deviceCategoryName + '\'' +
                ", isAuthorized=" + isAuthorized +
                ", productDevList=" + productDevList +
                ", orgId=" + orgId +
                ", hostMacAddr='" + hostMacAddr + '\'' +
                ", deviceMacAddr='" + deviceMacAddr + '\'' +
                ", isSharable=" + isSharable +
                ", isNotificationOn=" + isNotificationOn +
                ", clickCount=" + clickCount +
                ", orgName='" + orgName + '\'' +
                ", hostId=" + hostId +
                ", abnormalInfo='" + abnormalInfo + '\'' +
                ", isOffline=" + isOffline +
                ", isOnline=" + isOnline +
                ", vendorCode='" + vendorCode + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceSerial='" + deviceSerial + '\'' +
                ", extParam='" + extParam + '\'' +
                ", lastUpdateTime=" + lastUpdateTime +
                ", updateTime=" + updateTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", repeatMode=" + repeatMode +
                ", deviceConfigList=" + deviceConfigList +
                ", deviceStatusDesc='" + deviceStatusDesc + '\'' +
                ", isChecked=" + isChecked +
                ", isCollected=" + isCollected +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout that the Parcel constructor reads back, so any field
        // added or moved must change in both places together.
        dest.writeLong(deviceId);
        dest.writeLong(regionId);
        dest.writeString(regionName);
        dest.writeInt(deviceType);
        dest.writeString(deviceName);
        dest.writeInt(deviceCategory);
        dest.writeInt(deviceStatus);
        dest.writeInt(isFavorited);
        dest.writeString(deviceCategoryName);
        dest.writeInt(isAuthorized);
        dest.writeLong(orgId);
        dest.writeString(hostMacAddr);
        dest.writeString(deviceMacAddr);
        dest.writeInt(isSharable);
        dest.writeInt(isNotificationOn);
        dest.writeInt(clickCount);
        dest.writeString(orgName);
        dest.writeLong(hostId);
        dest.writeString(abnormalInfo);
        dest.writeByte((byte) (isOffline ? 1 : 0));
        dest.writeInt(isOnline);
        dest.writeString(vendorCode);
        dest.writeString(deviceModel);
        dest.writeString(deviceSerial);
        dest.writeString(extParam);
        dest.writeLong(lastUpdateTime);
        dest.writeLong(updateTime);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(repeatMode);
        dest.writeString(deviceStatusDesc);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
