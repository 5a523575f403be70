package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.room.HeatRank;

/**
 * 表示已经开播，附带房间热度排行
 */
public class RespStreamingStarted extends BaseBean {
	// 房间热度排行榜信息
	public HeatRank hotResult;
}
