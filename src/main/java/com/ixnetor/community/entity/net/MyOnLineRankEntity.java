/*
 * Holds only a rank list and reuses OnLineLevelRankEntity.RanklistEntity for each row, so both
 * responses share one row type.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class MyOnLineRankEntity extends BaseBean {


    private List<OnLineLevelRankEntity.RanklistEntity> ranklist;


    public List<OnLineLevelRankEntity.RanklistEntity> getRanklist() {
        return ranklist;
    }

}
