// Stand-in for the app's API server (not available): the start screens' endpoints (register with
// SMS code, login, profile sync, user config, version check, launch advert, logs).
package com.ixnetor.standin;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Accounts are phone + password (or a third-party identity) on top of the server's users. The SMS
 * codes sent and the logs received stay readable here for tests.
 */
public class StartApi {

    /** A user with a phone account: what the server knows of it besides ApiState.User (whose diamonds it has). */
    public static class Account extends ApiState.User {
        public String password = "";
    }

    /** Code of a refused login (unknown phone or wrong password); the client toasts its message. */
    public static final int CODE_LOGIN_REFUSED = -2;
    /** Code of a third-party identity without an account: the client opens the nickname step. */
    public static final int CODE_THIRD_NOT_REGISTERED = -26;

    /** uid -> account. */
    public static final Map<String, Account> accounts = new LinkedHashMap<>();
    /** openType + ":" + openId -> uid. */
    public static final Map<String, String> thirdAccounts = new LinkedHashMap<>();
    /** invitation hash -> invited phone (the one-key login of an invited user). */
    public static final Map<String, String> invitations = new LinkedHashMap<>();
    /** Every log received: uid, type, version, device, content. */
    public static final List<Map<String, String>> logs = new ArrayList<>();
    /** The user config's "isfree" (1: the my-info page shows the recharge entries). */
    public static int configIsFree = 1;
    /** The newest app version offered by the version check (0: none newer than any app). */
    public static int latestVersionCode;
    public static String latestVersionName = "";
    public static String latestVersionUrl = "";
    public static String latestVersionContent = "";
    public static boolean latestVersionForce;
    /** Where the launch advert picture is served. */
    static final String SPLASH_PATH = "/setting/splash/launch.png";
    /** The launch advert picture (null: no advert) and its MD5. */
    private static volatile byte[] splashImage;
    private static String splashMd5 = "";

    private static int nextUid = 10001;
    private static final Random random = new Random();

    static void register(ApiServer server) {
        clear();
        server.state.onClear(StartApi::clear);
        server.on("/account/user/regcap.html", r -> sendSmsCode(server, r));
        server.on("/account/user/checkcode.html", r -> checkSmsCode(server, r));
        server.on("/account/user/reg.html", r -> registerPhone(server, r));
        server.on("/account/user/login.html", r -> login(server, r));
        server.on("/third/login.html", r -> thirdLogin(server, r));
        server.on("/third/reg.html", r -> thirdRegister(server, r));
        server.on("/user/reginv.html", r -> invitedLogin(server, r));
        server.onLogin("/sync/me.html", r -> syncMe(r.user));
        server.onLogin("/sync/userinfo.html", r -> syncOther(server, r));
        server.on("/setting/config.html", r -> userConfig(server));
        server.on("/update/yz", r -> checkUpdate(r));
        server.on("/setting/splash.html", r -> splash(r));
        server.onFiles(SPLASH_PATH, path -> splashImage);
        server.on("/stat/log", r -> log(r));
    }

    private static synchronized void clear() {
        accounts.clear();
        thirdAccounts.clear();
        invitations.clear();
        logs.clear();
        configIsFree = 1;
        latestVersionCode = 0;
        latestVersionName = "";
        latestVersionUrl = "";
        latestVersionContent = "";
        latestVersionForce = false;
        splashImage = null;
        splashMd5 = "";
    }

    /**
     * A user with a phone account, as a test's starting data.
     */
    public static synchronized ApiState.User addAccount(ApiServer server, String phone, String password, String nickname) {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        account.token = newToken();
        account.nickname = nickname;
        account.phone = phone;
        account.password = password;
        accounts.put(account.uid, server.state.addUser(account));
        return account;
    }

    /** The account of a registered phone, or null. */
    public static synchronized Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    private static String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static synchronized Map<String, Object> sendSmsCode(ApiServer server, ApiServer.Request r) {
        String phone = r.params.get("phone");
        if (!isPhone(phone)) {
            return ApiServer.answer(-1, "手机号格式不正确");
        }
        if (accountByPhone(phone) != null) {
            return ApiServer.answer(-1, "该手机号已注册");
        }
        server.state.sendSmsCode(phone);
        return ApiServer.answer(1, "验证码已发送");
    }

    private static synchronized Map<String, Object> checkSmsCode(ApiServer server, ApiServer.Request r) {
        if (!server.state.isSmsCode(r.params.get("phone"), r.params.get("code"))) {
            return ApiServer.answer(-1, "验证码错误");
        }
        return ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> registerPhone(ApiServer server, ApiServer.Request r) {
        String phone = r.params.get("phone");
        String password = r.params.get("password");
        String nickname = r.params.get("nickname");
        if (!server.state.isSmsCode(phone, r.params.get("code"))) {
            return ApiServer.answer(-1, "验证码错误");
        }
        if (accountByPhone(phone) != null) {
            return ApiServer.answer(-1, "该手机号已注册");
        }
        if (password == null || password.length() < 6) {
            return ApiServer.answer(-1, "密码至少6位");
        }
        if (nickname == null || nickname.trim().isEmpty()) {
            return ApiServer.answer(-1, "昵称不能为空");
        }
        server.state.smsCodes.remove(phone);
        ApiState.User user = addAccount(server, phone, password, nickname.trim());
        user.sex = r.intParam("sex", 0);
        return ApiServer.answer(1, "注册成功");
    }

    private static synchronized Map<String, Object> login(ApiServer server, ApiServer.Request r) {
        Account account = accountByPhone(r.params.get("phone"));
        if (account == null) {
            return ApiServer.answer(CODE_LOGIN_REFUSED, "账号不存在");
        }
        if (!account.password.equals(r.params.get("password"))) {
            return ApiServer.answer(CODE_LOGIN_REFUSED, "密码错误");
        }
        return loginAnswer(server.state.users.get(account.uid));
    }

    private static Map<String, Object> loginAnswer(ApiState.User user) {
        Map<String, Object> answer = ApiServer.answer(1, "");
        answer.put("uid", user.uid);
        answer.put("token", user.token);
        return answer;
    }

    private static synchronized Map<String, Object> thirdLogin(ApiServer server, ApiServer.Request r) {
        String uid = thirdAccounts.get(r.params.get("openType") + ":" + r.params.get("openId"));
        if (uid == null) {
            Map<String, Object> answer = ApiServer.answer(CODE_THIRD_NOT_REGISTERED, "请完善资料");
            answer.put("platuid", r.params.get("openId"));
            return answer;
        }
        return loginAnswer(server.state.users.get(uid));
    }

    private static synchronized Map<String, Object> thirdRegister(ApiServer server, ApiServer.Request r) {
        String key = r.params.get("openType") + ":" + r.params.get("openId");
        String nickname = r.params.get("nickname");
        if (r.params.get("openId") == null || r.params.get("openId").isEmpty()) {
            return ApiServer.answer(-1, "授权信息无效");
        }
        if (thirdAccounts.containsKey(key)) {
            return ApiServer.answer(-1, "该账号已注册");
        }
        if (nickname == null || nickname.trim().isEmpty()) {
            return ApiServer.answer(-1, "昵称不能为空");
        }
        ApiState.User user = addAccount(server, "", "", nickname.trim());
        user.sex = r.intParam("sex", 0);
        user.face = r.params.containsKey("faceUrl") ? r.params.get("faceUrl") : "";
        thirdAccounts.put(key, user.uid);
        return ApiServer.answer(1, "注册成功");
    }

    private static synchronized Map<String, Object> invitedLogin(ApiServer server, ApiServer.Request r) {
        String phone = invitations.remove(r.params.get("hash"));
        if (phone == null) {
            return ApiServer.answer(-1, "邀请已失效");
        }
        Account account = accountByPhone(phone);
        ApiState.User user = account != null ? server.state.users.get(account.uid)
                : addAccount(server, phone, "", "用户" + phone.substring(phone.length() - 4));
        return loginAnswer(user);
    }

    private static synchronized Map<String, Object> syncMe(ApiState.User user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("uid", Integer.parseInt(user.uid));
        profile.put("nickname", user.nickname);
        profile.put("face", user.face);
        profile.put("sex", user.sex);
        profile.put("age", user.age);
        profile.put("level", user.level);
        profile.put("lev", user.lev);
        profile.put("constellation", user.constellation);
        profile.put("phone", user.phone);
        profile.put("diamond", user.diamond);
        profile.put("gold", user.gold);
        profile.put("rich", user.rich);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("familyId", FamilyApi.familyIdOf(user.uid));
        extra.put("boss", FamilyApi.bossOf(user.uid));
        Map<String, Object> answer = ApiServer.ok("user", profile);
        answer.put("data", extra);
        return answer;
    }

    private static synchronized Map<String, Object> syncOther(ApiServer server, ApiServer.Request r) {
        ApiState.User other = server.state.users.get(r.params.get("touid"));
        if (other == null) {
            return ApiServer.answer(-1, "用户不存在");
        }
        ApiState.FriendLink link = r.user.friends.get(other.uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", Integer.parseInt(other.uid));
        info.put("nickname", other.nickname);
        info.put("face", other.face);
        info.put("constellation", other.constellation);
        info.put("setId", link == null ? "" : link.setId);
        info.put("sex", other.sex);
        info.put("age", other.age);
        info.put("level", other.level);
        info.put("lev", other.lev);
        info.put("isfriend", link == null ? 0 : 1);
        return ApiServer.ok("user", info);
    }

    private static synchronized Map<String, Object> userConfig(ApiServer server) {
        Map<String, Object> mediaControl = new LinkedHashMap<>();
        mediaControl.put("showMedia", 1);
        mediaControl.put("zoneshowMedia", 1);
        mediaControl.put("isfree", configIsFree);
        Map<String, Object> answer = ApiServer.ok("mediaControl", mediaControl);
        answer.put("showrecharge", 1);
        answer.put("showRich", 1);
        answer.put("showinvlevel", 0);
        answer.put("liveshare", liveShares(server));
        return answer;
    }

    /**
     * What a live room shares: stype 1 the anchor's text, 2 a viewer's; the app fills in the marks
     * (#nickname#, #uid#, #face# the anchor's, #i...# the sharer's).
     */
    private static List<Map<String, Object>> liveShares(ApiServer server) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int stype = 1; stype <= 2; stype++) {
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("stype", stype);
            share.put("title", "#nickname#的直播");
            share.put("content", stype == 1 ? "我正在直播，快来看看" : "#inickname#邀请你来看#nickname#的直播");
            share.put("href", server.baseUrl() + "/share/live.html?roomId=#uid#&from=#iuid#");
            share.put("img", "#face#");
            list.add(share);
        }
        return list;
    }

    private static synchronized Map<String, Object> checkUpdate(ApiServer.Request r) {
        int versionCode = r.intParam("versionCode", 0);
        boolean newer = latestVersionCode > versionCode;
        Map<String, Object> answer = ApiServer.ok("needUpdate", newer ? 1 : 0);
        answer.put("force", newer && latestVersionForce ? 1 : 0);
        answer.put("versionCode", latestVersionCode);
        answer.put("versionName", latestVersionName);
        answer.put("content", latestVersionContent);
        answer.put("url", latestVersionUrl);
        return answer;
    }

    /** The launch advert from now on (null: none). */
    public static synchronized void setSplash(byte[] image) throws Exception {
        splashImage = image;
        splashMd5 = image == null ? "" : String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(image)));
    }

    private static synchronized Map<String, Object> splash(ApiServer.Request r) {
        if (splashImage == null) {
            return ApiServer.answer(-2, "");
        }
        if (splashMd5.equalsIgnoreCase(r.params.get("md5"))) {
            return ApiServer.answer(-3, "");
        }
        Map<String, Object> answer = ApiServer.ok("imgurl", SPLASH_PATH);
        answer.put("splashMd5", splashMd5);
        return answer;
    }

    private static synchronized Map<String, Object> log(ApiServer.Request r) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("uid", r.user == null ? "" : r.user.uid);
        for (String key : new String[]{"type", "version", "device", "content"}) {
            entry.put(key, r.params.containsKey(key) ? r.params.get(key) : "");
        }
        logs.add(entry);
        return ApiServer.answer(1, "");
    }
}
