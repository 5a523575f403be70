/*
 * Share ranking response wrapping a list of RankListEntity rows in data.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RankListShareBean extends BaseBean {

    public List<RankListEntity> data;

}
