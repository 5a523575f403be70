/*
 * Shows the treasure page's data, implementing the two TreasureContract.View methods. initView
 * hands the presenter to the layout through the binding and shows the user's invite number.
 * showTreasure fills the income, level, ratio and inviter views from one data bean and shows the
 * content layout. showTreasureFail hides the content, shows the empty layout and toasts the
 * message. A null bean takes the failure path with no message.
 */
package com.ixnetor.community.ui.biz.treasure.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentTreasureHomePageBinding;
import com.ixnetor.community.entity.net.invite.RespTreasurePageBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.treasure.contract.TreasureContract;
import com.ixnetor.community.ui.biz.treasure.presenter.TreasurePresenterImpl;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Tab 1 of the main screen, 宝箱: the invitation income (day, month, total), the invite level,
 * the share of each kind of invitation, the user's invite number and inviter.
 */
public class TreasureHomePageFragment extends YzBaseFragment<FragmentTreasureHomePageBinding, NullModel, TreasurePresenterImpl>
        implements TreasureContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_treasure_home_page;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The layout gets the presenter through its binding variable.
        binding.setPresenter(presenter);
        // Shown before any data arrives; showTreasure sets it again.
        binding.inviteNumber.setText(AccountInfoUtils.getCurrentUid());
    }

    @Override
    public void showTreasure(RespTreasurePageBean.DataBean data) {
        // A null bean counts as a failure, with a null message passed on.
        if (data == null) {
            showTreasureFail(null);
            return;
        }
        // The reverse of showTreasureFail: content visible, empty layout hidden.
        binding.pageEmptyLayout.setVisibility(View.GONE);
        binding.homePageContentLayout.setVisibility(View.VISIBLE);
        binding.inviteNumber.setText(AccountInfoUtils.getCurrentUid());
        binding.diamondCountTv.setText(String.valueOf(data.getDiamond()));
        binding.itemDailyIncome.setRightTextContent(String.valueOf(data.getDaytotal()));
        binding.itemMonthIncome.setRightTextContent(String.valueOf(data.getMontotal()));
        binding.itemTotalCount.setRightTextContent(String.valueOf(data.getTotal()));
        // Fills #N# with the invite level, e.g. 3.
        binding.itemIxnetorLevel.setRightTextContent(getString(R.string.invite_level).replace("#N#", String.valueOf(data.getInvlevel())));
        // The ratios are shown as given with "%" appended, e.g. 25 becomes "25%".
        binding.itemDirectlyInvite.setRightTextContent(data.getDirinviteradio() + "%");
        binding.itemSecondInvite.setRightTextContent(data.getInvitesonradio() + "%");
        binding.itemAnchorInvite.setRightTextContent(data.getAnchorradio() + "%");
        binding.itemTotalInvite.setRightTextContent(String.valueOf(data.getPoint()));
        RespTreasurePageBean.DataBean.RefereeBean referee = data.getReferee();
        // A referee with userid 0 or below counts as no inviter, so the bind button shows in place
        // of the inviter's details.
        if (referee != null && referee.getUserid() > 0) {
            binding.bindNumberLayout.setVisibility(View.VISIBLE);
            binding.bindUser.setVisibility(View.VISIBLE);
            binding.bindInviteNumberBtn.setVisibility(View.GONE);
            binding.bindNumber.setText(String.valueOf(referee.getUserid()));
            binding.nicknameTv.setText(referee.getNickname());
            // The inviter's avatar frame and level icon follow their rich level.
            binding.headerWrapper.setFaceBgAndLevelIconByLevel(referee.getRichlevel());
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(referee.getFace()), binding.headerFace);
        } else {
            // No inviter: the inviter's number and user views hide, and the button to bind an
            // invite number shows.
            binding.bindNumberLayout.setVisibility(View.GONE);
            binding.bindUser.setVisibility(View.GONE);
            binding.bindInviteNumberBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTreasureFail(String msg) {
        // Hides all content, so no figures from an earlier success stay visible over the empty
        // layout.
        binding.homePageContentLayout.setVisibility(View.GONE);
        binding.pageEmptyLayout.setVisibility(View.VISIBLE);
        YzToastUtils.show(msg);
    }
}
