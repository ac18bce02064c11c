package com.ut.unilink.cloudLock;

/**
 * Base for a lock transport; subclasses implement connection, close reports, sending and
 * disconnection.
 */
public abstract class LockCommand {

    protected LockCallback callback;
    protected LockListener listener;

    abstract void connectDevice(String text, LockCallback callback);

    abstract void notifyClosed(int type);

    abstract void sendData(String address, byte[] data);

    abstract void closeConnection(String text);


    /**
     * Replaces any previous callback; only one is held.
     */
    public void setLockCallback(LockCallback st) {
        this.callback = st;
    }

    public void setListener(LockListener listener) {
        this.listener = listener;
    }
}
