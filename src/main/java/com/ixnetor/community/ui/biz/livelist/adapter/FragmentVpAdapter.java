/*
 * Serves a ViewPager its pages from the given fragment list, kept by reference, so the page order
 * and count follow that list.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in the list's order.
 */
public class FragmentVpAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> mFragments;

    public FragmentVpAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks getItem for one.
        return mFragments == null ? 0 : mFragments.size();
    }
}
