package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.familygroup.RespFamilyConfig;
import com.ixnetor.community.net.HttpUtils;

/**
 * Keeps the family button config (join and transfer-invitation buttons) of the logged-in user.
 * The config is fetched once per account and served from memory until a family reply shows that
 * the user's family state moved on (updateConfigIfNeed) or a caller forces a refresh.
 */
public class FamilyConfigHelper {

    private static final FamilyConfigHelper INSTANCE = new FamilyConfigHelper();

    private RespFamilyConfig config;
    /** The account the cached config belongs to. */
    private String configUid;

    public static FamilyConfigHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Answers the cached config at once (on the caller's thread) when there is one for the current
     * account and forceRefresh is false; otherwise asks the server and answers on the main thread.
     */
    public void getConfig(final ConfigCallBack callBack, boolean forceRefresh) {
        final String uid = AccountInfoUtils.getCurrentUid();
        synchronized (this) {
            if (!forceRefresh && config != null && StringUtils.equals(uid, configUid)) {
                callBack.onSuccess(config);
                return;
            }
        }
        HttpUtils.requestFamilyConfig().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespFamilyConfig>() {
            @Override
            public void onSuccess(RespFamilyConfig respFamilyConfig) {
                if (respFamilyConfig.httpRequestSuccess()) {
                    synchronized (FamilyConfigHelper.this) {
                        config = respFamilyConfig;
                        configUid = uid;
                    }
                    callBack.onSuccess(respFamilyConfig);
                } else {
                    callBack.onFail(respFamilyConfig.getDetail());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                callBack.onFail(ResourceUtils.getString(R.string.yz_toast_network_error));
            }
        });
    }

    /**
     * Called with the reply of a family request. A refused reply means the buttons the user saw
     * may be out of date (e.g. the user joined or left a family meanwhile), so the cached config is
     * dropped and the next getConfig fetches it again. A success leaves the cache as it is.
     */
    public synchronized void updateConfigIfNeed(BaseBean reply) {
        if (reply != null && !reply.httpRequestSuccess()) {
            config = null;
        }
    }

    /**
     * Drops the cached config: the user's family changed (joined, created, left).
     */
    public synchronized void clear() {
        config = null;
    }

    public interface ConfigCallBack {
        void onSuccess(RespFamilyConfig respFamilyConfig);

        void onFail(String msg);
    }
}
