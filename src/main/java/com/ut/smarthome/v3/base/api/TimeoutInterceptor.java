/*
 * OkHttp interceptor that raises or lowers the connect and read timeouts of individual requests by
 * substring match on the full URL. Requests that match no keyword keep the client's own timeouts,
 * and the write timeout is never changed.
 */
package com.ut.smarthome.v3.base.api;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Applies custom timeouts to requests whose URL contains one of the given keywords.
 */
public class TimeoutInterceptor implements Interceptor {

    private int timeoutSeconds;
    private List<String> urlKeywords;

    public TimeoutInterceptor(int timeoutSeconds, String... urlKeywords) {
        this.timeoutSeconds = timeoutSeconds;
        // Arrays.asList wraps the varargs array as a fixed-size list. With no keywords given the
        // list is empty, so no request is ever matched.
        this.urlKeywords = Arrays.asList(urlKeywords);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (urlKeywords != null) {
            // The first keyword found anywhere in the URL string wins. For example, keywords
            // ("upload", "download") with the URL ".../download/file" match "download", and the
            // request proceeds with timeoutSeconds as both its connect and read timeout.
            for (String keyword : urlKeywords) {
                String urlString = request.url().toString();
                if (urlString.contains(keyword)) {
                    return chain.withConnectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .withReadTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .proceed(request);
                }
            }
        }
        return chain.proceed(request);
    }

}
