/*
 * Returns the key of an uploaded image.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class UploadImgEntity extends BaseBean {
	/**
	 * Null if the upload response carries no key.
	 */
	private String imgkey;

	public String getImgkey() {
		return imgkey;
	}
}
