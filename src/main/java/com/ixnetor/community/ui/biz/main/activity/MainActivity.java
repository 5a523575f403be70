package com.ixnetor.community.ui.biz.main.activity;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.helper.AdvertisePicHelper;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;

/**
 * The launcher. Its only content is the fragment stack: the main screen when an account is logged
 * in, else the login guide, after the launch ad when one was downloaded. Back goes to the top
 * fragment and a new intent's action and extras go to it too (both through RootActivity); launched singleTask, so a new intent reaches this one.
 */
public class MainActivity extends BaseActivity<ViewDataBinding, NullModel, NullPresenter> {

    /** Boolean extra: false keeps the main screen from asking to bind a phone. */
    public static final String EXTRA_IS_SHOW_BINDING_DIALOG = "extra_is_show_binding_dialog";
    /** How long the launch ad shows. */
    private static final long LAUNCH_AD_MILLIS = 3000;
    private static final String STATE_FIRST_PAGE_STARTED = "state_first_page_started";

    private boolean firstPageStarted;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_FIRST_PAGE_STARTED, firstPageStarted);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        if (savedInstance != null && savedInstance.getBoolean(STATE_FIRST_PAGE_STARTED)) {
            // The fragment manager restores the stack once the first page was started.
            firstPageStarted = true;
            return;
        }
        // The launch ad an earlier start downloaded (AdvertisePicHelper), at the screen's size;
        // without one (or while it must not show) the start goes on at once.
        AdvertisePicHelper.getInstance().getLocalLaunchAdPic(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this))
                .subscribe(this::showLaunchAd, e -> startFirstPage());
    }

    /**
     * Shows the launch ad over the whole screen for LAUNCH_AD_MILLIS, then goes on.
     */
    private void showLaunchAd(Bitmap picture) {
        final ImageView ad = new ImageView(this);
        ad.setId(R.id.iv_launch_ad);
        ad.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ad.setImageBitmap(picture);
        addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.postDelayed(() -> {
            ((ViewGroup) ad.getParent()).removeView(ad);
            if (!isDestroyed()) {
                startFirstPage();
            }
        }, LAUNCH_AD_MILLIS);
    }

    /**
     * The main screen when an account is logged in, else the login guide.
     */
    private void startFirstPage() {
        firstPageStarted = true;
        if (AccountManager.getInstance().getCurrentAccount() != null || AccountManager.getInstance().initLogin()) {
            FragmentIntent intent = new FragmentIntent(MainFragment.class);
            if (getIntent().hasExtra(EXTRA_IS_SHOW_BINDING_DIALOG)) {
                intent.putBoolean(EXTRA_IS_SHOW_BINDING_DIALOG, getIntent().getBooleanExtra(EXTRA_IS_SHOW_BINDING_DIALOG, true));
            }
            startFragment(intent);
        } else {
            startFragment(UserGuideFragment.class);
        }
    }
}
