/*
 * Adds a content string and an objkey to the base single message fields.
 */
package com.ixnetor.community.entity.im;

public class ReceiveSingleObjMsg  extends BaseSingleMsg{
	public String content;
	public String objkey;
}
