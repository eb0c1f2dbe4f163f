// Stand-in for the Baidu Location SDK (not served; a location device). It reports the city that
// the system property "baidu.location.city" gives (such as 西安市), on the main thread, with the
// SDK's success text; with the property unset it reports that locating failed.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String CITY_PROPERTY = "baidu.location.city";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption locOption) {
        this.locOption = locOption;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                String city = System.getProperty(CITY_PROPERTY, "");
                // Only the city and type text are set. The SDK's result also carries coordinates
                // and a type code.
                BDLocation location = city.isEmpty()
                        ? new BDLocation(null, "NetWork location failed")
                        : new BDLocation(city, "NetWork location successful!");
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

}
