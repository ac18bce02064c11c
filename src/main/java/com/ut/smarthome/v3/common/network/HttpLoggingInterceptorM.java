package com.ut.smarthome.v3.common.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and the reply status through a Logger that also receives the log level.
 */
public class HttpLoggingInterceptorM implements Interceptor {

    public interface Logger {
        void log(String message, @LogUtil.LogType int type);
    }

    private final Logger logger;

    public HttpLoggingInterceptorM(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url(), LogUtil.I);
        // If proceed throws, only the request line has been logged, and the exception passes on to
        // the caller.
        Response response = chain.proceed(request);
        // The body is not read, so the reply is returned unconsumed; for example, a 404 logs "<--
        // 404 " plus the URL at level E.
        logger.log("<-- " + response.code() + " " + request.url(), response.isSuccessful() ? LogUtil.I : LogUtil.E);
        return response;
    }
}
