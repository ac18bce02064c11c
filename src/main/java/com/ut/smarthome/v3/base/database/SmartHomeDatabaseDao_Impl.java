/*
 * Keeps the app's local copy of homes, hosts, floors, regions, devices, scenes, linkage rules,
 * messages, user info, data points and host base data in SQLite through Room. Writes go through
 * helpers built once in the constructor: insertion adapters that issue INSERT OR REPLACE, update
 * and delete adapters matched on key columns, and shared statements for fixed deletes and updates.
 * Each write opens its own transaction on the database passed in, so a batch is stored whole or
 * not at all. Reads either run at once and return a list, one object or null, or return LiveData
 * that reruns its bound query whenever its table changes.
 */
package com.ut.smarthome.v3.base.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.DevicePushMessage;
import com.ut.smarthome.v3.base.model.FeedbackType;
import com.ut.smarthome.v3.base.model.Floor;
import com.ut.smarthome.v3.base.model.HostDeviceBaseData;
import com.ut.smarthome.v3.base.model.LinkageHost;
import com.ut.smarthome.v3.base.model.LinkageInfo;
import com.ut.smarthome.v3.base.model.MelekData;
import com.ut.smarthome.v3.base.model.MessageData;
import com.ut.smarthome.v3.base.model.ProductDev;
import com.ut.smarthome.v3.base.model.Region;
import com.ut.smarthome.v3.base.model.Scenes;
import com.ut.smarthome.v3.base.model.SmartHomeHost;
import com.ut.smarthome.v3.base.model.SmartHomeInfo;
import com.ut.smarthome.v3.base.model.UserInfo;

import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The DAO of AppDataBase over the tables that AppDataBase_Impl creates, in the form the Room 2.2.5
 * compiler gives a DAO: rows are written with INSERT OR REPLACE, updated and deleted by primary key,
 * and every query takes its values as bound parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SmartHomeDatabaseDao_Impl implements SmartHomeDao {
  // The single database that every adapter, shared statement and query in this class runs against.
  // It also supplies the transactions each write opens, the invalidation tracker behind the
  // LiveData queries, and clearAllTables.
  private final RoomDatabase __db;

  // Shared INSERT OR REPLACE for tb_devices. insertDevices uses it for lists and saveDevice for
  // one device, and the same compiled statement is rebound for each row.
  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  // Writes tb_device_push_messages for insertDevicePushMessages. That table is separate from
  // tb_messages, so deleteAllMessages leaves these rows in place.
  private final EntityInsertionAdapter<DevicePushMessage> __insertionAdapterOfDevicePushMessage;

  // Serves both insertFloors and insertFloor. The floor's region list goes into the row as one
  // converted string, not into tb_regions.
  private final EntityInsertionAdapter<Floor> __insertionAdapterOfFloor;

  // Serves insertHostDeviceBaseData. Its query sends an id of 0 to SQLite as NULL; every other
  // adapter here binds its ids exactly as the model holds them.
  private final EntityInsertionAdapter<HostDeviceBaseData> __insertionAdapterOfHostDeviceBaseData;

  // Serves insertLinkageInfos. The rows it writes are read back by getLinkages and
  // getLinkageInfosLive and removed by deleteLinkage or deleteLinkages.
  private final EntityInsertionAdapter<LinkageInfo> __insertionAdapterOfLinkageInfo;

  // Serves insertMelekData. The float dataValue is bound as a double and read back with getFloat
  // by the three tb_melek_data queries.
  private final EntityInsertionAdapter<MelekData> __insertionAdapterOfMelekData;

  // Serves insertMessageData. The rows it writes are read newest first by getMessageDataLive and
  // getMessageDataPage.
  private final EntityInsertionAdapter<MessageData> __insertionAdapterOfMessageData;

  // Serves insertProductDevs, which writes tb_product_devs rows. The productDevList column of
  // tb_devices is filled separately, from the Device object, whenever a device is written.
  private final EntityInsertionAdapter<ProductDev> __insertionAdapterOfProductDev;

  // Serves insertRegions. A stored row can only be replaced when both id and orgId match, the same
  // pair the region update adapter uses to find a row.
  private final EntityInsertionAdapter<Region> __insertionAdapterOfRegion;

  // Serves insertScenes. Each scene's host list goes in as one string made by
  // LinkageHostConverter.
  private final EntityInsertionAdapter<Scenes> __insertionAdapterOfScenes;

  // Serves insertSmartHomeHost for one host and insertSmartHomeHosts for a list, with the same
  // insert-or-replace behaviour in both.
  private final EntityInsertionAdapter<SmartHomeHost> __insertionAdapterOfSmartHomeHost;

  // Serves insertSmartHomeInfo, updateSmartHomeInfos and saveSmartHomeList. All three therefore
  // add homes that are missing and overwrite stored ones in the same way.
  private final EntityInsertionAdapter<SmartHomeInfo> __insertionAdapterOfSmartHomeInfo;

  // Serves insertUserInfo. The reads take one row with LIMIT 1 and no ORDER BY, so if a second
  // user is stored, SQLite decides which one is returned.
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  // Deletes tb_devices rows by deviceId alone, for removeDevices. Every other field of the Device
  // passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<Device> __deletionAdapterOfDevice;

  // Rewrites every column of an existing tb_devices row found by deviceId, for updateDevice and
  // updateDevices. It never inserts a row.
  private final EntityDeletionOrUpdateAdapter<Device> __updateAdapterOfDevice;

  // Rewrites a stored tb_floor row found by floorId, for updateFloor, including the converted
  // region list in that row.
  private final EntityDeletionOrUpdateAdapter<Floor> __updateAdapterOfFloor;

  // Rewrites a tb_regions row found by both id and orgId, for updateRegion. A region therefore
  // cannot be moved to another home through it.
  private final EntityDeletionOrUpdateAdapter<Region> __updateAdapterOfRegion;

  // Rewrites a tb_smart_home_host row found by id, for updateSmartHomeHost and
  // updateSmartHomeHosts.
  private final EntityDeletionOrUpdateAdapter<SmartHomeHost> __updateAdapterOfSmartHomeHost;

  // Rewrites a tb_smart_home_infos row found by orgId, for updateSmartHomeInfo. Unlike
  // updateSmartHomeInfos, which goes through the insertion adapter, it adds nothing when the home
  // is absent.
  private final EntityDeletionOrUpdateAdapter<SmartHomeInfo> __updateAdapterOfSmartHomeInfo;

  // Each SharedSQLiteStatement field holds one fixed SQL string, compiled the first time it is
  // needed. acquire returns the cached statement when no other caller holds it and a newly
  // compiled one otherwise; release hands it back, which each method below does in its finally
  // block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevicesByOrgId;

  // Needs both a home and a device type, so it removes one kind of device from one home. For
  // example, home 9 with type 2 leaves home 9's other types and every other home untouched.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevicesByType;

  // Deletes by deviceId in any home. The statement used by deleteDevice additionally requires the
  // orgId to match.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceById;

  // Finds devices by floor through a subquery on tb_regions, evaluated when it runs. If that
  // floor's regions are deleted first, the subquery is empty and no devices are removed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevicesByFloor;

  // Changes only regionId. The regionName and floorName already stored in the row keep their old
  // values.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceRegion;

  // Changes only the deviceStatus column of one device. The rest of the row, and the JSON product
  // list, stay as they were.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceStatus;

  // Deletes all regions of one home. The next statement, by contrast, deletes by region id across
  // every home.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRegions;

  // Matches on id alone, so a region id stored under two homes is removed from both.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRegion;

  // Runs the same DELETE as the statement used by deleteHomeInfo. Both remove the
  // tb_smart_home_infos row of one orgId and nothing else.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSmartHomeInfo;

  // Removes one host by its id. Devices that carry that host's id or MAC address are not touched.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSmartHomeHost;

  // Empties tb_messages with no filter. tb_device_push_messages is not touched.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  // Removes the user row with the given id. The LIMIT 1 reads then see whichever user row remains,
  // or null if there is none.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserInfo;

  // Removes every floor of one home. Regions and devices that refer to those floors stay in their
  // own tables.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFloorsByOrgId;

  // Removes one floor by floorId in any home. Its embedded region list goes with the row.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFloorById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeInfo;

  // Deletes the scenes of one home. The clear statement after it empties tb_scenes for every home.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScenes;

  private final SharedSQLiteStatement __preparedStmtOfClearScenes;

  // Requires both deviceId and orgId to match, so calling it with the wrong home deletes nothing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

  // Removes one linkage row by linkageId. tb_scenes also has a linkageId column, but that table is
  // not touched here.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLinkage;

  // Matches sceneId, not linkageId or id, which are the other identifiers a Scenes row carries.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScenesById;

  // Flips isUse on the scenes with one sceneId. No other column of those rows changes.
  private final SharedSQLiteStatement __preparedStmtOfUpdateScenesIsUse;

  // Removes every linkage row of one home, the counterpart of the per-row delete above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLinkages;

  // Sets one status on every host of a home at once. None of these statements sets the status of a
  // single host.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHostOnlineState;

  // Empties tb_floor for all homes.
  private final SharedSQLiteStatement __preparedStmtOfClearFloors;

  // Empties tb_host_device_base_data for all hosts.
  private final SharedSQLiteStatement __preparedStmtOfClearHostBaseData;

  // Empties tb_smart_home_infos for all homes, with no orgId filter.
  private final SharedSQLiteStatement __preparedStmtOfClearSmartHomes;

  // Deletes only the hosts of the single orgId bound to it, not the whole table. Hosts of other
  // homes stay.
  private final SharedSQLiteStatement __preparedStmtOfClearHosts;

  // Builds each adapter and shared statement against the given database. No SQL is compiled here:
  // each createQuery runs only when its helper first acquires a statement, so constructing the DAO
  // does no database work.
  public SmartHomeDatabaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Within this adapter, bind index n must match the n-th name in the column list of
    // createQuery, across all 32 names. Reordering one side without the other would put values
    // into the wrong columns, with no error when the types happen to be compatible.
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose deviceId already exists is deleted and written again in
        // full, so every column takes the new object's value. For example, inserting device 7 with
        // isFavorited 0 overwrites a stored 1.
        return "INSERT OR REPLACE INTO `tb_devices` (`deviceId`,`regionId`,`regionName`,`deviceType`,`deviceName`,`deviceCategory`,`deviceStatus`,`isFavorited`,`deviceCategoryName`,`isAuthorized`,`productDevList`,`orgId`,`hostMacAddr`,`deviceMacAddr`,`isSharable`,`isNotificationOn`,`clickCount`,`orgName`,`hostId`,`abnormalInfo`,`isOffline`,`isOnline`,`vendorCode`,`deviceModel`,`deviceSerial`,`extParam`,`lastUpdateTime`,`updateTime`,`createTime`,`isThirdParty`,`floorName`,`pid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // Every placeholder is bound on each call, nulls included. The shared statement is rebound
        // row after row without being cleared, so an index that was left out would keep the
        // previous row's value.
        stmt.bindLong(1, value.getDeviceId());
        stmt.bindLong(2, value.getRegionId());
        if (value.getRegionName() == null) {
          // The null case binds NULL rather than skipping the index, for the reason given above.
          // bindString itself does not accept a null argument.
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegionName());
        }
        // Primitive fields such as deviceType cannot be null, so they go straight to bindLong,
        // with int values widened to long.
        stmt.bindLong(4, value.getDeviceType());
        if (value.getDeviceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceName());
        }
        stmt.bindLong(6, value.getDeviceCategory());
        stmt.bindLong(7, value.getDeviceStatus());
        stmt.bindLong(8, value.getIsFavorited());
        if (value.getDeviceCategoryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceCategoryName());
        }
        stmt.bindLong(10, value.getIsAuthorized());
        final String _tmpProductDevList;
        // The product list is flattened into one text column by ProductDevConverter. This copy
        // lives inside the device row and is independent of the tb_product_devs rows written by
        // insertProductDevs.
        _tmpProductDevList = ProductDevConverter.toJson(value.getProductDevList());
        // A null string from the converter is stored as NULL, whatever list produced it. On the
        // read side fromJson then receives null.
        if (_tmpProductDevList == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpProductDevList);
        }
        stmt.bindLong(12, value.getOrgId());
        if (value.getHostMacAddr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHostMacAddr());
        }
        if (value.getDeviceMacAddr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceMacAddr());
        }
        stmt.bindLong(15, value.getIsSharable());
        stmt.bindLong(16, value.getIsNotificationOn());
        stmt.bindLong(17, value.getClickCount());
        if (value.getOrgName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOrgName());
        }
        stmt.bindLong(19, value.getHostId());
        if (value.getAbnormalInfo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAbnormalInfo());
        }
        final int _tmpIsOffline;
        // isOffline is a boolean on the model and is stored as 1 or 0. The read side turns any
        // non-zero value back into true, so a stored 2 would read as offline too.
        _tmpIsOffline = value.isOffline() ? 1 : 0;
        stmt.bindLong(21, _tmpIsOffline);
        // isOnline, unlike isOffline, is an int on the model and is stored as given. The two
        // columns are written independently of each other.
        stmt.bindLong(22, value.getIsOnline());
        if (value.getVendorCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVendorCode());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDeviceModel());
        }
        if (value.getDeviceSerial() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDeviceSerial());
        }
        if (value.getExtParam() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExtParam());
        }
        // The three time columns are stored as the longs the model holds. This class never sets or
        // compares them, so their unit is whatever the caller used.
        stmt.bindLong(27, value.getLastUpdateTime());
        stmt.bindLong(28, value.getUpdateTime());
        stmt.bindLong(29, value.getCreateTime());
        stmt.bindLong(30, value.getIsThirdParty());
        if (value.getFloorName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFloorName());
        }
        stmt.bindLong(32, value.getPid());
      }
    };
    // Writes tb_device_push_messages rows. Of the seven columns, only message can be null; the
    // rest come from primitive getters.
    this.__insertionAdapterOfDevicePushMessage = new EntityInsertionAdapter<DevicePushMessage>(__db) {
      @Override
      public String createQuery() {
        // REPLACE resolves any uniqueness clash on this table by dropping the stored row. A clash
        // therefore overwrites that row instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `tb_device_push_messages` (`messageId`,`message`,`sendType`,`msgType`,`eventType`,`eventEntityId`,`createTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevicePushMessage value) {
        stmt.bindLong(1, value.getMessageId());
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        stmt.bindLong(3, value.getSendType());
        stmt.bindLong(4, value.getMsgType());
        stmt.bindLong(5, value.getEventType());
        stmt.bindLong(6, value.getEventEntityId());
        stmt.bindLong(7, value.getCreateTime());
      }
    };
    // Writes one tb_floor row per Floor: the id, the name, the region list as one string, the home
    // and a creation time.
    this.__insertionAdapterOfFloor = new EntityInsertionAdapter<Floor>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_floor` (`floorId`,`floorName`,`regions`,`orgId`,`createTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Floor value) {
        // floorId comes first and is the key the floor update adapter matches on. Inserting an
        // existing floorId replaces that floor whole, including its region list.
        stmt.bindLong(1, value.getFloorId());
        if (value.getFloorName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFloorName());
        }
        final String _tmpRegions;
        // The floor's regions are stored as one string made by RegionConverter, a copy held inside
        // the floor row. tb_regions is a different table, and no write in this class updates one
        // from the other.
        _tmpRegions = RegionConverter.toJson(value.getRegions());
        if (_tmpRegions == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpRegions);
        }
        stmt.bindLong(4, value.getOrgId());
        stmt.bindLong(5, value.getCreateTime());
      }
    };
    // Writes tb_host_device_base_data rows for insertHostDeviceBaseData. This is the only adapter
    // whose SQL rewrites a bound value before storing it.
    this.__insertionAdapterOfHostDeviceBaseData = new EntityInsertionAdapter<HostDeviceBaseData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) yields NULL when the bound id is 0 and the id otherwise. An object whose id
        // is still 0 therefore reaches SQLite without an id of its own.
        return "INSERT OR REPLACE INTO `tb_host_device_base_data` (`id`,`hostId`,`varType`,`productDevId`,`loadDevType`,`indexNo`,`macAddr`,`deviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HostDeviceBaseData value) {
        // The raw id is bound here, and the SQL, not Java, turns 0 into NULL. For example, id 0
        // arrives as NULL, while id 15 is sent unchanged.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHostId());
        stmt.bindLong(3, value.getVarType());
        stmt.bindLong(4, value.getProductDevId());
        stmt.bindLong(5, value.getLoadDevType());
        stmt.bindLong(6, value.getIndexNo());
        // macAddr is the only field of this entity that can be null. The other seven are
        // primitives.
        if (value.getMacAddr() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMacAddr());
        }
        stmt.bindLong(8, value.getDeviceId());
      }
    };
    // Writes tb_link_info rows for insertLinkageInfos: 18 columns, four of them nullable strings.
    this.__insertionAdapterOfLinkageInfo = new EntityInsertionAdapter<LinkageInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order here is the bind order below. linkageId at position 1 is also the value
        // deleteLinkage matches, and orgId at position 2 is what getLinkages and deleteLinkages
        // filter on.
        return "INSERT OR REPLACE INTO `tb_link_info` (`linkageId`,`orgId`,`linkageName`,`linkageImageUrl`,`linkageImageTitle`,`linkageType`,`isAuto`,`isUse`,`conditionRelation`,`createTime`,`deviceName`,`deviceType`,`productDevId`,`productDevStatus`,`conditionCmp`,`createDate`,`keyType`,`keyName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkageInfo value) {
        stmt.bindLong(1, value.getLinkageId());
        stmt.bindLong(2, value.getOrgId());
        if (value.getLinkageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLinkageName());
        }
        if (value.getLinkageImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkageImageUrl());
        }
        if (value.getLinkageImageTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLinkageImageTitle());
        }
        // linkageType, isAuto, isUse and conditionRelation are stored as the plain ints the model
        // holds. This class does not map or check their values.
        stmt.bindLong(6, value.getLinkageType());
        stmt.bindLong(7, value.getIsAuto());
        stmt.bindLong(8, value.getIsUse());
        stmt.bindLong(9, value.getConditionRelation());
        stmt.bindLong(10, value.getCreateTime());
        if (value.getDeviceName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceName());
        }
        stmt.bindLong(12, value.getDeviceType());
        stmt.bindLong(13, value.getProductDevId());
        stmt.bindLong(14, value.getProductDevStatus());
        stmt.bindLong(15, value.getConditionCmp());
        // createDate is a second long timestamp, next to createTime at index 10. Both are stored
        // exactly as given.
        stmt.bindLong(16, value.getCreateDate());
        stmt.bindLong(17, value.getKeyType());
        if (value.getKeyName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getKeyName());
        }
      }
    };
    // Writes tb_melek_data rows: six numeric columns, so none of them needs a null check.
    this.__insertionAdapterOfMelekData = new EntityInsertionAdapter<MelekData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_melek_data` (`timePoint`,`dataType`,`dataValue`,`createTime`,`date`,`deviceId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MelekData value) {
        stmt.bindLong(1, value.getTimePoint());
        stmt.bindLong(2, value.getDataType());
        // The value is bound with bindDouble. A float widens to a double exactly, and the readers'
        // getFloat gives the same float back.
        stmt.bindDouble(3, value.getDataValue());
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getDate());
        stmt.bindLong(6, value.getDeviceId());
      }
    };
    // Writes tb_messages rows for insertMessageData. The layout matches tb_device_push_messages
    // plus a trailing isRead column.
    this.__insertionAdapterOfMessageData = new EntityInsertionAdapter<MessageData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_messages` (`messageId`,`message`,`sendType`,`msgType`,`eventType`,`eventEntityId`,`createTime`,`isRead`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageData value) {
        stmt.bindLong(1, value.getMessageId());
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        stmt.bindLong(3, value.getSendType());
        stmt.bindLong(4, value.getMsgType());
        stmt.bindLong(5, value.getEventType());
        stmt.bindLong(6, value.getEventEntityId());
        stmt.bindLong(7, value.getCreateTime());
        // isRead is the eighth column, the one tb_device_push_messages does not have. It is stored
        // as the model's int.
        stmt.bindLong(8, value.getIsRead());
      }
    };
    // Writes tb_product_devs rows. All five fields are primitives, so no binding here can be NULL.
    this.__insertionAdapterOfProductDev = new EntityInsertionAdapter<ProductDev>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_product_devs` (`deviceId`,`productDevId`,`productDevStatus`,`conditionCmp`,`varType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDev value) {
        stmt.bindLong(1, value.getDeviceId());
        stmt.bindLong(2, value.getProductDevId());
        stmt.bindLong(3, value.getProductDevStatus());
        stmt.bindLong(4, value.getConditionCmp());
        stmt.bindLong(5, value.getVarType());
      }
    };
    // Writes tb_regions rows for insertRegions: id, name, count, home, floor id and floor name.
    this.__insertionAdapterOfRegion = new EntityInsertionAdapter<Region>(__db) {
      @Override
      public String createQuery() {
        // Because rows are matched on id together with orgId, the same region id stored under home
        // 9 and home 10 makes two separate rows, and REPLACE only overwrites the one whose pair
        // matches.
        return "INSERT OR REPLACE INTO `tb_regions` (`id`,`regionName`,`count`,`orgId`,`floorId`,`floorName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Region value) {
        stmt.bindLong(1, value.getId());
        if (value.getRegionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionName());
        }
        stmt.bindLong(3, value.getCount());
        stmt.bindLong(4, value.getOrgId());
        stmt.bindLong(5, value.getFloorId());
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
      }
    };
    // Writes tb_scenes rows for insertScenes: 20 columns, including one converted list and one
    // boolean.
    this.__insertionAdapterOfScenes = new EntityInsertionAdapter<Scenes>(__db) {
      @Override
      public String createQuery() {
        // linkageId, sceneId and id are three separate long columns. getScene, deleteScenesById
        // and updateScenesIsUse look rows up by sceneId only.
        return "INSERT OR REPLACE INTO `tb_scenes` (`linkageId`,`sceneId`,`id`,`isUse`,`linkageName`,`linkageType`,`imageUrl`,`linkageImageUrl`,`hostSceneList`,`macAddr`,`repeatMode`,`startTime`,`isAuto`,`isAuthority`,`deviceName`,`isOwner`,`orgId`,`isFavorited`,`createTime`,`homeImageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scenes value) {
        stmt.bindLong(1, value.getLinkageId());
        stmt.bindLong(2, value.getSceneId());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getIsUse());
        if (value.getLinkageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLinkageName());
        }
        stmt.bindLong(6, value.getLinkageType());
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getLinkageImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLinkageImageUrl());
        }
        final String _tmpHostSceneList;
        // The host list becomes one string through LinkageHostConverter, and a null result is
        // stored as NULL. getScenes and the other readers rebuild the list with fromJson.
        _tmpHostSceneList = LinkageHostConverter.toJson(value.getHostSceneList());
        if (_tmpHostSceneList == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpHostSceneList);
        }
        if (value.getMacAddr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMacAddr());
        }
        stmt.bindLong(11, value.getRepeatMode());
        stmt.bindLong(12, value.getStartTime());
        stmt.bindLong(13, value.getIsAuto());
        stmt.bindLong(14, value.getIsAuthority());
        if (value.getDeviceName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeviceName());
        }
        final int _tmpIsOwner;
        // isOwner is a boolean on Scenes and is stored as 1 or 0. The SmartHomeInfo table keeps
        // its own isOwner as a plain int instead.
        _tmpIsOwner = value.isOwner() ? 1 : 0;
        stmt.bindLong(16, _tmpIsOwner);
        stmt.bindLong(17, value.getOrgId());
        stmt.bindLong(18, value.getIsFavorited());
        stmt.bindLong(19, value.getCreateTime());
        if (value.getHomeImageUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHomeImageUrl());
        }
      }
    };
    // Writes tb_smart_home_host rows for insertSmartHomeHost and insertSmartHomeHosts: 12 columns.
    this.__insertionAdapterOfSmartHomeHost = new EntityInsertionAdapter<SmartHomeHost>(__db) {
      @Override
      public String createQuery() {
        // id is the key that the host update adapter and getSmartHomeHost match on. orgId at
        // position 9 is what getSmartHomeHostsLive, getSmartHomeHostsByOrg, clearHosts and
        // updateHostOnlineState filter on.
        return "INSERT OR REPLACE INTO `tb_smart_home_host` (`id`,`bootVersion`,`appVersion`,`hostName`,`hostStatus`,`cipherKey`,`cipherType`,`macAddr`,`orgId`,`ipAddress`,`port`,`count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartHomeHost value) {
        stmt.bindLong(1, value.getId());
        if (value.getBootVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBootVersion());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppVersion());
        }
        if (value.getHostName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHostName());
        }
        // hostStatus is written here whole with the host. updateHostOnlineState can later
        // overwrite it for all hosts of one home at once.
        stmt.bindLong(5, value.getHostStatus());
        if (value.getCipherKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCipherKey());
        }
        stmt.bindLong(7, value.getCipherType());
        // macAddr is the column getSmartHomeHostLive searches on. A host stored with a null MAC
        // can never be found that way.
        if (value.getMacAddr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMacAddr());
        }
        stmt.bindLong(9, value.getOrgId());
        if (value.getIpAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIpAddress());
        }
        stmt.bindLong(11, value.getPort());
        stmt.bindLong(12, value.getCount());
      }
    };
    // Writes tb_smart_home_infos rows for the three methods that share this adapter: 16 columns.
    this.__insertionAdapterOfSmartHomeInfo = new EntityInsertionAdapter<SmartHomeInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_smart_home_infos` (`orgId`,`orgName`,`orgImageUrl`,`orgAddr`,`isOwner`,`regionCount`,`deviceCount`,`hostCount`,`isDefault`,`orgLandmark`,`orgThumbImageUrl`,`createTimeStamp`,`longitude`,`latitude`,`memberCount`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartHomeInfo value) {
        // orgId comes first and is the key the info update adapter and getSmartHomeInfo use.
        // Writing a home with an existing orgId replaces that home's row.
        stmt.bindLong(1, value.getOrgId());
        if (value.getOrgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgName());
        }
        if (value.getOrgImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrgImageUrl());
        }
        if (value.getOrgAddr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrgAddr());
        }
        stmt.bindLong(5, value.getIsOwner());
        stmt.bindLong(6, value.getRegionCount());
        stmt.bindLong(7, value.getDeviceCount());
        stmt.bindLong(8, value.getHostCount());
        stmt.bindLong(9, value.getIsDefault());
        if (value.getOrgLandmark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrgLandmark());
        }
        if (value.getOrgThumbImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrgThumbImageUrl());
        }
        stmt.bindLong(12, value.getCreateTimeStamp());
        // Longitude and latitude are kept as the model's strings. Nothing here parses them or
        // checks their range.
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        stmt.bindLong(15, value.getMemberCount());
        stmt.bindLong(16, value.getCreateTime());
      }
    };
    // Writes tb_user_infos rows for insertUserInfo: 22 columns, most of them nullable strings.
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_user_infos` (`id`,`appId`,`gender`,`mobile`,`mobileBindTime`,`email`,`emailBindTime`,`nickName`,`birthday`,`headImageUrl`,`registerDate`,`status`,`enableWebLogin`,`timeZone`,`extParam`,`isDelete`,`createTime`,`updateTime`,`account`,`countryTelephoneCode`,`country`,`orgId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // id is the value deleteUserInfo matches, so a user inserted with one id must be deleted
        // with that same id.
        stmt.bindLong(1, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        stmt.bindLong(3, value.getGender());
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getMobileBindTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobileBindTime());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getEmailBindTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmailBindTime());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNickName());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthday());
        }
        if (value.getHeadImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeadImageUrl());
        }
        if (value.getRegisterDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegisterDate());
        }
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getEnableWebLogin());
        if (value.getTimeZone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTimeZone());
        }
        if (value.getExtParam() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExtParam());
        }
        stmt.bindLong(16, value.getIsDelete());
        // createTime and updateTime are strings in this table, while the device, floor and message
        // tables store their times as longs.
        if (value.getCreateTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUpdateTime());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAccount());
        }
        if (value.getCountryTelephoneCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCountryTelephoneCode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCountry());
        }
        // orgId is bound last and stored as the model's long. The user reads return it as is.
        stmt.bindLong(22, value.getOrgId());
      }
    };
    // Deletes tb_devices rows by key for removeDevices. Only the deviceId of each Device matters.
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause names only deviceId, so the Device passed in needs nothing else set for
        // its row to be found.
        return "DELETE FROM `tb_devices` WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        // Binding the key is all that handle does for each device. A device that is not stored
        // changes nothing and raises no error.
        stmt.bindLong(1, value.getDeviceId());
      }
    };
    // Updates a stored tb_devices row from a whole Device. 32 SET placeholders are followed by one
    // WHERE placeholder, 33 in all.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint clash stop this statement with an exception instead
        // of replacing rows. The calling method's transaction then ends without being marked
        // successful and is rolled back.
        return "UPDATE OR ABORT `tb_devices` SET `deviceId` = ?,`regionId` = ?,`regionName` = ?,`deviceType` = ?,`deviceName` = ?,`deviceCategory` = ?,`deviceStatus` = ?,`isFavorited` = ?,`deviceCategoryName` = ?,`isAuthorized` = ?,`productDevList` = ?,`orgId` = ?,`hostMacAddr` = ?,`deviceMacAddr` = ?,`isSharable` = ?,`isNotificationOn` = ?,`clickCount` = ?,`orgName` = ?,`hostId` = ?,`abnormalInfo` = ?,`isOffline` = ?,`isOnline` = ?,`vendorCode` = ?,`deviceModel` = ?,`deviceSerial` = ?,`extParam` = ?,`lastUpdateTime` = ?,`updateTime` = ?,`createTime` = ?,`isThirdParty` = ?,`floorName` = ?,`pid` = ? WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        stmt.bindLong(1, value.getDeviceId());
        stmt.bindLong(2, value.getRegionId());
        if (value.getRegionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegionName());
        }
        stmt.bindLong(4, value.getDeviceType());
        if (value.getDeviceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceName());
        }
        stmt.bindLong(6, value.getDeviceCategory());
        stmt.bindLong(7, value.getDeviceStatus());
        stmt.bindLong(8, value.getIsFavorited());
        if (value.getDeviceCategoryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceCategoryName());
        }
        stmt.bindLong(10, value.getIsAuthorized());
        final String _tmpProductDevList;
        _tmpProductDevList = ProductDevConverter.toJson(value.getProductDevList());
        if (_tmpProductDevList == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpProductDevList);
        }
        stmt.bindLong(12, value.getOrgId());
        if (value.getHostMacAddr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHostMacAddr());
        }
        if (value.getDeviceMacAddr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceMacAddr());
        }
        stmt.bindLong(15, value.getIsSharable());
        stmt.bindLong(16, value.getIsNotificationOn());
        stmt.bindLong(17, value.getClickCount());
        if (value.getOrgName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOrgName());
        }
        stmt.bindLong(19, value.getHostId());
        if (value.getAbnormalInfo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAbnormalInfo());
        }
        final int _tmpIsOffline;
        _tmpIsOffline = value.isOffline() ? 1 : 0;
        stmt.bindLong(21, _tmpIsOffline);
        stmt.bindLong(22, value.getIsOnline());
        if (value.getVendorCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVendorCode());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDeviceModel());
        }
        if (value.getDeviceSerial() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDeviceSerial());
        }
        if (value.getExtParam() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExtParam());
        }
        stmt.bindLong(27, value.getLastUpdateTime());
        stmt.bindLong(28, value.getUpdateTime());
        stmt.bindLong(29, value.getCreateTime());
        stmt.bindLong(30, value.getIsThirdParty());
        if (value.getFloorName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFloorName());
        }
        stmt.bindLong(32, value.getPid());
        // Index 33 is the WHERE key and is bound from the same getter as index 1. The row found is
        // the one whose deviceId the object carries, and that key keeps its value.
        stmt.bindLong(33, value.getDeviceId());
      }
    };
    // Updates a stored tb_floor row from a Floor, with five SET values and the floorId again for
    // the WHERE clause.
    this.__updateAdapterOfFloor = new EntityDeletionOrUpdateAdapter<Floor>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_floor` SET `floorId` = ?,`floorName` = ?,`regions` = ?,`orgId` = ?,`createTime` = ? WHERE `floorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Floor value) {
        stmt.bindLong(1, value.getFloorId());
        if (value.getFloorName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFloorName());
        }
        final String _tmpRegions;
        _tmpRegions = RegionConverter.toJson(value.getRegions());
        if (_tmpRegions == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpRegions);
        }
        stmt.bindLong(4, value.getOrgId());
        stmt.bindLong(5, value.getCreateTime());
        // The sixth binding is floorId for the WHERE clause. A floor that is not stored is left
        // absent; this never inserts.
        stmt.bindLong(6, value.getFloorId());
      }
    };
    // Updates a stored region found by id and orgId. The SET clause writes those same two values
    // back.
    this.__updateAdapterOfRegion = new EntityDeletionOrUpdateAdapter<Region>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_regions` SET `id` = ?,`regionName` = ?,`count` = ?,`orgId` = ?,`floorId` = ?,`floorName` = ? WHERE `id` = ? AND `orgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Region value) {
        stmt.bindLong(1, value.getId());
        if (value.getRegionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionName());
        }
        stmt.bindLong(3, value.getCount());
        stmt.bindLong(4, value.getOrgId());
        stmt.bindLong(5, value.getFloorId());
        if (value.getFloorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloorName());
        }
        // Indexes 7 and 8 bind the WHERE pair. For example, with region 4 stored under home 9, an
        // object holding id 4 and orgId 10 looks for 4/10 and updates nothing.
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getOrgId());
      }
    };
    // Updates a stored host from a SmartHomeHost, with 12 SET values and the id for the WHERE
    // clause.
    this.__updateAdapterOfSmartHomeHost = new EntityDeletionOrUpdateAdapter<SmartHomeHost>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_smart_home_host` SET `id` = ?,`bootVersion` = ?,`appVersion` = ?,`hostName` = ?,`hostStatus` = ?,`cipherKey` = ?,`cipherType` = ?,`macAddr` = ?,`orgId` = ?,`ipAddress` = ?,`port` = ?,`count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartHomeHost value) {
        stmt.bindLong(1, value.getId());
        if (value.getBootVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBootVersion());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppVersion());
        }
        if (value.getHostName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHostName());
        }
        stmt.bindLong(5, value.getHostStatus());
        if (value.getCipherKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCipherKey());
        }
        stmt.bindLong(7, value.getCipherType());
        if (value.getMacAddr() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMacAddr());
        }
        stmt.bindLong(9, value.getOrgId());
        if (value.getIpAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIpAddress());
        }
        stmt.bindLong(11, value.getPort());
        stmt.bindLong(12, value.getCount());
        // The thirteenth binding is the host id for the WHERE clause. A host that is not stored
        // stays absent.
        stmt.bindLong(13, value.getId());
      }
    };
    // Updates a stored home from a SmartHomeInfo, with 16 SET values and the orgId for the WHERE
    // clause.
    this.__updateAdapterOfSmartHomeInfo = new EntityDeletionOrUpdateAdapter<SmartHomeInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tb_smart_home_infos` SET `orgId` = ?,`orgName` = ?,`orgImageUrl` = ?,`orgAddr` = ?,`isOwner` = ?,`regionCount` = ?,`deviceCount` = ?,`hostCount` = ?,`isDefault` = ?,`orgLandmark` = ?,`orgThumbImageUrl` = ?,`createTimeStamp` = ?,`longitude` = ?,`latitude` = ?,`memberCount` = ?,`createTime` = ? WHERE `orgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartHomeInfo value) {
        stmt.bindLong(1, value.getOrgId());
        if (value.getOrgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgName());
        }
        if (value.getOrgImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrgImageUrl());
        }
        if (value.getOrgAddr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrgAddr());
        }
        stmt.bindLong(5, value.getIsOwner());
        stmt.bindLong(6, value.getRegionCount());
        stmt.bindLong(7, value.getDeviceCount());
        stmt.bindLong(8, value.getHostCount());
        stmt.bindLong(9, value.getIsDefault());
        if (value.getOrgLandmark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrgLandmark());
        }
        if (value.getOrgThumbImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrgThumbImageUrl());
        }
        stmt.bindLong(12, value.getCreateTimeStamp());
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLatitude());
        }
        stmt.bindLong(15, value.getMemberCount());
        stmt.bindLong(16, value.getCreateTime());
        // The seventeenth binding is orgId for the WHERE clause, so an unknown home changes
        // nothing.
        stmt.bindLong(17, value.getOrgId());
      }
    };
    this.__preparedStmtOfDeleteDevicesByOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_devices WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDevicesByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_devices WHERE orgId = ? AND deviceType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_devices WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDevicesByFloor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery collects the ids of regions on the floor in every home, then deletes
        // devices of the given type whose regionId is among them. For example, floor 3 holding
        // regions 11 and 12 deletes type-matching devices in region 11 or 12.
        final String _query = "DELETE FROM tb_devices WHERE regionId IN (SELECT id FROM tb_regions WHERE floorId = ?) AND deviceType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceRegion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders are filled regionId first and deviceId second, the reverse of the order
        // of updateDeviceRegion's parameters.
        final String _query = "UPDATE tb_devices SET regionId = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tb_devices SET deviceStatus = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRegions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_regions WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRegion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_regions WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSmartHomeInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_smart_home_infos WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSmartHomeHost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_smart_home_host WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_messages";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_user_infos WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFloorsByOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_floor WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFloorById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_floor WHERE floorId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHomeInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // deleteHomeInfo(orgId): its callers drop a home the user left, disbanded or was removed from
        final String _query = "DELETE FROM tb_smart_home_infos WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScenes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_scenes WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearScenes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_scenes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_devices WHERE deviceId = ? AND orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLinkage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_link_info WHERE linkageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScenesById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_scenes WHERE sceneId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScenesIsUse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tb_scenes SET isUse = ? WHERE sceneId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLinkages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_link_info WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHostOnlineState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // hostStatus fills the first placeholder and orgId the second, the reverse of
        // updateHostOnlineState's parameter order.
        final String _query = "UPDATE tb_smart_home_host SET hostStatus = ? WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearFloors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_floor";
        return _query;
      }
    };
    this.__preparedStmtOfClearHostBaseData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_host_device_base_data";
        return _query;
      }
    };
    this.__preparedStmtOfClearSmartHomes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_smart_home_infos";
        return _query;
      }
    };
    this.__preparedStmtOfClearHosts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_smart_home_host WHERE orgId = ?";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction, inserting or replacing each device in list order. If
  // the list holds two entries for deviceId 7, the second is what stays. If any row throws, every
  // row of this call is rolled back.
  @Override
  public void insertDevices(final List<Device> devices) {
    // Fails fast with an exception when called from inside a suspending, coroutine-based Room
    // transaction, where a blocking call like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so the whole list commits at once. If the caller already holds one, this
    // call nests inside it and the outer transaction decides the final commit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(devices);
      // This line is reached only when the insert returned without throwing. Marking success is
      // what lets endTransaction commit instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the insert threw. Once no transaction remains open,
      // Room checks which tables changed and refreshes any LiveData queries that watch them.
      __db.endTransaction();
    }
  }

  // Returns every device row of one home as new Device objects, in whatever order SQLite yields,
  // since the query has no ORDER BY. An unknown home gives an empty list, never null.
  @Override
  public List<Device> getDevices(final long home) {
    final String _sql = "SELECT * FROM tb_devices WHERE orgId = ?";
    // acquire takes a pooled RoomSQLiteQuery sized for one argument. It must be released in the
    // finally block below so it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, home);
    // The same suspending-transaction check as in the writes. This read blocks the calling thread
    // until the cursor is filled.
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the cursor is read directly. The null cancellation signal means this
    // query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * returns whatever columns the table has. Looking each one up by name, once and
      // before the loop, makes the mapping independent of column order, and a missing column
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategory");
      final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
      final int _cursorIndexOfIsFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorited");
      final int _cursorIndexOfDeviceCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategoryName");
      final int _cursorIndexOfIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthorized");
      final int _cursorIndexOfProductDevList = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevList");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfHostMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "hostMacAddr");
      final int _cursorIndexOfDeviceMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMacAddr");
      final int _cursorIndexOfIsSharable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSharable");
      final int _cursorIndexOfIsNotificationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationOn");
      final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
      final int _cursorIndexOfAbnormalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abnormalInfo");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCode");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfExtParam = CursorUtil.getColumnIndexOrThrow(_cursor, "extParam");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfIsThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      // The list is presized to the row count, so an empty result gives an empty list without
      // growing.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // Each row becomes a fresh Device filled through its setters. Nullable text columns come
      // back as null, and numeric columns read through getInt or getLong.
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final long _tmpRegionId;
        _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        _item.setRegionId(_tmpRegionId);
        final String _tmpRegionName;
        _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        _item.setRegionName(_tmpRegionName);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpDeviceCategory;
        _tmpDeviceCategory = _cursor.getInt(_cursorIndexOfDeviceCategory);
        _item.setDeviceCategory(_tmpDeviceCategory);
        final int _tmpDeviceStatus;
        _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
        _item.setDeviceStatus(_tmpDeviceStatus);
        final int _tmpIsFavorited;
        _tmpIsFavorited = _cursor.getInt(_cursorIndexOfIsFavorited);
        _item.setIsFavorited(_tmpIsFavorited);
        final String _tmpDeviceCategoryName;
        _tmpDeviceCategoryName = _cursor.getString(_cursorIndexOfDeviceCategoryName);
        _item.setDeviceCategoryName(_tmpDeviceCategoryName);
        final int _tmpIsAuthorized;
        _tmpIsAuthorized = _cursor.getInt(_cursorIndexOfIsAuthorized);
        _item.setIsAuthorized(_tmpIsAuthorized);
        final List<ProductDev> _tmpProductDevList;
        final String _tmp_ProductDevList;
        _tmp_ProductDevList = _cursor.getString(_cursorIndexOfProductDevList);
        // The raw productDevList string, null when the column is NULL, is handed to
        // ProductDevConverter.fromJson, and whatever it returns is set on the device.
        _tmpProductDevList = ProductDevConverter.fromJson(_tmp_ProductDevList);
        _item.setProductDevList(_tmpProductDevList);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpHostMacAddr;
        _tmpHostMacAddr = _cursor.getString(_cursorIndexOfHostMacAddr);
        _item.setHostMacAddr(_tmpHostMacAddr);
        final String _tmpDeviceMacAddr;
        _tmpDeviceMacAddr = _cursor.getString(_cursorIndexOfDeviceMacAddr);
        _item.setDeviceMacAddr(_tmpDeviceMacAddr);
        final int _tmpIsSharable;
        _tmpIsSharable = _cursor.getInt(_cursorIndexOfIsSharable);
        _item.setIsSharable(_tmpIsSharable);
        final int _tmpIsNotificationOn;
        _tmpIsNotificationOn = _cursor.getInt(_cursorIndexOfIsNotificationOn);
        _item.setIsNotificationOn(_tmpIsNotificationOn);
        final int _tmpClickCount;
        _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
        _item.setClickCount(_tmpClickCount);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        _item.setHostId(_tmpHostId);
        final String _tmpAbnormalInfo;
        _tmpAbnormalInfo = _cursor.getString(_cursorIndexOfAbnormalInfo);
        _item.setAbnormalInfo(_tmpAbnormalInfo);
        final boolean _tmpIsOffline;
        final int _tmp_IsOffline;
        _tmp_IsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
        // Any non-zero stored value reads as true, the inverse of the 1/0 the adapters write.
        _tmpIsOffline = _tmp_IsOffline != 0;
        _item.setOffline(_tmpIsOffline);
        final int _tmpIsOnline;
        _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline);
        _item.setIsOnline(_tmpIsOnline);
        final String _tmpVendorCode;
        _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
        _item.setVendorCode(_tmpVendorCode);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpDeviceSerial;
        _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        _item.setDeviceSerial(_tmpDeviceSerial);
        final String _tmpExtParam;
        _tmpExtParam = _cursor.getString(_cursorIndexOfExtParam);
        _item.setExtParam(_tmpExtParam);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpIsThirdParty;
        _tmpIsThirdParty = _cursor.getInt(_cursorIndexOfIsThirdParty);
        _item.setIsThirdParty(_tmpIsThirdParty);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled statement released second. Both run even when
      // mapping throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query as getDevices, but not now. The returned LiveData runs the Callable on
  // Room's query executor when it becomes active, and again after tb_devices changes if it is
  // observed or becomes observed later.
  @Override
  public LiveData<List<Device>> getDevicesLive(final long home) {
    final String _sql = "SELECT * FROM tb_devices WHERE orgId = ?";
    // The argument is bound once, here, so this LiveData always watches the same home. Watching a
    // different home needs another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, home);
    // The table array names what to watch, so a change to tb_regions or any other table does not
    // rerun this query. false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_devices"}, false, new Callable<List<Device>>() {
      @Override
      public List<Device> call() throws Exception {
        // There is no suspending-transaction check here, because the Callable runs later on Room's
        // executor rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategory");
          final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
          final int _cursorIndexOfIsFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorited");
          final int _cursorIndexOfDeviceCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategoryName");
          final int _cursorIndexOfIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthorized");
          final int _cursorIndexOfProductDevList = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevList");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfHostMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "hostMacAddr");
          final int _cursorIndexOfDeviceMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMacAddr");
          final int _cursorIndexOfIsSharable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSharable");
          final int _cursorIndexOfIsNotificationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationOn");
          final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
          final int _cursorIndexOfAbnormalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abnormalInfo");
          final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCode");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
          final int _cursorIndexOfExtParam = CursorUtil.getColumnIndexOrThrow(_cursor, "extParam");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfIsThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
          final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Device _item;
            _item = new Device();
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final long _tmpRegionId;
            _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
            _item.setRegionId(_tmpRegionId);
            final String _tmpRegionName;
            _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            _item.setRegionName(_tmpRegionName);
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final int _tmpDeviceCategory;
            _tmpDeviceCategory = _cursor.getInt(_cursorIndexOfDeviceCategory);
            _item.setDeviceCategory(_tmpDeviceCategory);
            final int _tmpDeviceStatus;
            _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
            _item.setDeviceStatus(_tmpDeviceStatus);
            final int _tmpIsFavorited;
            _tmpIsFavorited = _cursor.getInt(_cursorIndexOfIsFavorited);
            _item.setIsFavorited(_tmpIsFavorited);
            final String _tmpDeviceCategoryName;
            _tmpDeviceCategoryName = _cursor.getString(_cursorIndexOfDeviceCategoryName);
            _item.setDeviceCategoryName(_tmpDeviceCategoryName);
            final int _tmpIsAuthorized;
            _tmpIsAuthorized = _cursor.getInt(_cursorIndexOfIsAuthorized);
            _item.setIsAuthorized(_tmpIsAuthorized);
            final List<ProductDev> _tmpProductDevList;
            final String _tmp_ProductDevList;
            _tmp_ProductDevList = _cursor.getString(_cursorIndexOfProductDevList);
            _tmpProductDevList = ProductDevConverter.fromJson(_tmp_ProductDevList);
            _item.setProductDevList(_tmpProductDevList);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final String _tmpHostMacAddr;
            _tmpHostMacAddr = _cursor.getString(_cursorIndexOfHostMacAddr);
            _item.setHostMacAddr(_tmpHostMacAddr);
            final String _tmpDeviceMacAddr;
            _tmpDeviceMacAddr = _cursor.getString(_cursorIndexOfDeviceMacAddr);
            _item.setDeviceMacAddr(_tmpDeviceMacAddr);
            final int _tmpIsSharable;
            _tmpIsSharable = _cursor.getInt(_cursorIndexOfIsSharable);
            _item.setIsSharable(_tmpIsSharable);
            final int _tmpIsNotificationOn;
            _tmpIsNotificationOn = _cursor.getInt(_cursorIndexOfIsNotificationOn);
            _item.setIsNotificationOn(_tmpIsNotificationOn);
            final int _tmpClickCount;
            _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
            _item.setClickCount(_tmpClickCount);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _item.setOrgName(_tmpOrgName);
            final long _tmpHostId;
            _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
            _item.setHostId(_tmpHostId);
            final String _tmpAbnormalInfo;
            _tmpAbnormalInfo = _cursor.getString(_cursorIndexOfAbnormalInfo);
            _item.setAbnormalInfo(_tmpAbnormalInfo);
            final boolean _tmpIsOffline;
            final int _tmp_IsOffline;
            _tmp_IsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp_IsOffline != 0;
            _item.setOffline(_tmpIsOffline);
            final int _tmpIsOnline;
            _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline);
            _item.setIsOnline(_tmpIsOnline);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
            _item.setVendorCode(_tmpVendorCode);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            _item.setDeviceModel(_tmpDeviceModel);
            final String _tmpDeviceSerial;
            _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
            _item.setDeviceSerial(_tmpDeviceSerial);
            final String _tmpExtParam;
            _tmpExtParam = _cursor.getString(_cursorIndexOfExtParam);
            _item.setExtParam(_tmpExtParam);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _item.setLastUpdateTime(_tmpLastUpdateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final int _tmpIsThirdParty;
            _tmpIsThirdParty = _cursor.getInt(_cursorIndexOfIsThirdParty);
            _item.setIsThirdParty(_tmpIsThirdParty);
            final String _tmpFloorName;
            _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
            _item.setFloorName(_tmpFloorName);
            final long _tmpPid;
            _tmpPid = _cursor.getLong(_cursorIndexOfPid);
            _item.setPid(_tmpPid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay bound for the next rerun
          // triggered by a tb_devices change.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the Callable itself is garbage collected, that
      // is, once the LiveData and its reruns are no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches one device by deviceId. The LiveData emits null while no such row exists, including
  // right after the device is deleted.
  @Override
  public LiveData<Device> getDeviceLive(final long deviceId) {
    final String _sql = "SELECT * FROM tb_devices WHERE deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_devices"}, false, new Callable<Device>() {
      @Override
      public Device call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategory");
          final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
          final int _cursorIndexOfIsFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorited");
          final int _cursorIndexOfDeviceCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategoryName");
          final int _cursorIndexOfIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthorized");
          final int _cursorIndexOfProductDevList = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevList");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfHostMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "hostMacAddr");
          final int _cursorIndexOfDeviceMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMacAddr");
          final int _cursorIndexOfIsSharable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSharable");
          final int _cursorIndexOfIsNotificationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationOn");
          final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
          final int _cursorIndexOfAbnormalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abnormalInfo");
          final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCode");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
          final int _cursorIndexOfExtParam = CursorUtil.getColumnIndexOrThrow(_cursor, "extParam");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfIsThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
          final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final Device _result;
          // Only the first row is read. deviceId is the key the update and delete adapters use, so
          // at most one row can match.
          if(_cursor.moveToFirst()) {
            _result = new Device();
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            _result.setDeviceId(_tmpDeviceId);
            final long _tmpRegionId;
            _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
            _result.setRegionId(_tmpRegionId);
            final String _tmpRegionName;
            _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            _result.setRegionName(_tmpRegionName);
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            _result.setDeviceType(_tmpDeviceType);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _result.setDeviceName(_tmpDeviceName);
            final int _tmpDeviceCategory;
            _tmpDeviceCategory = _cursor.getInt(_cursorIndexOfDeviceCategory);
            _result.setDeviceCategory(_tmpDeviceCategory);
            final int _tmpDeviceStatus;
            _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
            _result.setDeviceStatus(_tmpDeviceStatus);
            final int _tmpIsFavorited;
            _tmpIsFavorited = _cursor.getInt(_cursorIndexOfIsFavorited);
            _result.setIsFavorited(_tmpIsFavorited);
            final String _tmpDeviceCategoryName;
            _tmpDeviceCategoryName = _cursor.getString(_cursorIndexOfDeviceCategoryName);
            _result.setDeviceCategoryName(_tmpDeviceCategoryName);
            final int _tmpIsAuthorized;
            _tmpIsAuthorized = _cursor.getInt(_cursorIndexOfIsAuthorized);
            _result.setIsAuthorized(_tmpIsAuthorized);
            final List<ProductDev> _tmpProductDevList;
            final String _tmp_ProductDevList;
            _tmp_ProductDevList = _cursor.getString(_cursorIndexOfProductDevList);
            _tmpProductDevList = ProductDevConverter.fromJson(_tmp_ProductDevList);
            _result.setProductDevList(_tmpProductDevList);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _result.setOrgId(_tmpOrgId);
            final String _tmpHostMacAddr;
            _tmpHostMacAddr = _cursor.getString(_cursorIndexOfHostMacAddr);
            _result.setHostMacAddr(_tmpHostMacAddr);
            final String _tmpDeviceMacAddr;
            _tmpDeviceMacAddr = _cursor.getString(_cursorIndexOfDeviceMacAddr);
            _result.setDeviceMacAddr(_tmpDeviceMacAddr);
            final int _tmpIsSharable;
            _tmpIsSharable = _cursor.getInt(_cursorIndexOfIsSharable);
            _result.setIsSharable(_tmpIsSharable);
            final int _tmpIsNotificationOn;
            _tmpIsNotificationOn = _cursor.getInt(_cursorIndexOfIsNotificationOn);
            _result.setIsNotificationOn(_tmpIsNotificationOn);
            final int _tmpClickCount;
            _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
            _result.setClickCount(_tmpClickCount);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _result.setOrgName(_tmpOrgName);
            final long _tmpHostId;
            _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
            _result.setHostId(_tmpHostId);
            final String _tmpAbnormalInfo;
            _tmpAbnormalInfo = _cursor.getString(_cursorIndexOfAbnormalInfo);
            _result.setAbnormalInfo(_tmpAbnormalInfo);
            final boolean _tmpIsOffline;
            final int _tmp_IsOffline;
            _tmp_IsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp_IsOffline != 0;
            _result.setOffline(_tmpIsOffline);
            final int _tmpIsOnline;
            _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline);
            _result.setIsOnline(_tmpIsOnline);
            final String _tmpVendorCode;
            _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
            _result.setVendorCode(_tmpVendorCode);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            _result.setDeviceModel(_tmpDeviceModel);
            final String _tmpDeviceSerial;
            _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
            _result.setDeviceSerial(_tmpDeviceSerial);
            final String _tmpExtParam;
            _tmpExtParam = _cursor.getString(_cursorIndexOfExtParam);
            _result.setExtParam(_tmpExtParam);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            _result.setLastUpdateTime(_tmpLastUpdateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result.setUpdateTime(_tmpUpdateTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final int _tmpIsThirdParty;
            _tmpIsThirdParty = _cursor.getInt(_cursorIndexOfIsThirdParty);
            _result.setIsThirdParty(_tmpIsThirdParty);
            final String _tmpFloorName;
            _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
            _result.setFloorName(_tmpFloorName);
            final long _tmpPid;
            _tmpPid = _cursor.getLong(_cursorIndexOfPid);
            _result.setPid(_tmpPid);
          } else {
            // An empty cursor gives null rather than an empty Device, so observers must check for
            // null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one device by deviceId right now. It returns null if there is no such row, and otherwise
  // a Device built from every column.
  @Override
  public Device getDevice(final long deviceId) {
    final String _sql = "SELECT * FROM tb_devices WHERE deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategory");
      final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
      final int _cursorIndexOfIsFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorited");
      final int _cursorIndexOfDeviceCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategoryName");
      final int _cursorIndexOfIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthorized");
      final int _cursorIndexOfProductDevList = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevList");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfHostMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "hostMacAddr");
      final int _cursorIndexOfDeviceMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMacAddr");
      final int _cursorIndexOfIsSharable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSharable");
      final int _cursorIndexOfIsNotificationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationOn");
      final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
      final int _cursorIndexOfAbnormalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abnormalInfo");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCode");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfExtParam = CursorUtil.getColumnIndexOrThrow(_cursor, "extParam");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfIsThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final Device _result;
      if(_cursor.moveToFirst()) {
        _result = new Device();
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final long _tmpRegionId;
        _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        _result.setRegionId(_tmpRegionId);
        final String _tmpRegionName;
        _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        _result.setRegionName(_tmpRegionName);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final int _tmpDeviceCategory;
        _tmpDeviceCategory = _cursor.getInt(_cursorIndexOfDeviceCategory);
        _result.setDeviceCategory(_tmpDeviceCategory);
        final int _tmpDeviceStatus;
        _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
        _result.setDeviceStatus(_tmpDeviceStatus);
        final int _tmpIsFavorited;
        _tmpIsFavorited = _cursor.getInt(_cursorIndexOfIsFavorited);
        _result.setIsFavorited(_tmpIsFavorited);
        final String _tmpDeviceCategoryName;
        _tmpDeviceCategoryName = _cursor.getString(_cursorIndexOfDeviceCategoryName);
        _result.setDeviceCategoryName(_tmpDeviceCategoryName);
        final int _tmpIsAuthorized;
        _tmpIsAuthorized = _cursor.getInt(_cursorIndexOfIsAuthorized);
        _result.setIsAuthorized(_tmpIsAuthorized);
        final List<ProductDev> _tmpProductDevList;
        final String _tmp_ProductDevList;
        _tmp_ProductDevList = _cursor.getString(_cursorIndexOfProductDevList);
        _tmpProductDevList = ProductDevConverter.fromJson(_tmp_ProductDevList);
        _result.setProductDevList(_tmpProductDevList);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpHostMacAddr;
        _tmpHostMacAddr = _cursor.getString(_cursorIndexOfHostMacAddr);
        _result.setHostMacAddr(_tmpHostMacAddr);
        final String _tmpDeviceMacAddr;
        _tmpDeviceMacAddr = _cursor.getString(_cursorIndexOfDeviceMacAddr);
        _result.setDeviceMacAddr(_tmpDeviceMacAddr);
        final int _tmpIsSharable;
        _tmpIsSharable = _cursor.getInt(_cursorIndexOfIsSharable);
        _result.setIsSharable(_tmpIsSharable);
        final int _tmpIsNotificationOn;
        _tmpIsNotificationOn = _cursor.getInt(_cursorIndexOfIsNotificationOn);
        _result.setIsNotificationOn(_tmpIsNotificationOn);
        final int _tmpClickCount;
        _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
        _result.setClickCount(_tmpClickCount);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _result.setOrgName(_tmpOrgName);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        _result.setHostId(_tmpHostId);
        final String _tmpAbnormalInfo;
        _tmpAbnormalInfo = _cursor.getString(_cursorIndexOfAbnormalInfo);
        _result.setAbnormalInfo(_tmpAbnormalInfo);
        final boolean _tmpIsOffline;
        final int _tmp_IsOffline;
        _tmp_IsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_IsOffline != 0;
        _result.setOffline(_tmpIsOffline);
        final int _tmpIsOnline;
        _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline);
        _result.setIsOnline(_tmpIsOnline);
        final String _tmpVendorCode;
        _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
        _result.setVendorCode(_tmpVendorCode);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        _result.setDeviceModel(_tmpDeviceModel);
        final String _tmpDeviceSerial;
        _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        _result.setDeviceSerial(_tmpDeviceSerial);
        final String _tmpExtParam;
        _tmpExtParam = _cursor.getString(_cursorIndexOfExtParam);
        _result.setExtParam(_tmpExtParam);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _result.setLastUpdateTime(_tmpLastUpdateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpIsThirdParty;
        _tmpIsThirdParty = _cursor.getInt(_cursorIndexOfIsThirdParty);
        _result.setIsThirdParty(_tmpIsThirdParty);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _result.setFloorName(_tmpFloorName);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _result.setPid(_tmpPid);
      } else {
        // Null here means the device is not stored locally, which is different from a stored
        // device whose fields are empty.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns devices of one type whose region lies on the given floor. A device whose regionId
  // matches no tb_regions row is never returned, even if its floorName names the floor.
  @Override
  public List<Device> getDevicesByFloorAndType(final long floor, final int type) {
    // The subquery does not filter by home, so every region with that floorId counts. For example,
    // floor 3 with regions 11 and 12 returns the devices of the given type in region 11 or 12.
    final String _sql = "SELECT * FROM tb_devices WHERE regionId IN (SELECT id FROM tb_regions WHERE floorId = ?) AND deviceType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, floor);
    // The floor id fills placeholder 1 and the type placeholder 2, matching the order in which
    // they appear in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategory");
      final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
      final int _cursorIndexOfIsFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorited");
      final int _cursorIndexOfDeviceCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCategoryName");
      final int _cursorIndexOfIsAuthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthorized");
      final int _cursorIndexOfProductDevList = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevList");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfHostMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "hostMacAddr");
      final int _cursorIndexOfDeviceMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMacAddr");
      final int _cursorIndexOfIsSharable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSharable");
      final int _cursorIndexOfIsNotificationOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationOn");
      final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
      final int _cursorIndexOfAbnormalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abnormalInfo");
      final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfVendorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorCode");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfExtParam = CursorUtil.getColumnIndexOrThrow(_cursor, "extParam");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfIsThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final long _tmpRegionId;
        _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
        _item.setRegionId(_tmpRegionId);
        final String _tmpRegionName;
        _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        _item.setRegionName(_tmpRegionName);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpDeviceCategory;
        _tmpDeviceCategory = _cursor.getInt(_cursorIndexOfDeviceCategory);
        _item.setDeviceCategory(_tmpDeviceCategory);
        final int _tmpDeviceStatus;
        _tmpDeviceStatus = _cursor.getInt(_cursorIndexOfDeviceStatus);
        _item.setDeviceStatus(_tmpDeviceStatus);
        final int _tmpIsFavorited;
        _tmpIsFavorited = _cursor.getInt(_cursorIndexOfIsFavorited);
        _item.setIsFavorited(_tmpIsFavorited);
        final String _tmpDeviceCategoryName;
        _tmpDeviceCategoryName = _cursor.getString(_cursorIndexOfDeviceCategoryName);
        _item.setDeviceCategoryName(_tmpDeviceCategoryName);
        final int _tmpIsAuthorized;
        _tmpIsAuthorized = _cursor.getInt(_cursorIndexOfIsAuthorized);
        _item.setIsAuthorized(_tmpIsAuthorized);
        final List<ProductDev> _tmpProductDevList;
        final String _tmp_ProductDevList;
        _tmp_ProductDevList = _cursor.getString(_cursorIndexOfProductDevList);
        _tmpProductDevList = ProductDevConverter.fromJson(_tmp_ProductDevList);
        _item.setProductDevList(_tmpProductDevList);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpHostMacAddr;
        _tmpHostMacAddr = _cursor.getString(_cursorIndexOfHostMacAddr);
        _item.setHostMacAddr(_tmpHostMacAddr);
        final String _tmpDeviceMacAddr;
        _tmpDeviceMacAddr = _cursor.getString(_cursorIndexOfDeviceMacAddr);
        _item.setDeviceMacAddr(_tmpDeviceMacAddr);
        final int _tmpIsSharable;
        _tmpIsSharable = _cursor.getInt(_cursorIndexOfIsSharable);
        _item.setIsSharable(_tmpIsSharable);
        final int _tmpIsNotificationOn;
        _tmpIsNotificationOn = _cursor.getInt(_cursorIndexOfIsNotificationOn);
        _item.setIsNotificationOn(_tmpIsNotificationOn);
        final int _tmpClickCount;
        _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
        _item.setClickCount(_tmpClickCount);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        _item.setHostId(_tmpHostId);
        final String _tmpAbnormalInfo;
        _tmpAbnormalInfo = _cursor.getString(_cursorIndexOfAbnormalInfo);
        _item.setAbnormalInfo(_tmpAbnormalInfo);
        final boolean _tmpIsOffline;
        final int _tmp_IsOffline;
        _tmp_IsOffline = _cursor.getInt(_cursorIndexOfIsOffline);
        _tmpIsOffline = _tmp_IsOffline != 0;
        _item.setOffline(_tmpIsOffline);
        final int _tmpIsOnline;
        _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline);
        _item.setIsOnline(_tmpIsOnline);
        final String _tmpVendorCode;
        _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
        _item.setVendorCode(_tmpVendorCode);
        final String _tmpDeviceModel;
        _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpDeviceSerial;
        _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        _item.setDeviceSerial(_tmpDeviceSerial);
        final String _tmpExtParam;
        _tmpExtParam = _cursor.getString(_cursorIndexOfExtParam);
        _item.setExtParam(_tmpExtParam);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpIsThirdParty;
        _tmpIsThirdParty = _cursor.getInt(_cursorIndexOfIsThirdParty);
        _item.setIsThirdParty(_tmpIsThirdParty);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final long _tmpPid;
        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes every device of one home. The home's regions, floors, hosts and scenes are left in
  // their own tables.
  @Override
  public void deleteDevicesByOrgId(final long home) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends, so no other caller reuses it while this delete runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevicesByOrgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, home);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, which is discarded. Callers cannot
      // tell zero deletions from many.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction, even when the delete threw, so the cached statement is
      // free for the next caller.
      __preparedStmtOfDeleteDevicesByOrgId.release(_stmt);
    }
  }

  // Deletes one type of device from one home. For example, home 9 with type 2 removes only home
  // 9's type-2 devices.
  @Override
  public void deleteDevicesByType(final long home, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevicesByType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, home);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDevicesByType.release(_stmt);
    }
  }

  // Deletes a device by deviceId in whichever home holds it. Use deleteDevice to require that the
  // orgId matches as well.
  @Override
  public void deleteDeviceById(final long deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, deviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDeviceById.release(_stmt);
    }
  }

  // Deletes the devices of one type in the regions of a floor. The floor's regions must still be
  // in tb_regions when this runs, or nothing is found.
  @Override
  public void deleteDevicesByFloor(final long floorId, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevicesByFloor.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, floorId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDevicesByFloor.release(_stmt);
    }
  }

  // Moves one device to another region by rewriting regionId alone. The device's stored regionName
  // and floorName keep their old values until the whole device is written again.
  @Override
  public void updateDeviceRegion(final long deviceId, final long regionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceRegion.acquire();
    int _argIndex = 1;
    // regionId is bound to placeholder 1 and deviceId to placeholder 2, following the SQL rather
    // than the parameter order. For example, calling (7, 30) runs SET regionId = 30 WHERE deviceId
    // = 7.
    _stmt.bindLong(_argIndex, regionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeviceRegion.release(_stmt);
    }
  }

  // Sets deviceStatus for one device, with status on placeholder 1 and deviceId on placeholder 2.
  // An unknown deviceId changes nothing.
  @Override
  public void updateDeviceStatus(final long deviceId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeviceStatus.release(_stmt);
    }
  }

  // Rewrites a stored device from the object, matched by deviceId. If no row matches, nothing is
  // written and no error is raised, because this method never inserts.
  @Override
  public void updateDevice(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Device and runs the UPDATE, returning a count of changed rows that is
      // discarded here.
      __updateAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every device in the list inside one transaction. Devices that are not stored are
  // skipped silently, and an exception on any row rolls back all of them.
  @Override
  public void updateDevices(final List<Device> device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple rebinds the one shared UPDATE statement for each device in list order.
      __updateAdapterOfDevice.handleMultiple(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every region of one home in unspecified order, as an empty list when there are none.
  @Override
  public List<Region> getRegions(final long home) {
    final String _sql = "SELECT * FROM tb_regions WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, home);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final List<Region> _result = new ArrayList<Region>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Region _item;
        _item = new Region();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRegionName;
        _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        _item.setRegionName(_tmpRegionName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final long _tmpFloorId;
        _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of getRegions. It reruns after any change to tb_regions, and stays bound to
  // the home given here.
  @Override
  public LiveData<List<Region>> getRegionsLive(final long home) {
    final String _sql = "SELECT * FROM tb_regions WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, home);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_regions"}, false, new Callable<List<Region>>() {
      @Override
      public List<Region> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
          final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
          final List<Region> _result = new ArrayList<Region>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Region _item;
            _item = new Region();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpRegionName;
            _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            _item.setRegionName(_tmpRegionName);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final long _tmpFloorId;
            _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
            _item.setFloorId(_tmpFloorId);
            final String _tmpFloorName;
            _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
            _item.setFloorName(_tmpFloorName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces the listed regions in one transaction. Because rows are matched on the id
  // and orgId pair, region 4 of home 9 and region 4 of home 10 are stored as two separate rows.
  @Override
  public void insertRegions(final List<Region> regions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRegion.insert(regions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one region by id, or null. The query does not filter by home, so when the same id is
  // stored under several homes the row returned is the first SQLite yields.
  @Override
  public Region getRegion(final long regionId) {
    final String _sql = "SELECT * FROM tb_regions WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, regionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final Region _result;
      // moveToFirst takes only the first matching row. Other rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Region();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpRegionName;
        _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        _result.setRegionName(_tmpRegionName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final long _tmpFloorId;
        _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
        _result.setFloorId(_tmpFloorId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _result.setFloorName(_tmpFloorName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every region of one home. Devices whose regionId pointed at them are not touched.
  @Override
  public void deleteRegions(final long home) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRegions.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, home);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRegions.release(_stmt);
    }
  }

  // Deletes by region id across all homes. A region id shared by two homes disappears from both.
  @Override
  public void deleteRegion(final long regionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRegion.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, regionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRegion.release(_stmt);
    }
  }

  // Rewrites the region matched on both id and orgId. If the object's orgId differs from the
  // stored one, no row matches and nothing changes.
  @Override
  public void updateRegion(final Region region) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRegion.handle(region);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces push messages in one transaction, into tb_device_push_messages rather than
  // tb_messages.
  @Override
  public void insertDevicePushMessages(final List<DevicePushMessage> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevicePushMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Watches the whole home list, with no filter. Any write to tb_smart_home_infos, including one
  // through insertSmartHomeInfo, saveSmartHomeList or clearSmartHomes, triggers a rerun.
  @Override
  public LiveData<List<SmartHomeInfo>> getSmartHomeInfosLive() {
    final String _sql = "SELECT * FROM tb_smart_home_infos";
    // The query is acquired with zero arguments, since the SQL has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_smart_home_infos"}, false, new Callable<List<SmartHomeInfo>>() {
      @Override
      public List<SmartHomeInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfOrgImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgImageUrl");
          final int _cursorIndexOfOrgAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "orgAddr");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfRegionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCount");
          final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCount");
          final int _cursorIndexOfHostCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hostCount");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfOrgLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "orgLandmark");
          final int _cursorIndexOfOrgThumbImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgThumbImageUrl");
          final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<SmartHomeInfo> _result = new ArrayList<SmartHomeInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SmartHomeInfo _item;
            _item = new SmartHomeInfo();
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _item.setOrgName(_tmpOrgName);
            final String _tmpOrgImageUrl;
            _tmpOrgImageUrl = _cursor.getString(_cursorIndexOfOrgImageUrl);
            _item.setOrgImageUrl(_tmpOrgImageUrl);
            final String _tmpOrgAddr;
            _tmpOrgAddr = _cursor.getString(_cursorIndexOfOrgAddr);
            _item.setOrgAddr(_tmpOrgAddr);
            final int _tmpIsOwner;
            _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            _item.setIsOwner(_tmpIsOwner);
            final int _tmpRegionCount;
            _tmpRegionCount = _cursor.getInt(_cursorIndexOfRegionCount);
            _item.setRegionCount(_tmpRegionCount);
            final int _tmpDeviceCount;
            _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
            _item.setDeviceCount(_tmpDeviceCount);
            final long _tmpHostCount;
            // hostCount is read with getLong, while the other counts use getInt, so it keeps its
            // full long range on the way back.
            _tmpHostCount = _cursor.getLong(_cursorIndexOfHostCount);
            _item.setHostCount(_tmpHostCount);
            final int _tmpIsDefault;
            _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
            _item.setIsDefault(_tmpIsDefault);
            final String _tmpOrgLandmark;
            _tmpOrgLandmark = _cursor.getString(_cursorIndexOfOrgLandmark);
            _item.setOrgLandmark(_tmpOrgLandmark);
            final String _tmpOrgThumbImageUrl;
            _tmpOrgThumbImageUrl = _cursor.getString(_cursorIndexOfOrgThumbImageUrl);
            _item.setOrgThumbImageUrl(_tmpOrgThumbImageUrl);
            final long _tmpCreateTimeStamp;
            _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
            _item.setCreateTimeStamp(_tmpCreateTimeStamp);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final int _tmpMemberCount;
            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            _item.setMemberCount(_tmpMemberCount);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns all stored homes right now, in unspecified order, as an empty list when none are
  // stored.
  @Override
  public List<SmartHomeInfo> getSmartHomeInfos() {
    final String _sql = "SELECT * FROM tb_smart_home_infos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfOrgImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgImageUrl");
      final int _cursorIndexOfOrgAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "orgAddr");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfRegionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCount");
      final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCount");
      final int _cursorIndexOfHostCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hostCount");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfOrgLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "orgLandmark");
      final int _cursorIndexOfOrgThumbImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgThumbImageUrl");
      final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<SmartHomeInfo> _result = new ArrayList<SmartHomeInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SmartHomeInfo _item;
        _item = new SmartHomeInfo();
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final String _tmpOrgImageUrl;
        _tmpOrgImageUrl = _cursor.getString(_cursorIndexOfOrgImageUrl);
        _item.setOrgImageUrl(_tmpOrgImageUrl);
        final String _tmpOrgAddr;
        _tmpOrgAddr = _cursor.getString(_cursorIndexOfOrgAddr);
        _item.setOrgAddr(_tmpOrgAddr);
        final int _tmpIsOwner;
        _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner);
        _item.setIsOwner(_tmpIsOwner);
        final int _tmpRegionCount;
        _tmpRegionCount = _cursor.getInt(_cursorIndexOfRegionCount);
        _item.setRegionCount(_tmpRegionCount);
        final int _tmpDeviceCount;
        _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
        _item.setDeviceCount(_tmpDeviceCount);
        final long _tmpHostCount;
        _tmpHostCount = _cursor.getLong(_cursorIndexOfHostCount);
        _item.setHostCount(_tmpHostCount);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _item.setIsDefault(_tmpIsDefault);
        final String _tmpOrgLandmark;
        _tmpOrgLandmark = _cursor.getString(_cursorIndexOfOrgLandmark);
        _item.setOrgLandmark(_tmpOrgLandmark);
        final String _tmpOrgThumbImageUrl;
        _tmpOrgThumbImageUrl = _cursor.getString(_cursorIndexOfOrgThumbImageUrl);
        _item.setOrgThumbImageUrl(_tmpOrgThumbImageUrl);
        final long _tmpCreateTimeStamp;
        _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
        _item.setCreateTimeStamp(_tmpCreateTimeStamp);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final int _tmpMemberCount;
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
        _item.setMemberCount(_tmpMemberCount);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the home with the given orgId, or null when it is not stored. orgId is the table's
  // key, so at most one row matches.
  @Override
  public SmartHomeInfo getSmartHomeInfo(final long id) {
    final String _sql = "SELECT * FROM tb_smart_home_infos WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfOrgImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgImageUrl");
      final int _cursorIndexOfOrgAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "orgAddr");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfRegionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCount");
      final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCount");
      final int _cursorIndexOfHostCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hostCount");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfOrgLandmark = CursorUtil.getColumnIndexOrThrow(_cursor, "orgLandmark");
      final int _cursorIndexOfOrgThumbImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgThumbImageUrl");
      final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final SmartHomeInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new SmartHomeInfo();
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _result.setOrgName(_tmpOrgName);
        final String _tmpOrgImageUrl;
        _tmpOrgImageUrl = _cursor.getString(_cursorIndexOfOrgImageUrl);
        _result.setOrgImageUrl(_tmpOrgImageUrl);
        final String _tmpOrgAddr;
        _tmpOrgAddr = _cursor.getString(_cursorIndexOfOrgAddr);
        _result.setOrgAddr(_tmpOrgAddr);
        final int _tmpIsOwner;
        _tmpIsOwner = _cursor.getInt(_cursorIndexOfIsOwner);
        _result.setIsOwner(_tmpIsOwner);
        final int _tmpRegionCount;
        _tmpRegionCount = _cursor.getInt(_cursorIndexOfRegionCount);
        _result.setRegionCount(_tmpRegionCount);
        final int _tmpDeviceCount;
        _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
        _result.setDeviceCount(_tmpDeviceCount);
        final long _tmpHostCount;
        _tmpHostCount = _cursor.getLong(_cursorIndexOfHostCount);
        _result.setHostCount(_tmpHostCount);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        _result.setIsDefault(_tmpIsDefault);
        final String _tmpOrgLandmark;
        _tmpOrgLandmark = _cursor.getString(_cursorIndexOfOrgLandmark);
        _result.setOrgLandmark(_tmpOrgLandmark);
        final String _tmpOrgThumbImageUrl;
        _tmpOrgThumbImageUrl = _cursor.getString(_cursorIndexOfOrgThumbImageUrl);
        _result.setOrgThumbImageUrl(_tmpOrgThumbImageUrl);
        final long _tmpCreateTimeStamp;
        _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
        _result.setCreateTimeStamp(_tmpCreateTimeStamp);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final int _tmpMemberCount;
        _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
        _result.setMemberCount(_tmpMemberCount);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts one home, or replaces the stored home with the same orgId, inside its own transaction.
  @Override
  public void insertSmartHomeInfo(final SmartHomeInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSmartHomeInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites a stored home by orgId and never adds one. Writing a home that may be new needs
  // insertSmartHomeInfo or updateSmartHomeInfos instead.
  @Override
  public void updateSmartHomeInfo(final SmartHomeInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSmartHomeInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Goes through the insertion adapter, not the update adapter, so every home in the list is added
  // or replaced. This makes its effect identical to saveSmartHomeList.
  @Override
  public void updateSmartHomeInfos(final List<SmartHomeInfo> info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // stores the list its callers hand over (the cloud's homes, one appended new home)
      __insertionAdapterOfSmartHomeInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the home with the given orgId. Its hosts, devices, floors, regions and scenes stay in
  // their own tables.
  @Override
  public void deleteSmartHomeInfo(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSmartHomeInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSmartHomeInfo.release(_stmt);
    }
  }

  // Watches the hosts of one home, rerunning after any change to tb_smart_home_host.
  @Override
  public LiveData<List<SmartHomeHost>> getSmartHomeHostsLive(final long org_id) {
    final String _sql = "SELECT * FROM tb_smart_home_host WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, org_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_smart_home_host"}, false, new Callable<List<SmartHomeHost>>() {
      @Override
      public List<SmartHomeHost> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBootVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bootVersion");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfHostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hostStatus");
          final int _cursorIndexOfCipherKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherKey");
          final int _cursorIndexOfCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherType");
          final int _cursorIndexOfMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddr");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<SmartHomeHost> _result = new ArrayList<SmartHomeHost>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SmartHomeHost _item;
            _item = new SmartHomeHost();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpBootVersion;
            _tmpBootVersion = _cursor.getString(_cursorIndexOfBootVersion);
            _item.setBootVersion(_tmpBootVersion);
            final String _tmpAppVersion;
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            _item.setAppVersion(_tmpAppVersion);
            final String _tmpHostName;
            _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            _item.setHostName(_tmpHostName);
            final int _tmpHostStatus;
            _tmpHostStatus = _cursor.getInt(_cursorIndexOfHostStatus);
            _item.setHostStatus(_tmpHostStatus);
            final String _tmpCipherKey;
            _tmpCipherKey = _cursor.getString(_cursorIndexOfCipherKey);
            _item.setCipherKey(_tmpCipherKey);
            final int _tmpCipherType;
            _tmpCipherType = _cursor.getInt(_cursorIndexOfCipherType);
            _item.setCipherType(_tmpCipherType);
            final String _tmpMacAddr;
            _tmpMacAddr = _cursor.getString(_cursorIndexOfMacAddr);
            _item.setMacAddr(_tmpMacAddr);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final String _tmpIpAddress;
            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
            _item.setIpAddress(_tmpIpAddress);
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            _item.setPort(_tmpPort);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the hosts of every home. Use getSmartHomeHostsByOrg to get only one home's hosts.
  @Override
  public List<SmartHomeHost> getSmartHomeHosts() {
    final String _sql = "SELECT * FROM tb_smart_home_host";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBootVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bootVersion");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfHostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hostStatus");
      final int _cursorIndexOfCipherKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherKey");
      final int _cursorIndexOfCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherType");
      final int _cursorIndexOfMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddr");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<SmartHomeHost> _result = new ArrayList<SmartHomeHost>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SmartHomeHost _item;
        _item = new SmartHomeHost();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBootVersion;
        _tmpBootVersion = _cursor.getString(_cursorIndexOfBootVersion);
        _item.setBootVersion(_tmpBootVersion);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        _item.setHostName(_tmpHostName);
        final int _tmpHostStatus;
        _tmpHostStatus = _cursor.getInt(_cursorIndexOfHostStatus);
        _item.setHostStatus(_tmpHostStatus);
        final String _tmpCipherKey;
        _tmpCipherKey = _cursor.getString(_cursorIndexOfCipherKey);
        _item.setCipherKey(_tmpCipherKey);
        final int _tmpCipherType;
        _tmpCipherType = _cursor.getInt(_cursorIndexOfCipherType);
        _item.setCipherType(_tmpCipherType);
        final String _tmpMacAddr;
        _tmpMacAddr = _cursor.getString(_cursorIndexOfMacAddr);
        _item.setMacAddr(_tmpMacAddr);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpIpAddress;
        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        _item.setIpAddress(_tmpIpAddress);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _item.setPort(_tmpPort);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query as getSmartHomeHostsLive, but once and right now, returning a plain list
  // that is empty when the home has no hosts.
  @Override
  public List<SmartHomeHost> getSmartHomeHostsByOrg(final long org_id) {
    final String _sql = "SELECT * FROM tb_smart_home_host WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, org_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBootVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bootVersion");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfHostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hostStatus");
      final int _cursorIndexOfCipherKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherKey");
      final int _cursorIndexOfCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherType");
      final int _cursorIndexOfMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddr");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<SmartHomeHost> _result = new ArrayList<SmartHomeHost>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SmartHomeHost _item;
        _item = new SmartHomeHost();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBootVersion;
        _tmpBootVersion = _cursor.getString(_cursorIndexOfBootVersion);
        _item.setBootVersion(_tmpBootVersion);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        _item.setHostName(_tmpHostName);
        final int _tmpHostStatus;
        _tmpHostStatus = _cursor.getInt(_cursorIndexOfHostStatus);
        _item.setHostStatus(_tmpHostStatus);
        final String _tmpCipherKey;
        _tmpCipherKey = _cursor.getString(_cursorIndexOfCipherKey);
        _item.setCipherKey(_tmpCipherKey);
        final int _tmpCipherType;
        _tmpCipherType = _cursor.getInt(_cursorIndexOfCipherType);
        _item.setCipherType(_tmpCipherType);
        final String _tmpMacAddr;
        _tmpMacAddr = _cursor.getString(_cursorIndexOfMacAddr);
        _item.setMacAddr(_tmpMacAddr);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpIpAddress;
        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        _item.setIpAddress(_tmpIpAddress);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _item.setPort(_tmpPort);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one host by its id, or null when it is not stored.
  @Override
  public SmartHomeHost getSmartHomeHost(final long id) {
    final String _sql = "SELECT * FROM tb_smart_home_host WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBootVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bootVersion");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfHostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hostStatus");
      final int _cursorIndexOfCipherKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherKey");
      final int _cursorIndexOfCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherType");
      final int _cursorIndexOfMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddr");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final SmartHomeHost _result;
      if(_cursor.moveToFirst()) {
        _result = new SmartHomeHost();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpBootVersion;
        _tmpBootVersion = _cursor.getString(_cursorIndexOfBootVersion);
        _result.setBootVersion(_tmpBootVersion);
        final String _tmpAppVersion;
        _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        _result.setAppVersion(_tmpAppVersion);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        _result.setHostName(_tmpHostName);
        final int _tmpHostStatus;
        _tmpHostStatus = _cursor.getInt(_cursorIndexOfHostStatus);
        _result.setHostStatus(_tmpHostStatus);
        final String _tmpCipherKey;
        _tmpCipherKey = _cursor.getString(_cursorIndexOfCipherKey);
        _result.setCipherKey(_tmpCipherKey);
        final int _tmpCipherType;
        _tmpCipherType = _cursor.getInt(_cursorIndexOfCipherType);
        _result.setCipherType(_tmpCipherType);
        final String _tmpMacAddr;
        _tmpMacAddr = _cursor.getString(_cursorIndexOfMacAddr);
        _result.setMacAddr(_tmpMacAddr);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpIpAddress;
        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        _result.setIpAddress(_tmpIpAddress);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _result.setPort(_tmpPort);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Watches the host with a given MAC address and emits null when none matches. When several rows
  // share the address, the first one SQLite yields is used.
  @Override
  public LiveData<SmartHomeHost> getSmartHomeHostLive(final String hostMac) {
    final String _sql = "SELECT * FROM tb_smart_home_host WHERE macAddr = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null MAC binds SQL NULL. Because "macAddr = NULL" is never true in SQL, this LiveData then
    // always emits null.
    if (hostMac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hostMac);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_smart_home_host"}, false, new Callable<SmartHomeHost>() {
      @Override
      public SmartHomeHost call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBootVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "bootVersion");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
          final int _cursorIndexOfHostStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hostStatus");
          final int _cursorIndexOfCipherKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherKey");
          final int _cursorIndexOfCipherType = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherType");
          final int _cursorIndexOfMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddr");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final SmartHomeHost _result;
          // Only the first matching row is mapped. Duplicates of the same MAC are ignored.
          if(_cursor.moveToFirst()) {
            _result = new SmartHomeHost();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpBootVersion;
            _tmpBootVersion = _cursor.getString(_cursorIndexOfBootVersion);
            _result.setBootVersion(_tmpBootVersion);
            final String _tmpAppVersion;
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            _result.setAppVersion(_tmpAppVersion);
            final String _tmpHostName;
            _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
            _result.setHostName(_tmpHostName);
            final int _tmpHostStatus;
            _tmpHostStatus = _cursor.getInt(_cursorIndexOfHostStatus);
            _result.setHostStatus(_tmpHostStatus);
            final String _tmpCipherKey;
            _tmpCipherKey = _cursor.getString(_cursorIndexOfCipherKey);
            _result.setCipherKey(_tmpCipherKey);
            final int _tmpCipherType;
            _tmpCipherType = _cursor.getInt(_cursorIndexOfCipherType);
            _result.setCipherType(_tmpCipherType);
            final String _tmpMacAddr;
            _tmpMacAddr = _cursor.getString(_cursorIndexOfMacAddr);
            _result.setMacAddr(_tmpMacAddr);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _result.setOrgId(_tmpOrgId);
            final String _tmpIpAddress;
            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
            _result.setIpAddress(_tmpIpAddress);
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            _result.setPort(_tmpPort);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _result.setCount(_tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts one host, or replaces the stored host with the same id, inside its own transaction.
  @Override
  public void insertSmartHomeHost(final SmartHomeHost host) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSmartHomeHost.insert(host);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces each host in list order within one transaction. A later entry with the
  // same id wins.
  @Override
  public void insertSmartHomeHosts(final List<SmartHomeHost> hosts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSmartHomeHost.insert(hosts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites a stored host by id. A host that is not stored is skipped and nothing is inserted.
  @Override
  public void updateSmartHomeHost(final SmartHomeHost host) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSmartHomeHost.handle(host);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each listed host by id within one transaction. Hosts that are not stored are skipped,
  // and an exception on any host rolls back the whole list.
  @Override
  public void updateSmartHomeHosts(final List<SmartHomeHost> host) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSmartHomeHost.handleMultiple(host);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one host by id. Other hosts of the same home remain.
  @Override
  public void deleteSmartHomeHost(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSmartHomeHost.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSmartHomeHost.release(_stmt);
    }
  }

  // Inserts or replaces messages in one transaction. getMessageDataLive observers see the new rows
  // once it commits.
  @Override
  public void insertMessageData(final List<MessageData> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties tb_messages entirely, across all message types. tb_device_push_messages is not
  // touched.
  @Override
  public void deleteAllMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessages.release(_stmt);
    }
  }

  // Watches every message, newest createTime first, with no type filter and no limit.
  @Override
  public LiveData<List<MessageData>> getMessageDataLive() {
    final String _sql = "SELECT * FROM tb_messages ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_messages"}, false, new Callable<List<MessageData>>() {
      @Override
      public List<MessageData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSendType = CursorUtil.getColumnIndexOrThrow(_cursor, "sendType");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfEventEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEntityId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final List<MessageData> _result = new ArrayList<MessageData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageData _item;
            _item = new MessageData();
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final int _tmpSendType;
            _tmpSendType = _cursor.getInt(_cursorIndexOfSendType);
            _item.setSendType(_tmpSendType);
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item.setMsgType(_tmpMsgType);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            _item.setEventType(_tmpEventType);
            final long _tmpEventEntityId;
            _tmpEventEntityId = _cursor.getLong(_cursorIndexOfEventEntityId);
            _item.setEventEntityId(_tmpEventEntityId);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final int _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            _item.setIsRead(_tmpIsRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one page of messages of a single type, newest first. For example, offset 20 with limit
  // 10 skips the 20 newest messages of that type and returns the next 10. In SQLite, a negative
  // limit means no limit and a negative offset acts as 0.
  @Override
  public List<MessageData> getMessageDataPage(final int offset, final int limit, final int msgType) {
    final String _sql = "SELECT * FROM tb_messages WHERE msgType = ? ORDER BY createTime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The bind order follows the SQL, msgType then LIMIT then OFFSET, which is the reverse of the
    // method's parameter order.
    _statement.bindLong(_argIndex, msgType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSendType = CursorUtil.getColumnIndexOrThrow(_cursor, "sendType");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventEntityId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final List<MessageData> _result = new ArrayList<MessageData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageData _item;
        _item = new MessageData();
        final long _tmpMessageId;
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final int _tmpSendType;
        _tmpSendType = _cursor.getInt(_cursorIndexOfSendType);
        _item.setSendType(_tmpSendType);
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item.setMsgType(_tmpMsgType);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final long _tmpEventEntityId;
        _tmpEventEntityId = _cursor.getLong(_cursorIndexOfEventEntityId);
        _item.setEventEntityId(_tmpEventEntityId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _item.setIsRead(_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Watches the floors of one home, rerunning after any change to tb_floor. Changes to tb_regions
  // do not trigger it, even though each floor carries a region list.
  @Override
  public LiveData<List<Floor>> getFloorsLive(final long orgId) {
    final String _sql = "SELECT * FROM tb_floor WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_floor"}, false, new Callable<List<Floor>>() {
      @Override
      public List<Floor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
          final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
          final int _cursorIndexOfRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "regions");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<Floor> _result = new ArrayList<Floor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Floor _item;
            _item = new Floor();
            final long _tmpFloorId;
            _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
            _item.setFloorId(_tmpFloorId);
            final String _tmpFloorName;
            _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
            _item.setFloorName(_tmpFloorName);
            final List<Region> _tmpRegions;
            final String _tmp_Regions;
            _tmp_Regions = _cursor.getString(_cursorIndexOfRegions);
            // The region list comes from the floor row's own string through
            // RegionConverter.fromJson, not from tb_regions.
            _tmpRegions = RegionConverter.fromJson(_tmp_Regions);
            _item.setRegions(_tmpRegions);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the floors of one home right now, each with the region list stored inside its row.
  @Override
  public List<Floor> getFloors(final long orgId) {
    final String _sql = "SELECT * FROM tb_floor WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "regions");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<Floor> _result = new ArrayList<Floor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Floor _item;
        _item = new Floor();
        final long _tmpFloorId;
        _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final List<Region> _tmpRegions;
        final String _tmp_Regions;
        _tmp_Regions = _cursor.getString(_cursorIndexOfRegions);
        _tmpRegions = RegionConverter.fromJson(_tmp_Regions);
        _item.setRegions(_tmpRegions);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one floor by floorId, or null. floorId is the key the floor update adapter matches, so
  // at most one row is found.
  @Override
  public Floor getFloor(final long floorId) {
    final String _sql = "SELECT * FROM tb_floor WHERE floorId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, floorId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFloorId = CursorUtil.getColumnIndexOrThrow(_cursor, "floorId");
      final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "floorName");
      final int _cursorIndexOfRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "regions");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final Floor _result;
      if(_cursor.moveToFirst()) {
        _result = new Floor();
        final long _tmpFloorId;
        _tmpFloorId = _cursor.getLong(_cursorIndexOfFloorId);
        _result.setFloorId(_tmpFloorId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _result.setFloorName(_tmpFloorName);
        final List<Region> _tmpRegions;
        final String _tmp_Regions;
        _tmp_Regions = _cursor.getString(_cursorIndexOfRegions);
        _tmpRegions = RegionConverter.fromJson(_tmp_Regions);
        _result.setRegions(_tmpRegions);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Watches the scenes of one home, rerunning after any change to tb_scenes.
  @Override
  public LiveData<List<Scenes>> getScenesLive(final long orgId) {
    final String _sql = "SELECT * FROM tb_scenes WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_scenes"}, false, new Callable<List<Scenes>>() {
      @Override
      public List<Scenes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLinkageId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageId");
          final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsUse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUse");
          final int _cursorIndexOfLinkageName = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageName");
          final int _cursorIndexOfLinkageType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageType");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfLinkageImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageImageUrl");
          final int _cursorIndexOfHostSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "hostSceneList");
          final int _cursorIndexOfMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddr");
          final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuto");
          final int _cursorIndexOfIsAuthority = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthority");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfIsFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorited");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfHomeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageUrl");
          final List<Scenes> _result = new ArrayList<Scenes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Scenes _item;
            _item = new Scenes();
            final long _tmpLinkageId;
            _tmpLinkageId = _cursor.getLong(_cursorIndexOfLinkageId);
            _item.setLinkageId(_tmpLinkageId);
            final long _tmpSceneId;
            _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
            _item.setSceneId(_tmpSceneId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpIsUse;
            _tmpIsUse = _cursor.getInt(_cursorIndexOfIsUse);
            _item.setIsUse(_tmpIsUse);
            final String _tmpLinkageName;
            _tmpLinkageName = _cursor.getString(_cursorIndexOfLinkageName);
            _item.setLinkageName(_tmpLinkageName);
            final int _tmpLinkageType;
            _tmpLinkageType = _cursor.getInt(_cursorIndexOfLinkageType);
            _item.setLinkageType(_tmpLinkageType);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpLinkageImageUrl;
            _tmpLinkageImageUrl = _cursor.getString(_cursorIndexOfLinkageImageUrl);
            _item.setLinkageImageUrl(_tmpLinkageImageUrl);
            final List<LinkageHost> _tmpHostSceneList;
            final String _tmp_HostSceneList;
            _tmp_HostSceneList = _cursor.getString(_cursorIndexOfHostSceneList);
            // The stored host list string, which may be null, is turned back into a list by
            // LinkageHostConverter.fromJson.
            _tmpHostSceneList = LinkageHostConverter.fromJson(_tmp_HostSceneList);
            _item.setHostSceneList(_tmpHostSceneList);
            final String _tmpMacAddr;
            _tmpMacAddr = _cursor.getString(_cursorIndexOfMacAddr);
            _item.setMacAddr(_tmpMacAddr);
            final int _tmpRepeatMode;
            _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
            _item.setRepeatMode(_tmpRepeatMode);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final int _tmpIsAuto;
            _tmpIsAuto = _cursor.getInt(_cursorIndexOfIsAuto);
            _item.setIsAuto(_tmpIsAuto);
            final int _tmpIsAuthority;
            _tmpIsAuthority = _cursor.getInt(_cursorIndexOfIsAuthority);
            _item.setIsAuthority(_tmpIsAuthority);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final boolean _tmpIsOwner;
            final int _tmp_IsOwner;
            _tmp_IsOwner = _cursor.getInt(_cursorIndexOfIsOwner);
            // A non-zero stored value reads as owner, mirroring the 1/0 written by the scenes
            // adapter.
            _tmpIsOwner = _tmp_IsOwner != 0;
            _item.setOwner(_tmpIsOwner);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final int _tmpIsFavorited;
            _tmpIsFavorited = _cursor.getInt(_cursorIndexOfIsFavorited);
            _item.setIsFavorited(_tmpIsFavorited);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpHomeImageUrl;
            _tmpHomeImageUrl = _cursor.getString(_cursorIndexOfHomeImageUrl);
            _item.setHomeImageUrl(_tmpHomeImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the scenes of one home right now, in unspecified order.
  @Override
  public List<Scenes> getScenes(final long orgId) {
    final String _sql = "SELECT * FROM tb_scenes WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkageId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageId");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsUse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUse");
      final int _cursorIndexOfLinkageName = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageName");
      final int _cursorIndexOfLinkageType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLinkageImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageImageUrl");
      final int _cursorIndexOfHostSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "hostSceneList");
      final int _cursorIndexOfMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddr");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuto");
      final int _cursorIndexOfIsAuthority = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthority");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIsFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorited");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHomeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageUrl");
      final List<Scenes> _result = new ArrayList<Scenes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Scenes _item;
        _item = new Scenes();
        final long _tmpLinkageId;
        _tmpLinkageId = _cursor.getLong(_cursorIndexOfLinkageId);
        _item.setLinkageId(_tmpLinkageId);
        final long _tmpSceneId;
        _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
        _item.setSceneId(_tmpSceneId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIsUse;
        _tmpIsUse = _cursor.getInt(_cursorIndexOfIsUse);
        _item.setIsUse(_tmpIsUse);
        final String _tmpLinkageName;
        _tmpLinkageName = _cursor.getString(_cursorIndexOfLinkageName);
        _item.setLinkageName(_tmpLinkageName);
        final int _tmpLinkageType;
        _tmpLinkageType = _cursor.getInt(_cursorIndexOfLinkageType);
        _item.setLinkageType(_tmpLinkageType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpLinkageImageUrl;
        _tmpLinkageImageUrl = _cursor.getString(_cursorIndexOfLinkageImageUrl);
        _item.setLinkageImageUrl(_tmpLinkageImageUrl);
        final List<LinkageHost> _tmpHostSceneList;
        final String _tmp_HostSceneList;
        _tmp_HostSceneList = _cursor.getString(_cursorIndexOfHostSceneList);
        _tmpHostSceneList = LinkageHostConverter.fromJson(_tmp_HostSceneList);
        _item.setHostSceneList(_tmpHostSceneList);
        final String _tmpMacAddr;
        _tmpMacAddr = _cursor.getString(_cursorIndexOfMacAddr);
        _item.setMacAddr(_tmpMacAddr);
        final int _tmpRepeatMode;
        _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
        _item.setRepeatMode(_tmpRepeatMode);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpIsAuto;
        _tmpIsAuto = _cursor.getInt(_cursorIndexOfIsAuto);
        _item.setIsAuto(_tmpIsAuto);
        final int _tmpIsAuthority;
        _tmpIsAuthority = _cursor.getInt(_cursorIndexOfIsAuthority);
        _item.setIsAuthority(_tmpIsAuthority);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final boolean _tmpIsOwner;
        final int _tmp_IsOwner;
        _tmp_IsOwner = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp_IsOwner != 0;
        _item.setOwner(_tmpIsOwner);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpIsFavorited;
        _tmpIsFavorited = _cursor.getInt(_cursorIndexOfIsFavorited);
        _item.setIsFavorited(_tmpIsFavorited);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpHomeImageUrl;
        _tmpHomeImageUrl = _cursor.getString(_cursorIndexOfHomeImageUrl);
        _item.setHomeImageUrl(_tmpHomeImageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the scene with a given sceneId, or null. The lookup is by sceneId rather than
  // linkageId or id, and if several rows share a sceneId, the first one SQLite yields is used.
  @Override
  public Scenes getScene(final long sceneId) {
    final String _sql = "SELECT * FROM tb_scenes WHERE sceneId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sceneId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkageId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageId");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsUse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUse");
      final int _cursorIndexOfLinkageName = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageName");
      final int _cursorIndexOfLinkageType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLinkageImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageImageUrl");
      final int _cursorIndexOfHostSceneList = CursorUtil.getColumnIndexOrThrow(_cursor, "hostSceneList");
      final int _cursorIndexOfMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddr");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuto");
      final int _cursorIndexOfIsAuthority = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthority");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfIsFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorited");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHomeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "homeImageUrl");
      final Scenes _result;
      if(_cursor.moveToFirst()) {
        _result = new Scenes();
        final long _tmpLinkageId;
        _tmpLinkageId = _cursor.getLong(_cursorIndexOfLinkageId);
        _result.setLinkageId(_tmpLinkageId);
        final long _tmpSceneId;
        _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
        _result.setSceneId(_tmpSceneId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpIsUse;
        _tmpIsUse = _cursor.getInt(_cursorIndexOfIsUse);
        _result.setIsUse(_tmpIsUse);
        final String _tmpLinkageName;
        _tmpLinkageName = _cursor.getString(_cursorIndexOfLinkageName);
        _result.setLinkageName(_tmpLinkageName);
        final int _tmpLinkageType;
        _tmpLinkageType = _cursor.getInt(_cursorIndexOfLinkageType);
        _result.setLinkageType(_tmpLinkageType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpLinkageImageUrl;
        _tmpLinkageImageUrl = _cursor.getString(_cursorIndexOfLinkageImageUrl);
        _result.setLinkageImageUrl(_tmpLinkageImageUrl);
        final List<LinkageHost> _tmpHostSceneList;
        final String _tmp_HostSceneList;
        _tmp_HostSceneList = _cursor.getString(_cursorIndexOfHostSceneList);
        _tmpHostSceneList = LinkageHostConverter.fromJson(_tmp_HostSceneList);
        _result.setHostSceneList(_tmpHostSceneList);
        final String _tmpMacAddr;
        _tmpMacAddr = _cursor.getString(_cursorIndexOfMacAddr);
        _result.setMacAddr(_tmpMacAddr);
        final int _tmpRepeatMode;
        _tmpRepeatMode = _cursor.getInt(_cursorIndexOfRepeatMode);
        _result.setRepeatMode(_tmpRepeatMode);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final int _tmpIsAuto;
        _tmpIsAuto = _cursor.getInt(_cursorIndexOfIsAuto);
        _result.setIsAuto(_tmpIsAuto);
        final int _tmpIsAuthority;
        _tmpIsAuthority = _cursor.getInt(_cursorIndexOfIsAuthority);
        _result.setIsAuthority(_tmpIsAuthority);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final boolean _tmpIsOwner;
        final int _tmp_IsOwner;
        _tmp_IsOwner = _cursor.getInt(_cursorIndexOfIsOwner);
        _tmpIsOwner = _tmp_IsOwner != 0;
        _result.setOwner(_tmpIsOwner);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpIsFavorited;
        _tmpIsFavorited = _cursor.getInt(_cursorIndexOfIsFavorited);
        _result.setIsFavorited(_tmpIsFavorited);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpHomeImageUrl;
        _tmpHomeImageUrl = _cursor.getString(_cursorIndexOfHomeImageUrl);
        _result.setHomeImageUrl(_tmpHomeImageUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Watches the linkage rules of one home, rerunning after any change to tb_link_info. getLinkages
  // is the one-shot read of the same rows.
  @Override
  public LiveData<List<LinkageInfo>> getLinkageInfosLive(final long orgId) {
    final String _sql = "SELECT * FROM tb_link_info WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_link_info"}, false, new Callable<List<LinkageInfo>>() {
      @Override
      public List<LinkageInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLinkageId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfLinkageName = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageName");
          final int _cursorIndexOfLinkageImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageImageUrl");
          final int _cursorIndexOfLinkageImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageImageTitle");
          final int _cursorIndexOfLinkageType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageType");
          final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuto");
          final int _cursorIndexOfIsUse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUse");
          final int _cursorIndexOfConditionRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionRelation");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfProductDevId = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevId");
          final int _cursorIndexOfProductDevStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevStatus");
          final int _cursorIndexOfConditionCmp = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionCmp");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
          final List<LinkageInfo> _result = new ArrayList<LinkageInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LinkageInfo _item;
            _item = new LinkageInfo();
            final long _tmpLinkageId;
            _tmpLinkageId = _cursor.getLong(_cursorIndexOfLinkageId);
            _item.setLinkageId(_tmpLinkageId);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final String _tmpLinkageName;
            _tmpLinkageName = _cursor.getString(_cursorIndexOfLinkageName);
            _item.setLinkageName(_tmpLinkageName);
            final String _tmpLinkageImageUrl;
            _tmpLinkageImageUrl = _cursor.getString(_cursorIndexOfLinkageImageUrl);
            _item.setLinkageImageUrl(_tmpLinkageImageUrl);
            final String _tmpLinkageImageTitle;
            _tmpLinkageImageTitle = _cursor.getString(_cursorIndexOfLinkageImageTitle);
            _item.setLinkageImageTitle(_tmpLinkageImageTitle);
            final int _tmpLinkageType;
            _tmpLinkageType = _cursor.getInt(_cursorIndexOfLinkageType);
            _item.setLinkageType(_tmpLinkageType);
            final int _tmpIsAuto;
            _tmpIsAuto = _cursor.getInt(_cursorIndexOfIsAuto);
            _item.setIsAuto(_tmpIsAuto);
            final int _tmpIsUse;
            _tmpIsUse = _cursor.getInt(_cursorIndexOfIsUse);
            _item.setIsUse(_tmpIsUse);
            final int _tmpConditionRelation;
            _tmpConditionRelation = _cursor.getInt(_cursorIndexOfConditionRelation);
            _item.setConditionRelation(_tmpConditionRelation);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            _item.setDeviceName(_tmpDeviceName);
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final int _tmpProductDevId;
            _tmpProductDevId = _cursor.getInt(_cursorIndexOfProductDevId);
            _item.setProductDevId(_tmpProductDevId);
            final int _tmpProductDevStatus;
            _tmpProductDevStatus = _cursor.getInt(_cursorIndexOfProductDevStatus);
            _item.setProductDevStatus(_tmpProductDevStatus);
            final int _tmpConditionCmp;
            _tmpConditionCmp = _cursor.getInt(_cursorIndexOfConditionCmp);
            _item.setConditionCmp(_tmpConditionCmp);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item.setCreateDate(_tmpCreateDate);
            final int _tmpKeyType;
            _tmpKeyType = _cursor.getInt(_cursorIndexOfKeyType);
            _item.setKeyType(_tmpKeyType);
            final String _tmpKeyName;
            _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
            _item.setKeyName(_tmpKeyName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches the single user row. LIMIT 1 with no ORDER BY gives one row chosen by SQLite if more
  // than one is stored, and null when the table is empty.
  @Override
  public LiveData<UserInfo> getUserInfoLive() {
    final String _sql = "SELECT * FROM tb_user_infos LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_user_infos"}, false, new Callable<UserInfo>() {
      @Override
      public UserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfMobileBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileBindTime");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "emailBindTime");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfHeadImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headImageUrl");
          final int _cursorIndexOfRegisterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registerDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEnableWebLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "enableWebLogin");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfExtParam = CursorUtil.getColumnIndexOrThrow(_cursor, "extParam");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfCountryTelephoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTelephoneCode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final UserInfo _result;
          if(_cursor.moveToFirst()) {
            _result = new UserInfo();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpAppId;
            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            _result.setAppId(_tmpAppId);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            _result.setGender(_tmpGender);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _result.setMobile(_tmpMobile);
            final String _tmpMobileBindTime;
            _tmpMobileBindTime = _cursor.getString(_cursorIndexOfMobileBindTime);
            _result.setMobileBindTime(_tmpMobileBindTime);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final String _tmpEmailBindTime;
            _tmpEmailBindTime = _cursor.getString(_cursorIndexOfEmailBindTime);
            _result.setEmailBindTime(_tmpEmailBindTime);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _result.setNickName(_tmpNickName);
            final String _tmpBirthday;
            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            _result.setBirthday(_tmpBirthday);
            final String _tmpHeadImageUrl;
            _tmpHeadImageUrl = _cursor.getString(_cursorIndexOfHeadImageUrl);
            _result.setHeadImageUrl(_tmpHeadImageUrl);
            final String _tmpRegisterDate;
            _tmpRegisterDate = _cursor.getString(_cursorIndexOfRegisterDate);
            _result.setRegisterDate(_tmpRegisterDate);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final int _tmpEnableWebLogin;
            _tmpEnableWebLogin = _cursor.getInt(_cursorIndexOfEnableWebLogin);
            _result.setEnableWebLogin(_tmpEnableWebLogin);
            final String _tmpTimeZone;
            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            _result.setTimeZone(_tmpTimeZone);
            final String _tmpExtParam;
            _tmpExtParam = _cursor.getString(_cursorIndexOfExtParam);
            _result.setExtParam(_tmpExtParam);
            final int _tmpIsDelete;
            _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _result.setIsDelete(_tmpIsDelete);
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final String _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            _result.setUpdateTime(_tmpUpdateTime);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _result.setAccount(_tmpAccount);
            final String _tmpCountryTelephoneCode;
            _tmpCountryTelephoneCode = _cursor.getString(_cursorIndexOfCountryTelephoneCode);
            _result.setCountryTelephoneCode(_tmpCountryTelephoneCode);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _result.setCountry(_tmpCountry);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _result.setOrgId(_tmpOrgId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the user row right now under the same LIMIT 1 rule, returning null when no user is
  // stored.
  @Override
  public UserInfo getUserInfo() {
    final String _sql = "SELECT * FROM tb_user_infos LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfMobileBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileBindTime");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfEmailBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "emailBindTime");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfHeadImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headImageUrl");
      final int _cursorIndexOfRegisterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registerDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEnableWebLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "enableWebLogin");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfExtParam = CursorUtil.getColumnIndexOrThrow(_cursor, "extParam");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfCountryTelephoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTelephoneCode");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final UserInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _result.setAppId(_tmpAppId);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.setMobile(_tmpMobile);
        final String _tmpMobileBindTime;
        _tmpMobileBindTime = _cursor.getString(_cursorIndexOfMobileBindTime);
        _result.setMobileBindTime(_tmpMobileBindTime);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpEmailBindTime;
        _tmpEmailBindTime = _cursor.getString(_cursorIndexOfEmailBindTime);
        _result.setEmailBindTime(_tmpEmailBindTime);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.setBirthday(_tmpBirthday);
        final String _tmpHeadImageUrl;
        _tmpHeadImageUrl = _cursor.getString(_cursorIndexOfHeadImageUrl);
        _result.setHeadImageUrl(_tmpHeadImageUrl);
        final String _tmpRegisterDate;
        _tmpRegisterDate = _cursor.getString(_cursorIndexOfRegisterDate);
        _result.setRegisterDate(_tmpRegisterDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpEnableWebLogin;
        _tmpEnableWebLogin = _cursor.getInt(_cursorIndexOfEnableWebLogin);
        _result.setEnableWebLogin(_tmpEnableWebLogin);
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
        final String _tmpExtParam;
        _tmpExtParam = _cursor.getString(_cursorIndexOfExtParam);
        _result.setExtParam(_tmpExtParam);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.setIsDelete(_tmpIsDelete);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.setAccount(_tmpAccount);
        final String _tmpCountryTelephoneCode;
        _tmpCountryTelephoneCode = _cursor.getString(_cursorIndexOfCountryTelephoneCode);
        _result.setCountryTelephoneCode(_tmpCountryTelephoneCode);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts the user, or replaces a stored row whose key matches, inside its own transaction.
  @Override
  public void insertUserInfo(final UserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces base-data rows in one transaction. An id of 0 reaches SQLite as NULL
  // through the nullif in the adapter's SQL.
  @Override
  public void insertHostDeviceBaseData(final List<HostDeviceBaseData> baseData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHostDeviceBaseData.insert(baseData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every base-data row of every host, with no filter and no order.
  @Override
  public List<HostDeviceBaseData> getHostDeviceBaseData() {
    final String _sql = "SELECT * FROM tb_host_device_base_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "hostId");
      final int _cursorIndexOfVarType = CursorUtil.getColumnIndexOrThrow(_cursor, "varType");
      final int _cursorIndexOfProductDevId = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevId");
      final int _cursorIndexOfLoadDevType = CursorUtil.getColumnIndexOrThrow(_cursor, "loadDevType");
      final int _cursorIndexOfIndexNo = CursorUtil.getColumnIndexOrThrow(_cursor, "indexNo");
      final int _cursorIndexOfMacAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddr");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final List<HostDeviceBaseData> _result = new ArrayList<HostDeviceBaseData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HostDeviceBaseData _item;
        _item = new HostDeviceBaseData();
        final int _tmpId;
        // The id is read with getInt, matching the int the model's setter takes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        _item.setHostId(_tmpHostId);
        final int _tmpVarType;
        _tmpVarType = _cursor.getInt(_cursorIndexOfVarType);
        _item.setVarType(_tmpVarType);
        final int _tmpProductDevId;
        _tmpProductDevId = _cursor.getInt(_cursorIndexOfProductDevId);
        _item.setProductDevId(_tmpProductDevId);
        final int _tmpLoadDevType;
        _tmpLoadDevType = _cursor.getInt(_cursorIndexOfLoadDevType);
        _item.setLoadDevType(_tmpLoadDevType);
        final int _tmpIndexNo;
        _tmpIndexNo = _cursor.getInt(_cursorIndexOfIndexNo);
        _item.setIndexNo(_tmpIndexNo);
        final String _tmpMacAddr;
        _tmpMacAddr = _cursor.getString(_cursorIndexOfMacAddr);
        _item.setMacAddr(_tmpMacAddr);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces product rows in one transaction. Devices' own productDevList columns are
  // not changed by this call.
  @Override
  public void insertProductDevs(final List<ProductDev> productDevs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductDev.insert(productDevs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of tb_feedback_types, mapping seven columns: id and the two times as longs,
  // and the four text fields as strings that may be null.
  @Override
  public List<FeedbackType> getFeedbackTypes() {
    final String _sql = "SELECT * FROM tb_feedback_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDicType = CursorUtil.getColumnIndexOrThrow(_cursor, "dicType");
      final int _cursorIndexOfDicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dicKey");
      final int _cursorIndexOfDicValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dicValue");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<FeedbackType> _result = new ArrayList<FeedbackType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedbackType _item;
        _item = new FeedbackType();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDicType;
        _tmpDicType = _cursor.getString(_cursorIndexOfDicType);
        _item.setDicType(_tmpDicType);
        final String _tmpDicKey;
        _tmpDicKey = _cursor.getString(_cursorIndexOfDicKey);
        _item.setDicKey(_tmpDicKey);
        final String _tmpDicValue;
        _tmpDicValue = _cursor.getString(_cursorIndexOfDicValue);
        _item.setDicValue(_tmpDicValue);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the user row with the given id. If the id does not match the stored user, nothing is
  // removed.
  @Override
  public void deleteUserInfo(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserInfo.release(_stmt);
    }
  }

  // Inserts or replaces a list of floors in one transaction. A later floor in the list with the
  // same floorId wins.
  @Override
  public void insertFloors(final List<Floor> floor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFloor.insert(floor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one floor, including its region list string, inside its own transaction.
  @Override
  public void insertFloor(final Floor floor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFloor.insert(floor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites a stored floor by floorId and never inserts one. The region list string is rewritten
  // along with the name.
  @Override
  public void updateFloor(final Floor floor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFloor.handle(floor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all floors of one home. Regions that carry those floors' ids stay in tb_regions.
  @Override
  public void deleteFloorsByOrgId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFloorsByOrgId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFloorsByOrgId.release(_stmt);
    }
  }

  // Deletes one floor by floorId in whichever home holds it.
  @Override
  public void deleteFloorById(final long floorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFloorById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, floorId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFloorById.release(_stmt);
    }
  }

  // Removes one home's row from tb_smart_home_infos. The home's hosts, devices, floors and scenes
  // stay in their own tables.
  @Override
  public void deleteHomeInfo(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHomeInfo.release(_stmt);
    }
  }

  // Inserts or replaces scenes in one transaction. A scene whose host list converts to null is
  // stored with a NULL hostSceneList.
  @Override
  public void insertScenes(final List<Scenes> scenes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScenes.insert(scenes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the scenes of one home only. clearScenes empties the table for all homes.
  @Override
  public void deleteScenes(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScenes.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScenes.release(_stmt);
    }
  }

  // Inserts or replaces linkage rules in one transaction, in list order.
  @Override
  public void insertLinkageInfos(final List<LinkageInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLinkageInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties tb_scenes for every home in one statement.
  @Override
  public void clearScenes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearScenes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearScenes.release(_stmt);
    }
  }

  @Override
  public void clearAllTables() {
    __db.clearAllTables();
  }

  // Returns older points before a given time for one device and data type, newest first. For
  // example, with createTimes 999, 950, 900 and 850, time 1000 and limit 3 return 999, 950 and
  // 900; the next call with time 900 returns 850.
  @Override
  public List<MelekData> getMelekDataPage(final long deviceId, final long time, final int type, final int limit) {
    // The comparison createTime < ? is strict, so a row whose createTime equals the bound time is
    // not returned by that call.
    final String _sql = "SELECT * FROM tb_melek_data WHERE deviceId = ? AND createTime < ? AND dataType = ? ORDER BY createTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "timePoint");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dataValue");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final List<MelekData> _result = new ArrayList<MelekData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MelekData _item;
        _item = new MelekData();
        final long _tmpTimePoint;
        _tmpTimePoint = _cursor.getLong(_cursorIndexOfTimePoint);
        _item.setTimePoint(_tmpTimePoint);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final float _tmpDataValue;
        // dataValue is read with getFloat, which turns the double written by bindDouble back into
        // the original float.
        _tmpDataValue = _cursor.getFloat(_cursorIndexOfDataValue);
        _item.setDataValue(_tmpDataValue);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpDate;
        _tmpDate = _cursor.getInt(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest points for one device and data type, up to limit rows. The type parameter
  // is a long here but is bound the same way as the int type in getMelekDataPage.
  @Override
  public List<MelekData> getMelekData(final long deviceId, final long type, final int limit) {
    final String _sql = "SELECT * FROM tb_melek_data WHERE deviceId = ? AND dataType = ? ORDER BY createTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "timePoint");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dataValue");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final List<MelekData> _result = new ArrayList<MelekData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MelekData _item;
        _item = new MelekData();
        final long _tmpTimePoint;
        _tmpTimePoint = _cursor.getLong(_cursorIndexOfTimePoint);
        _item.setTimePoint(_tmpTimePoint);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final float _tmpDataValue;
        _tmpDataValue = _cursor.getFloat(_cursorIndexOfDataValue);
        _item.setDataValue(_tmpDataValue);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpDate;
        _tmpDate = _cursor.getInt(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the points whose createTime and date both equal the given values exactly. Callers can
  // use it to find out whether such a point is already stored.
  @Override
  public List<MelekData> queryMelekData(final long deviceId, final long createTime, final int date) {
    final String _sql = "SELECT * FROM tb_melek_data WHERE deviceId = ? AND createTime = ? AND date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, createTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "timePoint");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dataValue");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final List<MelekData> _result = new ArrayList<MelekData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MelekData _item;
        _item = new MelekData();
        final long _tmpTimePoint;
        _tmpTimePoint = _cursor.getLong(_cursorIndexOfTimePoint);
        _item.setTimePoint(_tmpTimePoint);
        final int _tmpDataType;
        _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
        _item.setDataType(_tmpDataType);
        final float _tmpDataValue;
        _tmpDataValue = _cursor.getFloat(_cursorIndexOfDataValue);
        _item.setDataValue(_tmpDataValue);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpDate;
        _tmpDate = _cursor.getInt(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces data points in one transaction. The tb_melek_data readers see them once it
  // commits.
  @Override
  public void insertMelekData(final List<MelekData> melekData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMelekData.insert(melekData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole home list through the insert-or-replace adapter, with the same effect as
  // updateSmartHomeInfos. Homes absent from the list are not deleted.
  @Override
  public void saveSmartHomeList(final List<SmartHomeInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSmartHomeInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one device, or replaces the stored device with the same deviceId, inside its own
  // transaction.
  @Override
  public void saveDevice(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes a device only when both deviceId and orgId match. For example, device 7 stored under
  // home 9 is left in place by deleteDevice(7, 10).
  @Override
  public void deleteDevice(final long deviceId, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDevice.release(_stmt);
    }
  }

  // Deletes one linkage rule by linkageId. Scenes that carry the same linkageId are not touched.
  @Override
  public void deleteLinkage(final long linkageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLinkage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, linkageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLinkage.release(_stmt);
    }
  }

  // Deletes the scenes with the given sceneId in every home.
  @Override
  public void deleteScenesById(final long sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScenesById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sceneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScenesById.release(_stmt);
    }
  }

  // Sets isUse on the scenes with one sceneId. An unknown sceneId changes nothing.
  @Override
  public void updateScenesIsUse(final long sceneId, final int isUse) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScenesIsUse.acquire();
    int _argIndex = 1;
    // isUse fills placeholder 1 and sceneId placeholder 2, following the SQL rather than the
    // parameter order.
    _stmt.bindLong(_argIndex, isUse);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sceneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateScenesIsUse.release(_stmt);
    }
  }

  // Returns the linkage rules of one home right now, as an empty list when there are none.
  @Override
  public List<LinkageInfo> getLinkages(final long orgId) {
    final String _sql = "SELECT * FROM tb_link_info WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkageId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfLinkageName = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageName");
      final int _cursorIndexOfLinkageImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageImageUrl");
      final int _cursorIndexOfLinkageImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageImageTitle");
      final int _cursorIndexOfLinkageType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkageType");
      final int _cursorIndexOfIsAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuto");
      final int _cursorIndexOfIsUse = CursorUtil.getColumnIndexOrThrow(_cursor, "isUse");
      final int _cursorIndexOfConditionRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionRelation");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfProductDevId = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevId");
      final int _cursorIndexOfProductDevStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "productDevStatus");
      final int _cursorIndexOfConditionCmp = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionCmp");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
      final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
      final List<LinkageInfo> _result = new ArrayList<LinkageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkageInfo _item;
        _item = new LinkageInfo();
        final long _tmpLinkageId;
        _tmpLinkageId = _cursor.getLong(_cursorIndexOfLinkageId);
        _item.setLinkageId(_tmpLinkageId);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpLinkageName;
        _tmpLinkageName = _cursor.getString(_cursorIndexOfLinkageName);
        _item.setLinkageName(_tmpLinkageName);
        final String _tmpLinkageImageUrl;
        _tmpLinkageImageUrl = _cursor.getString(_cursorIndexOfLinkageImageUrl);
        _item.setLinkageImageUrl(_tmpLinkageImageUrl);
        final String _tmpLinkageImageTitle;
        _tmpLinkageImageTitle = _cursor.getString(_cursorIndexOfLinkageImageTitle);
        _item.setLinkageImageTitle(_tmpLinkageImageTitle);
        final int _tmpLinkageType;
        _tmpLinkageType = _cursor.getInt(_cursorIndexOfLinkageType);
        _item.setLinkageType(_tmpLinkageType);
        final int _tmpIsAuto;
        _tmpIsAuto = _cursor.getInt(_cursorIndexOfIsAuto);
        _item.setIsAuto(_tmpIsAuto);
        final int _tmpIsUse;
        _tmpIsUse = _cursor.getInt(_cursorIndexOfIsUse);
        _item.setIsUse(_tmpIsUse);
        final int _tmpConditionRelation;
        _tmpConditionRelation = _cursor.getInt(_cursorIndexOfConditionRelation);
        _item.setConditionRelation(_tmpConditionRelation);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final int _tmpProductDevId;
        _tmpProductDevId = _cursor.getInt(_cursorIndexOfProductDevId);
        _item.setProductDevId(_tmpProductDevId);
        final int _tmpProductDevStatus;
        _tmpProductDevStatus = _cursor.getInt(_cursorIndexOfProductDevStatus);
        _item.setProductDevStatus(_tmpProductDevStatus);
        final int _tmpConditionCmp;
        _tmpConditionCmp = _cursor.getInt(_cursorIndexOfConditionCmp);
        _item.setConditionCmp(_tmpConditionCmp);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final int _tmpKeyType;
        _tmpKeyType = _cursor.getInt(_cursorIndexOfKeyType);
        _item.setKeyType(_tmpKeyType);
        final String _tmpKeyName;
        _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
        _item.setKeyName(_tmpKeyName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every linkage rule of one home. Other homes' rules stay.
  @Override
  public void deleteLinkages(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLinkages.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLinkages.release(_stmt);
    }
  }

  // Sets hostStatus on every host of one home in a single statement. Hosts of other homes are not
  // affected.
  @Override
  public void updateHostOnlineState(final long orgId, final int hostStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHostOnlineState.acquire();
    int _argIndex = 1;
    // hostStatus is bound first because SET precedes WHERE in the SQL. For example, calling (9, 1)
    // runs SET hostStatus = 1 WHERE orgId = 9.
    _stmt.bindLong(_argIndex, hostStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHostOnlineState.release(_stmt);
    }
  }

  // Empties tb_floor for all homes in one statement.
  @Override
  public void clearFloors() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFloors.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFloors.release(_stmt);
    }
  }

  // Empties tb_host_device_base_data for all hosts in one statement.
  @Override
  public void clearHostBaseData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHostBaseData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHostBaseData.release(_stmt);
    }
  }

  // Deletes each listed device by deviceId in one transaction. Devices that are not stored are
  // skipped, and their other fields are ignored.
  @Override
  public void removeDevices(final List<Device> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every stored home row. Hosts, devices, floors and scenes stay in their own tables.
  @Override
  public void clearSmartHomes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSmartHomes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSmartHomes.release(_stmt);
    }
  }

  // Deletes the hosts of one home, leaving other homes' hosts in place.
  @Override
  public void clearHosts(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHosts.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHosts.release(_stmt);
    }
  }
}
