/*
 * Holds six lock settings, four flags plus volume and delay, with plain getters and setters;
 * nothing here reads them from or writes them to a message, and no value is checked.
 */
package com.ut.unilink.cloudLock.protocol.data;

public class LockConfig {


    private boolean alarm;
    private boolean silent;
    /**
     * Volume and delay are stored as given, with no range check, and this class fixes no unit for
     * them.
     */
    private int volume;
    private int delay;
    private boolean enabled;
    private boolean locked;

    public int getVolume() {
        return volume;
    }

    public int getDelay() {
        return delay;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isSilent() {
        return silent;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public boolean isLocked() {
        return locked;
    }
    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }



}
