/*
 * Both fields are public and final, so a result cannot change after it is built.
 */
package com.ut.module_lock.entity;

/**
 * Outcome of a switch setting sent to the lock: the value asked for and whether it was applied.
 */
public class SwitchResult {
    public final boolean value;
    public final boolean success;

    public SwitchResult(boolean value, boolean success) {
        this.value = value;
        this.success = success;
    }
}
