package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's SpeechEvent (speech SDK, not on any registry): the session-id event
 * and the bundle key that carries the id.
 */
public class SpeechEvent {
    public static final int EVENT_SESSION_ID = 1;
    public static final String KEY_EVENT_SESSION_ID = "session_id";
}
