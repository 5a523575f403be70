/*
 * Red packet response with a status, nickname, face image and num.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespRedPacket extends BaseBean {
	public int status;
	public String nickname;
	public String face;
	public int num;
}
