// Stand-in for the WeChat SDK's legacy com.tencent.mm.sdk package (not served by Maven Central; the
// served wechat-sdk-android artifacts use another package): only what this app calls.
package com.tencent.mm.sdk.modelbase;

/**
 * A request WeChat sends to the app.
 */
public abstract class BaseReq {

    /** What kind of request this is. */
    public abstract int getType();
}
