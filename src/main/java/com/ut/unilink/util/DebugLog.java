/*
 * Gates file logging behind the static DEBUG flag; when it is set, each message is appended
 * through FileLogger to the daily file prefixed UT_Log_.
 */
package com.ut.unilink.util;

/**
 * 调试日志工具类
 * 
 * <p>开启后日志写入外部存储/UTLog/log文件夹内，按日期分文件保存。</p>
 */
public class DebugLog {
    
    /**
     * 调试日志开关（写入日志文件）
     */
    public static boolean DEBUG = false;

    /**
     * 日志打印方法
     * 
     * @param info 日志内容
     */
    public static void log(String info) {
        if (DEBUG)
            FileLogger.writeLog(info, "UT_Log_");
    }
}
