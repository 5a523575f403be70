/*
 * Searches family groups by the text typed into a field and lists the matches. Each text change
 * either clears the results and shows the hint (empty text) or starts a search. A new search first
 * unsubscribes the previous request, so only the latest query's response reaches the adapter. A
 * successful response updates the shared family config, then fills the list, shows a no-result
 * message naming the query, or toasts the server's detail. A network failure shows a toast, and
 * the fetched config sets the adapter's join button.
 */
package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSearchFamilyGroupBinding;
import com.ixnetor.community.entity.net.familygroup.FamilyGroupBean;
import com.ixnetor.community.entity.net.familygroup.RespFamilyConfig;
import com.ixnetor.community.entity.net.familygroup.RespSearchFamilyGroup;
import com.ixnetor.community.helper.FamilyConfigHelper;
import com.ixnetor.community.helper.FamilyGroupDataHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.familygroup.adapter.FamilySearchAdapter;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

import rx.Subscription;

public class SearchFamilyGroupFragment extends YzBaseFragment<FragmentSearchFamilyGroupBinding, NullModel, NullPresenter> {

	private FamilySearchAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search_family_group;
	}

	public static void start(BaseView baseView) {
		// Opened through the caller's BaseView; the family group list's right title-bar button
		// starts it this way.
		baseView.startFragment(SearchFamilyGroupFragment.class);
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		// SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
		// opens over the search field.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		adapter = new FamilySearchAdapter(this, FamilyGroupDataHelper.getInstance().isIamFamilyGroupLeader());

		FamilyConfigHelper.getInstance().getConfig(new FamilyConfigHelper.ConfigCallBack() {
			@Override public void onSuccess(RespFamilyConfig respFamilyConfig) {
				adapter.updateJoinButton(respFamilyConfig.add);
			}

			@Override public void onFail(String msg) {
			}
		}, false);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.recyclerView.setAdapter(adapter);

		binding.etSearch.addTextChangedListener(new TextWatcherAdapter() {
			@Override public void afterTextChanged(Editable s) {
				// Empty text cancels any in-flight request so a late response cannot refill the
				// list, then restores the hint and empties the adapter through
				// onSearchResult(null).
				if (StringUtils.isEmpty(s)) {
					if (lastSubscription != null) {
						lastSubscription.unsubscribe();
					}
					binding.yztvEmptyView.setText(ResourceUtils.getString(R.string.tip_seach_family_group));
					binding.yztvEmptyView.setVisibility(View.VISIBLE);
					onSearchResult(null);
				} else {
					search(s.toString());
				}
			}
		});
		binding.btnCancelSearch.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				//点击后取消
				finish();
			}
		});
		binding.yztvEmptyView.setText(ResourceUtils.getString(R.string.tip_seach_family_group));
		binding.yztvEmptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * The most recent search request; it is replaced on each search and unsubscribed when the text
	 * becomes empty.
	 */
	private Subscription lastSubscription;

	private void search(final String primaryKey) {
		// Cancels a request that is still running so its response cannot overwrite the newer
		// query's results.
		if (lastSubscription != null && !lastSubscription.isUnsubscribed()) {
			lastSubscription.unsubscribe();
		}
		lastSubscription = HttpUtils.requestSearchFamilyGroup(primaryKey).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSearchFamilyGroup>() {
			@Override public void onSuccess(RespSearchFamilyGroup bean) {

				// Every successful response is handed to the config helper before the code checks
				// whether it carries data.
				FamilyConfigHelper.getInstance().updateConfigIfNeed(bean);
				if (bean.httpRequestHasData()) {
					//区分，是没数据，还是没搜索
					if (CollectionsUtils.isEmpty(bean.data)) {
						// Example: for the query abc, each #FAMILY# in the message text is
						// replaced by abc, since String.replace replaces every occurrence.
						binding.yztvEmptyView.setText(ResourceUtils.getString(R.string.no_result_for_search).replace("#FAMILY#", primaryKey));
						binding.yztvEmptyView.setVisibility(View.VISIBLE);
					}
					// Empty data goes through onSearchResult too, which clears the old rows while
					// the message set just above stays visible.
					onSearchResult(bean.data);
				} else {
					// A response without request data shows its own detail and leaves the current
					// list and message unchanged.
					bean.toastDetail();
				}
			}

			@Override public void onFailed(Throwable e) {
				super.onFailed(e);
				YzToastUtils.showNetWorkError();
			}
		});
	}

	private void onSearchResult(List<FamilyGroupBean> familyGroups) {
		// A null list and an empty list are handled alike: the adapter is cleared, and the empty
		// view keeps whatever text and visibility the caller set.
		if (CollectionsUtils.isEmpty(familyGroups)) {
			adapter.clearData();
			adapter.notifyDataSetChanged();
		} else {
			// Only non-empty results hide the empty view; the next empty query shows it again.
			binding.yztvEmptyView.setVisibility(View.GONE);
			adapter.setData(familyGroups);
			adapter.notifyDataSetChanged();
		}

	}
}
