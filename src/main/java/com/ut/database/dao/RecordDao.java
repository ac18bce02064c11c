/*
 * Declares storage for records: a bulk insert, deletes by lock, by key or of everything, and reads
 * by lock or by key. Most reads return LiveData and one returns a plain list.
 */
package com.ut.database.dao;

import androidx.lifecycle.LiveData;

import com.ut.database.entity.Record;

import java.util.List;

public interface RecordDao {

    void insertAll(List<Record> records);

    void deleteByLockId(long lockId);

    void deleteByKeyId(long keyId);

    void deleteAll();


    LiveData<List<Record>> getRecordsByLockId(long lockId);

    List<Record> getRecordsByLockIdSync(long lockId);

    LiveData<List<Record>> getKeyRecordsByLockId(long lockId);

    LiveData<List<Record>> getRecordsByKeyId(long keyId);

    LiveData<List<Record>> getKeyRecordsByKeyId(long keyId);

}
