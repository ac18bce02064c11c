/*
 * Stores, reads and deletes OfflineRecord rows in the OfflineRecord table of a Room database
 * through hand-written SQL. The constructor builds two reusable statement adapters, one for
 * insert-or-replace and one for delete by id, and the three write methods run them inside a
 * transaction that commits only if the adapter call returns without throwing. The three read
 * methods each acquire a pooled query, run it through DBUtil.query, copy the 17 columns of each
 * row into a new OfflineRecord through its setters, and close the cursor and release the query in
 * a finally block. Every method begins by asserting it is not running inside a suspending
 * transaction.
 */
package com.ut.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ut.database.entity.OfflineRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state: the database handle and the two adapters are built once in the
 * constructor and shared by every call on this instance.
 */
public final class OfflineRecordDaoImpl implements OfflineRecordDao {
    /**
     * The handle every method asserts on, and through which it opens transactions or runs its
     * query.
     */
    private final RoomDatabase database;

    /**
     * Used only by insert; it owns the INSERT OR REPLACE statement and the binding of all 17
     * columns.
     */
    private final androidx.room.EntityInsertionAdapter<OfflineRecord> insertionAdapter;

    /**
     * Shared by delete and deleteList, which both remove rows by the record's id alone.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<OfflineRecord> deletionAdapter;

    public OfflineRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new androidx.room.EntityInsertionAdapter<OfflineRecord>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a record whose key already exists overwrites that row instead
                // of failing. nullif(?, 0) binds an id of 0 as NULL, so a record whose id is still
                // 0 gets a key from the database rather than key 0, while a record with id 42
                // replaces row 42 if there is one.
                return "INSERT OR REPLACE INTO `OfflineRecord` (`id`,`lockId`,`keyId`,`type`,`openLockType`,`electric`,`createTime`,`openFailType`,`lineType`,`longitude`,`latitude`,`mobileSysVersion`,`appVersion`,`lockInnerId`,`lockInnerUserRelId`,`lockInnerName`,`cardOpenUserId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                          OfflineRecord value) {
                // Placeholder positions 1 to 17 must follow the column order in createQuery
                // exactly; if the two drift apart, values land in the wrong columns without any
                // error.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLockId());
                statement.bindLong(3, value.getKeyId());
                statement.bindLong(4, value.getType());
                statement.bindLong(5, value.getOpenLockType());
                statement.bindLong(6, value.getElectric());
                statement.bindLong(7, value.getCreateTime());
                statement.bindLong(8, value.getOpenFailType());
                statement.bindLong(9, value.getLineType());
                // The six text columns are each checked for null because bindString does not
                // accept null; a missing value is stored as SQL NULL instead.
                if (value.getLongitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getLongitude());
                }
                if (value.getLatitude() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getLatitude());
                }
                if (value.getMobileSysVersion() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getMobileSysVersion());
                }
                if (value.getAppVersion() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getAppVersion());
                }
                if (value.getLockInnerId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getLockInnerId());
                }
                // lockInnerUserRelId and cardOpenUserId are primitives, so they are bound directly
                // with no null case.
                statement.bindLong(15, value.getLockInnerUserRelId());
                if (value.getLockInnerName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getLockInnerName());
                }
                statement.bindLong(17, value.getCardOpenUserId());
            }
        };
        deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<OfflineRecord>(database) {
            @Override
            public String createQuery() {
                // Matches on id only, so every other field of the passed record is ignored; a
                // record whose id has no row deletes nothing and raises no error.
                return "DELETE FROM `OfflineRecord` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                          OfflineRecord value) {
                // Only the id is bound, so a record needs nothing filled in beyond its id to be
                // deleted.
                statement.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void deleteList(List<OfflineRecord> records) {
        // Room check that fails fast when this blocking call is made while a suspending
        // transaction is active.
        database.assertNotSuspendingTransaction();
        // Wrapping the whole list in one transaction means either every deletion commits or, if
        // one throws, none of them does; an empty list deletes nothing and still commits.
        database.beginTransaction();
        try {
            // handleMultiple runs the single-row delete statement once for each element of the
            // list.
            deletionAdapter.handleMultiple(records);
            // Reached only if handleMultiple did not throw; without this call, endTransaction
            // rolls back every deletion.
            database.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed, whether the deletions succeeded or
            // threw.
            database.endTransaction();
        }
    }

    @Override
    public void delete(OfflineRecord record) {
        // Same transaction pattern as deleteList, applied to one record; the method returns
        // nothing, so the caller cannot tell whether a row was actually removed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(OfflineRecord record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId gives back the row id of the written row: for a record whose id is
            // 0 this is the newly assigned key, and for a replaced row it is that row's id.
            long _result = insertionAdapter.insertAndReturnId(record);
            database.setTransactionSuccessful();
            // The return value is computed here, but the finally block still runs endTransaction,
            // and with it the commit, before the caller receives the id.
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<OfflineRecord> getAllOfflineRecords() {
        // Has no ORDER BY, so the rows come back in whatever order SQLite reads them; the
        // lower-case table name works because SQLite matches table names without regard to case.
        final String _sql = "select * from offlinerecord";
        // Takes a query object from Room's shared pool; it is returned in the finally block, and
        // leaving that step out would leak pooled entries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false leaves the returned cursor as it is, and the null cancellation signal means the
        // query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if any of the 17 columns is absent, so a mismatched table fails before any
            // row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOpenLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockType");
            final int _cursorIndexOfElectric = CursorUtil.getColumnIndexOrThrow(_cursor, "electric");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfOpenFailType = CursorUtil.getColumnIndexOrThrow(_cursor, "openFailType");
            final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfMobileSysVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileSysVersion");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfLockInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockInnerId");
            final int _cursorIndexOfLockInnerUserRelId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockInnerUserRelId");
            final int _cursorIndexOfLockInnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "lockInnerName");
            final int _cursorIndexOfCardOpenUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardOpenUserId");
            // Sized from the cursor's row count; an empty table yields an empty list, never null.
            final List<OfflineRecord> _result = new ArrayList<OfflineRecord>(_cursor.getCount());
            // Each row becomes a fresh OfflineRecord, so no returned object is shared with another
            // row or another call.
            while(_cursor.moveToNext()) {
                final OfflineRecord _item;
                _item = new OfflineRecord();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpLockId;
                _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
                _item.setLockId(_tmpLockId);
                final long _tmpKeyId;
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _item.setKeyId(_tmpKeyId);
                final int _tmpType;
                // type, openLockType, electric, openFailType and lineType are read back with
                // getInt although bind wrote them with bindLong, so these columns only round-trip
                // values within int range.
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpOpenLockType;
                _tmpOpenLockType = _cursor.getInt(_cursorIndexOfOpenLockType);
                _item.setOpenLockType(_tmpOpenLockType);
                final int _tmpElectric;
                _tmpElectric = _cursor.getInt(_cursorIndexOfElectric);
                _item.setElectric(_tmpElectric);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpOpenFailType;
                _tmpOpenFailType = _cursor.getInt(_cursorIndexOfOpenFailType);
                _item.setOpenFailType(_tmpOpenFailType);
                final int _tmpLineType;
                _tmpLineType = _cursor.getInt(_cursorIndexOfLineType);
                _item.setLineType(_tmpLineType);
                final String _tmpLongitude;
                // getString gives null for an SQL NULL, mirroring the null handling in bind, so a
                // missing text value survives a store-and-read cycle as null.
                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmpLatitude;
                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final String _tmpMobileSysVersion;
                _tmpMobileSysVersion = _cursor.getString(_cursorIndexOfMobileSysVersion);
                _item.setMobileSysVersion(_tmpMobileSysVersion);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                _item.setAppVersion(_tmpAppVersion);
                final String _tmpLockInnerId;
                _tmpLockInnerId = _cursor.getString(_cursorIndexOfLockInnerId);
                _item.setLockInnerId(_tmpLockInnerId);
                final long _tmpLockInnerUserRelId;
                _tmpLockInnerUserRelId = _cursor.getLong(_cursorIndexOfLockInnerUserRelId);
                _item.setLockInnerUserRelId(_tmpLockInnerUserRelId);
                final String _tmpLockInnerName;
                _tmpLockInnerName = _cursor.getString(_cursorIndexOfLockInnerName);
                _item.setLockInnerName(_tmpLockInnerName);
                final long _tmpCardOpenUserId;
                _tmpCardOpenUserId = _cursor.getLong(_cursorIndexOfCardOpenUserId);
                _item.setCardOpenUserId(_tmpCardOpenUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters on `lockId`, not on the record's own id. It returns at most the 10 newest records
     * for that lock whose `openFailType` is 0, newest `createTime` first. When nothing matches,
     * the list is empty.
     */
    @Override
    public List<OfflineRecord> getOfflineRecordsByLockId(long lockId) {
        // Example: with 15 matching rows for the lock, only the 10 with the largest createTime
        // come back; rows with any openFailType other than 0 never appear, and rows with equal
        // createTime have no fixed relative order.
        final String _sql = "select * from offlinerecord where lockId = ? and openFailType = 0 ORDER BY createTime desc limit 10";
        // Declares one argument, which must match the single ? in the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Room query arguments are numbered from 1, not 0.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, lockId);
        database.assertNotSuspendingTransaction();
        // Same cursor handling as getAllOfflineRecords; the sorting and the cap of 10 are done by
        // SQLite, not by this loop.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOpenLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockType");
            final int _cursorIndexOfElectric = CursorUtil.getColumnIndexOrThrow(_cursor, "electric");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfOpenFailType = CursorUtil.getColumnIndexOrThrow(_cursor, "openFailType");
            final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfMobileSysVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileSysVersion");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfLockInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockInnerId");
            final int _cursorIndexOfLockInnerUserRelId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockInnerUserRelId");
            final int _cursorIndexOfLockInnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "lockInnerName");
            final int _cursorIndexOfCardOpenUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardOpenUserId");
            // The list keeps the query's order, newest createTime first, and is empty rather than
            // null when nothing matches.
            final List<OfflineRecord> _result = new ArrayList<OfflineRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OfflineRecord _item;
                _item = new OfflineRecord();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpLockId;
                _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
                _item.setLockId(_tmpLockId);
                final long _tmpKeyId;
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _item.setKeyId(_tmpKeyId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpOpenLockType;
                _tmpOpenLockType = _cursor.getInt(_cursorIndexOfOpenLockType);
                _item.setOpenLockType(_tmpOpenLockType);
                final int _tmpElectric;
                _tmpElectric = _cursor.getInt(_cursorIndexOfElectric);
                _item.setElectric(_tmpElectric);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final int _tmpOpenFailType;
                _tmpOpenFailType = _cursor.getInt(_cursorIndexOfOpenFailType);
                _item.setOpenFailType(_tmpOpenFailType);
                final int _tmpLineType;
                _tmpLineType = _cursor.getInt(_cursorIndexOfLineType);
                _item.setLineType(_tmpLineType);
                final String _tmpLongitude;
                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmpLatitude;
                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final String _tmpMobileSysVersion;
                _tmpMobileSysVersion = _cursor.getString(_cursorIndexOfMobileSysVersion);
                _item.setMobileSysVersion(_tmpMobileSysVersion);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                _item.setAppVersion(_tmpAppVersion);
                final String _tmpLockInnerId;
                _tmpLockInnerId = _cursor.getString(_cursorIndexOfLockInnerId);
                _item.setLockInnerId(_tmpLockInnerId);
                final long _tmpLockInnerUserRelId;
                _tmpLockInnerUserRelId = _cursor.getLong(_cursorIndexOfLockInnerUserRelId);
                _item.setLockInnerUserRelId(_tmpLockInnerUserRelId);
                final String _tmpLockInnerName;
                _tmpLockInnerName = _cursor.getString(_cursorIndexOfLockInnerName);
                _item.setLockInnerName(_tmpLockInnerName);
                final long _tmpCardOpenUserId;
                _tmpCardOpenUserId = _cursor.getLong(_cursorIndexOfCardOpenUserId);
                _item.setCardOpenUserId(_tmpCardOpenUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public OfflineRecord getOfflineRecord(long id) {
        // Builds at most one record: only the first row of the cursor is read, so further matches,
        // if any, are ignored.
        final String _sql = "select * from offlinerecord where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        // The cursor is released in finally on both paths, whether a record is found or null is
        // returned.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
            final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfOpenLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockType");
            final int _cursorIndexOfElectric = CursorUtil.getColumnIndexOrThrow(_cursor, "electric");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfOpenFailType = CursorUtil.getColumnIndexOrThrow(_cursor, "openFailType");
            final int _cursorIndexOfLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "lineType");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfMobileSysVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileSysVersion");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
            final int _cursorIndexOfLockInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockInnerId");
            final int _cursorIndexOfLockInnerUserRelId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockInnerUserRelId");
            final int _cursorIndexOfLockInnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "lockInnerName");
            final int _cursorIndexOfCardOpenUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardOpenUserId");
            final OfflineRecord _result;
            // moveToFirst is false when no row matches, which selects the null branch below.
            if(_cursor.moveToFirst()) {
                _result = new OfflineRecord();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpLockId;
                _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
                _result.setLockId(_tmpLockId);
                final long _tmpKeyId;
                _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
                _result.setKeyId(_tmpKeyId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final int _tmpOpenLockType;
                _tmpOpenLockType = _cursor.getInt(_cursorIndexOfOpenLockType);
                _result.setOpenLockType(_tmpOpenLockType);
                final int _tmpElectric;
                _tmpElectric = _cursor.getInt(_cursorIndexOfElectric);
                _result.setElectric(_tmpElectric);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final int _tmpOpenFailType;
                _tmpOpenFailType = _cursor.getInt(_cursorIndexOfOpenFailType);
                _result.setOpenFailType(_tmpOpenFailType);
                final int _tmpLineType;
                _tmpLineType = _cursor.getInt(_cursorIndexOfLineType);
                _result.setLineType(_tmpLineType);
                final String _tmpLongitude;
                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                _result.setLongitude(_tmpLongitude);
                final String _tmpLatitude;
                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                _result.setLatitude(_tmpLatitude);
                final String _tmpMobileSysVersion;
                _tmpMobileSysVersion = _cursor.getString(_cursorIndexOfMobileSysVersion);
                _result.setMobileSysVersion(_tmpMobileSysVersion);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                _result.setAppVersion(_tmpAppVersion);
                final String _tmpLockInnerId;
                _tmpLockInnerId = _cursor.getString(_cursorIndexOfLockInnerId);
                _result.setLockInnerId(_tmpLockInnerId);
                final long _tmpLockInnerUserRelId;
                _tmpLockInnerUserRelId = _cursor.getLong(_cursorIndexOfLockInnerUserRelId);
                _result.setLockInnerUserRelId(_tmpLockInnerUserRelId);
                final String _tmpLockInnerName;
                _tmpLockInnerName = _cursor.getString(_cursorIndexOfLockInnerName);
                _result.setLockInnerName(_tmpLockInnerName);
                final long _tmpCardOpenUserId;
                _tmpCardOpenUserId = _cursor.getLong(_cursorIndexOfCardOpenUserId);
                _result.setCardOpenUserId(_tmpCardOpenUserId);
            } else {
                // The caller gets null, not an exception, for an unknown id and has to check for
                // it before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
