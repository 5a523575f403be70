package com.ixnetor.community.ui.biz.treasure.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentTreasureHomePageBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.util.UiTool;

/**
 * Tab 1 of the main screen, the treasure (income and invitation) page. It shows the logged-in
 * user's header (avatar, level background, nickname, diamonds); the account issue adds its
 * presenter, which fills the income and invitation rows and handles their clicks.
 */
public class TreasureHomePageFragment extends YzBaseFragment<FragmentTreasureHomePageBinding, NullModel, NullPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_treasure_home_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        if (me == null) {
            binding.homePageContentLayout.setVisibility(View.GONE);
            binding.pageEmptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        binding.pageEmptyLayout.setVisibility(View.GONE);
        binding.homePageContentLayout.setVisibility(View.VISIBLE);
        binding.nicknameTv.setText(me.nickname);
        binding.diamondCountTv.setText(String.valueOf(me.diamond));
        binding.headerWrapper.setFaceBgAndLevelIconByLevel(me.level);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(me.face), binding.headerFace);
    }
}
