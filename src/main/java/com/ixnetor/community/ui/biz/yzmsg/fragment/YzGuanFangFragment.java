/*
 * Lists either the official messages or the chat-with messages, as chosen by the type passed to
 * start, on top of the shared notice list of BaseYzSystemMessageFragment. The presenter reads that
 * type and pages through the stored messages of it; each loaded page goes through addOlderPage and
 * each message that arrives while the list is open goes through addNewest.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.databinding.FragmentYzSystemMessageBinding;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;
import com.ixnetor.community.ui.biz.yzmsg.adapter.YzGuanFangAdapter;
import com.ixnetor.community.ui.biz.yzmsg.contract.YzGuanFangContract;
import com.ixnetor.community.ui.biz.yzmsg.model.YzGuanFangModel;
import com.ixnetor.community.ui.biz.yzmsg.presenter.YzGuanFangPresenter;

import java.util.List;

/**
 * The official messages (type 14) or the chat-with messages (type 15): the recent-chat entries of
 * those chat types open it.
 */
public class YzGuanFangFragment extends BaseYzSystemMessageFragment<FragmentYzSystemMessageBinding, YzGuanFangModel, YzGuanFangPresenter>
        implements YzGuanFangContract.View {

    public static final String EXTRA_YZ_MSG_TYPE = "yzMsgType";

    private YzGuanFangAdapter adapter;

    /**
     * Opens the list of the given type (RecentChatManager.CHAT_TYPE_YZ_GF or CHAT_TYPE_YZ_CHAT_WITH).
     */
    public static void start(BaseView from, int yzMsgType) {
        FragmentIntent intent = new FragmentIntent(YzGuanFangFragment.class);
        // The presenter reads this value back in onCreate and keeps the official type when it is
        // absent.
        intent.putInt(EXTRA_YZ_MSG_TYPE, yzMsgType);
        from.startFragment(intent);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Any type other than chat-with, including the default, gets the official title.
        binding.yzTitleBar.setTitleText(getResString(presenter.getYzMsgType() == RecentChatManager.CHAT_TYPE_YZ_CHAT_WITH
                ? R.string.im_chat_with_title : R.string.im_official_message_title));
        // Loads the first page; super.initView has already set the adapter through getAdapter, so
        // the result has somewhere to go.
        presenter.loadData();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Created once and kept, because onLoadDataResult and onReceivedMsg use this field, not
        // the RecyclerView's adapter.
        if (adapter == null) {
            adapter = new YzGuanFangAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected void refresh() {
        presenter.loadData();
    }

    @Override
    public void onLoadDataResult(boolean isSuccess, List<YzGfMessage> entitys) {
        addOlderPage(adapter, isSuccess, entitys);
    }

    @Override
    public void onReceivedMsg(YzGfMessage message) {
        addNewest(adapter, message);
    }
}
