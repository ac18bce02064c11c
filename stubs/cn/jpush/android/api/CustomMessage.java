/*
 * Holds only the text; the SDK's CustomMessage also carries title and extras.
 */
package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage (JPush Android SDK, not served by any registry): a custom
 * push message whose text the app reads from {@link #message}.
 */
public class CustomMessage {
    public String message;
}
