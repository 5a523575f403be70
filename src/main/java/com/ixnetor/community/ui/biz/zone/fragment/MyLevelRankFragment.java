/*
 * Shows the current user's online-time level and a paged rank list, both fed by
 * ZoneRankListPresenter through showMyLevel, showRanks and showRankFailed. The adapter holds no
 * data of its own: it reads presenter.rankList directly. The presenter fills that list, and the
 * fragment only redraws it and settles the refresh layout and the empty layout. The avatar and
 * level icons come from the locally stored current user, not from the rank answer.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentOnlineLevelRankLayoutBinding;
import com.ixnetor.community.databinding.ViewRankTop3Binding;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.ranklist.presenter.ZoneRankListPresenter;
import com.ixnetor.community.util.UiTool;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 我的等级: the online-time level, the progress towards the next one with the hours it needs, the
 * user's place, and the rank of users by level (pull to refresh, more at the end of the list).
 */
public class MyLevelRankFragment extends YzBaseFragment<FragmentOnlineLevelRankLayoutBinding, NullModel, ZoneRankListPresenter>
        implements ZoneRankListPresenter.View {

    /**
     * Counts and binds straight from presenter.rankList, so any change the presenter makes shows
     * after the next notifyDataSetChanged.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated through data binding; the holder is an empty anonymous subclass
            // because RecyclerView.ViewHolder is abstract.
            ViewRankTop3Binding row = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_rank_top_3,
                    parent, false);
            return new RecyclerView.ViewHolder(row.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The binding is fetched again from the row's root view. executePendingBindings
            // applies the new entity at once, so a recycled row does not briefly show its previous
            // entry.
            ViewRankTop3Binding row = DataBindingUtil.bind(holder.itemView);
            row.setPresenter(presenter);
            row.setListEntity(presenter.rankList.get(position));
            row.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // The adapter exists from construction, while the presenter may still be null; it then
            // reports zero rows.
            return presenter == null ? 0 : presenter.rankList.size();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_level_rank_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // With no stored current user the header views keep their layout defaults.
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        if (me != null) {
            binding.levelHeader.loadHeader(UiTool.getSrcPic(me.face));
            binding.levelHeader.setLevelIconByLevel(me.level);
            binding.myLevelRankHead.setFaceBgAndLevelIconByLevel(me.level);
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(me.face), binding.myHeadIv);
        }
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerview.setAdapter(adapter);
        // Only a footer is set here; the refresh header is the layout's own.
        binding.refreshLayout.setBottomView(new YzFooterView(getContext()));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.loadFirstPage();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        // Hidden until the first answer decides whether the list is empty.
        binding.emptyLayout.setVisibility(View.GONE);
        binding.emptyLayout.setEmptyTip(getString(R.string.level_rank_empty));
        presenter.loadFirstPage();
    }

    @Override
    public void showMyLevel(OnLineLevelRankEntity bean) {
        binding.updateLevelView.setCurrentLevel(bean.getMylev());
        binding.updateLevelView.setNextHour(bean.getHour());
        // The bar is set only when the range is positive. For example, lastexp 100, curexp 150 and
        // nextexp 200 set it, while nextexp equal to lastexp leaves the bar as it was rather than
        // give it a zero-width range.
        if (bean.getNextexp() > bean.getLastexp()) {
            binding.updateLevelView.setLevelBarProgress(bean.getLastexp(), bean.getCurexp(), bean.getNextexp());
        }
        binding.rankContent.setText(R.string.my_level_rank);
        // A rank of 0 or below shows the "not in rank" text; a rank of 12 shows "12".
        binding.rankCountTv.setText(bean.getMyrank() > 0 ? String.valueOf(bean.getMyrank()) : getString(R.string.not_in_rank));
    }

    @Override
    public void showRanks(boolean noMore) {
        // The presenter has already updated rankList, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        // Both finish calls run because either a refresh or a load-more may be the one ending.
        // noMore turns the footer into "no more data".
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore(noMore ? YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA : YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
        // The empty layout is shown only when no rows exist after this page.
        binding.emptyLayout.setVisibility(presenter.rankList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRankFailed() {
        // A failed refresh is ended as failed; rows loaded earlier stay, and the empty layout
        // shows only when there are none.
        binding.refreshLayout.finishRefreshing(false);
        binding.refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
        binding.emptyLayout.setVisibility(presenter.rankList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
