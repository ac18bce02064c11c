/*
 * Names the two upgrade targets; isValid accepts exactly 0 and 1.
 */
package com.ut.unilink.persisant;

/**
 * 升级目标（CPU 编号）
 */
public class PersistType {
    public static final int CPU0 = 0;
    public static final int CPU1 = 1;

    public static boolean isValid(int type) {
        return type == CPU0 || type == CPU1;
    }
}
