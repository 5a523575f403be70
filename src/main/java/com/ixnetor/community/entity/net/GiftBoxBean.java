/*
 * GiftBoxCallBean groups one gift's id, name, icon and count, and is Serializable so instances can
 * go through Java serialization. The outer class adds nothing to BaseBean.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.io.Serializable;

public class GiftBoxBean extends BaseBean {

    public static class GiftBoxCallBean implements Serializable {

        /**
         * gid:gid
         * 1
         * giftname:
         * 热吻
         * num:
         * 45
         */

        public int gid;

        public String giftname;

        public String icon;

        /**
         * num is the gift count. The fields are public, so the getters are not the only way to
         * reach them.
         */
        public int num;

        public int getNum() {
            return num;
        }

        public String getIcon() {
            return icon;
        }
    }
}
