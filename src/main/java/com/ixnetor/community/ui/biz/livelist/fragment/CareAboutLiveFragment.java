/*
 * Shows the live rooms of followed anchors, either in the main feed or, when opened from a zone
 * page, for the user id passed in the arguments. Refresh and load-more go through the presenter.
 * careAndReonmmendAnchor then decides whether the room list or a recommended-anchors child
 * fragment fills the screen. A refresh also starts when the fragment becomes visible, when the
 * recommendation page asks for one, and when an RxBus event of this class's own type arrives.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.EnterZoneHelper;
import com.ixnetor.community.ui.biz.livelist.adapter.CareLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;
import com.ixnetor.community.ui.biz.livelist.model.CareAboutLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CareAboutPresenter;
import com.ixnetor.community.ui.biz.other.fragment.AnchorRecommendFragment;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

import java.util.ArrayList;

public class CareAboutLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, CareAboutLiveModel, CareAboutPresenter> implements CareAboutLiveContract.View,AnchorRecommendFragment.RefreshCareAnchorLayoutListener {

    /**
     * Read from the "flag" argument in onCreate, and must be set before initView, which passes it
     * to the presenter and the adapter.
     */
    private boolean isFromZone = false;
    // 从zone页面传递过来的用户id，默认为空
    private String userID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            // 是否从zone页面进入
            isFromZone = args.getBoolean("flag", false);
            userID = args.getString("userId");
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        registerEventBus(); //note  RxBus 注册
        // Set before super.initView so the presenter already holds the user id and zone flag when
        // the base class runs its own setup.
        presenter.setmUserID(userID);
        presenter.setFromZone(isFromZone);
        super.initView(savedInstance);

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Cleared so a recreated view starts with no stale rooms before the adapter is built on
        // this list.
        mRoomList.clear();
        mAdapter = new CareLiveAdapter(mRoomList, presenter, isFromZone);
        mRecyclerView.setAdapter(mAdapter);
        // 从zone进入时调整刷新布局的上边距
        if (isFromZone) {
            ((FrameLayout.LayoutParams) mRefreshLayout.getLayoutParams()).setMargins(0, 40, 0, 0);
        }
    }

    @Override
    public void onItemClick(View view, int position,Bitmap blur) {
        // A getHaveMC value of 0 opens the anchor's zone by room id. Any other value enters the
        // room itself, passing the tapped room, the blurred bitmap and the whole list.
        if (mRoomList.get(position).getHaveMC() == 0) {
            EnterZoneHelper.getInstances().goOtherZone(this, mRoomList.get(position).getRoomId() + "");
        } else {
            BusinessHelper.getInstance().goNormalRoomByModifyRawList(this, mRoomList.get(position), null, blur, mRoomList, 5);
        }
    }

    /**
     * 刷新
     */
    @Override
    protected void onRefreshData(){
        presenter.refreshData();
    }

    /**
     * 加载
     */
    @Override
    protected void onLoadMoreData(){
        presenter.loadMoreData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the show transition refreshes; hiding does nothing beyond the base class.
        if(!hidden){
            presenter.refreshData();
        }
    }
    ////////////////////////// 关注开播和主播下面推荐的区别和切换
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void careAndReonmmendAnchor(HomePageRoomDataBean result) {
        super.careAndReonmmendAnchor(result);
        // An empty room list with recommendations swaps the refresh layout for a
        // recommended-anchors page. With no recommendations either, the views stay as they were.
        // Any rooms bring the list back and hide the container.
        if (CollectionsUtils.isEmpty(result.getRooms())) {
            if (result.getRecommend() != null) {
                mFragmentContainer.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                // Copied into an ArrayList because putParcelableArrayList requires that type.
                ArrayList<HomePageRoomDataBean.RecommendEntity> dataList = new ArrayList<>();
                dataList.addAll(result.getRecommend());
                // A new instance on each call, so isAdded() is false and the replace branch runs
                // every time.
                AnchorRecommendFragment fragment = new AnchorRecommendFragment();//AnchorRecommendFragment 推荐主播页面
                Bundle args = new Bundle();
                args.putParcelableArrayList("data_key",dataList);
                fragment.setArguments(args);
                fragment.setRefreshCareAnchorLayoutListener(this);  //刷新对应的layout
                // The child manager is used, so the page lives inside this fragment's own
                // container and replace swaps out any earlier recommendation page.
                fragmentManager = getChildFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction.replace(R.id.fragment_container, fragment);
                }
                fragmentTransaction.commit();
            }
        } else {
            mFragmentContainer.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshCareAnchorData() {
            // Hidden while the refresh runs, and set visible again once a result with rooms
            // reaches careAndReonmmendAnchor.
            mRefreshLayout.setVisibility(View.INVISIBLE);
            presenter.refreshData();
    }

    @Override
    protected void initEmptyView(CommonEmptyView commonEmptyView) {
        if (commonEmptyView != null) {
            commonEmptyView.setEmptyTip(getString(R.string.empty_tips));
        }
    }

    ////////////////////////// RxBus 通知刷新
    @Subscribe
    public void onEvent(CareAboutLiveFragment eventData){
        presenter.refreshData();
    }
}
