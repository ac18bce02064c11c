/*
 * Stores and reads LockKey rows in the SQLite table lockkey through Room's runtime classes. Writes
 * go through one shared insertion adapter or pooled delete statements, each inside its own
 * transaction. Reads copy every column of a cursor into a new LockKey. The innerList value is
 * turned into a string by IndustryLockMsgJson.toJson on the way in and back by fromJson on the way
 * out, and isScan is stored as 1 or 0. Two readers return LiveData that re-runs its query when the
 * table changes; the other methods run on the calling thread and return at once.
 */
package com.ut.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ut.database.entity.LockKey;
import com.ut.database.util.IndustryLockMsgJson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method touches only the lockkey table, and no rows are kept between calls, so every find
 * method reads the database again rather than returning an earlier object. All state lives in the
 * final fields set in the constructor and is shared by every call on the instance.
 */
@SuppressWarnings("unchecked")
public final class LockKeyDaoImpl implements LockKeyDao {
    /**
     * The same database object is used for every transaction, every DBUtil.query call and the
     * invalidation tracker behind the two LiveData methods. Every adapter and statement in the
     * constructor is also built against it, so all reads and writes here work on one database.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by insert and insertAll. Its SQL comes from
     * createQuery and its values from bind. For a list, the adapter binds and runs the statement
     * once per element in list order. Because the verb is INSERT OR REPLACE, a later element that
     * clashes with an earlier one on a unique or primary-key constraint replaces it within the
     * same call.
     */
    private final androidx.room.EntityInsertionAdapter<LockKey> __insertionAdapterOfLockKey;

    /**
     * Holds the parameterless DELETE FROM lockkey. deleteAll acquires it, runs it and gives it
     * back with release. That lets later calls reuse the compiled statement instead of compiling
     * the SQL again each time.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Holds the DELETE that matches rows by the mac column with LIKE. deleteLockKey binds its
     * single placeholder on every call before running it, so the statement carries no meaningful
     * value from one call to the next.
     */
    private final SharedSQLiteStatement deleteByMacStatement;

    /**
     * One converter instance is shared by the insert bind and all four read paths: toJson on write
     * and fromJson on read. The two must agree on the string form, because rows written by one
     * format are later read back by the other. Changing either side alone would make older stored
     * rows unreadable or wrongly read.
     */
    private final IndustryLockMsgJson converters = new IndustryLockMsgJson();

    /**
     * Only builds objects here; no SQL runs and nothing is bound. The SharedSQLiteStatement and
     * adapter classes call createQuery when they first need a compiled statement. So a mistake in
     * one of the SQL strings shows up on the first call that uses it, not when the DAO is made.
     */
    public LockKeyDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a new row that conflicts with an existing one on a unique or
        // primary-key constraint causes the old row to be deleted first. The new row then takes
        // its place, so inserting an already stored key overwrites it rather than failing. All 51
        // columns are listed, so the whole stored row comes from the LockKey passed in.
        this.__insertionAdapterOfLockKey = new androidx.room.EntityInsertionAdapter<LockKey>(database) {
            @Override
            public String createQuery() {
                // The order of this column list sets the bind index of every value in bind, from 1
                // for id to 51 for isScan. Adding, removing or reordering a column means shifting
                // the binds below, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `lockkey` (`id`,`name`,`status`,`keyStatus`,`modelNum`,`groupId`,`userType`,`ruleType`,`electric`,`type`,`mac`,`blueKey`,`latitude`,`adminPwd`,`createTime`,`lockVersion`,`initTime`,`longitude`,`flowNo`,`encryptType`,`encryptKey`,`keyId`,`isInOrg`,`innerType`,`manufacturer`,`openVal`,`beeper`,`doorBell`,`volume`,`pryVal`,`alarmVol`,`communicationVersion`,`appType`,`canOpen`,`startTime`,`endTime`,`startTimeRange`,`endTimeRange`,`weeks`,`totalNum`,`availNum`,`orgId`,`orgName`,`deviceId`,`offlineOpen`,`cardBlackListVer`,`cardSupport`,`classifyKeyTypes`,`cardEnable`,`innerList`,`isScan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one LockKey into the insert statement in the column order of createQuery. Each
            // String getter is checked for null and sent through bindNull or bindString. Each
            // numeric getter goes straight to bindLong, where an int widens to long. For example,
            // a status of 3 becomes bindLong(3, 3L) and lands in the status column.
            @Override
            public void bind(SupportSQLiteStatement statement, LockKey value) {
                // The null check is needed because Android's bindString refuses a null value with
                // an exception. Binding NULL instead stores a SQL NULL, which the readers below
                // hand back to the matching setter. The same two-branch form repeats for every
                // String column that follows.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                // Numeric fields have no null branch. Their getters are passed directly to
                // bindLong, so a value of 0 is stored as 0, not as NULL. The same holds for every
                // bindLong call in this method.
                statement.bindLong(3, value.getStatus());
                statement.bindLong(4, value.getKeyStatus());
                if (value.getModelNum() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getModelNum());
                }
                // groupId is read back below with getLong, so it keeps its full 64-bit width
                // through a save and load. Any column read with getInt must fit in 32 bits to
                // return unchanged.
                statement.bindLong(6, value.getGroupId());
                statement.bindLong(7, value.getUserType());
                statement.bindLong(8, value.getRuleType());
                statement.bindLong(9, value.getElectric());
                statement.bindLong(10, value.getType());
                if (value.getMac() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getMac());
                }
                if (value.getBlueKey() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getBlueKey());
                }
                if (value.getLatitude() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getLatitude());
                }
                if (value.getAdminPwd() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAdminPwd());
                }
                // createTime and initTime are written with bindLong and read with getLong. A value
                // such as 1700000000000, larger than any int, is therefore stored and returned
                // unchanged.
                statement.bindLong(15, value.getCreateTime());
                if (value.getLockVersion() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getLockVersion());
                }
                statement.bindLong(17, value.getInitTime());
                if (value.getLongitude() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getLongitude());
                }
                if (value.getFlowNo() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getFlowNo());
                }
                statement.bindLong(20, value.getEncryptType());
                if (value.getEncryptKey() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getEncryptKey());
                }
                // keyId is bound at index 22 as a long and read back with getLong. getAllLockKeys
                // sorts on this column descending, so the value decides list order among rows with
                // the same userType.
                statement.bindLong(22, value.getKeyId());
                statement.bindLong(23, value.getIsInOrg());
                statement.bindLong(24, value.getInnerType());
                if (value.getManufacturer() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getManufacturer());
                }
                statement.bindLong(26, value.getOpenVal());
                statement.bindLong(27, value.getBeeper());
                statement.bindLong(28, value.getDoorBell());
                statement.bindLong(29, value.getVolume());
                statement.bindLong(30, value.getPryVal());
                statement.bindLong(31, value.getAlarmVol());
                if (value.getCommunicationVersion() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getCommunicationVersion());
                }
                statement.bindLong(33, value.getAppType());
                statement.bindLong(34, value.getCanOpen());
                if (value.getStartTime() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, value.getEndTime());
                }
                if (value.getStartTimeRange() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getStartTimeRange());
                }
                if (value.getEndTimeRange() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getEndTimeRange());
                }
                if (value.getWeeks() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getWeeks());
                }
                if (value.getTotalNum() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, value.getTotalNum());
                }
                if (value.getAvailNum() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, value.getAvailNum());
                }
                statement.bindLong(42, value.getOrgId());
                if (value.getOrgName() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, value.getOrgName());
                }
                if (value.getDeviceId() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, value.getDeviceId());
                }
                statement.bindLong(45, value.getOfflineOpen());
                statement.bindLong(46, value.getCardBlackListVer());
                statement.bindLong(47, value.getCardSupport());
                if (value.getClassifyKeyTypes() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, value.getClassifyKeyTypes());
                }
                statement.bindLong(49, value.getCardEnable());
                // innerList is stored as one TEXT value made by the shared converter. If toJson
                // returns null, the column gets SQL NULL. On read, the column string, or null,
                // goes back through converters.fromJson, so what comes back is whatever fromJson
                // makes of the stored text.
                final String _tmp = converters.toJson(value.getInnerList());
                if (_tmp == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, _tmp);
                }
                // SQLite has no boolean column type, so true is stored as 1 and false as 0. The
                // readers map it back with a test of != 0, so any nonzero stored value reads as
                // true. For example, a row edited to hold 2 still loads with isScan true.
                final int _tmp_1 = value.isScan() ? 1 : 0;
                statement.bindLong(51, _tmp_1);
            }
        };
        // The update adapter and the statements below without a field are built but not used in this class.
        new androidx.room.EntityDeletionOrUpdateAdapter<LockKey>(database) {
            // UPDATE OR ABORT makes a constraint conflict stop this one statement and undo its
            // changes, instead of replacing a row the way the insert does. There are 52
            // placeholders: the 51 SET values in the insert's column order, then the id for the
            // WHERE clause.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `lockkey` SET `id` = ?,`name` = ?,`status` = ?,`keyStatus` = ?,`modelNum` = ?,`groupId` = ?,`userType` = ?,`ruleType` = ?,`electric` = ?,`type` = ?,`mac` = ?,`blueKey` = ?,`latitude` = ?,`adminPwd` = ?,`createTime` = ?,`lockVersion` = ?,`initTime` = ?,`longitude` = ?,`flowNo` = ?,`encryptType` = ?,`encryptKey` = ?,`keyId` = ?,`isInOrg` = ?,`innerType` = ?,`manufacturer` = ?,`openVal` = ?,`beeper` = ?,`doorBell` = ?,`volume` = ?,`pryVal` = ?,`alarmVol` = ?,`communicationVersion` = ?,`appType` = ?,`canOpen` = ?,`startTime` = ?,`endTime` = ?,`startTimeRange` = ?,`endTimeRange` = ?,`weeks` = ?,`totalNum` = ?,`availNum` = ?,`orgId` = ?,`orgName` = ?,`deviceId` = ?,`offlineOpen` = ?,`cardBlackListVer` = ?,`cardSupport` = ?,`classifyKeyTypes` = ?,`cardEnable` = ?,`innerList` = ?,`isScan` = ? WHERE `id` = ?";
            }

            // Indexes 1 to 51 are bound exactly as in the insert bind, using the same null checks
            // and the same isScan and innerList conversions. Index 52 is then bound separately for
            // the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement statement, LockKey value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                statement.bindLong(3, value.getStatus());
                statement.bindLong(4, value.getKeyStatus());
                if (value.getModelNum() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getModelNum());
                }
                statement.bindLong(6, value.getGroupId());
                statement.bindLong(7, value.getUserType());
                statement.bindLong(8, value.getRuleType());
                statement.bindLong(9, value.getElectric());
                statement.bindLong(10, value.getType());
                if (value.getMac() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getMac());
                }
                if (value.getBlueKey() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getBlueKey());
                }
                if (value.getLatitude() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getLatitude());
                }
                if (value.getAdminPwd() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAdminPwd());
                }
                statement.bindLong(15, value.getCreateTime());
                if (value.getLockVersion() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getLockVersion());
                }
                statement.bindLong(17, value.getInitTime());
                if (value.getLongitude() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getLongitude());
                }
                if (value.getFlowNo() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getFlowNo());
                }
                statement.bindLong(20, value.getEncryptType());
                if (value.getEncryptKey() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getEncryptKey());
                }
                statement.bindLong(22, value.getKeyId());
                statement.bindLong(23, value.getIsInOrg());
                statement.bindLong(24, value.getInnerType());
                if (value.getManufacturer() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getManufacturer());
                }
                statement.bindLong(26, value.getOpenVal());
                statement.bindLong(27, value.getBeeper());
                statement.bindLong(28, value.getDoorBell());
                statement.bindLong(29, value.getVolume());
                statement.bindLong(30, value.getPryVal());
                statement.bindLong(31, value.getAlarmVol());
                if (value.getCommunicationVersion() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getCommunicationVersion());
                }
                statement.bindLong(33, value.getAppType());
                statement.bindLong(34, value.getCanOpen());
                if (value.getStartTime() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, value.getEndTime());
                }
                if (value.getStartTimeRange() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getStartTimeRange());
                }
                if (value.getEndTimeRange() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getEndTimeRange());
                }
                if (value.getWeeks() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getWeeks());
                }
                if (value.getTotalNum() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, value.getTotalNum());
                }
                if (value.getAvailNum() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, value.getAvailNum());
                }
                statement.bindLong(42, value.getOrgId());
                if (value.getOrgName() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, value.getOrgName());
                }
                if (value.getDeviceId() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, value.getDeviceId());
                }
                statement.bindLong(45, value.getOfflineOpen());
                statement.bindLong(46, value.getCardBlackListVer());
                statement.bindLong(47, value.getCardSupport());
                if (value.getClassifyKeyTypes() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, value.getClassifyKeyTypes());
                }
                statement.bindLong(49, value.getCardEnable());
                final String _tmp = converters.toJson(value.getInnerList());
                if (_tmp == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, _tmp);
                }
                final int _tmp_1 = value.isScan() ? 1 : 0;
                statement.bindLong(51, _tmp_1);
                // The WHERE value is read from getId again, the same value set at index 1, so a
                // matched row keeps its id. When getId is null, WHERE id = NULL is never true in
                // SQL, so no row is changed.
                if (value.getId() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindString(52, value.getId());
                }
            }
        };
        // The SQL has no placeholders, so deleteAll runs the statement right after acquiring it
        // with no bind step.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM lockkey";
                return _query;
            }
        };
        // Its one placeholder is matched with LIKE rather than =. The bound value therefore works
        // as a pattern: % and _ act as wildcards, and ASCII letters match without regard to case.
        this.deleteByMacStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM lockkey WHERE mac LIKE ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM lockkey WHERE keyId = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE lockkey SET keyStatus = ? WHERE keyId = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE lockkey SET isInOrg = ? WHERE id = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE lockkey SET userType = ? WHERE keyId = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE lockkey SET name = ? WHERE id = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE lockkey SET groupId = ? WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Writes the whole list inside one transaction. If any row throws, endTransaction runs without
     * setTransactionSuccessful and every row from this call is rolled back, so the table never
     * keeps half of the list. An empty list begins and commits a transaction that writes nothing.
     * If the caller already has a transaction open, this one nests inside it and is committed only
     * when the outer one is.
     */
    @Override
    public void insertAll(final List<LockKey> lockKeys) {
        // Room's check that the caller is not inside one of its suspending transactions. It runs
        // before any work, so a misplaced call fails before a transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfLockKey.insert(lockKeys);
            // This line is reached only if every insert returned normally. It marks the
            // transaction to commit rather than roll back when endTransaction runs.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed. Without it, an
            // exception from insert would leave the transaction open on this thread and block
            // later writes.
            this.database.endTransaction();
        }
    }

    /**
     * Same pattern as insertAll, but for a single object. A failure rolls back only this row, and
     * a row that conflicts on a key is replaced as described for the insert SQL.
     */
    @Override
    public void insert(final LockKey lockKey) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfLockKey.insert(lockKey);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every row of lockkey in one transaction. The count of deleted rows is not returned.
     * Any active LiveData from observeLockKey or getAllLockKeys is told the table changed and
     * queries again.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens. It is released in finally only
        // after endTransaction, so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, but that number is dropped
            // here, so callers cannot tell whether the table was already empty.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release must come after the statement's last use. Releasing it before
            // executeUpdateDelete would let another call acquire and bind the same statement while
            // this one still runs it.
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Deletes every row whose mac matches the argument under SQL LIKE rules, so more than one row
     * can go. For example, an argument of AA:BB:CC also removes a row stored as aa:bb:cc. An
     * argument of AA% removes every mac starting with those two letters in either case.
     */
    @Override
    public void deleteLockKey(final String mac) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteByMacStatement.acquire();
        // A null argument is bound as SQL NULL. mac LIKE NULL is never true, so the call deletes
        // nothing rather than throwing.
        if (mac == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, mac);
        }
        // The binding is made before the transaction starts and is still held by the statement
        // when executeUpdateDelete runs inside it.
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByMacStatement.release(stmt);
        }
    }

    /**
     * Runs on the calling thread and returns the first lockkey row whose mac matches the argument
     * under LIKE, or null when none does. There is no ORDER BY, so when several rows match, which
     * one limit 1 returns depends on how SQLite scans the table. Callers should not depend on a
     * particular one.
     */
    @Override
    public LockKey findLockKeyByAddress(final String address) {
        final String _sql = "SELECT * FROM lockkey WHERE mac LIKE ? limit 1";
        // Takes a query object from Room's pool, sized for one argument. It must be handed back
        // with release, which the finally block below does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind positions start at 1, not 0, so the single ? in the SQL is position 1.
        int _argIndex = 1;
        if (address == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, address);
        }
        // The check runs after binding but before the query, so a call from inside a suspending
        // transaction fails before any cursor is opened.
        this.database.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as the database returns it rather than a copied
        // one, and null means no cancellation signal is passed. The cursor must be closed, which
        // the finally block does.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // All column positions are looked up once before any row is read. If the table lacks a
            // named column, getColumnIndexOrThrow throws here, so a schema that does not match
            // this mapping fails before any object is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStatus");
            final int _cursorIndexOfModelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNum");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
            final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType");
            final int _cursorIndexOfElectric = CursorUtil.getColumnIndexOrThrow(_cursor, "electric");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfBlueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "blueKey");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfAdminPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "adminPwd");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfLockVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lockVersion");
            final int _cursorIndexOfInitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFlowNo = CursorUtil.getColumnIndexOrThrow(_cursor, "flowNo");
            final int _cursorIndexOfEncryptType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptType");
            final int _cursorIndexOfEncryptKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptKey");
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            final int _cursorIndexOfIsInOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isInOrg");
            final int _cursorIndexOfInnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "innerType");
            final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
            final int _cursorIndexOfOpenVal = CursorUtil.getColumnIndexOrThrow(_cursor, "openVal");
            final int _cursorIndexOfBeeper = CursorUtil.getColumnIndexOrThrow(_cursor, "beeper");
            final int _cursorIndexOfDoorBell = CursorUtil.getColumnIndexOrThrow(_cursor, "doorBell");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfPryVal = CursorUtil.getColumnIndexOrThrow(_cursor, "pryVal");
            final int _cursorIndexOfAlarmVol = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmVol");
            final int _cursorIndexOfCommunicationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationVersion");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            final int _cursorIndexOfCanOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "canOpen");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfStartTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeRange");
            final int _cursorIndexOfEndTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeRange");
            final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
            final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
            final int _cursorIndexOfAvailNum = CursorUtil.getColumnIndexOrThrow(_cursor, "availNum");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfOfflineOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineOpen");
            final int _cursorIndexOfCardBlackListVer = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBlackListVer");
            final int _cursorIndexOfCardSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSupport");
            final int _cursorIndexOfClassifyKeyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyKeyTypes");
            final int _cursorIndexOfCardEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "cardEnable");
            final int _cursorIndexOfInnerList = CursorUtil.getColumnIndexOrThrow(_cursor, "innerList");
            final int _cursorIndexOfIsScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
            final LockKey _result;
            // moveToFirst returns false on an empty result, which makes the method return null.
            // Callers must handle a missing row as null rather than as an exception.
            if (_cursor.moveToFirst()) {
                _result = new LockKey();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setKeyStatus(_cursor.getInt(_cursorIndexOfKeyStatus));
                _result.setModelNum(_cursor.getString(_cursorIndexOfModelNum));
                // Read with getLong to match the bindLong on insert. A groupId of 3000000000
                // exceeds the int range but comes back intact; reading it with getInt would change
                // it.
                _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
                _result.setUserType(_cursor.getInt(_cursorIndexOfUserType));
                _result.setRuleType(_cursor.getInt(_cursorIndexOfRuleType));
                _result.setElectric(_cursor.getInt(_cursorIndexOfElectric));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setMac(_cursor.getString(_cursorIndexOfMac));
                _result.setBlueKey(_cursor.getString(_cursorIndexOfBlueKey));
                _result.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
                _result.setAdminPwd(_cursor.getString(_cursorIndexOfAdminPwd));
                // createTime is read with getLong, so millisecond-sized values survive the round
                // trip. status, keyStatus and the other int setters above are read with getInt,
                // which keeps only 32 bits.
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setLockVersion(_cursor.getString(_cursorIndexOfLockVersion));
                _result.setInitTime(_cursor.getLong(_cursorIndexOfInitTime));
                _result.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
                _result.setFlowNo(_cursor.getString(_cursorIndexOfFlowNo));
                _result.setEncryptType(_cursor.getInt(_cursorIndexOfEncryptType));
                _result.setEncryptKey(_cursor.getString(_cursorIndexOfEncryptKey));
                _result.setKeyId(_cursor.getLong(_cursorIndexOfKeyId));
                _result.setIsInOrg(_cursor.getInt(_cursorIndexOfIsInOrg));
                _result.setInnerType(_cursor.getInt(_cursorIndexOfInnerType));
                _result.setManufacturer(_cursor.getString(_cursorIndexOfManufacturer));
                _result.setOpenVal(_cursor.getInt(_cursorIndexOfOpenVal));
                _result.setBeeper(_cursor.getInt(_cursorIndexOfBeeper));
                _result.setDoorBell(_cursor.getInt(_cursorIndexOfDoorBell));
                _result.setVolume(_cursor.getInt(_cursorIndexOfVolume));
                _result.setPryVal(_cursor.getInt(_cursorIndexOfPryVal));
                _result.setAlarmVol(_cursor.getInt(_cursorIndexOfAlarmVol));
                _result.setCommunicationVersion(_cursor.getString(_cursorIndexOfCommunicationVersion));
                _result.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                _result.setCanOpen(_cursor.getInt(_cursorIndexOfCanOpen));
                _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
                _result.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
                _result.setStartTimeRange(_cursor.getString(_cursorIndexOfStartTimeRange));
                _result.setEndTimeRange(_cursor.getString(_cursorIndexOfEndTimeRange));
                _result.setWeeks(_cursor.getString(_cursorIndexOfWeeks));
                _result.setTotalNum(_cursor.getString(_cursorIndexOfTotalNum));
                _result.setAvailNum(_cursor.getString(_cursorIndexOfAvailNum));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _result.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
                _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
                _result.setOfflineOpen(_cursor.getInt(_cursorIndexOfOfflineOpen));
                _result.setCardBlackListVer(_cursor.getInt(_cursorIndexOfCardBlackListVer));
                _result.setCardSupport(_cursor.getInt(_cursorIndexOfCardSupport));
                _result.setClassifyKeyTypes(_cursor.getString(_cursorIndexOfClassifyKeyTypes));
                _result.setCardEnable(_cursor.getInt(_cursorIndexOfCardEnable));
                final String _tmp;
                // The raw stored text, or null for a NULL column, is handed to the same converter
                // used by the insert bind. What innerList becomes for a NULL or malformed value
                // depends on fromJson.
                _tmp = _cursor.getString(_cursorIndexOfInnerList);
                _result.setInnerList(converters.fromJson(_tmp));
                final int _tmp_1;
                // Reverses the 1/0 encoding of the insert bind: 0 gives false, and any other
                // integer gives true.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsScan);
                _result.setScan(_tmp_1 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and the query object is released second, in finally. Both
            // happen whether the mapping succeeds or throws, so neither is left open after the
            // method returns.
            _cursor.close();
            // Once released, the query object may be given to another caller by the pool, so
            // nothing here may touch _statement after this line.
            _statement.release();
        }
    }

    /**
     * Returns LiveData that holds the first lockkey row whose mac matches under LIKE, or null. The
     * query runs on a background thread, not here. While the LiveData has an active observer, any
     * write to lockkey runs it again and posts the fresh row. A null address binds SQL NULL and so
     * always yields null.
     */
    @Override
    public LiveData<LockKey> observeLockKey(final String address) {
        final String _sql = "SELECT * FROM lockkey WHERE mac LIKE ? limit 1";
        // The argument is bound once, here. Every later run of the Callable reuses this same bound
        // query, so the LiveData keeps watching the address given on the first call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (address == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, address);
        }
        // The table list names only lockkey. Any insert, replace or delete on that table triggers
        // a re-query, even when the changed row is not the one observed. false means each run is
        // not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"lockkey"}, false, new Callable<LockKey>() {
            @Override
            public LockKey call() throws Exception {
                // The enclosing object's database is named through LockKeyDaoImpl.this because
                // this code lives in an anonymous Callable.
                final Cursor _cursor = DBUtil.query(LockKeyDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStatus");
                    final int _cursorIndexOfModelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNum");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType");
                    final int _cursorIndexOfElectric = CursorUtil.getColumnIndexOrThrow(_cursor, "electric");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfBlueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "blueKey");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfAdminPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "adminPwd");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfLockVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lockVersion");
                    final int _cursorIndexOfInitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfFlowNo = CursorUtil.getColumnIndexOrThrow(_cursor, "flowNo");
                    final int _cursorIndexOfEncryptType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptType");
                    final int _cursorIndexOfEncryptKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptKey");
                    final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
                    final int _cursorIndexOfIsInOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isInOrg");
                    final int _cursorIndexOfInnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "innerType");
                    final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
                    final int _cursorIndexOfOpenVal = CursorUtil.getColumnIndexOrThrow(_cursor, "openVal");
                    final int _cursorIndexOfBeeper = CursorUtil.getColumnIndexOrThrow(_cursor, "beeper");
                    final int _cursorIndexOfDoorBell = CursorUtil.getColumnIndexOrThrow(_cursor, "doorBell");
                    final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
                    final int _cursorIndexOfPryVal = CursorUtil.getColumnIndexOrThrow(_cursor, "pryVal");
                    final int _cursorIndexOfAlarmVol = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmVol");
                    final int _cursorIndexOfCommunicationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationVersion");
                    final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
                    final int _cursorIndexOfCanOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "canOpen");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfStartTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeRange");
                    final int _cursorIndexOfEndTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeRange");
                    final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
                    final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
                    final int _cursorIndexOfAvailNum = CursorUtil.getColumnIndexOrThrow(_cursor, "availNum");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfOfflineOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineOpen");
                    final int _cursorIndexOfCardBlackListVer = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBlackListVer");
                    final int _cursorIndexOfCardSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSupport");
                    final int _cursorIndexOfClassifyKeyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyKeyTypes");
                    final int _cursorIndexOfCardEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "cardEnable");
                    final int _cursorIndexOfInnerList = CursorUtil.getColumnIndexOrThrow(_cursor, "innerList");
                    final int _cursorIndexOfIsScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
                    final LockKey _result;
                    // When no row matches at the time of a run, the Callable returns null and the
                    // LiveData posts null. Observers can therefore see a value go from a LockKey
                    // to null after the row is deleted.
                    if (_cursor.moveToFirst()) {
                        _result = new LockKey();
                        _result.setId(_cursor.getString(_cursorIndexOfId));
                        _result.setName(_cursor.getString(_cursorIndexOfName));
                        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                        _result.setKeyStatus(_cursor.getInt(_cursorIndexOfKeyStatus));
                        _result.setModelNum(_cursor.getString(_cursorIndexOfModelNum));
                        _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
                        _result.setUserType(_cursor.getInt(_cursorIndexOfUserType));
                        _result.setRuleType(_cursor.getInt(_cursorIndexOfRuleType));
                        _result.setElectric(_cursor.getInt(_cursorIndexOfElectric));
                        _result.setType(_cursor.getInt(_cursorIndexOfType));
                        _result.setMac(_cursor.getString(_cursorIndexOfMac));
                        _result.setBlueKey(_cursor.getString(_cursorIndexOfBlueKey));
                        _result.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
                        _result.setAdminPwd(_cursor.getString(_cursorIndexOfAdminPwd));
                        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                        _result.setLockVersion(_cursor.getString(_cursorIndexOfLockVersion));
                        _result.setInitTime(_cursor.getLong(_cursorIndexOfInitTime));
                        _result.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
                        _result.setFlowNo(_cursor.getString(_cursorIndexOfFlowNo));
                        _result.setEncryptType(_cursor.getInt(_cursorIndexOfEncryptType));
                        _result.setEncryptKey(_cursor.getString(_cursorIndexOfEncryptKey));
                        _result.setKeyId(_cursor.getLong(_cursorIndexOfKeyId));
                        _result.setIsInOrg(_cursor.getInt(_cursorIndexOfIsInOrg));
                        _result.setInnerType(_cursor.getInt(_cursorIndexOfInnerType));
                        _result.setManufacturer(_cursor.getString(_cursorIndexOfManufacturer));
                        _result.setOpenVal(_cursor.getInt(_cursorIndexOfOpenVal));
                        _result.setBeeper(_cursor.getInt(_cursorIndexOfBeeper));
                        _result.setDoorBell(_cursor.getInt(_cursorIndexOfDoorBell));
                        _result.setVolume(_cursor.getInt(_cursorIndexOfVolume));
                        _result.setPryVal(_cursor.getInt(_cursorIndexOfPryVal));
                        _result.setAlarmVol(_cursor.getInt(_cursorIndexOfAlarmVol));
                        _result.setCommunicationVersion(_cursor.getString(_cursorIndexOfCommunicationVersion));
                        _result.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                        _result.setCanOpen(_cursor.getInt(_cursorIndexOfCanOpen));
                        _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
                        _result.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
                        _result.setStartTimeRange(_cursor.getString(_cursorIndexOfStartTimeRange));
                        _result.setEndTimeRange(_cursor.getString(_cursorIndexOfEndTimeRange));
                        _result.setWeeks(_cursor.getString(_cursorIndexOfWeeks));
                        _result.setTotalNum(_cursor.getString(_cursorIndexOfTotalNum));
                        _result.setAvailNum(_cursor.getString(_cursorIndexOfAvailNum));
                        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _result.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
                        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
                        _result.setOfflineOpen(_cursor.getInt(_cursorIndexOfOfflineOpen));
                        _result.setCardBlackListVer(_cursor.getInt(_cursorIndexOfCardBlackListVer));
                        _result.setCardSupport(_cursor.getInt(_cursorIndexOfCardSupport));
                        _result.setClassifyKeyTypes(_cursor.getString(_cursorIndexOfClassifyKeyTypes));
                        _result.setCardEnable(_cursor.getInt(_cursorIndexOfCardEnable));
                        final String _tmp;
                        // Each run reads innerList from the current row and converts it again, so
                        // every posted LockKey is built from the table as it was at that run.
                        _tmp = _cursor.getString(_cursorIndexOfInnerList);
                        _result.setInnerList(converters.fromJson(_tmp));
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsScan);
                        _result.setScan(_tmp_1 != 0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The query object stays held
                    // because the next invalidation runs the same bound statement again.
                    _cursor.close();
                }
            }

            // Hands the query object back to the pool only when the garbage collector finalizes
            // this Callable, at a time the JVM chooses. Until then the statement stays out of the
            // pool for as long as the LiveData can still re-run it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same lookup as findLockKeyByAddress, but matched against the deviceId column. It runs on the
     * calling thread and returns the first match or null. Without ORDER BY, which of several
     * matching rows comes back is not fixed.
     */
    @Override
    public LockKey findLockKeyByNo(final String deviceId) {
        // Uses LIKE, not =, so % and _ in deviceId are wildcards and ASCII case is ignored. For
        // example, AB1 matches a stored ab1, and AB% matches any deviceId that starts with ab.
        final String _sql = "SELECT * FROM lockkey WHERE deviceId LIKE ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        this.database.assertNotSuspendingTransaction();
        // From here the column lookup and the copy into LockKey follow the same order and
        // conversions as the other readers. A column added to the table needs a new line in each
        // of the four mappings to be loaded.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStatus");
            final int _cursorIndexOfModelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNum");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
            final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType");
            final int _cursorIndexOfElectric = CursorUtil.getColumnIndexOrThrow(_cursor, "electric");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfBlueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "blueKey");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfAdminPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "adminPwd");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfLockVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lockVersion");
            final int _cursorIndexOfInitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfFlowNo = CursorUtil.getColumnIndexOrThrow(_cursor, "flowNo");
            final int _cursorIndexOfEncryptType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptType");
            final int _cursorIndexOfEncryptKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptKey");
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            final int _cursorIndexOfIsInOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isInOrg");
            final int _cursorIndexOfInnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "innerType");
            final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
            final int _cursorIndexOfOpenVal = CursorUtil.getColumnIndexOrThrow(_cursor, "openVal");
            final int _cursorIndexOfBeeper = CursorUtil.getColumnIndexOrThrow(_cursor, "beeper");
            final int _cursorIndexOfDoorBell = CursorUtil.getColumnIndexOrThrow(_cursor, "doorBell");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfPryVal = CursorUtil.getColumnIndexOrThrow(_cursor, "pryVal");
            final int _cursorIndexOfAlarmVol = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmVol");
            final int _cursorIndexOfCommunicationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationVersion");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            final int _cursorIndexOfCanOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "canOpen");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfStartTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeRange");
            final int _cursorIndexOfEndTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeRange");
            final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
            final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
            final int _cursorIndexOfAvailNum = CursorUtil.getColumnIndexOrThrow(_cursor, "availNum");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfOfflineOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineOpen");
            final int _cursorIndexOfCardBlackListVer = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBlackListVer");
            final int _cursorIndexOfCardSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSupport");
            final int _cursorIndexOfClassifyKeyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyKeyTypes");
            final int _cursorIndexOfCardEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "cardEnable");
            final int _cursorIndexOfInnerList = CursorUtil.getColumnIndexOrThrow(_cursor, "innerList");
            final int _cursorIndexOfIsScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
            final LockKey _result;
            // An empty result returns null, as in findLockKeyByAddress. A null deviceId always
            // reaches this branch because deviceId LIKE NULL is never true.
            if (_cursor.moveToFirst()) {
                _result = new LockKey();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setKeyStatus(_cursor.getInt(_cursorIndexOfKeyStatus));
                _result.setModelNum(_cursor.getString(_cursorIndexOfModelNum));
                _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
                _result.setUserType(_cursor.getInt(_cursorIndexOfUserType));
                _result.setRuleType(_cursor.getInt(_cursorIndexOfRuleType));
                _result.setElectric(_cursor.getInt(_cursorIndexOfElectric));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setMac(_cursor.getString(_cursorIndexOfMac));
                _result.setBlueKey(_cursor.getString(_cursorIndexOfBlueKey));
                _result.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
                _result.setAdminPwd(_cursor.getString(_cursorIndexOfAdminPwd));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.setLockVersion(_cursor.getString(_cursorIndexOfLockVersion));
                _result.setInitTime(_cursor.getLong(_cursorIndexOfInitTime));
                _result.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
                _result.setFlowNo(_cursor.getString(_cursorIndexOfFlowNo));
                _result.setEncryptType(_cursor.getInt(_cursorIndexOfEncryptType));
                _result.setEncryptKey(_cursor.getString(_cursorIndexOfEncryptKey));
                // keyId is read as a long, the same width it was bound with, so large key ids come
                // back unchanged.
                _result.setKeyId(_cursor.getLong(_cursorIndexOfKeyId));
                _result.setIsInOrg(_cursor.getInt(_cursorIndexOfIsInOrg));
                _result.setInnerType(_cursor.getInt(_cursorIndexOfInnerType));
                _result.setManufacturer(_cursor.getString(_cursorIndexOfManufacturer));
                _result.setOpenVal(_cursor.getInt(_cursorIndexOfOpenVal));
                _result.setBeeper(_cursor.getInt(_cursorIndexOfBeeper));
                _result.setDoorBell(_cursor.getInt(_cursorIndexOfDoorBell));
                _result.setVolume(_cursor.getInt(_cursorIndexOfVolume));
                _result.setPryVal(_cursor.getInt(_cursorIndexOfPryVal));
                _result.setAlarmVol(_cursor.getInt(_cursorIndexOfAlarmVol));
                _result.setCommunicationVersion(_cursor.getString(_cursorIndexOfCommunicationVersion));
                _result.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                _result.setCanOpen(_cursor.getInt(_cursorIndexOfCanOpen));
                _result.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
                _result.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
                _result.setStartTimeRange(_cursor.getString(_cursorIndexOfStartTimeRange));
                _result.setEndTimeRange(_cursor.getString(_cursorIndexOfEndTimeRange));
                _result.setWeeks(_cursor.getString(_cursorIndexOfWeeks));
                _result.setTotalNum(_cursor.getString(_cursorIndexOfTotalNum));
                _result.setAvailNum(_cursor.getString(_cursorIndexOfAvailNum));
                _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                _result.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
                _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
                _result.setOfflineOpen(_cursor.getInt(_cursorIndexOfOfflineOpen));
                _result.setCardBlackListVer(_cursor.getInt(_cursorIndexOfCardBlackListVer));
                _result.setCardSupport(_cursor.getInt(_cursorIndexOfCardSupport));
                _result.setClassifyKeyTypes(_cursor.getString(_cursorIndexOfClassifyKeyTypes));
                _result.setCardEnable(_cursor.getInt(_cursorIndexOfCardEnable));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfInnerList);
                // The stored text is handed to the same converter as in the other readers, so all
                // four read paths turn a given stored innerList into the same value.
                _result.setInnerList(converters.fromJson(_tmp));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsScan);
                _result.setScan(_tmp_1 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor is closed and on every exit path, so a throw inside the
            // mapping still returns the query object to the pool.
            _statement.release();
        }
    }

    /**
     * Returns LiveData holding every lockkey row as a list. While observed, the list is rebuilt
     * whenever the table changes. The list is sorted by userType ascending, and within each
     * userType by keyId descending.
     */
    @Override
    public LiveData<List<LockKey>> getAllLockKeys() {
        // Sorting example: rows with (userType 1, keyId 5), (userType 0, keyId 2) and (userType 1,
        // keyId 9) come out as (0, 2), then (1, 9), then (1, 5). The lower userType comes first,
        // and the higher keyId leads within a tie.
        final String _sql = "SELECT * FROM lockkey ORDER BY userType ASC , keyId DESC";
        // 0 because the SQL has no placeholders, so nothing is bound before the LiveData is
        // created.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Same invalidation setup as observeLockKey: a write anywhere in lockkey re-runs this
        // Callable, and the whole list is read again rather than patched.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"lockkey"}, false, new Callable<List<LockKey>>() {
            @Override
            public List<LockKey> call() throws Exception {
                final Cursor _cursor = DBUtil.query(LockKeyDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStatus");
                    final int _cursorIndexOfModelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNum");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
                    final int _cursorIndexOfRuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleType");
                    final int _cursorIndexOfElectric = CursorUtil.getColumnIndexOrThrow(_cursor, "electric");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfBlueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "blueKey");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfAdminPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "adminPwd");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfLockVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lockVersion");
                    final int _cursorIndexOfInitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "initTime");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfFlowNo = CursorUtil.getColumnIndexOrThrow(_cursor, "flowNo");
                    final int _cursorIndexOfEncryptType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptType");
                    final int _cursorIndexOfEncryptKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptKey");
                    final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
                    final int _cursorIndexOfIsInOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isInOrg");
                    final int _cursorIndexOfInnerType = CursorUtil.getColumnIndexOrThrow(_cursor, "innerType");
                    final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
                    final int _cursorIndexOfOpenVal = CursorUtil.getColumnIndexOrThrow(_cursor, "openVal");
                    final int _cursorIndexOfBeeper = CursorUtil.getColumnIndexOrThrow(_cursor, "beeper");
                    final int _cursorIndexOfDoorBell = CursorUtil.getColumnIndexOrThrow(_cursor, "doorBell");
                    final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
                    final int _cursorIndexOfPryVal = CursorUtil.getColumnIndexOrThrow(_cursor, "pryVal");
                    final int _cursorIndexOfAlarmVol = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmVol");
                    final int _cursorIndexOfCommunicationVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "communicationVersion");
                    final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
                    final int _cursorIndexOfCanOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "canOpen");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfStartTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeRange");
                    final int _cursorIndexOfEndTimeRange = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeRange");
                    final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
                    final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
                    final int _cursorIndexOfAvailNum = CursorUtil.getColumnIndexOrThrow(_cursor, "availNum");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfOfflineOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineOpen");
                    final int _cursorIndexOfCardBlackListVer = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBlackListVer");
                    final int _cursorIndexOfCardSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSupport");
                    final int _cursorIndexOfClassifyKeyTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyKeyTypes");
                    final int _cursorIndexOfCardEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "cardEnable");
                    final int _cursorIndexOfInnerList = CursorUtil.getColumnIndexOrThrow(_cursor, "innerList");
                    final int _cursorIndexOfIsScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
                    // The list is sized to the row count up front. An empty table yields an empty
                    // list, never null, so observers can iterate the posted value without a null
                    // check.
                    final java.util.List<LockKey> _result = new java.util.ArrayList<LockKey>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once and stops after the last one.
                    while (_cursor.moveToNext()) {
                        final LockKey _item;
                        _item = new LockKey();
                        _item.setId(_cursor.getString(_cursorIndexOfId));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                        _item.setKeyStatus(_cursor.getInt(_cursorIndexOfKeyStatus));
                        _item.setModelNum(_cursor.getString(_cursorIndexOfModelNum));
                        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
                        _item.setUserType(_cursor.getInt(_cursorIndexOfUserType));
                        _item.setRuleType(_cursor.getInt(_cursorIndexOfRuleType));
                        _item.setElectric(_cursor.getInt(_cursorIndexOfElectric));
                        _item.setType(_cursor.getInt(_cursorIndexOfType));
                        _item.setMac(_cursor.getString(_cursorIndexOfMac));
                        _item.setBlueKey(_cursor.getString(_cursorIndexOfBlueKey));
                        _item.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
                        _item.setAdminPwd(_cursor.getString(_cursorIndexOfAdminPwd));
                        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                        _item.setLockVersion(_cursor.getString(_cursorIndexOfLockVersion));
                        _item.setInitTime(_cursor.getLong(_cursorIndexOfInitTime));
                        _item.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
                        _item.setFlowNo(_cursor.getString(_cursorIndexOfFlowNo));
                        _item.setEncryptType(_cursor.getInt(_cursorIndexOfEncryptType));
                        _item.setEncryptKey(_cursor.getString(_cursorIndexOfEncryptKey));
                        _item.setKeyId(_cursor.getLong(_cursorIndexOfKeyId));
                        _item.setIsInOrg(_cursor.getInt(_cursorIndexOfIsInOrg));
                        _item.setInnerType(_cursor.getInt(_cursorIndexOfInnerType));
                        _item.setManufacturer(_cursor.getString(_cursorIndexOfManufacturer));
                        _item.setOpenVal(_cursor.getInt(_cursorIndexOfOpenVal));
                        _item.setBeeper(_cursor.getInt(_cursorIndexOfBeeper));
                        _item.setDoorBell(_cursor.getInt(_cursorIndexOfDoorBell));
                        _item.setVolume(_cursor.getInt(_cursorIndexOfVolume));
                        _item.setPryVal(_cursor.getInt(_cursorIndexOfPryVal));
                        _item.setAlarmVol(_cursor.getInt(_cursorIndexOfAlarmVol));
                        _item.setCommunicationVersion(_cursor.getString(_cursorIndexOfCommunicationVersion));
                        _item.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                        _item.setCanOpen(_cursor.getInt(_cursorIndexOfCanOpen));
                        _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
                        _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
                        _item.setStartTimeRange(_cursor.getString(_cursorIndexOfStartTimeRange));
                        _item.setEndTimeRange(_cursor.getString(_cursorIndexOfEndTimeRange));
                        _item.setWeeks(_cursor.getString(_cursorIndexOfWeeks));
                        _item.setTotalNum(_cursor.getString(_cursorIndexOfTotalNum));
                        _item.setAvailNum(_cursor.getString(_cursorIndexOfAvailNum));
                        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                        _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
                        _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
                        _item.setOfflineOpen(_cursor.getInt(_cursorIndexOfOfflineOpen));
                        _item.setCardBlackListVer(_cursor.getInt(_cursorIndexOfCardBlackListVer));
                        _item.setCardSupport(_cursor.getInt(_cursorIndexOfCardSupport));
                        _item.setClassifyKeyTypes(_cursor.getString(_cursorIndexOfClassifyKeyTypes));
                        _item.setCardEnable(_cursor.getInt(_cursorIndexOfCardEnable));
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfInnerList);
                        _item.setInnerList(converters.fromJson(_tmp));
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsScan);
                        _item.setScan(_tmp_1 != 0);
                        // Rows are added in cursor order, so the list keeps the ORDER BY of the
                        // query.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The query object is kept for the
                    // next invalidation and released in finalize below.
                    _cursor.close();
                }
            }

            // Releases the pooled query object only when the garbage collector finalizes this
            // Callable. Until then, the object is held for as long as this LiveData may need to
            // re-run its query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
