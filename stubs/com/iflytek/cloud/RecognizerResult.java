package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's RecognizerResult (speech SDK, not on any registry): one piece of
 * recognised text.
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
