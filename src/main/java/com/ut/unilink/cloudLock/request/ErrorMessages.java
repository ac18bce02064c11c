/*
 * Maps numeric error codes to readable text through a fixed table that is filled once when the
 * class loads.
 */
package com.ut.unilink.cloudLock.request;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误码对应的说明：负数为本地错误，正数为门锁返回的错误码
 */
public class ErrorMessages {
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(-1, "请求超时");
        MESSAGES.put(-2, "设备未连接");
        MESSAGES.put(-4, "参数超出范围");
        MESSAGES.put(-5, "连接已关闭");
        MESSAGES.put(-6, "密码必须为6-12位数字");
        MESSAGES.put(1, "校验失败");
        MESSAGES.put(2, "数据错误");
        MESSAGES.put(3, "权限不足");
        MESSAGES.put(4, "设备忙");
        MESSAGES.put(5, "消息编号错误");
        MESSAGES.put(6, "状态错误");
    }

    /**
     * Codes not in the table, such as -3 or 7, fall back to 未知错误 followed by the code in
     * parentheses, so the result is never null.
     */
    public static String message(int code) {
        String msg = MESSAGES.get(code);
        return msg == null ? "未知错误(" + code + ")" : msg;
    }

    /**
     * getMessage and describe both return exactly what message returns.
     */
    public static String getMessage(int code) {
        return message(code);
    }

    public static String describe(int code) {
        return message(code);
    }
}
