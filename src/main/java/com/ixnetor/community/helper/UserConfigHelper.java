/*
 * Caches the user configuration from the server in a static field and hands it out, starting a
 * request whenever the cache is still empty. Callers either read the cache through getConfig or
 * pass a listener to getUserConfig, which is told when the config arrives or fails.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.net.HttpUtils;

public class UserConfigHelper {

    private static UserConfigHelper configHelper;
    private static RespUserConfig config;

    public static UserConfigHelper getInstance() {
        if (configHelper == null) {
            configHelper = new UserConfigHelper();
        }
        return configHelper;
    }

    private UserConfigHelper() {

    }

    /**
     * Returns whatever is cached at the moment of return. When the cache is empty it starts a
     * request without a listener, and the value is filled only once that request succeeds.
     */
    public RespUserConfig getConfig() {
        if (config == null) {
            startSyncConfig(null);
        }
        return config;
    }

    /**
     * With a cached config, the listener is called at once, inside this call; otherwise it is
     * called from the request callback. Each call made while the cache is empty starts another
     * request.
     */
    public UserConfigHelper getUserConfig(ConfigGetterListener listener) {
        if (config == null) {
            startSyncConfig(listener);
        } else {
            listener.onSuccess(config);
        }
        return this;
    }

    /**
     * When there is no config or no cue, a fresh cue is returned with defaultTips as content and
     * an empty tips entity, so the result is never null.
     */
    public RespUserConfig.CueEntity getRoomServiceCue(String defaultTips) {
        RespUserConfig userConfig = getConfig();
        RespUserConfig.CueEntity cue = null;
        if (userConfig != null && userConfig.cue != null) {
            cue = userConfig.cue;
        } else {
            cue = new RespUserConfig.CueEntity();
            cue.content = defaultTips;
            cue.tips = new RespUserConfig.CueEntity.TipsEntity();
        }
        return cue;

    }

    public void startSyncConfig(final ConfigGetterListener listener) {
        HttpUtils.requestUserConfig().subscribeUiHttpRequest(new RxCallbackSubscriber<RespUserConfig>() {
            @Override
            public void onSuccess(RespUserConfig bean) {
                // Only successful responses are cached; a failed response leaves the cache empty
                // and calls onFail.
                if (bean.httpRequestSuccess()) {
                    config = bean;
                    if (listener != null) {
                        listener.onSuccess(bean);
                    }
                } else {
                    if (listener != null)
                        listener.onFail();
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                if (listener != null)
                    listener.onFail();
            }
        });
    }

    public interface ConfigGetterListener {
        void onSuccess(RespUserConfig config);

        void onFail();
    }

}
