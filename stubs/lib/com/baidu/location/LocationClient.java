// Stand-in for the Baidu location SDK (not served by Maven Central): only what this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device. This host has no location service: a started client reports one network fix
 * taken from the setting "baidu.location" (a system property "latitude,longitude,cityCode,city",
 * by default a place in Beijing), or TypeServerError when the setting cannot be read. The fix is
 * posted to the main thread, one per start().
 */
public class LocationClient {

    public static final String SETTING = "baidu.location";
    private static final String DEFAULT_LOCATION = "39.915,116.404,131,北京市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        final BDLocation location = readSetting();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readSetting() {
        String[] parts = System.getProperty(SETTING, DEFAULT_LOCATION).split(",");
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            boolean address = option.isNeedAddress && parts.length > 3;
            return new BDLocation(BDLocation.TypeNetWorkLocation, latitude, longitude,
                    address ? parts[2].trim() : null, address ? parts[3].trim() : null);
        } catch (RuntimeException e) {
            return new BDLocation(BDLocation.TypeServerError, 0, 0, null, null);
        }
    }
}
