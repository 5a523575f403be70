/*
 * Shows a dialog listing a user's guard entries, loading more rows as the user reaches the bottom.
 * The user ID travels through the fragment arguments. A GuardPresenter built in initView handles
 * both the first load and each load-more, and results come back through the View callbacks below.
 * Pages are appended to dataList, the list given to the adapter, and the footer is closed with a
 * success, failure or no-more flag.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.ui.biz.zone.adapter.GuardAdapter;
import com.ixnetor.community.ui.biz.zone.contract.GuardContract;
import com.ixnetor.community.ui.biz.zone.model.GuardModel;
import com.ixnetor.community.ui.biz.zone.presenter.GuardPresenter;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuardDialogFragment extends DialogFragment implements GuardContract.View {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.yiv_guiren_dialog_close)
    public YzImageView dismissToggle;
    @BindView(R.id.refresh_layout)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty_tips)
    public YzTextView empty_tips;// 空白数据展示
    private com.ixnetor.community.ui.biz.zone.adapter.GuardAdapter mAdapter;
    private GuardContract.GuardPresenter presenter;
    /**
     * Stays empty when no arguments were set; onCreate overwrites it with the "uid" argument,
     * which is null if the bundle lacks that key.
     */
    private String mUserID = "";
    /**
     * Handed to the adapter in initView; getDataSuc appends to it, so pages accumulate until
     * onDestroy clears it.
     */
    private List<GuardDataListEntity.DataEntity> dataList = new ArrayList<>();
    @BindView(R.id.root_view)
    public View rootView;
    private Unbinder unbinder;


    /**
     * Keeps the uid in the arguments bundle rather than a field, so onCreate can read it back even
     * after the fragment is recreated.
     */
    public static GuardDialogFragment newInstance(String uid) {
        GuardDialogFragment newFragment = new GuardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.style_guiren_activity_dialog_bg_darken);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserID = bundle.getString("uid");
        }
        setCancelable(true);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zone_guard_protected_view, container, false);
        // Binding must come before initView, because initView uses the bound views; the unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        getDialog().setCancelable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the later callbacks check
        // refreshLayout and empty_tips for null.
        unbinder.unbind();
    }

    private void initView(View view) {
        dismissToggle.setOnClickListener(v -> dismiss());
        // Pull-to-refresh is off, so only onLoadMore issues requests, triggered automatically at
        // the list bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setEnableLoadmore(true);
        YzFooterView footerView = new YzFooterView(getContext());
        footerView.setFooterText(getString(R.string.loading_list_tips), getString(R.string.no_more_tips));
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Same call as the first load; since no page number is passed, the presenter
                // decides which page comes next.
                presenter.getData(mUserID);
            }
        });
        // 纵向列表，不倒序
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The host activity must implement BaseView, or this cast throws ClassCastException.
        mAdapter = new com.ixnetor.community.ui.biz.zone.adapter.GuardAdapter((BaseView) getActivity(), dataList, this);
        recyclerView.setAdapter(mAdapter);
        GuardModel model = new GuardModel();
        presenter = new GuardPresenter(this, model);
        rootView.setOnClickListener(v -> dismiss());
        // Requests the first page at once; the empty tip starts hidden and only dataEmpty or
        // getDataFail shows it.
        presenter.getData(mUserID);
        showEmpty(false);

    }

    @Override
    public void getDataSuc(GuardDataListEntity result) {
        // A null or empty result is ignored. Otherwise rows are appended, not replaced: with 10
        // shown, a page of 10 leaves 20.
        if (refreshLayout != null && result != null && result.getData().size() != 0) {
            dataList.addAll(result.getData());
            mAdapter.notifyDataSetChanged();
            refreshLayout.finishRefreshing(true);
            showEmpty(false);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // The network-error toast appears only when msg is empty, and a non-empty msg is not
        // displayed here; the empty tip is shown in both cases.
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.showNetWorkError();
        }
        showEmpty(true);
    }

    @Override
    public void dataEmpty() {
        showEmpty(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataList != null) {
            dataList.clear();
        }
    }

    @Override
    public void loadMoreSuc() {
        if (refreshLayout != null) {
            // Each of these three callbacks ends the footer's loading state with one flag:
            // success, failure, or no more data.
            refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
        }
    }

    @Override
    public void loadMoerFail() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
        }
    }

    @Override
    public void noMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
        }
    }

    /**
     * 展示空列表时背景
     *
     * @param isShow true 显示暂无空数据背景  false 隐藏空数据背景
     */
    public void showEmpty(boolean isShow) {
        if (empty_tips != null) {
            // INVISIBLE rather than GONE keeps the tip's space in the layout while hidden.
            empty_tips.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
