package com.lanrarex.shopexpert.http;

import com.lanrarex.shopexpert.common.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The one Retrofit client of the app's backend. Its base URL is the app's host; the system
 * property {@link #BASE_URL_PROPERTY} points it elsewhere (the backend stand-in, in runs and tests).
 */
public class HttpRequest {

    public static final String BASE_URL_PROPERTY = "shopexpert.api.url";

    /**
     * Built once when the class loads, so the property must be set before first use. Later changes
     * have no effect.
     */
    public static HttpInterface httpInstance = create();

    public static HttpInterface getHttpInstance() {
        return httpInstance;
    }

    private static HttpInterface create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path lacks a trailing '/', hence the appended slash. A
        // value given through the property needs one too.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constant.INSTANCE.getRELEASE_HOST() + "/"))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(HttpInterface.class);
    }
}
