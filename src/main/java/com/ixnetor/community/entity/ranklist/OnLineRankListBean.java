/*
 * Online ranking response with a datakey, a myrank value and ranked rows.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class OnLineRankListBean extends BaseBean {

    public String datakey;
    public int myrank;
    public List<RankListEntity> ranklist;

}
