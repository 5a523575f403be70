/*
 * Exposes a motoring resource to BaseResourceBean, using mid as its id, zipres as the download url
 * and zipmd5 as the checksum.
 */
package com.ixnetor.community.entity.hotdata;

import com.ixnetor.community.entity.base.BaseResourceBean;

public class ResourceMotoringBean extends BaseResourceBean {
	public int mid;
	public String zipmd5;
	public String zipres;
	
	@Override
	public String getResourceId() {
		return mid+"";
	}
	@Override
	public String getResourceDownloadUrl() {
		return zipres;
	}

	@Override
	public String getResourceMd5() {
		return zipmd5;
	}

}
