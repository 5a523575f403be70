// Stand-in for the app's API server (not available): the friend endpoints.
package com.ixnetor.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Friends: moving a friend to another set, remarks, deleting a friend, searching users, friend
 * applications (with the gift a user may ask for) and their handling, and the phone-contacts
 * match. Applications and accepts reach the other user over the IM stand-in.
 */
public class FriendApi {

    static final int PAGE_SIZE = 20;

    /** An application to become friends. */
    public static class Application {
        public String fromUid;
        public String reason;
        public int applyWay;
        public int diamond;
        public long time;
    }

    /** target uid -> applicant uid -> the pending application, oldest first. */
    static final Map<String, Map<String, Application>> applications = new HashMap<>();
    /** uid -> diamonds of the gift an application to that user must carry (absent: none). */
    static final Map<String, Integer> applyGift = new HashMap<>();

    private static final Gson gson = new Gson();

    /**
     * The pending applications to this user, oldest first.
     */
    public static synchronized List<Application> applicationsTo(String uid) {
        Map<String, Application> pending = applications.get(uid);
        return pending == null ? new ArrayList<Application>() : new ArrayList<>(pending.values());
    }

    static void register(ApiServer server) {
        final ApiState state = server.state;
        state.onClear(new Runnable() {
            @Override
            public void run() {
                synchronized (FriendApi.class) {
                    applications.clear();
                    applyGift.clear();
                }
            }
        });
        server.onLogin("/friend/upgroup.html", r -> changeSet(state, r));
        server.onLogin("/friend/upmarkname.html", r -> remark(state, r));
        server.onLogin("/friend/delete_v2.html", r -> delete(state, r));
        server.onLogin("/user/searchmore.html", r -> search(state, r));
        server.onLogin("/friend/applygift.html", r -> applyGift(state, r));
        server.onLogin("/friend/apply.html", r -> apply(state, r, false));
        server.onLogin("/friend/apply/v2.html", r -> apply(state, r, true));
        server.onLogin("/friend/applylist.html", r -> applyList(state, r));
        server.onLogin("/friend/add.html", r -> handleApply(state, r));
        server.onLogin("/sync/contacts.html", r -> contacts(state, r));
    }

    private static ApiState.FriendLink link(ApiServer.Request r, String key) {
        String fuid = r.params.get(key);
        return fuid == null ? null : r.user.friends.get(fuid);
    }

    private static Map<String, Object> changeSet(ApiState state, ApiServer.Request r) {
        synchronized (state) {
            ApiState.FriendLink link = link(r, "fuid");
            String setId = r.params.get("setId");
            if (link == null) {
                return ApiServer.answer(-2, "对方不是你的好友");
            }
            if (setId == null || !r.user.sets.containsKey(setId)) {
                return ApiServer.answer(-3, "分组不存在");
            }
            link.setId = setId;
            return ApiServer.answer(1, "");
        }
    }

    private static Map<String, Object> remark(ApiState state, ApiServer.Request r) {
        synchronized (state) {
            ApiState.FriendLink link = link(r, "fuid");
            String remark = r.params.get("remarkName");
            if (link == null) {
                return ApiServer.answer(-2, "对方不是你的好友");
            }
            if (remark != null && remark.length() > 16) {
                return ApiServer.answer(-3, "备注不能超过16个字");
            }
            link.remarkName = remark == null ? "" : remark;
            return ApiServer.answer(1, "");
        }
    }

    private static Map<String, Object> delete(ApiState state, ApiServer.Request r) {
        synchronized (state) {
            String fid = r.params.get("fid");
            if (fid == null || r.user.friends.remove(fid) == null) {
                return ApiServer.answer(-2, "对方不是你的好友");
            }
            ApiState.User other = state.users.get(fid);
            if (other != null) {
                other.friends.remove(r.user.uid);
            }
            return ApiServer.answer(1, "");
        }
    }

    /**
     * Users other than the requester whose nickname contains the keyword (ignoring case) or whose
     * uid is the keyword, in the order they were added, a page of 20 at a time.
     */
    private static Map<String, Object> search(ApiState state, ApiServer.Request r) {
        String keyword = r.params.get("keyword");
        int page = Math.max(1, r.intParam("page", 1));
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (state) {
            String key = keyword == null ? "" : keyword.trim().toLowerCase();
            for (ApiState.User user : state.users.values()) {
                if (key.isEmpty() || user.uid.equals(r.user.uid)) {
                    continue;
                }
                if (user.uid.equals(key) || (user.nickname != null && user.nickname.toLowerCase().contains(key))) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("uid", Integer.parseInt(user.uid));
                    bean.put("nickname", user.nickname);
                    bean.put("faceimg", user.face);
                    bean.put("level", user.level);
                    bean.put("lev", user.lev);
                    found.add(bean);
                }
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        return ApiServer.ok("data", new ArrayList<>(found.subList(from, Math.min(from + PAGE_SIZE, found.size()))));
    }

    private static Map<String, Object> applyGift(ApiState state, ApiServer.Request r) {
        String touid = r.params.get("touid");
        synchronized (state) {
            if (touid == null || !state.users.containsKey(touid)) {
                return ApiServer.answer(-2, "用户不存在");
            }
        }
        Map<String, Object> diamond = new LinkedHashMap<>();
        synchronized (FriendApi.class) {
            diamond.put("diamond", applyGift.containsKey(touid) ? applyGift.get(touid) : 0);
        }
        return ApiServer.ok("diamond", diamond);
    }

    /**
     * An application to touid; withGift: the v2 request, which carries the gift the target asks
     * for (a plain request to a user asking one is refused).
     */
    private static Map<String, Object> apply(ApiState state, ApiServer.Request r, boolean withGift) {
        String touid = r.params.get("touid");
        String reason = r.params.get("reason") == null ? "" : r.params.get("reason");
        synchronized (state) {
            if (touid == null || !state.users.containsKey(touid)) {
                return ApiServer.answer(-2, "用户不存在");
            }
            if (touid.equals(r.user.uid)) {
                return ApiServer.answer(-3, "不能添加自己为好友");
            }
            if (r.user.friends.containsKey(touid)) {
                return ApiServer.answer(-4, "你们已经是好友了");
            }
        }
        int diamond = r.intParam("diamond", 0);
        synchronized (FriendApi.class) {
            int asked = applyGift.containsKey(touid) ? applyGift.get(touid) : 0;
            if (asked > 0 && (!withGift || diamond < asked)) {
                return ApiServer.answer(-5, "添加对方为好友需要送礼");
            }
            Application application = new Application();
            application.fromUid = r.user.uid;
            application.reason = reason;
            application.applyWay = r.intParam("applyWay", 0);
            application.diamond = withGift ? diamond : 0;
            application.time = System.currentTimeMillis();
            Map<String, Application> pending = applications.get(touid);
            if (pending == null) {
                pending = new LinkedHashMap<>();
                applications.put(touid, pending);
            }
            pending.remove(r.user.uid);
            pending.put(r.user.uid, application);
        }
        ImServer.get().sendFriendApply(r.user.uid, touid, reason);
        return ApiServer.answer(1, "");
    }

    /**
     * The pending applications to the requester, newest first, a page of 20 at a time.
     */
    private static Map<String, Object> applyList(ApiState state, ApiServer.Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        List<Application> pending = applicationsTo(r.user.uid);
        List<Map<String, Object>> data = new ArrayList<>();
        synchronized (state) {
            for (int i = pending.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && data.size() < PAGE_SIZE; i--) {
                Application application = pending.get(i);
                ApiState.User user = state.users.get(application.fromUid);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("uid", Integer.parseInt(user.uid));
                bean.put("nickname", user.nickname);
                bean.put("face", user.face);
                bean.put("sex", user.sex);
                bean.put("age", user.age);
                bean.put("level", user.level);
                bean.put("lev", user.lev);
                bean.put("constellation", user.constellation);
                bean.put("reason", application.reason);
                bean.put("state", 1);
                bean.put("giftinfo", application.diamond > 0 ? String.valueOf(application.diamond) : "");
                data.add(bean);
            }
        }
        Map<String, Object> answer = ApiServer.ok("data", data);
        answer.put("page", page);
        answer.put("totalPage", Math.max(1, (pending.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return answer;
    }

    /**
     * Accepts (state 1) or refuses (state 2) fuid's pending application to the requester. Accepting
     * makes them friends: the applicant goes into the requester's set setId (its first set when not
     * given), the requester into the applicant's first set; the applicant is told over IM.
     */
    private static Map<String, Object> handleApply(ApiState state, ApiServer.Request r) {
        String fuid = r.params.get("fuid");
        int handle = r.intParam("state", 0);
        if (handle != 1 && handle != 2) {
            return ApiServer.answer(-3, "参数错误");
        }
        synchronized (FriendApi.class) {
            Map<String, Application> pending = applications.get(r.user.uid);
            if (fuid == null || pending == null || pending.remove(fuid) == null) {
                return ApiServer.answer(-2, "申请不存在或已处理");
            }
        }
        if (handle == 2) {
            return ApiServer.answer(1, "");
        }
        synchronized (state) {
            ApiState.User applicant = state.users.get(fuid);
            String setId = r.params.get("setId");
            if (setId == null || !r.user.sets.containsKey(setId)) {
                setId = firstSet(r.user);
            }
            state.makeFriends(r.user.uid, setId, fuid, firstSet(applicant));
        }
        ImServer.get().sendFriendAccept(r.user.uid, fuid, "");
        return ApiServer.answer(1, "");
    }

    private static String firstSet(ApiState.User user) {
        return user.sets.isEmpty() ? "" : user.sets.keySet().iterator().next();
    }

    /**
     * The uploaded contacts (a JSON array of {name, phone}) whose number belongs to a user other
     * than the requester, with that user.
     */
    private static Map<String, Object> contacts(ApiState state, ApiServer.Request r) {
        List<Map<String, String>> uploaded;
        try {
            uploaded = gson.fromJson(r.params.get("contacts"), new TypeToken<List<Map<String, String>>>() {
            }.getType());
        } catch (RuntimeException e) {
            return ApiServer.answer(-3, "参数错误");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        if (uploaded != null) {
            synchronized (state) {
                for (Map<String, String> contact : uploaded) {
                    ApiState.User user = null;
                    for (ApiState.User each : state.users.values()) {
                        if (!each.phone.isEmpty() && each.phone.equals(contact.get("phone"))) {
                            user = each;
                        }
                    }
                    if (user == null || user.uid.equals(r.user.uid)) {
                        continue;
                    }
                    Map<String, Object> match = new LinkedHashMap<>();
                    match.put("name", contact.get("name"));
                    match.put("phone", contact.get("phone"));
                    match.put("uid", user.uid);
                    match.put("nickname", user.nickname);
                    match.put("face", user.face);
                    result.add(match);
                }
            }
        }
        return ApiServer.ok("result", result);
    }

}
