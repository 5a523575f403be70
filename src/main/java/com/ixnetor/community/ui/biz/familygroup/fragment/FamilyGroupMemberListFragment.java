/*
 * Lists one family's members through a PullToRefreshDataController, which asks
 * HttpUtils.requestFamilyGroupMemberList for each page and fills a SearchFamilyGroupMemberAdapter.
 * The fragment also acts as the adapter's view: a row tap opens that member's zone. The adapter is
 * built with isLeader false, so it shows no invite buttons. The family id arrives through start
 * and is used both by the page requests and by the search screen.
 */
package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentFamilyGroupMemberListBinding;
import com.ixnetor.community.entity.net.familygroup.FamilyGroupMember;
import com.ixnetor.community.entity.net.familygroup.RespSearchFamilyGroupMember;
import com.ixnetor.community.helper.PullToRefreshDataController;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.familygroup.adapter.SearchFamilyGroupMemberAdapter;
import com.ixnetor.community.ui.biz.familygroup.constract.FamilyGroupMemberContract;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.BusinessHelper;

/**
 * All members of a family, page by page, the leader first. A tap opens the member's zone; the
 * title bar's search opens the member search (where a leader invites a member to take over).
 */
public class FamilyGroupMemberListFragment extends YzBaseFragment<FragmentFamilyGroupMemberListBinding, NullModel, NullPresenter>
        implements FamilyGroupMemberContract.SearchFamilyGroupMemberView {

    private static final String KEY_FAMILY_ID = "familyId";

    /**
     * Read from the start intent in initExtra; every page request and the search screen rely on
     * it.
     */
    private String familyId;
    private PullToRefreshDataController<RespSearchFamilyGroupMember> controller;

    public static void start(BaseView from, String familyId) {
        FragmentIntent intent = new FragmentIntent(FamilyGroupMemberListFragment.class);
        intent.putString(KEY_FAMILY_ID, familyId);
        from.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_group_member_list;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        familyId = intent.getString(KEY_FAMILY_ID);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.titleBar.setOnTitlebarClickListener((view, clickId) -> {
            if (clickId == YZTitleBar.CLICK_LEFT) {
                finish();
            } else if (clickId == YZTitleBar.CLICK_RIGHT) {
                // The right title button opens the member search for the same family.
                SearchFamilyGroupMemberFragment.start(this, familyId);
            }
        });
        // the plain list invites nobody: the leader does that from the member search
        SearchFamilyGroupMemberAdapter adapter = new SearchFamilyGroupMemberAdapter(this, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The controller owns paging and refresh for this list and shows a CommonEmptyView when
        // there is nothing to list.
        controller = new PullToRefreshDataController<RespSearchFamilyGroupMember>(adapter, this, binding.twRefresh, true, true,
                new CommonEmptyView(getContext())) {
            @Override
            protected ObservableWrapper<RespSearchFamilyGroupMember> getObserver(int page) {
                // The controller calls this with the page it wants, and a fresh request for that
                // page is built each time.
                return HttpUtils.requestFamilyGroupMemberList(familyId, page);
            }
        };
        controller.initData(true, 20);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            // The controller is released with the page. The null check covers a destroy that
            // happens before initView has run.
            controller.onDestroy();
        }
    }

    @Override
    public void memberItemClick(FamilyGroupMember bean) {
        // The member's numeric uid is passed in string form to open that member's zone.
        BusinessHelper.getInstance().goOtherZone(this, String.valueOf(bean.uid));
    }

    @Override
    public void inviteTransferFamilyGroup(String memberId) {
        // no invite buttons in this list
    }
}
