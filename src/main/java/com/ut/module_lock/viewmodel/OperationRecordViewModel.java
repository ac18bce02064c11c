/*
 * Fetches operation-record pages from the server into the local record table, and serves them to
 * the UI as LiveData read from that table. Network results therefore reach the screen only through
 * the database. loadRecords and getRecords share id and page: passing a new id resets paging to
 * page 1. queryType, set by the latest call, decides which existing rows are cleared when a page
 * is saved. groupByDate keeps adding to its day buckets across calls until clearCache drops them.
 */
package com.ut.module_lock.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.api.ApiManager;
import com.example.entity.base.Result;
import com.ut.database.dao.RecordDao;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.OfflineRecord;
import com.ut.database.entity.Record;
import com.ut.module_lock.activity2.NetworkErrorHandler;
import com.ut.module_lock.entity.OperationRecord;
import com.ut.module_lock.utils.helper.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

@SuppressLint("CheckResult")
public class OperationRecordViewModel extends LockBaseViewModel {

    /**
     * Starts at 1. pageHandler advances it after each non-empty successful page.
     */
    private int page = 1;
    /**
     * Static, so every instance requests 10 records per page.
     */
    private static int pageSize = 10;
    /**
     * -1 marks that no id has been seen yet, so the first real id always resets page.
     */
    private long id = -1;
    /**
     * Only the by-key request sends it; set it through setStartTime.
     */
    private long lastTime = 0;
    /**
     * Chooses between the two DAO queries in getRecords.
     */
    private boolean offline;
    /**
     * Read on the single scheduler by saveRecordsToDb to decide which stored rows to delete.
     */
    private String queryType;

    public OperationRecordViewModel(Application application) {
        super(application);
    }

    private void loadByKey(long keyId) {
        Disposable disposable = ApiManager.pageKeyLog(keyId, page, pageSize, lastTime)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageHandler, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors for a negative keyId are swallowed, and only non-negative ids are
                        // reported through NetworkErrorHandler.
                        if (keyId >= 0) {
                            super.accept(throwable);
                        }
                    }
                });
        disposables.add(disposable);
    }

    private void loadByLock(long lockId) {
        // Same paging and handler as loadByKey, but with no start time and with every error
        // reported.
        Disposable disposable = ApiManager.getLockLogs(lockId, page, pageSize)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageHandler, new NetworkErrorHandler());
        disposables.add(disposable);
    }


    private void loadByUser(long userId) {
        // Records loaded per user are later saved without deleting older rows, because
        // saveRecordsToDb only clears by key or by lock.
        Disposable disposable = ApiManager.getUserLogs(userId, page, pageSize)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageHandler, new NetworkErrorHandler());
        disposables.add(disposable);
    }

    private Consumer<Result<List<Record>>> pageHandler = result -> {
        // A failed result leaves page unchanged and saves nothing.
        if (result.isSuccess()) {
            saveRecordsToDb(result.data);
            // An empty page undoes the increment. For example, if page 3 comes back empty, page
            // stays 3, and the next load asks for page 3 again.
            page++;
            if (result.data.isEmpty()) {
                page--;
            }
        }
    };

    public void setPage(int page) {
        this.page = page;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    private void saveRecordsToDb(List<Record> records) {
        // For by_key and by_lock, every stored row for id is deleted before the page is inserted,
        // so the table then holds only the newest page for that id. by_user only inserts.
        Schedulers.single().scheduleDirect(() -> {
            RecordDao recordDao = DatabaseManager.getInstance().getRecordDao();
            if ("by_key".equals(queryType)) {
                recordDao.deleteByKeyId(id);
            } else if ("by_lock".equals(queryType)) {
                recordDao.deleteByLockId(id);
            }
            recordDao.insertAll(records);
        });

    }

    public void setStartTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void clearCache() {
        if (groupedRecords != null) {
            groupedRecords.clear();
            groupedRecords = null;
        }
    }

    /**
     * Queries getOfflineRecordsByLockId with the keyId passed in, on the single scheduler. The
     * list is delivered on the main thread, and errors are only printed.
     */
    public void loadOfflineRecords(long keyId, Consumer<List<OfflineRecord>> consumer) {
        Observable.just(keyId)
                .subscribeOn(Schedulers.single())
                .map(id -> DatabaseManager.getInstance().getOfflineRecordDao().getOfflineRecordsByLockId(id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }

    public LiveData<List<Record>> getRecords(final String type, long keyId) {
        // A change of id restarts paging at page 1, and the same rule is kept in loadRecords.
        if(keyId != id) {
            page = 1;
            id = keyId;
        }

        RecordDao recordDao = DatabaseManager.getInstance().getRecordDao();
        if ("by_key".equals(type)) {
            queryType = "by_key";
            // The offline flag chooses which DAO query backs the returned LiveData.
            return offline ? recordDao.getKeyRecordsByKeyId(id) : recordDao.getRecordsByKeyId(id);
        } else if ("by_lock".equals(type)) {
            queryType = "by_lock";
            return offline ? recordDao.getKeyRecordsByLockId(id) : recordDao.getRecordsByLockId(id);
        }
        // Any other type, including by_user, gets a LiveData that nothing here ever sets.
        return new MutableLiveData<>();
    }

    private LinkedHashMap<String, List<Record>> groupedRecords = null;
    public List<OperationRecord> groupByDate(List<Record> records) {
        // Created lazily and kept between calls, so records from earlier pages stay grouped until
        // clearCache.
        if(groupedRecords == null) {
            groupedRecords = new LinkedHashMap<>();
        }
        for (Record record : records) {
            // Records are bucketed by the formatted date of createTime. Day order follows the
            // order in which each date was first seen.
            String time = CommonUtils.formatDate(record.getCreateTime());
            if (groupedRecords.containsKey(time)) {
                List<Record> list = groupedRecords.get(time);
                boolean exist = false;
                if(list != null) {
                    for (Record item : list) {
                        // A record with the same createTime as one already in its day is treated
                        // as a duplicate and skipped. For example, two records both at 09:00 on
                        // one day keep only the first.
                        if(item.getCreateTime() == record.getCreateTime()) {
                            exist = true;
                            break;
                        }
                    }
                    if(!exist) {
                        list.add(record);
                        // 按时间倒序
                        Collections.sort(list, (t1, t2) -> t1.getCreateTime() > t2.getCreateTime() ? -1
                                : (t1.getCreateTime() < t2.getCreateTime() ? 1 : 0));
                    }
                }
            } else {
                // A new day starts with this single record; sorting is only needed once a second
                // record joins.
                List<Record> list = new ArrayList<>();
                list.add(record);
                groupedRecords.put(time, list);
            }
        }

        List<OperationRecord> list = new ArrayList<>();
        Set<String> keys = groupedRecords.keySet();
        for (String key : keys) {
            List<Record> recordList = groupedRecords.get(key);
            OperationRecord operationRecord = new OperationRecord();
            operationRecord.setTime(key);
            // Each OperationRecord holds the map's own list, so later groupByDate calls change
            // lists that were already returned.
            operationRecord.setRecords(recordList);
            list.add(operationRecord);
        }
        return list;
    }

    public void loadRecords(final String type, long id) {
        // Same id-change reset as getRecords, so the two must be called with the same id to share
        // paging.
        if(id != this.id) {
            page = 1;
            this.id = id;
        }
        if ("by_key".equals(type)) {
            queryType = "by_key";
            loadByKey(id);
        } else if ("by_user".equals(type)) {
            queryType = "by_user";
            loadByUser(id);
        } else if ("by_lock".equals(type)) {
            queryType = "by_lock";
            loadByLock(id);
        }
    }

}
