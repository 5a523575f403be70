/*
 * Builds share content by filling placeholder tokens in server-provided LiveshareEntity templates
 * with user and anchor details. Viewer shares take the anchor details as arguments. Anchor shares
 * use the current user as the anchor. The QR code variant sets the qrflag token to "1" and appends
 * app version, cid and package parameters to the filled href. All token filling goes through
 * replaceAll.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.util.UiTool;

public class ShareContentHelper {

    /**
     * 分享网页链接
     *
     * @param webpageTitle
     * @param webpageContent
     * @param webpageUrl
     */
    public static ShareContentWebpage getShareActivityWebpage(String webpageTitle, String webpageContent, String webpageUrl) {
        // Both trailing arguments are null, so this share carries no image, unlike the live share
        // builders.
        return new ShareContentWebpage(webpageTitle, webpageContent, webpageUrl, null, null);
    }

    /**
     * 看播分享 内容
     *
     * @param shareEntity
     */
    public static ShareContentWebpage getViewerShareContent(RespUserConfig.LiveshareEntity shareEntity, String anchorFace, String anchorUid, String anchorNickName) {

        // href, title, content and img each get the same substitution with qrflag "0", and the
        // filled href becomes the page url.
        String url = ShareContentHelper.replaceAll(shareEntity.href, anchorFace, anchorUid, anchorNickName, "0");
        String title = ShareContentHelper.replaceAll(shareEntity.title, anchorFace, anchorUid, anchorNickName, "0");
        String content = ShareContentHelper.replaceAll(shareEntity.content, anchorFace, anchorUid, anchorNickName, "0");
        String img = ShareContentHelper.replaceAll(shareEntity.img, anchorFace, anchorUid, anchorNickName, "0");
        return new ShareContentWebpage(title, content, url, null, img);
    }

    /**
     * 主播分享 转为分享链接
     *
     * @param shareEntity
     */
    public static ShareContentWebpage getAnchorShareContent(RespUserConfig.LiveshareEntity shareEntity) {

        // The face token in anchor shares gets the result of UiTool.getMiddleSizePic for the
        // current user's face.
        String anchorFace = UiTool.getMiddleSizePic(AccountInfoUtils.getCurrentUser().face);
        String anchorName = AccountInfoUtils.getCurrentUser().nickname;
        String anchorUid = AccountInfoUtils.getCurrentUid();

        String href = ShareContentHelper.replaceAll(shareEntity.href, anchorFace, anchorUid, anchorName, "0");
        String title = ShareContentHelper.replaceAll(shareEntity.title, anchorFace, anchorUid, anchorName, "0");
        String content = ShareContentHelper.replaceAll(shareEntity.content, anchorFace, anchorUid, anchorName, "0");
        String img = ShareContentHelper.replaceAll(shareEntity.img, anchorFace, anchorUid, anchorName, "0");

        return new ShareContentWebpage(title, content, href, null, img);
    }

    public static String getQrCodeShare(RespUserConfig.LiveshareEntity shareEntity) {

        // Here the raw face value is used, not the middle-size picture used in
        // getAnchorShareContent.
        String imgUrl = ShareContentHelper.replaceAll(shareEntity.href, AccountInfoUtils.getCurrentUser().face, AccountInfoUtils.getCurrentUid(), AccountInfoUtils.getCurrentUser().nickname, "1");
        // The parameters start with "&", so they form a proper query only if the filled href
        // already contains a "?" part.
        imgUrl += "&appversion=" + AccountInfoUtils.getAppversion() + "&cid=" + AccountInfoUtils.getCid() + "&pkg=ayabo";
        return imgUrl;
    }
    /**
     * 分享链接中的特殊字符 转换为对应的用户信息
     * <p/>
     * anchorUid
     * anchorFace
     * anchorNickName
     *
     * @param content
     * @param qrflag
     * @return
     */
    private static String replaceAll(String content, String anchorFace, String anchorUid, String anchorNickName, String qrflag) {
        // If content or any replacement value is null, String.replace throws. The exception is
        // caught and logged, and the text replaced so far (or null) is returned.
        String lastNeed = content;
        try {
            lastNeed = lastNeed.replace("#inickname#", AccountInfoUtils.getCurrentUser().nickname);
            lastNeed = lastNeed.replace("#qrflag#", qrflag);
            lastNeed = lastNeed.replace("#iface#", AccountInfoUtils.getCurrentUser().face);
            lastNeed = lastNeed.replace("#iuid#", AccountInfoUtils.getCurrentUid());

            // The #i...# tokens always take the current user. #uid#, #face# and #nickname# are
            // filled only when anchorUid is non-null and are otherwise left in the text.
            if (anchorUid != null) {
                lastNeed = lastNeed.replace("#uid#", anchorUid);
                lastNeed = lastNeed.replace("#face#", anchorFace);
                lastNeed = lastNeed.replace("#nickname#", anchorNickName);
            }
        } catch (Exception e) {
            LogUtils.e("替换分享内容出错");
        }
        return lastNeed;
    }
}
