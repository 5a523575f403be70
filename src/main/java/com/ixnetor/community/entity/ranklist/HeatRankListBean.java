/*
 * Heat ranking response pairing a HeatRank result with a list of rank rows.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.room.HeatRank;

import java.util.List;

public class HeatRankListBean extends BaseBean {

    public HeatRank hotResult;
    public List<RankListEntity> ranklist;

}
