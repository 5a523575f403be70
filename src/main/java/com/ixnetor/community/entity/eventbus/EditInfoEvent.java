/*
 * Carries an int type code plus an optional string value; the one-argument constructor leaves
 * value null.
 */
package com.ixnetor.community.entity.eventbus;

public class EditInfoEvent {
	public int type;// 个人信息修改完成
	public String value;
	public EditInfoEvent(int type) {
		super();
		this.type = type;
	}

	public EditInfoEvent(int type, String value) {
		super();
		this.type = type;
		this.value = value;
	}

}
