package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * The verify info bean for add friendVerify
 */
public class RespAddFriendVerifyInfoBean extends BaseBean {


    /**
     * diamond : {"diamond":20}
     */

    private DiamondBean diamond;

    public DiamondBean getDiamond() {
        return diamond;
    }

    /**
     * The response nests diamond inside an object of the same name, so read it as
     * getDiamond().getDiamond().
     */
    public static class DiamondBean {
        /**
         * diamond : 20
         */

        private int diamond;

        public int getDiamond() {
            return diamond;
        }
    }
}
