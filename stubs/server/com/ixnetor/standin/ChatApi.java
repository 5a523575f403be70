// Stand-in for the app's API server (not available): the chat's endpoints (uploads and downloads
// of chat pictures and voices, chat red packets, expressions) and the customer service account that
// answers chat messages.
package com.ixnetor.standin;

import com.google.gson.Gson;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.util.ExpressionUtils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * The chat's part of the API stand-in. Messages between users travel over the IM stand-in; the IM
 * stand-in hands the packets a client sends to the customer service here (onClientPacket), and
 * what the service answers goes back through the Delivery it sets.
 */
public class ChatApi {

    /** The customer-service account. */
    public static final String KEFU_UID = "1000";

    /** How the IM stand-in delivers a packet to a connected user. */
    public interface Delivery {
        void deliver(String touid, int cid, int extend1, String json);
    }

    /** A chat red packet. */
    public static class Bonus {
        public String bid;
        public String fromUid;
        public String toUid;
        public int diamond;
        public int type;
        public String content;
        public String command;
        public boolean grabbed;
        public long grabTime;
    }

    public static volatile Delivery delivery;

    static final Map<String, byte[]> files = new LinkedHashMap<>();
    static final Map<String, Bonus> bonuses = new LinkedHashMap<>();
    private static final AtomicLong ids = new AtomicLong(1000);
    private static final Gson gson = new Gson();
    private static ApiServer server;

    static void register(ApiServer apiServer) {
        server = apiServer;
        apiServer.state.onClear(() -> {
            synchronized (ChatApi.class) {
                files.clear();
                bonuses.clear();
            }
        });
        apiServer.onLogin("/upload/img.html", r -> upload(r, "img"));
        // a voice with its length (mediaSize) is a zone's voice intro
        apiServer.onLogin("/upload/voice.html",
                r -> r.params.containsKey("mediaSize") ? ZoneApi.upload(r, "voice") : upload(r, "voice"));
        apiServer.on("/chat/file.html", ChatApi::download);
        apiServer.onLogin("/gift/sendbonus.html", ChatApi::sendBonus);
        apiServer.onLogin("/gift/getbonus.html", ChatApi::grabBonus);
        apiServer.onLogin("/gift/getbonusinfo.html", ChatApi::bonusInfo);
        apiServer.on("/setting/expression.html", r -> ApiServer.ok("expressionMd5", expressionMd5()));
    }

    private static Map<String, Object> upload(ApiServer.Request r, String part) {
        String path = r.params.get(part);
        if (path == null) {
            return ApiServer.answer(-1, "没有文件");
        }
        try {
            byte[] bytes = Multipart.readFile(path);
            if (bytes.length == 0) {
                return ApiServer.answer(-1, "文件为空");
            }
            String key = "chat_" + part + "_" + ids.incrementAndGet();
            synchronized (ChatApi.class) {
                files.put(key, bytes);
            }
            return ApiServer.ok("imgkey", key);
        } catch (IOException e) {
            return ApiServer.answer(-1, "上传失败");
        }
    }

    /**
     * The file key; with size=small a picture scaled to at most 80 pixels a side (other files as
     * they are). An unknown key is not found.
     */
    private static Map<String, Object> download(ApiServer.Request r) {
        byte[] bytes;
        synchronized (ChatApi.class) {
            bytes = files.get(r.params.get("key"));
        }
        if (bytes != null && "small".equals(r.params.get("size"))) {
            bytes = thumbnail(bytes);
        }
        return Multipart.raw(bytes);
    }

    static byte[] thumbnail(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) {
                return bytes;
            }
            double scale = Math.min(1.0, 80.0 / Math.max(image.getWidth(), image.getHeight()));
            int w = Math.max(1, (int) (image.getWidth() * scale));
            int h = Math.max(1, (int) (image.getHeight() * scale));
            BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = small.createGraphics();
            g.drawImage(image, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(small, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return bytes;
        }
    }

    /**
     * A red packet of "diamond" diamonds from the user to "touid", charged at once.
     */
    private static Map<String, Object> sendBonus(ApiServer.Request r) {
        int diamond = r.intParam("diamond", 0);
        String touid = r.params.get("touid");
        if (diamond <= 0 || touid == null || touid.isEmpty()) {
            return ApiServer.answer(-1, "红包参数错误");
        }
        synchronized (server.state) {
            if (r.user.diamond < diamond) {
                return ApiServer.answer(-100, "钻石不足");
            }
            r.user.diamond -= diamond;
        }
        Bonus bonus = new Bonus();
        bonus.bid = String.valueOf(ids.incrementAndGet());
        bonus.fromUid = r.user.uid;
        bonus.toUid = touid;
        bonus.diamond = diamond;
        bonus.type = r.intParam("type", 0) == 2 ? 2 : 1;
        bonus.content = r.params.get("content");
        bonus.command = r.params.get("command");
        synchronized (ChatApi.class) {
            bonuses.put(bonus.bid, bonus);
        }
        Map<String, Object> answer = ApiServer.ok("bonusid", bonus.bid);
        Map<String, Object> changed = new LinkedHashMap<>();
        changed.put("coin", r.user.diamond);
        Map<String, Object> cv = new LinkedHashMap<>();
        cv.put("changed", changed);
        answer.put("cv", cv);
        return answer;
    }

    /**
     * Only the receiver grabs, once; a command packet needs its command.
     */
    private static Map<String, Object> grabBonus(ApiServer.Request r) {
        synchronized (ChatApi.class) {
            Bonus bonus = bonuses.get(r.params.get("bid"));
            if (bonus == null) {
                return ApiServer.answer(-1, "红包不存在");
            }
            if (!bonus.toUid.equals(r.user.uid)) {
                return ApiServer.answer(-2, "这不是给你的红包");
            }
            if (bonus.grabbed) {
                return ApiServer.answer(-3, "红包已经领过了");
            }
            if (bonus.type == 2 && !String.valueOf(bonus.command).equals(r.params.get("command"))) {
                return ApiServer.answer(-4, "口令不对");
            }
            bonus.grabbed = true;
            bonus.grabTime = System.currentTimeMillis();
        }
        synchronized (server.state) {
            r.user.diamond += bonuses.get(r.params.get("bid")).diamond;
        }
        return ApiServer.answer(1, "");
    }

    /**
     * A packet's sum and greeting, for its sender and its receiver.
     */
    private static Map<String, Object> bonusInfo(ApiServer.Request r) {
        Bonus bonus;
        synchronized (ChatApi.class) {
            bonus = bonuses.get(r.params.get("bid"));
        }
        if (bonus == null || !(bonus.fromUid.equals(r.user.uid) || bonus.toUid.equals(r.user.uid))) {
            return ApiServer.answer(-1, "红包不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("num", bonus.diamond);
        info.put("bid", bonus.bid);
        info.put("content", bonus.content);
        return ApiServer.ok("bouns", info);
    }

    static String expressionMd5() {
        StringBuilder codes = new StringBuilder();
        for (ExpressionEntity entity : ExpressionUtils.getExpressionEntities()) {
            codes.append(entity.code).append(entity.name);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(codes.toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A packet a client sent to another user (cid 2005 a chat message, its json the message). The
     * customer service answers what is sent to it; true when the packet was for it.
     */
    public static boolean onClientPacket(String fromUid, String touid, int cid, int extend1, String json) {
        if (!KEFU_UID.equals(touid)) {
            return false;
        }
        if (server != null) {
            synchronized (server.state) {
                if (!server.state.users.containsKey(KEFU_UID)) {
                    server.state.addUser(KEFU_UID, UUID.randomUUID().toString(), "客服");
                }
            }
        }
        if (cid != 2005) {
            return true;
        }
        Map<?, ?> message = gson.fromJson(json, Map.class);
        Object type = message.get("msgType");
        int msgType = type instanceof Number ? ((Number) type).intValue() : 0;
        String answer;
        if (msgType == 1) {
            answer = "客服已收到：" + message.get("content") + "，请稍候。";
        } else if (msgType == 2) {
            answer = "客服已收到您的图片，请稍候。";
        } else {
            answer = "客服已收到您的消息，请稍候。";
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msgType", 1);
        reply.put("msgid", UUID.randomUUID().toString().replace("-", ""));
        reply.put("fromUid", KEFU_UID);
        reply.put("touid", fromUid);
        reply.put("time", System.currentTimeMillis());
        reply.put("content", answer);
        Delivery d = delivery;
        if (d != null) {
            d.deliver(fromUid, 2005, 2001, gson.toJson(reply));
        }
        return true;
    }

}
