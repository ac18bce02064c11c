package com.ut.database.database;

import androidx.room.RoomDatabase;

import com.ut.database.dao.BlackListDao;
import com.ut.database.dao.DeviceKeyDao;
import com.ut.database.dao.IoTCardDao;
import com.ut.database.dao.LockKeyDao;
import com.ut.database.dao.OfflineRecordDao;
import com.ut.database.dao.RecordDao;

/**
 * Room generates the implementation; each accessor is named for the DAO type it returns.
 */
public abstract class CloudLockRoomDatabase extends RoomDatabase {

    public abstract BlackListDao blackListDao();

    public abstract RecordDao recordDao();

    public abstract LockKeyDao lockKeyDao();

    public abstract DeviceKeyDao deviceKeyDao();

    public abstract IoTCardDao ioTCardDao();

    public abstract OfflineRecordDao offlineRecordDao();

}
