/*
 * Turns the argument Bundle of the web-view screen into a read-only holder with two strings, a
 * title and a url. fromBundle is the only factory. It always stores both keys, with null for any
 * key the bundle lacks, so the getters return null rather than failing when a value was not sent.
 */
package com.ut.smarthome.v3.ui.mine;

import android.os.Bundle;

import java.util.HashMap;

public class WebViewJSFragmentArgs {
    private final HashMap arguments = new HashMap();

    private WebViewJSFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static WebViewJSFragmentArgs fromBundle(Bundle bundle) {
        WebViewJSFragmentArgs __result = new WebViewJSFragmentArgs();
        // A null bundle throws NullPointerException here, before any key is read.
        bundle.setClassLoader(WebViewJSFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("title")) {
            String title;
            // getString returns null if the key holds a non-string value, so such a title reads as
            // null.
            title = bundle.getString("title");
            __result.arguments.put("title", title);
        } else {
            // Stored as null instead of left out, so the key set is the same for every instance.
            __result.arguments.put("title", null);
        }
        if (bundle.containsKey("url")) {
            String url;
            url = bundle.getString("url");
            __result.arguments.put("url", url);
        } else {
            // An absent url also becomes null, so callers must handle a null url.
            __result.arguments.put("url", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
        // Null when the bundle had no "title" or held null there.
        return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
        return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        WebViewJSFragmentArgs that = (WebViewJSFragmentArgs) object;
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        // Strings are compared by content, and two null titles count as equal.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        // Each null string adds 0; with both null the result is 31*31 = 961.
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WebViewJSFragmentArgs{"
                + "title=" + getTitle()
                + ", url=" + getUrl()
                + "}";
    }
}
