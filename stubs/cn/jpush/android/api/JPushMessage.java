package cn.jpush.android.api;

/**
 * Stand-in for JPush's JPushMessage (JPush Android SDK, not served by any registry): the result of
 * an alias operation, handed to JPushMessageReceiver.onAliasOperatorResult.
 */
public class JPushMessage {
}
