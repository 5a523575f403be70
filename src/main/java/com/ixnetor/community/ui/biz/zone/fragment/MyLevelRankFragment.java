package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentOnlineLevelRankLayoutBinding;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.pay.adapter.AccountRecordAdapter;
import com.ixnetor.community.util.UiTool;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的等级: the online-time level, the progress towards the next one with the hours it needs, the
 * user's place, and the rank of users by level (pull to refresh).
 */
public class MyLevelRankFragment extends YzBaseFragment<FragmentOnlineLevelRankLayoutBinding, NullModel, NullPresenter> {

    private final AccountRecordAdapter adapter = new AccountRecordAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_level_rank_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerview.setAdapter(adapter);
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                load();
            }
        });
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        if (me != null) {
            binding.levelHeader.loadHeader(UiTool.getSrcPic(me.face));
            binding.levelHeader.setLevelIconByLevel(me.level);
            binding.myLevelRankHead.setFaceBgAndLevelIconByLevel(me.level);
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(me.face), binding.myHeadIv);
        }
        load();
    }

    private void load() {
        manage.add(HttpUtils.getOnlineLevelRankList(1).subscribeUiHttpRequest(new RxCallbackSubscriber<OnLineLevelRankEntity>() {
            @Override
            public void onSuccess(OnLineLevelRankEntity bean) {
                show(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.emptyLayout.setEmptyTip(getString(R.string.yz_toast_network_error));
            }

            @Override
            public void onComplete() {
                binding.refreshLayout.finishRefreshing();
            }
        }));
    }

    private void show(OnLineLevelRankEntity bean) {
        binding.updateLevelView.setCurrentLevel(bean.getMylev());
        binding.updateLevelView.setNextHour(bean.getHour());
        if (bean.getNextexp() > bean.getLastexp()) {
            binding.updateLevelView.setLevelBarProgress(bean.getLastexp(), bean.getCurexp(), bean.getNextexp());
        }
        binding.rankContent.setText(R.string.my_level_rank);
        binding.rankCountTv.setText(bean.getMyrank() > 0 ? String.valueOf(bean.getMyrank()) : getString(R.string.not_in_rank));
        List<AccountRecordAdapter.Row> rows = new ArrayList<>();
        if (bean.getRanklist() != null) {
            for (OnLineLevelRankEntity.RanklistEntity user : bean.getRanklist()) {
                rows.add(new AccountRecordAdapter.Row(user.getRankId() + ". " + user.getNickname(), "ID " + user.getUid(),
                        "Lv." + user.getLev(), user));
            }
        }
        adapter.setRows(rows);
        binding.emptyLayout.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        binding.emptyLayout.setEmptyTip(getString(R.string.level_rank_empty));
    }
}
