/*
 * Searches the members of one family group as the user types, and pages the results into a list
 * through a pull-to-refresh controller. Each text change stores the key in primaryKey and restarts
 * the controller, whose request reads familyId and primaryKey at call time; clearing the field
 * instead cancels any pending request and empties the list. familyId is read from the extra
 * written by start. The adapter calls back into memberItemClick and inviteTransferFamilyGroup, and
 * the second of these sends the transfer request only after the user confirms a dialog.
 */
package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentSearchFamilyGroupMemberBinding;
import com.ixnetor.community.entity.net.familygroup.FamilyGroupMember;
import com.ixnetor.community.entity.net.familygroup.RespFamilyConfig;
import com.ixnetor.community.entity.net.familygroup.RespSearchFamilyGroupMember;
import com.ixnetor.community.helper.FamilyConfigHelper;
import com.ixnetor.community.helper.FamilyGroupDataHelper;
import com.ixnetor.community.helper.PullToRefreshDataController;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.familygroup.adapter.SearchFamilyGroupMemberAdapter;
import com.ixnetor.community.ui.biz.familygroup.constract.FamilyGroupMemberContract;
import com.ixnetor.community.ui.biz.familygroup.view.TransferFamilyInvitationDialog;
import com.ixnetor.community.ui.biz.live.adapter.TextWatcherAdapter;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class SearchFamilyGroupMemberFragment extends YzBaseFragment<FragmentSearchFamilyGroupMemberBinding, NullModel, NullPresenter> implements FamilyGroupMemberContract.SearchFamilyGroupMemberView {

    /**
     * Read from the "familyId" extra in initExtra and passed unchanged to every page request.
     */
    private String familyId;
    /**
     * The current search key, set by search and nulled by onSearchResultNull; getObserver uses it
     * for the request and onLoadComplete uses it to pick the empty-list text.
     */
    private String primaryKey;

    private SearchFamilyGroupMemberAdapter adapter;
    private PullToRefreshDataController<RespSearchFamilyGroupMember> controller;
    /**
     * Shared by the controller and this fragment: the controller is given it as the empty view,
     * and its text is swapped between the tips string and the no-result message.
     */
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_family_group_member;
    }


    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // With SOFT_INPUT_ADJUST_NOTHING the keyboard neither resizes nor pans this layout.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The leader flag is read once here, when the adapter is built.
        adapter = new SearchFamilyGroupMemberAdapter(this, FamilyGroupDataHelper.getInstance().isIamFamilyGroupLeader());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        binding.etSearch.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a request; an empty field resets the list instead of
                // searching for "".
                if (StringUtils.isEmpty(s)) {
                    onSearchResultNull();
                } else {
                    search(s.toString());
                }
            }
        });

        binding.btnCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyView = new TextView(getContext());
        emptyView.setText(R.string.search_family_group_member_tips);
        emptyView.setGravity(Gravity.CENTER);
        // The controller owns paging and the empty view; this subclass supplies only the request
        // for a page and extra handling after a load.
        controller = new PullToRefreshDataController<RespSearchFamilyGroupMember>(adapter, this, binding.twRefresh, false, true, emptyView) {
            @Override
            protected ObservableWrapper<RespSearchFamilyGroupMember> getObserver(int page) {
                // familyId and primaryKey are read when each page is requested, so the next
                // request after search uses the new key.
                return HttpUtils.requestSearchFamilyGroupMember(familyId, page, primaryKey);
            }

            @Override
            protected void onLoadDataSuccess(int page, RespSearchFamilyGroupMember respSearchFamilyGroupMember, boolean initData) {
                super.onLoadDataSuccess(page, respSearchFamilyGroupMember, initData);
                // Only the initial load applies the protect texts and the family config; later
                // pages skip this block.
                if (initData) {
                    adapter.setProtectMemberButtonText(respSearchFamilyGroupMember.protecttime);
                    adapter.setProtectTipsText(respSearchFamilyGroupMember.protecttips);

                    FamilyConfigHelper.getInstance().getConfig(new FamilyConfigHelper.ConfigCallBack() {
                        @Override
                        public void onSuccess(RespFamilyConfig dataBean) {
                            // The invite button is updated only when trans is true; a false value
                            // leaves the adapter as it was.
                            if (dataBean.trans) {//对家族群允许入会邀请
                                adapter.updateInviteJoinButton(dataBean.trans);
                            }
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    }, false);


                }
            }

            @Override
            protected void onLoadComplete(RespSearchFamilyGroupMember respSearchFamilyGroupMember, Boolean netError, boolean isInitData) {
                super.onLoadComplete(respSearchFamilyGroupMember, netError, isInitData);
                // When the list ends empty the message depends on the key: with no key it shows
                // the tips, with key "abc" it shows the not-result string with "#FAMILY_GROUP#"
                // replaced by "abc".
                if (adapter.getItemCount() == 0) {
                    if (StringUtils.isEmpty(primaryKey)) {
                        emptyView.setText(R.string.search_family_group_member_tips);
                    } else {
                        emptyView.setText(ResourceUtils.getString(R.string.not_result_for_search_family_group_member).replace("#FAMILY_GROUP#", primaryKey));
                    }
                }
            }
        };

    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        familyId = intent.getString("familyId");
    }

    public  static void start(BaseView baseView, String familyId) {
        FragmentIntent intent = new FragmentIntent(SearchFamilyGroupMemberFragment.class);
        intent.putString("familyId", familyId);
        baseView.startFragment(intent);
    }


    /**
     * Unsubscribing the running request before initData means a response for an earlier key is no
     * longer delivered to this subscription.
     */
    private void search(String key) {
        this.primaryKey = key;
        if (controller != null && controller.getSubscription() != null) {
            controller.getSubscription().unsubscribe();
        }
        controller.initData(false, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the controller release its own resources along with the fragment.
        if (controller != null) controller.onDestroy();
    }

    /**
     * Same cancel step as search, but the key is nulled and the list is emptied by hand instead of
     * loading a page.
     */
    private void onSearchResultNull() {
        this.primaryKey = null;
        if (controller != null && controller.getSubscription() != null) {
            controller.getSubscription().unsubscribe();
        }
        adapter.clearData();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.search_family_group_member_tips);
    }


    @Override
    public void memberItemClick(FamilyGroupMember bean) {
        // uid is joined with "" to pass it as a string id.
        BusinessHelper.getInstance().goOtherZone(this, (bean.uid) + "");
    }


    @Override
    public void inviteTransferFamilyGroup(String memberId) {
        // Nothing is sent until the dialog's continue button is clicked.
        TransferFamilyInvitationDialog dialog = new TransferFamilyInvitationDialog(getContext(), memberId);
        dialog.setOnContinueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showLoading is given the request subscription, and onComplete hides the loading
                // state again.
                showLoading(HttpUtils.requestTransferFamilyGroup(memberId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // The config helper gets every response, successful or not, before the
                        // result code is checked.
                        FamilyConfigHelper.getInstance().updateConfigIfNeed(baseBean);
                        if (baseBean.httpRequestSuccess()) {
                            YzToastUtils.show(R.string.invited_succ);
                        } else {
                            // Code -100 opens the diamond-not-enough dialog, whose two buttons
                            // both just close it; any other failure code shows the response's own
                            // detail toast.
                            if (-100 == baseBean.code) {
                                //钻石不足
                                showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(getBaseActivity(),
                                        confirmView -> cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG),
                                        confirmView -> cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG),
                                        ResourceUtils.getString(R.string.diamond_insufficient)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                            } else {
                                baseBean.toastDetail();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        YzToastUtils.showNetWorkError();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                }));
            }
        });


        // Shown under FAMILY_INVITATION_DIALOG so it is tracked by that dialog id.
        showDialog(dialog, DialogID.FAMILY_INVITATION_DIALOG);
    }
}
