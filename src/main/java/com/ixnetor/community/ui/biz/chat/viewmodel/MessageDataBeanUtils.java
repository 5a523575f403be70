package com.ixnetor.community.ui.biz.chat.viewmodel;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.ui.biz.chat.proxy.SingleChatUtils;

import java.util.Collections;
import java.util.Map;

/**
 * The command messages between two users (call control, read receipts): their form and where the
 * received ones go.
 */
public class MessageDataBeanUtils {

    /**
     * One command: who sent it and its data (cmd_type and the values of that command, all strings).
     */
    public static class CMDMessageDataBean {
        private String fromid;
        private Map<String, Object> data;

        public String getFromid() {
            return fromid;
        }

        public Map<String, Object> getData() {
            return data;
        }
    }

    /**
     * What a call command carries besides its type: the order it is about (replies to an invite
     * - callee live 3, busy 7, camera in use 20/21 - name the invite's order, the others the
     * current call's) and, with an invite (11 voice, 12 video), my name and face.
     */
    private static final SingleChatUtils.CmdExtras CALL_CMD_EXTRAS = new SingleChatUtils.CmdExtras() {
        @Override
        public void addTo(int type, Map<String, Object> data) {
            boolean reply = type == 3 || type == 7 || type == 20 || type == 21;
            int order = reply ? CallUtils.orderId : CallHelper.getInstance().getPreId();
            data.put("cmd_call_connect_fail_hangup_orderid", String.valueOf(order));
            if (type == 11 || type == 12) {
                RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
                data.put("cmd_call_orderId", String.valueOf(order));
                data.put("cmd_other_nick", me == null || me.nickname == null ? "" : me.nickname);
                data.put("cmd_other_icon", me == null || me.face == null ? "" : me.face);
            }
        }
    };

    /**
     * Makes the commands sent from now on carry the call's values.
     */
    public static void useCallCmdExtras() {
        SingleChatUtils.instance().setCmdExtras(CALL_CMD_EXTRAS);
    }

    /**
     * A command packet (SingleChatUtils.CID_CMD_MESSAGE) arrived: {"fromid": ..., "data": {...}}.
     * Handled by CallUtils; one that cannot be read is dropped.
     */
    public static void onCmdPacket(String json) {
        useCallCmdExtras();
        CMDMessageDataBean bean = JsonUtils.getBean(CMDMessageDataBean.class, json);
        if (bean == null || bean.data == null || bean.fromid == null
                || (bean.data.get("map") == null && !(bean.data.get("cmd_type") instanceof String))) {
            LogUtils.i("command not handled: " + json);
            return;
        }
        CallUtils.recevieCmdMessage(Collections.singletonList(bean));
    }
}
