/*
 * Lazily created singleton that stores push notification messages through one YzNotifyMessageDAO
 * and reads them back as typed message objects. addMessage turns a message into a
 * Table.YzNotifyBean and inserts it. It posts a NotifyEvent only when that insert reports more
 * than zero. sendMessage looks at the push type of an incoming message and may post an account
 * event, end a call or start a profile sync. Reads go through queryByMsgid or queryRecent and
 * build YzNotifyMessage or YzNewNotifyMessage from each bean's cid, so beans with any other cid
 * are dropped.
 */
package com.ixnetor.community.db.manager;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.db.dao.yznotify.YzNotifyMessageDAO;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.entity.eventbus.NotifyEvent;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.socket.MySocketService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class YzNotifyMessageManager {
    /**
     * Marked volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile YzNotifyMessageManager instance;
    private YzNotifyMessageDAO mMessageDAO;

    private YzNotifyMessageManager() {
        mMessageDAO = new YzNotifyMessageDAO();
    }

    public static YzNotifyMessageManager getInstance() {
        // The first null check skips the lock once the instance exists. The second check inside
        // the lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (YzNotifyMessageManager.class) {
                if (instance == null)
                    instance = new YzNotifyMessageManager();
            }
        }
        return instance;
    }


    /**
     * 插入一条通知信息
     */
    public boolean addMessage(YzNotifyMessage message) {
        boolean ret = false;
        if (message != null) {
            // Success means the DAO insert returned a value above zero. A null message or a zero
            // result leaves ret false and posts nothing.
            if (mMessageDAO.insert(message.toYzNotifyBean()) > 0) {
                ret = true;
            }

            if (ret) {
                // Listeners hear about the message only after the row is stored, with 1 as the
                // first NotifyEvent argument.
                EventBus.get().post(new NotifyEvent(1, message));
            }

        }
        return ret;


    }


    /**
     * 做一些与消息无关后续处理
     */
    public void sendMessage(YzNotifyMessage message) {

        if (message != null) {


            // Every type check below repeats the pushInfo null test, so a message without pushInfo
            // does nothing at all. Type 15 only posts an UpdateAccountEvent built with 603.
            if (message.pushInfo != null && message.pushInfo.type == 15) {
                EventBus.get().post(new UpdateAccountEvent(603));
            }

            if (message.pushInfo != null && message.pushInfo.type == 16) {//声播单播结束
                String orderNumber = "";
                if (message.pushInfo != null && message.pushInfo.items != null) {
                    // Takes the cont of the first item named preId. Any later item with the same
                    // name is ignored.
                    for (YzNotifyMessage.PushInfoEntity.ItemsEntity entity : message.pushInfo.items) {
                        if (StringUtils.equals("preId", entity.name)) {
                            orderNumber = entity.cont;
                            break;
                        }
                    }
                    if (StringUtils.isNotEmpty(orderNumber)) {
                        try {
                            // A cont of "42" passes 42 and 1000 to recevieYzNotifyCallEnd. A value
                            // such as "a12" throws here and is only logged.
                            int preId = Integer.parseInt(orderNumber);
                            CallHelper.getInstance().recevieYzNotifyCallEnd(preId, 1000);
                        } catch (Exception e) {
                            LogUtils.debug("声播单播结束订单号转换为整数错误!");
                        }
                    }

                }

            }


            if (message.pushInfo != null && message.pushInfo.type == 9) {//同步个人信息
                // Type 9 starts a profile sync. The subscriber adds no work of its own on success.
                SyncInfoUtils.syncMyInfo().subscribeHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
                    @Override
                    public void onSuccess(RespSyncMe o) {
                        // stored by syncMyInfo
                    }
                });
            }


        }
    }


    /**
     * 查询某一条通知消息
     */
    public YzNotifyMessage getMessageByMsgid(String msgid) {
        YzNotifyMessage message = null;
        Table.YzNotifyBean bean = mMessageDAO.queryByMsgid(msgid);
        if (bean != null) {
            // A bean whose cid matches neither constant yields null, the same result as a msgid
            // with no row.
            if (bean.cid == MySocketService.CID_NOTICE) {
                message = YzNotifyMessage.fromYzNotifyBean(bean, YzNotifyMessage.class);
            } else if (bean.cid == MySocketService.CID_NEW_NOTICE) {
                message = YzNotifyMessage.fromYzNotifyBean(bean, YzNewNotifyMessage.class);
            }
        }

        return message;
    }


    /**
     * Hands position and pageCount straight to queryRecent. The result is null, not an empty list,
     * when no beans come back.
     */
    public List<YzNotifyMessage> getPagedMessages(int position, int pageCount) {
        List<Table.YzNotifyBean> beans = mMessageDAO.queryRecent(position, pageCount);
        return getFromDbBeans(beans);
    }


    /**
     * The list is sized to the bean count but can end up shorter, because beans with an unknown
     * cid are skipped. Null or empty input returns null.
     */
    private List<YzNotifyMessage> getFromDbBeans(List<Table.YzNotifyBean> beans) {
        List<YzNotifyMessage> messages = null;
        if (CollectionUtils.isNotEmpty(beans)) {
            messages = new ArrayList<YzNotifyMessage>(beans.size());
            for (Table.YzNotifyBean bean : beans) {
                // Logs each bean's raw json before converting it.
                LogUtils.i("json数据:" + bean.json);
                if (bean.cid == MySocketService.CID_NOTICE) {
                    messages.add(YzNotifyMessage.fromYzNotifyBean(bean, YzNotifyMessage.class));
                } else if (bean.cid == MySocketService.CID_NEW_NOTICE) {
                    messages.add(YzNotifyMessage.fromYzNotifyBean(bean, YzNewNotifyMessage.class));
                }
            }
        }
        return messages;
    }


}
