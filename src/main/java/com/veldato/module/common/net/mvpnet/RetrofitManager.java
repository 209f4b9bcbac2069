/*
 * Builds a single ApiService when the class is loaded and shares it through INSTANCE.
 */
package com.veldato.module.common.net.mvpnet;

import com.veldato.module.common.Model.RequestUrl;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one ApiService, built against the same server as RequestUrl.
 */
public final class RetrofitManager {
    public static final RetrofitManager INSTANCE = new RetrofitManager();

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so RequestUrl.HOST must end
     * in one; ApiService paths resolve against it.
     */
    private final ApiService service = new Retrofit.Builder()
            .baseUrl(RequestUrl.HOST)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService.class);

    public ApiService getService() {
        return service;
    }
}
