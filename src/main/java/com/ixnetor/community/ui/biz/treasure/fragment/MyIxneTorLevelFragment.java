/*
 * Shows the user's invite level page: five level badges, the user's face, and the figures and
 * progress bar from one level request. initView numbers the badges 1 to 5, wires the help and
 * score-rank links and starts loadLevel. On success, showLevel sets the title, marks the badges up
 * to the level as reached and fills the counts and progress. statuses() and LEVEL_PAGES share an
 * index, so badge i opens page i; onClick matches the clicked view against the badges by identity.
 */
package com.ixnetor.community.ui.biz.treasure.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMyIxnetorLevelLayoutBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.invite.RespIxneTorLevelBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.ToastRxCallbackSubscriber;
import com.ixnetor.community.ui.widget.IxneTorStatusItemView;
import com.ixnetor.community.util.UiTool;

/**
 * 牙仔等级: the invite level reached (of five), the progress of the invitations towards the next
 * one, and what it needs. Each level's badge opens the page that explains it.
 */
public class MyIxneTorLevelFragment extends YzBaseFragment<FragmentMyIxnetorLevelLayoutBinding, NullModel, NullPresenter> {

    /**
     * Top level: at or above it, the progress bar shows full and the next-level lines are hidden.
     */
    public static final int MAX_LEVEL = 5;

    /**
     * Index 0 is level 1's page; the five entries must match the five badges that statuses()
     * returns, in order.
     */
    private static final String[] LEVEL_PAGES = {HttpUrls.URL_IXNETOR_LEVEL_1, HttpUrls.URL_IXNETOR_LEVEL_2,
            HttpUrls.URL_IXNETOR_LEVEL_3, HttpUrls.URL_IXNETOR_LEVEL_4, HttpUrls.URL_IXNETOR_LEVEL_5};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_ixnetor_level_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Hands this fragment to the layout's binding variable.
        binding.setFragment(this);
        IxneTorStatusItemView[] statuses = statuses();
        for (int i = 0; i < statuses.length; i++) {
            // Badge i gets level i + 1, e.g. status3 shows level 3.
            statuses[i].setLevel(i + 1);
        }
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        // With no current user, the header image is left as the layout set it.
        if (me != null) {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(me.face), binding.ixnetorLevelHeader);
        }
        binding.questionMark.setOnClickListener(v ->
                GoWebHelper.getInstance().goWebDefault(this, HttpUrls.URL_INVITE_EXPLAIN, false));
        binding.invitePeopleLayout2.setOnClickListener(v ->
                InviteListFragment.start(this, InviteListFragment.TYPE_SCORE_RANK));
        loadLevel();
    }

    /**
     * Order status1 to status5 fixes the index used by onClick, showLevel and LEVEL_PAGES.
     */
    private IxneTorStatusItemView[] statuses() {
        return new IxneTorStatusItemView[]{binding.status1, binding.status2, binding.status3, binding.status4, binding.status5};
    }

    /** A level badge: its explanation page. */
    public void onClick(View view) {
        IxneTorStatusItemView[] statuses = statuses();
        for (int i = 0; i < statuses.length; i++) {
            // Compared by identity; a view that is not one of the badges opens nothing.
            if (statuses[i] == view) {
                GoWebHelper.getInstance().goWebDefault(this, LEVEL_PAGES[i], false);
            }
        }
    }

    private void loadLevel() {
        manage.add(HttpUtils.getIxneTorLevel().subscribeUiHttpRequest(new ToastRxCallbackSubscriber<RespIxneTorLevelBean>() {
            @Override
            public void onSuccess(RespIxneTorLevelBean bean) {
                // With no data nothing changes, and the screen keeps its layout defaults.
                if (bean.getData() != null) {
                    showLevel(bean.getData());
                }
            }
        }));
    }

    private void showLevel(RespIxneTorLevelBean.DataBean data) {
        int level = data.getInvlevel();
        binding.yzTitleBar.setTitleText(getString(R.string.invite_level).replace("#N#", String.valueOf(level)));
        IxneTorStatusItemView[] statuses = statuses();
        for (int i = 0; i < statuses.length; i++) {
            // i < level marks the first level badges: level 2 marks badges 1 and 2, level 0 none,
            // and any level of 5 or more marks all.
            statuses[i].setReached(i < level);
        }
        binding.currentLevelTickets.setText(String.valueOf(data.getTotal()));
        binding.inviteCount.setText(String.valueOf(data.getPoint()));
        binding.needInviteCount.setText(String.valueOf(data.getNeedpoint()));
        binding.ixnetorPeopleCount.setText(String.valueOf(data.getTotalpoint()));
        boolean top = level >= MAX_LEVEL;
        if (top) {
            // Progress 1 of 1 fills the bar at the top level.
            binding.levelProgressBar.setProgress(1, 1);
        } else {
            // Below the top, the total points run against the upgrade count, e.g. 30 of 50 shows
            // the bar three-fifths full.
            binding.levelProgressBar.setProgress(data.getTotalpoint(), data.getUpgradenums());
        }
        binding.nextNeedTickets.setVisibility(top ? View.GONE : View.VISIBLE);
        // The number is set at every level; only the views given GONE above and below are hidden
        // at the top.
        binding.nextLevelNeedTickets.setText(String.valueOf(data.getNeedupgrade()));
        binding.nextIxnetorPeopleCountTv.setVisibility(top ? View.GONE : View.VISIBLE);
        binding.nextNeedIxnetorPeopleCount.setVisibility(top ? View.GONE : View.VISIBLE);
        binding.nextNeedIxnetorPeopleCount.setText(String.valueOf(data.getNeednum()));
    }
}
