/*
 * Runs a paged friend search whose state is split between this fragment and SearchFriendPresenter.
 * The fragment keeps the keyword and the loading and noMore flags, while the presenter holds
 * currentPage, position and friendList, and ResultAdapter reads that list directly. search resets
 * the paging state and asks the presenter for the first page, and the scroll listener calls
 * loadMore for later pages. The presenter answers through the SearchFriendContract.View callbacks,
 * which clear loading and set the footer or the state text.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSearchFriendBinding;
import com.ixnetor.community.entity.biz.SearchFriendListBean;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.contract.SearchFriendContract;
import com.ixnetor.community.ui.biz.friend.model.SearchFriendModel;
import com.ixnetor.community.ui.biz.friend.presenter.SearchFriendPresenter;
import com.ixnetor.community.util.ZhaiyouApplyHelper;

/**
 * Search, opened with the int "searchFriendType": 4096 searches the server's users to add as
 * friends, 4097 searches the local friends. Results show the keyword highlighted; scrolling to
 * the end loads the next page. A user found on the server starts a friend application; a friend
 * opens the chat.
 */
public class SearchFriendFragment extends YzBaseFragment<FragmentSearchFriendBinding, SearchFriendModel, SearchFriendPresenter>
        implements SearchFriendContract.View {

    public static final int TYPE_WEB_SEARCH = 4096;
    public static final int TYPE_LOCAL_SEARCH = 4097;

    /**
     * Any value other than TYPE_WEB_SEARCH is handled as the local search, both for the hint and
     * for what a click does.
     */
    private int searchType;
    /**
     * Starts empty; it is reused by loadMore and used by the adapter to highlight matches.
     */
    private String keyword = "";
    /**
     * Keeps the frequent onScroll calls from firing duplicate requests; noDataHint, goneFooterView
     * and showGetDataFail clear it.
     */
    private boolean loading;
    /**
     * Set by showNoMore and reset only by a new search, so paging stays off for the rest of that
     * keyword.
     */
    private boolean noMore;
    private TextView footer;
    private final ResultAdapter adapter = new ResultAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_friend;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        searchType = intent.getInt("searchFriendType");
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.etSearchKeyword.setHint(searchType == TYPE_WEB_SEARCH ? R.string.search_friend_hint_web : R.string.search_friend_hint_local);
        // Inflated against the list for its layout params but not attached there; it is added as a
        // non-selectable footer and stays hidden until loadMore or showNoMore.
        footer = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_friend_footer, binding.lvSearchResult, false);
        footer.setVisibility(View.GONE);
        binding.lvSearchResult.addFooterView(footer, null, false);
        binding.lvSearchResult.setAdapter(adapter);
        binding.tvSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSearchGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(binding.etSearchKeyword.getText().toString().trim());
            }
        });
        binding.etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        binding.lvSearchResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so reaching the last row triggers paging:
                // with 20 results plus the footer, 12 + 9 visible reaches 21. The isEmpty check
                // keeps a list that holds only the footer from paging.
                if (!loading && !noMore && !presenter.friendList.isEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
        binding.lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past friendList.size() is the footer row and is ignored.
                if (position >= presenter.friendList.size()) {
                    return;
                }
                String uid = String.valueOf(presenter.friendList.get(position).getUid());
                if (searchType == TYPE_WEB_SEARCH) {
                    new ZhaiyouApplyHelper(SearchFriendFragment.this).startZhaiyouApply(uid, AddFriendVerifyInfoFragment.APPLY_WAY_SEARCH);
                } else {
                    SingleChatFragment.start(SearchFriendFragment.this, uid);
                }
            }
        });
        showTips();
    }

    /**
     * A new search: from the first page.
     */
    private void search(String newKeyword) {
        keyword = newKeyword;
        // Resetting currentPage and position before the call makes the presenter start from the
        // first page for the new keyword.
        presenter.currentPage = 1;
        presenter.position = 0;
        noMore = false;
        // loading becomes true only for a non-empty keyword; an empty keyword leaves it false.
        loading = StringUtils.isNotEmpty(keyword);
        presenter.goSearchFriend(keyword, searchType);
    }

    private void loadMore() {
        // Leaves currentPage and position as they are, so the same keyword and type continue from
        // the presenter's own paging state.
        loading = true;
        footer.setText(R.string.loading);
        footer.setVisibility(View.VISIBLE);
        presenter.goSearchFriend(keyword, searchType);
    }

    private void showState(int textId) {
        binding.tvSearchState.setText(textId);
        binding.tvSearchState.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // The state text is hidden only when there are results; with none, the tip or the last
        // state stays visible.
        if (!presenter.friendList.isEmpty()) {
            binding.tvSearchState.setVisibility(View.GONE);
        }
    }

    @Override
    public void noDataHint() {
        loading = false;
        showState(R.string.search_friend_no_data);
    }

    @Override
    public void setGettingDataText(String text) {
        // Shown only over an empty list; during loadMore the footer shows the loading text
        // instead.
        if (presenter.friendList.isEmpty()) {
            binding.tvSearchState.setText(text);
            binding.tvSearchState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goneFooterView() {
        loading = false;
        footer.setVisibility(View.GONE);
    }

    @Override
    public void showNoMore() {
        // The footer stays visible with the no-more text, and onScroll stops calling loadMore from
        // now on.
        noMore = true;
        footer.setText(R.string.search_friend_no_more);
        footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void editTextGotFocus() {
        binding.etSearchKeyword.requestFocus();
    }

    @Override
    public void showTips() {
        showState(R.string.search_friend_tips);
    }

    @Override
    public void showGetDataFail() {
        // Clears loading so a later scroll can retry, and shows the failure state even when
        // earlier results are listed.
        loading = false;
        footer.setVisibility(View.GONE);
        showState(R.string.search_friend_fail);
    }

    private class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The adapter is built as a field initializer, so it can be asked for its count before
            // presenter is set; it reports 0 until then.
            return presenter == null ? 0 : presenter.friendList.size();
        }

        @Override
        public SearchFriendListBean.DataBean getItem(int position) {
            return presenter.friendList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the user's uid.
            return getItem(position).getUid();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_friend, parent, false);
            }
            SearchFriendListBean.DataBean bean = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_search_nickname)).setText(StringUtils.processColor(bean.getNickname(),
                    ResourceUtils.getColor(R.color.add_friend_item_select_ya_hao_color), new String[]{keyword}));
            ((TextView) convertView.findViewById(R.id.tv_search_uid)).setText(bean.getUidProcessColor());
            return convertView;
        }
    }
}
