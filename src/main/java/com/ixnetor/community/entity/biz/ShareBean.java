package com.ixnetor.community.entity.biz;

/**
 * One entry of a share menu: its label, its icon and the platform it shares to.
 */
public class ShareBean {
    public String name;
    public int iconRes;
    /**
     * 1 WeChat, 2 WeChat moments, 4 QQ, 5 QZone (the YzShareManager share types).
     */
    public int shareType;

    public ShareBean(String name, int iconRes, int shareType) {
        this.name = name;
        this.iconRes = iconRes;
        this.shareType = shareType;
    }
}
