/*
 * Two accepted restart flag values; isValid returns false for anything else, such as 2.
 */
package com.ut.unilink.persisant;

/**
 * 重启标志：0 运行应用程序，1 进入 boot 升级模式
 */
public class VersionFlag {
    public static final int APP = 0;
    public static final int DEFAULT = 1;

    public static boolean isValid(int flag) {
        return flag == APP || flag == DEFAULT;
    }
}
