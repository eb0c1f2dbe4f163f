package com.lanrarex.shopexpert.app;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The application: a context for code that has none, and the video cache proxy.
 */
public class MyApplication extends Application {

    public static Context mContext;

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so it stays null until the application is created.
        mContext = getApplicationContext();
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast needs a context of this application. The proxy is made on first use and then
        // reused.
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
