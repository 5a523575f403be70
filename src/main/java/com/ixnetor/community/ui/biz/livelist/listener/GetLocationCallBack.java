package com.ixnetor.community.ui.biz.livelist.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.helper.AccountInfoUtils;

/**
 * Keeps the user's location from a fix of the location service: the position the nearby list
 * sends and the city code the room lists send (AccountInfoUtils).
 */
public class GetLocationCallBack implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                && location.getLocType() != BDLocation.TypeNetWorkLocation)) {
            return;
        }
        AccountInfoUtils.saveLocation(location.getLatitude() + "," + location.getLongitude(),
                StringUtils.toInt(location.getCityCode(), 0));
    }
}
