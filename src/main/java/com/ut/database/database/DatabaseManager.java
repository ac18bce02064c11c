/*
 * Holds one process-wide Room database for the cloud lock data and hands out its DAOs. getInstance
 * returns the shared manager, init must run once before any DAO getter is used, and each getter
 * then asks the built database for its DAO.
 */
package com.ut.database.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ut.database.dao.BlackListDao;
import com.ut.database.dao.DeviceKeyDao;
import com.ut.database.dao.IoTCardDao;
import com.ut.database.dao.LockKeyDao;
import com.ut.database.dao.OfflineRecordDao;
import com.ut.database.dao.RecordDao;

/**
 * 管理列表数据库
 */
public class DatabaseManager {

    private static RoomDatabase.Callback callback = new RoomDatabase.Callback() {
        @Override
        public void onOpen(SupportSQLiteDatabase database) {
            super.onOpen(database);
        }

    };

    /**
     * The holder class is loaded, and the single manager created, only when getInstance first
     * touches INSTANCE.
     */
    private static class InstanceHolder {
        protected static DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return DatabaseManager.InstanceHolder.INSTANCE;
    }

    /**
     * Stays null until init runs, so a DAO getter called earlier throws NullPointerException.
     */
    private CloudLockRoomDatabase database;

    /**
     * The DAO getters read the database that init, run by the app's start, opens.
     */
    public BlackListDao getBlackListDao() {
        return database.blackListDao();
    }

    public RecordDao getRecordDao() {
        return database.recordDao();
    }

    public LockKeyDao getLockKeyDao() {
        return database.lockKeyDao();
    }

    public DeviceKeyDao getDeviceKeyDao() {
        return database.deviceKeyDao();
    }

    public IoTCardDao getIoTCardDao() {
        return database.ioTCardDao();
    }

    public OfflineRecordDao getOfflineRecordDao() {
        return database.offlineRecordDao();
    }

    public void init(Context context) {
        // The application context is used so the database does not hold on to whatever Activity or
        // other context was passed in.
        RoomDatabase.Builder<CloudLockRoomDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), CloudLockRoomDatabase.class, "cloudLock_database.db");
        // When the schema version changes without a matching migration, Room drops and recreates
        // the tables, losing stored rows instead of failing to open.
        builder.fallbackToDestructiveMigration();
        builder.addCallback(callback);
        // Calling init again builds a new database and replaces this field.
        database = builder.build();
    }
}
