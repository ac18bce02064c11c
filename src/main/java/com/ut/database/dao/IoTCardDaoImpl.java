/*
 * Implements IoTCardDao on a Room database by writing each IoTCard as one row of the IoTCard
 * table. The constructor builds an insertion adapter whose statement names sixteen columns, and
 * its bind method fills the matching positional parameters from the card's getters. insert runs
 * that adapter inside a transaction. The constructor also builds three shared statements, one
 * clearing the table and two setting type or hasSync on every row.
 */
package com.ut.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ut.database.entity.IoTCard;

public final class IoTCardDaoImpl implements IoTCardDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<IoTCard> insertionAdapter;

  public IoTCardDaoImpl(RoomDatabase database) {
    this.database = database;
    // Room compiles the adapter's statement and reuses it for each insert. createQuery and bind
    // must agree on column order, because parameters are matched only by position.
    this.insertionAdapter = new EntityInsertionAdapter<IoTCard>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a card that clashes with an existing row on a key or unique
        // constraint overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `IoTCard` (`logicalCardNo`,`adminPwd`,`cardName`,`createTime`,`communicationVersion`,`appType`,`blueKey`,`cardVersion`,`rfid`,`encryptKey`,`encryptType`,`bleMac`,`hasSync`,`type`,`syncTime`,`electric`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IoTCard value) {
        // A nullable string field goes through bindNull when it is absent, so a card with no name
        // stores SQL NULL in cardName rather than text.
        if (value.getLogicalCardNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLogicalCardNo());
        }
        if (value.getAdminPwd() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdminPwd());
        }
        if (value.getCardName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardName());
        }
        // Numeric fields such as createTime, appType, hasSync, type, syncTime and electric are
        // bound with bindLong and have no null check.
        stmt.bindLong(4, value.getCreateTime());
        if (value.getCommunicationVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommunicationVersion());
        }
        stmt.bindLong(6, value.getAppType());
        if (value.getBlueKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBlueKey());
        }
        if (value.getCardVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCardVersion());
        }
        if (value.getRfid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRfid());
        }
        if (value.getEncryptKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEncryptKey());
        }
        if (value.getEncryptType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEncryptType());
        }
        if (value.getBleMac() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBleMac());
        }
        stmt.bindLong(13, value.getHasSync());
        stmt.bindLong(14, value.getType());
        stmt.bindLong(15, value.getSyncTime());
        stmt.bindLong(16, value.getElectric());
      }
    };
    // These statements are created but never stored or used.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so iotcard here is the same table as `IoTCard` in the
        // insert.
        final String query = "DELETE FROM iotcard";
        return query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "update iotcard set type = ?";
        return query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "update iotcard set hasSync = ?";
        return query;
      }
    };
  }

  @Override
  public void insert(IoTCard iot) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(iot);
      // This line is reached only if insert returned normally. If it throws, endTransaction in
      // finally rolls the row back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
