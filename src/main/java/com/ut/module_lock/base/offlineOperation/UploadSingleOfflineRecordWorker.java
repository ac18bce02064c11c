/*
 * Uploads one stored offline record, chosen by the recordId in the job's input, together with the
 * saved location, device model and app version, and deletes it locally once the server reports
 * success.
 */
package com.ut.module_lock.base.offlineOperation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.api.ApiManager;
import com.example.entity.base.Result;
import com.ut.database.dao.OfflineRecordDao;
import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.OfflineRecord;
import com.ut.module_lock.utils.helper.CommonUtils;
import com.ut.module_lock.utils.helper.UserInfoPrefs;
import com.ut.unilink.util.Logger;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class UploadSingleOfflineRecordWorker extends Worker {

    public UploadSingleOfflineRecordWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Logger.log("---------------------doWork---------------------");

        OfflineRecordDao cylinderDao = DatabaseManager.getInstance().getOfflineRecordDao();
        // Without a recordId in the input the id is -1.
        long id = getInputData().getLong("recordId", -1);
        OfflineRecord offlineRecord = cylinderDao.getOfflineRecord(id);
        // A record that is no longer stored cannot be sent, so the job fails without retrying.
        if (offlineRecord == null)
            return ListenableWorker.Result.failure();
        // Latitude and longitude come from the user preferences as strings and are sent as stored,
        // longitude before latitude in the call.
        String latitude = UserInfoPrefs.getInstance(getApplicationContext()).getString("latitude");
        String longitude = UserInfoPrefs.getInstance(getApplicationContext()).getString("longitude");
        Call<com.example.entity.base.Result<Void>> addLogCall = ApiManager.addLog(offlineRecord.getLockId(), offlineRecord.getKeyId(),
                offlineRecord.getType(), offlineRecord.getOpenLockType(), offlineRecord.getElectric(), offlineRecord.getCreateTime(),
                offlineRecord.getOpenFailType(), longitude, latitude, CommonUtils.getDeviceModel(), CommonUtils.getAppVersionName(getApplicationContext()),
                2, offlineRecord.getLockInnerUserRelId());
        try {
            Response<com.example.entity.base.Result<Void>> response = addLogCall.execute();
            com.example.entity.base.Result<Void> resultInfo = response.body();
            // Unlike the batch worker, a non-success reply retries here, and the record stays
            // stored until a success deletes it.
            if (resultInfo != null && resultInfo.isSuccess()) {
                cylinderDao.delete(offlineRecord);
                return ListenableWorker.Result.success();
            } else {
                return ListenableWorker.Result.retry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A network error also asks for a retry under the job's backoff, keeping the record
            // stored.
            return ListenableWorker.Result.retry();
        }
    }
}
