/*
 * Builds a two-page pager of list fragments with a tab strip over it and keeps the two in step.
 * initView fills the fragment list and hands it to the pager's adapter. It then builds a navigator
 * whose adapter makes one title per entry of a titles array, plus one line indicator. Binding the
 * strip to the pager makes swipes move the highlight and tab clicks move the pager. The titles
 * array and the fragment list must keep the same length and order, since tab i selects page i.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentVideoLiveContainerBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.FragmentVpAdapter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the one-to-one video lists in a pager with a tab strip: 0 hot (with the banner), 1 newest.
 */
public class VideoLiveContainerFragment extends YzBaseFragment<FragmentVideoLiveContainerBinding, NullModel, NullPresenter> {

    /**
     * Handed to the pager adapter; its order is the page order, so index 0 is the hot list and
     * index 1 the newest.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_live_container;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // If initView runs again on this instance, clearing first keeps the list at two pages
        // instead of appending a second pair.
        mFragmentList.clear();
        mFragmentList.add(new HotVideoLiveFragment());
        mFragmentList.add(new NewestVideoLiveFragment());
        binding.viewPager.setAdapter(new FragmentVpAdapter<>(fragmentManager, mFragmentList));
        // Must line up with mFragmentList: title 0 goes with the hot page and title 1 with the
        // newest page.
        final String[] titles = {getString(R.string.hot_live), getString(R.string.newest)};
        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the two titles over the strip's width instead of packing them at the
        // start.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A color-transition title blends from the gray normal color to white as the pager
                // scrolls onto its page.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResColor(R.color.livelist_text_gray));
                titleView.setSelectedColor(getResColor(R.color.white));
                titleView.setText(titles[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping tab 1 moves the pager to page 1,
                        // and the binding below then moves the highlight.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 12dp width set below, not at the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(context, 12));
                indicator.setLineHeight(DensityUtil.dip2px(context, 4));
                // A radius equal to the 4dp line height gives the line fully rounded ends.
                indicator.setRoundRadius(DensityUtil.dip2px(context, 4));
                indicator.setColors(getResColor(R.color.white));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        // Bound after the navigator is set, so the pager's scroll and page-change events drive the
        // titles and the indicator.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }
}
