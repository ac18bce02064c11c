package com.ut.unilink.cloudLock;

/**
 * Receives address, write, notify and value events, each tagged with a text.
 */
public interface LockListener {

     void onAddress(String address);

     void onWrite(String text, byte[] data);

     void onNotify(String text, byte[] data);

     void onValue(String text, int data);

    interface TextListener {
         void onText(String text);
    }
}
