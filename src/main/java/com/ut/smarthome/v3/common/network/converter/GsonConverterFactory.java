/*
 * Wraps Retrofit's Gson converter factory. Request bodies go through it unchanged. Every response
 * converter it makes is wrapped in a lambda that, after conversion, checks for a Result with code
 * 401 and then posts NetWorkManager.CODE_401 as a sticky EventBus event. Instances come only from
 * create, which rejects a null Gson.
 */
package com.ut.smarthome.v3.common.network.converter;

import com.google.gson.Gson;
import com.ut.smarthome.v3.common.network.NetWorkManager;
import com.ut.smarthome.v3.common.network.response.Result;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter of the cloud API: the served converter-gson does the (de)serialisation; a Result
 * whose code is 401 (login expired) is announced on the EventBus as NetWorkManager.CODE_401, sticky,
 * so that a screen that starts listening after the reply still hears of it.
 */
public class GsonConverterFactory extends Converter.Factory {
    private final retrofit2.converter.gson.GsonConverterFactory delegate;

    private GsonConverterFactory(Gson gson) {
        this.delegate = retrofit2.converter.gson.GsonConverterFactory.create(gson);
    }

    public static GsonConverterFactory create(Gson gson) {
        // A null Gson is rejected here, before the delegate factory is built.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate converter is looked up once here and captured by the lambda, which then
        // runs for every body.
        final Converter<ResponseBody, ?> converter = delegate.responseBodyConverter(type, annotations, retrofit);
        return (Converter<ResponseBody, Object>) value -> {
            Object result = converter.convert(value);
            // Only a top-level Result is checked; another type, or a conversion that throws, posts
            // nothing. Each 401 reply posts again, replacing the sticky event stored for that
            // type.
            if (result instanceof Result && ((Result<?>) result).code == 401) {
                EventBus.getDefault().postSticky(NetWorkManager.CODE_401);
            }
            return result;
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies bypass the 401 check entirely.
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
