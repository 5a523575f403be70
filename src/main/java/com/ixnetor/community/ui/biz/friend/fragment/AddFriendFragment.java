/*
 * Offers two ways to add a friend, searching or going through the contacts, and shows the user's
 * own ID after a label. One onClick switch routes clicks by view id: back finishes the fragment,
 * search opens SearchFriendFragment in web-search mode through an int extra, and contacts opens
 * ContactFragment.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentAddFriendBinding;
import com.ixnetor.community.helper.AccountInfoUtils;

/**
 * Ways to add a friend: search users by nickname or ID, or look through the phone's contacts.
 * Shows the user's own ID to give to others.
 */
public class AddFriendFragment extends YzBaseFragment<FragmentAddFriendBinding, NullModel, NullPresenter>
        implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The ID is built by appending the current uid directly to the label string.
        binding.tvAddFriendMyId.setText(getResString(R.string.yabo_id_str) + AccountInfoUtils.getCurrentUid());
        // The fragment is the listener for all three views, so each view needs its own case in
        // onClick.
        binding.tvAddFriendBack.setOnClickListener(this);
        binding.tvAddFriendSearch.setOnClickListener(this);
        binding.tvAddFriendContacts.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_friend_back:
                finish();
                break;
            case R.id.tv_add_friend_search:
                FragmentIntent intent = new FragmentIntent(SearchFriendFragment.class);
                // The mode travels as an int extra under the literal key searchFriendType.
                intent.putInt("searchFriendType", SearchFriendFragment.TYPE_WEB_SEARCH);
                startFragment(intent);
                break;
            case R.id.tv_add_friend_contacts:
                startFragment(ContactFragment.class);
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
