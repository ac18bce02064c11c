/*
 * Declares one GET whose full URL the caller supplies through @Url.
 */
package com.example.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileApi {
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
