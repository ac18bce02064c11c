/*
 * Holds a lock's status and elect values as ints and prints both in toString.
 */
package com.ut.smarthome.v3.base.model.pushData.status;

public class LockStatus {
    /**
     * These constants are private, and setStatus stores any int, not only 0, 1 or 2.
     */
    private static final int CLOSE = 0;
    private static final int OPEN = 1;
    private static final int REVERSE = 2;
    private int status;
    private int elect;
    public int getElect() {
        return elect;
    }

    public int getStatus() {
        return status;
    }

    public void setElect(int elect) {
        this.elect = elect;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "LockStatus status:" + status + " elect:" + elect;
    }
}
