package com.ut.unilink.cloudLock;

/**
 * Receives connect (address), write, notify and disconnect events, each tagged with the address.
 */
public interface LockListener {

     void onAddress(String address);

     void onWrite(String text, byte[] data);

     void onNotify(String text, byte[] data);

     void onDisconnected(String address, int code);

    interface TextListener {
         void onText(String text);
    }
}
