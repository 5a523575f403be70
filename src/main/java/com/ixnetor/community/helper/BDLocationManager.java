package com.ixnetor.community.helper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixnetor.community.YzApplication;

/**
 * Takes one location fix (with the city) from the location service for each request.
 */
public class BDLocationManager {

    private static BDLocationManager instance;

    private LocationClient client;

    public static synchronized BDLocationManager getInstance() {
        if (instance == null) {
            instance = new BDLocationManager();
        }
        return instance;
    }

    private BDLocationManager() {
    }

    /**
     * Starts locating; the next fix goes to the callback (on the main thread), which is then let go.
     */
    public void startLocation(final BDLocationListener callBack) {
        if (client == null) {
            client = new LocationClient(YzApplication.context);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            client.setLocOption(option);
        }
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.unRegisterLocationListener(this);
                client.stop();
                callBack.onReceiveLocation(location);
            }
        });
        client.start();
    }
}
