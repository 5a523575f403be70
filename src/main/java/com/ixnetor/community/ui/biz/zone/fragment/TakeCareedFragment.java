package com.ixnetor.community.ui.biz.zone.fragment;

import com.ixnetor.community.R;

/**
 * The users a user follows (extra "user_id"; the current user without it); the same list screen
 * as the fans.
 */
public class TakeCareedFragment extends FenSiFragment {

    @Override
    public boolean isFollowList() {
        return true;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.zone_follows_title);
    }
}
