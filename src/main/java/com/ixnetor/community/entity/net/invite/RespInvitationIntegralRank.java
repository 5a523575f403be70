/*
 * Pages rank rows for BaseNextPageEntity and carries the current user's rank, score and invitation
 * level beside the list.
 */
package com.ixnetor.community.entity.net.invite;

import com.ixnetor.community.entity.base.BaseNextPageEntity;

import java.util.List;

public class RespInvitationIntegralRank extends BaseNextPageEntity<RespInvitationIntegralRank.RankListBean> {
    public int myrank;
    public int myscore;
    public int myinvlevel;
    public List<RankListBean> ranklist;

    @Override
    public List<RankListBean> getPageData() {
        return ranklist;
    }

    @Override
    public int totalPage() {
        // Fixed at 1, so the whole ranklist is presented as a single page whatever its size.
        return 1;
    }

    public static class RankListBean {
        public int rankId;
        public int uid;

        public int score;
        public int invlevel;
        public int level;
        public String face;
        public String nickname;
    }
}
