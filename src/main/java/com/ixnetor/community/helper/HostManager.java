package com.ixnetor.community.helper;

/**
 * The servers the app talks to. The system property "yz.host" (one base URL, or several separated by
 * commas) points every host at other servers, e.g. a local test server; without it the app's
 * configured hosts are used. After three failed requests in a row the API moves to the next host
 * of the list.
 */
public enum HostManager {
    INSTANCE;

    private static final int MAX_EXCEPTION_COUNT = 3;

    private final String[] apiHosts;
    private final String setHost;
    private int hostIndex;
    private int exceptionCount;

    HostManager() {
        setHost = System.getProperty("yz.host");
        apiHosts = setHost == null ? new String[]{"https://live.example"} : setHost.split(",");
    }

    private String host(String configured) {
        return setHost == null ? configured : apiHosts[0];
    }

    public String getApiHost() {
        return apiHosts[0];
    }

    public String getPhotoHost() {
        return host("https://img.live.example");
    }

    public String getPayHost() {
        return host("https://pay.live.example");
    }

    public String getWebHost() {
        return host("https://web.live.example");
    }

    public String getFileHost() {
        return host("https://file.live.example");
    }

    public String getH5Host() {
        return host("https://h5.live.example");
    }

    public String getRedpacket() {
        return host("https://redpacket.live.example");
    }

    public String getLvDouHost() {
        return host("https://lvdou.live.example");
    }

    /**
     * The URLs are built on the first API host; this moves them to the API host in use.
     */
    public synchronized String releaseUrl(String url) {
        if (url != null && hostIndex > 0 && url.startsWith(apiHosts[0])) {
            return apiHosts[hostIndex] + url.substring(apiHosts[0].length());
        }
        return url;
    }

    public synchronized void changeHostByExceptionCount() {
        exceptionCount++;
        if (exceptionCount >= MAX_EXCEPTION_COUNT) {
            exceptionCount = 0;
            hostIndex = (hostIndex + 1) % apiHosts.length;
        }
    }

    public synchronized void resetExceptionCount() {
        exceptionCount = 0;
    }
}
