// Stand-in for the app's API server (not available): its in-memory data.
package com.ixnetor.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's data: users with their tokens, friend sets and friends.
 */
public class ApiState {

    public static class User {
        public String uid;
        public String token;
        public String nickname;
        public String face = "";
        public int sex;
        public int age;
        public int level;
        public int lev;
        public String constellation = "";
        /** The user's diamonds (what paid things cost): the one balance every area charges and sync-me reports. */
        public int diamond;
        /** Gold coins (what gold gifts cost). */
        public int gold;
        /** Income received in total (the charm score) and diamonds spent in total (the rich score). */
        public int charm;
        public int rich;
        /** The bound phone; empty when none. */
        public String phone = "";
        /** setId -> set name, in creation order. */
        public final Map<String, String> sets = new LinkedHashMap<>();
        /** friend uid -> its link. */
        public final Map<String, FriendLink> friends = new LinkedHashMap<>();
    }

    public static class FriendLink {
        public String setId;
        public String remarkName = "";
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The looping broadcast's entries (content, priority, inter). */
    public final List<Map<String, Object>> radios = new ArrayList<>();
    /** phone -> the SMS code sent to it last (to register, bind it or create a family with it). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Random random = new Random();

    /** Sends the phone a new random code, in place of the one sent before. */
    public synchronized void sendSmsCode(String phone) {
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    /** Whether code is the one sent to the phone last. */
    public synchronized boolean isSmsCode(String phone, String code) {
        String sent = phone == null ? null : smsCodes.get(phone);
        return sent != null && sent.equals(code);
    }

    public synchronized User addUser(String uid, String token, String nickname) {
        User user = new User();
        user.uid = uid;
        user.token = token;
        user.nickname = nickname;
        return addUser(user);
    }

    /** Adds a user an area made (a subclass of User carrying that area's data). */
    public synchronized <U extends User> U addUser(U user) {
        users.put(user.uid, user);
        return user;
    }

    public synchronized void addSet(String uid, String setId, String setName) {
        users.get(uid).sets.put(setId, setName);
    }

    /**
     * Makes two users friends; each puts the other in the given set of its own.
     */
    public synchronized void makeFriends(String uid, String setId, String friendUid, String friendSetId) {
        FriendLink link = new FriendLink();
        link.setId = setId;
        users.get(uid).friends.put(friendUid, link);
        FriendLink back = new FriendLink();
        back.setId = friendSetId;
        users.get(friendUid).friends.put(uid, back);
    }

    private final List<Runnable> clearHooks = new ArrayList<>();

    /**
     * Data kept outside this class (by an area's endpoints) is dropped with the rest by clear().
     */
    public synchronized void onClear(Runnable hook) {
        clearHooks.add(hook);
    }

    public synchronized void clear() {
        users.clear();
        radios.clear();
        smsCodes.clear();
        for (Runnable hook : clearHooks) {
            hook.run();
        }
    }

    /**
     * The user whose uid and token the request carries, or null.
     */
    public synchronized User login(String uid, String token) {
        User user = uid == null ? null : users.get(uid);
        return user != null && user.token.equals(token) ? user : null;
    }

    public synchronized List<Map<String, Object>> friendList(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, FriendLink> entry : user.friends.entrySet()) {
            User friend = users.get(entry.getKey());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", friend.uid);
            info.put("nickname", friend.nickname);
            info.put("remarkName", entry.getValue().remarkName);
            info.put("face", friend.face);
            info.put("sex", friend.sex);
            info.put("age", friend.age);
            info.put("level", friend.level);
            info.put("lev", friend.lev);
            info.put("constellation", friend.constellation);
            info.put("setId", entry.getValue().setId);
            list.add(info);
        }
        return list;
    }

    public synchronized List<Map<String, Object>> setList(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : user.sets.entrySet()) {
            Map<String, Object> set = new LinkedHashMap<>();
            set.put("setId", entry.getKey());
            set.put("setName", entry.getValue());
            list.add(set);
        }
        return list;
    }
}
