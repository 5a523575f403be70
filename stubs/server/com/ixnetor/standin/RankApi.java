// Stand-in for the app's API server (not available): the rank endpoints.
package com.ixnetor.standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rank lists computed from the gifts users sent each other (in diamonds): charm ranks by diamonds
 * received, rich ranks by diamonds sent, by day, week or overall, nationwide or in an area;
 * family week ranks by what the members received; week stars by the count of each week-star gift
 * received; a user's contributors (guiren) by period; a room's heat dialog (who sent its anchor the
 * most today, with the room's heat from LiveRoomApi); online levels are AccountApi's. Paged lists
 * are served from snapshots named by datakey, so the pages of one snapshot stay consistent;
 * "myrank" is the requester's rank in the list (0 when absent).
 */
public class RankApi {

    static final int PAGE_SIZE = 20;
    static final int WHOLE_LIST_SIZE = 100;

    /** One gift: from sent to a gift worth diamonds at time (millis). */
    public static class Gift {
        public String from;
        public String to;
        public int giftId;
        public int diamonds;
        public long time;
    }

    static final List<Gift> gifts = new ArrayList<>();
    /** uid -> area (province) id. */
    static final Map<String, Integer> areaOf = new HashMap<>();
    /** area id -> name; nationwide (-1) first. */
    static final Map<Integer, String> areas = new LinkedHashMap<>();
    /** The week-star gifts: gift id -> name, in the order added. */
    static final Map<Integer, String> weekStarGifts = new LinkedHashMap<>();
    /** datakey -> the ranked rows of that snapshot. */
    static final Map<String, List<Map<String, Object>>> snapshots = new HashMap<>();
    static int snapshotSeq;

    static {
        defaultAreas();
    }

    private static void defaultAreas() {
        areas.clear();
        areas.put(-1, "全国");
        areas.put(11, "北京");
        areas.put(31, "上海");
        areas.put(44, "广东");
        areas.put(51, "四川");
    }

    public static synchronized void addGift(String from, String to, int giftId, int diamonds, long time) {
        Gift gift = new Gift();
        gift.from = from;
        gift.to = to;
        gift.giftId = giftId;
        gift.diamonds = diamonds;
        gift.time = time;
        gifts.add(gift);
    }

    public static synchronized void setArea(String uid, int areaId) {
        areaOf.put(uid, areaId);
    }

    static void register(ApiServer server) {
        final ApiState state = server.state;
        state.onClear(new Runnable() {
            @Override
            public void run() {
                synchronized (RankApi.class) {
                    gifts.clear();
                    areaOf.clear();
                    defaultAreas();
                    weekStarGifts.clear();
                    snapshots.clear();
                }
            }
        });
        server.onLogin("/rank/daycharm.html", r -> whole(state, r, true, dayWindow(r.intParam("day", 0))));
        server.onLogin("/rank/dayrich.html", r -> whole(state, r, false, dayWindow(r.intParam("day", 0))));
        server.onLogin("/rank/charmweek.html", r -> whole(state, r, true, weekWindow(r.intParam("lastweek", 0))));
        server.onLogin("/rank/richweek.html", r -> whole(state, r, false, weekWindow(r.intParam("lastweek", 0))));
        server.onLogin("/rank/charm.html", r -> paged(state, r, true, null));
        server.onLogin("/rank/rich.html", r -> paged(state, r, false, null));
        server.onLogin("/rank/area.html", r -> paged(state, r, r.intParam("type", 2) != 1,
                r.intParam("areaId", -1)));
        server.onLogin("/rank/arealist.html", r -> areaList());
        server.onLogin("/family/weekrank.html", r -> familyWeek(state, r));
        server.onLogin("/rank/weekstar.html", r -> weekStar(state, r));
        server.onLogin("/rank/guard.html", r -> guiren(state, r));
        server.onLogin("/rank/hot.html", r -> heat(state, r));
    }

    // Time windows [start, end) in millis.

    static long[] dayWindow(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, day);
        long start = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start, c.getTimeInMillis()};
    }

    /** The week from Monday; lastweek -1 is the week before. */
    static long[] weekWindow(int lastweek) {
        long[] today = dayWindow(0);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today[0]);
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday + 7 * lastweek);
        long start = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 7);
        return new long[]{start, c.getTimeInMillis()};
    }

    static long[] monthWindow() {
        long[] today = dayWindow(0);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today[0]);
        c.set(Calendar.DAY_OF_MONTH, 1);
        long start = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{start, c.getTimeInMillis()};
    }

    static final long[] ALL_TIME = {Long.MIN_VALUE, Long.MAX_VALUE};

    /**
     * Diamonds per user within the window: received (charm) or sent (rich); only gifts to toUid
     * when given (a user's contributors), and only the giftId when not 0 (counted, not summed).
     */
    static Map<String, Long> totals(boolean charm, long[] window, String toUid, int giftId) {
        Map<String, Long> totals = new HashMap<>();
        for (Gift gift : gifts) {
            if (gift.time < window[0] || gift.time >= window[1]) {
                continue;
            }
            if (toUid != null && !toUid.equals(gift.to)) {
                continue;
            }
            if (giftId != 0 && gift.giftId != giftId) {
                continue;
            }
            String uid = charm ? gift.to : gift.from;
            long add = giftId != 0 ? 1 : gift.diamonds;
            totals.put(uid, (totals.containsKey(uid) ? totals.get(uid) : 0L) + add);
        }
        return totals;
    }

    /** Diamonds received per user within the window (what the family lists read). */
    static synchronized Map<String, Long> received(long[] window) {
        return totals(true, window, null, 0);
    }

    /**
     * The ranked rows (highest first, then lower uid first) of the users with a total above 0 that
     * pass the area filter.
     */
    static List<Map<String, Object>> rank(ApiState state, Map<String, Long> totals, Integer areaId) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(totals.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Long>>() {
            @Override
            public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
                int byScore = Long.compare(b.getValue(), a.getValue());
                return byScore != 0 ? byScore : Long.compare(toLong(a.getKey()), toLong(b.getKey()));
            }
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Long> entry : entries) {
            ApiState.User user = state.users.get(entry.getKey());
            if (user == null || entry.getValue() <= 0) {
                continue;
            }
            if (areaId != null && areaId != -1 && !areaId.equals(areaOf.get(user.uid))) {
                continue;
            }
            Map<String, Object> row = userRow(user);
            row.put("rankId", rows.size() + 1);
            row.put("score", entry.getValue());
            rows.add(row);
        }
        return rows;
    }

    static Map<String, Object> userRow(ApiState.User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", toLong(user.uid));
        row.put("nickname", user.nickname);
        row.put("face", user.face);
        row.put("sex", user.sex);
        row.put("age", user.age);
        row.put("level", user.level);
        row.put("lev", user.lev);
        return row;
    }

    static int myRank(List<Map<String, Object>> rows, ApiState.User user) {
        for (Map<String, Object> row : rows) {
            if (row.get("uid").equals(toLong(user.uid))) {
                return (Integer) row.get("rankId");
            }
        }
        return 0;
    }

    static Map<String, Object> list(List<Map<String, Object>> page, int myrank, String datakey) {
        Map<String, Object> answer = ApiServer.ok("ranklist", page);
        answer.put("myrank", myrank);
        answer.put("datakey", datakey);
        return answer;
    }

    /** A day or week list, whole (page 1 only). */
    private static Map<String, Object> whole(ApiState state, ApiServer.Request r, boolean charm, long[] window) {
        synchronized (state) {
            synchronized (RankApi.class) {
                List<Map<String, Object>> rows = rank(state, totals(charm, window, null, 0), null);
                int myrank = myRank(rows, r.user);
                boolean first = r.intParam("page", 1) <= 1;
                List<Map<String, Object>> page = first ? rows.subList(0, Math.min(WHOLE_LIST_SIZE, rows.size()))
                        : Collections.<Map<String, Object>>emptyList();
                return list(new ArrayList<>(page), myrank, "");
            }
        }
    }

    /**
     * An overall list (nationwide, or an area's), a page at a time from the snapshot the client
     * names; an empty or unknown datakey makes a new snapshot and serves its first page.
     */
    private static Map<String, Object> paged(ApiState state, ApiServer.Request r, boolean charm, Integer areaId) {
        synchronized (state) {
            synchronized (RankApi.class) {
                String datakey = r.params.get("datakey");
                int page = Math.max(1, r.intParam("page", 1));
                List<Map<String, Object>> rows = datakey == null ? null : snapshots.get(datakey);
                if (rows == null) {
                    rows = rank(state, totals(charm, ALL_TIME, null, 0), areaId);
                    datakey = "s" + (++snapshotSeq);
                    snapshots.put(datakey, rows);
                    page = 1;
                }
                return list(ApiServer.Request.page(rows, page, PAGE_SIZE), myRank(rows, r.user), datakey);
            }
        }
    }

    private static Map<String, Object> areaList() {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (RankApi.class) {
            for (Map.Entry<Integer, String> area : areas.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("province", area.getValue());
                item.put("Selected", false);
                item.put("pid", area.getKey());
                list.add(item);
            }
        }
        return ApiServer.ok("list", list);
    }

    /** Families by what their members received in the week ("0" this week, "-1" last week). */
    private static Map<String, Object> familyWeek(ApiState state, ApiServer.Request r) {
        int week = r.intParam("week", 0);
        synchronized (state) {
            synchronized (RankApi.class) {
                final Map<String, Long> received = totals(true, weekWindow(week), null, 0);
                List<FamilyApi.Family> ranked = FamilyApi.families();
                final Map<FamilyApi.Family, Long> score = new HashMap<>();
                for (FamilyApi.Family family : ranked) {
                    long sum = 0;
                    for (String member : family.members.keySet()) {
                        sum += received.containsKey(member) ? received.get(member) : 0;
                    }
                    score.put(family, sum);
                }
                Collections.sort(ranked, new Comparator<FamilyApi.Family>() {
                    @Override
                    public int compare(FamilyApi.Family a, FamilyApi.Family b) {
                        int byScore = Long.compare(score.get(b), score.get(a));
                        return byScore != 0 ? byScore : Integer.compare(a.id, b.id);
                    }
                });
                List<Map<String, Object>> rows = new ArrayList<>();
                for (FamilyApi.Family family : ranked) {
                    ApiState.User leader = state.users.get(family.leaderUid);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("familyid", family.id);
                    row.put("logo", family.logo);
                    row.put("nickname", leader == null ? "" : leader.nickname);
                    row.put("familyname", family.name);
                    row.put("rankchange", 0);
                    row.put("timelevel", leader == null ? 0 : leader.lev);
                    row.put("rank", rows.size() + 1);
                    row.put("familytype", family.type);
                    row.put("score", score.get(family));
                    rows.add(row);
                }
                return ApiServer.ok("data", r.page(rows, PAGE_SIZE));
            }
        }
    }

    /** This week's receivers of each week-star gift, by how many they received. */
    private static Map<String, Object> weekStar(ApiState state, ApiServer.Request r) {
        List<Map<String, Object>> result = new ArrayList<>();
        synchronized (state) {
            synchronized (RankApi.class) {
                for (Map.Entry<Integer, String> gift : weekStarGifts.entrySet()) {
                    Map<String, Object> star = new LinkedHashMap<>();
                    star.put("giftname", gift.getValue());
                    star.put("ranklist", rank(state, totals(true, weekWindow(0), null, gift.getKey()), null));
                    result.add(star);
                }
            }
        }
        return ApiServer.ok("result", result);
    }

    /**
     * Who sent touid the most in the period (type 3 today, 1 this week, 2 this month, 0 overall),
     * a page at a time; -7001 when nobody did.
     */
    private static Map<String, Object> guiren(ApiState state, ApiServer.Request r) {
        String touid = r.params.get("touid");
        int type = r.intParam("type", 0);
        long[] window = type == 3 ? dayWindow(0) : type == 1 ? weekWindow(0) : type == 2 ? monthWindow() : ALL_TIME;
        synchronized (state) {
            synchronized (RankApi.class) {
                if (touid == null || !state.users.containsKey(touid)) {
                    return ApiServer.answer(-2, "用户不存在");
                }
                List<Map<String, Object>> rows = rank(state, totals(false, window, touid, 0), null);
                if (rows.isEmpty()) {
                    return ApiServer.answer(-7001, "暂无数据");
                }
                return list(r.page(rows, PAGE_SIZE), myRank(rows, r.user), "g" + touid + "-" + type + "-" + gifts.size());
            }
        }
    }

    /**
     * The heat dialog of touid's room: who sent touid the most today, with the room's heat and rank
     * as LiveRoomApi computes them for the room's bar; -7001 when nobody sent anything today.
     */
    private static Map<String, Object> heat(ApiState state, ApiServer.Request r) {
        String touid = r.params.get("touid");
        Map<String, Object> answer;
        synchronized (state) {
            synchronized (RankApi.class) {
                if (touid == null || !state.users.containsKey(touid)) {
                    return ApiServer.answer(-2, "用户不存在");
                }
                List<Map<String, Object>> senders = rank(state, totals(false, dayWindow(0), touid, 0), null);
                if (senders.isEmpty()) {
                    return ApiServer.answer(-7001, "暂无数据");
                }
                answer = ApiServer.ok("ranklist", senders.subList(0, Math.min(WHOLE_LIST_SIZE, senders.size())));
            }
        }
        // read outside this area's locks: LiveRoomApi locks itself before the state
        Map<String, Object> hot = LiveRoomApi.heat(touid);
        if (hot == null) {
            return ApiServer.answer(-3, "房间不存在");
        }
        answer.put("hotResult", hot);
        return answer;
    }

    static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

}
