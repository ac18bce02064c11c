/*
 * Reports either a loaded CloudLock or an error code with a message.
 */
package com.ut.unilink.cloudLock;

public interface InfoCallback {
    void onCloudLock(CloudLock info);

    void onError(int errorCode, String msg);
}
