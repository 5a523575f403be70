package com.ixnetor.community.ui.biz.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentHomePageMainBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.livelist.fragment.LiveListContainerFragment;
import com.ixnetor.community.ui.biz.singlelive.videolive.fragment.VideoLiveContainerFragment;
import com.ixnetor.community.util.UiTool;

/**
 * Tab 0 of the main screen: the live lists or, chosen by the bar's second title, the one-to-one
 * video lists, under a bar whose avatar button opens and closes the main screen's left menu (the
 * menu cannot be swiped open).
 */
public class HomePageMainFragment extends YzBaseFragment<FragmentHomePageMainBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_main;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Fragment lists = fragmentManager.findFragmentByTag(LiveListContainerFragment.class.getName());
        if (lists == null) {
            lists = new LiveListContainerFragment();
        }
        showFragment(lists, R.id.fl_home_container);
        binding.ivHomeMenu.setOnClickListener(v -> {
            if (getParentFragment() instanceof MainFragment) {
                ((MainFragment) getParentFragment()).showOrHideSlidingMenu();
            }
        });
        binding.tvHomeTitle.setOnClickListener(v -> showLists(false));
        binding.tvHomeSingleLive.setOnClickListener(v -> showLists(true));
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        if (me != null) {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(me.face), binding.ivHomeMenu);
        }
    }

    /** Shows the one-to-one video lists, or the live lists, in the container; the shown one's title is dark. */
    private void showLists(boolean singleLive) {
        Fragment lists = fragmentManager.findFragmentByTag(LiveListContainerFragment.class.getName());
        Fragment videos = fragmentManager.findFragmentByTag(VideoLiveContainerFragment.class.getName());
        hideFragment(singleLive ? lists : videos);
        if (singleLive) {
            showFragment(videos != null ? videos : new VideoLiveContainerFragment(), R.id.fl_home_container);
        } else {
            showFragment(lists, R.id.fl_home_container);
        }
        binding.tvHomeTitle.setTextColor(getResColor(singleLive ? R.color.gray : R.color.start_text_dark));
        binding.tvHomeSingleLive.setTextColor(getResColor(singleLive ? R.color.start_text_dark : R.color.gray));
    }
}
