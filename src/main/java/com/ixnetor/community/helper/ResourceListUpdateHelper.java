/*
 * Caches four resource lists, chosen by type (1 room gifts, 2 single chat gifts, 3 single live
 * gifts, 4 motoring), both in memory and as JSON in shared preferences, and refreshes them from
 * the server. getReourceList returns the in-memory list when one exists and no refresh is forced.
 * Otherwise it reads the stored copy, sends that copy's resourceListKey with the request and
 * subscribes an HttpSubscribe. The subscriber passes either the new list or the reused stored copy
 * through tryToDownloadResource, saves new data, then calls back. Each updating flag is set just
 * before its request and cleared in HttpSubscribe.onComplete.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.base.BaseResourceList;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.entity.hotdata.RespMotoringList;
import com.ixnetor.community.entity.net.RespGiftList;
import com.ixnetor.community.net.HttpUtils;

import java.util.List;

public class ResourceListUpdateHelper {
    private static ResourceListUpdateHelper instance;
    /**
     * Newest list for each type; these are set only in tryToDownloadResource, and a non-null value
     * lets getReourceList answer without a request.
     */
    private RespGiftList  newestRoomGiftData;
    private RespGiftList  newestSingleGiftData;
    private RespGiftList  newestSingleLiveGiftData;
    private RespMotoringList newestMotoringData;
    /**
     * Each flag is true from the start of a request until onComplete for that type, so callers can
     * tell that a refresh is running.
     */
    private boolean updatingRoomGiftData, updatingSingleGiftData,updatingSingleLiveGiftData, updatingMotoringData;

    public static ResourceListUpdateHelper getInstance() {
        if (instance == null) {
            instance = new ResourceListUpdateHelper();
        }
        return instance;
    }

    private ResourceListUpdateHelper() {
    }

    public boolean isUpdatingRoomGiftData() {
        return updatingRoomGiftData;
    }

    public boolean isUpdatingSingleLiveGiftData() {
        return updatingSingleLiveGiftData;
    }

    public boolean isUpdatingMotoringData() {
        return updatingMotoringData;
    }

    /**
     * Receives whichever list the helper settles on: the cached one, a fresh one from the server,
     * or the stored copy reused.
     */
    public  interface  ResourceListCallBack<T extends  BaseResourceList>{
        void onDataInstance(T list);
    }

    // type: 1 room gifts, 2 single chat gifts, 3 single live gifts, 4 motoring
    public <T extends BaseResourceList >  void getReourceList(final ResourceListCallBack callBack, boolean forceRequestOnlineOrMotoringNeedUpdate, final int type, Class<T> tClass) {

        // Each cached branch needs no forced refresh, a cached list of that type and a non-null
        // callback. With a null callback even a cached type falls through to a request, which
        // still refreshes the cache.
        if (!forceRequestOnlineOrMotoringNeedUpdate && newestRoomGiftData != null && callBack != null && type == 1) {
            callBack.onDataInstance(newestRoomGiftData);
        } else if (!forceRequestOnlineOrMotoringNeedUpdate && newestSingleGiftData != null && callBack != null && type == 2) {
            callBack.onDataInstance(newestSingleGiftData);
        } else if (!forceRequestOnlineOrMotoringNeedUpdate && newestSingleLiveGiftData != null && callBack != null && type == 3) {
            callBack.onDataInstance(newestSingleLiveGiftData);
        } else if (!forceRequestOnlineOrMotoringNeedUpdate && newestMotoringData != null && callBack != null && type == 4) {
            callBack.onDataInstance(newestMotoringData);
        } else {

            // md5 stays null when nothing is stored, so the request carries no key for an
            // unchanged reply to match.
            String md5 = null;
            T oldData = getResourceGiftListFromLocalData(type,tClass);
            if (oldData != null) {
                md5 = oldData.resourceListKey();
            }
            // A type outside 1 to 4 matches no case, so nothing is requested and the callback is
            // never called.
            switch (type) {
                case 1:
                    updatingRoomGiftData = true;
                    HttpUtils.requestLiveGiftList(md5).subscribeUiHttpRequest(new HttpSubscribe(type, callBack, oldData));
                    break;
                case 2:
                    updatingSingleGiftData = true;
                    HttpUtils.requestSingleChatGiftList(md5).subscribeUiHttpRequest(new HttpSubscribe(type, callBack, oldData));
                    break;
                case 3:
                    updatingSingleLiveGiftData = true;
                    HttpUtils.requestSingleLiveGiftList(md5).subscribeUiHttpRequest(new HttpSubscribe(type, callBack, oldData));
                    break;
                case 4:
                    // For type 4 the boolean also decides whether the stored copy is enough. When
                    // it is false and a copy exists, that copy becomes the newest data, is handed
                    // back and has its downloads checked, with no request.
                    if (oldData != null && !forceRequestOnlineOrMotoringNeedUpdate) {
                        newestMotoringData = (RespMotoringList) oldData;
                        if (callBack != null) {
                            callBack.onDataInstance(newestMotoringData);
                        }
                        tryToDownloadResource(type, newestMotoringData);
                        return;
                    }
                    updatingMotoringData = true;
                    // Unlike the gift requests, the motoring request sends no stored key.
                    HttpUtils.requestMotoringResource().subscribeUiHttpRequest(new HttpSubscribe(type, callBack, oldData));
            }
        }
    }

    /**
     * One subscriber per request. It keeps the type, the caller's callback and the stored copy
     * read before the request, so that an "already newest" reply can fall back to that copy.
     */
    private class HttpSubscribe<T extends BaseResourceList> extends HttpRxCallbackSubscriber<T> {
        private int type;
        private ResourceListCallBack callBack;
        private T oldData;

        HttpSubscribe(int type, ResourceListCallBack callBack, T oldData) {
            this.type = type;
            this.callBack = callBack;
            this.oldData = oldData;
        }

        @Override
        public void onComplete() {
            // Resets only the flag for this subscriber's type.
            switch (type) {
                case 1:
                    updatingRoomGiftData = false;
                    break;
                case 2:
                    updatingSingleGiftData = false;
                    break;
                case 3:
                    updatingSingleLiveGiftData = false;
                    break;
                case 4:
                    updatingMotoringData = false;
                    break;
            }
        }

        @Override
        public void onSuccess(T bean) {
            // httpRequestHasData separates a reply carrying a fresh list from one carrying none.
            if (bean.httpRequestHasData()) {
                LogUtils.i("包房礼物列表已更新");

                //保存到本地 前提下载资源
                tryToDownloadResource(type, bean);
                // The list becomes the in-memory newest copy and is checked for downloads before
                // it is written to shared preferences and before the callback runs.
                saveList(bean, type);

                LogUtils.i("ResourceListUpdateHelper -> bean:" + bean.toString());

                if (callBack != null) {
                    callBack.onDataInstance(bean);
                }
            } else {
                // Only the "already newest" code with a stored copy reuses that copy. Any other
                // empty reply, or a missing stored copy, leaves the cache unchanged and the
                // callback uncalled.
                if (RespGiftList.CODE_NEWEST_DATA == bean.code && oldData != null) {

                    LogUtils.i("包房礼物列表没有更新");

                    //重新使用本地的
                    tryToDownloadResource(type, oldData);

                    if (callBack != null) {
                        callBack.onDataInstance(oldData);
                    }
                }
            }
        }

        @Override
        public void onFailed(Throwable e) {
            // Apart from the base handling this only logs; the callback is not called on failure.
            super.onFailed(e);
            LogUtils.e("获取包房礼物列表出错");
        }
    }

    /**
     * Makes bean the newest in-memory list for its type. For types 1, 3 and 4 it passes the
     * resources to the download manager's update check; type 2 skips that check. Gift types also
     * back up their levels. The bean's class must match the type, because a motoring list passed
     * as type 1, for example, throws ClassCastException at the cast.
     */
    public void tryToDownloadResource(int type, BaseResourceList bean) {
        switch (type) {
            case 1:
                newestRoomGiftData = (RespGiftList) bean;
                ResourceDownloadCenterManager.getInstance().checkGiftListUpdate(bean.getResourceList());
                backupOrgLevel((RespGiftList) bean);
                break;
            case 2:
                newestSingleGiftData = (RespGiftList) bean;
                backupOrgLevel((RespGiftList) bean);
                break;
            case 3:
                newestSingleLiveGiftData = (RespGiftList) bean;
                ResourceDownloadCenterManager.getInstance().checkGiftListUpdate(bean.getResourceList());
                backupOrgLevel((RespGiftList) bean);
                break;
            case 4:
                newestMotoringData = (RespMotoringList) bean;
                ResourceDownloadCenterManager.getInstance().checkGiftListUpdate(bean.getResourceList());
                break;
        }
    }

    /**
     * Keeps each gift's level as it was when the list was taken up by copying it into orgLevel. A
     * null resource list would throw NullPointerException here.
     */
    private void backupOrgLevel(RespGiftList bean) {
        List<ResourceGiftBean> list = bean.getResourceList();
        for (ResourceGiftBean giftBean : list) {
            giftBean.orgLevel = giftBean.getLevel();
        }
    }

    /**
     * Writes the list as JSON under one fixed key per type, the same keys
     * getResourceGiftListFromLocalData reads. Any other type is not saved.
     */
    private void saveList(BaseResourceList bean, int type) {
        switch (type) {
            case 1:
                SharedPrefUtils.write("RESOURCE_ROOM_GIFT_LIST", JsonUtils.formatToJson(bean));
                break;
            case 2:
                SharedPrefUtils.write("RESOURCE_SINGLE_GIFT_LIST", JsonUtils.formatToJson(bean));
                break;
            case 3:
                SharedPrefUtils.write("RESOURCE_SINGLE_LIVE_GIFT_LIST", JsonUtils.formatToJson(bean));
                break;
            case 4:
                SharedPrefUtils.write("RESOURCE_MOTORING_LIST", JsonUtils.formatToJson(bean));
                break;
        }
    }

    /**
     * Returns null when the type is unknown, nothing is stored, or parsing fails; the exception is
     * printed and swallowed. tClass must match what was stored, for example RespMotoringList for
     * type 4, which getReourceList then casts.
     */
    public <T extends BaseResourceList> T getResourceGiftListFromLocalData(int type, Class<T> tClass) {
        T resourceList = null;

        String locationStr = null;
        try {
            switch (type) {
                case 1:
                    locationStr = SharedPrefUtils.readString("RESOURCE_ROOM_GIFT_LIST");
                    break;
                case 2:
                    locationStr = SharedPrefUtils.readString("RESOURCE_SINGLE_GIFT_LIST");
                    break;
                case 3:
                    locationStr = SharedPrefUtils.readString("RESOURCE_SINGLE_LIVE_GIFT_LIST");
                    break;
                case 4:
                    locationStr = SharedPrefUtils.readString("RESOURCE_MOTORING_LIST");
                    break;
            }
            if (StringUtils.isNotEmpty(locationStr)) {
                resourceList = JsonUtils.getBean(tClass,locationStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceList;
    }
}
