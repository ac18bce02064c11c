package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's ErrorCode (speech SDK, vendor download, not on any registry): the
 * result code of a successful call.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
