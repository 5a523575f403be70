package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * The launch advert check: code 1 carries a new picture (its URL and MD5), -2 means show none, -3
 * means the local picture is still current.
 */
public class AdvertisePicEntity extends BaseBean {
    public String splashMd5;
    public String imgurl;
}
