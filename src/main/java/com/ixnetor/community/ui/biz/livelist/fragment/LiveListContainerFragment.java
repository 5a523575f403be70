/*
 * Hosts five live-list pages in a ViewPager with a MagicIndicator tab strip above it, and swaps
 * the header between a friend-search button and a nearby-filter bar depending on the selected
 * page. initView builds the page list first, then binds views, wires the adapter and page-change
 * listener, and builds the tab strip last. The strip's title views are collected into
 * simplePagerTitleViews in index order, so onPageSelected can bold the selected one.
 * lastSelectTitleView is shared by the indicator adapter and onPageSelected to track the bold
 * title. The nearby and new-show pages get this fragment as their hot-live callback, and the
 * friend search result and filter dialog also come back here.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentLivelistBasePageBinding;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.ui.biz.friend.fragment.SearchFriendFragment;
import com.ixnetor.community.ui.biz.livelist.adapter.FragmentVpAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.LiveListContract;
import com.ixnetor.community.ui.biz.livelist.model.CareAboutLiveModel;
import com.ixnetor.community.ui.biz.livelist.model.HotLiveModel;
import com.ixnetor.community.ui.biz.livelist.model.LiveListModel;
import com.ixnetor.community.ui.biz.livelist.model.NewestLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CareAboutPresenter;
import com.ixnetor.community.ui.biz.livelist.presenter.HotLivePresenter;
import com.ixnetor.community.ui.biz.livelist.presenter.LiveListPresenter;
import com.ixnetor.community.ui.biz.livelist.presenter.NewestLivePresenter;
import com.ixnetor.community.ui.biz.ranklist.fragment.RankListMainFragment;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Serves as page-change listener for its own ViewPager, view for the list presenter, receiver of
 * nearby filter choices, and the target that child pages call to return to the hot tab.
 */
public class LiveListContainerFragment extends YzBaseFragment<FragmentLivelistBasePageBinding,LiveListModel, LiveListPresenter>
        implements ViewPager.OnPageChangeListener, LiveListContract.View, FilterNearByDialogFragment.FilterAnchorLisenter, LiveListPageItemBaseFragment.GoHotLiveFragment {

    /**
     * Backed by mFragmentList, so page positions in the pager are list indices.
     */
    private FragmentVpAdapter<LiveListPageItemBaseFragment> mFragmentAdapter;

    private ViewPager mFragmentVp;
    private ImageView ivOpenRoom;
    private ImageView mSearchBtn;
    private LinearLayout mFilterLayout;
    private MagicIndicator magicIndicator;
    /**
     * onFragmentResult matches this code to know the friend search has returned.
     */
    public final int SEARCH_ADD_FRIEND_REQUEST_CODE = 1004;
    /**
     * Index-aligned with the page order in initFragment; the indicator's getCount uses this
     * array's length, so it must have one title per page.
     */
    private final String[] TITLE = new String[]{ResourceUtils.getString(R.string.hot_live), ResourceUtils.getString(R.string.newest),
            ResourceUtils.getString(R.string.near_by), ResourceUtils.getString(R.string.care), ResourceUtils.getString(R.string.new_show)};

    private TextView tvNearResult;
    /**
     * Labels for filter types 0 and 1 in confirm; type -1 is shown with the separate "all" string
     * instead.
     */
    private String[] nearFilterResult = new String[]{ResourceUtils.getString(R.string.beauty), ResourceUtils.getString(R.string.male)};
    private List<LiveListPageItemBaseFragment> mFragmentList = new ArrayList<>();
    /**
     * The title view currently drawn bold; set to the index 0 title while the indicator builds its
     * titles.
     */
    private SimplePagerTitleView lastSelectTitleView;
    private LiveListPageItemBaseFragment mNearByLiveFragment;
    /**
     * Filled by getTitleView in call order and read by page position in onPageSelected, which
     * matches only while titles are added for indices 0 to 4 in sequence.
     */
    private List<SimplePagerTitleView> simplePagerTitleViews = new ArrayList<>();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //临时去除搜索框 todo 待优化
        if (position == 2) {
            setSearchLayoutVisibility(false);
        } else {
            setSearchLayoutVisibility(true);
        }
        //显示底部状态栏
        mFragmentList.get(position).showTitleNavigationBar();

        // bold the selected tab title, reset the previous one
        SimplePagerTitleView selectTab = simplePagerTitleViews.get(position);
        // The equals check skips restyling when the already-bold tab is reselected; e.g. moving
        // from page 0 to page 3 bolds title 3, resets title 0 to normal and records title 3.
        if (selectTab != null && !selectTab.equals(lastSelectTitleView)) {
            selectTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (lastSelectTitleView != null) {
                lastSelectTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            lastSelectTitleView = selectTab;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * true shows only the search button, false shows only the filter layout; both views are
     * assigned together in initView, so each branch checks just one of them.
     */
    private void setSearchLayoutVisibility(boolean visibility) {
        if (visibility && mSearchBtn != null) {
            mSearchBtn.setVisibility(View.VISIBLE);
            mFilterLayout.setVisibility(View.GONE);
        }
        if (!visibility && mFilterLayout != null) {
            mFilterLayout.setVisibility(View.VISIBLE);
            mSearchBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_livelist_base_page;
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Pages must exist before the adapter at 144 is created from mFragmentList.
        initFragment();
        ivOpenRoom = binding.ivOpenRoom;
        mSearchBtn = binding.ibHomeSearchFriend;
        mFilterLayout = binding.filterLayout;
        mFragmentVp = binding.moduleLiveViewPager;
        magicIndicator = binding.magicIndicator;
        tvNearResult = binding.tvNearResult;

        // Needs mSearchBtn and mFilterLayout, so it runs after the binding fields are read.
        initFilterEvent();
        presenter.delayCheck();

        mFragmentAdapter = new FragmentVpAdapter(fragmentManager, mFragmentList);
        mFragmentVp.setAdapter(mFragmentAdapter);
        // Routes page changes to onPageSelected for the header swap and title bolding.
        mFragmentVp.addOnPageChangeListener(this);

        // Runs after the adapter is set because it binds the indicator to mFragmentVp.
        initMagicIndicator();

        binding.iconRank.setOnClickListener(v -> startFragment(RankListMainFragment.class));
        ivOpenRoom.setOnClickListener(v -> StartStreamFragment.startNormalStreaming(this));
    }

    /**
     * Insertion order fixes the page indices: 0 hot, 1 newest, 2 nearby, 3 care, 4 new show. goHotLive uses 0
     * and onPageSelected uses 2.
     */
    private void initFragment() {
        LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, HotLiveModel, HotLivePresenter> mHotLiveFragment = new HotLiveFragment();
        mFragmentList.add(mHotLiveFragment);

        LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NewestLiveModel, NewestLivePresenter> mNewestLiveFragment = new NewestLiveFragment();
        mFragmentList.add(mNewestLiveFragment);

        // Kept in a field because the filter bar's click is forwarded to this page; it is typed as
        // the base class, hence the casts to NearByLiveFragment.
        mNearByLiveFragment = new NearByLiveFragment();
        ((NearByLiveFragment) mNearByLiveFragment).setNearBy2HotLive(this);
        mFragmentList.add(mNearByLiveFragment);

        LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, CareAboutLiveModel, CareAboutPresenter> mCareAboutLiveFragment = new CareAboutLiveFragment();
        mFragmentList.add(mCareAboutLiveFragment);

        NewShowLiveFragment mNewShowLiveFragment = new NewShowLiveFragment();
        // Gives the new-show page this fragment as its GoHotLiveFragment callback.
        mNewShowLiveFragment.setNewShow2HotLive(this);
        mFragmentList.add(mNewShowLiveFragment);

    }

    private void initFilterEvent() {
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchFriend();
            }
        });
        mFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the filter bar click to the nearby page, passing this fragment, which
                // implements FilterAnchorLisenter and takes choices through confirm.
                if (mNearByLiveFragment != null) {
                    ((NearByLiveFragment) mNearByLiveFragment).onClick(LiveListContainerFragment.this);
                }
            }
        });
    }


    private void initMagicIndicator() {
        final List<String> titleList = Arrays.asList(TITLE);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Spreads the five titles evenly across the strip width instead of letting it scroll.
        commonNavigator.setAdjustMode(true);


        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colors are both white, so selection is shown only by the
                // bold typeface set here and in onPageSelected.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResColor(R.color.white));
                // A 0 dip padding gives 0 px on any density.
                int padding = DensityUtil.dip2px(getContext(), 0f);
                simplePagerTitleView.setViewPadding(padding, padding, padding, padding);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // Index 0 starts as the bold title because the pager opens on page 0.
                if (index == 0) {
                    lastSelectTitleView = simplePagerTitleView;
                }
                simplePagerTitleViews.add(simplePagerTitleView);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moving the pager fires onPageSelected, which does the restyling.
                        mFragmentVp.setCurrentItem(index);
                    }
                });
                // Re-bolds the recorded title on every call; until a page is selected this is
                // still the index 0 title.
                if (lastSelectTitleView != null)
                    lastSelectTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getContext());
                // MODE_EXACTLY draws the line at the fixed 12 dip width below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(getContext(), 12));
                indicator.setLineHeight(DensityUtil.dip2px(4));
                indicator.setRoundRadius(DensityUtil.dip2px(4));
                indicator.setColors(ResourceUtils.getColor(R.color.white));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Makes the indicator follow pager swipes and selections.
        ViewPagerHelper.bind(magicIndicator, mFragmentVp);
    }

    public void searchFriend() {
        FragmentIntent intent = new FragmentIntent(SearchFriendFragment.class);
        intent.putInt("searchFriendType", 4096);
        startFragmentForResult(intent, SEARCH_ADD_FRIEND_REQUEST_CODE);
    }


    @Override
    public void verifyChangeIcon() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any result for this request code, whatever the resultCode, sends the pager back to the
        // hot page.
        if (requestCode == SEARCH_ADD_FRIEND_REQUEST_CODE)
            goHotLive();
    }

    @Override
    public void goHotLive() {
        // Index 0 is the hot page in initFragment's order.
        mFragmentVp.setCurrentItem(0);
    }

    @Override
    public void confirm(int type) {
        // -1 shows "all", 0 and 1 pick from nearFilterResult, and any other value leaves the label
        // unchanged; e.g. confirm(1) shows the male string.
        if (type == -1)
            tvNearResult.setText(ResourceUtils.getString(R.string.all));
        else if (type >= 0 && type < nearFilterResult.length)
            tvNearResult.setText(nearFilterResult[type]);
    }

}
