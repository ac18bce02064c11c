/*
 * Stores and queries rows of the device_key table on a Room database. Writes take three paths: an
 * insertion adapter that replaces conflicting rows, a deletion adapter that matches on keyID and
 * lockID, and a shared prepared statement that removes every key of one lock. Each write runs in
 * its own transaction, which commits only if the statement returns normally. The two queries bind
 * their arguments once and return LiveData tied to device_key, so Room's invalidation tracker
 * reruns the mapping whenever that table changes. Both queries map the same seventeen columns onto
 * DeviceKey setters.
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

import com.ut.database.entity.DeviceKey;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceKeyDaoImpl implements DeviceKeyDao {
  /**
   * Every adapter, statement and query here runs against this database, and the write methods open
   * their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by insert and insertList.
   */
  private final androidx.room.EntityInsertionAdapter<DeviceKey> __insertionAdapterOfDeviceKey;

  /**
   * Only keyID and lockID of each passed DeviceKey matter for deletion; its other fields are
   * ignored.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<DeviceKey> __deletionAdapterOfDeviceKey;

  /**
   * Each deleteByLockId call acquires this statement from a pool and must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLockId;

  public DeviceKeyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceKey = new androidx.room.EntityInsertionAdapter<DeviceKey>(__db) {
      @Override
      public String createQuery() {
        // The seventeen placeholders follow the column list, and the bind indices below must keep
        // the same order. INSERT OR REPLACE overwrites a row that violates a unique constraint
        // instead of failing.
        return "INSERT OR REPLACE INTO `device_key` (`deviceId`,`keyID`,`name`,`keyType`,`keyCfg`,`keyInId`,`isAuthKey`,`keyStatus`,`keyAuthType`,`authId`,`openLockCnt`,`timeICtl`,`timeStart`,`timeEnd`,`openLockCntUsed`,`lockID`,`isAdmin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          DeviceKey value) {
        // name and timeICtl are the only values given a NULL branch; every other getter is bound
        // directly with bindLong.
        statement.bindLong(1, value.getDeviceId());
        statement.bindLong(2, value.getKeyID());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        statement.bindLong(4, value.getKeyType());
        statement.bindLong(5, value.getKeyCfg());
        statement.bindLong(6, value.getKeyInId());
        statement.bindLong(7, value.getIsAuthKey());
        statement.bindLong(8, value.getKeyStatus());
        statement.bindLong(9, value.getKeyAuthType());
        statement.bindLong(10, value.getAuthId());
        statement.bindLong(11, value.getOpenLockCnt());
        if (value.getTimeICtl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getTimeICtl());
        }
        statement.bindLong(13, value.getTimeStart());
        statement.bindLong(14, value.getTimeEnd());
        statement.bindLong(15, value.getOpenLockCntUsed());
        statement.bindLong(16, value.getLockID());
        statement.bindLong(17, value.getIsAdmin());
      }
    };
    this.__deletionAdapterOfDeviceKey = new androidx.room.EntityDeletionOrUpdateAdapter<DeviceKey>(__db) {
      @Override
      public String createQuery() {
        // Each key removes the rows whose keyID and lockID both equal its own.
        return "DELETE FROM `device_key` WHERE `keyID` = ? AND `lockID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          DeviceKey value) {
        statement.bindLong(1, value.getKeyID());
        statement.bindLong(2, value.getLockID());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_key";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLockId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are case-insensitive, so lockId here refers to the lockID column.
        final String _query = "DELETE FROM device_key where lockId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DeviceKey... deviceKeys) {
    // All keys go in one transaction. If the third of five inserts throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back all five.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceKey.insert(deviceKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<DeviceKey> deviceKeyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list commits a transaction that writes nothing.
      __insertionAdapterOfDeviceKey.insert(deviceKeyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<DeviceKey> findByKeyIdAndLockId(long keyId, long lockId) {
    final String _sql = "SELECT * FROM device_key where keyID = ? and lockID = ?";
    // The statement is bound once and kept by the Callable, because LiveData may rerun the query
    // many times; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, keyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lockId);
    // Room reruns call() on a background thread each time device_key is invalidated by a write and
    // posts the new result to active observers. The false argument means the query is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_key"}, false, new Callable<DeviceKey>() {
      @Override
      public DeviceKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfKeyID = CursorUtil.getColumnIndexOrThrow(_cursor, "keyID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfKeyCfg = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCfg");
          final int _cursorIndexOfKeyInId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInId");
          final int _cursorIndexOfIsAuthKey = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthKey");
          final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStatus");
          final int _cursorIndexOfKeyAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyAuthType");
          final int _cursorIndexOfAuthId = CursorUtil.getColumnIndexOrThrow(_cursor, "authId");
          final int _cursorIndexOfOpenLockCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockCnt");
          final int _cursorIndexOfTimeICtl = CursorUtil.getColumnIndexOrThrow(_cursor, "timeICtl");
          final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
          final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEnd");
          final int _cursorIndexOfOpenLockCntUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockCntUsed");
          final int _cursorIndexOfLockID = CursorUtil.getColumnIndexOrThrow(_cursor, "lockID");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final DeviceKey _result;
          // Only the first row is used; when none matches, observers receive null.
          if(_cursor.moveToFirst()) {
            _result = new DeviceKey();
            _result.setDeviceId(_cursor.getLong(_cursorIndexOfDeviceId));
            _result.setKeyID(_cursor.getInt(_cursorIndexOfKeyID));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setKeyType(_cursor.getInt(_cursorIndexOfKeyType));
            _result.setKeyCfg(_cursor.getInt(_cursorIndexOfKeyCfg));
            _result.setKeyInId(_cursor.getInt(_cursorIndexOfKeyInId));
            _result.setIsAuthKey(_cursor.getInt(_cursorIndexOfIsAuthKey));
            _result.setKeyStatus(_cursor.getInt(_cursorIndexOfKeyStatus));
            _result.setKeyAuthType(_cursor.getInt(_cursorIndexOfKeyAuthType));
            _result.setAuthId(_cursor.getInt(_cursorIndexOfAuthId));
            _result.setOpenLockCnt(_cursor.getInt(_cursorIndexOfOpenLockCnt));
            _result.setTimeICtl(_cursor.getString(_cursorIndexOfTimeICtl));
            _result.setTimeStart(_cursor.getLong(_cursorIndexOfTimeStart));
            _result.setTimeEnd(_cursor.getLong(_cursorIndexOfTimeEnd));
            _result.setOpenLockCntUsed(_cursor.getInt(_cursorIndexOfOpenLockCntUsed));
            _result.setLockID(_cursor.getLong(_cursorIndexOfLockID));
            _result.setIsAdmin(_cursor.getInt(_cursorIndexOfIsAdmin));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the statement when the Callable is garbage collected keeps it valid for every
      // rerun while the LiveData is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(DeviceKey... keys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete statement runs once per key, all inside this one transaction. If any delete
      // throws, the whole batch rolls back.
      __deletionAdapterOfDeviceKey.handleMultiple(keys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DeviceKey>> findByTypeAndLockId(long lockId, int keyType) {
    // keyType is bound first and lockId second to match the placeholder order; == is plain
    // equality in SQLite. The ascending sort on keyID means keys stored as 3, 1, 2 come back as 1,
    // 2, 3.
    final String _sql = "select * from device_key where keyType = ? And lockId ==? ORDER BY keyID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, keyType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lockId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"device_key"}, false, new Callable<List<DeviceKey>>() {
      @Override
      public List<DeviceKey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfKeyID = CursorUtil.getColumnIndexOrThrow(_cursor, "keyID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfKeyCfg = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCfg");
          final int _cursorIndexOfKeyInId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyInId");
          final int _cursorIndexOfIsAuthKey = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthKey");
          final int _cursorIndexOfKeyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "keyStatus");
          final int _cursorIndexOfKeyAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyAuthType");
          final int _cursorIndexOfAuthId = CursorUtil.getColumnIndexOrThrow(_cursor, "authId");
          final int _cursorIndexOfOpenLockCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockCnt");
          final int _cursorIndexOfTimeICtl = CursorUtil.getColumnIndexOrThrow(_cursor, "timeICtl");
          final int _cursorIndexOfTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStart");
          final int _cursorIndexOfTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timeEnd");
          final int _cursorIndexOfOpenLockCntUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockCntUsed");
          final int _cursorIndexOfLockID = CursorUtil.getColumnIndexOrThrow(_cursor, "lockID");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          // The list is presized to the row count; no matches yields an empty list, not null.
          final List<DeviceKey> _result = new ArrayList<DeviceKey>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final DeviceKey _item;
            _item = new DeviceKey();
            _item.setDeviceId(_cursor.getLong(_cursorIndexOfDeviceId));
            _item.setKeyID(_cursor.getInt(_cursorIndexOfKeyID));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setKeyType(_cursor.getInt(_cursorIndexOfKeyType));
            _item.setKeyCfg(_cursor.getInt(_cursorIndexOfKeyCfg));
            _item.setKeyInId(_cursor.getInt(_cursorIndexOfKeyInId));
            _item.setIsAuthKey(_cursor.getInt(_cursorIndexOfIsAuthKey));
            _item.setKeyStatus(_cursor.getInt(_cursorIndexOfKeyStatus));
            _item.setKeyAuthType(_cursor.getInt(_cursorIndexOfKeyAuthType));
            _item.setAuthId(_cursor.getInt(_cursorIndexOfAuthId));
            _item.setOpenLockCnt(_cursor.getInt(_cursorIndexOfOpenLockCnt));
            _item.setTimeICtl(_cursor.getString(_cursorIndexOfTimeICtl));
            _item.setTimeStart(_cursor.getLong(_cursorIndexOfTimeStart));
            _item.setTimeEnd(_cursor.getLong(_cursorIndexOfTimeEnd));
            _item.setOpenLockCntUsed(_cursor.getInt(_cursorIndexOfOpenLockCntUsed));
            _item.setLockID(_cursor.getLong(_cursorIndexOfLockID));
            _item.setIsAdmin(_cursor.getInt(_cursorIndexOfIsAdmin));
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


  @Override
  public void deleteByLockId(long lockId) {
    __db.assertNotSuspendingTransaction();
    // The lockId is bound before the transaction opens; for a lock with three keys, all three rows
    // are deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLockId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lockId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned by this call and dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to its pool after the transaction ends, even when the delete
      // throws.
      __preparedStmtOfDeleteByLockId.release(_stmt);
    }
  }
}
