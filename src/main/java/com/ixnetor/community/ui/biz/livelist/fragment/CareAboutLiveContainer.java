/*
 * Hosts the followed-anchors live list as a child and adds a search-friend entry point. initView
 * commits that list into the fragment container and wires the search button. Hide and show events
 * are passed on to the list so it can react when shown. When the search screen opened from here
 * returns, the container asks its listener, if one is set, to switch to the hot live list.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentCareAboutContainerLayoutBinding;
import com.ixnetor.community.ui.biz.friend.fragment.SearchFriendFragment;

/**
 * desc  : 关注直播的容器
 */

public class CareAboutLiveContainer extends YzBaseFragment<FragmentCareAboutContainerLayoutBinding, NullModel, NullPresenter> {
    /**
     * Request code matched in onFragmentResult. Any result under this code, whatever its
     * resultCode, triggers the hot-list callback.
     */
    final public int SEARCH_ADD_FRIEND_REQUEST_CODE = 1004;
    private CareAboutLiveFragment fragment;
    FragmentTransaction mFragmentTransaction;
    private GoHotLiveListener goHotLiveListener;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        fragment = new CareAboutLiveFragment();//CareAboutLiveFragment 关注开播页面
        mFragmentTransaction = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            mFragmentTransaction.show(fragment);
        } else {
            mFragmentTransaction.add(R.id.fragment_container, fragment);
        }
        mFragmentTransaction.commit();

        binding.ibHomeSearchFriend.setOnClickListener(v -> searchFriend());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_care_about_container_layout;
    }

    /**
     * 搜索添加朋友 fragment跳转
     */
    public void searchFriend() {
        FragmentIntent fragmentIntent = new FragmentIntent(SearchFriendFragment.class);
        fragmentIntent.putInt("searchFriendType", 4096);
        startFragmentForResult(fragmentIntent, SEARCH_ADD_FRIEND_REQUEST_CODE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwarded so the child list runs its own show handling, which starts a refresh each time
        // this container is shown.
        fragment.onHiddenChanged(hidden);   //关注请求处理
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_ADD_FRIEND_REQUEST_CODE) {//返回条件
            if (goHotLiveListener != null) {
                goHotLiveListener.goHotLiveList();
            }
        }
    }

    /**
     * Null is allowed, since the result handler skips the callback when no listener is set.
     */
    public void setGoHotLiveListener(GoHotLiveListener goHotLiveListener) {
        this.goHotLiveListener = goHotLiveListener;
    }

    public interface GoHotLiveListener {
        void goHotLiveList();
    }
}
