// Stand-in for the app's API server (not available): the live room endpoints (rooms, join and leave,
// viewers, chat and barrage, gifts, likes, follows, name cards, room management, red packets, shares,
// vehicles), each answered from the in-memory rooms below.
package com.ixnetor.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * A room's id is its anchor's uid. A room is open once its anchor created the live and live once
 * the anchor's stream started; viewers can enter a live room only. What users do in a room reaches
 * the others in it as room pushes: each push is recorded (see {@link #pushes()}) and handed to the
 * {@link RoomPusher} set by the IM stand-in, named after the HandlerRoomBusiness entry point that
 * receives it.
 */
public class LiveRoomApi {

    /** Diamonds a barrage costs. */
    public static final int BARRAGE_PRICE = 1;
    /** Level needed to send a barrage or a red packet. */
    public static final int MIN_LEVEL = 3;
    /** Viewers per page of the viewer list. */
    public static final int VIEWER_PAGE_SIZE = 20;
    /** Seconds between likes a viewer may send. */
    public static final int PRAISE_SEC = 1;
    /** A red packet can be grabbed for this long. */
    public static final long RED_PACKET_LIFE_MS = 24 * 3600 * 1000L;

    /**
     * Delivers a room push: to that user only when toUid is set, else to every user in the room
     * but exceptUid (the sender of a chat line or a like, who shows it already; null: no one left
     * out). event is the HandlerRoomBusiness method that takes it (pushMsg, pushSendGift, ...);
     * body is the JSON object that method parses.
     */
    public interface RoomPusher {
        void push(int roomId, String toUid, String exceptUid, String event, Map<String, Object> body);
    }

    /** One push as it was sent. */
    public static class Push {
        public final String event;
        public final Map<String, Object> body;

        Push(String event, Map<String, Object> body) {
            this.event = event;
            this.body = body;
        }
    }

    public static class Gift {
        public final int gid;
        public final String name;
        public final int price;
        /** 1 diamonds, 2 coins. */
        public final int currency;
        /** Effect level: 6 shows in the popup lanes only. */
        public final int level;
        public final List<String> combo;
        public final int cdtime;

        Gift(int gid, String name, int price, int currency, int level, List<String> combo, int cdtime) {
            this.gid = gid;
            this.name = name;
            this.price = price;
            this.currency = currency;
            this.level = level;
            this.combo = combo;
            this.cdtime = cdtime;
        }
    }

    public static class RedPacket {
        public String key;
        public int roomId;
        public String senderUid;
        public String title;
        public int diamond;
        public int num;
        /** The shares not grabbed yet, taken from the front. */
        public final List<Integer> shares = new ArrayList<>();
        /** uid -> what that user grabbed, in grab order. */
        public final Map<String, Integer> grabbed = new LinkedHashMap<>();
        public long expireAt;
    }

    public static class Room {
        public int roomId;
        public String anchorUid;
        public String title = "";
        public int livingType = 1;
        public String pushUrl;
        /** The anchor's stream is up. */
        public boolean live;
        /** When the live started (ms). */
        public long startTime;
        /** uid -> time entered, in entry order. */
        public final Map<String, Long> viewers = new LinkedHashMap<>();
        public final Set<String> everViewed = new HashSet<>();
        public final Set<String> managers = new LinkedHashSet<>();
        public final Set<String> gagged = new HashSet<>();
        public final Set<String> kicked = new HashSet<>();
        /** uid -> diamonds given in this room, for the guard (biggest giver). */
        public final Map<String, Integer> givers = new HashMap<>();
        /** uid -> shares of this room. */
        public final Map<String, Integer> sharers = new LinkedHashMap<>();
        public int heat;
        public int likes;
        public int giftTimes;
        public int giftDiamonds;
        public int bonds;
        public int msgId;
    }

    private static final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /** uid -> uids that user follows. */
    private static final Map<String, Set<String>> follows = LiveListApi.follows;
    private static final Map<String, RedPacket> redPackets = new LinkedHashMap<>();
    private static final List<Push> pushes = new ArrayList<>();
    private static final List<Gift> gifts = new ArrayList<>();
    private static int nextRedPacket = 1;
    private static RoomPusher pusher;

    static {
        gifts.add(new Gift(1, "玫瑰", 1, 1, 6, java.util.Arrays.asList("10", "30", "66", "99"), 0));
        gifts.add(new Gift(2, "棒棒糖", 10, 1, 6, java.util.Arrays.asList("10", "30"), 0));
        gifts.add(new Gift(3, "么么哒", 30, 1, 6, null, 0));
        gifts.add(new Gift(4, "钻戒", 200, 1, 6, null, 5));
        gifts.add(new Gift(5, "跑车", 1000, 1, 3, null, 0));
        gifts.add(new Gift(6, "金币花", 10, 2, 6, null, 0));
    }

    static void register(ApiServer server) {
        server.state.onClear(LiveRoomApi::clear);
        server.onLogin("/room/checkAuth.html", r -> liveAuth(r));
        server.onLogin("/user/getBindCap.html", r -> bindCode(server, r));
        server.onLogin("/user/bindPhone.html", r -> bindPhone(server, r));
        server.onLogin("/room/createnew.html", r -> createLive(server, r));
        server.onLogin("/live/liveStarted.html", r -> liveStarted(r));
        server.onLogin("/live/joinRoom.html", r -> joinRoom(server, r, false));
        server.onLogin("/live/afreshRoom.html", r -> joinRoom(server, r, true));
        server.onLogin("/live/exitRoom.html", r -> exitRoom(server, r));
        server.onLogin("/live/getRoomOnlineUser.html", r -> viewers(server, r));
        server.onLogin("/room/info.html", r -> playUrl(server, r));
        server.onLogin("/room/user/v2.html", r -> userCard(server, r));
        server.onLogin("/live/sendSpeak.html", r -> sendText(r));
        server.onLogin("/live/sendPraise.html", r -> like(r));
        server.onLogin("/gift/send/v2.html", r -> sendGift(server, r));
        server.on("/setting/updatelivegift.html", r -> giftList(r));
        server.on("/setting/updatechatgift.html", r -> giftList(r));
        server.on("/setting/updatechatwithgift.html", r -> giftList(r));
        server.onLogin("/setting/motoring.html", r -> vehicles());
        server.onLogin("/room/like.html", r -> follow(r, true));
        server.onLogin("/room/unlike.html", r -> follow(r, false));
        server.onLogin("/live/forbidSpeak.html", r -> gag(r));
        server.onLogin("/live/kickUser.html", r -> kick(r));
        server.onLogin("/live/inviteControl.html", r -> manager(r, true));
        server.onLogin("/live/cancelControl.html", r -> manager(r, false));
        server.onLogin("/room/getLiveControl.html", r -> managers(server, r));
        server.onLogin("/room/redpacketconfig.html", r -> redPacketConfig());
        server.onLogin("/room/redpacketlist.html", r -> redPacketList(server, r));
        server.onLogin("/room/sendredpacket.html", r -> sendRedPacket(server, r));
        server.onLogin("/redpacket/get.html", r -> grabRedPacket(server, r));
        server.onLogin("/redpacket/list.html", r -> redPacketDetail(server, r));
        server.onLogin("/data/share.html", r -> share(r));
        server.onLogin("/rank/sharecount.html", r -> shareCount(server, r));
        server.onLogin("/setting/liveconfig.html", r -> liveConfig());
        server.onLogin("/setting/settingupdate.html", r -> hotDataChecking(r));
        server.onLogin("/setting/level.html", r -> levelData());
        server.onLogin("/setting/giftcount.html", r -> ApiServer.ok("md5", giftListMd5()));
    }

    /** The rich score needed for each next level (index: the level now). */
    public static final int[] LEVEL_SCORES = {100, 500, 2000, 5000, 10000, 30000, 60000, 100000, 200000, 500000};

    private static String levelMd5() {
        return "level-" + java.util.Arrays.hashCode(LEVEL_SCORES);
    }

    private static Map<String, Object> levelData() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < LEVEL_SCORES.length; i++) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("level", i + 1);
            json.put("score", LEVEL_SCORES[i]);
            json.put("color", i < 3 ? "FFFFFF" : i < 6 ? "FFD54F" : "FF5CB7");
            json.put("icon", "level_" + (i + 1) + ".png");
            data.add(json);
        }
        Map<String, Object> answer = ApiServer.ok("levelMd5", levelMd5());
        answer.put("data", data);
        return answer;
    }

    /** Which hot data the client holds an old version of (the ones this area serves). */
    private static Map<String, Object> hotDataChecking(ApiServer.Request r) {
        Map<String, Object> answer = ApiServer.answer(1, "");
        answer.put("level", !levelMd5().equals(r.params.get("levelMd5")));
        answer.put("giftcount", !giftListMd5().equals(r.params.get("giftcountMd5")));
        answer.put("motoring", !motoringMd5().equals(r.params.get("motoringMd5")));
        answer.put("banner", !LiveListApi.bannerMd5().equals(r.params.get("bannerMd5")));
        answer.put("expression", !ChatApi.expressionMd5().equals(r.params.get("expressionMd5")));
        return answer;
    }

    /** The vehicle list's version: it changes with the vehicles the garages hold. */
    private static String motoringMd5() {
        return "motoring-" + Integer.toHexString(ZoneApi.vehicleMids().hashCode());
    }

    private static Map<String, Object> liveConfig() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("targetbitrate", 600);
        data.put("maxbitrate", 800);
        data.put("minbitrate", 400);
        data.put("autobitrate", 1);
        data.put("fps", 15);
        data.put("resolution", 0);
        data.put("codecmode", 1);
        data.put("isbeautyfilter", 1);
        data.put("beautyfilterkey", "standin-beauty-key");
        return ApiServer.ok("data", data);
    }

    // ------------------------------------------------------------------ for tests and other stand-ins

    public static synchronized void setPusher(RoomPusher roomPusher) {
        pusher = roomPusher;
    }

    /** Every push sent since the last clear. */
    public static synchronized List<Push> pushes() {
        return new ArrayList<>(pushes);
    }

    public static synchronized Room room(int roomId) {
        return rooms.get(roomId);
    }

    /** Every room, live or not, in the order they were first opened. */
    public static synchronized List<Room> rooms() {
        return new ArrayList<>(rooms.values());
    }

    /**
     * Opens the anchor's room as a live of that type (1 voice, 2 video) and starts it, as the
     * anchor's create and start calls do.
     */
    public static synchronized Room openLiveRoom(String anchorUid, String title, int livingType) {
        Room room = openRoom(anchorUid, title, livingType);
        room.live = true;
        room.startTime = System.currentTimeMillis();
        return room;
    }

    public static synchronized RedPacket redPacket(String key) {
        return redPackets.get(key);
    }

    public static synchronized List<Gift> gifts() {
        return new ArrayList<>(gifts);
    }

    static synchronized void clear() {
        rooms.clear();
        follows.clear();
        redPackets.clear();
        pushes.clear();
        nextRedPacket = 1;
    }

    // ------------------------------------------------------------------ anchor

    private static synchronized Map<String, Object> liveAuth(ApiServer.Request r) {
        Map<String, Object> refused = needsPhone(r, "开播");
        return refused != null ? refused : ApiServer.answer(1, "");
    }

    /**
     * Going live, a chat line and grabbing a red packet need a bound phone: -70004 (bind a phone
     * first) for a user without one, else null.
     */
    private static Map<String, Object> needsPhone(ApiServer.Request r, String what) {
        return r.user.phone.isEmpty() ? ApiServer.answer(-70004, what + "需要先绑定手机号") : null;
    }

    private static synchronized Map<String, Object> bindCode(ApiServer server, ApiServer.Request r) {
        String phone = r.params.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return ApiServer.answer(-2, "手机号格式不正确");
        }
        if (server.state.users.values().stream().anyMatch(u -> phone.equals(u.phone))) {
            return ApiServer.answer(-3, "该手机号已被绑定");
        }
        server.state.sendSmsCode(phone);
        return ApiServer.answer(1, "验证码已发送");
    }

    private static synchronized Map<String, Object> bindPhone(ApiServer server, ApiServer.Request r) {
        String phone = r.params.get("phone");
        if (!server.state.isSmsCode(phone, r.params.get("code"))) {
            return ApiServer.answer(-4, "验证码错误");
        }
        server.state.smsCodes.remove(phone);
        r.user.phone = phone;
        return ApiServer.answer(1, "绑定成功");
    }

    private static Room openRoom(String anchorUid, String title, int livingType) {
        int roomId = Integer.parseInt(anchorUid);
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            room.roomId = roomId;
            room.anchorUid = anchorUid;
            rooms.put(roomId, room);
        }
        room.title = title == null ? "" : title;
        room.livingType = livingType;
        room.live = false;
        room.viewers.clear();
        room.everViewed.clear();
        room.gagged.clear();
        room.kicked.clear();
        room.givers.clear();
        room.heat = 0;
        room.likes = 0;
        room.giftTimes = 0;
        room.giftDiamonds = 0;
        room.bonds = 0;
        room.pushUrl = "rtmp://127.0.0.1/live/" + roomId;
        return room;
    }

    private static synchronized Map<String, Object> createLive(ApiServer server, ApiServer.Request r) {
        int livingType = r.intParam("livingType", 1);
        Room room = openRoom(r.user.uid, r.params.get("title"), livingType);
        Map<String, Object> answer = ApiServer.ok("url", room.pushUrl);
        answer.put("ip", "127.0.0.1");
        answer.put("port", 1935);
        answer.put("vdoid", "v" + room.roomId);
        answer.put("livingtype", livingType);
        return answer;
    }

    private static synchronized Map<String, Object> liveStarted(ApiServer.Request r) {
        Room room = rooms.get(Integer.parseInt(r.user.uid));
        if (room == null) {
            return ApiServer.answer(-3, "请先创建直播");
        }
        room.live = true;
        room.startTime = System.currentTimeMillis();
        return ApiServer.ok("hotResult", heat(room));
    }

    // ------------------------------------------------------------------ entering and leaving

    private static synchronized Map<String, Object> joinRoom(ApiServer server, ApiServer.Request r, boolean again) {
        int roomId = r.intParam("roomId", 0);
        Room room = rooms.get(roomId);
        ApiState.User anchor = server.state.users.get(String.valueOf(roomId));
        if (room == null || !room.live || anchor == null) {
            Map<String, Object> answer = ApiServer.answer(-3, "主播已下播");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("liked", LiveListApi.isFollowing(r.user.uid, String.valueOf(roomId)));
            result.put("looknum", room == null ? 0 : room.everViewed.size());
            result.put("nickname", anchor == null ? "" : anchor.nickname);
            result.put("face", anchor == null ? "" : anchor.face);
            result.put("cause", -1);
            answer.put("result", result);
            return answer;
        }
        if (room.kicked.contains(r.user.uid)) {
            return ApiServer.answer(-4, "你已被踢出该直播间");
        }
        boolean isAnchor = r.user.uid.equals(room.anchorUid);
        boolean isNew = !isAnchor && !room.viewers.containsKey(r.user.uid);
        if (isNew) {
            room.viewers.put(r.user.uid, System.currentTimeMillis());
            room.everViewed.add(r.user.uid);
        }
        if (isNew && !again) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("user", roomUser(r.user, room));
            body.put("num", room.viewers.size());
            body.put("tips", tips(r.user.nickname + " 进入了直播间"));
            pushExcept(room, null, r.user.uid, "pushSomeoneEnterRoom", body);
            // the vehicle equipped in the user's garage (ZoneApi) rides in
            ZoneApi.Vehicle riding = ZoneApi.inUse(r.user.uid);
            if (riding != null) {
                String text = r.user.nickname + " 开着座驾进入了直播间";
                Map<String, Object> tip = new LinkedHashMap<>();
                tip.put("msg", text);
                tip.put("color", java.util.Collections.singletonList("FFD54F"));
                tip.put("mark", java.util.Collections.singletonList("0-" + (r.user.nickname.length() - 1)));
                tip.put("clickMark", java.util.Collections.singletonList("0-" + (r.user.nickname.length() - 1)));
                tip.put("clickType", java.util.Collections.singletonList(1));
                Map<String, Object> param = new LinkedHashMap<>();
                param.put("uid", Integer.parseInt(r.user.uid));
                tip.put("clickParam", java.util.Collections.singletonList(param));
                Map<String, Object> vehicle = new LinkedHashMap<>();
                vehicle.put("mid", Integer.parseInt(riding.mid));
                vehicle.put("resource", riding.resource);
                Map<String, Object> ride = new LinkedHashMap<>();
                ride.put("tips", tip);
                ride.put("vehicle", vehicle);
                ride.put("motringMd5", motoringMd5());
                push(room, null, "pushZuojiaEnterMsg", ride);
            }
        }
        Map<String, Object> answer = ApiServer.ok("room", roomInfo(server, room, r.user));
        answer.put("users", viewerPage(server, room, 1));
        answer.put("cdgift", new ArrayList<>());
        answer.put("rich", r.user.level);
        return answer;
    }

    private static synchronized Map<String, Object> exitRoom(ApiServer server, ApiServer.Request r) {
        int roomId = r.intParam("roomId", 0);
        Room room = rooms.get(roomId);
        if (room == null) {
            return ApiServer.answer(-3, "房间不存在");
        }
        if (r.user.uid.equals(room.anchorUid)) {
            Map<String, Object> result = endFigures(room, -1, "直播结束");
            room.live = false;
            push(room, null, "pushEndLive", new LinkedHashMap<>(result));
            room.viewers.clear();
            return ApiServer.ok("result", result);
        }
        if (room.viewers.remove(r.user.uid) != null) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("uid", Integer.parseInt(r.user.uid));
            body.put("num", room.viewers.size());
            push(room, null, "someOneExitRoom", body);
        }
        return ApiServer.answer(1, "");
    }

    private static Map<String, Object> endFigures(Room room, int cause, String msg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 1);
        result.put("times", room.live ? System.currentTimeMillis() - room.startTime : 0);
        result.put("diamond", room.giftDiamonds);
        result.put("bonds", room.bonds);
        result.put("looknum", room.everViewed.size());
        result.put("likenum", room.likes);
        result.put("cause", cause);
        result.put("msg", msg);
        return result;
    }

    private static synchronized Map<String, Object> viewers(ApiServer server, ApiServer.Request r) {
        Room room = rooms.get(r.intParam("roomId", 0));
        if (room == null || !room.live) {
            return ApiServer.answer(-3, "主播已下播");
        }
        return ApiServer.ok("users", viewerPage(server, room, r.intParam("page", 1)));
    }

    private static synchronized Map<String, Object> playUrl(ApiServer server, ApiServer.Request r) {
        int roomId = r.intParam("roomId", 0);
        Room room = rooms.get(roomId);
        ApiState.User anchor = server.state.users.get(String.valueOf(roomId));
        Map<String, Object> answer = room != null && room.live ? ApiServer.ok("url", room.pushUrl)
                : ApiServer.answer(-3, "主播已下播");
        answer.put("looknum", room == null ? 0 : room.everViewed.size());
        answer.put("liked", LiveListApi.isFollowing(r.user.uid, String.valueOf(roomId)));
        answer.put("cause", -1);
        answer.put("nickname", anchor == null ? "" : anchor.nickname);
        answer.put("face", anchor == null ? "" : anchor.face);
        return answer;
    }

    // ------------------------------------------------------------------ chat, likes, gifts

    private static synchronized Map<String, Object> sendText(ApiServer.Request r) {
        Room room = liveRoomOf(r);
        if (room == null) {
            return ApiServer.answer(-3, "主播已下播");
        }
        Map<String, Object> refused = needsPhone(r, "发言");
        if (refused != null) {
            return refused;
        }
        String content = r.params.get("content");
        if (content == null || content.trim().isEmpty()) {
            return ApiServer.answer(-5, "不能发送空消息");
        }
        if (room.gagged.contains(r.user.uid)) {
            return ApiServer.answer(-20, "你已被禁言");
        }
        int danmu = r.intParam("danmu", 0);
        if (danmu == 1) {
            if (r.user.level < MIN_LEVEL) {
                return ApiServer.answer(-30, "等级达到" + MIN_LEVEL + "级才能发弹幕");
            }
            if (r.user.diamond < BARRAGE_PRICE) {
                return ApiServer.answer(-100, "钻石不足");
            }
            r.user.diamond -= BARRAGE_PRICE;
            r.user.rich += BARRAGE_PRICE;
        }
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("id", ++room.msgId);
        msg.put("type", 1);
        msg.put("msg", content);
        msg.put("uid", Integer.parseInt(r.user.uid));
        msg.put("nickname", r.user.nickname);
        msg.put("level", r.user.level);
        msg.put("lev", r.user.lev);
        msg.put("sex", r.user.sex);
        msg.put("danmu", danmu);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("msg", msg);
        pushExcept(room, null, r.user.uid, "pushMsg", body);
        return ApiServer.ok("cv", cv(r.user));
    }

    private static synchronized Map<String, Object> like(ApiServer.Request r) {
        Room room = liveRoomOf(r);
        if (room == null) {
            return ApiServer.answer(-3, "主播已下播");
        }
        int num = Math.max(1, r.intParam("num", 1));
        room.likes += num;
        room.heat += num;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("num", num);
        pushExcept(room, null, r.user.uid, "like", body);
        return ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> giftList(ApiServer.Request r) {
        String md5 = giftListMd5();
        if (md5.equals(r.params.get("md5"))) {
            return ApiServer.answer(-21, "");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Gift gift : gifts) {
            data.add(giftJson(gift));
        }
        Map<String, Object> answer = ApiServer.ok("md5", md5);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> giftJson(Gift gift) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("gid", gift.gid);
        json.put("giftname", gift.name);
        json.put("price", gift.price);
        json.put("currency", gift.currency);
        json.put("level", gift.level);
        json.put("combo", gift.combo);
        json.put("cdtime", gift.cdtime);
        json.put("richnum", gift.currency == 1 ? gift.price : 0);
        json.put("icon", "gift_" + gift.gid + ".png");
        json.put("res", "");
        json.put("resmd5", "");
        return json;
    }

    private static String giftListMd5() {
        StringBuilder sb = new StringBuilder();
        for (Gift gift : gifts) {
            sb.append(gift.gid).append(':').append(gift.price).append(';');
        }
        return Integer.toHexString(sb.toString().hashCode());
    }

    private static synchronized Map<String, Object> sendGift(ApiServer server, ApiServer.Request r) {
        Gift gift = null;
        int gid = r.intParam("gid", 0);
        for (Gift g : gifts) {
            if (g.gid == gid) {
                gift = g;
            }
        }
        if (gift == null) {
            return ApiServer.answer(-21, "礼物已更新，请重试");
        }
        String toUid = r.params.get("toUid");
        ApiState.User to = toUid == null ? null : server.state.users.get(toUid);
        if (to == null) {
            return ApiServer.answer(-2, "用户不存在");
        }
        if (to.uid.equals(r.user.uid)) {
            return ApiServer.answer(-6, "不能给自己送礼物");
        }
        int num = Math.max(1, r.intParam("num", 1));
        int cost = gift.price * num;
        if (gift.currency == 2) {
            if (r.user.gold < cost) {
                return ApiServer.answer(-501, "金币不足");
            }
            r.user.gold -= cost;
        } else {
            if (r.user.diamond < cost) {
                return ApiServer.answer(-100, "钻石不足");
            }
            r.user.diamond -= cost;
            r.user.rich += cost;
        }
        to.charm += cost;
        // the gift ledger the rank lists, the guiren and the heat dialogs read: one entry a gift
        long now = System.currentTimeMillis();
        for (int i = 0; i < num; i++) {
            RankApi.addGift(r.user.uid, to.uid, gift.gid, gift.currency == 2 ? 0 : gift.price, now);
        }
        Room room = rooms.get(r.intParam("roomId", 0));
        Map<String, Object> answer = ApiServer.ok("bonds", to.charm);
        answer.put("rich", r.user.level);
        answer.put("cv", cv(r.user));
        Map<String, Object> profit = new LinkedHashMap<>();
        profit.put("profit", cost);
        profit.put("profittype", 0);
        answer.put("gift", profit);
        if (room != null && room.live && room.anchorUid.equals(to.uid)) {
            room.giftTimes += num;
            room.giftDiamonds += gift.currency == 2 ? 0 : cost;
            room.bonds += cost;
            room.heat += cost;
            room.givers.merge(r.user.uid, cost, Integer::sum);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("gid", gift.gid);
            body.put("num", num);
            body.put("fromuser", giftUser(r.user));
            body.put("touser", giftUser(to));
            body.put("giftmd5", giftListMd5());
            body.put("sendtype", num > 1 ? 1 : 0);
            push(room, null, "pushSendGift", body);
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("bonds", room.bonds);
            change.put("changebonds", cost);
            change.put("diamond", r.user.diamond);
            change.put("gold", r.user.gold);
            change.put("guard", guard(room));
            change.put("hotResult", heat(room));
            push(room, null, "pushGiftChange", change);
        }
        return answer;
    }

    private static Map<String, Object> giftUser(ApiState.User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", user.uid);
        json.put("nickname", user.nickname);
        json.put("face", user.face);
        json.put("level", user.level);
        json.put("isnew", 0);
        return json;
    }

    /** The vehicle resource list: each vehicle the garages (ZoneApi) hold, with no effect file. */
    private static Map<String, Object> vehicles() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (String mid : ZoneApi.vehicleMids()) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("mid", Integer.parseInt(mid));
            json.put("zipres", "");
            json.put("zipmd5", "");
            data.add(json);
        }
        Map<String, Object> answer = ApiServer.ok("motringMd5", motoringMd5());
        answer.put("data", data);
        return answer;
    }

    // ------------------------------------------------------------------ follows and name cards

    private static synchronized Map<String, Object> follow(ApiServer.Request r, boolean follow) {
        String roomId = r.params.get("roomId");
        if (roomId == null || roomId.isEmpty() || roomId.equals(r.user.uid)) {
            return ApiServer.answer(-2, "不能关注自己");
        }
        Set<String> set = follows.computeIfAbsent(r.user.uid, k -> new LinkedHashSet<>());
        if (follow) {
            set.add(roomId);
        } else {
            set.remove(roomId);
        }
        return ApiServer.answer(1, follow ? "关注成功" : "已取消关注");
    }

    private static synchronized Map<String, Object> userCard(ApiServer server, ApiServer.Request r) {
        String userId = r.params.get("userId");
        ApiState.User user = userId == null ? null : server.state.users.get(userId);
        if (user == null) {
            return ApiServer.answer(-2, "用户不存在");
        }
        Room room = rooms.get(r.intParam("roomId", 0));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", Integer.parseInt(user.uid));
        json.put("nickname", user.nickname);
        json.put("face", user.face);
        json.put("isfriend", r.user.friends.containsKey(user.uid));
        json.put("isfollow", LiveListApi.isFollowing(r.user.uid, user.uid));
        json.put("rich", user.rich);
        json.put("richlevel", user.level);
        json.put("charm", user.charm);
        json.put("fans", LiveListApi.fansOf(user.uid).size());
        Set<String> followed = follows.get(user.uid);
        json.put("follow", followed == null ? 0 : followed.size());
        json.put("timelevel", user.lev);
        Map<String, Object> answer = ApiServer.ok("user", json);
        answer.put("gag", room != null && room.gagged.contains(user.uid));
        answer.put("admin", room != null && room.managers.contains(user.uid));
        return answer;
    }

    // ------------------------------------------------------------------ room management

    /** The room the request names, if the requesting user may manage it (anchor or manager). */
    private static Room managedRoom(ApiServer.Request r, boolean anchorOnly) {
        Room room = rooms.get(r.intParam("roomId", 0));
        if (room == null) {
            return null;
        }
        if (room.anchorUid.equals(r.user.uid) || (!anchorOnly && room.managers.contains(r.user.uid))) {
            return room;
        }
        return null;
    }

    private static synchronized Map<String, Object> gag(ApiServer.Request r) {
        Room room = managedRoom(r, false);
        String userId = r.params.get("userId");
        if (room == null) {
            return ApiServer.answer(-10, "没有管理权限");
        }
        if (room.anchorUid.equals(userId)) {
            return ApiServer.answer(-11, "不能禁言主播");
        }
        room.gagged.add(userId);
        push(room, userId, "pushSomeoneBeGag", message("你已被禁言"));
        return ApiServer.answer(1, "禁言成功");
    }

    private static synchronized Map<String, Object> kick(ApiServer.Request r) {
        Room room = managedRoom(r, false);
        String userId = r.params.get("userId");
        if (room == null) {
            return ApiServer.answer(-10, "没有管理权限");
        }
        if (room.anchorUid.equals(userId) || (room.managers.contains(userId) && !room.anchorUid.equals(r.user.uid))) {
            return ApiServer.answer(-11, "不能踢出该用户");
        }
        room.kicked.add(userId);
        push(room, userId, "pushKickYouOut", message("你已被踢出直播间"));
        if (room.viewers.remove(userId) != null) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("uid", Integer.parseInt(userId));
            body.put("num", room.viewers.size());
            push(room, null, "someOneExitRoom", body);
        }
        return ApiServer.answer(1, "已踢出");
    }

    private static synchronized Map<String, Object> manager(ApiServer.Request r, boolean set) {
        Room room = managedRoom(r, true);
        String userId = r.params.get("userId");
        if (room == null) {
            return ApiServer.answer(-10, "只有主播能设置房管");
        }
        if (userId == null || room.anchorUid.equals(userId)) {
            return ApiServer.answer(-11, "不能设置该用户");
        }
        if (set) {
            room.managers.add(userId);
            push(room, userId, "pushBeManager", message("你已被设为房管"));
        } else {
            room.managers.remove(userId);
            push(room, userId, "pushCancelBeManager", message("你的房管已被取消"));
        }
        return ApiServer.answer(1, set ? "已设为房管" : "已取消房管");
    }

    private static synchronized Map<String, Object> managers(ApiServer server, ApiServer.Request r) {
        Room room = rooms.get(Integer.parseInt(r.user.uid));
        List<Map<String, Object>> controls = new ArrayList<>();
        if (room != null) {
            for (String uid : room.managers) {
                ApiState.User user = server.state.users.get(uid);
                if (user != null) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("uid", Integer.parseInt(uid));
                    json.put("faceimg", user.face);
                    json.put("nickname", user.nickname);
                    json.put("lev", user.lev);
                    json.put("level", user.level);
                    controls.add(json);
                }
            }
        }
        return ApiServer.ok("controls", controls);
    }

    // ------------------------------------------------------------------ red packets

    private static Map<String, Object> redPacketConfig() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("isopen", 1);
        config.put("waittime", 0);
        config.put("time", (int) (RED_PACKET_LIFE_MS / 1000));
        config.put("diamonds", java.util.Arrays.asList(100, 500, 1000));
        config.put("nums", java.util.Arrays.asList(5, 10, 20));
        return ApiServer.ok("config", config);
    }

    private static synchronized Map<String, Object> redPacketList(ApiServer server, ApiServer.Request r) {
        int roomId = r.intParam("roomId", 0);
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (RedPacket packet : redPackets.values()) {
            if (packet.roomId == roomId && !packet.shares.isEmpty() && packet.expireAt > now
                    && !packet.grabbed.containsKey(r.user.uid)) {
                list.add(redPacketJson(server, packet));
            }
        }
        return ApiServer.ok("list", list);
    }

    private static Map<String, Object> redPacketJson(ApiServer server, RedPacket packet) {
        ApiState.User sender = server.state.users.get(packet.senderUid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("title", packet.title);
        json.put("face", sender == null ? "" : sender.face);
        json.put("nickname", sender == null ? "" : sender.nickname);
        json.put("rkey", packet.key);
        json.put("room", packet.roomId);
        json.put("diamond", packet.diamond);
        json.put("num", packet.num);
        json.put("rtype", 1);
        return json;
    }

    /**
     * Splits sum into num shares of at least one diamond each; the split is fixed by the packet's
     * key, so a test can read it back from {@link #redPacket(String)}.
     */
    static List<Integer> split(int sum, int num, long seed) {
        Random random = new Random(seed);
        List<Integer> shares = new ArrayList<>();
        int left = sum;
        for (int i = num; i > 1; i--) {
            // each share gets at least 1 and at most twice the mean of what is left
            int max = Math.max(1, Math.min(left - (i - 1), 2 * left / i));
            int share = 1 + random.nextInt(max);
            share = Math.min(share, left - (i - 1));
            shares.add(share);
            left -= share;
        }
        shares.add(left);
        return shares;
    }

    private static synchronized Map<String, Object> sendRedPacket(ApiServer server, ApiServer.Request r) {
        Room room = liveRoomOf(r);
        if (room == null) {
            return ApiServer.answer(-3, "主播已下播");
        }
        int diamond = r.intParam("diamond", 0);
        int num = r.intParam("num", 0);
        if (r.user.level < MIN_LEVEL) {
            return ApiServer.answer(-30, "等级达到" + MIN_LEVEL + "级才能发红包");
        }
        if (num < 1 || diamond < num) {
            return ApiServer.answer(-31, "每个红包至少1钻石");
        }
        if (r.user.diamond < diamond) {
            return ApiServer.answer(-100, "钻石不足");
        }
        r.user.diamond -= diamond;
        r.user.rich += diamond;
        RedPacket packet = new RedPacket();
        packet.key = String.valueOf(10000 + nextRedPacket++);
        packet.roomId = room.roomId;
        packet.senderUid = r.user.uid;
        packet.title = r.params.get("title") == null ? "" : r.params.get("title");
        packet.diamond = diamond;
        packet.num = num;
        packet.shares.addAll(split(diamond, num, Long.parseLong(packet.key)));
        packet.expireAt = System.currentTimeMillis() + RED_PACKET_LIFE_MS;
        redPackets.put(packet.key, packet);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("roomid", room.roomId);
        body.put("key", packet.key);
        body.put("nickname", r.user.nickname);
        body.put("face", r.user.face);
        body.put("num", num);
        push(room, null, "pushHongbaoAvailable", body);
        Map<String, Object> cv = new LinkedHashMap<>();
        cv.put("diamond", r.user.diamond);
        Map<String, Object> answer = ApiServer.ok("cv", cv);
        answer.put("key", packet.key);
        return answer;
    }

    private static synchronized Map<String, Object> grabRedPacket(ApiServer server, ApiServer.Request r) {
        RedPacket packet = redPackets.get(r.params.get("key"));
        if (packet == null) {
            return ApiServer.answer(-20068, "红包不存在");
        }
        Map<String, Object> refused = needsPhone(r, "抢红包");
        if (refused != null) {
            return refused;
        }
        ApiState.User sender = server.state.users.get(packet.senderUid);
        Map<String, Object> answer;
        if (packet.grabbed.containsKey(r.user.uid)) {
            answer = ApiServer.answer(-20005, "你已经抢过这个红包了");
            answer.put("num", packet.grabbed.get(r.user.uid));
        } else if (packet.expireAt <= System.currentTimeMillis()) {
            answer = ApiServer.answer(-20008, "红包已过期");
            answer.put("status", 1);
        } else if (packet.shares.isEmpty()) {
            answer = ApiServer.answer(-20004, "红包已被抢完");
        } else {
            int share = packet.shares.remove(0);
            packet.grabbed.put(r.user.uid, share);
            r.user.diamond += share;
            answer = ApiServer.ok("num", share);
            answer.put("diamond", r.user.diamond);
        }
        answer.put("nickname", sender == null ? "" : sender.nickname);
        answer.put("face", sender == null ? "" : sender.face);
        return answer;
    }

    private static synchronized Map<String, Object> redPacketDetail(ApiServer server, ApiServer.Request r) {
        RedPacket packet = redPackets.get(r.params.get("key"));
        if (packet == null) {
            return ApiServer.answer(-20068, "红包不存在");
        }
        ApiState.User sender = server.state.users.get(packet.senderUid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", sender == null ? "" : sender.nickname);
        info.put("face", sender == null ? "" : sender.face);
        info.put("getnum", packet.grabbed.getOrDefault(r.user.uid, 0));
        info.put("num", packet.num);
        info.put("diamond", packet.diamond);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map.Entry<String, Integer>> grabs = new ArrayList<>(packet.grabbed.entrySet());
        if (packet.shares.isEmpty()) {
            // all grabbed: the luckiest first
            grabs.sort((a, b) -> b.getValue() - a.getValue());
        }
        for (Map.Entry<String, Integer> entry : grabs) {
            ApiState.User user = server.state.users.get(entry.getKey());
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("face", user == null ? "" : user.face);
            json.put("nickname", user == null ? entry.getKey() : user.nickname);
            json.put("num", entry.getValue());
            list.add(json);
        }
        Map<String, Object> answer = ApiServer.ok("info", info);
        answer.put("list", list);
        return answer;
    }

    // ------------------------------------------------------------------ shares

    private static synchronized Map<String, Object> share(ApiServer.Request r) {
        Room room = rooms.get(r.intParam("roomId", 0));
        if (room == null) {
            return ApiServer.answer(-3, "房间不存在");
        }
        room.sharers.merge(r.user.uid, 1, Integer::sum);
        room.heat += 1;
        return ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> shareCount(ApiServer server, ApiServer.Request r) {
        Room room = rooms.get(r.intParam("roomId", 0));
        if (room == null) {
            return ApiServer.answer(-3, "房间不存在");
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(room.sharers.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        int total = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : entries) {
            total += entry.getValue();
            ApiState.User user = server.state.users.get(entry.getKey());
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uid", Integer.parseInt(entry.getKey()));
            json.put("nickname", user == null ? "" : user.nickname);
            json.put("face", user == null ? "" : user.face);
            json.put("level", user == null ? 0 : user.level);
            json.put("num", entry.getValue());
            list.add(json);
        }
        ApiState.User top = entries.isEmpty() ? null : server.state.users.get(entries.get(0).getKey());
        Map<String, Object> answer = ApiServer.ok("num", total);
        answer.put("face", top == null ? "" : top.face);
        answer.put("level", top == null ? 0 : top.level);
        answer.put("list", list);
        return answer;
    }

    // ------------------------------------------------------------------ shared pieces

    private static Room liveRoomOf(ApiServer.Request r) {
        Room room = rooms.get(r.intParam("roomId", 0));
        return room != null && room.live ? room : null;
    }

    private static Map<String, Object> roomInfo(ApiServer server, Room room, ApiState.User user) {
        ApiState.User anchor = server.state.users.get(room.anchorUid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("roomId", room.roomId);
        json.put("owner", Long.parseLong(room.anchorUid));
        json.put("name", room.title);
        json.put("faceimg", anchor.face);
        json.put("livestate", room.live ? 1 : 0);
        json.put("livingType", room.livingType);
        json.put("nickname", anchor.nickname);
        json.put("face", anchor.face);
        json.put("liked", LiveListApi.isFollowing(user.uid, room.anchorUid));
        json.put("guard", guard(room));
        json.put("gag", room.gagged.contains(user.uid));
        json.put("num", room.viewers.size());
        json.put("bonds", anchor.charm);
        json.put("level", anchor.level);
        json.put("lev", anchor.lev);
        json.put("isnew", 0);
        json.put("hasfamily", FamilyApi.familyOf(room.anchorUid) == null ? 0 : 1);
        json.put("liveControl", room.managers.contains(user.uid));
        json.put("looknum", room.everViewed.size());
        json.put("hotResult", heat(room));
        json.put("praiseSec", PRAISE_SEC);
        return json;
    }

    private static List<Map<String, Object>> viewerPage(ApiServer server, Room room, int page) {
        List<Map<String, Object>> users = new ArrayList<>();
        List<String> uids = new ArrayList<>(room.viewers.keySet());
        Collections.reverse(uids);
        int from = Math.max(0, (page - 1) * VIEWER_PAGE_SIZE);
        for (int i = from; i < uids.size() && i < from + VIEWER_PAGE_SIZE; i++) {
            ApiState.User user = server.state.users.get(uids.get(i));
            if (user != null) {
                users.add(roomUser(user, room));
            }
        }
        return users;
    }

    private static Map<String, Object> roomUser(ApiState.User user, Room room) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", Integer.parseInt(user.uid));
        json.put("nickname", user.nickname);
        json.put("face", user.face);
        json.put("sex", user.sex);
        json.put("age", user.age);
        json.put("level", user.level);
        json.put("isnew", 0);
        json.put("isdisplay", 0);
        Long enter = room.viewers.get(user.uid);
        json.put("enterTime", enter == null ? 0 : enter);
        return json;
    }

    /** The uid of the biggest giver of the live (0: none). */
    private static int guard(Room room) {
        String best = null;
        for (Map.Entry<String, Integer> entry : room.givers.entrySet()) {
            if (best == null || entry.getValue() > room.givers.get(best)) {
                best = entry.getKey();
            }
        }
        return best == null ? 0 : Integer.parseInt(best);
    }

    /**
     * The heat of the anchor's room and its rank among the live rooms, as its bar and its heat
     * dialog (RankApi) show them; null when the anchor has no room.
     */
    static synchronized Map<String, Object> heat(String anchorUid) {
        Room room = rooms.get(Integer.parseInt(anchorUid));
        return room == null ? null : heat(room);
    }

    /** The room's heat and its rank among the live rooms (1: hottest): the one computation of both. */
    private static Map<String, Object> heat(Room room) {
        int rank = 1;
        for (Room other : rooms.values()) {
            if (other != room && other.live && other.heat > room.heat) {
                rank++;
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("rank", rank);
        json.put("score", room.heat);
        return json;
    }

    private static Map<String, Object> cv(ApiState.User user) {
        Map<String, Object> cv = new LinkedHashMap<>();
        cv.put("diamond", user.diamond);
        cv.put("coin", user.gold);
        return cv;
    }

    private static Map<String, Object> tips(String text) {
        Map<String, Object> tips = new LinkedHashMap<>();
        tips.put("type", 12);
        tips.put("msg", text);
        return tips;
    }

    private static Map<String, Object> message(String text) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("msg", text);
        return body;
    }

    private static void push(Room room, String toUid, String event, Map<String, Object> body) {
        pushExcept(room, toUid, null, event, body);
    }

    private static void pushExcept(Room room, String toUid, String exceptUid, String event, Map<String, Object> body) {
        pushes.add(new Push(event, body));
        if (pusher != null) {
            pusher.push(room.roomId, toUid, exceptUid, event, body);
        }
    }
}
