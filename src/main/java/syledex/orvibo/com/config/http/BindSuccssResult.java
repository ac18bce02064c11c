package syledex.orvibo.com.config.http;

/**
 * The tokenInfo of a successful bind reply, mapped by Gson in HttpUtils and handed to the
 * listener as an Object; no caller reads a field of it.
 */
public class BindSuccssResult {
}
