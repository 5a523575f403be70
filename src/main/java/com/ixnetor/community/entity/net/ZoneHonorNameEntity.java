/*
 * BaseBean response with an int show value and a list of honor titles, each title paired with an
 * int priority. No code here sorts by priority or reads show, so ordering and display choices rest
 * with whoever reads the list.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class ZoneHonorNameEntity extends BaseBean {


    /**
     * show : 1
     * list : [{"title":"vip","priority":999},{"title":"vip","priority":999},{"title":"vip","priority":999}]
     */
    private int show;
    private List<HonorNameEntity> list;

    public int getShow() {
        return show;
    }


    public List<HonorNameEntity> getList() {
        return list;
    }


    public static class HonorNameEntity {
        /**
         * title : vip
         * priority : 999
         */
        private String title;
        private int priority;

        public String getTitle() {
            return title;
        }

        public int getPriority() {
            return priority;
        }

    }
}
