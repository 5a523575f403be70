/*
 * Family ranking response. Each entry carries the family id, logo path, nickname and family name,
 * rank, rank change, time level and family type.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class FamilyRankListBean extends BaseBean {


    public List<FamilyGroupRankBean> data;

    public static class FamilyGroupRankBean {

        /**
         * familyid : 185
         * logo : /dynasty/deb0cba34afb9b5a6675f3adf98a18c6.jpg
         * rankchange : 0
         * timelevel : 14
         * rank : 1
         * familytype : 3
         */

        public int familyid;
        public String logo;
        /**
         * nickname and familyname are absent from the sample above, so they stay null when the
         * payload lacks them.
         */
        public String nickname;
        public String familyname;
        public int rankchange;
        public int timelevel;
        public int rank;
        public int familytype;

    }
}
