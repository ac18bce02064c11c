package com.ut.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.l;
import androidx.room.p;
import androidx.room.s.b_2;
import androidx.room.s.c_2;
import androidx.sqlite.db.f;

import com.ut.database.entity.BlackListData;
import com.ut.database.entity.MsBean;
import com.ut.database.json.MsBeanJson;

import java.util.List;

public final class BlackListDaoImpl implements BlackListDao {
  private final RoomDatabase __db;

  public BlackListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // This insert adapter is built but never kept in a field, so this class offers no insert
    // method.
    new androidx.room.c_2<BlackListData>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `BlackListData` (`lockId`,`lockMac`,`v`,`ms`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(f statement,
          BlackListData value) {
        statement.bindLong(1, value.getLockId());
        // A null MAC is stored as SQL NULL so the binding does not fail.
        if (value.getLockMac() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLockMac());
        }
        statement.bindLong(3, value.getV());
        final String _tmp;
        _tmp = MsBeanJson.toJson2(value.getMs());
        // Checked in case serialisation returns null; a null list is written as the text "null".
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    // A delete-all statement that is likewise built and not kept.
    new p(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM blacklistdata";
        return _query;
      }
    };
  }

  @Override
  public BlackListData findByLockId(String lockId) {
    // LIKE makes "%" and "_" in the argument act as wildcards, so a pattern can match a different
    // lock; LIMIT 1 keeps only the first match.
    final String _sql = "SELECT * FROM blacklistdata WHERE lockId LIKE ? LIMIT 1";
    final l _statement = l.e(_sql, 1);
    int _argIndex = 1;
    if (lockId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lockId);
    }
    // Checks that the call is allowed on the current thread before the query runs.
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLockId = b_2.b(_cursor, "lockId");
      final int _cursorIndexOfLockMac = b_2.b(_cursor, "lockMac");
      final int _cursorIndexOfVersion = b_2.b(_cursor, "v");
      final int _cursorIndexOfMs = b_2.b(_cursor, "ms");
      final BlackListData _result;
      // No row means null is returned, never an empty object.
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
        // The stored JSON is turned back into a list, so a NULL column yields a null list.
        _tmpMs = MsBeanJson.toMsBeanList(_tmp);
        _result.setMs(_tmpMs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.m();
    }
  }
}
