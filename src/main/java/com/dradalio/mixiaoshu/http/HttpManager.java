/*
 * Lazily builds a single OkHttp client and Retrofit ApiService that all callers share through
 * getInstance. Gson and the RxJava2 adapter turn each reply into a Flowable of beans.
 */
package com.dradalio.mixiaoshu.http;

import com.dradalio.mixiaoshu.preferences.PreferencesUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service for the whole app. The server address is the system property
 * "mixiaoshu.baseUrl", by default this machine; every request carries the saved token.
 */
public class HttpManager {
    private static HttpManager instance;
    private final ApiService service;

    private HttpManager() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // The token is read on every request, not when the client is built, so a token saved
            // after login applies to later calls. When none is saved, no header is added.
            String token = PreferencesUtils.getToken();
            if (token != null) request.header("token", token);
            return chain.proceed(request.build());
        }).build();
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("mixiaoshu.baseUrl", "http://127.0.0.1:8080/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so that two threads cannot both see null and build two clients.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) instance = new HttpManager();
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
