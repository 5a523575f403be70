package com.ixnetor.community.share;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares web pages to QQ, QZone, WeChat and WeChat moments through ShareSDK, and tells the one
 * listener set how a share ended.
 */
public class YzShareManager {

    public static final int SHARE_WECHAT = 1;
    public static final int SHARE_WECHAT_MOMENTS = 2;
    public static final int SHARE_QQ = 4;
    public static final int SHARE_QZONE = 5;

    public interface IThirdSharePlatformListener {
        void success(int platformId);

        void fail(String info);
    }

    private static YzShareManager instance;
    private IThirdSharePlatformListener thirdShareListener;

    public static synchronized YzShareManager getInstance() {
        if (instance == null) {
            instance = new YzShareManager();
        }
        return instance;
    }

    /**
     * Replaces the listener of the shares that follow.
     */
    public void setThirdShareListener(IThirdSharePlatformListener listener) {
        thirdShareListener = listener;
    }

    /**
     * Shares the page to the platform shareType names (SHARE_*). ownerUid is whose page it is
     * (the anchor of a shared room, or null); from is where the share started (2: a live room).
     */
    public void share(ShareContentWebpage webpage, final int shareType, String ownerUid, int from) {
        String name = platformName(shareType);
        if (webpage == null || name == null) {
            fail("unknown share type " + shareType);
            return;
        }
        LogUtils.i("share " + name + " from " + from + " owner " + ownerUid + ": " + webpage.getUrl());
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(webpage.getTitle());
        params.setText(webpage.getContent());
        params.setUrl(webpage.getUrl());
        params.setTitleUrl(webpage.getUrl());
        params.setImagePath(webpage.getImagePath());
        params.setImageUrl(webpage.getImageUrl());
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                if (thirdShareListener != null) {
                    thirdShareListener.success(shareType);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable error) {
                ToastUtils.show("分享失败");
                fail(error == null ? "share failed" : error.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                fail("cancelled");
            }
        });
        platform.share(params);
    }

    private void fail(String info) {
        if (thirdShareListener != null) {
            thirdShareListener.fail(info);
        }
    }

    private static String platformName(int shareType) {
        switch (shareType) {
            case SHARE_WECHAT:
                return "Wechat";
            case SHARE_WECHAT_MOMENTS:
                return "WechatMoments";
            case SHARE_QQ:
                return "QQ";
            case SHARE_QZONE:
                return "QZone";
            default:
                return null;
        }
    }
}
