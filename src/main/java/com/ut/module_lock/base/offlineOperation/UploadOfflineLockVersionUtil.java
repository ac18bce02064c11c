/*
 * Reports a lock's version to the server from a WorkManager job that runs once the network is
 * connected, passing the lock MAC and the version as input data.
 */
package com.ut.module_lock.base.offlineOperation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.api.ApiManager;
import com.example.entity.base.Result;
import com.ut.module_lock.utils.helper.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class UploadOfflineLockVersionUtil {

    /**
     * Tag shared by all version-upload jobs; enqueueLockVersionUpload uses it to cancel pending
     * ones.
     */
    public static final String TAG = UploadLockVersionWork.class.getSimpleName();

    public static void enqueueLockVersionUpload(String lockMac, String version) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data inputData = new Data.Builder().putString("key_mac", lockMac).putString("key_version", version).build();
        // With linear backoff, each retry waits one minute longer than the one before.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UploadLockVersionWork.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
                .setInputData(inputData)
                .addTag(TAG)
                .build();
        // Cancelling every job with this tag keeps only the latest call's lock and version, so a
        // pending request for a different lock is cancelled as well.
        WorkManager.getInstance().cancelAllWorkByTag(TAG);
        WorkManager.getInstance().enqueue(workRequest);
    }

    public static class UploadLockVersionWork extends Worker {

        public UploadLockVersionWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            String lockMac = getInputData().getString("key_mac");
            String version = getInputData().getString("key_version");
            // Missing input cannot succeed on a later try, so the job fails at once; any other
            // outcome that is not a server success asks for a retry.
            if (lockMac != null && version != null) {
                Call<?> call = ApiManager.updateLockVersionCall(lockMac, version);
                try {
                    Response<?> response = call.execute();
                    // The body is read as a raw Result; a null body, as Retrofit gives for an
                    // error status, also leads to a retry.
                    com.example.entity.base.Result info = (com.example.entity.base.Result) response.body();
                    LogUtils.logTagged(TAG, "update lock version:" + info);
                    if (info != null && info.isSuccess())
                        return ListenableWorker.Result.success();
                    return ListenableWorker.Result.retry();
                } catch (IOException e) {
                    e.printStackTrace();
                    return ListenableWorker.Result.retry();
                }
            }
            return ListenableWorker.Result.failure();
        }
    }
}
