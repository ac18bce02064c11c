/*
 * Declares the offline-record storage contract: reading all records, one record by id or the
 * records of a lock, an insert that returns a long, and single or bulk deletes.
 */
package com.ut.database.dao;

import com.ut.database.entity.OfflineRecord;

import java.util.List;

/**
 * 表DAO对象
 * Dao 对象可以里面定义访存数据库的方法（删除，增加等）
 */
public interface OfflineRecordDao {

    List<OfflineRecord> getAllOfflineRecords();

    void deleteList(List<OfflineRecord> offlineRecords);

    void delete(OfflineRecord offlineRecord);

    long insert(OfflineRecord offlineRecord);

    OfflineRecord getOfflineRecord(long id);

    List<OfflineRecord> getOfflineRecordsByLockId(long lockId);
}
