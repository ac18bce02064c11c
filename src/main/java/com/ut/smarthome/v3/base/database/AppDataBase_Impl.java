/*
 * Defines the sixteen-table SQLite schema behind AppDataBase and keeps an opened database file in
 * step with it. createOpenHelper wraps a RoomOpenHelper around a delegate that creates, drops and
 * checks the tables, then passes it to the configured open helper factory. When the file opens,
 * the delegate stores the live connection and starts change tracking for the tables that
 * createInvalidationTracker lists. clearAllTables empties those tables in one transaction and then
 * compacts the file. getSmartHomeDao lazily builds a single DAO bound to this database. The table
 * list appears separately in the create, drop, validation, tracker and clear code, so every copy
 * must change together when a table is added, renamed or removed.
 */
package com.ut.smarthome.v3.base.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The base class's open-helper, invalidation-tracker, clear and DAO hooks are overridden here, and
 * each one is tied to the same fixed set of table names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Holds the single DAO instance, or null until the first getSmartHomeDao call. The field is
  // volatile so that a thread reading it outside the lock sees either null or a fully constructed
  // object, never a partly built one.
  private volatile SmartHomeDao dao;

  // The base database calls this during initialization with the builder's configuration. The
  // returned helper serves every later readable and writable access, so the callback wired in here
  // decides how the file is created, upgraded, checked and opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 73 is the schema version. On a new file RoomOpenHelper calls createAllTables and then
    // onCreate. On a file with a lower stored version it looks in the configuration for
    // migrations; if it finds none and a destructive fallback is allowed, it calls dropAllTables
    // and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(73) {
      // Runs on an empty file or after a destructive reset. IF NOT EXISTS lets a statement succeed
      // when the table is already present, instead of aborting the whole creation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In this table createTime and updateTime are nullable TEXT, while other tables store
        // those names as INTEGER NOT NULL. The matching validation block expects TEXT here as
        // well, so changing the type on only one side makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_user_infos` (`id` INTEGER NOT NULL, `appId` TEXT, `gender` INTEGER NOT NULL, `mobile` TEXT, `mobileBindTime` TEXT, `email` TEXT, `emailBindTime` TEXT, `nickName` TEXT, `birthday` TEXT, `headImageUrl` TEXT, `registerDate` TEXT, `status` INTEGER NOT NULL, `enableWebLogin` INTEGER NOT NULL, `timeZone` TEXT, `extParam` TEXT, `isDelete` INTEGER NOT NULL, `createTime` TEXT, `updateTime` TEXT, `account` TEXT, `countryTelephoneCode` TEXT, `country` TEXT, `orgId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id alone. cipherKey and macAddr are nullable TEXT, while port and count are NOT
        // NULL integers, so inserting a row always writes a numeric value for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_smart_home_host` (`id` INTEGER NOT NULL, `bootVersion` TEXT, `appVersion` TEXT, `hostName` TEXT, `hostStatus` INTEGER NOT NULL, `cipherKey` TEXT, `cipherType` INTEGER NOT NULL, `macAddr` TEXT, `orgId` INTEGER NOT NULL, `ipAddress` TEXT, `port` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // orgId is the whole primary key here, so there is at most one row per orgId. Writing
        // another row with the same orgId conflicts with the existing one, and the insert call in
        // use decides what happens then.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_smart_home_infos` (`orgId` INTEGER NOT NULL, `orgName` TEXT, `orgImageUrl` TEXT, `orgAddr` TEXT, `isOwner` INTEGER NOT NULL, `regionCount` INTEGER NOT NULL, `deviceCount` INTEGER NOT NULL, `hostCount` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `orgLandmark` TEXT, `orgThumbImageUrl` TEXT, `createTimeStamp` INTEGER NOT NULL, `longitude` TEXT, `latitude` TEXT, `memberCount` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`orgId`))");
        // The widest table, with 32 columns keyed by deviceId alone. productDevList is stored as a
        // single nullable TEXT column, not as rows in another table, so any structure inside it
        // depends on how it is written and read elsewhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_devices` (`deviceId` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, `regionName` TEXT, `deviceType` INTEGER NOT NULL, `deviceName` TEXT, `deviceCategory` INTEGER NOT NULL, `deviceStatus` INTEGER NOT NULL, `isFavorited` INTEGER NOT NULL, `deviceCategoryName` TEXT, `isAuthorized` INTEGER NOT NULL, `productDevList` TEXT, `orgId` INTEGER NOT NULL, `hostMacAddr` TEXT, `deviceMacAddr` TEXT, `isSharable` INTEGER NOT NULL, `isNotificationOn` INTEGER NOT NULL, `clickCount` INTEGER NOT NULL, `orgName` TEXT, `hostId` INTEGER NOT NULL, `abnormalInfo` TEXT, `isOffline` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `vendorCode` TEXT, `deviceModel` TEXT, `deviceSerial` TEXT, `extParam` TEXT, `lastUpdateTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isThirdParty` INTEGER NOT NULL, `floorName` TEXT, `pid` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
        // The composite key (id, orgId) lets the same region id exist once per orgId. For example,
        // rows (5, 1) and (5, 2) can both be stored, while a second (5, 1) conflicts with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_regions` (`id` INTEGER NOT NULL, `regionName` TEXT, `count` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `floorId` INTEGER NOT NULL, `floorName` TEXT, PRIMARY KEY(`id`, `orgId`))");
        // The composite key (deviceId, productDevId) allows one row per product entry of each
        // device. For example, device 10 can hold productDevId 1 and 2, but not productDevId 1
        // twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_product_devs` (`deviceId` INTEGER NOT NULL, `productDevId` INTEGER NOT NULL, `productDevStatus` INTEGER NOT NULL, `conditionCmp` INTEGER NOT NULL, `varType` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `productDevId`))");
        // Keyed by messageId. isRead is an INTEGER NOT NULL flag that exists only in this table;
        // the push message table below has the same columns without it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_messages` (`messageId` INTEGER NOT NULL, `message` TEXT, `sendType` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, `eventEntityId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // Keyed by id. This column layout is identical to tb_feedback_types, but the two are
        // separate tables validated against separate model classes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_common_problems` (`id` INTEGER NOT NULL, `dicType` TEXT, `dicKey` TEXT, `dicValue` TEXT, `locale` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_feedback_types` (`id` INTEGER NOT NULL, `dicType` TEXT, `dicKey` TEXT, `dicValue` TEXT, `locale` TEXT, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table shares tb_messages's columns except isRead, so rows moved between the two
        // tables need that column handled explicitly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_device_push_messages` (`messageId` INTEGER NOT NULL, `message` TEXT, `sendType` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, `eventEntityId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // This id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that keep rising and
        // are not reused after deletion. SQLite tracks the highest id used in its sqlite_sequence
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_host_device_base_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hostId` INTEGER NOT NULL, `varType` INTEGER NOT NULL, `productDevId` INTEGER NOT NULL, `loadDevType` INTEGER NOT NULL, `indexNo` INTEGER NOT NULL, `macAddr` TEXT, `deviceId` INTEGER NOT NULL)");
        // Keyed by linkageId only. sceneId and id are ordinary NOT NULL columns, so two rows may
        // share a sceneId as long as their linkageId values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_scenes` (`linkageId` INTEGER NOT NULL, `sceneId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `isUse` INTEGER NOT NULL, `linkageName` TEXT, `linkageType` INTEGER NOT NULL, `imageUrl` TEXT, `linkageImageUrl` TEXT, `hostSceneList` TEXT, `macAddr` TEXT, `repeatMode` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `isAuto` INTEGER NOT NULL, `isAuthority` INTEGER NOT NULL, `deviceName` TEXT, `isOwner` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `isFavorited` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `homeImageUrl` TEXT, PRIMARY KEY(`linkageId`))");
        // AUTOINCREMENT id as in tb_host_device_base_data. temperature is the only NOT NULL data
        // column here; every other field is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_weather` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `province` TEXT, `city` TEXT, `adcode` TEXT, `weather` TEXT, `temperature` INTEGER NOT NULL, `winddirection` TEXT, `windpower` TEXT, `humidity` TEXT, `reporttime` TEXT, `pm` TEXT, `dayImage` TEXT, `nightImage` TEXT)");
        // The five-column key (deviceId, date, createTime, timePoint, dataType) makes each row one
        // value of one type at one point. For example, two rows that match in the first four
        // columns but have dataType 1 and 2 are distinct. dataValue is REAL NOT NULL, the only
        // floating-point column in the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_melek_data` (`timePoint` INTEGER NOT NULL, `dataType` INTEGER NOT NULL, `dataValue` REAL NOT NULL, `createTime` INTEGER NOT NULL, `date` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `date`, `createTime`, `timePoint`, `dataType`))");
        // Keyed by linkageId, like tb_scenes, but the two tables are separate. A linkageId present
        // in one table need not be present in the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_link_info` (`linkageId` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `linkageName` TEXT, `linkageImageUrl` TEXT, `linkageImageTitle` TEXT, `linkageType` INTEGER NOT NULL, `isAuto` INTEGER NOT NULL, `isUse` INTEGER NOT NULL, `conditionRelation` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `deviceName` TEXT, `deviceType` INTEGER NOT NULL, `productDevId` INTEGER NOT NULL, `productDevStatus` INTEGER NOT NULL, `conditionCmp` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `keyType` INTEGER NOT NULL, `keyName` TEXT, PRIMARY KEY(`linkageId`))");
        // Keyed by floorId. regions is a nullable TEXT column, so a floor's regions are kept
        // inside this row, not joined from tb_regions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_floor` (`floorId` INTEGER NOT NULL, `floorName` TEXT, `regions` TEXT, `orgId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`floorId`))");
        // The master table stores one identity string for the whole schema. RoomOpenHelper reads
        // it whenever the file opens, to decide whether the file's tables still match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed, so INSERT OR REPLACE always leaves exactly one row. The string must
        // equal the first string passed to RoomOpenHelper after the delegate; if the stored value
        // matches neither string given there, opening the file fails with an error.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '798c76d5454c2fe1405266931c9e1357')");
      }

      // Runs on the destructive path, before createAllTables. It drops each of the sixteen data
      // tables but leaves room_master_table in place, and createAllTables then overwrites that
      // table's single row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_user_infos`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_smart_home_host`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_smart_home_infos`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_devices`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_regions`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_product_devs`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_common_problems`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_feedback_types`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_device_push_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_host_device_base_data`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_scenes`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_weather`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_melek_data`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_link_info`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_floor`");
        // Registered callbacks are told only after all drops have run, so an
        // onDestructiveMigration handler sees a schema with no data tables. mCallbacks may be null
        // when the builder registered no callbacks, which the null check covers.
        if (mCallbacks != null) {
          // The size is read once before the loop, and the list is walked by index. Callbacks run
          // in the order they were registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, right after createAllTables on a new file. It forwards the connection to each
      // callback, so code that seeds data can insert into tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, after the version and identity checks have passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishes the opened connection to the base class, which uses this field to report
        // whether the database is open.
        mDatabase = _db;
        // Connects the tracker from createInvalidationTracker to this connection, so later writes
        // to the sixteen listed tables can notify observers. It runs before the user callbacks, so
        // they start with tracking already in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations execute. It removes the triggers the library uses to keep full-text
      // content tables in sync, so migration statements can change tables freely. None of the
      // tables created here are full-text tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: no full-text tables or views are declared, so nothing has to be recreated once
      // migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations, and also on open when the file has no stored identity to compare.
      // For each table it builds the expected shape, reads the actual shape from SQLite and
      // compares the two. It returns at the first mismatch with a message naming the table and its
      // model class, and returns success only when all sixteen tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are: the name, the declared type, the not-null flag, the 1-based
        // position within the primary key (0 for columns outside the key), the default value (none
        // here), and the origin marker. The initial capacity of 22 equals the number of columns
        // put into the map.
        final HashMap<String, TableInfo.Column> _columnsTbUserInfos = new HashMap<String, TableInfo.Column>(22);
        // id has key position 1 and no other column is nonzero, which matches PRIMARY KEY(`id`) in
        // the CREATE statement.
        _columnsTbUserInfos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("mobileBindTime", new TableInfo.Column("mobileBindTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("emailBindTime", new TableInfo.Column("emailBindTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("headImageUrl", new TableInfo.Column("headImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("registerDate", new TableInfo.Column("registerDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("enableWebLogin", new TableInfo.Column("enableWebLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("extParam", new TableInfo.Column("extParam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT with a false not-null flag, which agrees with the nullable TEXT createTime in this
        // table's CREATE statement, unlike the INTEGER createTime columns of other tables.
        _columnsTbUserInfos.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("countryTelephoneCode", new TableInfo.Column("countryTelephoneCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbUserInfos.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // orgId is NOT NULL but not part of the key, so several users may share an orgId.
        _columnsTbUserInfos.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the CREATE statements declare no foreign keys or indices.
        // The sets read from the file must also be empty for the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbUserInfos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbUserInfos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbUserInfos = new TableInfo("tb_user_infos", _columnsTbUserInfos, _foreignKeysTbUserInfos, _indicesTbUserInfos);
        // Reads the table's actual columns and constraints from SQLite. If the table does not
        // exist, the result has no columns and so cannot equal the expected shape.
        final TableInfo _existingTbUserInfos = TableInfo.read(_db, "tb_user_infos");
        // Equality covers the table name, each column's type affinity, not-null flag and key
        // position, and the foreign keys and indices. Column names must match exactly, but the
        // order in which columns are put into the map does not matter.
        if (! _infoTbUserInfos.equals(_existingTbUserInfos)) {
          // The returned result ends validation here, so the tables after this one are not checked
          // on this run. RoomOpenHelper reports the text, with both the expected and the found
          // shapes, as the reason the file was rejected.
          return new RoomOpenHelper.ValidationResult(false, "tb_user_infos(com.ut.smarthome.v3.base.model.UserInfo).\n"
                  + " Expected:\n" + _infoTbUserInfos + "\n"
                  + " Found:\n" + _existingTbUserInfos);
        }
        // The host table has 12 columns. The key position, type and not-null flag of each must
        // agree with the CREATE statement for tb_smart_home_host.
        final HashMap<String, TableInfo.Column> _columnsTbSmartHomeHost = new HashMap<String, TableInfo.Column>(12);
        _columnsTbSmartHomeHost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("bootVersion", new TableInfo.Column("bootVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("hostName", new TableInfo.Column("hostName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("hostStatus", new TableInfo.Column("hostStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cipherKey is nullable TEXT, while cipherType is a NOT NULL integer. A row may therefore
        // hold a type with no key string, and the schema itself does not prevent that.
        _columnsTbSmartHomeHost.put("cipherKey", new TableInfo.Column("cipherKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("cipherType", new TableInfo.Column("cipherType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("macAddr", new TableInfo.Column("macAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeHost.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSmartHomeHost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSmartHomeHost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSmartHomeHost = new TableInfo("tb_smart_home_host", _columnsTbSmartHomeHost, _foreignKeysTbSmartHomeHost, _indicesTbSmartHomeHost);
        final TableInfo _existingTbSmartHomeHost = TableInfo.read(_db, "tb_smart_home_host");
        if (! _infoTbSmartHomeHost.equals(_existingTbSmartHomeHost)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_smart_home_host(com.ut.smarthome.v3.base.model.SmartHomeHost).\n"
                  + " Expected:\n" + _infoTbSmartHomeHost + "\n"
                  + " Found:\n" + _existingTbSmartHomeHost);
        }
        // orgId has key position 1 here, which matches this table's single-column primary key. In
        // the other tables that have an orgId, it appears with position 0 or 2.
        final HashMap<String, TableInfo.Column> _columnsTbSmartHomeInfos = new HashMap<String, TableInfo.Column>(16);
        _columnsTbSmartHomeInfos.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("orgImageUrl", new TableInfo.Column("orgImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("orgAddr", new TableInfo.Column("orgAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("regionCount", new TableInfo.Column("regionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("deviceCount", new TableInfo.Column("deviceCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("hostCount", new TableInfo.Column("hostCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("orgLandmark", new TableInfo.Column("orgLandmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("orgThumbImageUrl", new TableInfo.Column("orgThumbImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createTimeStamp and createTime are both INTEGER NOT NULL columns, checked separately;
        // neither one is derived from the other by the schema.
        _columnsTbSmartHomeInfos.put("createTimeStamp", new TableInfo.Column("createTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSmartHomeInfos.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbSmartHomeInfos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbSmartHomeInfos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbSmartHomeInfos = new TableInfo("tb_smart_home_infos", _columnsTbSmartHomeInfos, _foreignKeysTbSmartHomeInfos, _indicesTbSmartHomeInfos);
        final TableInfo _existingTbSmartHomeInfos = TableInfo.read(_db, "tb_smart_home_infos");
        if (! _infoTbSmartHomeInfos.equals(_existingTbSmartHomeInfos)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_smart_home_infos(com.ut.smarthome.v3.base.model.SmartHomeInfo).\n"
                  + " Expected:\n" + _infoTbSmartHomeInfos + "\n"
                  + " Found:\n" + _existingTbSmartHomeInfos);
        }
        // The initial capacity of 32 matches the 32 columns that follow, keyed only by deviceId.
        final HashMap<String, TableInfo.Column> _columnsTbDevices = new HashMap<String, TableInfo.Column>(32);
        _columnsTbDevices.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("deviceCategory", new TableInfo.Column("deviceCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("deviceStatus", new TableInfo.Column("deviceStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("isFavorited", new TableInfo.Column("isFavorited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("deviceCategoryName", new TableInfo.Column("deviceCategoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("isAuthorized", new TableInfo.Column("isAuthorized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // productDevList is checked only as nullable TEXT. Its contents are not validated, only
        // the column's type and nullability.
        _columnsTbDevices.put("productDevList", new TableInfo.Column("productDevList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("hostMacAddr", new TableInfo.Column("hostMacAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("deviceMacAddr", new TableInfo.Column("deviceMacAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("isSharable", new TableInfo.Column("isSharable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("isNotificationOn", new TableInfo.Column("isNotificationOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("clickCount", new TableInfo.Column("clickCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("hostId", new TableInfo.Column("hostId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("abnormalInfo", new TableInfo.Column("abnormalInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isOffline and isOnline are separate NOT NULL columns. The schema does not force them to
        // agree, so a row could store both flags as the same value.
        _columnsTbDevices.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("vendorCode", new TableInfo.Column("vendorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("deviceSerial", new TableInfo.Column("deviceSerial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("extParam", new TableInfo.Column("extParam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("isThirdParty", new TableInfo.Column("isThirdParty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevices.put("floorName", new TableInfo.Column("floorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pid is the last column. Adding or removing a column in the CREATE statement for
        // tb_devices requires the same change here and in the capacity above.
        _columnsTbDevices.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbDevices = new TableInfo("tb_devices", _columnsTbDevices, _foreignKeysTbDevices, _indicesTbDevices);
        final TableInfo _existingTbDevices = TableInfo.read(_db, "tb_devices");
        if (! _infoTbDevices.equals(_existingTbDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_devices(com.ut.smarthome.v3.base.model.Device).\n"
                  + " Expected:\n" + _infoTbDevices + "\n"
                  + " Found:\n" + _existingTbDevices);
        }
        // These six columns must line up with PRIMARY KEY(`id`, `orgId`) in the CREATE statement
        // for tb_regions.
        final HashMap<String, TableInfo.Column> _columnsTbRegions = new HashMap<String, TableInfo.Column>(6);
        _columnsTbRegions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRegions.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRegions.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 marks orgId as the second key column after id. If the two positions were
        // swapped, this check would fail against a file built by createAllTables, because the key
        // order there is (id, orgId).
        _columnsTbRegions.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRegions.put("floorId", new TableInfo.Column("floorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRegions.put("floorName", new TableInfo.Column("floorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbRegions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbRegions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbRegions = new TableInfo("tb_regions", _columnsTbRegions, _foreignKeysTbRegions, _indicesTbRegions);
        final TableInfo _existingTbRegions = TableInfo.read(_db, "tb_regions");
        if (! _infoTbRegions.equals(_existingTbRegions)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_regions(com.ut.smarthome.v3.base.model.Region).\n"
                  + " Expected:\n" + _infoTbRegions + "\n"
                  + " Found:\n" + _existingTbRegions);
        }
        // Both deviceId (position 1) and productDevId (position 2) are key columns, matching the
        // two-column primary key of tb_product_devs.
        final HashMap<String, TableInfo.Column> _columnsTbProductDevs = new HashMap<String, TableInfo.Column>(5);
        _columnsTbProductDevs.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductDevs.put("productDevId", new TableInfo.Column("productDevId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductDevs.put("productDevStatus", new TableInfo.Column("productDevStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductDevs.put("conditionCmp", new TableInfo.Column("conditionCmp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProductDevs.put("varType", new TableInfo.Column("varType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbProductDevs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbProductDevs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbProductDevs = new TableInfo("tb_product_devs", _columnsTbProductDevs, _foreignKeysTbProductDevs, _indicesTbProductDevs);
        final TableInfo _existingTbProductDevs = TableInfo.read(_db, "tb_product_devs");
        if (! _infoTbProductDevs.equals(_existingTbProductDevs)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_product_devs(com.ut.smarthome.v3.base.model.ProductDev).\n"
                  + " Expected:\n" + _infoTbProductDevs + "\n"
                  + " Found:\n" + _existingTbProductDevs);
        }
        // The message table has eight columns; isRead is the one column it has beyond
        // tb_device_push_messages.
        final HashMap<String, TableInfo.Column> _columnsTbMessages = new HashMap<String, TableInfo.Column>(8);
        _columnsTbMessages.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessages.put("sendType", new TableInfo.Column("sendType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessages.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessages.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessages.put("eventEntityId", new TableInfo.Column("eventEntityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessages.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isRead is INTEGER NOT NULL, so a row always carries a read flag and never a null one.
        _columnsTbMessages.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbMessages = new TableInfo("tb_messages", _columnsTbMessages, _foreignKeysTbMessages, _indicesTbMessages);
        final TableInfo _existingTbMessages = TableInfo.read(_db, "tb_messages");
        if (! _infoTbMessages.equals(_existingTbMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_messages(com.ut.smarthome.v3.base.model.MessageData).\n"
                  + " Expected:\n" + _infoTbMessages + "\n"
                  + " Found:\n" + _existingTbMessages);
        }
        // The common problems table is checked with the same column set as tb_feedback_types. A
        // mismatch here names CommonProblem in the message, so the two failures can be told apart.
        final HashMap<String, TableInfo.Column> _columnsTbCommonProblems = new HashMap<String, TableInfo.Column>(7);
        _columnsTbCommonProblems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCommonProblems.put("dicType", new TableInfo.Column("dicType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCommonProblems.put("dicKey", new TableInfo.Column("dicKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCommonProblems.put("dicValue", new TableInfo.Column("dicValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCommonProblems.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCommonProblems.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCommonProblems.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCommonProblems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCommonProblems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCommonProblems = new TableInfo("tb_common_problems", _columnsTbCommonProblems, _foreignKeysTbCommonProblems, _indicesTbCommonProblems);
        final TableInfo _existingTbCommonProblems = TableInfo.read(_db, "tb_common_problems");
        if (! _infoTbCommonProblems.equals(_existingTbCommonProblems)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_common_problems(com.ut.smarthome.v3.base.model.CommonProblem).\n"
                  + " Expected:\n" + _infoTbCommonProblems + "\n"
                  + " Found:\n" + _existingTbCommonProblems);
        }
        // Same column layout as tb_common_problems, checked as its own table with its own model
        // class in the failure text.
        final HashMap<String, TableInfo.Column> _columnsTbFeedbackTypes = new HashMap<String, TableInfo.Column>(7);
        _columnsTbFeedbackTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFeedbackTypes.put("dicType", new TableInfo.Column("dicType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFeedbackTypes.put("dicKey", new TableInfo.Column("dicKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFeedbackTypes.put("dicValue", new TableInfo.Column("dicValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFeedbackTypes.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFeedbackTypes.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFeedbackTypes.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbFeedbackTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbFeedbackTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbFeedbackTypes = new TableInfo("tb_feedback_types", _columnsTbFeedbackTypes, _foreignKeysTbFeedbackTypes, _indicesTbFeedbackTypes);
        final TableInfo _existingTbFeedbackTypes = TableInfo.read(_db, "tb_feedback_types");
        if (! _infoTbFeedbackTypes.equals(_existingTbFeedbackTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_feedback_types(com.ut.smarthome.v3.base.model.FeedbackType).\n"
                  + " Expected:\n" + _infoTbFeedbackTypes + "\n"
                  + " Found:\n" + _existingTbFeedbackTypes);
        }
        // Seven columns: the message columns without isRead. A file that kept an isRead column in
        // this table would fail validation.
        final HashMap<String, TableInfo.Column> _columnsTbDevicePushMessages = new HashMap<String, TableInfo.Column>(7);
        _columnsTbDevicePushMessages.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevicePushMessages.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevicePushMessages.put("sendType", new TableInfo.Column("sendType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevicePushMessages.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevicePushMessages.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevicePushMessages.put("eventEntityId", new TableInfo.Column("eventEntityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDevicePushMessages.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDevicePushMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDevicePushMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbDevicePushMessages = new TableInfo("tb_device_push_messages", _columnsTbDevicePushMessages, _foreignKeysTbDevicePushMessages, _indicesTbDevicePushMessages);
        final TableInfo _existingTbDevicePushMessages = TableInfo.read(_db, "tb_device_push_messages");
        if (! _infoTbDevicePushMessages.equals(_existingTbDevicePushMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_device_push_messages(com.ut.smarthome.v3.base.model.DevicePushMessage).\n"
                  + " Expected:\n" + _infoTbDevicePushMessages + "\n"
                  + " Found:\n" + _existingTbDevicePushMessages);
        }
        // id is the key at position 1. The AUTOINCREMENT keyword from the CREATE statement is not
        // part of what TableInfo compares, so the check does not detect whether it is present.
        final HashMap<String, TableInfo.Column> _columnsTbHostDeviceBaseData = new HashMap<String, TableInfo.Column>(8);
        _columnsTbHostDeviceBaseData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHostDeviceBaseData.put("hostId", new TableInfo.Column("hostId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHostDeviceBaseData.put("varType", new TableInfo.Column("varType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHostDeviceBaseData.put("productDevId", new TableInfo.Column("productDevId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHostDeviceBaseData.put("loadDevType", new TableInfo.Column("loadDevType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHostDeviceBaseData.put("indexNo", new TableInfo.Column("indexNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // macAddr is the only nullable column in this table; the other seven columns are NOT NULL
        // integers.
        _columnsTbHostDeviceBaseData.put("macAddr", new TableInfo.Column("macAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbHostDeviceBaseData.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbHostDeviceBaseData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbHostDeviceBaseData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbHostDeviceBaseData = new TableInfo("tb_host_device_base_data", _columnsTbHostDeviceBaseData, _foreignKeysTbHostDeviceBaseData, _indicesTbHostDeviceBaseData);
        final TableInfo _existingTbHostDeviceBaseData = TableInfo.read(_db, "tb_host_device_base_data");
        if (! _infoTbHostDeviceBaseData.equals(_existingTbHostDeviceBaseData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_host_device_base_data(com.ut.smarthome.v3.base.model.HostDeviceBaseData).\n"
                  + " Expected:\n" + _infoTbHostDeviceBaseData + "\n"
                  + " Found:\n" + _existingTbHostDeviceBaseData);
        }
        // The scenes table has twenty columns. Only linkageId carries a key position; sceneId and
        // id are plain NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsTbScenes = new HashMap<String, TableInfo.Column>(20);
        _columnsTbScenes.put("linkageId", new TableInfo.Column("linkageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("sceneId", new TableInfo.Column("sceneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("isUse", new TableInfo.Column("isUse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("linkageName", new TableInfo.Column("linkageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("linkageType", new TableInfo.Column("linkageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("linkageImageUrl", new TableInfo.Column("linkageImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hostSceneList is a nullable TEXT column, so a scene's host list is stored inside the
        // row, not in a separate table.
        _columnsTbScenes.put("hostSceneList", new TableInfo.Column("hostSceneList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("macAddr", new TableInfo.Column("macAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("repeatMode", new TableInfo.Column("repeatMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("isAuto", new TableInfo.Column("isAuto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("isAuthority", new TableInfo.Column("isAuthority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("isFavorited", new TableInfo.Column("isFavorited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbScenes.put("homeImageUrl", new TableInfo.Column("homeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbScenes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbScenes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbScenes = new TableInfo("tb_scenes", _columnsTbScenes, _foreignKeysTbScenes, _indicesTbScenes);
        final TableInfo _existingTbScenes = TableInfo.read(_db, "tb_scenes");
        if (! _infoTbScenes.equals(_existingTbScenes)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_scenes(com.ut.smarthome.v3.base.model.Scenes).\n"
                  + " Expected:\n" + _infoTbScenes + "\n"
                  + " Found:\n" + _existingTbScenes);
        }
        // The weather table has thirteen columns, with id as the AUTOINCREMENT key. temperature is
        // the only NOT NULL column besides id.
        final HashMap<String, TableInfo.Column> _columnsTbWeather = new HashMap<String, TableInfo.Column>(13);
        _columnsTbWeather.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("adcode", new TableInfo.Column("adcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("weather", new TableInfo.Column("weather", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("temperature", new TableInfo.Column("temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("winddirection", new TableInfo.Column("winddirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("windpower", new TableInfo.Column("windpower", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("humidity", new TableInfo.Column("humidity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("reporttime", new TableInfo.Column("reporttime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("pm", new TableInfo.Column("pm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("dayImage", new TableInfo.Column("dayImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWeather.put("nightImage", new TableInfo.Column("nightImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbWeather = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbWeather = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbWeather = new TableInfo("tb_weather", _columnsTbWeather, _foreignKeysTbWeather, _indicesTbWeather);
        final TableInfo _existingTbWeather = TableInfo.read(_db, "tb_weather");
        if (! _infoTbWeather.equals(_existingTbWeather)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_weather(com.ut.smarthome.v3.base.model.WeatherInfo).\n"
                  + " Expected:\n" + _infoTbWeather + "\n"
                  + " Found:\n" + _existingTbWeather);
        }
        // The columns are put into the map in a different order from the key, but the comparison
        // uses the key positions given to each column, not the insertion order. Worked through:
        // deviceId 1, date 2, createTime 3, timePoint 4, dataType 5, which matches the PRIMARY KEY
        // clause.
        final HashMap<String, TableInfo.Column> _columnsTbMelekData = new HashMap<String, TableInfo.Column>(6);
        // timePoint is fourth in the key even though it is the first column in the table
        // definition.
        _columnsTbMelekData.put("timePoint", new TableInfo.Column("timePoint", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMelekData.put("dataType", new TableInfo.Column("dataType", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL gives this column floating-point affinity. Declaring it INTEGER on either side
        // would make the comparison fail.
        _columnsTbMelekData.put("dataValue", new TableInfo.Column("dataValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMelekData.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMelekData.put("date", new TableInfo.Column("date", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMelekData.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMelekData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbMelekData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbMelekData = new TableInfo("tb_melek_data", _columnsTbMelekData, _foreignKeysTbMelekData, _indicesTbMelekData);
        final TableInfo _existingTbMelekData = TableInfo.read(_db, "tb_melek_data");
        if (! _infoTbMelekData.equals(_existingTbMelekData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_melek_data(com.ut.smarthome.v3.base.model.MelekData).\n"
                  + " Expected:\n" + _infoTbMelekData + "\n"
                  + " Found:\n" + _existingTbMelekData);
        }
        // Eighteen columns, keyed by linkageId alone, as in the CREATE statement for tb_link_info.
        final HashMap<String, TableInfo.Column> _columnsTbLinkInfo = new HashMap<String, TableInfo.Column>(18);
        _columnsTbLinkInfo.put("linkageId", new TableInfo.Column("linkageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("linkageName", new TableInfo.Column("linkageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("linkageImageUrl", new TableInfo.Column("linkageImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("linkageImageTitle", new TableInfo.Column("linkageImageTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("linkageType", new TableInfo.Column("linkageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("isAuto", new TableInfo.Column("isAuto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("isUse", new TableInfo.Column("isUse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("conditionRelation", new TableInfo.Column("conditionRelation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("productDevId", new TableInfo.Column("productDevId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("productDevStatus", new TableInfo.Column("productDevStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("conditionCmp", new TableInfo.Column("conditionCmp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createDate and createTime are both INTEGER NOT NULL and are checked independently of
        // each other.
        _columnsTbLinkInfo.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("keyType", new TableInfo.Column("keyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbLinkInfo.put("keyName", new TableInfo.Column("keyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbLinkInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbLinkInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbLinkInfo = new TableInfo("tb_link_info", _columnsTbLinkInfo, _foreignKeysTbLinkInfo, _indicesTbLinkInfo);
        final TableInfo _existingTbLinkInfo = TableInfo.read(_db, "tb_link_info");
        if (! _infoTbLinkInfo.equals(_existingTbLinkInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_link_info(com.ut.smarthome.v3.base.model.LinkageInfo).\n"
                  + " Expected:\n" + _infoTbLinkInfo + "\n"
                  + " Found:\n" + _existingTbLinkInfo);
        }
        // The floor table has five columns, keyed by floorId. Its regions column is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsTbFloor = new HashMap<String, TableInfo.Column>(5);
        _columnsTbFloor.put("floorId", new TableInfo.Column("floorId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFloor.put("floorName", new TableInfo.Column("floorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFloor.put("regions", new TableInfo.Column("regions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFloor.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbFloor.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbFloor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbFloor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbFloor = new TableInfo("tb_floor", _columnsTbFloor, _foreignKeysTbFloor, _indicesTbFloor);
        final TableInfo _existingTbFloor = TableInfo.read(_db, "tb_floor");
        if (! _infoTbFloor.equals(_existingTbFloor)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_floor(com.ut.smarthome.v3.base.model.Floor).\n"
                  + " Expected:\n" + _infoTbFloor + "\n"
                  + " Found:\n" + _existingTbFloor);
        }
        // Reached only when all sixteen tables match. RoomOpenHelper then accepts the file and
        // goes on to open it.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "798c76d5454c2fe1405266931c9e1357", "50d3b8ad23d4f3ef68ca11e280954f2a");
    // The SQLite helper gets the builder's context, the file name and the callback above. When the
    // name is null, the helper opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the one held in the configuration, which is the framework SQLite
    // implementation unless the builder supplied another. The helper opens the file lazily, on
    // first access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table that observers may watch. A table left out of this list would not trigger
  // change notifications when it is written.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views for the
    // tracker to resolve.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_user_infos","tb_smart_home_host","tb_smart_home_infos","tb_devices","tb_regions","tb_product_devs","tb_messages","tb_common_problems","tb_feedback_types","tb_device_push_messages","tb_host_device_base_data","tb_scenes","tb_weather","tb_melek_data","tb_link_info","tb_floor");
  }

  // Removes every row from all sixteen tables but keeps the tables and room_master_table, so the
  // schema stays valid and the file reopens without migration.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed queries there, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the base class so its transaction tracking stays
      // consistent. Either all sixteen deletes commit together or none of them do.
      super.beginTransaction();
      // The deletes can run in any order, since no table declares foreign keys. DELETE FROM leaves
      // the sqlite_sequence counters of the AUTOINCREMENT tables in place, so new rows continue
      // numbering after the highest id used before clearing.
      _db.execSQL("DELETE FROM `tb_user_infos`");
      _db.execSQL("DELETE FROM `tb_smart_home_host`");
      _db.execSQL("DELETE FROM `tb_smart_home_infos`");
      _db.execSQL("DELETE FROM `tb_devices`");
      _db.execSQL("DELETE FROM `tb_regions`");
      _db.execSQL("DELETE FROM `tb_product_devs`");
      _db.execSQL("DELETE FROM `tb_messages`");
      _db.execSQL("DELETE FROM `tb_common_problems`");
      _db.execSQL("DELETE FROM `tb_feedback_types`");
      _db.execSQL("DELETE FROM `tb_device_push_messages`");
      _db.execSQL("DELETE FROM `tb_host_device_base_data`");
      _db.execSQL("DELETE FROM `tb_scenes`");
      _db.execSQL("DELETE FROM `tb_weather`");
      _db.execSQL("DELETE FROM `tb_melek_data`");
      _db.execSQL("DELETE FROM `tb_link_info`");
      _db.execSQL("DELETE FROM `tb_floor`");
      // Marks the transaction to commit. If any delete above throws, this line is skipped and the
      // transaction is rolled back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete fails: it commits if the transaction was marked successful and
      // rolls back otherwise, and the original exception still propagates afterwards.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. For example, if the caller wrapped this
      // call in its own transaction, the outer transaction is still open after endTransaction, so
      // the step is skipped and the file is not compacted.
      if (!_db.inTransaction()) {
        // Rebuilds the file without the pages freed by the deletes, which shrinks it on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazily creates and caches one DAO per database instance using double-checked locking, so
  // concurrent callers all receive the same object.
  @Override
  public SmartHomeDao getSmartHomeDao() {
    // Fast path: once the DAO exists, callers return it without taking the lock.
    if (dao != null) {
      return dao;
    } else {
      // Locks on the database object itself, so only one thread at a time can run the
      // check-and-create step.
      synchronized(this) {
        // Checked again under the lock: when two threads both saw null, the second one to get the
        // lock finds the DAO already set and returns it instead of creating another.
        if(dao == null) {
          // The DAO is constructed with this database, so its queries run through the same open
          // helper and invalidation tracker.
          dao = new SmartHomeDatabaseDao_Impl(this);
        }
        return dao;
      }
    }
  }
}
