// Stand-in for the app's API server (not available): the live lists (the home tab's room lists,
// nearby, care, banners and the one-to-one live lists).
package com.ixnetor.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The anchors (users of the state with a room or a place), who follows whom, and the banners; the
 * list endpoints compute their pages from them, from the rooms of LiveRoomApi (live or not, heat,
 * title) and from the call settings of AccountApi (the one-to-one lists). A room's id is its
 * anchor's uid. Pages count from 1 and hold the pageSize the request asks for.
 */
public class LiveListApi {

    /** Where a new anchor is, by default: the city the location stand-in reports by default. */
    public static final int DEFAULT_CITY_CODE = 131;
    public static final String DEFAULT_CITY = "北京市";

    /** What the lists know of an anchor besides its user, its room and its call settings. */
    public static class Anchor {
        public final String uid;
        public String city = DEFAULT_CITY;
        public int cityCode = DEFAULT_CITY_CODE;
        public double latitude = 39.915;
        public double longitude = 116.404;
        public String introduce = "";
        /** The room's cover image; the user's face when empty. */
        public String cover = "";
        /** A new anchor (the new show list). */
        public boolean newAnchor;
        public long offlineTime;
        public int likeSum;

        Anchor(String uid) {
            this.uid = uid;
        }
    }

    public static final Map<String, Anchor> anchors = new LinkedHashMap<>();
    /** uid -> the uids of the anchors that user follows, in follow order. */
    public static final Map<String, Set<String>> follows = new HashMap<>();
    /** The banners (imgurl, url, opentype, os, stime, etime, isshare). */
    public static final List<Map<String, Object>> banners = new ArrayList<>();

    private static ApiState state;

    static void register(ApiServer server) {
        state = server.state;
        server.state.onClear(() -> {
            synchronized (LiveListApi.class) {
                anchors.clear();
                follows.clear();
                banners.clear();
            }
        });
        server.onLogin("/room/type.html", LiveListApi::roomsByType);
        server.onLogin("/room/nearby.html", LiveListApi::nearby);
        server.onLogin("/room/my.html", LiveListApi::careRoomsOfUser);
        server.onLogin("/room/likes.html", LiveListApi::followMany);
        server.on("/setting/banner.html", r -> bannerData());
        server.onLogin("/chatWith/getList.html", LiveListApi::singleLiveList);
    }

    // ---------------------------------------------------------------- data set up by tests

    /** The anchor record of a user of the state (made on first use). */
    public static synchronized Anchor anchor(String uid) {
        Anchor anchor = anchors.get(uid);
        if (anchor == null) {
            anchor = new Anchor(uid);
            anchors.put(uid, anchor);
        }
        return anchor;
    }

    public static synchronized void follow(String uid, String anchorUid) {
        Set<String> followed = follows.get(uid);
        if (followed == null) {
            followed = new LinkedHashSet<>();
            follows.put(uid, followed);
        }
        followed.add(anchorUid);
    }

    public static synchronized boolean isFollowing(String uid, String anchorUid) {
        Set<String> followed = follows.get(uid);
        return followed != null && followed.contains(anchorUid);
    }

    /** The users who follow uid, in user order. */
    public static synchronized List<String> fansOf(String uid) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : follows.entrySet()) {
            if (entry.getValue().contains(uid)) {
                fans.add(entry.getKey());
            }
        }
        Collections.sort(fans);
        return fans;
    }

    public static synchronized void addBanner(String imgurl, String url) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("imgurl", imgurl);
        banner.put("url", url);
        banner.put("opentype", 1);
        banner.put("os", "1");
        banner.put("stime", 0L);
        banner.put("etime", 0L);
        banner.put("isshare", 0);
        banners.add(banner);
    }

    // ---------------------------------------------------------------- endpoints

    /** type 1 newest, 2 hot, 3 care of the requester (recommendations when empty), 4 new show. */
    private static synchronized Map<String, Object> roomsByType(ApiServer.Request r) {
        int type = r.intParam("type", 0);
        List<Anchor> list = new ArrayList<>();
        List<Map<String, Object>> recommend = null;
        switch (type) {
            case 1:
            case 4:
                for (Anchor anchor : allAnchors()) {
                    if (isLive(anchor) && (type == 1 || anchor.newAnchor) && state.users.containsKey(anchor.uid)) {
                        list.add(anchor);
                    }
                }
                list.sort(Comparator.comparingLong(LiveListApi::lastLiveTime).reversed());
                break;
            case 2:
                for (Anchor anchor : allAnchors()) {
                    if (isLive(anchor) && state.users.containsKey(anchor.uid)) {
                        list.add(anchor);
                    }
                }
                list.sort(Comparator.comparingInt(LiveListApi::heat).reversed()
                        .thenComparing(Comparator.comparingLong(LiveListApi::lastLiveTime).reversed()));
                break;
            case 3:
                list = followedAnchors(r.user.uid);
                if (list.isEmpty()) {
                    recommend = recommendations(r.user.uid);
                }
                break;
            default:
                return ApiServer.answer(0, "未知的列表类型");
        }
        Map<String, Object> answer = roomPage(r, list, null);
        if (recommend != null) {
            answer.put("recommend", recommend);
        }
        return answer;
    }

    /** Anchors (live or not) of the city asked for (any for 0), of the sex asked for (-1 any), nearest first. */
    private static synchronized Map<String, Object> nearby(ApiServer.Request r) {
        int sex = r.intParam("sex", -1);
        int cityCode = r.intParam("cityCode", 0);
        double[] from = parseLocation(r.params.get("location"));
        List<Anchor> list = new ArrayList<>();
        for (Anchor anchor : allAnchors()) {
            ApiState.User user = state.users.get(anchor.uid);
            if (user == null || anchor.uid.equals(r.user.uid)) {
                continue;
            }
            if ((sex == 0 || sex == 1) && user.sex != sex) {
                continue;
            }
            if (cityCode != 0 && anchor.cityCode != cityCode) {
                continue;
            }
            list.add(anchor);
        }
        Map<String, Integer> distances = new HashMap<>();
        for (Anchor anchor : list) {
            distances.put(anchor.uid, from == null ? 0 : distanceMeters(from[0], from[1], anchor.latitude, anchor.longitude));
        }
        list.sort(Comparator.comparingInt((Anchor a) -> distances.get(a.uid)));
        return roomPage(r, list, distances);
    }

    /** The care list of the zone's user (userId). */
    private static synchronized Map<String, Object> careRoomsOfUser(ApiServer.Request r) {
        String userId = r.params.get("userId");
        if (userId == null || !state.users.containsKey(userId)) {
            return ApiServer.answer(0, "用户不存在");
        }
        return roomPage(r, followedAnchors(userId), null);
    }

    /** The requester follows every user of "uids" (comma separated). */
    private static synchronized Map<String, Object> followMany(ApiServer.Request r) {
        String uids = r.params.get("uids");
        int followed = 0;
        for (String uid : uids == null ? new String[0] : uids.split(",")) {
            uid = uid.trim();
            if (state.users.containsKey(uid) && !uid.equals(r.user.uid)) {
                follow(r.user.uid, uid);
                followed++;
            }
        }
        return followed == 0 ? ApiServer.answer(0, "没有可关注的主播") : ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> bannerData() {
        Map<String, Object> answer = ApiServer.ok("data", new ArrayList<>(banners));
        answer.put("bannerMd5", bannerMd5());
        return answer;
    }

    /** The banners' version (hot data checks compare it). */
    static synchronized String bannerMd5() {
        return Integer.toHexString(banners.toString().hashCode());
    }

    /**
     * The users who take video calls: type 1 hot (online first, most liked first), 2 newest (latest
     * switched on first).
     */
    private static synchronized Map<String, Object> singleLiveList(ApiServer.Request r) {
        int type = r.intParam("type", 0);
        List<Anchor> list = new ArrayList<>();
        for (AccountApi.Account account : AccountApi.accounts()) {
            if (account.videoSwitch == 1 && state.users.containsKey(account.uid) && !account.uid.equals(r.user.uid)) {
                list.add(anchor(account.uid));
            }
        }
        if (type == 1) {
            list.sort(Comparator.comparing((Anchor a) -> !isOnline(a)).thenComparing(Comparator.comparingInt((Anchor a) -> a.likeSum).reversed()));
        } else if (type == 2) {
            list.sort(Comparator.comparingLong((Anchor a) -> AccountApi.account(a.uid).videoSwitchedOn).reversed());
        } else {
            return ApiServer.answer(0, "未知的列表类型");
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (Anchor anchor : r.page(list, pageSize(r))) {
            results.add(singleLiveEntry(anchor));
        }
        return ApiServer.ok("results", results);
    }

    // ---------------------------------------------------------------- helpers

    private static List<Anchor> followedAnchors(String uid) {
        List<Anchor> list = new ArrayList<>();
        Set<String> followed = follows.get(uid);
        if (followed != null) {
            for (String anchorUid : followed) {
                if (state.users.containsKey(anchorUid)) {
                    list.add(anchors.containsKey(anchorUid) ? anchors.get(anchorUid) : new Anchor(anchorUid));
                }
            }
        }
        // Live rooms first, then the latest lived.
        list.sort(Comparator.comparing((Anchor a) -> !isLive(a)).thenComparing(Comparator.comparingLong(LiveListApi::lastLiveTime).reversed()));
        return list;
    }

    /** Anchors the user does not follow yet, live ones first, hottest first. */
    private static List<Map<String, Object>> recommendations(String uid) {
        List<Anchor> list = new ArrayList<>();
        for (Anchor anchor : allAnchors()) {
            if (state.users.containsKey(anchor.uid) && !anchor.uid.equals(uid) && !isFollowing(uid, anchor.uid)) {
                list.add(anchor);
            }
        }
        list.sort(Comparator.comparing((Anchor a) -> !isLive(a)).thenComparing(Comparator.comparingInt(LiveListApi::heat).reversed()));
        List<Map<String, Object>> recommend = new ArrayList<>();
        for (Anchor anchor : list) {
            ApiState.User user = state.users.get(anchor.uid);
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("addr", anchor.city);
            entity.put("age", user.age);
            entity.put("face", user.face);
            entity.put("lev", user.lev);
            entity.put("level", user.level);
            entity.put("nickname", user.nickname);
            entity.put("sex", user.sex);
            entity.put("uid", Integer.parseInt(anchor.uid));
            recommend.add(entity);
        }
        return recommend;
    }

    private static Map<String, Object> roomPage(ApiServer.Request r, List<Anchor> list, Map<String, Integer> distances) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Anchor anchor : r.page(list, pageSize(r))) {
            rooms.add(room(anchor, distances == null ? 0 : distances.get(anchor.uid)));
        }
        Map<String, Object> answer = ApiServer.ok("rooms", rooms);
        answer.put("dataKey", r.params.containsKey("dataKey") ? r.params.get("dataKey") : "0");
        answer.put("page", r.intParam("page", 1));
        answer.put("pageSize", r.intParam("pageSize", 50));
        answer.put("cityCode", r.intParam("cityCode", 0));
        return answer;
    }

    /** The page size the request asks for, 50 by default. */
    private static int pageSize(ApiServer.Request r) {
        int pageSize = r.intParam("pageSize", 50);
        return pageSize > 0 ? pageSize : 50;
    }

    private static Map<String, Object> room(Anchor anchor, int distance) {
        ApiState.User user = state.users.get(anchor.uid);
        LiveRoomApi.Room live = roomOf(anchor);
        AccountApi.Account account = AccountApi.account(anchor.uid);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomId", Integer.parseInt(anchor.uid));
        room.put("uid", Integer.parseInt(anchor.uid));
        room.put("nickname", user.nickname);
        room.put("face", user.face);
        room.put("faceimg", anchor.cover.isEmpty() ? user.face : anchor.cover);
        room.put("level", user.level);
        room.put("lev", user.lev);
        room.put("sex", user.sex);
        room.put("age", user.age);
        room.put("publishUrl", "");
        room.put("haveMC", isLive(anchor) ? 1 : 0);
        room.put("hot", heat(anchor));
        room.put("like", live == null ? 0 : live.likes);
        room.put("city", anchor.city);
        room.put("cityCode", anchor.cityCode);
        room.put("distance", distance);
        room.put("lastLiveTime", lastLiveTime(anchor));
        room.put("roomName", live == null ? "" : live.title);
        room.put("introduce", anchor.introduce);
        room.put("onlineState", isOnline(anchor) ? 1 : 0);
        room.put("offineTime", isOnline(anchor) ? "" : offlineText(anchor.offlineTime));
        if (account.takesCalls()) {
            room.put("chatWith", account.callSettings());
        }
        return room;
    }

    private static Map<String, Object> singleLiveEntry(Anchor anchor) {
        ApiState.User user = state.users.get(anchor.uid);
        AccountApi.Account account = AccountApi.account(anchor.uid);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("uid", Integer.parseInt(anchor.uid));
        entry.put("nickName", user.nickname);
        entry.put("faceimg", anchor.cover.isEmpty() ? user.face : anchor.cover);
        entry.put("sex", user.sex);
        entry.put("age", user.age);
        entry.put("lev", user.lev);
        entry.put("cityName", anchor.city);
        entry.put("likeSum", anchor.likeSum);
        entry.put("liveState", account.videoSwitch);
        entry.put("onlineState", isOnline(anchor) ? 1 : 0);
        entry.put("offlineTime", isOnline(anchor) ? "" : offlineText(anchor.offlineTime));
        entry.put("videoPrice", account.videoPrice);
        entry.put("audioPrice", account.audioPrice);
        entry.put("videoAuthState", account.videoAuthState);
        entry.put("audioAuthState", account.audioAuthState);
        return entry;
    }

    /** How long ago an anchor went offline: "刚刚", "N分钟前", "N小时前", "N天前" ("" when unknown). */
    private static String offlineText(long offlineTime) {
        if (offlineTime == 0) {
            return "";
        }
        long minutes = Math.max(0, System.currentTimeMillis() - offlineTime) / 60000;
        if (minutes >= 60 * 24) {
            return minutes / (60 * 24) + "天前";
        }
        if (minutes >= 60) {
            return minutes / 60 + "小时前";
        }
        return minutes == 0 ? "刚刚" : minutes + "分钟前";
    }

    private static double[] parseLocation(String location) {
        if (location == null) {
            return null;
        }
        String[] parts = location.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /**
     * The anchors: one for each user with a room (the room opened last first, so that of two lives
     * started in the same millisecond the later room's comes first), then the other anchor records.
     */
    private static List<Anchor> allAnchors() {
        List<Anchor> list = new ArrayList<>();
        for (LiveRoomApi.Room room : LiveRoomApi.rooms()) {
            list.add(0, anchor(room.anchorUid));
        }
        for (Anchor anchor : anchors.values()) {
            if (!list.contains(anchor)) {
                list.add(anchor);
            }
        }
        return list;
    }

    /** The anchor's room (LiveRoomApi's: the one store of rooms), null before its first live. */
    private static LiveRoomApi.Room roomOf(Anchor anchor) {
        return LiveRoomApi.room(Integer.parseInt(anchor.uid));
    }

    private static boolean isLive(Anchor anchor) {
        LiveRoomApi.Room room = roomOf(anchor);
        return room != null && room.live;
    }

    private static int heat(Anchor anchor) {
        LiveRoomApi.Room room = roomOf(anchor);
        return room == null ? 0 : room.heat;
    }

    /** When the anchor's latest live started (0: never). */
    private static long lastLiveTime(Anchor anchor) {
        LiveRoomApi.Room room = roomOf(anchor);
        return room == null ? 0 : room.startTime;
    }

    /** An anchor is online while logged in to the IM server. */
    private static boolean isOnline(Anchor anchor) {
        return ImServer.get().isLoggedIn(anchor.uid);
    }
}
