package com.videogo.openapi;

/**
 * Stand-in for EZVIZ videogo's openapi.EZOpenSDKListener (EZVIZ open SDK, not served by any
 * registry): the callback of a local recording of the stream, and its error type.
 */
public interface EZOpenSDKListener {

    interface EZStreamDownloadCallback {
        void onSuccess(String path);

        void onError(EZStreamDownloadError error);
    }

    /**
     * This enum has no constants here, unlike the SDK's enum, so onError can only be given null.
     */
    enum EZStreamDownloadError {
    }
}
