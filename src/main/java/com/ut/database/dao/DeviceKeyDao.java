/*
 * Declares bulk writes and lock-scoped lookups for device keys. The lookups return LiveData, so
 * callers observe changes instead of reading once.
 */
package com.ut.database.dao;

import androidx.lifecycle.LiveData;

import com.ut.database.entity.DeviceKey;

import java.util.List;

/**
 * 智能设备
 */
public interface DeviceKeyDao {

    void insert(DeviceKey... deviceKeys);

    void insertList(List<DeviceKey> deviceKeyList);

    LiveData<DeviceKey> findByKeyIdAndLockId(long keyId, long lockId);

    void delete(DeviceKey... keys);

    LiveData<List<DeviceKey>> findByTypeAndLockId(long lockId, int keyType);

    void deleteByLockId(long lockId);

}
