/*
 * A Service whose onBind returns null, so clients cannot bind to it and it can only be started. It
 * overrides no other lifecycle method.
 */
package com.lanrarex.shopexpert.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PrestrainService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
