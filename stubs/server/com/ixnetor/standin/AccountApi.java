// Stand-in for the app's API server (not available): the account endpoints (settings and third-party
// binding, logout, one-to-one live settings and verification, invitations and their income, levels,
// tasks, income and withdrawals, diamonds, recharge orders) and the web pages the app shows, each
// answered from the in-memory data below.
package com.ixnetor.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * What the server knows of a user's account is an {@link Account}, made on the user's first
 * request. Payments: an order is created unpaid and stays so, since no wallet ever pays it; only
 * {@link #setOrderPaid(String)} (test code standing for the wallet's notice) pays it and adds its
 * diamonds.
 */
public class AccountApi {

    /** Code of an application whose verification steps are unfinished (flags in the result). */
    public static final int CODE_VERIFY_STEPS_UNFINISHED = -3002;
    /** Code of an application made again while it is under review. */
    public static final int CODE_VERIFY_UNDER_REVIEW = -3003;
    /** Code of an order query for an order not paid (yet). */
    public static final int CODE_ORDER_UNPAID = -5;

    /** Verification states of a one-to-one live type. */
    public static final int AUTH_REVIEWING = 0;
    public static final int AUTH_PASSED = 1;
    public static final int AUTH_NOT_APPLIED = 2;

    /** Tasks: state 0 open, 1 done (award waiting), 2 award taken. */
    public static final int TASK_OPEN = 0;
    public static final int TASK_DONE = 1;
    public static final int TASK_TAKEN = 2;

    /** Income types of an invitation income record. */
    public static final int INCOME_LIVE = 1;
    public static final int INCOME_PAY = 2;

    /** The one-to-one live prices a user may choose (diamonds a minute). */
    public static final List<Integer> AUDIO_PRICES = Collections.unmodifiableList(Arrays.asList(5, 10, 20, 50));
    public static final List<Integer> VIDEO_PRICES = Collections.unmodifiableList(Arrays.asList(10, 20, 50, 100));

    /** Direct invitations (total) each invite level needs: level n needs LEVEL_INVITES[n - 1]. */
    public static final int[] LEVEL_INVITES = {0, 5, 20, 50, 100};
    /** Accumulated invitation value (亚值) each invite level needs. */
    public static final int[] LEVEL_VALUES = {0, 1000, 5000, 20000, 50000};
    /** Percent of the invited users' spending that goes to the inviter, by line. */
    public static final int DIRECT_RATIO = 10;
    public static final int SECOND_RATIO = 5;
    public static final int ANCHOR_RATIO = 3;
    /** Tickets worth one yuan when withdrawn; one ticket buys one diamond. */
    public static final int TICKETS_PER_YUAN = 10;
    /** Online hours the online level n needs: n * n * HOURS_PER_LEVEL_STEP. */
    public static final int HOURS_PER_LEVEL_STEP = 2;

    /** What the server knows of a user's account besides ApiState.User (whose diamonds it has). */
    public static class Account {
        public String uid;
        /** Tickets earned, and those not withdrawn or exchanged yet. */
        public int tickets;
        public int availableTickets;
        public final List<Withdraw> withdraws = new ArrayList<>();
        public boolean identity;
        public String realName;
        /** Third-party accounts bound: open type (1 QQ, 2 WeChat, 3 Weibo) -> nickname there. */
        public final Map<Integer, String> thirdAccounts = new LinkedHashMap<>();
        /** The call settings (the one store the lists, the chat, the zone and the calls read). */
        public int audioSwitch;
        public int videoSwitch;
        public int audioPrice;
        public int videoPrice;
        public int defaultType;
        public int audioAuthState = AUTH_NOT_APPLIED;
        public int videoAuthState = AUTH_NOT_APPLIED;
        /** Orders the users by when they switched video calls on (the newest one-to-one list). */
        public long videoSwitchedOn;
        /** The user who invited this one (null: none), and when. */
        public String inviter;
        public long invitedAt;
        public boolean anchor;
        /** Online hours, for the online level. */
        public int onlineHours;
        /** Task id -> state. */
        public final Map<Integer, Integer> taskStates = new LinkedHashMap<>();

        public boolean takesCalls() {
            return audioSwitch == 1 || videoSwitch == 1;
        }

        /** The call settings as every page shows them. */
        public Map<String, Object> callSettings() {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("videoAuthState", videoAuthState);
            result.put("defaultType", defaultType);
            result.put("audioAuthState", audioAuthState);
            result.put("audioPrice", audioPrice);
            result.put("audioSwitch", audioSwitch);
            result.put("videoPrice", videoPrice);
            result.put("videoSwitch", videoSwitch);
            return result;
        }
    }

    public static class Withdraw {
        public int tickets;
        public long time;
        /** 0 under review, 1 paid out, 2 refused. */
        public int state;
    }

    /** Income an inviter got from what a user invited by them spent. */
    public static class InviteIncome {
        public String uid;
        public String fromUid;
        public int diamond;
        public int type;
        public long time;
    }

    public static class Order {
        public String orderId;
        public String uid;
        public int amount;
        public int diamond;
        public int payType;
        public boolean paid;
        public long time;
    }

    /** A recharge product: price in yuan, diamonds, diamonds given on top. */
    public static class Product {
        public final int amount;
        public final int diamond;
        public final int addnum;

        public Product(int amount, int diamond, int addnum) {
            this.amount = amount;
            this.diamond = diamond;
            this.addnum = addnum;
        }
    }

    public static class Task {
        public final int tid;
        public final String type;
        public final String name;
        public final int award;

        public Task(int tid, String type, String name, int award) {
            this.tid = tid;
            this.type = type;
            this.name = name;
            this.award = award;
        }
    }

    /** uid -> account. */
    public static final Map<String, Account> accounts = new LinkedHashMap<>();
    /** orderId -> order, in creation order. */
    public static final Map<String, Order> orders = new LinkedHashMap<>();
    public static final List<InviteIncome> inviteIncomes = new ArrayList<>();
    public static final List<Product> products = new ArrayList<>();
    public static final List<Task> tasks = new ArrayList<>();

    private static ApiServer server;
    private static int nextOrder = 1;
    private static long videoSwitches;

    static void register(ApiServer apiServer) {
        server = apiServer;
        clear();
        apiServer.state.onClear(AccountApi::clear);

        apiServer.onLogin("/third/getaccount.html", r -> thirdAccounts(account(r)));
        apiServer.onLogin("/third/bindaccount.html", r -> bindThird(account(r), r));
        apiServer.onLogin("/third/unbind.html", r -> unbindThird(account(r), r));
        apiServer.onLogin("/account/logout.html", r -> logout(r.user));

        // with touid: that user's call settings, as the chat shows them; else my own
        apiServer.onLogin("/chatWith/getChatWithConfig.html",
                r -> ok("result", account(r.params.containsKey("touid") ? r.params.get("touid") : r.user.uid).callSettings()));
        apiServer.onLogin("/chatWith/setting_v2.html", r -> setSingleLiveConfig(account(r), r));
        apiServer.onLogin("/chatWith/pricelist.html", r -> priceList());
        apiServer.onLogin("/chatWith/applyOfficialAuth.html", r -> applyOfficialAuth(account(r), r));
        apiServer.onLogin("/user/getUserAuths.html", r -> userAuths(account(r)));
        apiServer.onLogin("/user/checksubinfo.html", r -> submitIdentity(account(r), r));

        apiServer.onLogin("/invite/info.html", r -> treasure(account(r)));
        apiServer.onLogin("/user/invcheck.html", r -> bindInviter(account(r), r));
        apiServer.onLogin("/invite/incomedetail.html", r -> incomeDetail(r));
        apiServer.onLogin("/invite/invitedetail.html", r -> inviteDetail(r));
        apiServer.onLogin("/invite/leveldetail.html", r -> ok("data", inviteLevel(r.user.uid)));
        apiServer.onLogin("/invite/invitebill.html", r -> incomeBill(r.user.uid));
        apiServer.onLogin("/invite/dirinvite.html", r -> directInvites(r));
        apiServer.onLogin("/invite/dirinviteson.html", r -> secondInvites(r));
        apiServer.onLogin("/invite/anchor.html", r -> anchorInvites(r));
        apiServer.onLogin("/invite/scorerank.html", r -> scoreRank(r.user.uid));
        apiServer.onLogin("/rank/exp.html", r -> onlineLevel(account(r)));
        apiServer.onLogin("/task/list.html", r -> taskList(account(r)));
        apiServer.onLogin("/task/prize.html", r -> taskAward(account(r), r));

        apiServer.onLogin("/withdraw/record.html", r -> incomeAccount(account(r)));
        apiServer.onLogin("/withdraw/wx.html", r -> withdraw(account(r), r));
        apiServer.onLogin("/user/exchangediamond.html", r -> exchangeDiamond(account(r), r));
        apiServer.onLogin("/withdraw/recharge.html", r -> diamondRecord(account(r)));
        apiServer.on("/pay/recharge.html", r -> rechargeProducts());
        apiServer.onLogin("/order/new.html", r -> createOrder(account(r), r));
        apiServer.onLogin("/order/query.do", r -> queryOrder(r));

        apiServer.onPage("/app/help.html", r -> page("帮助与反馈", "常见问题：充值、提现、私播与认证。", r));
        apiServer.onPage("/about/pig.html", r -> page("关于我们", "一个直播社区。", r));
        apiServer.onPage("/page/69.html", r -> page("邀请说明", "邀请好友注册，好友消费时你获得分成。", r));
        for (int level = 1; level <= 5; level++) {
            final int n = level;
            apiServer.onPage("/page/" + (62 + n) + ".html", r -> page("牙仔等级 Lv." + n,
                    "需要累计邀请 " + LEVEL_INVITES[n - 1] + " 人，累计亚值 " + LEVEL_VALUES[n - 1] + "。", r));
        }
        apiServer.onPage("/share/store.html", r -> page("座驾商城", "挑选你的座驾。", r));
    }

    static synchronized void clear() {
        accounts.clear();
        orders.clear();
        inviteIncomes.clear();
        products.clear();
        products.add(new Product(6, 60, 0));
        products.add(new Product(30, 300, 10));
        products.add(new Product(98, 980, 50));
        products.add(new Product(298, 2980, 200));
        tasks.clear();
        tasks.add(new Task(1, "每日任务", "每日签到", 10));
        tasks.add(new Task(2, "每日任务", "观看直播10分钟", 20));
        tasks.add(new Task(3, "每日任务", "分享一次直播间", 30));
        nextOrder = 1;
    }

    /** The account of a user, made on first use. */
    public static synchronized Account account(String uid) {
        Account account = accounts.get(uid);
        if (account == null) {
            account = new Account();
            account.uid = uid;
            accounts.put(uid, account);
        }
        return account;
    }

    private static Account account(ApiServer.Request r) {
        return account(r.user.uid);
    }

    public static synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** What the wallet's notice of a payment does: the order is paid and its diamonds added. */
    public static synchronized void setOrderPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order != null && !order.paid) {
            order.paid = true;
            server.state.users.get(order.uid).diamond += order.diamond + bonusOf(order.amount, order.diamond);
        }
    }

    /** Records income the inviter got from the invited user's spending (type INCOME_LIVE or INCOME_PAY). */
    public static synchronized void addInviteIncome(String inviterUid, String fromUid, int diamond, int type, long time) {
        InviteIncome income = new InviteIncome();
        income.uid = inviterUid;
        income.fromUid = fromUid;
        income.diamond = diamond;
        income.type = type;
        income.time = time;
        inviteIncomes.add(income);
    }

    private static Map<String, Object> ok(String key, Object value) {
        return ApiServer.ok(key, value);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return ApiServer.answer(code, msg);
    }

    private static Map<String, Object> done() {
        return ApiServer.answer(1, "");
    }

    private static String param(ApiServer.Request r, String key) {
        String value = r.params.get(key);
        return value == null ? "" : value.trim();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static ApiState.User user(String uid) {
        return server.state.users.get(uid);
    }

    private static String nickname(String uid) {
        ApiState.User user = user(uid);
        return user == null ? "" : user.nickname;
    }

    private static String face(String uid) {
        ApiState.User user = user(uid);
        return user == null ? "" : user.face;
    }

    private static int level(String uid) {
        ApiState.User user = user(uid);
        return user == null ? 0 : user.level;
    }

    private static int intUid(String uid) {
        try {
            return Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- settings

    private static synchronized Map<String, Object> thirdAccounts(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        String phone = server.state.users.get(account.uid).phone;
        if (!phone.isEmpty()) {
            list.add(thirdAccount(0, phone));
        }
        for (Map.Entry<Integer, String> entry : account.thirdAccounts.entrySet()) {
            list.add(thirdAccount(entry.getKey(), entry.getValue()));
        }
        return ok("account", list);
    }

    private static Map<String, Object> thirdAccount(int openType, String nickname) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("openType", openType);
        item.put("nickname", nickname);
        item.put("facePath", "");
        return item;
    }

    private static synchronized Map<String, Object> bindThird(Account account, ApiServer.Request r) {
        int openType = r.intParam("openType", -1);
        if (openType < 1 || openType > 3 || param(r, "openId").isEmpty()) {
            return fail(-1, "参数错误");
        }
        if (account.thirdAccounts.containsKey(openType)) {
            return fail(-1, "该平台已绑定账号");
        }
        account.thirdAccounts.put(openType, param(r, "nickname"));
        return done();
    }

    private static synchronized Map<String, Object> unbindThird(Account account, ApiServer.Request r) {
        int openType = r.intParam("openType", -1);
        if (account.thirdAccounts.remove(openType) == null) {
            return fail(-1, "该平台未绑定账号");
        }
        return done();
    }

    /** The session ends: the token the user had no longer works. */
    private static synchronized Map<String, Object> logout(ApiState.User user) {
        user.token = UUID.randomUUID().toString();
        return done();
    }

    // ---------------------------------------------------------------- one-to-one live

    /**
     * A type switched on needs a price of the price list; the default type must be a type that is
     * on (0 when both are off).
     */
    private static synchronized Map<String, Object> setSingleLiveConfig(Account account, ApiServer.Request r) {
        int audioSwitch = r.intParam("audioSwitch", 0) == 1 ? 1 : 0;
        int videoSwitch = r.intParam("videoSwitch", 0) == 1 ? 1 : 0;
        int audioPrice = r.intParam("audioPrice", 0);
        int videoPrice = r.intParam("videoPrice", 0);
        int defaultType = r.intParam("defaultType", 0);
        if (audioSwitch == 1 && !AUDIO_PRICES.contains(audioPrice)) {
            return fail(-1, "语音价格不正确");
        }
        if (videoSwitch == 1 && !VIDEO_PRICES.contains(videoPrice)) {
            return fail(-1, "视频价格不正确");
        }
        boolean defaultOk = defaultType == 0 ? audioSwitch == 0 && videoSwitch == 0
                : defaultType == 1 ? audioSwitch == 1 : defaultType == 2 && videoSwitch == 1;
        if (!defaultOk) {
            return fail(-1, "默认开播类型不正确");
        }
        account.audioSwitch = audioSwitch;
        if (videoSwitch == 1 && account.videoSwitch == 0) {
            account.videoSwitchedOn = ++videoSwitches;
        }
        account.videoSwitch = videoSwitch;
        if (AUDIO_PRICES.contains(audioPrice)) {
            account.audioPrice = audioPrice;
        }
        if (VIDEO_PRICES.contains(videoPrice)) {
            account.videoPrice = videoPrice;
        }
        account.defaultType = defaultType;
        return done();
    }

    private static Map<String, Object> priceList() {
        Map<String, Object> answer = ok("audiolist", prices(AUDIO_PRICES, 100));
        answer.put("videolist", prices(VIDEO_PRICES, 200));
        answer.put("audiotime", 0);
        answer.put("videotime", 0);
        return answer;
    }

    private static List<Map<String, Object>> prices(List<Integer> prices, int firstPid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < prices.size(); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("nexttips", "");
            item.put("times", 0);
            item.put("pid", firstPid + i);
            item.put("price", prices.get(i));
            list.add(item);
        }
        return list;
    }

    /**
     * anchorType 1 voice, 2 video. Needs a bound phone, the identity and an upload of the type in
     * the zone (ZoneApi: a voice intro, a video); otherwise the flags say which are missing.
     */
    private static synchronized Map<String, Object> applyOfficialAuth(Account account, ApiServer.Request r) {
        int type = r.intParam("anchorType", 0);
        if (type != 1 && type != 2) {
            return fail(-1, "参数错误");
        }
        Map<String, Object> flags = new LinkedHashMap<>();
        boolean phone = !server.state.users.get(account.uid).phone.isEmpty();
        flags.put("isPhone", phone ? 1 : 0);
        flags.put("isIdentity", account.identity ? 1 : 0);
        ZoneApi.Zone zone = ZoneApi.zone(account.uid);
        boolean upload = !(type == 1 ? zone.voices : zone.videos).isEmpty();
        flags.put("isUpload", upload ? 1 : 0);
        if (!phone || !account.identity || !upload) {
            Map<String, Object> answer = fail(CODE_VERIFY_STEPS_UNFINISHED, "认证未完成");
            answer.put("result", flags);
            return answer;
        }
        int state = type == 1 ? account.audioAuthState : account.videoAuthState;
        if (state == AUTH_REVIEWING) {
            return fail(CODE_VERIFY_UNDER_REVIEW, "申请正在审核中");
        }
        if (state == AUTH_PASSED) {
            return fail(-1, "已通过认证");
        }
        if (type == 1) {
            account.audioAuthState = AUTH_REVIEWING;
        } else {
            account.videoAuthState = AUTH_REVIEWING;
        }
        return ok("result", flags);
    }

    private static synchronized Map<String, Object> userAuths(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(step("phone", !server.state.users.get(account.uid).phone.isEmpty()));
        list.add(step("identity", account.identity));
        return ok("result", list);
    }

    private static Map<String, Object> step(String key, boolean done) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("key", key);
        item.put("state", done ? 1 : 0);
        return item;
    }

    private static synchronized Map<String, Object> submitIdentity(Account account, ApiServer.Request r) {
        String name = param(r, "realName");
        String number = param(r, "idNumber");
        if (name.isEmpty()) {
            return fail(-1, "请填写真实姓名");
        }
        if (!number.matches("\\d{17}[\\dXx]")) {
            return fail(-1, "身份证号格式不正确");
        }
        account.realName = name;
        account.identity = true;
        return done();
    }

    // ---------------------------------------------------------------- invitations

    private static List<String> invitedBy(String uid) {
        List<String> invited = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (uid.equals(account.inviter)) {
                invited.add(account.uid);
            }
        }
        return invited;
    }

    private static int incomeFrom(String uid, String fromUid) {
        int sum = 0;
        for (InviteIncome income : inviteIncomes) {
            if (income.uid.equals(uid) && (fromUid == null || income.fromUid.equals(fromUid))) {
                sum += income.diamond;
            }
        }
        return sum;
    }

    private static int inviteLevelOf(String uid) {
        int invites = invitedBy(uid).size();
        int value = incomeFrom(uid, null);
        int level = 1;
        while (level < LEVEL_INVITES.length && invites >= LEVEL_INVITES[level] && value >= LEVEL_VALUES[level]) {
            level++;
        }
        return level;
    }

    private static synchronized Map<String, Object> treasure(Account account) {
        long now = System.currentTimeMillis();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now));
        String month = today.substring(0, 7);
        int day = 0;
        int mon = 0;
        for (InviteIncome income : inviteIncomes) {
            if (income.uid.equals(account.uid)) {
                String date = time(income.time);
                if (date.startsWith(today)) {
                    day += income.diamond;
                }
                if (date.startsWith(month)) {
                    mon += income.diamond;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", incomeFrom(account.uid, null));
        data.put("montotal", mon);
        data.put("daytotal", day);
        data.put("diamond", DIRECT_RATIO + SECOND_RATIO + ANCHOR_RATIO);
        data.put("invlevel", inviteLevelOf(account.uid));
        data.put("point", invitedBy(account.uid).size());
        data.put("dirinviteradio", DIRECT_RATIO);
        data.put("invitesonradio", SECOND_RATIO);
        data.put("anchorradio", ANCHOR_RATIO);
        if (account.inviter != null) {
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("userid", intUid(account.inviter));
            person.put("face", face(account.inviter));
            person.put("nickname", nickname(account.inviter));
            person.put("richlevel", level(account.inviter));
            data.put("person", person);
        }
        return ok("data", data);
    }

    /** An inviter can be bound once, to an existing other user that the user did not invite. */
    private static synchronized Map<String, Object> bindInviter(Account account, ApiServer.Request r) {
        String inviter = param(r, "inviter");
        if (account.inviter != null) {
            return fail(-1, "已绑定邀请人");
        }
        if (user(inviter) == null) {
            return fail(-1, "邀请码不存在");
        }
        if (inviter.equals(account.uid) || account.uid.equals(account(inviter).inviter)) {
            return fail(-1, "不能绑定该邀请人");
        }
        account.inviter = inviter;
        account.invitedAt = System.currentTimeMillis();
        return done();
    }

    private static Map<String, Object> dataResult(List<?> result) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        return ok("data", data);
    }

    private static synchronized Map<String, Object> incomeDetail(ApiServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = inviteIncomes.size() - 1; i >= 0; i--) {
            InviteIncome income = inviteIncomes.get(i);
            if (income.uid.equals(r.user.uid)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", intUid(income.fromUid));
                item.put("diamond", income.diamond);
                item.put("point", 0);
                item.put("face", face(income.fromUid));
                item.put("nickname", nickname(income.fromUid));
                item.put("richlevel", level(income.fromUid));
                item.put("income", String.valueOf(income.diamond));
                item.put("incometype", income.type);
                item.put("logtime", time(income.time));
                list.add(item);
            }
        }
        return dataResult(r.page(list, 20));
    }

    private static synchronized Map<String, Object> inviteDetail(ApiServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String uid : invitedBy(r.user.uid)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", intUid(uid));
            item.put("flag", true);
            item.put("inviteName", r.user.nickname);
            item.put("invtime", time(account(uid).invitedAt));
            item.put("face", face(uid));
            item.put("nickname", nickname(uid));
            item.put("level", level(uid));
            list.add(item);
        }
        return dataResult(r.page(list, 20));
    }

    /** The invite level and what the next level needs (at level 5 nothing more). */
    private static synchronized Map<String, Object> inviteLevel(String uid) {
        int level = inviteLevelOf(uid);
        int invites = invitedBy(uid).size();
        int value = incomeFrom(uid, null);
        long monthAgo = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        int recent = 0;
        for (String invited : invitedBy(uid)) {
            if (account(invited).invitedAt >= monthAgo) {
                recent++;
            }
        }
        boolean top = level >= LEVEL_INVITES.length;
        int nextInvites = top ? LEVEL_INVITES[LEVEL_INVITES.length - 1] : LEVEL_INVITES[level];
        int nextValue = top ? LEVEL_VALUES[LEVEL_VALUES.length - 1] : LEVEL_VALUES[level];
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", value);
        data.put("point", recent);
        data.put("invlevel", level);
        data.put("neednum", Math.max(0, nextInvites - invites));
        data.put("needupgrade", Math.max(0, nextValue - value));
        data.put("upgradenums", nextInvites);
        data.put("totalpoint", invites);
        data.put("needpoint", Math.max(0, nextInvites - invites));
        return data;
    }

    /** One line a day, newest first: income from live spending and from recharges. */
    private static synchronized Map<String, Object> incomeBill(String uid) {
        Map<String, int[]> days = new LinkedHashMap<>();
        for (int i = inviteIncomes.size() - 1; i >= 0; i--) {
            InviteIncome income = inviteIncomes.get(i);
            if (income.uid.equals(uid)) {
                String day = time(income.time).substring(0, 10);
                int[] sums = days.get(day);
                if (sums == null) {
                    sums = new int[2];
                    days.put(day, sums);
                }
                sums[income.type == INCOME_PAY ? 1 : 0] += income.diamond;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, int[]> day : days.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("logtime", day.getKey());
            item.put("livetotal", day.getValue()[0]);
            item.put("paytotal", day.getValue()[1]);
            list.add(item);
        }
        return ok("data", list);
    }

    private static Map<String, Object> invitedUser(String inviterUid, String uid) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("invlevel", inviteLevelOf(uid));
        item.put("flag", 1);
        item.put("diamonds", incomeFrom(inviterUid, uid));
        item.put("level", level(uid));
        item.put("uid", intUid(uid));
        item.put("face", face(uid));
        item.put("nickname", nickname(uid));
        return item;
    }

    /** The users invited directly, most income first. */
    private static synchronized Map<String, Object> directInvites(ApiServer.Request r) {
        String uid = r.user.uid;
        List<String> invited = invitedBy(uid);
        invited.sort((a, b) -> incomeFrom(uid, b) - incomeFrom(uid, a));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String one : r.page(invited, 20)) {
            list.add(invitedUser(uid, one));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalperson", invited.size());
        data.put("pageIndex", Math.max(1, r.intParam("page", 1)));
        data.put("totaldiamond", incomeFrom(uid, null));
        data.put("result", list);
        return ok("data", data);
    }

    /** The users invited by the users touid invited (what they brought touid). */
    private static synchronized Map<String, Object> secondInvites(ApiServer.Request r) {
        String touid = param(r, "touid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String first : invitedBy(touid)) {
            for (String second : invitedBy(first)) {
                list.add(invitedUser(touid, second));
            }
        }
        return ok("data", list);
    }

    private static synchronized Map<String, Object> anchorInvites(ApiServer.Request r) {
        String uid = r.user.uid;
        List<Map<String, Object>> list = new ArrayList<>();
        int total = 0;
        for (String one : invitedBy(uid)) {
            if (account(one).anchor) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("diamonds", incomeFrom(uid, one));
                item.put("face", face(one));
                item.put("invlevel", inviteLevelOf(one));
                item.put("level", level(one));
                item.put("nickname", nickname(one));
                item.put("uid", intUid(one));
                list.add(item);
                total += incomeFrom(uid, one);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totaldiamond", total);
        data.put("totalperson", list.size());
        data.put("totalpage", Math.max(1, (list.size() + 19) / 20));
        data.put("result", r.page(list, 20));
        return ok("data", data);
    }

    /** All users by invitation score (users invited directly); rank 0 for a user with none. */
    private static synchronized Map<String, Object> scoreRank(String uid) {
        List<String> ranked = new ArrayList<>();
        for (String one : server.state.users.keySet()) {
            if (!invitedBy(one).isEmpty()) {
                ranked.add(one);
            }
        }
        ranked.sort((a, b) -> invitedBy(b).size() - invitedBy(a).size());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            String one = ranked.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("rankId", i + 1);
            item.put("uid", intUid(one));
            item.put("score", invitedBy(one).size());
            item.put("invlevel", inviteLevelOf(one));
            item.put("level", level(one));
            item.put("face", face(one));
            item.put("nickname", nickname(one));
            list.add(item);
        }
        Map<String, Object> answer = ok("ranklist", list);
        answer.put("myrank", ranked.indexOf(uid) + 1);
        answer.put("myscore", invitedBy(uid).size());
        answer.put("myinvlevel", inviteLevelOf(uid));
        return answer;
    }

    // ---------------------------------------------------------------- levels and tasks

    private static int hoursForLevel(int lev) {
        return lev * lev * HOURS_PER_LEVEL_STEP;
    }

    private static int onlineLevelOf(Account account) {
        int lev = 0;
        while (account.onlineHours >= hoursForLevel(lev + 1)) {
            lev++;
        }
        return lev;
    }

    /** The online level from the online hours; the rank lists the users with any hours. */
    private static synchronized Map<String, Object> onlineLevel(Account account) {
        int lev = onlineLevelOf(account);
        List<Account> ranked = new ArrayList<>();
        for (Account one : accounts.values()) {
            if (one.onlineHours > 0) {
                ranked.add(one);
            }
        }
        ranked.sort((a, b) -> b.onlineHours - a.onlineHours);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Account one = ranked.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", intUid(one.uid));
            item.put("lev", onlineLevelOf(one));
            item.put("rankId", i + 1);
            item.put("face", face(one.uid));
            item.put("level", level(one.uid));
            item.put("nickname", nickname(one.uid));
            list.add(item);
        }
        Map<String, Object> answer = ok("ranklist", list);
        answer.put("curexp", account.onlineHours);
        answer.put("lastexp", hoursForLevel(lev));
        answer.put("nextexp", hoursForLevel(lev + 1));
        answer.put("mylev", lev);
        answer.put("myrank", ranked.indexOf(account) + 1);
        answer.put("hour", "还需" + (hoursForLevel(lev + 1) - account.onlineHours) + "小时");
        return answer;
    }

    private static synchronized Map<String, Object> taskList(Account account) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Task task : tasks) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("award", task.award);
            item.put("currency", 1);
            item.put("icon", "");
            item.put("pid", task.tid);
            Integer state = account.taskStates.get(task.tid);
            item.put("state", state == null ? TASK_OPEN : state);
            item.put("taskName", task.name);
            item.put("tid", task.tid);
            List<Map<String, Object>> group = groups.get(task.type);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(task.type, group);
            }
            group.add(item);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("taskType", group.getKey());
            item.put("tasklist", group.getValue());
            list.add(item);
        }
        return ok("list", list);
    }

    /** A done task's award (diamonds) is added once. */
    private static synchronized Map<String, Object> taskAward(Account account, ApiServer.Request r) {
        int tid = r.intParam("tid", -1);
        for (Task task : tasks) {
            if (task.tid == tid) {
                Integer state = account.taskStates.get(tid);
                if (state == null || state != TASK_DONE) {
                    return fail(-1, state != null && state == TASK_TAKEN ? "奖励已领取" : "任务未完成");
                }
                account.taskStates.put(tid, TASK_TAKEN);
                server.state.users.get(account.uid).diamond += task.award;
                return done();
            }
        }
        return fail(-1, "任务不存在");
    }

    // ---------------------------------------------------------------- income, diamonds, orders

    private static synchronized Map<String, Object> incomeAccount(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = account.withdraws.size() - 1; i >= 0; i--) {
            Withdraw withdraw = account.withdraws.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tickets", withdraw.tickets);
            item.put("money", money(withdraw.tickets));
            item.put("state", withdraw.state);
            item.put("logtime", time(withdraw.time));
            list.add(item);
        }
        Map<String, Object> answer = ok("withdraws", list);
        answer.put("tickets", account.tickets);
        answer.put("availableTickets", account.availableTickets);
        answer.put("availableIncome", money(account.availableTickets));
        return answer;
    }

    private static String money(int tickets) {
        return String.format(Locale.US, "%.2f", tickets / (float) TICKETS_PER_YUAN);
    }

    private static int ticketsParam(Account account, ApiServer.Request r) {
        int tickets = r.intParam("tickets", 0);
        return tickets > 0 && tickets <= account.availableTickets ? tickets : -1;
    }

    /** Needs a bound WeChat account to pay into; the withdrawal then waits for review. */
    private static synchronized Map<String, Object> withdraw(Account account, ApiServer.Request r) {
        if (!account.thirdAccounts.containsKey(2)) {
            return fail(-1, "请先绑定微信");
        }
        int tickets = ticketsParam(account, r);
        if (tickets < 0) {
            return fail(-1, "可提现宅券不足");
        }
        account.availableTickets -= tickets;
        Withdraw withdraw = new Withdraw();
        withdraw.tickets = tickets;
        withdraw.time = System.currentTimeMillis();
        account.withdraws.add(withdraw);
        return done();
    }

    private static synchronized Map<String, Object> exchangeDiamond(Account account, ApiServer.Request r) {
        int tickets = ticketsParam(account, r);
        if (tickets < 0) {
            return fail(-1, "可兑换宅券不足");
        }
        account.availableTickets -= tickets;
        server.state.users.get(account.uid).diamond += tickets;
        return done();
    }

    private static synchronized Map<String, Object> diamondRecord(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order order = all.get(i);
            if (order.uid.equals(account.uid)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderId", order.orderId);
                item.put("diamond", order.diamond + bonusOf(order.amount, order.diamond));
                item.put("amount", order.amount);
                item.put("state", order.paid ? 1 : 0);
                item.put("logtime", time(order.time));
                list.add(item);
            }
        }
        Map<String, Object> answer = ok("result", list);
        answer.put("diamond", server.state.users.get(account.uid).diamond);
        return answer;
    }

    private static synchronized Map<String, Object> rechargeProducts() {
        List<Map<String, Object>> list = new ArrayList<>();
        StringBuilder key = new StringBuilder();
        for (Product product : products) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("addnum", product.addnum);
            item.put("coinnum", 0);
            item.put("isdouble", 0);
            item.put("sale", 0);
            item.put("amount", product.amount);
            item.put("diamond", product.diamond);
            list.add(item);
            key.append(product.amount).append(':').append(product.diamond).append(':').append(product.addnum).append(';');
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("third", list);
        Map<String, Object> answer = ok("data", data);
        answer.put("md5", Integer.toHexString(key.toString().hashCode()));
        return answer;
    }

    private static int bonusOf(int amount, int diamond) {
        for (Product product : products) {
            if (product.amount == amount && product.diamond == diamond) {
                return product.addnum;
            }
        }
        return 0;
    }

    /** An order for one of the products, with what the wallet needs to pay it. */
    private static synchronized Map<String, Object> createOrder(Account account, ApiServer.Request r) {
        int amount = r.intParam("amount", 0);
        int diamond = r.intParam("diamond", 0);
        int payType = r.intParam("payType", 0);
        boolean known = false;
        for (Product product : products) {
            known |= product.amount == amount && product.diamond == diamond;
        }
        if (!known) {
            return fail(-1, "充值金额不存在");
        }
        if (payType != 1 && payType != 2) {
            return fail(-1, "不支持的支付方式");
        }
        Order order = new Order();
        order.orderId = "R" + (nextOrder++);
        order.uid = account.uid;
        order.amount = amount;
        order.diamond = diamond;
        order.payType = payType;
        order.time = System.currentTimeMillis();
        orders.put(order.orderId, order);
        Map<String, Object> payInfo = new LinkedHashMap<>();
        payInfo.put("orderId", order.orderId);
        payInfo.put("amount", String.valueOf(amount));
        payInfo.put("body", diamond + "钻石");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderId", order.orderId);
        result.put("payInfo", payInfo);
        return ok("result", result);
    }

    private static synchronized Map<String, Object> queryOrder(ApiServer.Request r) {
        Order order = orders.get(param(r, "orderId"));
        if (order == null || !order.uid.equals(r.user.uid)) {
            return fail(-1, "订单不存在");
        }
        return order.paid ? done() : fail(CODE_ORDER_UNPAID, "订单未支付");
    }

    // ---------------------------------------------------------------- web pages

    /** A page with its title, its text and, when the request carries a login, the user's name. */
    private static String page(String title, String text, ApiServer.Request r) {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1><p>").append(text).append("</p>");
        if (r.user != null) {
            html.append("<p>").append(r.user.nickname).append("</p>");
        }
        return html.append("</body></html>").toString();
    }
}
