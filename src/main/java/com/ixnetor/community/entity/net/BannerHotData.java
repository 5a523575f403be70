/*
 * Describes banner hot data: a list of BannerData entries plus a bannerMd5 string, on top of
 * BaseHotDataBean. Each entry pairs an image URL with a target URL and carries opentype, os, an
 * stime/etime pair and an isshare flag. All of these are exposed only through getters.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

import java.util.List;

public class BannerHotData extends BaseHotDataBean {

    /**
     * opentype : 2
     * os : 1
     * stime : 1447949170000
     * etime : 1447949170000
     * isshare : 0
     */

    private List<BannerData> data;
    private String bannerMd5;

    public String getBannerMd5() {
        return bannerMd5;
    }

    public List<BannerData> getData() {
        return data;
    }


    public static class BannerData {

        private String imgurl;
        private String url;
        private int opentype;
        private String os;
        /**
         * stime and etime are long because thirteen-digit values like the sample above exceed the
         * int maximum of 2147483647.
         */
        private long stime;
        private long etime;
        private int isshare;

        public String getImgurl() {
            return imgurl;
        }

        public String getUrl() {
            return url;
        }

        public int getOpentype() {
            return opentype;
        }

        public String getOs() {
            return os;
        }

        public long getStime() {
            return stime;
        }

        public long getEtime() {
            return etime;
        }

        public int getIsshare() {
            return isshare;
        }
    }
}
