/*
 * Forwards each DeviceKeyDao call unchanged to the DAO obtained from DatabaseManager, adding no
 * caching, threading or checks of its own. One shared instance is built lazily through a holder
 * class on the first getInstance call, and its constructor fetches the DAO once and keeps it for
 * the instance's lifetime.
 */
package com.ut.database.repository;

import androidx.lifecycle.LiveData;

import com.ut.database.dao.DeviceKeyDao;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.DeviceKey;

import java.util.List;

public class DeviceKeyRepository implements DeviceKeyDao {
    private DeviceKeyDao dao;


    /**
     * The JVM initializes this nested class, and so builds the instance, only on first access, and
     * class initialization runs once even across threads, so exactly one repository exists.
     */
    private static final class DeviceKeyRepositoryHolder {
        private static final DeviceKeyRepository instance = new DeviceKeyRepository();
    }

    public static DeviceKeyRepository getInstance() {
        return DeviceKeyRepositoryHolder.instance;
    }

    private DeviceKeyRepository() {
        // The DAO is fetched once here, on the first getInstance call, and never refreshed;
        // whatever DatabaseManager returns at that moment serves every later call.
        this.dao = DatabaseManager.getInstance().getDeviceKeyDao();
    }

    @Override
    public void insertList(List<DeviceKey> keyList) {
        dao.insertList(keyList);
    }

    @Override
    public LiveData<DeviceKey> findByKeyIdAndLockId(long keyId, long lockId) {
        return dao.findByKeyIdAndLockId(keyId, lockId);
    }

    @Override
    public void delete(DeviceKey... keys) {
        dao.delete(keys);
    }

    @Override
    public LiveData<List<DeviceKey>> findByTypeAndLockId(long lockId, int type) {
        return dao.findByTypeAndLockId(lockId, type);
    }

    @Override
    public void deleteByLockId(long lockId) {
        dao.deleteByLockId(lockId);
    }

    @Override
    public void insert(DeviceKey... deviceKeys) {
        dao.insert(deviceKeys);
    }
}
