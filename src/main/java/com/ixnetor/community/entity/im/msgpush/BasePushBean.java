/*
 * Shared push fields: a message id, title, content and an int action type.
 */
package com.ixnetor.community.entity.im.msgpush;

public class BasePushBean {
    public String msgid;
    public String title;
	public String content;
	public int actionType;
}
