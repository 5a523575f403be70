/*
 * Lists the system notices on top of the shared notice list of BaseYzSystemMessageFragment: the
 * presenter loads older pages on open and on each pull down, and pushes notices that arrive while
 * the list is open. A row's accept action sends the family transfer acceptance request for that
 * row's apply ID.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentYzSystemMessageBinding;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.helper.FamilyConfigHelper;
import com.ixnetor.community.helper.FamilyJoinHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.yzmsg.adapter.YzNotificationAdapter;
import com.ixnetor.community.ui.biz.yzmsg.contract.YzNotificationContract;
import com.ixnetor.community.ui.biz.yzmsg.model.YzNotificationModel;
import com.ixnetor.community.ui.biz.yzmsg.presenter.YzNotificationPresenter;

import java.util.List;

/**
 * The system notices, where a family transfer invitation is accepted; the recent-chat entry of chat
 * type RecentChatManager.CHAT_TYPE_YZ_NOTIFY opens it.
 */
public class YzNotificationFragment extends BaseYzSystemMessageFragment<FragmentYzSystemMessageBinding, YzNotificationModel, YzNotificationPresenter>
        implements YzNotificationContract.View {

    private YzNotificationAdapter adapter;

    public static void start(BaseView from) {
        from.startFragment(new FragmentIntent(YzNotificationFragment.class));
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.yzTitleBar.setTitleText(getResString(R.string.im_notification_title));
        // First page; later pages come from refresh, each starting after the notices the presenter
        // has already counted.
        presenter.loadData();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            // The accept listener is attached only here, when the adapter is first made, so
            // repeated getAdapter calls return the same adapter without attaching it again.
            adapter = new YzNotificationAdapter(getContext());
            // accepting makes the user the family's leader: the cached family buttons are out of date
            adapter.setOnAcceptTransferListener(applyId -> FamilyJoinHelper.send(this, HttpUtils.requestAcceptFamilyTransfer(applyId),
                    R.string.family_transfer_accepted, FamilyConfigHelper.getInstance()::clear));
        }
        return adapter;
    }

    @Override
    protected void refresh() {
        presenter.loadData();
    }

    @Override
    public void onLoadDataResult(boolean isSuccess, List<YzNotifyMessage> entitys) {
        // Goes through addOlderPage, which stops the pull-down spinner even when the load failed.
        addOlderPage(adapter, isSuccess, entitys);
    }

    @Override
    public void onReceivedMsg(YzNotifyMessage message) {
        addNewest(adapter, message);
    }
}
