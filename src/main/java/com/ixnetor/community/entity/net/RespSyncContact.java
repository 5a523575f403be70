/*
 * Returns the synced contact list as ContactEntity items under result.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.biz.ContactEntity;

import java.util.List;

public class RespSyncContact extends BaseBean {

	/**
	 * Null when absent; an empty list and null both mean no contacts.
	 */
	private List<ContactEntity> result;

	public List<ContactEntity> getResult() {
		return result;
	}
}
