// Stand-in for ShareSDK's WeChat plugin (not served by Maven Central): only what this app calls.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity WeChat opens after a share or to show the app's content. There is no WeChat here,
 * so no message ever arrives: the activity closes at once, as after a cancelled share.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** WeChat asks the app for content to send. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
