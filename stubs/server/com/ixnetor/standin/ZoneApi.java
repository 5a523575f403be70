// Stand-in for the app's API server (not available): the zone endpoints.
package com.ixnetor.standin;

import java.io.IOException;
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
 * Zones: a user's home data as another user sees it (follow, friend and blacklist flags, fans and
 * follows counts), the personal info, the medias (photos, videos, voices: files this server serves
 * under /media/; users upload their videos and voice intro), following, the blacklist, reports,
 * guards, fans and follows lists, and vehicles.
 * Tests put photos, videos and guards in with the static methods, and vehicles in a zone's list.
 */
public class ZoneApi {

    static final int PAGE_SIZE = 20;
    /** The friend set a friend is kept in while on the blacklist (as the app's FriendManager). */
    static final String BLACK_SET_ID = "999";

    /** What a zone has beyond the account. */
    public static class Zone {
        public String addr = "";
        public String title = "";
        public String mood = "";
        /** Seconds online. */
        public int showTime;
        public int islive;
        /** File-host paths of the album's photos, in album order. */
        public final List<String> photos = new ArrayList<>();
        public final List<Media> videos = new ArrayList<>();
        public final List<Media> voices = new ArrayList<>();
        public final List<Vehicle> vehicles = new ArrayList<>();
        /** Whether other users may see the vehicles. */
        public boolean showVehicles = true;
    }

    public static class Media {
        public int mid;
        public String url;
        public String cover = "";
        /** Seconds. */
        public int size;
        /** 0 while being checked (only the owner sees it), 1 checked. */
        public int status = 1;
    }

    public static class Vehicle {
        public String mid;
        public String mname;
        public String resource = "";
        public int price;
        public String currency = "";
        /** Milliseconds until it expires; 0 for ever. */
        public long exptime;
        public boolean inUse;
    }

    public static class Guard {
        public String uid;
        public int num;
        /** "0" plain, "1" guiren, "2" guard. */
        public String flag = "2";
    }

    public static class Report {
        public String fromUid;
        public String toUid;
        public String reason;
    }

    static final Map<String, Zone> zones = new HashMap<>();
    /** uid -> the uids that user follows, in follow order: the one store the lists and the room share. */
    static final Map<String, Set<String>> follows = LiveListApi.follows;
    /** uid -> blacklisted friend uid -> the friend's set before. */
    static final Map<String, Map<String, String>> blacks = new HashMap<>();
    static final Map<String, List<Guard>> guards = new HashMap<>();
    static final List<Report> reports = new ArrayList<>();
    /** file path -> bytes. */
    static final Map<String, byte[]> files = new HashMap<>();
    /** file path -> how many times it was served. */
    static final Map<String, Integer> served = new HashMap<>();
    static int nextId = 1;

    public static synchronized Zone zone(String uid) {
        Zone zone = zones.get(uid);
        if (zone == null) {
            zone = new Zone();
            zones.put(uid, zone);
        }
        return zone;
    }

    /** Adds a photo to the album; answers its path on the file host. */
    public static synchronized String addPhoto(String uid, byte[] image) {
        String path = "/media/photo/" + uid + "/" + (nextId++) + ".png";
        files.put(path, image);
        zone(uid).photos.add(path);
        return path;
    }

    public static synchronized Media addVideo(String uid, byte[] video, byte[] cover, int seconds, int status) {
        Media media = new Media();
        media.mid = nextId++;
        media.url = "/media/video/" + uid + "/" + media.mid + ".mp4";
        files.put(media.url, video);
        if (cover != null) {
            media.cover = "/media/video/" + uid + "/" + media.mid + ".png";
            files.put(media.cover, cover);
        }
        media.size = seconds;
        media.status = status;
        zone(uid).videos.add(media);
        return media;
    }

    public static synchronized Media addVoice(String uid, byte[] voice, int seconds) {
        Media media = new Media();
        media.mid = nextId++;
        media.url = "/media/voice/" + uid + "/" + media.mid + ".amr";
        files.put(media.url, voice);
        media.size = seconds;
        zone(uid).voices.add(media);
        return media;
    }

    public static synchronized void addGuard(String uid, String guardUid, int num, String flag) {
        Guard guard = new Guard();
        guard.uid = guardUid;
        guard.num = num;
        guard.flag = flag;
        List<Guard> list = guards.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            guards.put(uid, list);
        }
        list.add(guard);
    }

    /** The vehicle the user rides into rooms (the one in use), or null. */
    static synchronized Vehicle inUse(String uid) {
        for (Vehicle vehicle : zone(uid).vehicles) {
            if (vehicle.inUse) {
                return vehicle;
            }
        }
        return null;
    }

    /** The mids of the vehicles of every garage, each once. */
    static synchronized List<String> vehicleMids() {
        Set<String> mids = new LinkedHashSet<>();
        for (Zone zone : zones.values()) {
            for (Vehicle vehicle : zone.vehicles) {
                mids.add(vehicle.mid);
            }
        }
        return new ArrayList<>(mids);
    }

    public static synchronized boolean isBlack(String uid, String blackedUid) {
        Map<String, String> map = blacks.get(uid);
        return map != null && map.containsKey(blackedUid);
    }

    public static synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    /** How many times the file at path was downloaded. */
    public static synchronized int timesServed(String path) {
        Integer count = served.get(path);
        return count == null ? 0 : count;
    }

    static void register(ApiServer server) {
        final ApiState state = server.state;
        state.onClear(new Runnable() {
            @Override
            public void run() {
                synchronized (ZoneApi.class) {
                    zones.clear();
                    follows.clear();
                    blacks.clear();
                    guards.clear();
                    reports.clear();
                    files.clear();
                    served.clear();
                }
            }
        });
        server.onLogin("/zone/other_v3.html", r -> home(state, r.user, r.params.get("touid")));
        server.onLogin("/zone/own_v3.html", r -> home(state, r.user, r.user.uid));
        server.onLogin("/zone/getMedias.html", r -> medias(state, r));
        server.onLogin("/zone/zonedata.html", r -> personalInfo(state, r));
        server.onLogin("/upload/video.html", r -> upload(r, "video"));
        server.onLogin("/friend/black.html", r -> black(state, r));
        server.onLogin("/friend/cancel/black.html", r -> cancelBlack(state, r));
        server.onLogin("/user/userexpose.html", r -> report(state, r));
        server.onLogin("/zone/showGuards.html", r -> guardList(state, r));
        server.onLogin("/zone/follow.html", r -> userPage(state, r, LiveListApi.fansOf(r.params.get("touid"))));
        server.onLogin("/room/likelist.html", r -> userPage(state, r, followsOf(r.params.get("touid"))));
        server.onLogin("/zone/vehicle.html", r -> vehicles(r.user.uid, true));
        server.onLogin("/zone/othervehicle.html", r -> otherVehicles(state, r));
        server.onLogin("/zone/changevehicle.html", r -> equip(r));
        server.onFiles("/media/", ZoneApi::readFile);
    }

    private static synchronized byte[] readFile(String path) {
        byte[] file = files.get(path);
        if (file != null) {
            served.put(path, timesServed(path) + 1);
        }
        return file;
    }

    /** The app reads uids as numbers; a uid that is none is sent as 0. */
    private static int num(String uid) {
        try {
            return Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> noUser() {
        return ApiServer.answer(0, "用户不存在");
    }

    // ------------------------------------------------------------------ home data and medias

    private static synchronized Map<String, Object> home(ApiState state, ApiState.User viewer, String uid) {
        ApiState.User user = uid == null ? null : state.users.get(uid);
        if (user == null) {
            return noUser();
        }
        Zone zone = zone(uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", num(user.uid));
        data.put("nickname", user.nickname);
        data.put("face", user.face);
        data.put("sex", user.sex);
        data.put("age", user.age);
        data.put("level", user.level);
        data.put("lev", user.lev);
        data.put("addr", zone.addr);
        data.put("title", zone.title);
        data.put("diamond", user.diamond);
        data.put("coin", user.gold);
        data.put("charm", user.charm);
        data.put("rich", user.rich);
        data.put("showTime", zone.showTime);
        data.put("islive", zone.islive);
        data.put("followme", LiveListApi.fansOf(uid).size());
        data.put("myfollow", followsOf(uid).size());
        data.put("isfollow", LiveListApi.isFollowing(viewer.uid, uid) ? 1 : 0);
        boolean black = isBlack(viewer.uid, uid);
        data.put("isfriend", !black && viewer.friends.containsKey(uid) ? 1 : 0);
        data.put("isblack", black ? 1 : 0);
        data.put("userimgs", new ArrayList<>(zone.photos));
        Vehicle vehicle = inUse(uid);
        if (vehicle != null) {
            Map<String, Object> riding = new LinkedHashMap<>();
            riding.put("mname", vehicle.mname);
            riding.put("resource", vehicle.resource);
            data.put("vehicle", riding);
        }
        List<Guard> ranked = rankedGuards(uid);
        if (!ranked.isEmpty()) {
            ApiState.User top = state.users.get(ranked.get(0).uid);
            if (top != null) {
                Map<String, Object> guard = new LinkedHashMap<>();
                guard.put("face", top.face);
                guard.put("level", top.level);
                data.put("guard", guard);
                Map<String, Object> richguard = new LinkedHashMap<>(guard);
                richguard.put("uid", num(top.uid));
                data.put("richguard", richguard);
            }
        }
        // paid one-to-one calls: the user's call settings, sent only when the user takes calls
        if (AccountApi.account(uid).takesCalls()) {
            data.put("chatAccompany", AccountApi.account(uid).callSettings());
        }
        return ApiServer.ok("data", data);
    }

    /** Visitors get only the checked videos. */
    private static synchronized Map<String, Object> medias(ApiState state, ApiServer.Request r) {
        String uid = r.params.get("touid");
        if (uid == null || !state.users.containsKey(uid)) {
            return noUser();
        }
        Zone zone = zone(uid);
        boolean owner = uid.equals(r.user.uid);
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Media media : zone.videos) {
            if (owner || media.status != 0) {
                Map<String, Object> video = mediaJson(uid, media);
                video.put("coverImgUrl", media.cover);
                video.put("mediaType", 2);
                video.put("status", media.status);
                videos.add(video);
            }
        }
        List<Map<String, Object>> voices = new ArrayList<>();
        for (Media media : zone.voices) {
            voices.add(mediaJson(uid, media));
        }
        Map<String, Object> answer = ApiServer.ok("videos", videos);
        answer.put("voices", voices);
        return answer;
    }

    /**
     * A video (part "video") or voice intro (part "voice", its seconds in mediaSize) the user
     * uploads to their zone, where it is listed (a video unchecked at first); it is the upload that
     * verification of its type asks for (AccountApi). downUrl is its path.
     */
    static Map<String, Object> upload(ApiServer.Request r, String part) {
        String path = r.params.get(part);
        byte[] bytes;
        try {
            bytes = path == null ? null : Multipart.readFile(path);
        } catch (IOException e) {
            bytes = null;
        }
        if (bytes == null || bytes.length == 0) {
            return ApiServer.answer(-1, "没有文件");
        }
        Media media = "video".equals(part) ? addVideo(r.user.uid, bytes, null, 0, 0)
                : addVoice(r.user.uid, bytes, num(r.params.get("mediaSize")));
        return ApiServer.ok("downUrl", media.url);
    }

    private static Map<String, Object> mediaJson(String uid, Media media) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("mid", media.mid);
        json.put("uid", num(uid));
        json.put("mediaUrl", media.url);
        json.put("mediaSize", media.size);
        return json;
    }

    private static synchronized Map<String, Object> personalInfo(ApiState state, ApiServer.Request r) {
        String uid = r.params.get("touid");
        ApiState.User user = uid == null ? null : state.users.get(uid);
        if (user == null) {
            return noUser();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        int friends = 0;
        for (ApiState.FriendLink link : user.friends.values()) {
            if (!BLACK_SET_ID.equals(link.setId)) {
                friends++;
            }
        }
        data.put("friendnum", friends);
        data.put("constellation", user.constellation);
        data.put("mood", zone(user.uid).mood);
        return ApiServer.ok("data", data);
    }

    // ------------------------------------------------------------------ follows, blacklist, report

    /** Only a friend can be put on the blacklist; the friend moves into the blacklist set. */
    private static synchronized Map<String, Object> black(ApiState state, ApiServer.Request r) {
        String uid = r.params.get("touid");
        ApiState.FriendLink link = uid == null ? null : r.user.friends.get(uid);
        if (link == null) {
            return ApiServer.answer(0, "对方不是你的好友");
        }
        Map<String, String> map = blacks.get(r.user.uid);
        if (map == null) {
            map = new HashMap<>();
            blacks.put(r.user.uid, map);
        }
        if (!map.containsKey(uid)) {
            map.put(uid, link.setId);
            link.setId = BLACK_SET_ID;
        }
        return ApiServer.answer(1, "已拉黑");
    }

    /** The friend goes back to the set it was in; the answer names it (setid). */
    private static synchronized Map<String, Object> cancelBlack(ApiState state, ApiServer.Request r) {
        String uid = r.params.get("touid");
        Map<String, String> map = blacks.get(r.user.uid);
        if (uid == null || map == null || !map.containsKey(uid)) {
            return ApiServer.answer(0, "对方不在黑名单中");
        }
        String setId = map.remove(uid);
        ApiState.FriendLink link = r.user.friends.get(uid);
        if (link != null) {
            link.setId = setId;
        }
        return ApiServer.ok("setid", setId);
    }

    private static synchronized Map<String, Object> report(ApiState state, ApiServer.Request r) {
        String uid = r.params.get("touid");
        if (uid == null || !state.users.containsKey(uid)) {
            return noUser();
        }
        String reason = r.params.get("reason");
        if (reason == null || reason.trim().isEmpty()) {
            return ApiServer.answer(0, "请填写举报原因");
        }
        Report report = new Report();
        report.fromUid = r.user.uid;
        report.toUid = uid;
        report.reason = reason;
        reports.add(report);
        return ApiServer.answer(1, "举报成功");
    }

    // ------------------------------------------------------------------ lists

    private static List<Guard> rankedGuards(String uid) {
        List<Guard> list = guards.get(uid) == null ? new ArrayList<Guard>() : new ArrayList<>(guards.get(uid));
        Collections.sort(list, new Comparator<Guard>() {
            @Override
            public int compare(Guard a, Guard b) {
                return Integer.compare(b.num, a.num);
            }
        });
        return list;
    }

    private static int page(ApiServer.Request r) {
        return Math.max(1, r.intParam("page", 1));
    }

    /** The guards biggest first, PAGE_SIZE a page, with the page count. */
    private static synchronized Map<String, Object> guardList(ApiState state, ApiServer.Request r) {
        String uid = r.params.get("touid");
        if (uid == null || !state.users.containsKey(uid)) {
            return noUser();
        }
        List<Guard> ranked = rankedGuards(uid);
        int page = page(r);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < ranked.size() && i < page * PAGE_SIZE; i++) {
            Guard guard = ranked.get(i);
            ApiState.User user = state.users.get(guard.uid);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uid", guard.uid);
            json.put("num", guard.num);
            json.put("flag", guard.flag);
            json.put("nickname", user == null ? "" : user.nickname);
            json.put("face", user == null ? "" : user.face);
            json.put("level", user == null ? 0 : user.level);
            json.put("lev", user == null ? 0 : user.lev);
            data.add(json);
        }
        Map<String, Object> answer = ApiServer.ok("data", data);
        answer.put("totalpage", (ranked.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return answer;
    }

    private static synchronized List<String> followsOf(String uid) {
        Set<String> set = follows.get(uid);
        return set == null ? new ArrayList<String>() : new ArrayList<>(set);
    }

    /** One page of users, PAGE_SIZE a page. */
    private static synchronized Map<String, Object> userPage(ApiState state, ApiServer.Request r, List<String> uids) {
        String uid = r.params.get("touid");
        if (uid == null || !state.users.containsKey(uid)) {
            return noUser();
        }
        int page = page(r);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < uids.size() && i < page * PAGE_SIZE; i++) {
            ApiState.User user = state.users.get(uids.get(i));
            if (user == null) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uid", (long) num(user.uid));
            json.put("nickname", user.nickname);
            json.put("face", user.face);
            json.put("level", user.level);
            json.put("lev", user.lev);
            data.add(json);
        }
        return ApiServer.ok("data", data);
    }

    // ------------------------------------------------------------------ vehicles

    private static synchronized Map<String, Object> vehicles(String uid, boolean owner) {
        Zone zone = zone(uid);
        boolean show = owner || zone.showVehicles;
        List<Map<String, Object>> list = new ArrayList<>();
        if (show) {
            for (Vehicle vehicle : zone.vehicles) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("mid", vehicle.mid);
                json.put("mname", vehicle.mname);
                json.put("resource", vehicle.resource);
                json.put("price", vehicle.price);
                json.put("currency", vehicle.currency);
                json.put("exptime", vehicle.exptime);
                json.put("gettype", "1");
                json.put("uid", num(uid));
                json.put("status", vehicle.inUse ? 1 : -1);
                list.add(json);
            }
        }
        Map<String, Object> answer = ApiServer.ok("list", list);
        answer.put("show", show ? 1 : 0);
        return answer;
    }

    private static synchronized Map<String, Object> otherVehicles(ApiState state, ApiServer.Request r) {
        String uid = r.params.get("touid");
        if (uid == null || !state.users.containsKey(uid)) {
            return noUser();
        }
        return vehicles(uid, uid.equals(r.user.uid));
    }

    private static synchronized Map<String, Object> equip(ApiServer.Request r) {
        String mid = r.params.get("mid");
        Zone zone = zone(r.user.uid);
        Vehicle chosen = null;
        for (Vehicle vehicle : zone.vehicles) {
            if (vehicle.mid.equals(mid)) {
                chosen = vehicle;
            }
        }
        if (chosen == null) {
            return ApiServer.answer(0, "座驾不存在");
        }
        for (Vehicle vehicle : zone.vehicles) {
            vehicle.inUse = vehicle == chosen;
        }
        return ApiServer.answer(1, "已更换座驾");
    }
}
