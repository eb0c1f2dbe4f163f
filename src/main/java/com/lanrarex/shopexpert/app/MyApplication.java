package com.lanrarex.shopexpert.app;

import android.app.Application;
import android.content.Context;

/**
 * The application: a context for code that has none.
 */
public class MyApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }
}
