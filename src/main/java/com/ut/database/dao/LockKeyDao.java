package com.ut.database.dao;

import androidx.lifecycle.LiveData;

import com.ut.database.entity.LockKey;

import java.util.List;

/**
 * The LiveData methods return results that are observed over time; the others return a value once
 * per call.
 */
public interface LockKeyDao {

    LiveData<List<LockKey>> getAllLockKeys();

    void insertAll(List<LockKey> lockKeys);

    void insert(LockKey lockKey);

    void deleteLockKey(String mac);

    void deleteAll();

    LiveData<LockKey> observeLockKey(String address);

    /**
     * The lookup is by address here, unlike findLockKeyByNo, which looks up by deviceId.
     */
    LockKey findLockKeyByAddress(String address);

    LockKey findLockKeyByNo(String deviceId);

}
