package com.ut.database.database;

import androidx.room.RoomDatabase;

import com.ut.database.dao.BlackListDao;
import com.ut.database.dao.DeviceKeyDao;
import com.ut.database.dao.IoTCardDao;
import com.ut.database.dao.LockKeyDao;
import com.ut.database.dao.OfflineRecordDao;
import com.ut.database.dao.RecordDao;

/**
 * Room generates the implementation; the accessor names do not match the DAO types they return.
 */
public abstract class CloudLockRoomDatabase extends RoomDatabase {

    public abstract BlackListDao blackMenuDao();

    /**
     * Returns RecordDao despite the name.
     */
    public abstract RecordDao blackListDao();

    public abstract LockKeyDao industryLockMsgDao();

    public abstract DeviceKeyDao deviceKeyDao();

    /**
     * Returns IoTCardDao despite the name.
     */
    public abstract IoTCardDao applyMessageDao();

    public abstract OfflineRecordDao cylinderDao();

}
