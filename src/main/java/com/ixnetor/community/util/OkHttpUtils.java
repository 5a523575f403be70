package com.ixnetor.community.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's shared HTTP client.
 */
public class OkHttpUtils {

    private static final int DEFAULT_TIMEOUT_SECONDS = 15;

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttp() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * A client sharing the pool of the default one, with the given timeout in seconds; 0 means the default.
     */
    public static OkHttpClient getOkHttp(int timeout) {
        if (timeout <= 0) {
            return getOkHttp();
        }
        return getOkHttp().newBuilder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }
}
