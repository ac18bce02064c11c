/*
 * Collects device keys in a shared in-memory list and uploads them from a WorkManager job that
 * needs a connected network. enqueueDeviceKeyUpload adds a key, replacing an equal one, and swaps
 * any pending job for a new one. The worker snapshots and clears the list, sends each key, and
 * waits on a latch until every call has answered. Keys whose upload failed go back on the list and
 * the job then asks for a retry. The list is held only in memory for the life of the process.
 */
package com.ut.module_lock.base.offlineOperation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.api.ApiManager;
import com.ut.database.entity.DeviceKey;
import com.ut.module_lock.activity2.NetworkErrorHandler;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class UploadDeviceKeyInfoUtil {

    public static final String TAG = "UploadDeviceKeyInfoUtil";

    /**
     * Every change to the list is made under the class lock; equality is decided by
     * DeviceKey.equals.
     */
    private static List<DeviceKey> pendingDeviceKeys = new ArrayList<>();

    public static void enqueueDeviceKeyUpload(DeviceKey key) {
        synchronized (UploadDeviceKeyInfoUtil.class) {
            // Removing and then adding moves a re-queued key to the end and keeps the newest
            // instance in place of an equal older one.
            if (pendingDeviceKeys.contains(key)) {
                pendingDeviceKeys.remove(key);
            }
            pendingDeviceKeys.add(key);
        }
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UploadDeviceKeyInfoWork.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .addTag(TAG)
                .build();
        // The pending job is cancelled first; the new job sends everything on the list, including
        // keys added for the cancelled job.
        WorkManager.getInstance().cancelAllWorkByTag(TAG);
        WorkManager.getInstance().enqueue(workRequest);
    }

    public static class UploadDeviceKeyInfoWork extends Worker {

        public UploadDeviceKeyInfoWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            // An empty list ends the job at once, before any latch is made.
            if (pendingDeviceKeys.size() <= 0)
                return ListenableWorker.Result.success();
            List<DeviceKey> list = new ArrayList<>();
            synchronized (UploadDeviceKeyInfoUtil.class) {
                // Copying and clearing under the lock lets new keys be queued while this batch
                // uploads; those keys go to the next job.
                list.addAll(pendingDeviceKeys);
                pendingDeviceKeys.clear();
            }
            // The latch holds one count per key, and each success or error callback counts down
            // once, so await returns after every key has answered.
            CountDownLatch latch = new CountDownLatch(list.size());
            AtomicBoolean failed = new AtomicBoolean(false);
            for (DeviceKey key : list) {
                // Each upload runs asynchronously on the io scheduler. doWork waits for all
                // uploads to finish, and a failed upload makes the work result a retry.
                ApiManager.updateKeyInfo(key).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(resultInfo -> {
                    latch.countDown();
                }, new NetworkErrorHandler() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed key goes back to the list unless an equal key was queued since
                        synchronized (UploadDeviceKeyInfoUtil.class) {
                            if (!pendingDeviceKeys.contains(key)) {
                                pendingDeviceKeys.add(key);
                            }
                        }
                        failed.set(true);
                        latch.countDown();
                    }
                });
            }
            try {
                latch.await();
            } catch (InterruptedException e) {
                // An interrupted wait asks for a retry.
                return ListenableWorker.Result.retry();
            }
            // Reports retry when any upload failed, so WorkManager runs this job again.
            return failed.get() ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
        }
    }
}
