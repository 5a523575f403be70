package com.ixnetor.community.net;

import com.ixnetor.community.helper.AccountInfoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request. Every request carries the logged-in account's uid and token.
 */
public class YzNetParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public YzNetParams() {
        put("uid", AccountInfoUtils.getCurrentUid());
        put("token", AccountInfoUtils.getCurrentToken());
    }

    public YzNetParams put(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public Map<String, String> getParamsMap() {
        return params;
    }

    public String getFullUrl(String url) {
        return url + "?" + toString();
    }

    /**
     * The parameters as a URL query (UTF-8 encoded values).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
