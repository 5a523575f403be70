// Stand-in for the WeChat SDK's legacy com.tencent.mm.sdk package (not served by Maven Central; the
// served wechat-sdk-android artifacts use another package): only what this app calls.
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's answer to a request of the app. errCode: 0 done, -1 failed, -2 cancelled by the user.
 */
public abstract class BaseResp {

    public int errCode;

    /** The kind of request answered; 5 is a payment. */
    public abstract int getType();
}
