/*
 * Weekly star rankings grouped per gift: each group holds a gift name and its own list of rank
 * rows.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class WeekStarRankListBean extends BaseBean {

    private List<WeekStarRank> result;

    public List<WeekStarRank> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "WeekStarRankListBean{" + "result=" + result + '}';
    }

    public static class WeekStarRank {
        /**
         * giftname : 花篮
         */

        private String giftname;
        private List<RankListEntity> ranklist;

        public String getGiftname() {
            return giftname;
        }

        public List<RankListEntity> getRanklist() {
            return ranklist;
        }
    }
}
