/*
 * Loads the leader's join applications page by page into a FamilyApplicationAdapter and lets each
 * row be passed or denied. initView wires the list and requests page 1. A scroll listener asks for
 * the next page whenever the list cannot scroll further down and pages remain. page, totalPage and
 * loading are shared between the scroll listener and the request callbacks, so only one page
 * request runs at a time.
 */
package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentFamilyApplicationListBinding;
import com.ixnetor.community.entity.net.familygroup.RespFamilyGroupApplication;
import com.ixnetor.community.entity.net.familygroup.RespFamilyGroupApplication.ApplicationUser;
import com.ixnetor.community.helper.FamilyJoinHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.familygroup.adapter.FamilyApplicationAdapter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

/**
 * The leader's applications to join the family, newest first; the next page loads when the list
 * is scrolled to its end. Allow adds the applicant to the family, deny refuses it.
 */
public class FamilyApplicationListFragment extends YzBaseFragment<FragmentFamilyApplicationListBinding, NullModel, NullPresenter> {

    private FamilyApplicationAdapter adapter;
    /**
     * The last page loaded successfully. Both this and totalPage are 0 until the first good
     * answer, so no next-page load can start before it.
     */
    private int page;
    private int totalPage;
    /**
     * True while a page request is in flight; load calls made meanwhile are dropped until
     * onComplete clears it.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_application_list;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.titleBar.setOnTitlebarClickListener((view, clickId) -> {
            if (clickId == YZTitleBar.CLICK_LEFT) {
                finish();
            }
        });
        adapter = new FamilyApplicationAdapter(getContext(), this::process);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) being false means the bottom is reached. For example,
                // with page 2 of totalPage 3 this asks for page 3.
                if (!recyclerView.canScrollVertically(1) && page < totalPage) {
                    load(page + 1);
                }
            }
        });
        load(1);
    }

    private void load(final int toLoad) {
        if (loading) {
            return;
        }
        loading = true;
        manage.add(HttpUtils.requestFamilyApplicationList(toLoad).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespFamilyGroupApplication>() {
            @Override
            public void onSuccess(RespFamilyGroupApplication reply) {
                if (reply.httpRequestSuccess()) {
                    // page advances only on a successful reply, so a failed page is asked for
                    // again on the next scroll to the bottom.
                    page = toLoad;
                    totalPage = reply.totalPage;
                    // Page 1 replaces whatever the list held; later pages append to it.
                    if (toLoad == 1) {
                        adapter.clearData();
                    }
                    adapter.addData(reply.data);
                    adapter.notifyDataSetChanged();
                } else {
                    reply.toastDetail();
                }
                // The empty text is recomputed after every reply, failed or not, from what the
                // adapter holds.
                binding.tvApplicationEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                loading = false;
            }
        }));
    }

    private void process(final ApplicationUser user, final int state) {
        int done = state == ApplicationUser.STATE_PASS ? R.string.family_application_passed : R.string.family_application_denied;
        // On success the row's state is changed in place and redrawn instead of reloading, so the
        // loaded pages and scroll position stay.
        FamilyJoinHelper.send(this, HttpUtils.requestProcessApplication(user.uid, state), done, () -> {
            user.state = state;
            adapter.notifyDataSetChanged();
        });
    }
}
