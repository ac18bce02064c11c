/*
 * The activity serves only as the Context for the system service. Each call queues one independent
 * download and returns at once, and the transfer runs in the system service.
 */
package com.ut.smarthome.v3.common.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

/**
 * Downloads a new version of the app through the system DownloadManager into the Downloads
 * folder, with a notification.
 */
public class ApkDownloader {
    private final FragmentActivity activity;

    public ApkDownloader(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the download id, -1 when the system has no download service.
     */
    public long downloadApk(String url, String fileName) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            // Nothing is queued when the service is unavailable.
            return -1;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        // Marks the file as an APK for whatever opens it from the notification.
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The returned id identifies this download for later queries or removal through
        // DownloadManager.
        return manager.enqueue(request);
    }
}
