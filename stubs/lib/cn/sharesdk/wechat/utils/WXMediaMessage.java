// Stand-in for ShareSDK's WeChat plugin (not served by Maven Central): only what this app calls.
package cn.sharesdk.wechat.utils;

/**
 * A message WeChat hands to the app.
 */
public class WXMediaMessage {

    public String title;
    public String description;
}
