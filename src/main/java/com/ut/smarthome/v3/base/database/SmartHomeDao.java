/*
 * Declares the local storage operations for cached smart-home data: devices, regions, homes,
 * hosts, messages, floors, scenes, linkages, user info, base data, product entries and MelekData
 * records. Several reads come in two forms, a plain list or record for a one-off read and a
 * LiveData for observers, keyed by an org or home id, a floor id or a record id. AppDataBase hands
 * out the implementation and DaoProvider keeps it. Among the default methods at the end, only
 * saveScenes and queryMessages do more than pass their arguments straight through.
 */
package com.ut.smarthome.v3.base.database;

import androidx.lifecycle.LiveData;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DevicePushMessage;
import com.ut.smarthome.v3.base.model.FeedbackType;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.HostDeviceBaseData;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.MelekData;
import com.ut.smarthome.v3.base.model.MessageData;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.UserInfo;

import java.util.List;

public interface SmartHomeDao {

    /**
     * Devices are keyed by the home id; getDevicesOfOrg and getDevicesByOrgId pass an org id into
     * getDevices, so the home and org ids are the same key.
     */
    void insertDevices(List<Device> devices);

    List<Device> getDevices(long home);

    LiveData<List<Device> > getDevicesLive(long home);

    LiveData<Device> getDeviceLive(long deviceId);

    Device getDevice(long deviceId);

    List<Device> getDevicesByFloorAndType(long floor, int type);

    /**
     * The device deletes differ only in scope: a whole home, one type within a home, one device by
     * id, or one type on one floor.
     */
    void deleteDevicesByOrgId(long home);

    void deleteDevicesByType(long home, int type);

    void deleteDeviceById(long deviceId);

    void deleteDevicesByFloor(long floorId, int type);

    /**
     * updateDeviceRegion and updateDeviceStatus change one value of one device by id, whereas
     * updateDevice and updateDevices pass whole records.
     */
    void updateDeviceRegion(long deviceId, long regionId);

    void updateDeviceStatus(long deviceId, int status);

    void updateDevice(Device device);

    void updateDevices(List<Device> device);

    /**
     * Regions use the same home key as devices; clearRegions and saveRegions below forward to
     * deleteRegions and insertRegions.
     */
    List<Region> getRegions(long home);

    LiveData<List<Region> > getRegionsLive(long home);

    void insertRegions(List<Region> regions);

    Region getRegion(long regionId);

    void deleteRegions(long home);

    void deleteRegion(long regionId);

    void updateRegion(Region region);

    void insertDevicePushMessages(List<DevicePushMessage> messages);

    /**
     * Homes are SmartHomeInfo records. removeOrganization passes an org id into
     * deleteSmartHomeInfo, so the id these methods take is the org id.
     */
    LiveData<List<SmartHomeInfo>> getSmartHomeInfosLive();

    List<SmartHomeInfo> getSmartHomeInfos();

    SmartHomeInfo getSmartHomeInfo(long id);

    void insertSmartHomeInfo(SmartHomeInfo info);

    void updateSmartHomeInfo(SmartHomeInfo info);

    void updateSmartHomeInfos(List<SmartHomeInfo> info);

    void deleteSmartHomeInfo(long id);

    LiveData<List<SmartHomeHost>> getSmartHomeHostsLive(long org_id);

    List<SmartHomeHost> getSmartHomeHosts();

    List<SmartHomeHost> getSmartHomeHostsByOrg(long org_id);

    SmartHomeHost getSmartHomeHost(long id);

    LiveData<SmartHomeHost> getSmartHomeHostLive(String hostMac);

    void insertSmartHomeHost(SmartHomeHost host);

    void insertSmartHomeHosts(List<SmartHomeHost> hosts);

    void updateSmartHomeHost(SmartHomeHost host);

    void updateSmartHomeHosts(List<SmartHomeHost> host);

    void deleteSmartHomeHost(long id);

    /**
     * Messages carry no org key: deleteAllMessages clears every one, and getMessageDataPage pages
     * through them by type.
     */
    void insertMessageData(List<MessageData> data);

    void deleteAllMessages();

    LiveData<List<MessageData> > getMessageDataLive();

    /**
     * One page of messages filtered by msgType. offset and limit pick the slice.
     */
    List<MessageData> getMessageDataPage(int offset, int limit, int msgType);

    LiveData<List<Floor>> getFloorsLive(long orgId);

    List<Floor> getFloors(long orgId);

    Floor getFloor(long floorId);

    LiveData<List<Scenes>> getScenesLive(long orgId);

    List<Scenes> getScenes(long orgId);

    Scenes getScene(long sceneId);

    LiveData<List<LinkageInfo>> getLinkageInfosLive(long orgId);

    /**
     * User info is read with no key at all, yet deleteUserInfo needs a user id; saveUserInfo
     * forwards to insertUserInfo.
     */
    LiveData<UserInfo> getUserInfoLive();

    UserInfo getUserInfo();

    void insertUserInfo(UserInfo userInfo);

    void insertHostDeviceBaseData(List<HostDeviceBaseData> baseData);

    List<HostDeviceBaseData> getHostDeviceBaseData();

    void insertProductDevs(List<ProductDev> productDevs);

    List<FeedbackType> getFeedbackTypes();

    void deleteUserInfo(long userId);

    void insertFloors(List<Floor> floor);

    void insertFloor(Floor floor);

    void updateFloor(Floor floor);

    void deleteFloorsByOrgId(long orgId);

    void deleteFloorById(long floorId);

    void deleteHomeInfo(long orgId);

    void insertScenes(List<Scenes> scenes);

    void deleteScenes(long orgId);

    void insertLinkageInfos(List<LinkageInfo> list);

    void clearScenes();

    void clearAllTables();

    /**
     * getMelekDataPage keys on device, a time value and an int type with a limit; getMelekData
     * drops the time and takes the type as a long.
     */
    List<MelekData> getMelekDataPage(long deviceId,
                                     long time,
                                     int type,
                                     int limit);

    List<MelekData> getMelekData(long deviceId, long type, int limit);

    /**
     * The records stored for one device under one day (or month, date -1) stamp.
     */
    List<MelekData> queryMelekData(long deviceId, long createTime, int date);

    void insertMelekData(List<MelekData> melekData);

    // The names below are those the view models and services use; each one either has its own
    // statement in SmartHomeDatabaseDao_Impl or is the method above that does the same.

    void saveSmartHomeList(List<SmartHomeInfo> list);

    void saveDevice(Device device);

    /**
     * Unlike deleteDeviceById, this removal takes the org id as well as the device id.
     */
    void deleteDevice(long deviceId, long orgId);

    void deleteLinkage(long linkageId);

    void deleteScenesById(long sceneId);

    void updateScenesIsUse(long sceneId, int isUse);

    List<LinkageInfo> getLinkages(long orgId);

    void deleteLinkages(long orgId);

    void updateHostOnlineState(long orgId, int hostStatus);

    void clearFloors();

    void clearHostBaseData();

    void removeDevices(List<Device> devices);

    void clearSmartHomes();

    void clearHosts(long orgId);

    default void saveUserInfo(UserInfo userInfo) {
        insertUserInfo(userInfo);
    }

    /**
     * Both getDevicesOfOrg and getDevicesByOrgId return exactly what getDevices returns for the
     * same id.
     */
    default List<Device> getDevicesOfOrg(long orgId) {
        return getDevices(orgId);
    }

    default List<Device> getDevicesByOrgId(long orgId) {
        return getDevices(orgId);
    }

    default void saveDevices(List<Device> devices) {
        insertDevices(devices);
    }

    default Device queryDevice(long deviceId) {
        return getDevice(deviceId);
    }

    default void update(Device device) {
        updateDevice(device);
    }

    default void insertLinkages(List<LinkageInfo> list) {
        insertLinkageInfos(list);
    }

    default List<SmartHomeInfo> getSmartHomeList() {
        return getSmartHomeInfos();
    }

    default void saveHostBaseDataList(List<HostDeviceBaseData> baseData) {
        insertHostDeviceBaseData(baseData);
    }

    default void saveProductDevices(List<ProductDev> productDevs) {
        insertProductDevs(productDevs);
    }

    default void clearRegions(long orgId) {
        deleteRegions(orgId);
    }

    default void saveRegions(List<Region> regions) {
        insertRegions(regions);
    }

    default void saveScenes(List<Scenes> scenes) {
        // A null list is dropped without touching the table; an empty list still reaches
        // insertScenes.
        if (scenes != null) {
            insertScenes(scenes);
        }
    }

    /**
     * Messages of one type, newest first, skipping offset rows and reading at most size.
     */
    default List<MessageData> queryMessages(int type, int offset, int size) {
        // Arguments are reordered for getMessageDataPage: queryMessages(2, 20, 10) becomes
        // getMessageDataPage(20, 10, 2), i.e. offset 20, limit 10, type 2.
        return getMessageDataPage(offset, size, type);
    }

    default void updateSmartHome(SmartHomeInfo info) {
        updateSmartHomeInfo(info);
    }

    default void removeOrganization(long orgId) {
        deleteSmartHomeInfo(orgId);
    }

    default LiveData<List<SmartHomeInfo>> getSmartHomesLive() {
        return getSmartHomeInfosLive();
    }

    default LiveData<List<MessageData>> getMessagesLive() {
        return getMessageDataLive();
    }

    default void saveHosts(List<SmartHomeHost> hosts) {
        insertSmartHomeHosts(hosts);
    }

    default void saveMessages(List<MessageData> data) {
        insertMessageData(data);
    }

}
