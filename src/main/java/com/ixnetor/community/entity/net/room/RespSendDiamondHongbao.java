/*
 * Diamond red packet send response returning a diamond value in cv.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespSendDiamondHongbao extends BaseBean {
	public CvBean cv;
	public static class CvBean {
		public int diamond;
	}
}
