/*
 * Pages gift records: totalPage plus a list of ListEntity entries, each with a gift name, a count,
 * sender details and a sendType code.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class GiftNewsBean extends BaseBean {

    /**
     * totalPage : 11
     */

    public int totalPage;

    public List<ListEntity> list;

    public static class ListEntity {

        /**
         * sendType : 1
         * 1、我赠送 2、接收礼物 3、超管赠送 4、给VIP赠送
         */

        public String giftName;

        public int uid;

        public int num;

        public int sendType;

        public int lev;

        public int level;

        public String nickname;

        public String face;

        public String sendTime;

        /**
         * sendType 1, 2 and 3 all produce the same text: for example, giftName "Rose" with num 3
         * gives "送您[Rosex3]". Type 4 and any unlisted value return the empty string.
         */
        public String getSubTitleText() {
            String subTitleText = "";
            switch (sendType) {
                case 1://我赠送
                case 3://超管赠送
                case 2://接收礼物
                    subTitleText = "送您[" + giftName + "x" + num + "]";
                    break;
                case 4://给vip赠送
                    break;
            }
            return subTitleText;
        }
    }

}
