package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Lists the activity entries for a room together with one progress block; every field is public
 * and read directly.
 */
public class RespRoomActivities extends BaseBean {

    public int processcode;
    public List<ActivitiesBean> list;
    public ActBean act;

    public static class ActivitiesBean {
        public String icon;
        public String url;
        public int countdown;
        public int share;
    }

    /**
     * Progress block: num against total counts how far it has got, complete is a separate flag,
     * and nothing here works out one from the other.
     */
    public static class ActBean {
        public String icon;
        public int complete;
        public String title;
        public int num;
        public int total;
    }
}
