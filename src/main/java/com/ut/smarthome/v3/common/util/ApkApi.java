/*
 * Retrofit endpoint that fetches an absolute URL; @Streaming lets the body be read as a stream
 * instead of buffered in memory.
 */
package com.ut.smarthome.v3.common.util;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Download of a file by its full URL.
 */
public interface ApkApi {
    @Streaming
    @GET
    Observable<ResponseBody> fetchApk(@Url String url);
}
