/*
 * Uploads every offline record stored locally as one JSON array in a single blocking request, and
 * deletes those records only after the server reports success.
 */
package com.ut.module_lock.base.offlineOperation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.api.ApiManager;
import com.example.entity.base.Result;
import com.google.gson.Gson;
import com.ut.database.dao.OfflineRecordDao;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.OfflineRecord;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UploadBatchOfflineRecordWorker extends Worker {

    public UploadBatchOfflineRecordWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        OfflineRecordDao cylinderDao = DatabaseManager.getInstance().getOfflineRecordDao();
        List<OfflineRecord> offlineRecords = cylinderDao.getAllOfflineRecords();
        // With nothing stored the job succeeds without making a request.
        if (offlineRecords != null && offlineRecords.size() > 0) {
            String logsListJson = new Gson().toJson(offlineRecords);
            Call<com.example.entity.base.Result<Void>> addLogsCall = ApiManager.addLogs(logsListJson);
            try {
                Response<com.example.entity.base.Result<Void>> response = addLogsCall.execute();
                com.example.entity.base.Result<Void> resultInfo = response.body();
                if (resultInfo != null && resultInfo.isSuccess()) {
                    // Only the records that were sent are deleted, so records stored while the
                    // request ran remain for the next job.
                    cylinderDao.deleteList(offlineRecords);
                    return ListenableWorker.Result.success();
                } else {
                    // A reply without a success body ends the job as failed, with no retry; the
                    // records stay stored for a later job.
                    return ListenableWorker.Result.failure();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A network error asks WorkManager to retry using the request's backoff.
                return ListenableWorker.Result.retry();
            }
        } else {
            return ListenableWorker.Result.success();
        }
    }
}
