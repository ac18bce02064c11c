/*
 * Implements RecordDao on a Room database and maps Record objects to rows of the record table. The
 * constructor builds one insert-or-replace adapter and three reusable delete statements, all tied
 * to the same database. Each write method wraps its statement in a transaction that commits only
 * if execution finished. The read methods share one mapping that finds column positions by name
 * and copies each column into a new Record. Four of them return LiveData backed by the
 * invalidation tracker, which re-runs the query when the record table changes, and one reads
 * synchronously.
 */
package com.ut.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ut.database.entity.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The constructor creates all statement objects once per instance, so repeated calls reuse
 * compiled SQL instead of rebuilding it.
 */
public final class RecordDaoImpl implements RecordDao {
  /**
   * This supplies transactions, compiled statements and the invalidation tracker, and every
   * anonymous adapter and query callable below captures it.
   */
  private final RoomDatabase database;

  /**
   * Writes whole Record rows. insertAll hands it a list, and it binds and executes its single
   * compiled statement once per element.
   */
  private final EntityInsertionAdapter<Record> insertionAdapter;

  /**
   * Shared so that the parameterless table wipe is compiled once. deleteAll borrows it on each
   * call.
   */
  private final SharedSQLiteStatement deleteAllAdapter;

  /**
   * Reused by every deleteByLockId call, which rebinds the lock id each time it acquires the
   * statement.
   */
  private final SharedSQLiteStatement deleteByLockIdAdapter;

  /**
   * Works the same way as the lock delete but is keyed on keyId.
   */
  private final SharedSQLiteStatement deleteByKeyIdAdapter;

  public RecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Record>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the bound id is 0 and stores the id itself otherwise, so
        // id 0 inserts NULL and id 15 inserts 15. OR REPLACE lets a row that clashes on a key or
        // unique constraint overwrite the stored one.
        return "INSERT OR REPLACE INTO `Record` (`id`,`icon`,`operator`,`userId`,`lockId`,`keyId`,`type`,`keyName`,`description`,`createTime`,`time`,`userName`,`headPic`,`openLockType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        stmt.bindLong(1, value.getId());
        // Each String field is checked and sent through bindNull when absent, so a missing icon is
        // stored as SQL NULL and read back as null by getString.
        if (value.getIcon() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIcon());
        }
        if (value.getOperator() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOperator());
        }
        // Numeric fields go in through bindLong with no null check. The readers below take type
        // and openLockType back out with getInt.
        stmt.bindLong(4, value.getUserId());
        stmt.bindLong(5, value.getLockId());
        stmt.bindLong(6, value.getKeyId());
        stmt.bindLong(7, value.getType());
        if (value.getKeyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKeyName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        stmt.bindLong(10, value.getCreateTime());
        if (value.getTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTime());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserName());
        }
        if (value.getHeadPic() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHeadPic());
        }
        // openLockType fills the fourteenth placeholder. Bind positions 1 to 14 must follow the
        // column list in createQuery one for one.
        stmt.bindLong(14, value.getOpenLockType());
      }
    };
    // These three statements are created once and reused. Each use takes the statement with acquire()
    // and must give it back with release() in finally, or the shared statement stays held.
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row of record in one statement. The invalidation tracker then refreshes
        // LiveData returned by the query methods.
        final String query = "delete from record";
        return query;
      }
    };
    this.deleteByLockIdAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The single ? receives the lock id in deleteByLockId each time the statement is acquired.
        final String query = "delete from record where lockId = ?";
        return query;
      }
    };
    this.deleteByKeyIdAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The single ? receives the key id in deleteByKeyId.
        final String query = "delete from record where keyId = ?";
        return query;
      }
    };
  }

  @Override
  public void insertAll(List<Record> records) {
    // Inserts the whole list in one transaction. If any element fails, setTransactionSuccessful is
    // never reached and endTransaction rolls back every row this call already wrote. An empty list
    // commits a transaction that writes no rows.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(records);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByLockId(long lockId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteByLockIdAdapter.acquire();
    stmt.bindLong(1, lockId);
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is discarded.
      // Deleting for a lock with no records still commits normally.
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Release comes after endTransaction, so the statement is handed back only once the commit
      // or rollback has finished.
      deleteByLockIdAdapter.release(stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Clears the whole record table inside a transaction, whatever lock or key each row belongs
    // to.
    final SupportSQLiteStatement stmt = deleteAllAdapter.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // Any exception from executeUpdateDelete skips setTransactionSuccessful, so endTransaction
      // rolls the wipe back and no row is lost.
      database.endTransaction();
      deleteAllAdapter.release(stmt);
    }
  }

  @Override
  public void deleteByKeyId(long keyId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteByKeyIdAdapter.acquire();
    // keyId fills the only placeholder, so keyId 9 removes every record with keyId 9 and no
    // others.
    stmt.bindLong(1, keyId);
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByKeyIdAdapter.release(stmt);
    }
  }

  @Override
  public LiveData<List<Record>> getRecordsByLockId(long lockId) {
    // Returns at most the ten newest records of a lock. Rows are sorted by createTime descending
    // and then cut by limit 10, so a lock with 25 records yields the 10 with the largest
    // createTime.
    final String _sql = "select * from record where lockId = ? ORDER BY createTime desc limit 10 ";
    // The second argument is the number of ? placeholders, here one, which lockId fills on the
    // next line.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // lockId is bound once, so the returned LiveData keeps following this lock. Watching another
    // lock needs a new call.
    _statement.bindLong(1, lockId);
    // The tracker watches the record table and calls the callable again whenever the table is
    // invalidated while the LiveData is active. false means the query is not wrapped in a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        // Every re-run queries the same bound _statement, which is why it is not released here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and getColumnIndexOrThrow throws
          // if the table lacks one of these columns. Renaming a Record column must be mirrored
          // here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "headPic");
          final int _cursorIndexOfOpenLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockType");
          // The capacity comes from the cursor's row count, which the limit keeps at ten or fewer.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          // The cursor starts before the first row, so an empty result skips the loop and returns
          // an empty list, never null.
          while (_cursor.moveToNext()) {
            final Record _item;
            // Each row gets a fresh Record, filled through its setters column by column.
            _item = new Record();
            final long _tmpId;
            // The id comes back as stored, including any value SQLite assigned when the row was
            // written with a NULL id.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpIcon;
            // A String column comes back as null when the stored value is SQL NULL.
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpOperator;
            _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
            _item.setOperator(_tmpOperator);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final long _tmpLockId;
            _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
            _item.setLockId(_tmpLockId);
            final long _tmpKeyId;
            _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
            _item.setKeyId(_tmpKeyId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpKeyName;
            _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
            _item.setKeyName(_tmpKeyName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpHeadPic;
            _tmpHeadPic = _cursor.getString(_cursorIndexOfHeadPic);
            _item.setHeadPic(_tmpHeadPic);
            final int _tmpOpenLockType;
            _tmpOpenLockType = _cursor.getInt(_cursorIndexOfOpenLockType);
            _item.setOpenLockType(_tmpOpenLockType);
            _result.add(_item);
          }
          // Every run builds a new list, and the LiveData publishes that list to its observers.
          return _result;
        } finally {
          // Only the cursor is closed per run. The bound statement must stay alive for later
          // re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable is garbage-collected, because the
        // LiveData may run it again at any time before then.
        _statement.release();
      }
    });
  }

  @Override
  public List<Record> getRecordsByLockIdSync(long lockId) {
    // Runs the same query as getRecordsByLockId but returns the result once as a plain list
    // instead of a live stream.
    final String _sql = "select * from record where lockId = ? ORDER BY createTime desc limit 10 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, lockId);
    // The query runs synchronously on the caller's thread; assertNotSuspendingTransaction() performs the database's pre-query
    // check first.
    database.assertNotSuspendingTransaction();
    // The cursor is read in full before returning, so the caller gets a detached list that does
    // not change when the table does.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column lookup and row mapping repeat the LiveData version line for line, so the two must
      // change together.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "headPic");
      final int _cursorIndexOfOpenLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockType");
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      // The loop copies at most ten rows, because SQLite applies the limit before any mapping
      // happens.
      while (_cursor.moveToNext()) {
        final Record _item;
        _item = new Record();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpOperator;
        _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
        _item.setOperator(_tmpOperator);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpLockId;
        _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
        _item.setLockId(_tmpLockId);
        final long _tmpKeyId;
        _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpKeyName;
        _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
        _item.setKeyName(_tmpKeyName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpHeadPic;
        _tmpHeadPic = _cursor.getString(_cursorIndexOfHeadPic);
        _item.setHeadPic(_tmpHeadPic);
        final int _tmpOpenLockType;
        _tmpOpenLockType = _cursor.getInt(_cursorIndexOfOpenLockType);
        _item.setOpenLockType(_tmpOpenLockType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // No re-run needs the query object here, so it is released right after the cursor closes,
      // whether the mapping succeeded or threw.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Record>> getKeyRecordsByLockId(long lockId) {
    // keyId < 0 narrows a lock's records to rows with a negative keyId before sorting and
    // limiting. For lock 4 holding keyIds -1, -2 and 7, only the two negative ones can be
    // returned.
    final String _sql = "select * from record where lockId = ? and keyId < 0  ORDER BY createTime desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The lock id is bound once here, as in getRecordsByLockId.
    _statement.bindLong(1, lockId);
    // This is registered on the record table like the other readers, so inserts or deletes there
    // refresh this list.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        // Each recompute runs the captured, already bound statement against the table's current
        // contents.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "headPic");
          final int _cursorIndexOfOpenLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockType");
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpOperator;
            _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
            _item.setOperator(_tmpOperator);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final long _tmpLockId;
            _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
            _item.setLockId(_tmpLockId);
            final long _tmpKeyId;
            _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
            _item.setKeyId(_tmpKeyId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpKeyName;
            _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
            _item.setKeyName(_tmpKeyName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpHeadPic;
            _tmpHeadPic = _cursor.getString(_cursorIndexOfHeadPic);
            _item.setHeadPic(_tmpHeadPic);
            final int _tmpOpenLockType;
            _tmpOpenLockType = _cursor.getInt(_cursorIndexOfOpenLockType);
            _item.setOpenLockType(_tmpOpenLockType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here, inside the callable, frees the cursor after every recompute rather than
          // once per LiveData.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization for the same reason as in getRecordsByLockId.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Record>> getRecordsByKeyId(long keyId) {
    // Filters on keyId rather than lockId and again keeps the ten rows with the largest
    // createTime.
    final String _sql = "select * from record where keyId = ? ORDER BY createTime desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // keyId is bound once at creation, so the LiveData keeps following that key.
    _statement.bindLong(1, keyId);
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // This mapping is identical to the other readers' mapping, so a column added to Record
          // needs the same change in each of them.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "headPic");
          final int _cursorIndexOfOpenLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockType");
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpOperator;
            _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
            _item.setOperator(_tmpOperator);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final long _tmpLockId;
            _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
            _item.setLockId(_tmpLockId);
            final long _tmpKeyId;
            _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
            _item.setKeyId(_tmpKeyId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpKeyName;
            _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
            _item.setKeyName(_tmpKeyName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpHeadPic;
            _tmpHeadPic = _cursor.getString(_cursorIndexOfHeadPic);
            _item.setHeadPic(_tmpHeadPic);
            final int _tmpOpenLockType;
            _tmpOpenLockType = _cursor.getInt(_cursorIndexOfOpenLockType);
            _item.setOpenLockType(_tmpOpenLockType);
            _result.add(_item);
          }
          // Rows come back newest first, so index 0 is the most recent record for this key.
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
  public LiveData<List<Record>> getKeyRecordsByKeyId(long keyId) {
    // Both conditions test keyId, so only a negative argument can match. keyId -3 returns up to
    // ten records with keyId -3, while keyId 5 always returns an empty list.
    final String _sql = "select * from record where keyId = ? and keyId < 0  ORDER BY createTime desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, keyId);
    // The LiveData still observes the whole record table, so it refreshes on any change there even
    // when the result cannot change.
    return database.getInvalidationTracker().createLiveData(new String[]{"record"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        // For a non-negative keyId this cursor is always empty, and the loop below never runs.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "headPic");
          final int _cursorIndexOfOpenLockType = CursorUtil.getColumnIndexOrThrow(_cursor, "openLockType");
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            _item = new Record();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpOperator;
            _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
            _item.setOperator(_tmpOperator);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final long _tmpLockId;
            _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
            _item.setLockId(_tmpLockId);
            final long _tmpKeyId;
            _tmpKeyId = _cursor.getLong(_cursorIndexOfKeyId);
            _item.setKeyId(_tmpKeyId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpKeyName;
            _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
            _item.setKeyName(_tmpKeyName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpHeadPic;
            _tmpHeadPic = _cursor.getString(_cursorIndexOfHeadPic);
            _item.setHeadPic(_tmpHeadPic);
            final int _tmpOpenLockType;
            _tmpOpenLockType = _cursor.getInt(_cursorIndexOfOpenLockType);
            _item.setOpenLockType(_tmpOpenLockType);
            _result.add(_item);
          }
          // The list holds at most ten records, newest first.
          return _result;
        } finally {
          // The cursor is closed per run, and the statement is kept for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at garbage collection, as in the other LiveData readers.
        _statement.release();
      }
    });
  }
}
