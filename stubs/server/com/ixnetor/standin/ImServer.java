// Stand-in for the app's IM server (not available): a TCP server on loopback speaking the app's
// IM frames (YzMessage), for the logged-in users of the API stand-in.
package com.ixnetor.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.socket.YzMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/**
 * One IM server per test JVM, started with the API stand-in (ImApi), on 127.0.0.1 and a free port.
 * A client logs in with its uid and token (checked against the API stand-in's users) and the key
 * ImApi gave it with the address; one login per uid (a second one sends the first
 * CID_FORCE_OFFLINE). The server answers heartbeats and remembers the room each user joined.
 * A chat message, friend push or notice for a user who is not connected waits for that user's next
 * login, and the waiting ones go out in order once it succeeds (the app pulls none it missed).
 * <p>
 * Tests and the API stand-in's endpoints deliver through pushToUser / pushToAll / sendToRoom (cids
 * in MySocketService), or through the builders below that make the JSON the app's beans read.
 */
public class ImServer {

    private static ImServer instance;

    private final ApiState state;
    private final ServerSocket serverSocket;
    private final Gson gson = new Gson();
    private final AtomicLong msgids = new AtomicLong(1);
    // guarded by this
    private final Map<String, Connection> online = new HashMap<>();
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, Integer> logins = new HashMap<>();
    private final List<Connection> connections = new ArrayList<>();
    private final Map<String, List<YzMessage>> waiting = new HashMap<>();

    /**
     * The running server (it starts with the API stand-in).
     */
    public static ImServer get() {
        ApiServer.get();
        return instance;
    }

    static synchronized ImServer start(ApiState state) {
        if (instance == null) {
            instance = new ImServer(state);
            CallApi.delivery = instance::pushToUser;
        }
        return instance;
    }

    private ImServer(ApiState state) {
        this.state = state;
        try {
            serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ChatApi.delivery = (touid, cid, extend1, json) -> forward(ChatApi.KEFU_UID, touid, cid, extend1, json);
        Thread acceptor = new Thread(this::acceptLoop, "ImServer-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        LiveRoomApi.setPusher(this::pushRoomEvent);
    }

    /** The room cids (MySocketService) of the live room stand-in's pushes, by their HandlerRoomBusiness entry. */
    private static final Map<String, Integer> ROOM_CIDS = new HashMap<>();

    static {
        ROOM_CIDS.put("pushMsg", MySocketService.CID_ROOM_MESSAGE);
        ROOM_CIDS.put("pushSendGift", MySocketService.CID_ROOM_SEND_GIFT);
        ROOM_CIDS.put("pushBeManager", MySocketService.CID_ROOM_BE_MANAGER);
        ROOM_CIDS.put("pushCancelBeManager", MySocketService.CID_ROOM_CANCEL_MANAGER);
        ROOM_CIDS.put("liveStateChange", MySocketService.CID_ROOM_LIVE_STATE);
        ROOM_CIDS.put("pushSomeoneBeGag", MySocketService.CID_ROOM_GAG);
        ROOM_CIDS.put("pushEndLive", MySocketService.CID_ROOM_END_LIVE);
        ROOM_CIDS.put("pushKickYouOut", MySocketService.CID_ROOM_KICK_OUT);
        ROOM_CIDS.put("pushZuojiaEnterMsg", MySocketService.CID_ROOM_ZUOJIA_ENTER);
        ROOM_CIDS.put("like", MySocketService.CID_ROOM_LIKE);
        ROOM_CIDS.put("someOneExitRoom", MySocketService.CID_ROOM_EXIT);
        ROOM_CIDS.put("pushSomeoneEnterRoom", MySocketService.CID_ROOM_ENTER);
        ROOM_CIDS.put("pushGiftChange", MySocketService.CID_ROOM_GIFT_CHANGE);
        ROOM_CIDS.put("pushHongbaoAvailable", MySocketService.CID_ROOM_HONGBAO_AVAILABLE);
    }

    /** Delivers a push of the live room stand-in to one user, or to the room but the user it leaves out. */
    private void pushRoomEvent(int roomId, String toUid, String exceptUid, String event, Map<String, Object> body) {
        Integer cid = ROOM_CIDS.get(event);
        if (cid == null) {
            return;
        }
        if (toUid != null) {
            pushToUser(toUid, cid, roomId, gson.toJson(body));
            return;
        }
        for (String uid : usersInRoom(roomId)) {
            if (!uid.equals(exceptUid)) {
                pushToUser(uid, cid, roomId, gson.toJson(body));
            }
        }
    }

    public String ip() {
        return "127.0.0.1";
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * A new login key for the user (ImApi hands it out with the address).
     */
    public synchronized String issueKey(String uid) {
        String key = UUID.randomUUID().toString();
        keys.put(uid, key);
        return key;
    }

    /**
     * Closes every link and forgets keys, logins and rooms (with the API stand-in's clear()).
     */
    public void reset() {
        List<Connection> all;
        synchronized (this) {
            all = new ArrayList<>(connections);
            online.clear();
            received.clear();
            keys.clear();
            logins.clear();
            waiting.clear();
        }
        for (Connection connection : all) {
            connection.close();
        }
    }

    public synchronized boolean isLoggedIn(String uid) {
        return online.containsKey(uid);
    }

    /**
     * Waits until the user is logged in; false when that did not happen in time.
     */
    public boolean awaitLoggedIn(String uid, long timeoutMillis) throws InterruptedException {
        return await(() -> online.containsKey(uid), timeoutMillis);
    }

    /**
     * Waits until done holds (checked whenever the users' state changes); false when that did not
     * happen in time.
     */
    private synchronized boolean await(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    /**
     * How many times the user has logged in (a reconnect counts again).
     */
    public synchronized int loginCount(String uid) {
        Integer count = logins.get(uid);
        return count == null ? 0 : count;
    }

    /**
     * Waits until the user has logged in at least count times.
     */
    public boolean awaitLoginCount(String uid, int count, long timeoutMillis) throws InterruptedException {
        return await(() -> loginCount(uid) >= count && online.containsKey(uid), timeoutMillis);
    }

    /**
     * The room the logged-in user is in, 0 for none.
     */
    public synchronized int roomOf(String uid) {
        Connection connection = online.get(uid);
        return connection == null ? 0 : connection.roomId;
    }

    public boolean awaitInRoom(String uid, int roomId, long timeoutMillis) throws InterruptedException {
        return await(() -> roomOf(uid) == roomId, timeoutMillis);
    }

    /**
     * The uids of the logged-in users in the room.
     */
    public synchronized List<String> usersInRoom(int roomId) {
        List<String> uids = new ArrayList<>();
        for (Connection connection : online.values()) {
            if (connection.roomId == roomId) {
                uids.add(connection.uid);
            }
        }
        return uids;
    }

    /**
     * Drops the user's link as a network failure would (the client reconnects).
     */
    public void drop(String uid) {
        Connection connection;
        synchronized (this) {
            connection = online.get(uid);
        }
        if (connection != null) {
            connection.close();
        }
    }

    /**
     * Tells the user's client it was logged in elsewhere, then closes its link.
     */
    public void forceOffline(String uid) {
        Connection connection;
        synchronized (this) {
            connection = online.remove(uid);
        }
        if (connection != null) {
            connection.send(new YzMessage(MySocketService.CID_FORCE_OFFLINE, 0, "{}"));
            connection.close();
        }
    }

    /**
     * Sends a packet to one logged-in user; false when the user is not connected.
     */
    public boolean pushToUser(String uid, int cid, int extend1, String json) {
        Connection connection;
        synchronized (this) {
            connection = online.get(uid);
        }
        return connection != null && connection.send(new YzMessage(cid, extend1, json));
    }

    /**
     * Sends a packet to one user, or keeps it for the user's next login when the user is not
     * connected or older ones still wait; false when kept.
     */
    private boolean pushOrKeep(String uid, int cid, int extend1, String json) {
        YzMessage message = new YzMessage(cid, extend1, json);
        Connection connection;
        synchronized (this) {
            connection = online.get(uid);
            if (connection == null || waiting.containsKey(uid)) {
                waiting.computeIfAbsent(uid, k -> new ArrayList<>()).add(message);
                return false;
            }
        }
        return connection.send(message);
    }

    /**
     * Sends a packet to every logged-in user; the number reached.
     */
    public int pushToAll(int cid, int extend1, String json) {
        List<Connection> all;
        synchronized (this) {
            all = new ArrayList<>(online.values());
        }
        int count = 0;
        for (Connection connection : all) {
            if (connection.send(new YzMessage(cid, extend1, json))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sends a room message (extend1 = roomId) to everyone in the room; the number reached.
     */
    public int sendToRoom(int roomId, int cid, String json) {
        List<Connection> inRoom = new ArrayList<>();
        synchronized (this) {
            for (Connection connection : online.values()) {
                if (connection.roomId == roomId) {
                    inRoom.add(connection);
                }
            }
        }
        int count = 0;
        for (Connection connection : inRoom) {
            if (connection.send(new YzMessage(cid, roomId, json))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Delivers a packet from one user to another; a chat message gets its sender as receivers read
     * it (userinfo uid and face).
     */
    private boolean forward(String fromUid, String touid, int cid, int extend1, String json) {
        Map<String, Object> message = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (cid == MySocketService.CID_SINGLE_CHAT) {
            message.put("userinfo", userinfo(fromUid, false));
            json = gson.toJson(message);
        }
        Map<String, Object> record = new LinkedHashMap<>(message);
        record.put("cid", cid);
        record.put("extend1", extend1);
        record.put("to", touid);
        received.add(record);
        return pushOrKeep(touid, cid, extend1, json);
    }

    /**
     * A packet the client of fromUid sent to touid (as a second logged-in client would); false
     * when touid is not connected (it waits for touid's login).
     */
    public boolean sendFromUser(String fromUid, String touid, int cid, int extend1, String json) {
        return forward(fromUid, touid, cid, extend1, json);
    }

    /**
     * The packets delivered from user to user, in order: each one's JSON fields (a chat message with
     * its userinfo) and "cid", "extend1" and "to".
     */
    public final List<Map<String, Object>> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    // Builders: the JSON of the app's push beans, from the API stand-in's users.

    public String newMsgid() {
        return "im" + msgids.getAndIncrement();
    }

    /**
     * A single-chat text (ReceiveSingleTextMsg) from one user to another.
     */
    public boolean sendSingleText(String fromUid, String toUid, String content) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("msgid", newMsgid());
        json.put("content", content);
        json.put("userinfo", userinfo(fromUid, false));
        return pushOrKeep(toUid, MySocketService.CID_SINGLE_CHAT, MySocketService.SINGLE_TEXT, gson.toJson(json));
    }

    /**
     * A friend request (cid 2010, AddFriendOrAcceptRequestBean) from applicant to target.
     */
    public boolean sendFriendApply(String applicantUid, String targetUid, String content) {
        return sendFriendPush(MySocketService.CID_FRIEND_APPLY, applicantUid, targetUid, content);
    }

    /**
     * A friend request accepted (cid 2011): the accepter's info goes to the applicant.
     */
    public boolean sendFriendAccept(String accepterUid, String applicantUid, String content) {
        return sendFriendPush(MySocketService.CID_FRIEND_ACCEPT, accepterUid, applicantUid, content);
    }

    private boolean sendFriendPush(int cid, String fromUid, String toUid, String content) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("content", content);
        json.put("userinfo", userinfo(fromUid, true));
        return pushOrKeep(toUid, cid, 0, gson.toJson(json));
    }

    /**
     * An official message (cid 2031, or 2037 for the chat-with entry; YzGfMessage) to one user, or
     * to all when toUid is null; the number reached.
     */
    public int sendOfficialMessage(String toUid, int cid, String title, String content, String pushid) {
        Map<String, Object> pushInfo = new LinkedHashMap<>();
        pushInfo.put("title", title);
        pushInfo.put("content", content);
        pushInfo.put("pushid", pushid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("msgid", newMsgid());
        json.put("pushInfo", pushInfo);
        return deliver(toUid, cid, gson.toJson(json));
    }

    /**
     * A system notice (cid 2034, YzNotifyMessage) of the given type; items are name/cont pairs.
     */
    public int sendNotice(String toUid, int type, String title, String content, String... items) {
        List<Map<String, Object>> itemList = new ArrayList<>();
        for (int i = 0; i + 1 < items.length; i += 2) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", items[i]);
            item.put("cont", items[i + 1]);
            itemList.add(item);
        }
        Map<String, Object> pushInfo = noticeHead(type, title, content);
        pushInfo.put("items", itemList);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("msgid", newMsgid());
        json.put("pushInfo", pushInfo);
        return deliver(toUid, MySocketService.CID_NOTICE, gson.toJson(json));
    }

    /**
     * A system notice in the new form (cid 2039, YzNewNotifyMessage) of the given type; submap: key
     * -> its name, cont and color.
     */
    public int sendNewNotice(String toUid, int type, String title, String content, Map<String, Map<String, String>> submap) {
        Map<String, Object> notice = noticeHead(type, title, content);
        notice.put("submap", submap);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("msgid", newMsgid());
        json.put("notice", notice);
        return deliver(toUid, MySocketService.CID_NEW_NOTICE, gson.toJson(json));
    }

    /** What both notice forms carry: type, title, content and the time sent. */
    private static Map<String, Object> noticeHead(int type, String title, String content) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("type", type);
        head.put("title", title);
        head.put("content", content);
        head.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        return head;
    }

    /**
     * A red packet notice (cid 2038, YbHongbaoNoticeMessage): senderUid sent num packets in roomId;
     * key "-1000" marks a new-user packet.
     */
    public int sendHongbaoNotice(String toUid, String senderUid, int roomId, int num, String key, String content) {
        ApiState.User sender = user(senderUid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("msgid", newMsgid());
        json.put("title", sender == null ? "" : sender.nickname);
        json.put("nickname", sender == null ? "" : sender.nickname);
        json.put("uid", Integer.parseInt(senderUid));
        json.put("content", content);
        json.put("key", key);
        json.put("num", num);
        json.put("roomid", String.valueOf(roomId));
        json.put("pushid", "p" + msgids.get());
        return deliver(toUid, MySocketService.CID_HONGBAO_NOTICE, gson.toJson(json));
    }

    private int deliver(String toUid, int cid, String json) {
        if (toUid == null) {
            return pushToAll(cid, 0, json);
        }
        return pushOrKeep(toUid, cid, 0, json) ? 1 : 0;
    }

    private ApiState.User user(String uid) {
        synchronized (state) {
            return state.users.get(uid);
        }
    }

    private Map<String, Object> userinfo(String uid, boolean full) {
        ApiState.User user = user(uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", uid);
        info.put("face", user == null ? "" : user.face);
        if (full && user != null) {
            info.put("nickname", user.nickname);
            info.put("sex", user.sex);
            info.put("age", user.age);
            info.put("level", user.level);
            info.put("lev", user.lev);
            info.put("constellation", user.constellation);
        }
        return info;
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Connection connection = new Connection(socket);
                synchronized (this) {
                    connections.add(connection);
                }
                Thread reader = new Thread(connection, "ImServer-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Connection connection, YzMessage message) {
        if (message.getCid() == MySocketService.CID_LOGIN) {
            login(connection, message);
            return;
        }
        if (connection.uid == null) {
            // nothing but a login before logging in
            connection.close();
            return;
        }
        switch (message.getCid()) {
            case MySocketService.CID_HEARTBEAT:
                connection.send(new YzMessage(MySocketService.CID_HEARTBEAT, 0, "{}"));
                break;
            case MySocketService.CID_JOIN_ROOM:
                synchronized (this) {
                    connection.roomId = message.getExtend1();
                    notifyAll();
                }
                break;
            case MySocketService.CID_TO_USER:
                Map<String, Object> packet = gson.fromJson(message.getJson(), new TypeToken<Map<String, Object>>() {
                }.getType());
                String touid = String.valueOf(packet.get("touid"));
                int cid = ((Number) packet.get("cid")).intValue();
                int extend1 = ((Number) packet.get("extend1")).intValue();
                String json = String.valueOf(packet.get("json"));
                if (!ChatApi.onClientPacket(connection.uid, touid, cid, extend1, json)) {
                    forward(connection.uid, touid, cid, extend1, json);
                }
                break;
            case MySocketService.CID_LEAVE_ROOM:
                synchronized (this) {
                    if (connection.roomId == message.getExtend1()) {
                        connection.roomId = 0;
                    }
                    notifyAll();
                }
                break;
            default:
                break;
        }
    }

    private void login(Connection connection, YzMessage message) {
        Map<String, String> json = gson.fromJson(message.getJson(), new TypeToken<Map<String, String>>() {
        }.getType());
        String uid = json == null ? null : json.get("uid");
        boolean ok;
        synchronized (state) {
            ok = uid != null && state.login(uid, json.get("token")) != null;
        }
        Connection old = null;
        synchronized (this) {
            ok = ok && keys.containsKey(uid) && keys.get(uid).equals(json.get("pwd"));
            if (ok) {
                connection.uid = uid;
                old = online.put(uid, connection);
                logins.put(uid, loginCount(uid) + 1);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("uid", uid);
        answer.put("msg", ok ? "" : "login refused");
        connection.send(new YzMessage(MySocketService.CID_LOGIN, ok ? 1 : 0, gson.toJson(answer)));
        if (old != null && old != connection) {
            old.send(new YzMessage(MySocketService.CID_FORCE_OFFLINE, 0, "{}"));
            old.close();
        }
        if (!ok) {
            connection.close();
        }
        synchronized (this) {
            List<YzMessage> kept = ok ? waiting.remove(uid) : null;
            for (int i = 0; kept != null && i < kept.size(); i++) {
                connection.send(kept.get(i));
            }
            notifyAll();
        }
    }

    private class Connection implements Runnable {
        final Socket socket;
        final DataOutputStream out;
        // guarded by ImServer.this
        String uid;
        int roomId;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    handle(this, YzMessage.readFrom(in));
                }
            } catch (IOException e) {
                // closed by either side
            } finally {
                close();
            }
        }

        boolean send(YzMessage message) {
            try {
                synchronized (out) {
                    message.writeTo(out);
                }
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            synchronized (ImServer.this) {
                if (uid != null && online.get(uid) == this) {
                    online.remove(uid);
                }
                connections.remove(this);
                ImServer.this.notifyAll();
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
