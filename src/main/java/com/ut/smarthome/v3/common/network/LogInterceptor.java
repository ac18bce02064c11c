/*
 * Receives the messages that HttpLoggingInterceptorM emits and passes each one, with its level, to
 * LogUtil.printLog under a tag held in a static field.
 */
package com.ut.smarthome.v3.common.network;

public class LogInterceptor implements HttpLoggingInterceptorM.Logger {
    public static String INTERCEPTOR_TAG_STR = "OkHttp";

    public LogInterceptor() {

    }

    /**
     * The tag is static, so this constructor changes it for every instance, including ones created
     * earlier.
     */
    public LogInterceptor(String logTagStr) {
        INTERCEPTOR_TAG_STR = logTagStr;
    }

    @Override
    public void log(String message, @LogUtil.LogType int type) {
        LogUtil.printLog(false, type, INTERCEPTOR_TAG_STR, message);
    }
}
