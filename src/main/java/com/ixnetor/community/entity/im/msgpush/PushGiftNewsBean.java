/*
 * A content string plus a nested user record that holds only face.
 */
package com.ixnetor.community.entity.im.msgpush;

public class PushGiftNewsBean {
	public String content;

	public UserinfoEntity userinfo;

	public static class UserinfoEntity {
		public String face;
	}
}
