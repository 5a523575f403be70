// Stand-in for the app's API server (not available): the one-to-one calls' endpoints (order a call,
// check an incoming order, charge the caller by the minute, end a call, snapshots of video calls).
package com.ixnetor.standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.LongSupplier;

/**
 * The calls' part of the API stand-in. A call is an order: the caller orders it (its price a
 * minute is the callee's setting for voice or video), the callee checks it when the invite
 * arrives, the caller's client charges one minute when the callee joins and one each minute after
 * (diamonds move from the caller, the callee's share goes to its income and is pushed to it), and
 * either side ends it. The invite and the other call commands travel between the clients over the
 * IM stand-in (cid 2006, see cmdJson); the voice and video go through the RTC stand-in.
 */
public class CallApi {

    /** cid of a command between two users (as SingleChatUtils.CID_CMD_MESSAGE). */
    public static final int CID_CMD_MESSAGE = 2006;
    /** cid of the callee's income push (CallIncomeMsgBean). */
    public static final int CID_CALL_INCOME = 2026;
    /** cid of the push that a call was ended by the server (CallAbnormalMsgBean). */
    public static final int CID_CALL_ABNORMAL = 2025;

    /** Codes the client handles. */
    public static final int CODE_NOT_ENOUGH_DIAMONDS = -100;
    public static final int CODE_NOT_OPEN = -3001;
    public static final int CODE_OVER_TIME_BY_PAY = -3003;
    public static final int CODE_HAS_BEEN_PAID = -3004;
    public static final int CODE_ORDER_NOT_EXIST = -3005;
    public static final int CODE_CALL_ALREADY_END = -3006;
    public static final int CODE_CANCELLED = -3007;

    /** The callee's share of what the caller pays, in percent. */
    public static final int FEES_RATIO = 60;
    /** Seconds between snapshots the callee uploads in a video call. */
    public static final int VIDEO_CONTROL_TIME = 30;
    public static final long MINUTE = 60 * 1000;
    /** A charge this much early still counts for the next minute; later than a minute and this, the call is over. */
    public static final long TOLERANCE = 10 * 1000;

    /** How the IM stand-in delivers a packet to a connected user. */
    public interface Delivery {
        void deliver(String touid, int cid, int extend1, String json);
    }

    /** One call. */
    public static class Order {
        public int preId;
        public String callerUid;
        public String calleeUid;
        /** 1 voice, 2 video. */
        public int category;
        public int price;
        public boolean answered;
        public long answeredAt;
        public int paidMinutes;
        /** What the callee earned in this call. */
        public int income;
        public int giftnum;
        public boolean ended;
        public int endtype;
        public String endedBy;
        public long costTime = -1;
        public final List<String> snapshots = new ArrayList<>();
    }

    /** The clock of the charges (tests put the app's clock here). */
    public static volatile LongSupplier clock = System::currentTimeMillis;
    public static volatile Delivery delivery;

    static final Map<Integer, Order> orders = new LinkedHashMap<>();
    /** What each callee earned from calls, in all. */
    static final Map<String, Integer> incomes = new LinkedHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger(5000);
    private static final Gson gson = new Gson();
    private static ApiServer server;

    static void register(ApiServer apiServer) {
        server = apiServer;
        apiServer.state.onClear(() -> {
            synchronized (CallApi.class) {
                orders.clear();
                incomes.clear();
            }
        });
        apiServer.onLogin("/chatWith/preOrder/v2.html", CallApi::preOrder);
        apiServer.onLogin("/chatWith/checkIsCall/v2.html", CallApi::queryOrder);
        apiServer.onLogin("/chatWith/callConsume/v2.html", r -> consumeAnswer(r.user.uid));
        apiServer.onLogin("/chatWith/fromendcall.html", r -> endCall(r, true));
        apiServer.onLogin("/chatWith/toendcall.html", r -> endCall(r, false));
        apiServer.onLogin("/chatWith/endCall.html", CallApi::reportEnd);
        apiServer.onLogin("/chatWith/upimg.html", CallApi::snapshot);
    }

    /**
     * The price a minute of a call to uid (category 1 voice, 2 video) as uid's call settings say,
     * or -1 when uid does not take such calls.
     */
    static synchronized int priceOf(String uid, int category) {
        AccountApi.Account settings = AccountApi.account(uid);
        if (category == 2) {
            return settings.videoSwitch == 1 ? settings.videoPrice : -1;
        }
        return settings.audioSwitch == 1 ? settings.audioPrice : -1;
    }

    public static synchronized Order order(int preId) {
        return orders.get(preId);
    }

    /**
     * The latest order of the caller that is not ended, or null.
     */
    public static synchronized Order openOrderOf(String callerUid) {
        Order found = null;
        for (Order order : orders.values()) {
            if (order.callerUid.equals(callerUid) && !order.ended) {
                found = order;
            }
        }
        return found;
    }

    public static synchronized int incomeOf(String uid) {
        Integer income = incomes.get(uid);
        return income == null ? 0 : income;
    }

    /**
     * A call from callerUid to calleeUid (category 1 voice, 2 video) as the caller's client orders
     * it; the order, or null when the callee takes no such calls or the caller cannot pay a
     * minute. (The stand-in's users call with this.)
     */
    public static Order placeCall(String callerUid, String calleeUid, int category) {
        Map<String, Object> answer = order(callerUid, calleeUid, category);
        return ((Integer) answer.get("code")) == 1 ? order((Integer) answer.get("orderid")) : null;
    }

    /**
     * The JSON of a call command packet (cid 2006) from fromUid: cmd_type with the order it is
     * about, and with an invite (11 voice, 12 video) the sender's name and face.
     */
    public static String cmdJson(String fromUid, int type, int preId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cmd_type", String.valueOf(type));
        data.put("cmd_call_connect_fail_hangup_orderid", String.valueOf(preId));
        if (type == 11 || type == 12) {
            ApiState.User user = server == null ? null : server.state.users.get(fromUid);
            data.put("cmd_call_orderId", String.valueOf(preId));
            data.put("cmd_other_nick", user == null ? "" : user.nickname);
            data.put("cmd_other_icon", user == null ? "" : user.face);
        }
        Map<String, Object> cmd = new LinkedHashMap<>();
        cmd.put("fromid", fromUid);
        cmd.put("data", data);
        return gson.toJson(cmd);
    }

    private static Map<String, Object> preOrder(ApiServer.Request r) {
        return order(r.user.uid, r.params.get("touid"), r.intParam("category", 0));
    }

    private static Map<String, Object> order(String callerUid, String calleeUid, int category) {
        synchronized (CallApi.class) {
            ApiState.User caller = server.state.users.get(callerUid);
            ApiState.User callee = calleeUid == null ? null : server.state.users.get(calleeUid);
            if (caller == null || callee == null || callee == caller || (category != 1 && category != 2)) {
                return ApiServer.answer(-1, "参数错误");
            }
            int price = priceOf(calleeUid, category);
            if (price < 0) {
                return ApiServer.answer(CODE_NOT_OPEN, category == 2 ? "对方未开启视频通话" : "对方未开启语音通话");
            }
            if (caller.diamond < price) {
                return ApiServer.answer(CODE_NOT_ENOUGH_DIAMONDS, "钻石不足");
            }
            Order order = new Order();
            order.preId = ids.incrementAndGet();
            order.callerUid = callerUid;
            order.calleeUid = calleeUid;
            order.category = category;
            order.price = price;
            orders.put(order.preId, order);
            Map<String, Object> answer = ApiServer.answer(1, "");
            answer.put("orderid", order.preId);
            answer.put("price", price);
            answer.put("feesratio", FEES_RATIO);
            answer.put("follow", LiveListApi.isFollowing(callerUid, calleeUid) ? 1 : 0);
            answer.put("isfree", -1);
            return answer;
        }
    }

    private static Map<String, Object> queryOrder(ApiServer.Request r) {
        synchronized (CallApi.class) {
            Order order = orders.get(r.intParam("preid", 0));
            if (order == null || !order.calleeUid.equals(r.user.uid)) {
                return ApiServer.answer(CODE_ORDER_NOT_EXIST, "订单不存在");
            }
            if (order.ended) {
                return ApiServer.answer(CODE_CANCELLED, "对方已取消");
            }
            ApiState.User caller = server.state.users.get(order.callerUid);
            Map<String, Object> answer = ApiServer.answer(1, "");
            answer.put("richlevel", caller == null ? 0 : caller.level);
            answer.put("time", order.category == 2 ? VIDEO_CONTROL_TIME : 0);
            return answer;
        }
    }

    /**
     * Charges a minute of callerUid's open call (what the caller's client asks each minute from
     * the answer on); its answer code (see consumeAnswer).
     */
    public static int consume(String callerUid) {
        return (Integer) consumeAnswer(callerUid).get("code");
    }

    /**
     * 1 with the diamonds left and checkpay (1 when they pay another minute); -3005 no open call;
     * -3004 this minute is paid already; -3003 a minute went unpaid (the call is ended); -100 the
     * diamonds do not pay the minute.
     */
    static Map<String, Object> consumeAnswer(String callerUid) {
        Order order;
        Map<String, Object> answer;
        int cid;
        String push;
        synchronized (CallApi.class) {
            order = openOrderOf(callerUid);
            ApiState.User caller = server.state.users.get(callerUid);
            long now = clock.getAsLong();
            if (order == null || caller == null) {
                return ApiServer.answer(CODE_ORDER_NOT_EXIST, "订单不存在");
            }
            long due = order.answeredAt + order.paidMinutes * MINUTE;
            if (order.answered && now < due - TOLERANCE) {
                return ApiServer.answer(CODE_HAS_BEEN_PAID, "已扣费");
            }
            if (order.answered && now > due + MINUTE + TOLERANCE) {
                end(order, 101, null, now);
                answer = ApiServer.answer(CODE_OVER_TIME_BY_PAY, "扣费超时，通话已结束");
                cid = CID_CALL_ABNORMAL;
                push = gson.toJson(preIdBody(order));
            } else if (caller.diamond < order.price) {
                return ApiServer.answer(CODE_NOT_ENOUGH_DIAMONDS, "钻石不足");
            } else {
                if (!order.answered) {
                    order.answered = true;
                    order.answeredAt = now;
                }
                caller.diamond -= order.price;
                order.paidMinutes++;
                int share = order.price * FEES_RATIO / 100;
                order.income += share;
                incomes.put(order.calleeUid, incomeOf(order.calleeUid) + share);
                Map<String, Object> income = preIdBody(order);
                income.put("bonds", share);
                income.put("bondsTotal", order.income);
                income.put("giftnum", order.giftnum);
                answer = ApiServer.answer(1, "");
                answer.put("diamond", caller.diamond);
                answer.put("checkpay", caller.diamond >= order.price ? 1 : 0);
                cid = CID_CALL_INCOME;
                push = gson.toJson(income);
            }
        }
        deliver(order.calleeUid, cid, push);
        return answer;
    }

    private static Map<String, Object> endCall(ApiServer.Request r, boolean byCaller) {
        synchronized (CallApi.class) {
            Order order = orders.get(r.intParam("preid", 0));
            if (order == null || !(byCaller ? order.callerUid : order.calleeUid).equals(r.user.uid)) {
                return ApiServer.answer(CODE_ORDER_NOT_EXIST, "订单不存在");
            }
            if (order.ended) {
                return ApiServer.answer(CODE_CALL_ALREADY_END, "通话已结束");
            }
            end(order, r.intParam("endtype", 0), r.user.uid, clock.getAsLong());
            return ApiServer.answer(1, "");
        }
    }

    private static Map<String, Object> reportEnd(ApiServer.Request r) {
        synchronized (CallApi.class) {
            Order order = orders.get(r.intParam("preid", 0));
            if (order == null || !(order.callerUid.equals(r.user.uid) || order.calleeUid.equals(r.user.uid))) {
                return ApiServer.answer(CODE_ORDER_NOT_EXIST, "订单不存在");
            }
            order.costTime = r.intParam("costtime", 0);
            if (!order.ended) {
                end(order, r.intParam("reason", 0), r.user.uid, clock.getAsLong());
            }
            return ApiServer.answer(1, "");
        }
    }

    private static Map<String, Object> snapshot(ApiServer.Request r) {
        synchronized (CallApi.class) {
            Order order = orders.get(r.intParam("preid", 0));
            if (order == null || !order.calleeUid.equals(r.user.uid)) {
                return ApiServer.answer(CODE_ORDER_NOT_EXIST, "订单不存在");
            }
            String img = r.params.get("img");
            if (img == null || img.isEmpty()) {
                return ApiServer.answer(-1, "没有图片");
            }
            order.snapshots.add(img);
            return ApiServer.answer(1, "");
        }
    }

    private static void end(Order order, int endtype, String by, long now) {
        order.ended = true;
        order.endtype = endtype;
        order.endedBy = by;
        if (order.answered && order.costTime < 0) {
            order.costTime = (now - order.answeredAt) / 1000;
        }
    }

    private static Map<String, Object> preIdBody(Order order) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("preId", String.valueOf(order.preId));
        return body;
    }

    private static void deliver(String touid, int cid, String json) {
        Delivery d = delivery;
        if (d != null && json != null) {
            d.deliver(touid, cid, 0, json);
        }
    }

}
