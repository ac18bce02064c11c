/*
 * Integer codes for the stages of a firmware update, numbered 0 to 7 in declaration order from
 * IDLE to TIMED_OUT.
 */
package com.ut.unilink.persisant;

/**
 * 固件升级过程的状态
 */
public class UpdateStatus {
    public static final int IDLE = 0;
    public static final int JUMPING = 1;
    public static final int JUMPED = 2;
    public static final int RECONNECTING = 3;
    public static final int SENDING = 4;
    public static final int RESENDING = 5;
    public static final int FINISHED = 6;
    public static final int TIMED_OUT = 7;
}
