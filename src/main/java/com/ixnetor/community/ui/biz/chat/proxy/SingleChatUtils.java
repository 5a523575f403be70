package com.ixnetor.community.ui.biz.chat.proxy;

import android.content.Context;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.helper.AccountInfoUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry to the one-to-one chat engine: what the chat sends goes out through the IM connection,
 * which registers itself here as the transport.
 */
public class SingleChatUtils {

    /**
     * cid of a single-chat message; extend1 tells its kind (text, picture, expression, voice). The
     * json is the message itself and names its msgType, so other types (red packet, gift...) travel
     * as the text kind.
     */
    public static final int CID_SINGLE_MESSAGE = 2005;
    public static final int EXTEND_TEXT = 2001;
    public static final int EXTEND_PICTURE = 2002;
    public static final int EXTEND_EXPRESSION = 2003;
    public static final int EXTEND_VOICE = 2004;
    /** cid of a command between two users (call control, read receipts). */
    public static final int CID_CMD_MESSAGE = 2006;
    /** Command: the sender has read my messages. */
    public static final int CMD_MESSAGE_READ = 100;

    /**
     * What carries packets to another user: the IM connection, once logged in.
     */
    public interface Transport {
        boolean isLogin();

        /**
         * Sends one packet for the IM server to deliver to the user touid; false when it could not
         * be written.
         */
        boolean send(String touid, int cid, int extend1, String json);
    }

    private static SingleChatUtils instance;

    private Context context;
    private volatile Transport transport;

    public static synchronized SingleChatUtils instance() {
        if (instance == null) {
            instance = new SingleChatUtils();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Set by the IM connection when it starts (null when it stops).
     */
    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public boolean isLogin() {
        Transport t = transport;
        return t != null && t.isLogin();
    }

    /**
     * Sends a packet to touid; false when there is no logged-in connection or the write failed.
     */
    public boolean send(String touid, int cid, int extend1, String json) {
        Transport t = transport;
        return t != null && t.isLogin() && t.send(touid, cid, extend1, json);
    }

    /**
     * Adds to a command what it carries besides its type (for call commands: the order, my name and
     * face). Set by the calls.
     */
    public interface CmdExtras {
        void addTo(int type, Map<String, Object> data);
    }

    private volatile CmdExtras cmdExtras;

    public void setCmdExtras(CmdExtras cmdExtras) {
        this.cmdExtras = cmdExtras;
    }

    /**
     * Sends the command type to uid: {"fromid": my uid, "data": {"cmd_type": type, ...}}, the data
     * values as strings, completed by the CmdExtras.
     */
    public boolean sendCmdMessage(int type, String uid) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cmd_type", String.valueOf(type));
        CmdExtras extras = cmdExtras;
        if (extras != null) {
            extras.addTo(type, data);
        }
        Map<String, Object> cmd = new LinkedHashMap<>();
        cmd.put("fromid", AccountInfoUtils.getCurrentUid());
        cmd.put("data", data);
        return send(uid, CID_CMD_MESSAGE, type, JsonUtils.formatToJson(cmd));
    }
}
