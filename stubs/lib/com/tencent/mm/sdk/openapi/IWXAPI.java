// Stand-in for the WeChat SDK's legacy com.tencent.mm.sdk package (not served by Maven Central; the
// served wechat-sdk-android artifacts use another package): only what this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * The app's link to WeChat.
 */
public interface IWXAPI {

    /**
     * Reads a request or an answer from an intent WeChat started; true when the intent held one
     * (the handler has been called).
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
