// Stand-in for ShareSDK (third-party share, not served by Maven Central): only what this app calls.
package cn.sharesdk.framework;

/**
 * Gives the share targets by name ("QQ", "QZone", "Wechat", "WechatMoments").
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
