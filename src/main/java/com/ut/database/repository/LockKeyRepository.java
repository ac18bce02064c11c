package com.ut.database.repository;

import androidx.lifecycle.LiveData;

import com.ut.database.dao.LockKeyDao;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.LockKey;

import java.util.List;

/**
 * Singleton wrapper around LockKeyDao. Its names differ from the DAO's (for example,
 * getLockByIdSync calls findLockKeyByNo), so check the DAO method each one calls.
 */
public class LockKeyRepository{

    private LockKeyDao dao;

    /**
     * The instance is created lazily, on first access to the holder, through JVM class
     * initialisation.
     */
    private static class LockKeyRepositoryHolder {
        protected static LockKeyRepository instance = new LockKeyRepository();
    }

    public static LockKeyRepository getInstance() {
        return LockKeyRepositoryHolder.instance;
    }

    /**
     * 构造函数
     *
     */
    private LockKeyRepository() {

        // The LockKeyDao is obtained through getLockKeyDao. Whatever that getter returns is the
        // DAO every method below uses.
        this.dao = DatabaseManager.getInstance().getLockKeyDao();

    }

    public void clearAll() {
        dao.deleteAll();
    }

    public void deleteLockByMac(String mac) {
        dao.deleteLockKey(mac);
    }

    public LiveData<List<LockKey>> getAllLocks() {
        return dao.getAllLockKeys();
    }

    public void saveLock(LockKey lockKey) {
        this.dao.insert(lockKey);
    }

    /**
     * Looks up a lock by its address string and returns whatever the DAO yields when none matches.
     */
    public LockKey getLock(String mac) {
        return this.dao.findLockKeyByAddress(mac);
    }

    public LockKey getLockByIdSync(String deviceId) {
        return dao.findLockKeyByNo(deviceId);
    }

    /**
     * Unlike getLock, this returns a LiveData that observers watch, rather than a direct
     * result.
     */
    public LiveData<LockKey> getLiveLock(String mac) {
        return dao.observeLockKey(mac);
    }

    public void insertLocks(List<LockKey> lockKeyList) {
        dao.insertAll(lockKeyList);
    }

}
