/*
 * Saves an offline record to the local database, then schedules a WorkManager job that runs once
 * the network is connected and uploads all stored records in one batch.
 */
package com.ut.module_lock.base.offlineOperation;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ut.database.database.DatabaseManager;
import com.ut.database.entity.OfflineRecord;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class OfflineRecordScheduler {

    /**
     * One background thread runs each insert and its scheduling in the order they were submitted,
     * off the caller's thread.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    public static void enqueueRecordUpload(OfflineRecord offlineRecord) {
        executor.execute(() -> {
            DatabaseManager.getInstance().getOfflineRecordDao().insert(offlineRecord);
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            // With linear backoff, retries wait 10 s longer each attempt: 10, 20, 30 s and so on.
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UploadBatchOfflineRecordWorker.class)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                    .addTag("uploadOfflineRecord")
                    .build();
            WorkManager workManager = WorkManager.getInstance();
            // Any pending upload job is replaced by this one; because the worker reads every
            // stored record, it also sends the records saved for the cancelled job.
            workManager.cancelAllWorkByTag("uploadOfflineRecord");
            workManager.enqueue(workRequest);
        });
    }

}
