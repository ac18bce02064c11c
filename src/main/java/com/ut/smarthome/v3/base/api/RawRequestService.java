/*
 * Retrofit call that GETs any full URL and emits the raw response body as an RxJava Observable.
 */
package com.ut.smarthome.v3.base.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RawRequestService {

    @GET
    Observable<ResponseBody> fetchRawUrl(@Url String url);
}
