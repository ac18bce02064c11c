/*
 * Downloads a URL to a file path asynchronously and reports progress, success and failure to a
 * ProgressListener. downloadFile builds a fresh Retrofit client for each call through
 * OkHttpClientFactory, so the listener sees only that download's bytes. It then enqueues the GET
 * and copies the body into the file in onResponse. Error code 0 means the request failed or
 * returned no body; code 1 means a file or stream error while writing or closing.
 */
package com.example.api;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.example.download.OkHttpClientFactory;
import com.example.download.ProgressListener;
import com.example.service.FileApi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FileDownloader {

    private static Call<ResponseBody> createDownloadCall(final ProgressListener progressListener, String fileUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit.Builder requires a base URL. An absolute fileUrl replaces it through @Url,
        // while a relative one would resolve against it.
        builder.baseUrl("https://baidu.com/");
        builder.client(OkHttpClientFactory.createClient(progressListener));
        FileApi fileApi = builder.build().create(FileApi.class);
        return fileApi.downloadFile(fileUrl);
    }

    public static void downloadFile(final String filePath, final ProgressListener progressListener, String fileUrl) {
        Call<ResponseBody> call = createDownloadCall(progressListener, fileUrl);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a missing response or body counts as failure; the HTTP status is not
                // checked, so any response with a body is written to the file. Calling onFailure
                // with null reuses its onError(0) report.
                if (response == null || response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len;

                FileOutputStream fos = null;
                boolean completed = false;
                File file = new File(filePath);
                try {

                    is = response.body().byteStream();

                    File parentFile = file.getParentFile();
                    if(parentFile != null && (!parentFile.exists())) {
                        file.mkdirs();
                    }

                    // Any existing file is deleted and recreated empty, so a download never
                    // appends to old content.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // Set only after the loop reaches end of stream, so a partial copy never leads
                    // to onSuccess.
                    completed = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (progressListener != null) {
                        progressListener.onError(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (progressListener != null) {
                        progressListener.onError(1);
                    }
                } finally {
                    try {
                        // onSuccess runs only when the whole body was copied and the stream
                        // closed without error.
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                            if (completed && progressListener != null) {
                                progressListener.onSuccess(file.getAbsolutePath());
                            }
                        }
                    } catch (IOException e) {
                        if (progressListener != null) {
                            progressListener.onError(1);
                        }
                    }

                    // The input stream is closed last, even when writing failed, which releases
                    // the response body.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressListener != null) {
                    progressListener.onError(0);
                }
            }
        });
    }
}
