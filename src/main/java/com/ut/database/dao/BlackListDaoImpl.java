/*
 * Reads blacklist rows from the Room database and maps their columns onto BlackListData. The
 * stored ms JSON text is turned back into a list through MsBeanJson. The constructor also builds,
 * on the same database, an insert-or-replace adapter for the four columns and a delete-all
 * statement.
 */
package com.ut.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ut.database.entity.BlackListData;
import com.ut.database.entity.MsBean;
import com.ut.database.json.MsBeanJson;

import java.util.List;

public final class BlackListDaoImpl implements BlackListDao {
  private final RoomDatabase __db;

  public BlackListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    new androidx.room.EntityInsertionAdapter<BlackListData>(__db) {
      @Override
      public String createQuery() {
        // Binds lockId, lockMac, v and ms in that order; a row that collides on a unique key
        // replaces the existing row.
        return "INSERT OR REPLACE INTO `BlackListData` (`lockId`,`lockMac`,`v`,`ms`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          BlackListData value) {
        statement.bindLong(1, value.getLockId());
        if (value.getLockMac() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLockMac());
        }
        statement.bindLong(3, value.getV());
        final String _tmp;
        // The ms list is stored as a single JSON text column.
        _tmp = MsBeanJson.toJson(value.getMs());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blacklistdata";
        return _query;
      }
    };
  }

  @Override
  public BlackListData findByLockId(String lockId) {
    // LIKE compares the bound text as a pattern, so a % or _ in lockId acts as a wildcard. LIMIT 1
    // keeps only the first matching row.
    final String _sql = "SELECT * FROM blacklistdata WHERE lockId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lockId binds NULL, which no row matches under LIKE, so the method returns null.
    if (lockId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lockId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query and throw if the table lacks a
      // column.
      final int _cursorIndexOfLockId = CursorUtil.getColumnIndexOrThrow(_cursor, "lockId");
      final int _cursorIndexOfLockMac = CursorUtil.getColumnIndexOrThrow(_cursor, "lockMac");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      final int _cursorIndexOfMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ms");
      final BlackListData _result;
      if(_cursor.moveToFirst()) {
        _result = new BlackListData();
        final long _tmpLockId;
        _tmpLockId = _cursor.getLong(_cursorIndexOfLockId);
        _result.setLockId(_tmpLockId);
        final String _tmpLockMac;
        _tmpLockMac = _cursor.getString(_cursorIndexOfLockMac);
        _result.setLockMac(_tmpLockMac);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setV(_tmpVersion);
        final List<MsBean> _tmpMs;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMs);
        // A NULL ms column reaches Gson as null, which gives a null list.
        _tmpMs = MsBeanJson.toMsBeanList(_tmp);
        _result.setMs(_tmpMs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
