/*
 * Builds FragmentIntents for WebViewFragment, filling extras under fixed string keys, and starts
 * them through the given BaseView. The variants differ only in which extras they set, and any key
 * a variant skips is simply not put into the intent.
 */
package com.ixnetor.community.helper;

import android.app.Activity;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;

/**
 * 跳转h5帮助类
 */

public class GoWebHelper {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GoWebHelper instance;

    public static GoWebHelper getInstance() {
        if (instance == null) {
            instance = new GoWebHelper();
        }
        return instance;
    }

    /**
     * The most complete variant: it sets the URL, share flag and type, auth flag, right-button
     * text and back-key behaviour together.
     */
    public void goWeb(BaseView baseView, String url, Class<? extends Activity> rightButtonClick, Class<? extends RootFragment> rightButtonClickTo, String btnText, int shareType, boolean showShareBtn,
                      boolean needAutoAuth, boolean backKeyReturn) {
        FragmentIntent fragmentIntent = new FragmentIntent(WebViewFragment.class);
        fragmentIntent.putString("extra_url", url);
        fragmentIntent.putBoolean("extra_share", showShareBtn);
        fragmentIntent.putBoolean("extra_need_auth", needAutoAuth);
        fragmentIntent.putString("extra_right_text", btnText);
        fragmentIntent.putBoolean("extra_back_key_return", backKeyReturn);

        fragmentIntent.putInt("extra_share_type", shareType);
        baseView.startFragment(fragmentIntent);
    }

    /**
     * Delegates to getDefaultWebViewIntent, so the page opens with sharing turned off.
     */
    public void goWebDefault(BaseView baseView, String url, boolean needAutoAuth) {
        baseView.startFragment(getDefaultWebViewIntent(url, needAutoAuth));
    }

    /**
     * Sharing is always on here, and the share type is passed through to the fragment.
     */
    public void goWebWithShare(BaseView baseView, String url, int shareType, boolean needAutoAuth) {
        FragmentIntent fragmentIntent = new FragmentIntent(WebViewFragment.class);
        fragmentIntent.putString("extra_url", url);
        fragmentIntent.putBoolean("extra_share", true);
        fragmentIntent.putBoolean("extra_need_auth", needAutoAuth);
        fragmentIntent.putInt("extra_share_type", shareType);
        baseView.startFragment(fragmentIntent);
    }

    /**
     * Sets the share flag from isShare but puts in no share type.
     */
    public void goWebShare(BaseView baseView, String url, boolean needAutoAuth, boolean isShare) {
        FragmentIntent fragmentIntent = new FragmentIntent(WebViewFragment.class);
        fragmentIntent.putString("extra_url", url);
        fragmentIntent.putBoolean("extra_share", isShare);
        fragmentIntent.putBoolean("extra_need_auth", needAutoAuth);
        baseView.startFragment(fragmentIntent);
    }

    /**
     * Returns the intent without starting it, so callers can add extras before calling
     * startFragment themselves.
     */
    public FragmentIntent getDefaultWebViewIntent(String url, boolean needAutoAuth) {
        FragmentIntent intent = new FragmentIntent(WebViewFragment.class);
        intent.putString("extra_url", url);
        intent.putBoolean("extra_need_auth", needAutoAuth);
        intent.putBoolean("extra_share", false);
        return intent;
    }
}
