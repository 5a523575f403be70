// Stand-in for the TwinklingRefreshLayout library (not served by Maven Central): only what this app calls.
package com.lcodecore.tkrefreshlayout;

/**
 * Receives the refresh and load-more requests of a {@link TwinklingRefreshLayout}. Both do nothing
 * by default, so a caller overrides only the one it needs.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
