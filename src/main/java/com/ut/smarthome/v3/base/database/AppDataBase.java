/*
 * Provides one Room database for the whole process, built lazily on the first getInstance call and
 * then reused; callers reach its tables through getSmartHomeDao. Queries may run on the main
 * thread. A schema change without a migration rebuilds the tables and loses their data instead of
 * failing.
 */
package com.ut.smarthome.v3.base.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ut.smarthome.v3.common.util.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class AppDataBase extends RoomDatabase {

    private static AppDataBase instance;

    public abstract SmartHomeDao getSmartHomeDao();

    /**
     * synchronized so two threads racing on the first call cannot build two databases. The
     * application context is taken so the static field never holds an activity.
     */
    public synchronized static AppDataBase getInstance(Context context) {
        if (instance == null) {
            // 数据库线程池：线程中未捕获的异常只记录日志
            ThreadPoolExecutor threadUncaughtException = (ThreadPoolExecutor) Executors.newCachedThreadPool(r -> {
                Thread newThread = Executors.defaultThreadFactory().newThread(r);
                newThread.setUncaughtExceptionHandler((t, e) -> {
                    LogUtil.errorFormat("", "uncaught exception in a LocalDatabase thread, resetting the database", e);
                    e.printStackTrace();
                });
                return newThread;
            });
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "SmartHomeV3.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .setQueryExecutor(threadUncaughtException)
                    .build();
        }
        return instance;
    }

}
