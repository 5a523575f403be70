/*
 * Base for single messages: a message id plus a nested user record with face and uid.
 */
package com.ixnetor.community.entity.im;

public class BaseSingleMsg {
	public String msgid;
	public UserinfoEntity userinfo;

	public static class UserinfoEntity {
		public String face;
		public String uid;
	}
}
