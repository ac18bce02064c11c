/*
 * Builds Retrofit clients and API proxies for a given host. Each public getter makes a fresh
 * OkHttpClient with the given application interceptors, any network interceptors and, in the SSL
 * variants, a trust store built from one certificate. It then wraps that client in Retrofit with
 * an RxJava2 call adapter and the package's Gson converter. The builders are static and share no
 * state, so the lazily created singleton plays no part in them.
 */
package com.ut.smarthome.v3.common.network;

import com.google.gson.Gson;
import com.ut.smarthome.v3.common.network.converter.GsonConverterFactory;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetWorkManager {

    public static final String CODE_401 = "code_401";
    private static NetWorkManager mInstance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each making
     * an instance.
     */
    public static NetWorkManager getInstance() {

        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 得到Api网络请求的实例
     */
    public static <T> T getApi(Class<T> clazz, String apiHost, Interceptor[] netInterceptors, Interceptor... logInterceptors) {
        // Nothing is cached: each call creates a new client and Retrofit, so repeated calls do not
        // share connections.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Log interceptors are added as application interceptors and run once per call; net
        // interceptors are network interceptors and see each actual network request.
        retrofitBuilder.client(createClient(netInterceptors, logInterceptors));
        // Retrofit rejects a base URL whose path does not end in "/".
        retrofitBuilder.baseUrl(apiHost);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        return retrofitBuilder.build().create(clazz);
    }

    public static Retrofit getRetrofit(String apiHost, Interceptor... logInterceptors) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Passing null for the network interceptors resolves to the two-argument createClient,
        // which skips a null array.
        retrofitBuilder.client(createClient(null, logInterceptors));
        retrofitBuilder.baseUrl(apiHost);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        return retrofitBuilder.build();
    }

    /**
     * 得到Api网络请求的实例(加证书路径)
     */
    public static <T> T getSSLApi(Class<T> clazz, String apiHost, InputStream sslInput, Interceptor[] netInterceptors, Interceptor... logInterceptors) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // A null sslInput gives a client with the platform's default trust settings.
        retrofitBuilder.client(createSSLClient(sslInput, netInterceptors, logInterceptors));
        retrofitBuilder.baseUrl(apiHost);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        return retrofitBuilder.build().create(clazz);
    }

    public static Retrofit getSSLRetrofit(String apiHost, InputStream sslInput, Interceptor... logInterceptors) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(createSSLClient(sslInput, null, logInterceptors));
        retrofitBuilder.baseUrl(apiHost);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        return retrofitBuilder.build();
    }

    /**
     * Adds only application interceptors; the array must not be null, since it is iterated without
     * a check.
     */
    private static OkHttpClient createClient(Interceptor... logInterceptors) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        for (Interceptor logInterceptor : logInterceptors) {
            okHttpClient.addInterceptor(logInterceptor);
        }
        return okHttpClient.build();
    }

    private static OkHttpClient createClient(Interceptor[] netInterceptors, Interceptor... logInterceptors) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        for (Interceptor logInterceptor : logInterceptors) {
            okHttpClient.addInterceptor(logInterceptor);
        }
        // A null or empty array adds no network interceptors.
        if (netInterceptors != null && netInterceptors.length > 0) {
            for (Interceptor netInterceptor : netInterceptors) {
                okHttpClient.addNetworkInterceptor(netInterceptor);
            }
        }
        return okHttpClient.build();
    }

    private static OkHttpClient createSSLClient(InputStream in, Interceptor[] netInterceptors, Interceptor... logInterceptors) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        for (Interceptor logInterceptor : logInterceptors) {
            okHttpClient.addInterceptor(logInterceptor);
        }

        if (netInterceptors != null && netInterceptors.length > 0) {
            for (Interceptor netInterceptor : netInterceptors) {
                okHttpClient.addNetworkInterceptor(netInterceptor);
            }
        }

        // The certificate is attached only when a stream is given.
        if (in != null) {
            attachWitchSSL(okHttpClient, in);
        }
        return okHttpClient.build();
    }

    /**
     * Reads one X.509 certificate from the stream and makes the builder trust only servers whose
     * chain leads to it. The stream is read but not closed here, so the caller keeps ownership.
     */
    public static void attachWitchSSL(OkHttpClient.Builder builder, InputStream certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Only the first certificate in the stream is read.
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(certificates);
            String keyStorePass = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStorePass);
            // Loading with null creates an empty in-memory store; without this step
            // setCertificateEntry would throw because the store is uninitialised.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("certificate", certificate);

            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            trustManagerFactory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            sslContext.init(null, trustManagers, null);
            // OkHttp needs the socket factory and its X509 trust manager together; the first
            // manager from the factory is used.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
