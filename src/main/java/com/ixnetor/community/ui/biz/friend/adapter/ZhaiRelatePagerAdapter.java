/*
 * Hands a ViewPager a list of fragments supplied by the caller: position n gets fragments.get(n),
 * and the page count is the list size.
 */
package com.ixnetor.community.ui.biz.friend.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the chats-and-friends tab, in list order.
 */
public class ZhaiRelatePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ZhaiRelatePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        // The list is kept by reference; getItem and getCount read it on every call.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below the list size, or List.get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
