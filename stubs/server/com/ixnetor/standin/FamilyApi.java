// Stand-in for the app's API server (not available): the family endpoints, over in-memory families.
package com.ixnetor.standin;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Families with a leader and members, applications to join, exit applications (they take effect
 * EXIT_DELAY_SECONDS later), transfer invitations (they cost TRANSFER_COST diamonds), notices and
 * the members' weekly bonds. A member joined less than PROTECT_SECONDS ago is protected: no
 * transfer invitation goes to it. A room's family is the family of the room's anchor (roomId is
 * the anchor's uid). Every answer is computed from these data and the request.
 * <p>
 * The families here are the one store of families (the rank lists read them); the weekly bonds are
 * what the members received in RankApi's gift ledger, the live state is the members' rooms'.
 */
public class FamilyApi {

    public static final int CODE_FAILED = -1;
    /** Too few diamonds for a transfer invitation. */
    public static final int CODE_DIAMOND_NOT_ENOUGH = -100;
    /** The room's anchor has no family (the room's family panel stays closed, silently). */
    public static final int CODE_NO_FAMILY_IN_ROOM = -8510;
    public static final int TRANSFER_COST = 100;
    public static final int MEMBER_LIMIT = 50;
    /** The weekly live hours a family aims at (the zone's "live duration" total). */
    public static final int LIVE_HOURS_TARGET = 100;
    public static final long PROTECT_SECONDS = 7 * 24 * 3600L;
    public static final long EXIT_DELAY_SECONDS = 3 * 24 * 3600L;
    public static final int PAGE_SIZE = 20;
    /** FamilyGroupBean.FAMILY_TYPE_OPEN: anyone may apply. */
    public static final int FAMILY_TYPE_OPEN = 2;

    public static class Family {
        public int id;
        public String name;
        public String logo = "";
        public String leaderUid;
        public int type = FAMILY_TYPE_OPEN;
        public String notice = "";
        public int gold;
        public int silver;
        public int copper;
        /** Times the family came first in an activity. */
        public int winnum;
        /** Members whose exit took effect this week. */
        public int exitnum;
        /** uid -> member, the leader first. */
        public final Map<String, Member> members = new LinkedHashMap<>();
        /** Applications to join, oldest first. */
        public final List<Application> applications = new ArrayList<>();
        /** The create form's fields (and "images": how many ID photos came with it). */
        public final Map<String, String> createForm = new LinkedHashMap<>();
    }

    public static class Member {
        public String uid;
        /** Seconds since the epoch. */
        public long joinedAt;
        public int weekLiveMinutes;
        /** When the member's exit takes effect (seconds), 0 without an exit application. */
        public long exitAt;
    }

    public static class Application {
        public String uid;
        /** 0 pending, 1 approved, -1 denied. */
        public int state;
        public long time;
    }

    public static class TransferInvitation {
        /** The APPLYID of the invitation's notice; the invitee's accept sends it back. */
        public int id;
        public int familyId;
        public String fromUid;
        public String toUid;
        public long time;
    }

    private static final Map<Integer, Family> families = new LinkedHashMap<>();
    /** uid -> where the user's next batch of the family list starts. */
    private static final Map<String, Integer> listCursors = new HashMap<>();
    private static final List<TransferInvitation> transferInvitations = new ArrayList<>();
    private static int nextId = 1001;
    private static int nextTransferId = 1;
    private static ApiState state;

    static void register(ApiServer server) {
        state = server.state;
        server.state.onClear(FamilyApi::clear);
        server.on("/com/bank.json", r -> Multipart.raw(bankJson()));
        server.onLogin("/family/lists", FamilyApi::list);
        server.onLogin("/family/find.html", FamilyApi::find);
        server.onLogin("/family/button/config.html", FamilyApi::config);
        server.onLogin("/family/findmember.html", r -> members(r, r.params.get("key")));
        server.onLogin("/family/memberlist.html", r -> members(r, null));
        server.onLogin("/family/transferprocess.html", FamilyApi::transfer);
        server.onLogin("/family/applytransfer.html", FamilyApi::acceptTransfer);
        server.onLogin("/account/bindphone/getcap.html", FamilyApi::smsCode);
        server.onLogin("/family/create/v2.html", FamilyApi::create);
        server.onLogin("/family/zone.html", FamilyApi::zone);
        server.onLogin("/family/updatenotice.html", FamilyApi::updateNotice);
        server.onLogin("/family/memberrank.html", FamilyApi::memberRank);
        server.onLogin("/family/applyadd.html", FamilyApi::applyJoin);
        server.onLogin("/family/agreement/add.html", r -> agreement(r, "add"));
        server.onLogin("/family/agreement/create.html", r -> agreement(r, "create"));
        server.onLogin("/family/agreement/exit.html", r -> agreement(r, "exit"));
        server.onLogin("/family/applyexit.html", FamilyApi::applyExit);
        server.onLogin("/family/exitcancel.html", FamilyApi::cancelExit);
        server.onLogin("/family/applylist.html", FamilyApi::applications);
        server.onLogin("/family/applyprocess.html", FamilyApi::processApplication);
        server.on("/family/recommend.html", FamilyApi::recommendAnchor);
        server.on("/family/livelist.html", FamilyApi::roomFamily);
    }

    // ---------------------------------------------------------------- data, for tests and other areas

    static synchronized void clear() {
        families.clear();
        listCursors.clear();
        transferInvitations.clear();
        nextId = 1001;
        nextTransferId = 1;
    }

    /**
     * A new family led by leaderUid (a user of the server's state).
     */
    public static synchronized Family addFamily(String name, String leaderUid) {
        Family family = new Family();
        family.id = nextId++;
        family.name = name;
        family.leaderUid = leaderUid;
        families.put(family.id, family);
        Member leader = new Member();
        leader.uid = leaderUid;
        leader.joinedAt = now() - PROTECT_SECONDS - 1;
        family.members.put(leaderUid, leader);
        return family;
    }

    /**
     * Adds uid to the family as a member of long standing (not protected).
     */
    public static synchronized Member addMember(int familyId, String uid) {
        Member member = new Member();
        member.uid = uid;
        member.joinedAt = now() - PROTECT_SECONDS - 1;
        families.get(familyId).members.put(uid, member);
        return member;
    }

    public static synchronized Family family(int familyId) {
        return families.get(familyId);
    }

    public static synchronized List<Family> families() {
        return new ArrayList<>(families.values());
    }

    /**
     * The family uid belongs to, or null.
     */
    public static synchronized Family familyOf(String uid) {
        settleExits();
        for (Family family : families.values()) {
            if (family.members.containsKey(uid)) {
                return family;
            }
        }
        return null;
    }

    /**
     * The account sync's familyId: the user's family id, or "" without one.
     */
    public static synchronized String familyIdOf(String uid) {
        Family family = familyOf(uid);
        return family == null ? "" : String.valueOf(family.id);
    }

    /**
     * The account sync's boss: 1 for a family's leader, 2 for a member, 0 without a family.
     */
    public static synchronized int bossOf(String uid) {
        Family family = familyOf(uid);
        return family == null ? 0 : family.leaderUid.equals(uid) ? 1 : 2;
    }

    /** The user's diamonds are ApiState.User's, the ones every area charges. */
    public static synchronized void setDiamonds(String uid, int count) {
        state.users.get(uid).diamond = count;
    }

    public static synchronized int diamonds(String uid) {
        ApiState.User user = state.users.get(uid);
        return user == null ? 0 : user.diamond;
    }

    public static synchronized List<TransferInvitation> transferInvitations() {
        return new ArrayList<>(transferInvitations);
    }

    // ---------------------------------------------------------------- endpoints

    private static synchronized Map<String, Object> list(ApiServer.Request r) {
        settleExits();
        int size = Math.max(1, r.intParam("pagesize", PAGE_SIZE));
        int page = Math.max(1, r.intParam("page", 1));
        List<Family> all = new ArrayList<>(families.values());
        List<Map<String, Object>> data = new ArrayList<>();
        if (!all.isEmpty()) {
            int start;
            if (page == 1) {
                // each first page is the next batch ("change batch"), from the start again after the end
                Integer cursor = listCursors.get(r.user.uid);
                start = cursor == null || cursor >= all.size() ? 0 : cursor;
                listCursors.put(r.user.uid, start + size);
            } else {
                start = (page - 1) * size;
            }
            for (int i = start; i < Math.min(all.size(), start + size); i++) {
                data.add(familyBean(all.get(i), r.user.uid));
            }
        }
        Map<String, Object> answer = ApiServer.ok("data", data);
        answer.put("totalPage", (all.size() + size - 1) / size);
        return answer;
    }

    private static synchronized Map<String, Object> find(ApiServer.Request r) {
        settleExits();
        String key = r.params.get("key") == null ? "" : r.params.get("key").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> data = new ArrayList<>();
        if (!key.isEmpty()) {
            for (Family family : families.values()) {
                if (family.name.toLowerCase(Locale.ROOT).contains(key) || String.valueOf(family.id).equals(key)) {
                    data.add(familyBean(family, r.user.uid));
                }
            }
        }
        return ApiServer.ok("data", data);
    }

    private static synchronized Map<String, Object> config(ApiServer.Request r) {
        Family family = familyOf(r.user.uid);
        Map<String, Object> answer = ApiServer.ok("add", family == null);
        answer.put("trans", family != null && family.leaderUid.equals(r.user.uid));
        return answer;
    }

    /**
     * A family's members (the leader first), page by page; with a key only those whose nickname
     * contains it or whose uid is it.
     */
    private static synchronized Map<String, Object> members(ApiServer.Request r, String key) {
        Family family = familyParam(r);
        if (family == null) {
            return ApiServer.answer(CODE_FAILED, "家族不存在");
        }
        String wanted = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Member member : family.members.values()) {
            ApiState.User user = state.users.get(member.uid);
            String nickname = user == null ? "" : user.nickname;
            if (wanted.isEmpty() || nickname.toLowerCase(Locale.ROOT).contains(wanted) || member.uid.equals(wanted)) {
                matches.add(memberBean(family, member));
            }
        }
        Map<String, Object> answer = ApiServer.ok("data", r.page(matches, PAGE_SIZE));
        answer.put("totalPage", Math.max(1, (matches.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.put("protecttime", "保护期");
        answer.put("protecttips", "入族未满" + PROTECT_SECONDS / 86400 + "天的成员在保护期内，不能接收家族转让邀请");
        return answer;
    }

    private static synchronized Map<String, Object> transfer(ApiServer.Request r) {
        Family family = familyOf(r.user.uid);
        if (family == null || !family.leaderUid.equals(r.user.uid)) {
            return ApiServer.answer(CODE_FAILED, "只有族长可以转让家族");
        }
        String memberId = r.params.get("memberid");
        Member member = memberId == null ? null : family.members.get(memberId);
        if (member == null || memberId.equals(r.user.uid)) {
            return ApiServer.answer(CODE_FAILED, "TA不是本家族的成员");
        }
        if (isProtected(member)) {
            return ApiServer.answer(CODE_FAILED, "TA还在入族保护期内");
        }
        int balance = diamonds(r.user.uid);
        if (balance < TRANSFER_COST) {
            return ApiServer.answer(CODE_DIAMOND_NOT_ENOUGH, "钻石不足");
        }
        r.user.diamond = balance - TRANSFER_COST;
        TransferInvitation invitation = new TransferInvitation();
        invitation.id = nextTransferId++;
        invitation.familyId = family.id;
        invitation.fromUid = r.user.uid;
        invitation.toUid = memberId;
        invitation.time = now();
        transferInvitations.add(invitation);
        sendTransferNotice(family, invitation);
        return ApiServer.answer(1, "");
    }

    /**
     * The invitation as its invitee receives it over IM: a notice of type 26 (AnchorTransferMessage)
     * with the keys that class reads.
     */
    private static void sendTransferNotice(Family family, TransferInvitation invitation) {
        ApiState.User from = state.users.get(invitation.fromUid);
        ApiState.User to = state.users.get(invitation.toUid);
        Map<String, Long> received = RankApi.received(RankApi.weekWindow(0));
        long bonds = 0;
        for (Member member : family.members.values()) {
            bonds += received.getOrDefault(member.uid, 0L);
        }
        Map<String, Map<String, String>> submap = new LinkedHashMap<>();
        submap.put("FAMILY", item("家族", family.name));
        submap.put("FAMILYID", item("家族ID", String.valueOf(family.id)));
        submap.put("OLDBOSS", item("现任族长", from.nickname));
        submap.put("BOSS", item("新任族长", to == null ? invitation.toUid : to.nickname));
        submap.put("DIAMOND", item("转让邀请费", TRANSFER_COST + "钻石"));
        Map<String, String> paid = item("", from.nickname + "已支付" + TRANSFER_COST + "钻石转让邀请费");
        paid.put("color", "ff6a3d");
        submap.put("PAYITEMS", paid);
        submap.put("TAX", item("转让税", "0钻石"));
        submap.put("BONDS", item("家族本周羁绊值", String.valueOf(bonds)));
        submap.put("TIPS", item("接受后", "你将成为" + family.name + "的族长，" + from.nickname + "成为普通成员"));
        submap.put("OTHER", item("不接受", "忽略此通知，家族不变"));
        submap.put("APPLYID", item("邀请编号", String.valueOf(invitation.id)));
        ImServer.get().sendNewNotice(invitation.toUid, 26, "家族转让邀请",
                from.nickname + "邀请你接任" + family.name + "的族长", submap);
    }

    private static Map<String, String> item(String name, String cont) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("name", name);
        item.put("cont", cont);
        return item;
    }

    /**
     * The invitee accepts the invitation applyid: it leads the family from now on, if the family
     * still has the inviter as its leader and the invitee as a member.
     */
    private static synchronized Map<String, Object> acceptTransfer(ApiServer.Request r) {
        TransferInvitation invitation = null;
        for (TransferInvitation each : transferInvitations) {
            if (String.valueOf(each.id).equals(r.params.get("applyid")) && each.toUid.equals(r.user.uid)) {
                invitation = each;
            }
        }
        Family family = invitation == null ? null : families.get(invitation.familyId);
        if (family == null || !family.leaderUid.equals(invitation.fromUid) || !family.members.containsKey(r.user.uid)) {
            return ApiServer.answer(CODE_FAILED, "转让邀请已失效");
        }
        transferInvitations.remove(invitation);
        family.leaderUid = r.user.uid;
        // the leader first
        Map<String, Member> others = new LinkedHashMap<>(family.members);
        family.members.clear();
        family.members.put(r.user.uid, others.remove(r.user.uid));
        family.members.putAll(others);
        return ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> smsCode(ApiServer.Request r) {
        String phone = r.params.get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return ApiServer.answer(CODE_FAILED, "手机号码不正确");
        }
        state.sendSmsCode(phone);
        return ApiServer.answer(1, "");
    }

    private static final String[] CREATE_FIELDS = {"familyname", "realname", "phone", "verifycode", "settlement", "payaccount",
            "accountname", "bank", "area", "idcard"};

    /**
     * The multipart create form: its text fields and the ID photos (parts "image1".."imageN").
     */
    private static synchronized Map<String, Object> create(ApiServer.Request r) {
        if (familyOf(r.user.uid) != null) {
            return ApiServer.answer(CODE_FAILED, "你已经加入了家族");
        }
        for (String field : CREATE_FIELDS) {
            String value = r.params.get(field);
            if (value == null || value.trim().isEmpty()) {
                return ApiServer.answer(CODE_FAILED, "请填写完整的家族信息");
            }
        }
        String name = r.params.get("familyname").trim();
        for (Family family : families.values()) {
            if (family.name.equals(name)) {
                return ApiServer.answer(CODE_FAILED, "家族名称已存在");
            }
        }
        if (!state.isSmsCode(r.params.get("phone"), r.params.get("verifycode"))) {
            return ApiServer.answer(CODE_FAILED, "验证码错误");
        }
        int images = 0;
        while (r.params.containsKey("image" + (images + 1))) {
            images++;
        }
        if (images == 0) {
            return ApiServer.answer(CODE_FAILED, "请上传身份证照片");
        }
        Family family = addFamily(name, r.user.uid);
        for (String field : CREATE_FIELDS) {
            family.createForm.put(field, r.params.get(field));
        }
        family.createForm.put("images", String.valueOf(images));
        state.smsCodes.remove(r.params.get("phone"));
        if (r.user.phone.isEmpty()) {
            // the create form binds its phone to an account without one
            r.user.phone = r.params.get("phone");
        }
        dropPendingApplications(r.user.uid);
        return ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> zone(ApiServer.Request r) {
        Family family = familyParam(r);
        if (family == null) {
            return ApiServer.answer(CODE_FAILED, "家族不存在");
        }
        String uid = r.user.uid;
        Member own = family.members.get(uid);
        int relation = own == null ? 0 : family.leaderUid.equals(uid) ? 2 : 1;
        int apply = 0;
        if (own != null && own.exitAt != 0) {
            apply = -1;
        } else if (own == null && pendingApplication(family, uid) != null) {
            apply = 1;
        }
        ApiState.User leader = state.users.get(family.leaderUid);
        long weekStart = now() - 7 * 24 * 3600L;
        int added = 0;
        int active = 0;
        int liveMinutes = 0;
        for (Member member : family.members.values()) {
            if (member.joinedAt >= weekStart) {
                added++;
            }
            if (member.weekLiveMinutes > 0) {
                active++;
            }
            liveMinutes += member.weekLiveMinutes;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("familyid", family.id);
        data.put("familyname", family.name);
        data.put("familytype", family.type);
        data.put("logo", family.logo);
        data.put("uid", Integer.parseInt(family.leaderUid));
        data.put("nickname", leader == null ? "" : leader.nickname);
        data.put("notice", family.notice);
        data.put("gold", family.gold);
        data.put("silver", family.silver);
        data.put("copper", family.copper);
        data.put("winnum", family.winnum);
        data.put("addnum", added);
        data.put("exitnum", family.exitnum);
        data.put("membernum", ratio(family.members.size(), MEMBER_LIMIT));
        data.put("active", ratio(active, family.members.size()));
        data.put("livetime", ratio(liveMinutes / 60, LIVE_HOURS_TARGET));
        data.put("activetips", "本周有直播的主播" + active + "人，共" + family.members.size() + "人");
        data.put("timetips", "本周家族直播" + liveMinutes / 60 + "小时，目标" + LIVE_HOURS_TARGET + "小时");
        Map<String, Object> answer = ApiServer.ok("data", data);
        answer.put("isapply", apply);
        answer.put("ismyfamily", relation);
        return answer;
    }

    private static synchronized Map<String, Object> updateNotice(ApiServer.Request r) {
        Family family = familyParam(r);
        if (family == null || !family.leaderUid.equals(r.user.uid)) {
            return ApiServer.answer(CODE_FAILED, "只有族长可以发布公告");
        }
        String notice = r.params.get("notice") == null ? "" : r.params.get("notice").trim();
        if (notice.length() > 200) {
            return ApiServer.answer(CODE_FAILED, "公告不能超过200字");
        }
        family.notice = notice;
        return ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> memberRank(ApiServer.Request r) {
        Family family = familyParam(r);
        if (family == null) {
            return ApiServer.answer(CODE_FAILED, "家族不存在");
        }
        Map<String, Long> bonds = RankApi.received(RankApi.weekWindow(r.intParam("lastweek", 0) == 1 ? -1 : 0));
        List<Member> ranked = new ArrayList<>();
        for (Member member : family.members.values()) {
            if (bonds.getOrDefault(member.uid, 0L) > 0) {
                ranked.add(member);
            }
        }
        Collections.sort(ranked, Comparator.comparingLong((Member m) -> bonds.get(m.uid)).reversed());
        List<Map<String, Object>> data = new ArrayList<>();
        for (Member member : ranked) {
            ApiState.User user = state.users.get(member.uid);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("rank", data.size() + 1);
            entry.put("rankchange", 0);
            entry.put("bonds", String.valueOf(bonds.get(member.uid)));
            entry.put("uid", Integer.parseInt(member.uid));
            entry.put("nickname", user == null ? "" : user.nickname);
            entry.put("face", user == null ? "" : user.face);
            entry.put("timelevel", user == null ? 0 : user.lev);
            entry.put("richlevel", user == null ? 0 : user.level);
            data.add(entry);
        }
        return ApiServer.ok("data", data);
    }

    private static synchronized Map<String, Object> applyJoin(ApiServer.Request r) {
        if (familyOf(r.user.uid) != null) {
            return ApiServer.answer(CODE_FAILED, "你已经加入了家族");
        }
        Family family = familyParam(r);
        if (family == null) {
            return ApiServer.answer(CODE_FAILED, "家族不存在");
        }
        if (pendingApplication(family, r.user.uid) != null) {
            return ApiServer.answer(CODE_FAILED, "你已经申请过了，请等待族长审核");
        }
        if (family.members.size() >= MEMBER_LIMIT) {
            return ApiServer.answer(CODE_FAILED, "该家族成员已满");
        }
        Application application = new Application();
        application.uid = r.user.uid;
        application.time = now();
        family.applications.add(application);
        return ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> agreement(ApiServer.Request r, String kind) {
        String text;
        if ("add".equals(kind)) {
            Family family = familyParam(r);
            if (family == null) {
                return ApiServer.answer(CODE_FAILED, "家族不存在");
            }
            text = "申请加入“" + family.name + "”即表示你同意遵守家族规定；入族后" + PROTECT_SECONDS / 86400 + "天内为保护期。";
        } else if ("create".equals(kind)) {
            text = "创建家族需提供族长的真实身份信息与结算账户，并绑定手机号码；审核通过后你将成为族长。";
        } else {
            text = "申请退出家族后，退出将在" + EXIT_DELAY_SECONDS / 86400 + "天后生效，生效前可以取消申请。";
        }
        Map<String, Object> answer = ApiServer.ok("data", text);
        answer.put("realnameauth", 0);
        answer.put("phone", r.user.phone);
        return answer;
    }

    private static synchronized Map<String, Object> applyExit(ApiServer.Request r) {
        Family family = familyOf(r.user.uid);
        if (family == null) {
            return ApiServer.answer(CODE_FAILED, "你还没有加入家族");
        }
        if (family.leaderUid.equals(r.user.uid)) {
            return ApiServer.answer(CODE_FAILED, "族长不能退出家族，请先转让家族");
        }
        Member member = family.members.get(r.user.uid);
        if (member.exitAt != 0) {
            return ApiServer.answer(CODE_FAILED, "你已经申请过退出");
        }
        member.exitAt = now() + EXIT_DELAY_SECONDS;
        return ApiServer.ok("time", member.exitAt);
    }

    private static synchronized Map<String, Object> cancelExit(ApiServer.Request r) {
        Family family = familyOf(r.user.uid);
        Member member = family == null ? null : family.members.get(r.user.uid);
        if (member == null || member.exitAt == 0) {
            return ApiServer.answer(CODE_FAILED, "你没有退出申请");
        }
        member.exitAt = 0;
        return ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> applications(ApiServer.Request r) {
        Family family = familyOf(r.user.uid);
        if (family == null || !family.leaderUid.equals(r.user.uid)) {
            return ApiServer.answer(CODE_FAILED, "只有族长可以审核入族申请");
        }
        List<Application> newestFirst = new ArrayList<>(family.applications);
        Collections.reverse(newestFirst);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Application application : r.page(newestFirst, PAGE_SIZE)) {
            ApiState.User user = state.users.get(application.uid);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("uid", application.uid);
            entry.put("nickname", user == null ? "" : user.nickname);
            entry.put("face", user == null ? "" : user.face);
            entry.put("state", application.state);
            entry.put("timelevel", user == null ? 0 : user.lev);
            entry.put("richlevel", user == null ? 0 : user.level);
            data.add(entry);
        }
        Map<String, Object> answer = ApiServer.ok("data", data);
        answer.put("page", Math.max(1, r.intParam("page", 1)));
        answer.put("totalPage", Math.max(1, (newestFirst.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return answer;
    }

    private static synchronized Map<String, Object> processApplication(ApiServer.Request r) {
        Family family = familyOf(r.user.uid);
        if (family == null || !family.leaderUid.equals(r.user.uid)) {
            return ApiServer.answer(CODE_FAILED, "只有族长可以审核入族申请");
        }
        String applicant = r.params.get("applyuid");
        Application application = pendingApplication(family, applicant);
        if (application == null) {
            return ApiServer.answer(CODE_FAILED, "该申请已处理");
        }
        int decision = r.intParam("state", 0);
        if (decision == 1) {
            if (familyOf(applicant) != null) {
                application.state = -1;
                return ApiServer.answer(CODE_FAILED, "TA已加入其他家族");
            }
            if (family.members.size() >= MEMBER_LIMIT) {
                return ApiServer.answer(CODE_FAILED, "家族成员已满");
            }
            application.state = 1;
            Member member = new Member();
            member.uid = applicant;
            member.joinedAt = now();
            family.members.put(applicant, member);
            dropPendingApplications(applicant);
        } else if (decision == -1) {
            application.state = -1;
        } else {
            return ApiServer.answer(CODE_FAILED, "参数错误");
        }
        return ApiServer.answer(1, "");
    }

    private static synchronized Map<String, Object> recommendAnchor(ApiServer.Request r) {
        String anchorUid = r.params.get("roomId");
        Family family = anchorUid == null ? null : familyOf(anchorUid);
        if (family == null) {
            return ApiServer.answer(CODE_NO_FAMILY_IN_ROOM, "该主播没有家族");
        }
        Map<String, Object> best = null;
        int bestViewers = -1;
        for (Member member : family.members.values()) {
            LiveRoomApi.Room room = liveRoom(member.uid);
            if (member.uid.equals(anchorUid) || room == null) {
                continue;
            }
            int count = room.viewers.size();
            if (count > bestViewers) {
                bestViewers = count;
                best = roomMember(family, member);
            }
        }
        Map<String, Object> answer = ApiServer.answer(1, "");
        answer.put("user", best);
        return answer;
    }

    /**
     * The members of the room anchor's family but the anchor, the live ones first (most viewers
     * first).
     */
    private static synchronized Map<String, Object> roomFamily(ApiServer.Request r) {
        String anchorUid = r.params.get("roomId");
        Family family = anchorUid == null ? null : familyOf(anchorUid);
        if (family == null) {
            return ApiServer.answer(CODE_NO_FAMILY_IN_ROOM, "该主播没有家族");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member member : family.members.values()) {
            if (!member.uid.equals(anchorUid)) {
                list.add(roomMember(family, member));
            }
        }
        Collections.sort(list, Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("live") == 0 ? 1 : 0)
                .thenComparing(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("viewnum")).reversed()));
        Map<String, Object> answer = ApiServer.ok("list", list);
        answer.put("familyname", family.name);
        return answer;
    }

    /** The banks of the bank list file. */
    public static final List<String> BANKS = Arrays.asList("工商银行", "农业银行", "中国银行", "建设银行", "招商银行", "交通银行");

    /**
     * The bank list file the create form reads (URL_BANK_LIST, "/com/bank.json" on the file host):
     * plain JSON, served as it is (not in the API's response encoding).
     */
    public static byte[] bankJson() {
        return new Gson().toJson(Collections.singletonMap("bank", BANKS)).getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- helpers

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user's room while it is live, else null. */
    private static LiveRoomApi.Room liveRoom(String uid) {
        LiveRoomApi.Room room = LiveRoomApi.room(Integer.parseInt(uid));
        return room != null && room.live ? room : null;
    }

    private static boolean isProtected(Member member) {
        return now() - member.joinedAt < PROTECT_SECONDS;
    }

    /**
     * Exit applications whose time has come take effect.
     */
    private static void settleExits() {
        long now = now();
        for (Family family : families.values()) {
            List<String> leaving = new ArrayList<>();
            for (Member member : family.members.values()) {
                if (member.exitAt != 0 && member.exitAt <= now) {
                    leaving.add(member.uid);
                }
            }
            for (String uid : leaving) {
                family.members.remove(uid);
                family.exitnum++;
            }
        }
    }

    private static Application pendingApplication(Family family, String uid) {
        for (Application application : family.applications) {
            if (application.uid.equals(uid) && application.state == 0) {
                return application;
            }
        }
        return null;
    }

    /**
     * A user who joined or founded a family has no other applications pending.
     */
    private static void dropPendingApplications(String uid) {
        for (Family family : families.values()) {
            family.applications.removeIf(application -> application.uid.equals(uid) && application.state == 0);
        }
    }

    private static Family familyParam(ApiServer.Request r) {
        settleExits();
        return families.get(r.intParam("familyid", 0));
    }

    private static Map<String, Object> ratio(int current, int total) {
        Map<String, Object> ratio = new LinkedHashMap<>();
        ratio.put("curnum", current);
        ratio.put("total", total);
        return ratio;
    }

    /**
     * A FamilyGroupBean: the family with its leader, and whether uid applied to join it.
     */
    private static Map<String, Object> familyBean(Family family, String uid) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("familyid", family.id);
        bean.put("familyname", family.name);
        bean.put("familytype", family.type);
        bean.put("logo", family.logo);
        bean.put("member", memberBean(family, family.members.get(family.leaderUid)));
        bean.put("isapply", pendingApplication(family, uid) != null ? 1 : 0);
        return bean;
    }

    /**
     * A FamilyGroupMember.
     */
    private static Map<String, Object> memberBean(Family family, Member member) {
        ApiState.User user = state.users.get(member.uid);
        boolean leader = family.leaderUid.equals(member.uid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", Integer.parseInt(member.uid));
        bean.put("nickname", user == null ? "" : user.nickname);
        bean.put("face", user == null ? "" : user.face);
        bean.put("richlevel", user == null ? 0 : user.level);
        bean.put("timelevel", user == null ? 0 : user.lev);
        bean.put("charm", RankApi.received(RankApi.weekWindow(0)).getOrDefault(member.uid, 0L));
        bean.put("boss", leader ? 1 : 2);
        bean.put("protect", !leader && isProtected(member) ? 1 : 0);
        bean.put("basicsalary", 0);
        return bean;
    }

    /**
     * A RoomFamilyMemberEntity.UserEntity.
     */
    private static Map<String, Object> roomMember(Family family, Member member) {
        ApiState.User user = state.users.get(member.uid);
        LiveRoomApi.Room live = liveRoom(member.uid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", Integer.parseInt(member.uid));
        bean.put("face", user == null ? "" : user.face);
        bean.put("nickname", user == null ? "" : user.nickname);
        // 1 live, 0 not (as FamilyMemberView reads it)
        bean.put("live", live == null ? 0 : 1);
        bean.put("streamUrl", live == null ? "" : live.pushUrl);
        bean.put("viewnum", live == null ? 0 : live.viewers.size());
        bean.put("richlevel", user == null ? 0 : user.level);
        bean.put("boss", family.leaderUid.equals(member.uid) ? 1 : 0);
        return bean;
    }
}
