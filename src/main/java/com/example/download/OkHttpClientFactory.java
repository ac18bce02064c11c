/*
 * Builds an OkHttpClient whose responses report download progress to a given listener.
 */
package com.example.download;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpClientFactory {

    /**
     * 自定义一个OkHttpClient，加入一个ProgressResponseBody
     */
    public static OkHttpClient createClient(final ProgressListener listener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A network interceptor wraps each body as it comes off the wire, so every byte the caller
        // reads passes through ProgressResponseBody.
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), listener))
                        .build();
            }
        });

        // Only the read timeout is raised, to 30 seconds; the other timeouts keep OkHttp's
        // defaults.
        builder.readTimeout(30, TimeUnit.SECONDS);
        return builder.build();
    }
}
