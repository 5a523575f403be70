/*
 * Shows two child pages in a ViewPager, ZhaixinFragment at index 0 and ZhaiyouFragment at index 1.
 * Swiping is turned off, so the page changes only through the tab-indicator callback or the
 * title-bar callback. Each of those callbacks moves the pager and then sets the search-friend
 * button, hiding it on page 0 and showing it on page 1. initView must run before any callback,
 * because it sets the button field they use. The search button opens SearchFriendFragment, and a
 * separate icon opens ZhaiyouFragment as its own screen.
 */
package com.ixnetor.community.ui.biz.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZhaiRelatedMainBinding;
import com.ixnetor.community.ui.biz.friend.adapter.ZhaiRelatePagerAdapter;
import com.ixnetor.community.ui.biz.friend.fragment.SearchFriendFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaixinFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouFragment;
import com.ixnetor.community.ui.biz.main.contract.ZhaiRelatedMainContract;
import com.ixnetor.community.ui.biz.main.model.ZhaiRelatedMainModel;
import com.ixnetor.community.ui.biz.main.presenter.ZhaiRelatedMainPresenter;
import com.ixnetor.community.ui.widget.TabUnderlineIndicatorView;
import com.ixnetor.community.ui.widget.ZhaiRelatedTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ZhaiRelatedMainFragment extends
        YzBaseFragment<FragmentZhaiRelatedMainBinding, ZhaiRelatedMainModel, ZhaiRelatedMainPresenter>
        implements View.OnClickListener, ZhaiRelatedMainContract.View {
    /**
     * The order of this list is the page order: the callbacks below rely on index 0 being
     * ZhaixinFragment and index 1 being ZhaiyouFragment.
     */
    private List<Fragment> mFragments;
    private YzImageView yzivSearchMyFriend;
    /**
     * A tab position other than 0 or 1 moves the pager but leaves the button's visibility as it
     * was.
     */
    private TabUnderlineIndicatorView.OnTabClickListener onTabClickListener = clickPosition -> {
        binding.vpZhaiRelated.setCurrentItem(clickPosition);
        if (clickPosition == 0) {
            setSearchMyFriendBtnVisible(View.GONE);
        } else if (clickPosition == 1) {
            setSearchMyFriendBtnVisible(View.VISIBLE);
        }
    };
    /**
     * 标题按钮回调
     */
    private ZhaiRelatedTitleBar.OnTitleBarClickListener onTitleBarClickListener = new ZhaiRelatedTitleBar.OnTitleBarClickListener() {
        @Override
        public void onNewsClick() {
            binding.vpZhaiRelated.setCurrentItem(0);
            setSearchMyFriendBtnVisible(View.GONE);
        }

        @Override
        public void onZhaiyouClick() {
            binding.vpZhaiRelated.setCurrentItem(1);
            setSearchMyFriendBtnVisible(View.VISIBLE);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Puts the pager back on page 0 whenever view state is restored; the null checks cover a
        // call that arrives before the binding exists.
        if (binding != null && binding.vpZhaiRelated != null) {
            binding.vpZhaiRelated.setCurrentItem(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhai_related_main;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        mFragments = new ArrayList<>();
        mFragments.add(new ZhaixinFragment());
        mFragments.add(new ZhaiyouFragment());
        yzivSearchMyFriend = binding.yzivSearchMyFriend;
        yzivSearchMyFriend.setOnClickListener(this);
        binding.vpZhaiRelated.setAdapter(new ZhaiRelatePagerAdapter(fragmentManager, mFragments));
        // A swipe would change the page without going through the callbacks that set the search
        // button's visibility.
        binding.vpZhaiRelated.setCanScroll(false);// 禁止滑动
        binding.tabIndicatorZhaiRelated.setOnTabClickListener(onTabClickListener);
        // Opens ZhaiyouFragment as a separate screen instead of switching the pager to page 1.
        binding.ivZhaiYou.setOnClickListener(v -> startFragment(ZhaiyouFragment.class));
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE; yzivSearchMyFriend is
     * null until initView runs.
     */
    public void setSearchMyFriendBtnVisible(int visible) {
        yzivSearchMyFriend.setVisibility(visible);
    }

    @Override
    public void onClick(View v) {
        // Only the search button is registered with this listener, so every click opens
        // SearchFriendFragment with searchFriendType set to 4097.
        FragmentIntent intent = new FragmentIntent(SearchFriendFragment.class);
        intent.putInt("searchFriendType", 4097);
        startFragment(intent);
    }
}
