/*
 * Adds only a content string to the base single message fields.
 */
package com.ixnetor.community.entity.im;

public class ReceiveSingleTextMsg extends BaseSingleMsg  {
	public  String content;
}
