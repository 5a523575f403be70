/*
 * Describes recharge options: an md5 string and a DataBean whose third list holds one DataEntity
 * per package. Every field is public, so callers read and can change them directly.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;

import java.util.List;

public class RechargeHotData extends BaseHotDataBean {

    /**
     * third : [{"addnum":12,"coinnum":0,"isdouble":1,"sale":0,"amount":30,"diamond":30},{"addnum":10,"coinnum":0,"isdouble":1,"sale":0,"amount":60,"diamond":60},{"addnum":27,"coinnum":0,"isdouble":1,"sale":0,"amount":98,"diamond":98},{"addnum":36,"coinnum":0,"isdouble":1,"sale":0,"amount":198,"diamond":198},{"addnum":72,"coinnum":0,"isdouble":1,"sale":0,"amount":396,"diamond":396},{"addnum":200,"coinnum":0,"isdouble":1,"sale":0,"amount":500,"diamond":1000},{"addnum":480,"coinnum":0,"isdouble":1,"sale":0,"amount":1200,"diamond":2400},{"addnum":1280,"coinnum":0,"isdouble":1,"sale":0,"amount":3200,"diamond":6400}]
     */

    public DataBean data;
    public String md5;


    public static class DataBean {
        /**
         * addnum : 12
         * coinnum : 0
         * isdouble : 1
         * sale : 0
         * amount : 30
         * diamond : 30
         */

        public List<DataEntity> third;


        /**
         * One package: amount, diamond, addnum, coinnum, an isdouble flag and sale. In the sample,
         * amount 500 maps to diamond 1000, so diamond does not always equal amount and must be
         * read from the entry.
         */
        public static class DataEntity {
            public int addnum;
            public int coinnum;
            public int isdouble;
            public int sale;
            public int amount;
            public int diamond;
        }
    }
}
