/*
 * Fetches the live-streaming configuration over HTTP and caches it in a lazily created shared
 * instance. Later callers then get the cached ConfigBean without a request. Results and errors
 * reach callers through LiveConfigCallback.
 */
package com.ixnetor.community.helper.live;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespLiveConfig;
import com.ixnetor.community.entity.net.RespLiveConfig.ConfigBean;
import com.ixnetor.community.net.HttpUtils;


public class LiveConfigHelper {

    private static LiveConfigHelper instance;
    private ConfigBean config;

    public static LiveConfigHelper getInstance() {
        if (instance == null) instance = new LiveConfigHelper();
        return instance;
    }

    public void getLiveConfig(final LiveConfigCallback callback) {
        // The cache is used only when a callback is given. With a null callback the request is
        // made again, and its result is still cached.
        if (config != null && null != callback) {
            callback.onSuccess(config);
            return;
        }
        HttpUtils.requestGetLiveConfig("qn").subscribeUiHttpRequest(new
                HttpRxCallbackSubscriber<RespLiveConfig>() {

                    @Override
                    public void onSuccess(RespLiveConfig bean) {
                        if (bean.httpRequestSuccess()) {
                            // Only a successful response is cached. A failed one is reported with
                            // the server's message and leaves the cache empty, so the next call
                            // retries.
                            config = bean.data;
                            if (null != callback) callback.onSuccess(bean.data);
                        } else {
                            if (null != callback) callback.onFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Transport failures report a fixed network-unavailable string rather than
                        // the exception's message.
                        super.onFailed(e);
                        if (null != callback)
                            callback.onFail(ResourceUtils.getString(R.string.net_no_available));
                    }
                });
    }

    public interface LiveConfigCallback {
        void onSuccess(ConfigBean config);

        void onFail(String msg);
    }
}
