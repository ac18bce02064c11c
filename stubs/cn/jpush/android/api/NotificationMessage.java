/*
 * Holds only the content; the SDK's NotificationMessage also carries title and extras.
 */
package cn.jpush.android.api;

/**
 * Stand-in for JPush's NotificationMessage (JPush Android SDK, not served by any registry): a
 * notification whose text the app reads from {@link #notificationContent}.
 */
public class NotificationMessage {
    public String notificationContent;
}
