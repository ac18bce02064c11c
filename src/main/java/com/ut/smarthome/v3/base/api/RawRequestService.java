package com.ut.smarthome.v3.base.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.u.f;
import retrofit2.u.v;

public interface RawRequestService {

    /**
     * The full URL is passed per call, so the Retrofit base URL is not used for this request.
     */
    @f
    Observable<ResponseBody> fetchRawUrl(@v String url);
}
