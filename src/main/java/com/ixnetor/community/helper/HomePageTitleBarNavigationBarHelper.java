package com.ixnetor.community.helper;

import android.view.View;

/**
 * The home tab's title bar and bottom bar, which a list page brings back into view when it is
 * shown. Either bar may be missing (null).
 */
public class HomePageTitleBarNavigationBarHelper {

    private final View mTopBar;
    private final View mBottomBar;

    public HomePageTitleBarNavigationBarHelper(View topBar, View bottomBar) {
        mTopBar = topBar;
        mBottomBar = bottomBar;
    }

    /**
     * Shows both bars in their own places.
     */
    public void show() {
        show(mTopBar);
        show(mBottomBar);
    }

    private static void show(View bar) {
        if (bar != null) {
            bar.setTranslationY(0);
            bar.setVisibility(View.VISIBLE);
        }
    }
}
