package com.ixnetor.community.socket;

import android.os.Handler;
import android.os.Looper;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.base.BaseSocketPacket;
import com.ixnetor.community.entity.net.ImIpAndPort;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.HandlerRoomBusiness;
import com.ixnetor.community.helper.PushHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.proxy.SingleChatUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.MessageDataBeanUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The IM socket client. It asks the API for the IM server's address, connects, logs in with the
 * account's uid and token (and the key the address came with), keeps the link alive with
 * heartbeats, reconnects after a drop, keeps the server told which room the user is in, and hands
 * what arrives to PushHelper (friends, system, single chat) and HandlerRoomBusiness (rooms) on the
 * main thread.
 */
public class MySocketService {

    // Link control (both directions).
    /** Client: {"uid","token","pwd"}. Server answer: extend1 1 when logged in, 0 when refused. */
    public static final int CID_LOGIN = 1;
    /** Client sends one each HEARTBEAT_MILLIS; the server answers each. */
    public static final int CID_HEARTBEAT = 2;
    /** Client: extend1 the room id, {"roomId","liveType","roomKey"}. */
    public static final int CID_JOIN_ROOM = 3;
    /** Client: extend1 the room id left. */
    public static final int CID_LEAVE_ROOM = 4;
    /** Server: the account logged in elsewhere; the client stops and does not reconnect. */
    public static final int CID_FORCE_OFFLINE = 5;
    /** Client: a packet for another user, {"touid","cid","extend1","json"}; the server delivers it. */
    public static final int CID_TO_USER = 6;

    // Pushes to a user, handled by PushHelper (the numbers its switch uses).
    /** Single chat; extend1 2001 text, 2002 picture, 2003 expression, 2004 voice. */
    public static final int CID_SINGLE_CHAT = 2005;
    public static final int SINGLE_TEXT = 2001;
    public static final int SINGLE_PICTURE = 2002;
    public static final int SINGLE_EXPRESSION = 2003;
    public static final int SINGLE_VOICE = 2004;
    public static final int CID_FRIEND_APPLY = 2010;
    public static final int CID_FRIEND_ACCEPT = 2011;
    public static final int CID_FRIEND_UPGRADE_SET = 2012;
    public static final int CID_CONTACT_ADD_FRIEND = 2015;
    public static final int CID_FREE_FRIEND_HINT = 2016;
    public static final int CID_CALL_ABNORMAL = 2025;
    public static final int CID_CALL_INCOME = 2026;
    public static final int CID_OFFICIAL_MESSAGE = 2031;
    public static final int CID_GIFT_NEWS = 2032;
    public static final int CID_NOTIFICATION = 2033;
    public static final int CID_NOTICE = 2034;
    public static final int CID_CHAT_WITH_MESSAGE = 2037;
    public static final int CID_HONGBAO_NOTICE = 2038;
    public static final int CID_NEW_NOTICE = 2039;
    public static final int CID_BROADCAST = 4000;
    public static final int CID_RECOMMEND_ANCHOR = 5000;

    // Room messages: extend1 is the room id; each goes to one HandlerRoomBusiness dispatcher.
    /** {"msg":{"type":1 text | 12 tips, ...}, "hotResult":{...}} */
    public static final int CID_ROOM_MESSAGE = 3001;
    public static final int CID_ROOM_SEND_GIFT = 3002;
    public static final int CID_ROOM_BE_MANAGER = 3003;
    public static final int CID_ROOM_CANCEL_MANAGER = 3004;
    public static final int CID_ROOM_LIVE_STATE = 3005;
    public static final int CID_ROOM_GAG = 3006;
    public static final int CID_ROOM_WARNING = 3007;
    public static final int CID_ROOM_RECOMMEND_STATE = 3008;
    public static final int CID_ROOM_END_LIVE = 3009;
    public static final int CID_ROOM_KICK_OUT = 3010;
    public static final int CID_ROOM_ZUOJIA_ENTER = 3011;
    public static final int CID_ROOM_LIKE = 3012;
    public static final int CID_ROOM_EXIT = 3013;
    public static final int CID_ROOM_ENTER = 3014;
    public static final int CID_ROOM_GIFT_CHANGE = 3015;
    public static final int CID_ROOM_HONGBAO_AVAILABLE = 3016;
    public static final int CID_ROOM_REFRESH = 3017;

    public static final long HEARTBEAT_MILLIS = 30_000;
    /** No frame (not even a heartbeat answer) for this long means the link is dead. */
    private static final int READ_TIMEOUT_MILLIS = (int) (3 * HEARTBEAT_MILLIS);
    private static final int CONNECT_TIMEOUT_MILLIS = 10_000;
    private static final long ADDRESS_TIMEOUT_SECONDS = 15;
    private static final long RECONNECT_MIN_MILLIS = 1_000;
    private static final long RECONNECT_MAX_MILLIS = 30_000;

    private static MySocketService instance;

    private final Object lock = new Object();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(daemon("YzImSender"));
    private final ScheduledExecutorService heartbeat = Executors.newSingleThreadScheduledExecutor(daemon("YzImHeartbeat"));

    private volatile boolean running;
    private Thread worker;
    // guarded by lock
    private Socket socket;
    private DataOutputStream out;
    private boolean loggedIn;
    private String connectedUid;
    private int roomId;
    private int liveType;
    private String roomKey;
    /** Important packets that could not be sent; sent again after the next login. */
    private final List<BaseSocketPacket> pending = new ArrayList<>();

    private MySocketService() {
        heartbeat.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                sendHeartbeat();
            }
        }, HEARTBEAT_MILLIS, HEARTBEAT_MILLIS, TimeUnit.MILLISECONDS);
    }

    private static synchronized MySocketService get() {
        if (instance == null) {
            instance = new MySocketService();
        }
        return instance;
    }

    /**
     * Connects for the logged-in account (again, when another account is now logged in); does
     * nothing while the link of this account is up or being set up, or when nobody is logged in.
     */
    public static void startImSocket() {
        get().start();
    }

    /**
     * Closes the link and stops reconnecting (logout); the registered room is forgotten.
     */
    public static void stopImSocket() {
        get().stop();
    }

    /**
     * The user is in this room now: the server sends it the room's messages (also after a
     * reconnect) until unregisterRoom.
     */
    public static void registerRoom(int roomId, int liveType, String roomKey) {
        MySocketService service = get();
        synchronized (service.lock) {
            service.roomId = roomId;
            service.liveType = liveType;
            service.roomKey = roomKey;
        }
        service.send(service.joinRoomMessage(roomId, liveType, roomKey), true);
    }

    public static void unregisterRoom() {
        MySocketService service = get();
        int left;
        synchronized (service.lock) {
            left = service.roomId;
            service.roomId = 0;
            service.roomKey = null;
            // a join still waiting for the link is void now
            for (int i = service.pending.size() - 1; i >= 0; i--) {
                if (service.pending.get(i).packet.getCid() == CID_JOIN_ROOM) {
                    service.pending.remove(i);
                }
            }
        }
        if (left != 0) {
            service.send(new YzMessage(CID_LEAVE_ROOM, left, "{}"), false);
        }
    }

    private void start() {
        String uid = AccountInfoUtils.getCurrentUid();
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        synchronized (lock) {
            if (running && worker != null && worker.isAlive()) {
                if (connectedUid != null && !connectedUid.equals(uid)) {
                    // another account: drop this link, the worker logs in again as the new one
                    closeSocket();
                }
                return;
            }
            running = true;
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    loop();
                }
            }, "YzImSocket");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private void stop() {
        synchronized (lock) {
            running = false;
            roomId = 0;
            roomKey = null;
            pending.clear();
            closeSocket();
            if (worker != null) {
                worker.interrupt();
                worker = null;
            }
        }
    }

    private boolean isWorker() {
        synchronized (lock) {
            return running && worker == Thread.currentThread();
        }
    }

    private void loop() {
        long delay = RECONNECT_MIN_MILLIS;
        while (isWorker()) {
            String uid = AccountInfoUtils.getCurrentUid();
            String token = AccountInfoUtils.getCurrentToken();
            if (StringUtils.isEmpty(uid)) {
                break;
            }
            Socket mine = new Socket();
            try {
                DataInputStream in = connect(mine, uid, token);
                delay = RECONNECT_MIN_MILLIS;
                while (isWorker()) {
                    receive(YzMessage.readFrom(in));
                }
            } catch (Exception e) {
                LogUtils.logIm("IM link of " + uid + " lost: " + e);
            } finally {
                synchronized (lock) {
                    if (socket == mine) {
                        closeSocket();
                    }
                }
                try {
                    mine.close();
                } catch (IOException ignored) {
                }
            }
            if (!isWorker()) {
                break;
            }
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                break;
            }
            delay = Math.min(delay * 2, RECONNECT_MAX_MILLIS);
        }
        synchronized (lock) {
            if (worker == Thread.currentThread()) {
                running = false;
                worker = null;
            }
        }
    }

    /**
     * Asks the API for the address, connects and logs in; afterwards the registered room is
     * joined again and the waiting packets are sent.
     */
    private DataInputStream connect(Socket s, String uid, String token) throws IOException, JSONException {
        ImIpAndPort address = HttpUtils.getImIpAndPort().observable()
                .timeout(ADDRESS_TIMEOUT_SECONDS, TimeUnit.SECONDS).toBlocking().first();
        if (address == null || !address.httpRequestSuccess() || StringUtils.isEmpty(address.ip) || address.port <= 0) {
            throw new IOException("no IM address" + (address == null ? "" : ": " + address.msg));
        }
        s.connect(new InetSocketAddress(address.ip, address.port), CONNECT_TIMEOUT_MILLIS);
        s.setSoTimeout(READ_TIMEOUT_MILLIS);
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        DataOutputStream o = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
        synchronized (lock) {
            if (!running || worker != Thread.currentThread()) {
                throw new IOException("stopped");
            }
            socket = s;
            out = o;
            connectedUid = uid;
        }
        JSONObject login = new JSONObject();
        login.put("uid", uid);
        login.put("token", token);
        login.put("pwd", address.pwd == null ? "" : address.pwd);
        write(new YzMessage(CID_LOGIN, 0, login.toString()));
        YzMessage answer = YzMessage.readFrom(in);
        if (answer.getCid() != CID_LOGIN || answer.getExtend1() != 1) {
            throw new IOException("IM login refused: " + answer.getJson());
        }
        List<BaseSocketPacket> resend;
        YzMessage join = null;
        synchronized (lock) {
            loggedIn = true;
            if (roomId != 0) {
                join = joinRoomMessage(roomId, liveType, roomKey);
            }
            resend = new ArrayList<>(pending);
            pending.clear();
        }
        LogUtils.logIm("IM logged in as " + uid);
        SingleChatUtils.instance().setTransport(transport);
        if (join != null) {
            send(join, true);
        }
        for (BaseSocketPacket packet : resend) {
            if (packet.packet.getCid() != CID_JOIN_ROOM) {
                send(packet);
            }
        }
        return in;
    }

    /** Carries the chat's packets to other users over this link. */
    private final SingleChatUtils.Transport transport = new SingleChatUtils.Transport() {
        @Override
        public boolean isLogin() {
            synchronized (lock) {
                return loggedIn;
            }
        }

        @Override
        public boolean send(String touid, int cid, int extend1, String json) {
            final JSONObject packet = new JSONObject();
            try {
                packet.put("touid", touid);
                packet.put("cid", cid);
                packet.put("extend1", extend1);
                packet.put("json", json);
                // written on the sender thread (no network on the caller's), in order with the rest
                return sender.submit(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws IOException {
                        synchronized (lock) {
                            if (!loggedIn) {
                                return false;
                            }
                            write(new YzMessage(CID_TO_USER, 0, packet.toString()));
                            return true;
                        }
                    }
                }).get(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                LogUtils.logIm("IM send to " + touid + " failed: " + e);
                return false;
            }
        }
    };

    private YzMessage joinRoomMessage(int roomId, int liveType, String roomKey) {
        JSONObject json = new JSONObject();
        try {
            json.put("roomId", roomId);
            json.put("liveType", liveType);
            json.put("roomKey", roomKey == null ? "" : roomKey);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new YzMessage(CID_JOIN_ROOM, roomId, json.toString());
    }

    private void sendHeartbeat() {
        boolean up;
        synchronized (lock) {
            up = loggedIn;
        }
        if (up) {
            BaseSocketPacket packet = new BaseSocketPacket();
            packet.packet = new YzMessage(CID_HEARTBEAT, 0, "{}");
            packet.realTime = 1;
            send(packet);
        }
    }

    private void send(YzMessage message, boolean important) {
        BaseSocketPacket packet = new BaseSocketPacket();
        packet.packet = message;
        packet.important = important ? 1 : 0;
        send(packet);
    }

    /**
     * Sends on the sender thread. When the link is down, an important packet waits for the next
     * login; others (heartbeats, real-time data) are dropped.
     */
    private void send(final BaseSocketPacket packet) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                synchronized (lock) {
                    if (loggedIn) {
                        if (packet.lastRetryTime != 0) {
                            // a packet that waited for the link: this is its retry
                            packet.lastRetryTime = System.currentTimeMillis();
                        }
                        try {
                            write(packet.packet);
                            sent = true;
                        } catch (IOException e) {
                            LogUtils.logIm("IM send failed: " + e);
                            closeSocket();
                        }
                    }
                    if (!sent && packet.important == 1) {
                        packet.lastRetryTime = System.currentTimeMillis();
                        pending.add(packet);
                    }
                }
            }
        });
    }

    private void write(YzMessage message) throws IOException {
        DataOutputStream o;
        synchronized (lock) {
            o = out;
        }
        if (o == null) {
            throw new IOException("not connected");
        }
        synchronized (o) {
            message.writeTo(o);
        }
    }

    /**
     * Closing the socket also ends the worker's blocking read, which then reconnects (or ends when
     * stopped).
     */
    private void closeSocket() {
        loggedIn = false;
        out = null;
        connectedUid = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    private void receive(final YzMessage message) {
        switch (message.getCid()) {
            case CID_HEARTBEAT:
            case CID_LOGIN:
                return;
            case CID_FORCE_OFFLINE:
                synchronized (lock) {
                    running = false;
                    roomId = 0;
                    pending.clear();
                    closeSocket();
                }
                break;
            default:
                break;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dispatch(message);
            }
        });
    }

    /**
     * Routes a packet by its cid. Runs on the main thread; a handler's failure is logged and
     * does not reach the socket.
     */
    private static void dispatch(YzMessage message) {
        try {
            int cid = message.getCid();
            if (cid == CID_FORCE_OFFLINE) {
                HandlerRoomBusiness.forceToOffLine();
            } else if (cid > 3000 && cid < 4000) {
                dispatchRoom(message);
            } else if (cid == SingleChatUtils.CID_CMD_MESSAGE) {
                MessageDataBeanUtils.onCmdPacket(message.getJson());
            } else if (cid == CID_SINGLE_CHAT) {
                PushHelper.getInstance().pushSingleMsg(message);
            } else if (cid >= CID_FRIEND_APPLY && cid <= CID_FREE_FRIEND_HINT) {
                PushHelper.getInstance().pushFriend(message);
            } else {
                PushHelper.getInstance().pushSystemMsg(message);
            }
        } catch (Exception e) {
            LogUtils.e("IM packet not handled: " + message, e);
        }
    }

    private static void dispatchRoom(YzMessage message) {
        switch (message.getCid()) {
            case CID_ROOM_MESSAGE:
                HandlerRoomBusiness.pushMsg(message);
                break;
            case CID_ROOM_SEND_GIFT:
                HandlerRoomBusiness.pushSendGift(message);
                break;
            case CID_ROOM_BE_MANAGER:
                HandlerRoomBusiness.pushBeManager(message);
                break;
            case CID_ROOM_CANCEL_MANAGER:
                HandlerRoomBusiness.pushCancelBeManager(message);
                break;
            case CID_ROOM_LIVE_STATE:
                HandlerRoomBusiness.liveStateChange(message);
                break;
            case CID_ROOM_GAG:
                HandlerRoomBusiness.pushSomeoneBeGag(message);
                break;
            case CID_ROOM_WARNING:
                HandlerRoomBusiness.warningAnchor(message);
                break;
            case CID_ROOM_RECOMMEND_STATE:
                HandlerRoomBusiness.RecommendLiveStateChange(message);
                break;
            case CID_ROOM_END_LIVE:
                HandlerRoomBusiness.pushEndLive(message);
                break;
            case CID_ROOM_KICK_OUT:
                HandlerRoomBusiness.pushKickYouOut(message);
                break;
            case CID_ROOM_ZUOJIA_ENTER:
                HandlerRoomBusiness.pushZuojiaEnterMsg(message);
                break;
            case CID_ROOM_LIKE:
                HandlerRoomBusiness.like(message);
                break;
            case CID_ROOM_EXIT:
                HandlerRoomBusiness.someOneExitRoom(message);
                break;
            case CID_ROOM_ENTER:
                HandlerRoomBusiness.pushSomeoneEnterRoom(message);
                break;
            case CID_ROOM_GIFT_CHANGE:
                HandlerRoomBusiness.pushGiftChange(message);
                break;
            case CID_ROOM_HONGBAO_AVAILABLE:
                HandlerRoomBusiness.pushHongbaoAvailable(message);
                break;
            case CID_ROOM_REFRESH:
                HandlerRoomBusiness.refreshRoomInfo(message.getExtend1());
                break;
            default:
                break;
        }
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
