package com.ixnetor.community.ui.biz.yzmsg.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;
import com.ixnetor.community.ui.biz.yzmsg.contract.YzGuanFangContract;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzGuanFangFragment;

/**
 * Pages through the stored messages of one type (argument YzGuanFangFragment.EXTRA_YZ_MSG_TYPE:
 * 14 official, 15 chat-with) and adds those that arrive while the list is open.
 */
public class YzGuanFangPresenter extends YzGuanFangContract.Presenter {

    private int yzMsgType = RecentChatManager.CHAT_TYPE_YZ_GF;
    private final NoticePages pages = new NoticePages();

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        if (args != null) {
            yzMsgType = args.getInt(YzGuanFangFragment.EXTRA_YZ_MSG_TYPE, yzMsgType);
        }
        registerEvent();
    }

    public int getYzMsgType() {
        return yzMsgType;
    }

    @Override
    public void loadData() {
        manage.add(pages.next(model.getData(pages.position, NoticePages.PAGE_SIZE, yzMsgType),
                (success, messages) -> view.onLoadDataResult(success, messages)));
    }

    /**
     * PushHelper posts each new official or chat-with message under this tag once it is stored.
     */
    @Subscribe(tags = {@Tag("yz_gf_message")}, thread = EventThread.MAIN_THREAD)
    public void onNewMessage(YzGfMessage message) {
        if (message.msgType == yzMsgType) {
            pages.position++;
            view.onReceivedMsg(message);
        }
    }
}
