/*
 * Shows a live room's heat ranking in a full-width dialog, with a list of ranked entries and a
 * fixed row at the bottom for the room's anchor. newInstance puts the uid, anchor flag and room
 * data in the arguments, but passes the base view and callback through setters, so a fragment
 * rebuilt by the system closes itself in onCreateView. initView builds the views, fills the anchor
 * row from the arguments, then makes one request. The request's subscriber fills the adapter,
 * passes the new HeatRank to the callback and refreshes the anchor row. Subscriptions are
 * collected in an RxManage that is unsubscribed in onDestroy, and a hidden state set from outside
 * is reapplied in onStart.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.EnterRoomResult;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.ranklist.HeatRankListBean;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.ranklist.adapter.HeatDegreeDialogAdapter;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.LevelManagerUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class HeatDegreeDialogFragment extends DialogFragment {
    private TwinklingRefreshLayout tk_refresh;
    private RecyclerView rcv_list;
    private FrameLayout fl_footview_container;
    private YzFooterView footerView;
    private YzTextView tv_empty_tips, circle_tv_user_heat_top1;
    private HeatDegreeDialogAdapter heatRankListAdapter;
    private List<RankListEntity> dataList = new ArrayList<>();
    /**
     * Collects every subscription made by requestData; it is created in onCreate and unsubscribed
     * in onDestroy, so pending requests end with the fragment.
     */
    private RxManage mManage;
    /**
     * Set only through setBaseView and not stored in the arguments, so it is null after the system
     * recreates the fragment; initView and the instruction link both depend on it.
     */
    private BaseLiveContract.BaseLiveView mBaseView;
    private View rl_cur_anchor_heat;
    private YzTextView ytv_heat_rank, tv_heat_instruction;
    private YzImageView yiv_heat_anchor_face;
    private RichBgWithIconView rich_bg_with_icon;
    private YzTextView ytv_heat_anchor_name, ytv_heat_anchor_num, ytv_heat_anchor_score;

    private LiveContentTopCallBack mTopCallBack;
    private String uid;
    private boolean mIsAnchor;
    private EnterRoomResult mRoomResult;

    /**
     * 是否已经全屏
     */
    private boolean mHasInitFullScreen;

    /**
     * True after manualSetDiaLogState(false); onStart reads it to hide the dialog again.
     */
    private boolean mIsDialogHidden;

    /**
     * Only uid, isAnchor and roomResult go into the argument Bundle; the base view and callback
     * are plain fields, so they must be passed here for the dialog to open at all.
     */
    public static HeatDegreeDialogFragment newInstance(String uid, BaseLiveContract.BaseLiveView baseView, boolean isAnchor, EnterRoomResult roomResult, LiveContentTopCallBack topCallBack) {
        HeatDegreeDialogFragment newFragment = new HeatDegreeDialogFragment();
        newFragment.setBaseView(baseView);
        newFragment.setCallBack(topCallBack);
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putParcelable("roomResult", roomResult);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, so only the theme changes; it has to be set in onCreate, before
        // the dialog is built.
        setStyle(0, R.style.style_guiren_activity_dialog_bg_darken);
        mManage = new RxManage();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Recreated from the arguments alone (rotation, process restore): with no base view to
        // build the list with, the dialog closes.
        if (mBaseView == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_heat_degree_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_empty_tips = (YzTextView) view.findViewById(R.id.tv_empty_tips);
        tk_refresh = (TwinklingRefreshLayout) view.findViewById(R.id.tk_refresh);
        rcv_list = (RecyclerView) view.findViewById(R.id.rcv_list);
        fl_footview_container = (FrameLayout) view.findViewById(R.id.fl_footview_container);
        circle_tv_user_heat_top1 = (YzTextView) view.findViewById(R.id.circle_tv_user_heat_top1);

        footerView = new YzFooterView(getContext());
        footerView.setGettingDataText(getString(R.string.loading_list_tips));
        footerView.setNoMoreText(getString(R.string.no_more_tips));
        fl_footview_container.addView(footerView);

        tv_heat_instruction = (YzTextView) view.findViewById(R.id.ytv_heat_instruction);
        tv_heat_instruction.setText(Html.fromHtml("<u>" + getString(R.string.rank_heat_instruction) + "</u>"));

        // Pull-to-refresh and load-more are both off, so the list comes from a single request, and
        // the footer in its own container only reports loading, no-more or failure.
        tk_refresh.setEnableRefresh(false);
        tk_refresh.setEnableLoadmore(false);
        rcv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_list.addOnScrollListener(scrollListener);
        rcv_list.setVerticalScrollBarEnabled(false);
        // mBaseView is set here, since onCreateView closes a dialog without it.
        heatRankListAdapter = new HeatDegreeDialogAdapter<>(getContext(), dataList, mBaseView
                .getBaseViewImplByFragment(), true, this);
        rcv_list.setAdapter(heatRankListAdapter);

        // The anchor row is filled from the arguments before the request starts, so it shows the
        // room data until the first response updates the rank and score.
        initAnchorItemData(view);

        //点击空白处关闭
        RxView.clicks(view.findViewById(R.id.root_view)).subscribe(aVoid -> dismiss());
        // Opens the heat-degree explanation page through GoWebHelper, using the base view's
        // implementation as the host.
        RxView.clicks(tv_heat_instruction)
                .subscribe(aVoid -> GoWebHelper.getInstance().goWebDefault(mBaseView.getBaseViewImplByFragment(),
                        HttpUrls.URL_HEAT_DEGREE_INTRODUCE, true));
        getData();
    }

    private void initAnchorItemData(View view) {
        rl_cur_anchor_heat = view.findViewById(R.id.rl_cur_anchor_heat);
        ytv_heat_rank = (YzTextView) view.findViewById(R.id.ytv_heat_rank);
        yiv_heat_anchor_face = (YzImageView) view.findViewById(R.id.yiv_heat_anchor_face);
        rich_bg_with_icon = (RichBgWithIconView) view.findViewById(R.id.rich_bg_with_icon);
        ytv_heat_anchor_name = (YzTextView) view.findViewById(R.id.ytv_heat_anchor_name);
        ytv_heat_anchor_num = (YzTextView) view.findViewById(R.id.ytv_heat_anchor_num);
        ytv_heat_anchor_score = (YzTextView) view.findViewById(R.id.ytv_heat_anchor_score);

        // With no arguments, the anchor row is made invisible and uid stays null, so requestData
        // falls back to the current account's uid.
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
            mIsAnchor = bundle.getBoolean("isAnchor");
            mRoomResult = bundle.getParcelable("roomResult");
            // The rank stays blank until updateButtomAnchorView receives a result.
            ytv_heat_rank.setText("");
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(mRoomResult.face), yiv_heat_anchor_face,
                    R.mipmap.default_place_holder_circle);

            rich_bg_with_icon.setFaceBgAndLevelIconByLevel(mRoomResult.level);
            ytv_heat_anchor_name.setText(mRoomResult.nickname);
            LevelManagerUtils.getInstance().updateLevelUiColor(mRoomResult.level, ytv_heat_anchor_name, true);
            circle_tv_user_heat_top1.setText(mRoomResult.lev + "");
            ytv_heat_anchor_num.setText(mRoomResult.num + "");
            // hotResult may be missing on entry; the score text is then left as laid out until a
            // response arrives.
            if (mRoomResult.hotResult != null) {
                ytv_heat_anchor_score.setText(mRoomResult.hotResult.score + "");
            }

            rl_cur_anchor_heat.setOnClickListener(v -> {

            });
        } else {
            rl_cur_anchor_heat.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Guards getData so that a second call while a request is in flight does nothing; the
     * subscriber's onComplete clears it.
     */
    protected boolean isGettingData;

    private void getData() {
        if (!isGettingData) {
            footerView.showGettingData();
            isGettingData = true;
            requestData();
        }
    }

    protected String datakey = "";

    /**
     * An empty uid, as when no arguments were given, is replaced by the signed-in account's uid
     * before the heat ranking is requested.
     */
    public void requestData() {
        if (StringUtils.isEmpty(uid)) {
            uid = AccountInfoUtils.getCurrentUid();
        }
        Subscription subscription = HttpUtils.getHeatRankList(uid).subscribeUiHttpRequest(new HeatDegreeListSubscriber());
        mManage.add(subscription);
    }

    private class HeatDegreeListSubscriber extends RxCallbackSubscriber<HeatRankListBean> {

        @Override
        public void onSuccess(HeatRankListBean result) {
            // A response with data always hides the empty tip. An empty rank list then only
            // switches the footer to its no-more text, while a non-empty one hides the footer and
            // updates the list, the callback and the anchor row.
            if (result.httpRequestHasData()) {
                tv_empty_tips.setVisibility(View.INVISIBLE);
                if (result.ranklist == null || result.ranklist.size() == 0) {
                    footerView.showNoMore();
                } else {
                    fl_footview_container.setVisibility(View.INVISIBLE);
                    heatRankListAdapter.setData(mIsAnchor, result.ranklist);
                    // Rebinds the field to the list that was just given to the adapter.
                    dataList = result.ranklist;
                    // The callback receives the same HeatRank that the anchor row shows, so the
                    // caller's display matches this dialog.
                    mTopCallBack.updateHeatResult(result.hotResult);
                    updateButtomAnchorView(result.hotResult);
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            // -7002 / -7001: no data, show the empty tip instead of an error
            if (code == -7002 || code == -7001) {
                fl_footview_container.setVisibility(View.INVISIBLE);
                tv_empty_tips.setVisibility(View.VISIBLE);
            } else {
                YzToastUtils.showFailed(code, msg);
                footerView.showGetDataFail();
            }
        }

        @Override
        public void onException(Throwable e) {
            // An exception leaves the list unchanged and switches the footer to its failure state.
            footerView.showGetDataFail();
            YzToastUtils.showNetWorkError();
        }

        @Override
        public void onComplete() {
            // Cleared here so that getData can start another request.
            isGettingData = false;
        }
    }

    /**
     * Pauses Glide image loads while the list is moving and resumes them once scrolling stops.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(getContext()).resumeRequests();
            } else {
                Glide.with(getContext()).pauseRequests();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        mManage.unsubscribe();
    }

    public void setBaseView(BaseLiveContract.BaseLiveView baseView) {
        mBaseView = baseView;
    }

    public void setCallBack(LiveContentTopCallBack topCallBack) {
        mTopCallBack = topCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        //避免在onStart中重复设置全屏，闪屏
        if (dialog != null && !mHasInitFullScreen) {
            // Width becomes MATCH_PARENT while the height already set on the window is kept.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = dialog.getWindow().getAttributes().height;
            //设置宽度为全屏
            dialog.getWindow().setLayout(width, height);
            mHasInitFullScreen = true;
        }
        // DialogFragment.onStart shows the dialog, so a dialog hidden with
        // manualSetDiaLogState(false) is hidden again here.
        if (mIsDialogHidden) dialog.hide();
    }

    /**
     * 由于DialogFragment仍然存活，再次重启显示onStart方法会又走一遍，此处可以手动处理显隐
     */
    public void manualSetDiaLogState(boolean toShowOrHide) {
        Dialog dialog = getDialog();
        // Before the dialog exists the call does nothing, and mIsDialogHidden keeps its previous
        // value.
        if (dialog != null) {
            if (toShowOrHide) {
                dialog.show();
                mIsDialogHidden = false;
            } else {
                dialog.hide();
                mIsDialogHidden = true;
            }
        }
    }

    private void updateButtomAnchorView(HeatRank heatRank) {

        // Ranks of 0 or below show nothing, and 1 to 99 show the number, so 42 shows "42". A rank
        // of 100 or more, such as 150, shows "99+", and the label's right margin is reduced by 6
        // dp.
        if (heatRank.rank <= 0) {
            ytv_heat_rank.setText("");
        } else if (heatRank.rank < 100) {
            ytv_heat_rank.setText(heatRank.rank + "");
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ytv_heat_rank.getLayoutParams();
            params.rightMargin -= DensityUtil.dip2px(getActivity(), 6);

            ytv_heat_rank.setLayoutParams(params);

            ytv_heat_rank.setText("99+");
        }
        ytv_heat_anchor_score.setText(heatRank.score + "");
        // Keeps the latest HeatRank on the room data held by this fragment.
        mRoomResult.hotResult = heatRank;
    }

    public void updateAnchorCircusNum(int num) {
        // The text view exists only after initView, so calls made before that, or after
        // onCreateView closed the dialog, are ignored.
        if(ytv_heat_anchor_num !=null)
            ytv_heat_anchor_num.setText(num+"");
    }

    /**
     * Implemented by the caller to receive the HeatRank from each successful load with a non-empty
     * list.
     */
    public interface LiveContentTopCallBack {
        public void updateHeatResult(HeatRank heatRank);
    }
}
