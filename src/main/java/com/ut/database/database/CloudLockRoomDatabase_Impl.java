/*
 * Backs a Room database of twenty tables with a concrete class that tells Room how to build,
 * check, observe and empty that schema. createOpenHelper wraps a RoomOpenHelper whose delegate
 * does four jobs: it creates the tables and an identity row for a new file, drops them for a
 * destructive migration, compares each table with its expected layout, and on open stores the
 * database and starts change tracking before running the registered callbacks.
 * createInvalidationTracker lists the same twenty table names, so writes to them can reach
 * observers. Six DAO getters each build their implementation on the first call and return that
 * same instance afterwards. clearAllTables deletes every row in one transaction, then checkpoints
 * the log and compacts the file.
 */
package com.ut.database.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ut.database.dao.BlackListDao;
import com.ut.database.dao.BlackListDaoImpl;
import com.ut.database.dao.DeviceKeyDao;
import com.ut.database.dao.DeviceKeyDaoImpl;
import com.ut.database.dao.IoTCardDao;
import com.ut.database.dao.IoTCardDaoImpl;
import com.ut.database.dao.LockKeyDao;
import com.ut.database.dao.LockKeyDaoImpl;
import com.ut.database.dao.OfflineRecordDao;
import com.ut.database.dao.OfflineRecordDaoImpl;
import com.ut.database.dao.RecordDao;
import com.ut.database.dao.RecordDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Supplies the members CloudLockRoomDatabase leaves abstract: the open helper, the invalidation
 * tracker, the six DAO getters and clearAllTables. Every DAO implementation is constructed with
 * this instance, so all six share the one open helper described by createOpenHelper.
 */
public final class CloudLockRoomDatabase_Impl extends CloudLockRoomDatabase {
  /**
   * Cached DAO, null until lockKeyDao first runs and then fixed for the life of this object.
   * volatile makes the unlocked null check in the getter see a reference that another thread
   * published inside the synchronized block.
   */
  private volatile LockKeyDao _lockKeyDao;

  /**
   * Same lazy cache as _lockKeyDao, filled once by recordDao and read without a lock afterwards.
   */
  private volatile RecordDao _recordDao;

  /**
   * Filled once by offlineRecordDao under the lock on this object; later reads skip the lock
   * because the field is volatile.
   */
  private volatile OfflineRecordDao _offlineRecordDao;

  /**
   * Filled once by deviceKeyDao; the volatile read is what keeps the lock-free fast path in that
   * getter correct across threads.
   */
  private volatile DeviceKeyDao _deviceKeyDao;

  /**
   * Filled once by ioTCardDao, using the same check, lock, check order as the other getters.
   */
  private volatile IoTCardDao _ioTCardDao;

  /**
   * Filled once by blackListDao. Like the other five caches, it is only assigned while null, so
   * the same DAO serves this database object from then on.
   */
  private volatile BlackListDao _blackListDao;

  /**
   * Builds the tracker Room uses to report which tables changed. Both maps are empty because no
   * table here is mapped to a shadow table and no view is declared, so a change is reported under
   * the table's own name only.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These twenty names must be exactly the tables created in createAllTables, dropped in dropAllTables, checked in
    // onValidateSchema and emptied in clearAllTables. A table left out here is never reported as changed, so observers of that table
    // miss writes. Names are matched as written, so "UUID" and "lock_group" must keep their exact
    // spelling.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "lockkey","user","UUID","NotificationMessage","lock_group","LockUser","LockUserKey","search_record","LockMessage","LockMessageInfo","ut_key","Record","OfflineRecord","device_key","ApplyMessage","IoTCard","Advertise","BlackListData","HelpLock","GradeKeyData");
  }

  /**
   * Describes how to open the database file. A RoomOpenHelper callback carrying this schema's
   * create, drop, open and validation steps is attached to a SupportSQLiteOpenHelper configuration
   * built from the DatabaseConfiguration passed in. No database is handed out by this method; the
   * returned helper does that when asked for one.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 69 is the schema version given to the delegate. The first of the two strings passed after
    // the delegate is the identity hash that createAllTables writes into room_master_table.
    // RoomOpenHelper compares the stored row with that string on open, so the value in the INSERT
    // below and the one passed here must stay identical, or a freshly created file fails the
    // identity check on its next open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(69) {
      // Runs for a file with no schema yet, and again after dropAllTables during a destructive
      // migration. It issues twenty CREATE TABLE statements, then three CREATE INDEX statements
      // for lockkey, and finally creates room_master_table and stores the identity row. The
      // identity row is written last, after every table has been created.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, even if its columns
        // differ. Running this against a file that already has an older lockkey does not add the
        // new columns. The difference only shows up later, when onValidateSchema compares layouts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lockkey` (`id` TEXT NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `keyStatus` INTEGER NOT NULL, `modelNum` TEXT, `groupId` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `ruleType` INTEGER NOT NULL, `electric` INTEGER NOT NULL, `type` INTEGER NOT NULL, `mac` TEXT, `blueKey` TEXT, `latitude` TEXT, `adminPwd` TEXT, `createTime` INTEGER NOT NULL, `lockVersion` TEXT, `initTime` INTEGER NOT NULL, `longitude` TEXT, `flowNo` TEXT, `encryptType` INTEGER NOT NULL, `encryptKey` TEXT, `keyId` INTEGER NOT NULL, `isInOrg` INTEGER NOT NULL, `innerType` INTEGER NOT NULL, `manufacturer` TEXT, `openVal` INTEGER NOT NULL, `beeper` INTEGER NOT NULL, `doorBell` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `pryVal` INTEGER NOT NULL, `alarmVol` INTEGER NOT NULL, `communicationVersion` TEXT, `appType` INTEGER NOT NULL, `canOpen` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `startTimeRange` TEXT, `endTimeRange` TEXT, `weeks` TEXT, `totalNum` TEXT, `availNum` TEXT, `orgId` INTEGER NOT NULL, `orgName` TEXT, `deviceId` TEXT, `offlineOpen` INTEGER NOT NULL, `cardBlackListVer` INTEGER NOT NULL, `cardSupport` INTEGER NOT NULL, `classifyKeyTypes` TEXT, `cardEnable` INTEGER NOT NULL, `innerList` TEXT, `isScan` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // These three indexes are on name, mac and groupId. onValidateSchema expects exactly these names, so
        // renaming one here requires the same change in the expected index set.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lockkey_name` ON `lockkey` (`name`)");
        // The index lets SQLite find lockkey rows by mac without scanning the whole table. Like
        // the other two indexes it is not unique, so two lockkey rows may share a mac.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lockkey_mac` ON `lockkey` (`mac`)");
        // groupId is NOT NULL, so every lockkey row appears in this index with a number. name and
        // mac are nullable, so their indexes may hold NULL entries.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lockkey_groupId` ON `lockkey` (`groupId`)");
        // user is keyed on id alone with no AUTOINCREMENT, so writing two rows with id 5 conflicts
        // on the key instead of creating two users. Its createTime is TEXT while lockkey stores
        // createTime as INTEGER, so the same column name does not mean the same type from one
        // table to another.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `account` TEXT, `name` TEXT, `email` TEXT, `telNo` TEXT, `createTime` TEXT, `status` INTEGER NOT NULL, `sex` INTEGER NOT NULL, `headPic` TEXT, `enableWebLogin` INTEGER NOT NULL, `enableSound` INTEGER NOT NULL, `enableAutoOpen` INTEGER NOT NULL, `keyApplyMsg` INTEGER NOT NULL, `openLockMsg` INTEGER NOT NULL, `lockKeyMsg` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // UUID is one of five tables keyed by an AUTOINCREMENT id. SQLite then hands out ids above
        // the largest ever used: if rows 1 to 3 exist and row 3 is deleted, the next insert still
        // gets 4.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UUID` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT)");
        // NotificationMessage is keyed by messageId rather than a column named id. userId and
        // status are NOT NULL integers, so every row must carry both, while createTime, readTime
        // and dealTime are nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationMessage` (`messageId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `userId` INTEGER NOT NULL, `createTime` TEXT, `status` INTEGER NOT NULL, `readTime` TEXT, `dealTime` TEXT, PRIMARY KEY(`messageId`))");
        // lock_group has no index on userId, so a query by that column scans the table. Validation
        // expects zero indexes for this table, so adding one means changing both the CREATE side
        // and the expected set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lock_group` (`id` INTEGER NOT NULL, `name` TEXT, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `current` INTEGER NOT NULL, `lockCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // LockUser's primary key is userId, the third column declared. The key position checked in
        // validation follows the PRIMARY KEY clause, not the column order, so reordering columns
        // here does not change it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LockUser` (`createTime` INTEGER NOT NULL, `name` TEXT, `userId` INTEGER NOT NULL, `telNo` TEXT, `headPic` TEXT, `account` TEXT, `keyStatus` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // LockUserKey is keyed by keyId alone, so a given keyId can appear only once in this
        // table, whatever mac it carries.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LockUserKey` (`ruleType` INTEGER NOT NULL, `keyId` INTEGER NOT NULL, `lockName` TEXT, `mac` TEXT, `keyStatus` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `lockType` INTEGER NOT NULL, PRIMARY KEY(`keyId`))");
        // word is NOT NULL, so an insert with a null word fails with a constraint error rather
        // than storing a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)");
        // LockMessage is keyed by lockMac, not by id, so the table holds at most one row per
        // lockMac. id is an ordinary NOT NULL column and may repeat across rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LockMessage` (`lockMac` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `lockName` TEXT, `description` TEXT, `type` INTEGER NOT NULL, `unReadCount` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `lockType` INTEGER NOT NULL, PRIMARY KEY(`lockMac`))");
        // LockMessageInfo is keyed by id, and its lockMac is nullable and unindexed, unlike
        // LockMessage, where lockMac is the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LockMessageInfo` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `createTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `lockMac` TEXT, `meetingRomeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ut_key has 27 columns keyed by keyId. One column is named desc, which is an SQL keyword.
        // The backticks around every name are what let SQLite accept it as a column name, and
        // without them this statement would fail to parse.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ut_key` (`keyId` INTEGER NOT NULL, `userName` TEXT, `desc` TEXT, `startTime` TEXT, `endTime` TEXT, `ruleType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sendTime` TEXT, `receiveTime` TEXT, `mobile` TEXT, `keyName` TEXT, `weeks` TEXT, `sendUser` TEXT, `startTimeRange` TEXT, `endTimeRange` TEXT, `mac` TEXT, `userType` INTEGER NOT NULL, `account` TEXT, `offlineOpen` INTEGER NOT NULL, `ruleTypeString` TEXT, `ruleTypeDrawableId` INTEGER NOT NULL, `statusString` TEXT, `totalNum` TEXT, `availNum` TEXT, `cardEnable` INTEGER NOT NULL, `authorizedTypeString` TEXT, `innerList` TEXT, PRIMARY KEY(`keyId`))");
        // Record's id is an AUTOINCREMENT key, so SQLite assigns it. createTime as NOT NULL
        // INTEGER and time as nullable TEXT are two separate columns, and each is validated on its
        // own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon` TEXT, `operator` TEXT, `userId` INTEGER NOT NULL, `lockId` INTEGER NOT NULL, `keyId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `keyName` TEXT, `description` TEXT, `createTime` INTEGER NOT NULL, `time` TEXT, `userName` TEXT, `headPic` TEXT, `openLockType` INTEGER NOT NULL)");
        // OfflineRecord also uses an AUTOINCREMENT id. longitude and latitude are nullable TEXT,
        // as in lockkey, while electric, lineType and the other numeric fields are NOT NULL
        // integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lockId` INTEGER NOT NULL, `keyId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `openLockType` INTEGER NOT NULL, `electric` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `openFailType` INTEGER NOT NULL, `lineType` INTEGER NOT NULL, `longitude` TEXT, `latitude` TEXT, `mobileSysVersion` TEXT, `appVersion` TEXT, `lockInnerId` TEXT, `lockInnerUserRelId` INTEGER NOT NULL, `lockInnerName` TEXT, `cardOpenUserId` INTEGER NOT NULL)");
        // device_key is the only table here with a two-column key, keyID then lockID. Rows (keyID
        // 7, lockID 1) and (keyID 7, lockID 2) can coexist, but a second (7, 1) breaks the key.
        // SQLite matches column names without regard to case, but validation compares the names
        // keyID and lockID exactly as written here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_key` (`deviceId` INTEGER NOT NULL, `keyID` INTEGER NOT NULL, `name` TEXT, `keyType` INTEGER NOT NULL, `keyCfg` INTEGER NOT NULL, `keyInId` INTEGER NOT NULL, `isAuthKey` INTEGER NOT NULL, `keyStatus` INTEGER NOT NULL, `keyAuthType` INTEGER NOT NULL, `authId` INTEGER NOT NULL, `openLockCnt` INTEGER NOT NULL, `timeICtl` TEXT, `timeStart` INTEGER NOT NULL, `timeEnd` INTEGER NOT NULL, `openLockCntUsed` INTEGER NOT NULL, `lockID` INTEGER NOT NULL, `isAdmin` INTEGER NOT NULL, PRIMARY KEY(`keyID`, `lockID`))");
        // ApplyMessage stores lockType and status as TEXT, whereas LockUserKey and LockMessage use
        // INTEGER for lockType. Anyone copying a column definition between tables must keep each
        // table's own type, or validation will reject the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ApplyMessage` (`id` INTEGER NOT NULL, `url` TEXT, `hint` TEXT, `userName` TEXT, `keyType` INTEGER NOT NULL, `lockType` TEXT, `status` TEXT, `lockName` TEXT, `applyTime` INTEGER NOT NULL, `reason` TEXT, `headPic` TEXT, `mobile` TEXT, `ruleType` INTEGER NOT NULL, `mac` TEXT, `statusCode` INTEGER NOT NULL, `account` TEXT, `applyUserName` TEXT, `identifierList` TEXT, PRIMARY KEY(`id`))");
        // IoTCard is keyed by logicalCardNo, a NOT NULL TEXT value. It stores encryptType as TEXT,
        // while lockkey's encryptType is INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IoTCard` (`logicalCardNo` TEXT NOT NULL, `adminPwd` TEXT, `cardName` TEXT, `createTime` INTEGER NOT NULL, `communicationVersion` TEXT, `appType` INTEGER NOT NULL, `blueKey` TEXT, `cardVersion` TEXT, `rfid` TEXT, `encryptKey` TEXT, `encryptType` TEXT, `bleMac` TEXT, `hasSync` INTEGER NOT NULL, `type` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `electric` INTEGER NOT NULL, PRIMARY KEY(`logicalCardNo`))");
        // Advertise is keyed on id with no AUTOINCREMENT. Besides id, only typeId, orderNo and
        // createTime are NOT NULL; every other column may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Advertise` (`id` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `imageUrl` TEXT, `title` TEXT, `description` TEXT, `clickType` TEXT, `status` TEXT, `orderNo` INTEGER NOT NULL, `linkUrl` TEXT, `createTime` INTEGER NOT NULL, `statusDesc` TEXT, `clickTypeDesc` TEXT, `cachePath` TEXT, PRIMARY KEY(`id`))");
        // BlackListData keeps one row per lockId, since lockId is the whole key. v is a NOT NULL
        // integer and ms is nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BlackListData` (`lockId` INTEGER NOT NULL, `lockMac` TEXT, `v` INTEGER NOT NULL, `ms` TEXT, PRIMARY KEY(`lockId`))");
        // HelpLock is keyed by url, which is declared after name. name may be NULL but url may
        // not, and two rows with the same url cannot exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HelpLock` (`name` TEXT, `url` TEXT NOT NULL, PRIMARY KEY(`url`))");
        // GradeKeyData holds the schema's only REAL column, lastTime, and validation expects REAL
        // for it. Its id is AUTOINCREMENT, and keyID is an ordinary integer that may repeat across
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GradeKeyData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `relativeId` TEXT, `keyName` TEXT, `keyType` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `localKey` INTEGER NOT NULL, `isAdminKey` INTEGER NOT NULL, `keyID` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `lastTime` REAL NOT NULL, `lastUpdateUserId` INTEGER NOT NULL)");
        // room_master_table is outside the twenty tracked tables. It is not listed for the
        // invalidation tracker, not dropped in dropAllTables and not emptied by clearAllTables, so
        // its identity row outlives all three.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row. When this runs again
        // after dropAllTables, the old row is overwritten instead of a second one being added.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8d9f6c65db98b5677a2e1d411484a14')");
      }

      // Removes the twenty tables when RoomOpenHelper falls back to a destructive migration;
      // createAllTables then builds them again, empty. IF EXISTS stops a file that lacks some of
      // these tables from raising an error.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // All rows in lockkey and the tables after it are discarded here; nothing is copied out
        // first.
        db.execSQL("DROP TABLE IF EXISTS `lockkey`");
        // Tables are dropped in the same order they are created in createAllTables; no foreign keys exist, so
        // the order carries no dependency.
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `UUID`");
        db.execSQL("DROP TABLE IF EXISTS `NotificationMessage`");
        db.execSQL("DROP TABLE IF EXISTS `lock_group`");
        db.execSQL("DROP TABLE IF EXISTS `LockUser`");
        db.execSQL("DROP TABLE IF EXISTS `LockUserKey`");
        db.execSQL("DROP TABLE IF EXISTS `search_record`");
        db.execSQL("DROP TABLE IF EXISTS `LockMessage`");
        db.execSQL("DROP TABLE IF EXISTS `LockMessageInfo`");
        db.execSQL("DROP TABLE IF EXISTS `ut_key`");
        db.execSQL("DROP TABLE IF EXISTS `Record`");
        db.execSQL("DROP TABLE IF EXISTS `OfflineRecord`");
        db.execSQL("DROP TABLE IF EXISTS `device_key`");
        db.execSQL("DROP TABLE IF EXISTS `ApplyMessage`");
        db.execSQL("DROP TABLE IF EXISTS `IoTCard`");
        db.execSQL("DROP TABLE IF EXISTS `Advertise`");
        db.execSQL("DROP TABLE IF EXISTS `BlackListData`");
        db.execSQL("DROP TABLE IF EXISTS `HelpLock`");
        db.execSQL("DROP TABLE IF EXISTS `GradeKeyData`");
        // mCallbacks is null when no callbacks were registered, so each loop over it is guarded.
        // The size is read once, before the first call.
        if (CloudLockRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CloudLockRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Each entry's onDestructiveMigration is called only after all tables are gone, so entries observe the
            // dropped state.
            CloudLockRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs right after createAllTables for a new file and passes the database to each registered
      // callback's onCreate, in list order. The tables exist by then, so a callback can write
      // starting rows.
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (CloudLockRoomDatabase_Impl.this.mCallbacks != null) {
          // As in the other loops, _size is captured at the start, and the callbacks are walked by
          // index.
          for (int _i = 0, _size = CloudLockRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            CloudLockRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Called on each open once the file's identity row has passed Room's check. It stores db as
      // the database this object works on, starts change tracking on it, and only then runs each
      // registered callback's onOpen.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is the field the rest of RoomDatabase reads as the open database, so it is
        // assigned before anything else in this method.
        CloudLockRoomDatabase_Impl.this.mDatabase = db;
        // internalInitInvalidationTracker needs the open database passed in; calling it before mDatabase
        // is assigned would change the order described above.
        CloudLockRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Same null guard as the other lifecycle methods: with no registered callbacks the list is
        // null and the loop is skipped.
        if (CloudLockRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CloudLockRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run after mDatabase is set, so code in them that goes through this
            // database object finds it already assigned.
            CloudLockRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing runs before migrations; the method is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // After migrations finish, DBUtil.dropFtsSyncTriggers removes FTS content-sync triggers
      // found in the file. None of the twenty tables is declared as full-text, so no trigger
      // created by this schema is involved.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each expected table layout with what is actually in the file, in the same order
      // the tables are created. It returns on the first mismatch, so later tables are not examined
      // once one fails. The message names the table, the entity class and both layouts, so a
      // failure shows the first difference. Any column added to a CREATE statement in createAllTables must be
      // added here with the same type, nullability and key position, or every open of a freshly
      // created file fails.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected layout of lockkey, with 51 columns to match the map's initial capacity. Each
        // Column takes a name, the declared type, a NOT NULL flag, the column's position in the
        // primary key (0 when not part of it), a default value, and where the expectation comes
        // from. The default is null throughout because no CREATE statement has a DEFAULT clause.
        final HashMap<String, TableInfo.Column> _columnsLockkey = new HashMap<String, TableInfo.Column>(51);
        // id is TEXT with key position 1, matching PRIMARY KEY(`id`); every other lockkey column
        // has position 0.
        _columnsLockkey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("keyStatus", new TableInfo.Column("keyStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("modelNum", new TableInfo.Column("modelNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("ruleType", new TableInfo.Column("ruleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("electric", new TableInfo.Column("electric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("blueKey", new TableInfo.Column("blueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("adminPwd", new TableInfo.Column("adminPwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("lockVersion", new TableInfo.Column("lockVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("initTime", new TableInfo.Column("initTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("flowNo", new TableInfo.Column("flowNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("encryptType", new TableInfo.Column("encryptType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("encryptKey", new TableInfo.Column("encryptKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("isInOrg", new TableInfo.Column("isInOrg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("innerType", new TableInfo.Column("innerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("openVal", new TableInfo.Column("openVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("beeper", new TableInfo.Column("beeper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("doorBell", new TableInfo.Column("doorBell", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("pryVal", new TableInfo.Column("pryVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("alarmVol", new TableInfo.Column("alarmVol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("communicationVersion", new TableInfo.Column("communicationVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("appType", new TableInfo.Column("appType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("canOpen", new TableInfo.Column("canOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("startTimeRange", new TableInfo.Column("startTimeRange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("endTimeRange", new TableInfo.Column("endTimeRange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("weeks", new TableInfo.Column("weeks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("totalNum", new TableInfo.Column("totalNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("availNum", new TableInfo.Column("availNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("offlineOpen", new TableInfo.Column("offlineOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("cardBlackListVer", new TableInfo.Column("cardBlackListVer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("cardSupport", new TableInfo.Column("cardSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("classifyKeyTypes", new TableInfo.Column("classifyKeyTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("cardEnable", new TableInfo.Column("cardEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("innerList", new TableInfo.Column("innerList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockkey.put("isScan", new TableInfo.Column("isScan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty set matches the absence of REFERENCES clauses in every CREATE statement.
        // Adding a foreign key to the table means adding it here as well.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockkey = new HashSet<TableInfo.ForeignKey>(0);
        // Three non-unique indexes are expected on lockkey. Names and column lists must match the
        // CREATE INDEX statements in createAllTables exactly. The false argument means not unique, matching the
        // plain CREATE INDEX used there.
        final HashSet<TableInfo.Index> _indicesLockkey = new HashSet<TableInfo.Index>(3);
        _indicesLockkey.add(new TableInfo.Index("index_lockkey_name", false, Arrays.asList("name")));
        _indicesLockkey.add(new TableInfo.Index("index_lockkey_mac", false, Arrays.asList("mac")));
        _indicesLockkey.add(new TableInfo.Index("index_lockkey_groupId", false, Arrays.asList("groupId")));
        // TableInfo bundles the table name with its expected columns, foreign keys and indexes, so
        // a single equals call compares all of them.
        final TableInfo _infoLockkey = new TableInfo("lockkey", _columnsLockkey, _foreignKeysLockkey, _indicesLockkey);
        // TableInfo.read builds the same kind of object from what SQLite reports for the table in
        // the file. A table missing from the file reads back with no columns and so fails the
        // comparison below.
        final TableInfo _existingLockkey = TableInfo.read(db, "lockkey");
        // A single failed equals ends validation with a false result, and RoomOpenHelper then
        // treats the open as failed instead of letting DAOs run against that layout.
        if (! _infoLockkey.equals(_existingLockkey)) {
          return new RoomOpenHelper.ValidationResult(false, "lockkey(com.ut.database.entity.LockKey).\n"
                  + " Expected:\n" + _infoLockkey + "\n"
                  + " Found:\n" + _existingLockkey);
        }
        // user expects 15 columns with id at key position 1. createTime is nullable TEXT here, so
        // a file whose user.createTime is INTEGER NOT NULL, as in lockkey, fails validation.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(15);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("telNo", new TableInfo.Column("telNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("headPic", new TableInfo.Column("headPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("enableWebLogin", new TableInfo.Column("enableWebLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("enableSound", new TableInfo.Column("enableSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("enableAutoOpen", new TableInfo.Column("enableAutoOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("keyApplyMsg", new TableInfo.Column("keyApplyMsg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("openLockMsg", new TableInfo.Column("openLockMsg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lockKeyMsg", new TableInfo.Column("lockKeyMsg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        // Zero indexes are expected for user, so an index added to the file outside
        // createAllTables would make the sets differ and fail validation.
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.ut.database.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // UUID expects id as an INTEGER key at position 1 and uuid as nullable TEXT. AUTOINCREMENT
        // is not part of the compared layout, so it is not checked here.
        final HashMap<String, TableInfo.Column> _columnsUUID = new HashMap<String, TableInfo.Column>(2);
        _columnsUUID.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUUID.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUUID = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUUID = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUUID = new TableInfo("UUID", _columnsUUID, _foreignKeysUUID, _indicesUUID);
        final TableInfo _existingUUID = TableInfo.read(db, "UUID");
        if (! _infoUUID.equals(_existingUUID)) {
          return new RoomOpenHelper.ValidationResult(false, "UUID(com.ut.database.entity.UUID).\n"
                  + " Expected:\n" + _infoUUID + "\n"
                  + " Found:\n" + _existingUUID);
        }
        // NotificationMessage expects messageId as its only key column. userId and status must be
        // NOT NULL INTEGER, and the three time columns nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsNotificationMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationMessage.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("readTime", new TableInfo.Column("readTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMessage.put("dealTime", new TableInfo.Column("dealTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationMessage = new TableInfo("NotificationMessage", _columnsNotificationMessage, _foreignKeysNotificationMessage, _indicesNotificationMessage);
        final TableInfo _existingNotificationMessage = TableInfo.read(db, "NotificationMessage");
        if (! _infoNotificationMessage.equals(_existingNotificationMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationMessage(com.ut.database.entity.NotificationMessage).\n"
                  + " Expected:\n" + _infoNotificationMessage + "\n"
                  + " Found:\n" + _existingNotificationMessage);
        }
        // lock_group expects six columns, including current and lockCount, both NOT NULL INTEGER.
        // Both the layout and the read use the name lock_group with its underscore.
        final HashMap<String, TableInfo.Column> _columnsLockGroup = new HashMap<String, TableInfo.Column>(6);
        _columnsLockGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockGroup.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockGroup.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockGroup.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockGroup.put("lockCount", new TableInfo.Column("lockCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockGroup = new TableInfo("lock_group", _columnsLockGroup, _foreignKeysLockGroup, _indicesLockGroup);
        final TableInfo _existingLockGroup = TableInfo.read(db, "lock_group");
        if (! _infoLockGroup.equals(_existingLockGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "lock_group(com.ut.database.entity.LockGroup).\n"
                  + " Expected:\n" + _infoLockGroup + "\n"
                  + " Found:\n" + _existingLockGroup);
        }
        // LockUser puts key position 1 on userId even though createTime is put first. The map is
        // keyed by column name, so the order of these put calls does not matter.
        final HashMap<String, TableInfo.Column> _columnsLockUser = new HashMap<String, TableInfo.Column>(7);
        _columnsLockUser.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUser.put("telNo", new TableInfo.Column("telNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUser.put("headPic", new TableInfo.Column("headPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUser.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUser.put("keyStatus", new TableInfo.Column("keyStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockUser = new TableInfo("LockUser", _columnsLockUser, _foreignKeysLockUser, _indicesLockUser);
        final TableInfo _existingLockUser = TableInfo.read(db, "LockUser");
        if (! _infoLockUser.equals(_existingLockUser)) {
          return new RoomOpenHelper.ValidationResult(false, "LockUser(com.ut.database.entity.LockUser).\n"
                  + " Expected:\n" + _infoLockUser + "\n"
                  + " Found:\n" + _existingLockUser);
        }
        // LockUserKey gives keyId key position 1, and expects lockType as NOT NULL INTEGER here.
        final HashMap<String, TableInfo.Column> _columnsLockUserKey = new HashMap<String, TableInfo.Column>(7);
        _columnsLockUserKey.put("ruleType", new TableInfo.Column("ruleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUserKey.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUserKey.put("lockName", new TableInfo.Column("lockName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUserKey.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUserKey.put("keyStatus", new TableInfo.Column("keyStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUserKey.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockUserKey.put("lockType", new TableInfo.Column("lockType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockUserKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockUserKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockUserKey = new TableInfo("LockUserKey", _columnsLockUserKey, _foreignKeysLockUserKey, _indicesLockUserKey);
        final TableInfo _existingLockUserKey = TableInfo.read(db, "LockUserKey");
        if (! _infoLockUserKey.equals(_existingLockUserKey)) {
          return new RoomOpenHelper.ValidationResult(false, "LockUserKey(com.ut.database.entity.LockUserKey).\n"
                  + " Expected:\n" + _infoLockUserKey + "\n"
                  + " Found:\n" + _existingLockUserKey);
        }
        // search_record requires word to be NOT NULL, mirroring its CREATE statement. If that flag
        // were false here, a freshly created file would fail validation.
        final HashMap<String, TableInfo.Column> _columnsSearchRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecord.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRecord = new TableInfo("search_record", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        final TableInfo _existingSearchRecord = TableInfo.read(db, "search_record");
        if (! _infoSearchRecord.equals(_existingSearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "search_record(com.ut.database.entity.SearchRecord).\n"
                  + " Expected:\n" + _infoSearchRecord + "\n"
                  + " Found:\n" + _existingSearchRecord);
        }
        // LockMessage gives lockMac key position 1 and id position 0, the reverse of most tables
        // here, where id is the key.
        final HashMap<String, TableInfo.Column> _columnsLockMessage = new HashMap<String, TableInfo.Column>(9);
        _columnsLockMessage.put("lockMac", new TableInfo.Column("lockMac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessage.put("lockName", new TableInfo.Column("lockName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessage.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessage.put("unReadCount", new TableInfo.Column("unReadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessage.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessage.put("lockType", new TableInfo.Column("lockType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockMessage = new TableInfo("LockMessage", _columnsLockMessage, _foreignKeysLockMessage, _indicesLockMessage);
        final TableInfo _existingLockMessage = TableInfo.read(db, "LockMessage");
        if (! _infoLockMessage.equals(_existingLockMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "LockMessage(com.ut.database.entity.LockMessage).\n"
                  + " Expected:\n" + _infoLockMessage + "\n"
                  + " Found:\n" + _existingLockMessage);
        }
        // LockMessageInfo expects seven columns with id as the key, lockMac nullable and
        // meetingRomeId a NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsLockMessageInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsLockMessageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessageInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessageInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessageInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessageInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessageInfo.put("lockMac", new TableInfo.Column("lockMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockMessageInfo.put("meetingRomeId", new TableInfo.Column("meetingRomeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockMessageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockMessageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockMessageInfo = new TableInfo("LockMessageInfo", _columnsLockMessageInfo, _foreignKeysLockMessageInfo, _indicesLockMessageInfo);
        final TableInfo _existingLockMessageInfo = TableInfo.read(db, "LockMessageInfo");
        if (! _infoLockMessageInfo.equals(_existingLockMessageInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "LockMessageInfo(com.ut.database.entity.LockMessageInfo).\n"
                  + " Expected:\n" + _infoLockMessageInfo + "\n"
                  + " Found:\n" + _existingLockMessageInfo);
        }
        // ut_key expects 27 columns. The error message further down names the class Key, not a
        // class named after the table.
        final HashMap<String, TableInfo.Column> _columnsUtKey = new HashMap<String, TableInfo.Column>(27);
        _columnsUtKey.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // desc is matched by name like any other column; only SQL text needs the backticks, not
        // this map.
        _columnsUtKey.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("ruleType", new TableInfo.Column("ruleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("sendTime", new TableInfo.Column("sendTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("receiveTime", new TableInfo.Column("receiveTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("keyName", new TableInfo.Column("keyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("weeks", new TableInfo.Column("weeks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("sendUser", new TableInfo.Column("sendUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("startTimeRange", new TableInfo.Column("startTimeRange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("endTimeRange", new TableInfo.Column("endTimeRange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("offlineOpen", new TableInfo.Column("offlineOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("ruleTypeString", new TableInfo.Column("ruleTypeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("ruleTypeDrawableId", new TableInfo.Column("ruleTypeDrawableId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("statusString", new TableInfo.Column("statusString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("totalNum", new TableInfo.Column("totalNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("availNum", new TableInfo.Column("availNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("cardEnable", new TableInfo.Column("cardEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("authorizedTypeString", new TableInfo.Column("authorizedTypeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUtKey.put("innerList", new TableInfo.Column("innerList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUtKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUtKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUtKey = new TableInfo("ut_key", _columnsUtKey, _foreignKeysUtKey, _indicesUtKey);
        final TableInfo _existingUtKey = TableInfo.read(db, "ut_key");
        if (! _infoUtKey.equals(_existingUtKey)) {
          return new RoomOpenHelper.ValidationResult(false, "ut_key(com.ut.database.entity.Key).\n"
                  + " Expected:\n" + _infoUtKey + "\n"
                  + " Found:\n" + _existingUtKey);
        }
        // Record expects 14 columns. createTime is NOT NULL INTEGER and time is nullable TEXT, and
        // each is checked separately.
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(14);
        _columnsRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("operator", new TableInfo.Column("operator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("lockId", new TableInfo.Column("lockId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("keyName", new TableInfo.Column("keyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("headPic", new TableInfo.Column("headPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("openLockType", new TableInfo.Column("openLockType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecord = new TableInfo("Record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
        final TableInfo _existingRecord = TableInfo.read(db, "Record");
        if (! _infoRecord.equals(_existingRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "Record(com.ut.database.entity.Record).\n"
                  + " Expected:\n" + _infoRecord + "\n"
                  + " Found:\n" + _existingRecord);
        }
        // OfflineRecord expects 17 columns keyed by id. lockInnerUserRelId and cardOpenUserId are
        // NOT NULL INTEGER, while lockInnerId and lockInnerName are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsOfflineRecord = new HashMap<String, TableInfo.Column>(17);
        _columnsOfflineRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("lockId", new TableInfo.Column("lockId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("openLockType", new TableInfo.Column("openLockType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("electric", new TableInfo.Column("electric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("openFailType", new TableInfo.Column("openFailType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("lineType", new TableInfo.Column("lineType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("mobileSysVersion", new TableInfo.Column("mobileSysVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("lockInnerId", new TableInfo.Column("lockInnerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("lockInnerUserRelId", new TableInfo.Column("lockInnerUserRelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("lockInnerName", new TableInfo.Column("lockInnerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRecord.put("cardOpenUserId", new TableInfo.Column("cardOpenUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineRecord = new TableInfo("OfflineRecord", _columnsOfflineRecord, _foreignKeysOfflineRecord, _indicesOfflineRecord);
        final TableInfo _existingOfflineRecord = TableInfo.read(db, "OfflineRecord");
        if (! _infoOfflineRecord.equals(_existingOfflineRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineRecord(com.ut.database.entity.OfflineRecord).\n"
                  + " Expected:\n" + _infoOfflineRecord + "\n"
                  + " Found:\n" + _existingOfflineRecord);
        }
        // device_key expresses its composite key through positions: keyID is 1 and lockID is 2,
        // matching PRIMARY KEY(`keyID`, `lockID`). Swapping them to 2 and 1 would fail validation
        // even with the same columns, because key position is part of each column's expectation.
        final HashMap<String, TableInfo.Column> _columnsDeviceKey = new HashMap<String, TableInfo.Column>(17);
        _columnsDeviceKey.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("keyID", new TableInfo.Column("keyID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("keyType", new TableInfo.Column("keyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("keyCfg", new TableInfo.Column("keyCfg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("keyInId", new TableInfo.Column("keyInId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("isAuthKey", new TableInfo.Column("isAuthKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("keyStatus", new TableInfo.Column("keyStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("keyAuthType", new TableInfo.Column("keyAuthType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("authId", new TableInfo.Column("authId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("openLockCnt", new TableInfo.Column("openLockCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("timeICtl", new TableInfo.Column("timeICtl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("timeStart", new TableInfo.Column("timeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("timeEnd", new TableInfo.Column("timeEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("openLockCntUsed", new TableInfo.Column("openLockCntUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 marks lockID as the second column of the primary key.
        _columnsDeviceKey.put("lockID", new TableInfo.Column("lockID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceKey.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceKey = new TableInfo("device_key", _columnsDeviceKey, _foreignKeysDeviceKey, _indicesDeviceKey);
        final TableInfo _existingDeviceKey = TableInfo.read(db, "device_key");
        if (! _infoDeviceKey.equals(_existingDeviceKey)) {
          return new RoomOpenHelper.ValidationResult(false, "device_key(com.ut.database.entity.DeviceKey).\n"
                  + " Expected:\n" + _infoDeviceKey + "\n"
                  + " Found:\n" + _existingDeviceKey);
        }
        // ApplyMessage expects lockType and status as nullable TEXT, while keyType, ruleType,
        // applyTime and statusCode are NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsApplyMessage = new HashMap<String, TableInfo.Column>(18);
        _columnsApplyMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("hint", new TableInfo.Column("hint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("keyType", new TableInfo.Column("keyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("lockType", new TableInfo.Column("lockType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("lockName", new TableInfo.Column("lockName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("applyTime", new TableInfo.Column("applyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("headPic", new TableInfo.Column("headPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("ruleType", new TableInfo.Column("ruleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("applyUserName", new TableInfo.Column("applyUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplyMessage.put("identifierList", new TableInfo.Column("identifierList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplyMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplyMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplyMessage = new TableInfo("ApplyMessage", _columnsApplyMessage, _foreignKeysApplyMessage, _indicesApplyMessage);
        final TableInfo _existingApplyMessage = TableInfo.read(db, "ApplyMessage");
        if (! _infoApplyMessage.equals(_existingApplyMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ApplyMessage(com.ut.database.entity.ApplyMessage).\n"
                  + " Expected:\n" + _infoApplyMessage + "\n"
                  + " Found:\n" + _existingApplyMessage);
        }
        // IoTCard expects a TEXT key, logicalCardNo, at position 1. hasSync, type, syncTime and
        // electric must be NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsIoTCard = new HashMap<String, TableInfo.Column>(16);
        _columnsIoTCard.put("logicalCardNo", new TableInfo.Column("logicalCardNo", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("adminPwd", new TableInfo.Column("adminPwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("cardName", new TableInfo.Column("cardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("communicationVersion", new TableInfo.Column("communicationVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("appType", new TableInfo.Column("appType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("blueKey", new TableInfo.Column("blueKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("cardVersion", new TableInfo.Column("cardVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("rfid", new TableInfo.Column("rfid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("encryptKey", new TableInfo.Column("encryptKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("encryptType", new TableInfo.Column("encryptType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("bleMac", new TableInfo.Column("bleMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("hasSync", new TableInfo.Column("hasSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIoTCard.put("electric", new TableInfo.Column("electric", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIoTCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIoTCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIoTCard = new TableInfo("IoTCard", _columnsIoTCard, _foreignKeysIoTCard, _indicesIoTCard);
        final TableInfo _existingIoTCard = TableInfo.read(db, "IoTCard");
        if (! _infoIoTCard.equals(_existingIoTCard)) {
          return new RoomOpenHelper.ValidationResult(false, "IoTCard(com.ut.database.entity.IoTCard).\n"
                  + " Expected:\n" + _infoIoTCard + "\n"
                  + " Found:\n" + _existingIoTCard);
        }
        // Advertise expects 13 columns. status and clickType are TEXT, and statusDesc and
        // clickTypeDesc beside them are also nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAdvertise = new HashMap<String, TableInfo.Column>(13);
        _columnsAdvertise.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("clickType", new TableInfo.Column("clickType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("orderNo", new TableInfo.Column("orderNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("statusDesc", new TableInfo.Column("statusDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("clickTypeDesc", new TableInfo.Column("clickTypeDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertise.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvertise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvertise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvertise = new TableInfo("Advertise", _columnsAdvertise, _foreignKeysAdvertise, _indicesAdvertise);
        final TableInfo _existingAdvertise = TableInfo.read(db, "Advertise");
        if (! _infoAdvertise.equals(_existingAdvertise)) {
          return new RoomOpenHelper.ValidationResult(false, "Advertise(com.ut.database.entity.Advertise).\n"
                  + " Expected:\n" + _infoAdvertise + "\n"
                  + " Found:\n" + _existingAdvertise);
        }
        // BlackListData expects four columns with lockId as the key; v must be NOT NULL INTEGER
        // and ms nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsBlackListData = new HashMap<String, TableInfo.Column>(4);
        _columnsBlackListData.put("lockId", new TableInfo.Column("lockId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackListData.put("lockMac", new TableInfo.Column("lockMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackListData.put("v", new TableInfo.Column("v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlackListData.put("ms", new TableInfo.Column("ms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlackListData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlackListData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlackListData = new TableInfo("BlackListData", _columnsBlackListData, _foreignKeysBlackListData, _indicesBlackListData);
        final TableInfo _existingBlackListData = TableInfo.read(db, "BlackListData");
        if (! _infoBlackListData.equals(_existingBlackListData)) {
          return new RoomOpenHelper.ValidationResult(false, "BlackListData(com.ut.database.entity.BlackListData).\n"
                  + " Expected:\n" + _infoBlackListData + "\n"
                  + " Found:\n" + _existingBlackListData);
        }
        // HelpLock gives url key position 1 and requires it NOT NULL, while name, put first, is a
        // nullable non-key column.
        final HashMap<String, TableInfo.Column> _columnsHelpLock = new HashMap<String, TableInfo.Column>(2);
        _columnsHelpLock.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelpLock.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelpLock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelpLock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelpLock = new TableInfo("HelpLock", _columnsHelpLock, _foreignKeysHelpLock, _indicesHelpLock);
        final TableInfo _existingHelpLock = TableInfo.read(db, "HelpLock");
        if (! _infoHelpLock.equals(_existingHelpLock)) {
          return new RoomOpenHelper.ValidationResult(false, "HelpLock(com.ut.database.entity.HelpLock).\n"
                  + " Expected:\n" + _infoHelpLock + "\n"
                  + " Found:\n" + _existingHelpLock);
        }
        // GradeKeyData expects lastTime as REAL. Declaring it INTEGER in only one of the two
        // places would make every open of a new file fail validation.
        final HashMap<String, TableInfo.Column> _columnsGradeKeyData = new HashMap<String, TableInfo.Column>(11);
        _columnsGradeKeyData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("relativeId", new TableInfo.Column("relativeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("keyName", new TableInfo.Column("keyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("keyType", new TableInfo.Column("keyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("localKey", new TableInfo.Column("localKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("isAdminKey", new TableInfo.Column("isAdminKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("keyID", new TableInfo.Column("keyID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("lastTime", new TableInfo.Column("lastTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGradeKeyData.put("lastUpdateUserId", new TableInfo.Column("lastUpdateUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGradeKeyData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGradeKeyData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGradeKeyData = new TableInfo("GradeKeyData", _columnsGradeKeyData, _foreignKeysGradeKeyData, _indicesGradeKeyData);
        final TableInfo _existingGradeKeyData = TableInfo.read(db, "GradeKeyData");
        if (! _infoGradeKeyData.equals(_existingGradeKeyData)) {
          return new RoomOpenHelper.ValidationResult(false, "GradeKeyData(com.ut.database.entity.GradeKeyData).\n"
                  + " Expected:\n" + _infoGradeKeyData + "\n"
                  + " Found:\n" + _existingGradeKeyData);
        }
        // Reached only when all twenty tables matched; success carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f8d9f6c65db98b5677a2e1d411484a14", "c8092329ea2324c1e85f396d2284ac41");
    // The builder is seeded from configuration.context and then given the name from configuration.name. Our
    // callback is attached so that the create, validate and open steps above run when the file is
    // opened.
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name)
    .callback(_openCallback);
    // The helper comes from configuration.sqliteOpenHelperFactory, so the actual SQLite open is deferred to whatever
    // that factory returns. This method only describes how to open.
    return configuration.sqliteOpenHelperFactory.create(builder.build());
  }

  /**
   * Returns the one LockKeyDaoImpl for this database, creating it on the first call. Later calls
   * take the unlocked path. The second check inside synchronized(this) covers two threads that
   * both saw null: only the first to take the lock constructs the DAO, and the other returns that
   * same instance.
   */
  @Override
  public LockKeyDao lockKeyDao() {
    // Fast path: once the field is set, no lock is taken.
    if (_lockKeyDao != null) {
      return _lockKeyDao;
    } else {
      // The lock is this database object, shared by all six getters, so concurrent first calls to
      // different getters briefly wait on each other.
      synchronized(this) {
        // Rechecked under the lock because another thread may have filled the field between the
        // first check and taking the lock.
        if(_lockKeyDao == null) {
          _lockKeyDao = new LockKeyDaoImpl(this);
        }
        return _lockKeyDao;
      }
    }
  }

  /**
   * Same check, lock, check pattern as lockKeyDao, here producing RecordDaoImpl.
   */
  @Override
  public RecordDao recordDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        // Another thread may have filled the field while this one waited for the lock, so it is
        // checked again before constructing.
        if(_recordDao == null) {
          _recordDao = new RecordDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }

  /**
   * Returns the shared OfflineRecordDaoImpl, building it at most once per database object.
   */
  @Override
  public OfflineRecordDao offlineRecordDao() {
    if (_offlineRecordDao != null) {
      return _offlineRecordDao;
    } else {
      synchronized(this) {
        if(_offlineRecordDao == null) {
          _offlineRecordDao = new OfflineRecordDaoImpl(this);
        }
        return _offlineRecordDao;
      }
    }
  }

  /**
   * Returns the shared DeviceKeyDaoImpl. Concurrent first calls still yield one instance, because
   * the field is rechecked under the lock.
   */
  @Override
  public DeviceKeyDao deviceKeyDao() {
    if (_deviceKeyDao != null) {
      return _deviceKeyDao;
    } else {
      synchronized(this) {
        if(_deviceKeyDao == null) {
          _deviceKeyDao = new DeviceKeyDaoImpl(this);
        }
        return _deviceKeyDao;
      }
    }
  }

  /**
   * Returns the shared IoTCardDaoImpl, using the same double-checked creation as the other
   * getters.
   */
  @Override
  public IoTCardDao ioTCardDao() {
    if (_ioTCardDao != null) {
      return _ioTCardDao;
    } else {
      synchronized(this) {
        if(_ioTCardDao == null) {
          _ioTCardDao = new IoTCardDaoImpl(this);
        }
        return _ioTCardDao;
      }
    }
  }

  /**
   * Returns the shared BlackListDaoImpl. Like the others, it is constructed with this database and
   * kept in its volatile field from then on.
   */
  @Override
  public BlackListDao blackListDao() {
    if (_blackListDao != null) {
      return _blackListDao;
    } else {
      synchronized(this) {
        if(_blackListDao == null) {
          _blackListDao = new BlackListDaoImpl(this);
        }
        return _blackListDao;
      }
    }
  }

  /**
   * Empties all twenty tables while keeping their schema, unlike dropAllTables, which drops them. Rows go, but
   * table definitions, indexes and the identity row stay. For AUTOINCREMENT tables (UUID,
   * search_record, Record, OfflineRecord, GradeKeyData) the sqlite_sequence counters are not
   * reset. If Record had reached id 500, the next row after clearing gets 501, not 1.
   */
  @Override
  public void clearAllTables() {
    // assertNotMainThread runs before the writable database is fetched, outside the try. If it throws, nothing
    // below runs and the finally block is not entered.
    super.assertNotMainThread();
    // The writable database comes from the helper built in createOpenHelper. If the file is not
    // open yet, fetching it opens it, which runs the create, validation and onOpen steps first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Everything from here to setTransactionSuccessful is covered by the finally below. If any DELETE throws,
      // setTransactionSuccessful is skipped but endTransaction still runs.
      super.beginTransaction();
      // lockkey is emptied first, and the rest follow in creation order. All twenty deletes belong
      // to one transaction, so either every table is emptied or, on failure, none is.
      _db.execSQL("DELETE FROM `lockkey`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `UUID`");
      _db.execSQL("DELETE FROM `NotificationMessage`");
      _db.execSQL("DELETE FROM `lock_group`");
      _db.execSQL("DELETE FROM `LockUser`");
      _db.execSQL("DELETE FROM `LockUserKey`");
      _db.execSQL("DELETE FROM `search_record`");
      _db.execSQL("DELETE FROM `LockMessage`");
      _db.execSQL("DELETE FROM `LockMessageInfo`");
      _db.execSQL("DELETE FROM `ut_key`");
      _db.execSQL("DELETE FROM `Record`");
      _db.execSQL("DELETE FROM `OfflineRecord`");
      _db.execSQL("DELETE FROM `device_key`");
      _db.execSQL("DELETE FROM `ApplyMessage`");
      _db.execSQL("DELETE FROM `IoTCard`");
      _db.execSQL("DELETE FROM `Advertise`");
      _db.execSQL("DELETE FROM `BlackListData`");
      _db.execSQL("DELETE FROM `HelpLock`");
      _db.execSQL("DELETE FROM `GradeKeyData`");
      // Marks the transaction for commit; reached only when all twenty deletes ran without
      // throwing.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the step paired with beginTransaction above is always
      // completed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so it is skipped when the caller of
      // clearAllTables already holds one; the pages freed by the deletes then stay in the file.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the twenty deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }
}
