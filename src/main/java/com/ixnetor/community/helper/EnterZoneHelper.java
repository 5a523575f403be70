package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.util.BusinessHelper;

/**
 * Opens a user's zone from the lists: the user's own zone for the logged-in user, another's zone
 * otherwise.
 */
public class EnterZoneHelper {

    private static EnterZoneHelper instance;

    public static synchronized EnterZoneHelper getInstances() {
        if (instance == null) {
            instance = new EnterZoneHelper();
        }
        return instance;
    }

    private EnterZoneHelper() {
    }

    public void goOtherZone(BaseView baseView, String uid) {
        if (uid != null && uid.equals(AccountInfoUtils.getCurrentUid())) {
            BusinessHelper.getInstance().goMyZone(baseView);
        } else {
            BusinessHelper.getInstance().goOtherZone(baseView, uid);
        }
    }
}
