package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's InitListener (speech SDK, not on any registry): told the result code
 * once a recognizer is created.
 */
public interface InitListener {
    void onInit(int code);
}
