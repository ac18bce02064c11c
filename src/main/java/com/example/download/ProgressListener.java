/*
 * Callbacks for byte progress, the saved file path, and numeric errors.
 */
package com.example.download;

public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);

    void onSuccess(String path);

    void onError(int errorCode);
}
