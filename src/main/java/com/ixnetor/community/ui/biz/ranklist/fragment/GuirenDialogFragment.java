/*
 * Shows a paged, tabbed rank list inside a dialog fragment. The values set in newInstance pick the
 * dialog style in onCreate and the layout in onCreateView, and initData then sets up the tab
 * mapping and the first tab before starting the first request. Tab clicks and load-more gestures
 * both go through getData and requestData, which keep at most one request subscription in
 * mSubscription. GuirenListSubscriber adds each page to dataList, which it shares with the
 * adapter, and advances currentPage. The datakey that comes with each page lets a later response
 * replace the list instead of adding to it.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.adapter.GuirenRankListAdapter;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class GuirenDialogFragment extends DialogFragment {

    /**
     * Kept as a plain field rather than in the arguments bundle, and passed to the list adapter in
     * initView.
     */
    private BaseView mBaseView;

    /**
     * Set by manualSetDiaLogState so that onStart hides the dialog again when the fragment
     * restarts while hidden.
     */
    private boolean mIsDialogHidden;

    /**
     * Makes onStart apply the window width only on the first start.
     */
    private boolean mHasInitFullScreen;
    public boolean clickToDismiss;
    private String uid;

    /**
     * Key of the data set the shown pages came from. It stays empty until the first non-empty page
     * arrives; after that, a page with a different key replaces the list instead of extending it.
     */
    protected String datakey = "";
    /**
     * Number of pages already loaded. Requests ask for currentPage + 1, so 0 means the next
     * request fetches page 1.
     */
    protected int currentPage;
    private TwinklingRefreshLayout tk_refresh;
    private RecyclerView rcv_list;
    private List<RankListEntity> dataList = new ArrayList<>();
    private Subscription mSubscription;
    private GuirenRankListAdapter guirenRankListAdapter;
    private YzFooterView footerView;
    private LinearLayout linear_guiren_layout;
    /**
     * Value sent as the list type in each request; it is set from typeMap whenever a tab is
     * chosen.
     */
    private int type = 3;
    /**
     * Maps a tab index to the type value sent to the server. initData fills it with a different
     * mapping depending on isFromZone.
     */
    private Map<Integer, Integer> typeMap = new HashMap<>();
    private boolean isFromZone = false;
    private RankListTabView mRankListTabView;
    private String[] roomHeadIndicatorText = new String[]{ResourceUtils.getString(R.string.guiren_ranklist_day), ResourceUtils.getString
            (R.string
            .guiren_ranklist_week), ResourceUtils.getString(R.string.guiren_ranklist_total)};
    private YzTextView tv_guiren_empty_tips;

    /**
     * Stores uid and both flags in the arguments bundle, which onCreate and initData read back;
     * baseView is set directly on the instance.
     */
    public static GuirenDialogFragment newInstance(String uid, boolean clickToDismiss, boolean isFromZone, BaseView baseView) {
        GuirenDialogFragment newFragment = new GuirenDialogFragment();
        newFragment.setBaseView(baseView);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("isFromZone", isFromZone);
        bundle.putBoolean("clickToDismiss", clickToDismiss);
        newFragment.setArguments(bundle);
        return newFragment;

    }

    public void setBaseView(BaseView baseView) {
        this.mBaseView = baseView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsFromZone();

    }

    /**
     * Runs from onCreate because setStyle only takes effect if called before the dialog is
     * created. The zone case uses the darkened background style.
     */
    private void setIsFromZone() {
        if (null != getArguments()) {
            isFromZone = getArguments().getBoolean("isFromZone");
        }
        if (isFromZone) {
            setStyle(STYLE_NORMAL, R.style.style_guiren_activity_dialog_bg_darken);
        } else {
            setStyle(STYLE_NORMAL, R.style.style_guiren_activity_dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The width is stretched to match the parent while the height already in the window
        // attributes is kept, so only the horizontal size changes.
        Dialog dialog = getDialog();
        if (dialog != null && !mHasInitFullScreen) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = dialog.getWindow().getAttributes().height;

            dialog.getWindow().setLayout(width, height);
            mHasInitFullScreen = true;
        }

        if (mIsDialogHidden) {
            dialog.hide();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflater.inflate(R.layout.fragment_rank_list_dialog, container, false);
        View rootView;
        // Outside the zone case the second layout is used and its panel is sized to half the
        // screen height, for example 960 pixels on a 1920-pixel screen.
        if (isFromZone()) {
            rootView = inflater.inflate(R.layout.fragment_rank_list_dialog, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_rank_list_dialog2, container, false);
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linear_guiren_layout);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight(getContext()) / 2;
        }
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        tv_guiren_empty_tips = (YzTextView) view.findViewById(R.id.tv_empty_tips);
        tk_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.tk_refresh);
        mRankListTabView = (RankListTabView) view.findViewById(R.id.rank_list_tab_view);
        linear_guiren_layout = (LinearLayout) view.findViewById(R.id.linear_guiren_layout);
        rcv_list = (RecyclerView) view.findViewById(R.id.rcv_list);
        footerView = new YzFooterView(getContext());
        footerView.setGettingDataText(getString(R.string.loading_list_tips));
        footerView.setNoMoreText(getString(R.string.no_more_tips));
        tk_refresh.setBottomView(footerView);
        tk_refresh.setOnRefreshListener(refreshListenerAdapter);
        // Pull-to-refresh is off and only load-more is on, so the footer gesture is the only way
        // to fetch the next page.
        tk_refresh.setEnableRefresh(false);
        tk_refresh.setEnableLoadmore(true);
        rcv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_list.addOnScrollListener(scrollListener);
        rcv_list.setVerticalScrollBarEnabled(false);
        // The adapter receives dataList itself, so every later clear or addAll on that list is
        // followed by a notify call.
        guirenRankListAdapter = new GuirenRankListAdapter(this, dataList, mBaseView);
        rcv_list.setAdapter(guirenRankListAdapter);
        RxView.clicks(view.findViewById(R.id.relative_root_layout)).subscribe(aVoid -> {
            dismiss();
        });
        // Attaching a click listener makes the inner panel clickable, so taps inside it are
        // consumed there and do not reach the root layout that dismisses the dialog.
        RxView.clicks(linear_guiren_layout).subscribe();
        initEvent();
        initData();
        showEmpty(false);
    }


    /**
     * In the zone case, type starts at 0 and tab 2 is selected, since typeMap sends index 2 to 0.
     * Otherwise type starts at 3, the value for tab 0, and the tab texts are replaced by the three
     * entries of roomHeadIndicatorText.
     */
    private void initData() {
        typeMap.clear();
        if (getArguments() != null) {
            clickToDismiss = getArguments().getBoolean("clickToDismiss");
        }
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
        if (isFromZone) {
            type = 0;
            typeMap.put(0, 1);
            typeMap.put(1, 2);
            typeMap.put(2, 0);
            mRankListTabView.selectTabChangeState(2);
            getData();
        } else {
            type = 3;
            typeMap.put(0, 3);
            typeMap.put(1, 1);
            typeMap.put(2, 0);
            mRankListTabView.outsideInitTabText(Arrays.asList(roomHeadIndicatorText));
            getData();

        }
    }

    private void initEvent() {
        mRankListTabView.setOnTabClickListener(new RankListTabView.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                mRankListTabView.selectTabChangeState(index);
                // For a zone dialog, clicking tab 1 gives type 2; for the other dialog it gives
                // type 1.
                type = typeMap.get(index);
                // Resetting currentPage to 0 and emptying the list first makes the next request
                // load page 1 of the new type into a blank list.
                revertData();
                getData();
            }
        });
    }

    private void revertData() {
        currentPage = 0;
        dataList.clear();
        guirenRankListAdapter.startNotifyDataSetChanged();
    }

    private void getData() {
        footerView.showGettingData();
        requestData();
    }

    private void requestData() {
        // With no uid in the arguments, the current account's uid is used and kept for later
        // pages.
        if (StringUtils.isEmpty(uid)) {
            uid = AccountInfoUtils.getCurrentUid();
        }
        // Cancelling any request still in flight means only the latest request's callbacks update
        // the list, so quick tab switches cannot mix pages of different types.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        // Page numbers sent to the server start at 1: currentPage + 1.
        mSubscription = HttpUtils.getProtectedRankList(uid, currentPage + 1, type)
                .subscribeUiHttpRequest(new GuirenListSubscriber());
    }

    /**
     * 设置 Dialog 的显示隐藏
     *
     * @param toShow
     */
    public void manualSetDiaLogState(boolean toShow) {
        // Does nothing before the dialog exists; the hidden flag is only recorded when there is a
        // dialog to hide.
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (toShow) {
                dialog.show();
                mIsDialogHidden = false;
            } else {
                dialog.hide();
                mIsDialogHidden = true;
            }
        }
    }

    public boolean isClickToDismiss() {
        return clickToDismiss;
    }

    public boolean isFromZone() {
        return isFromZone;
    }

    /**
     * 监听滑动控制图片资源释放的时机
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // newState 0 is the idle state, so image loads resume when scrolling stops and pause while
        // the list is dragged or settling.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //这种方法会在RV滑动状态改变的时候调用
            //在这里面判断newState状态，然后对图片加载进行暂停或继续。
            if (newState == 0) {
                Glide.with(getContext()).resumeRequests();
            } else {
                Glide.with(getContext()).pauseRequests();
            }
        }
    };

    /**
     * 加载更多数据监听事件
     */
    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            getData();
        }
    };

    /**
     * 贵人榜列表请求
     */
    class GuirenListSubscriber extends RxCallbackSubscriber<OnLineRankListBean> {

        @Override
        public void onComplete() {
            // Clears the field so the next requestData has nothing to cancel.
            mSubscription = null;
        }

        @Override
        public void onException(Throwable e) {
            // A thrown error keeps the empty tips hidden, marks the footer as failed and shows a
            // network error toast. The list and currentPage stay unchanged, so the next load-more
            // asks for the same page again.
            showEmpty(false);
            tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
            YzToastUtils.showNetWorkError();
        }

        @Override
        public void onSuccess(OnLineRankListBean result) {
            // A response without data ends paging the same way as an empty ranklist, by showing
            // the no-more footer.
            if (result.httpRequestHasData()) {
                showEmpty(false);
                if (result.ranklist == null || result.ranklist.size() == 0) {
                    tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
                } else {
                    tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
                    // A changed datakey means the server's data set has moved on, so this batch
                    // replaces the list and counts as page 1. For example, with 40 rows loaded and
                    // a new key, the list becomes just the returned rows and the next request asks
                    // for page 2.
                    if (!StringUtils.isEmpty(datakey) && !datakey.equals(result.datakey)) {
                        dataList.clear();
                        dataList.addAll(result.ranklist);
                        currentPage = 1;
                        guirenRankListAdapter.startNotifyDataSetChanged();
                    } else {
                        // Otherwise the batch is added to the end. On page 1 the whole list is
                        // refreshed; on later pages only the new rows are announced, starting at
                        // the item count minus the batch size. If the adapter counts 30 items
                        // after 10 are added, the inserted range starts at 20.
                        currentPage++;
                        dataList.addAll(result.ranklist);
                        if (currentPage == 1)
                            guirenRankListAdapter.startNotifyDataSetChanged();
                        else
                            guirenRankListAdapter.notifyItemRangeInserted(guirenRankListAdapter.getItemCount() - result.ranklist.size(), result.ranklist.size());
                    }
                    // Kept for comparison with the key of the next page.
                    datakey = result.datakey;
                }
            } else {
                tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
            }

        }

        @Override
        public void onFailed(int code, String msg) {

            tk_refresh.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
            guirenRankListAdapter.startNotifyDataSetChanged();
            // These two codes show the empty tips instead of a toast. Any other code keeps the
            // tips hidden and shows the server message.
            if (code == -7002 || code == -7001) {
                showEmpty(true);
            } else {
                showEmpty(false);
                YzToastUtils.showFailed(code, msg);
            }

        }

    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here keeps request callbacks from touching views after they are destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
        super.onDestroyView();
    }

    public void showEmpty(boolean isShow) {
        // INVISIBLE rather than GONE keeps the tips' space in the layout while they are hidden.
        tv_guiren_empty_tips.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
}
