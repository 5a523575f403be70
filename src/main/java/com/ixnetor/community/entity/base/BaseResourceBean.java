/*
 * Abstract downloadable resource whose subclasses supply an id, an MD5 and a download URL. The
 * local copy lives in the public gift directory as md5_id.webp. checkResourceDownloadSuccess
 * hashes that file and compares the result with the expected MD5, moving downloadState to 2 on a
 * match. The object also keeps a retry counter changed under its lock, and two beans are equal
 * when their MD5 and id match.
 */
package com.ixnetor.community.entity.base;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.util.StorageUtils;

import java.io.File;

/**
 * 下载资源的基类
 */
public abstract class BaseResourceBean {


    public abstract String getResourceId();

    public abstract String getResourceMd5();

    public abstract String getResourceDownloadUrl();

    public boolean isDownloading;

    /**
     * Changed only under the object's lock, by upgradeDownloadCount and resetDownloadCount.
     * getCurrentRetryTimes reads it without the lock.
     */
    private int currentRetryTimes = 0;

    /**
     * Starts at 1. checkResourceDownloadSuccess is the only method here that moves it to 2, and
     * nothing here moves it back.
     */
    public int downloadState = 1;


    /*礼物下载完成后的路径*/
    public String getGiftResourcePath() {

        File saveFile = StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_TYPE_GIFT);
        // Returns null when the gift directory is unavailable. Otherwise id 7 with MD5 ab12 gives
        // the directory path plus "/ab12_7.webp".
        return saveFile == null ? null : saveFile.getAbsolutePath() + "/" + getGiftResourceFileName();

    }


    /**
     * 资源名字 (一般用于礼物)
     *
     * @return null
     */
    public String getResourceLogName() {
        return null;
    }

    /**
     * 资源文件名字
     */
    public String getGiftResourceFileName() {
        return getResourceMd5() + "_" + getResourceId() + ".webp";
    }


    /*校验指定资源文件是否存在并下载完成,并设置下载资源状态*/
    public boolean checkResourceDownloadSuccess() {
        boolean hasSuccessDownloadResource;
        hasSuccessDownloadResource = isHasSuccessDownloadResource();
        // A bean already at state 2 skips the file check entirely. A null MD5 also skips it and
        // leaves the result false.
        if (!hasSuccessDownloadResource && getResourceMd5() != null) {
            if (getGiftResourcePath() == null) {
                // With no storage directory the file cannot be checked, so this returns false
                // without the final log line.
                return hasSuccessDownloadResource;
            }
            File resourcePath = new File(getGiftResourcePath());
            boolean exists = resourcePath.exists();
            boolean isFile = resourcePath.isFile();
            String resourcePathMd5 = null;
            long resourePathLength = resourcePath.length();
            if (exists && isFile) {
                // Hashing runs only for an existing regular file. Otherwise resourcePathMd5 stays
                // null and the comparison below is false.
                resourcePathMd5 = MD5Utils.getFileMD5String(resourcePath);
            }

            LogUtils.i("WebpGiftCenterManager" + "资源存在" + getResourceLogName() + " -- >" + exists + " 资源是个文件：" + isFile + " 资源MD5:" + resourcePathMd5 + " 服务器返回的MD5：" + getResourceMd5() + " 文件大小：" + resourePathLength);

            // The comparison ignores case, so an upper-case server hash still matches a lower-case
            // file hash.
            hasSuccessDownloadResource = exists && isFile && getResourceMd5().equalsIgnoreCase(resourcePathMd5);

            if (hasSuccessDownloadResource) {
                downloadState = 2;

            }
        }
        LogUtils.i("WebpGiftCenterManager" + "校验结果：" + getResourceLogName() + " -- >" + hasSuccessDownloadResource);
        return hasSuccessDownloadResource;
    }


    /*是否已经成功下载*/
    public boolean isHasSuccessDownloadResource() {
        //downloadState = 1 未开始下载; 2 = 下载完成可以使用了;
        return downloadState == 2;
    }


    public synchronized void upgradeDownloadCount() {

        currentRetryTimes++;
    }

    synchronized public void resetDownloadCount() {

        currentRetryTimes = 0;
    }

    public int getCurrentRetryTimes() {

        return currentRetryTimes;
    }


    /*是否是资源文件*/
    public boolean isAResource() {
        // A resource counts as downloadable only when its URL is non-empty.
        return StringUtils.isNotEmpty(getResourceDownloadUrl());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BaseResourceBean) {

            BaseResourceBean giftBean = (BaseResourceBean) obj;

            // Equal when both MD5s are null or match ignoring case, and the ids also match
            // ignoring case. This bean's id must be non-null for the call to return.
            if ((getResourceMd5() == null ? giftBean.getResourceMd5() == null : getResourceMd5().equalsIgnoreCase(giftBean.getResourceMd5())) && getResourceId().equalsIgnoreCase(giftBean.getResourceId())) {
                return true;
            }
        }
        return false;
    }
}
