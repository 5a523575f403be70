// Stand-in for the app's API server (not available): the IM endpoints (the IM server's address,
// push reach statistics).
package com.ixnetor.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM area's endpoints. The IM server starts with the API stand-in; the address it gives is the
 * IM stand-in's, with a fresh login key for the asking user.
 */
public class ImApi {

    /** One reported reach: uid, pushid, type. */
    private static final List<Map<String, String>> reaches = new ArrayList<>();

    static void register(ApiServer server) {
        final ImServer im = ImServer.start(server.state);
        server.state.onClear(() -> {
            im.reset();
            synchronized (reaches) {
                reaches.clear();
            }
        });
        server.onLogin("/sync/scoket.html", r -> {
            Map<String, Object> answer = ApiServer.answer(1, "");
            answer.put("ip", im.ip());
            answer.put("port", im.port());
            answer.put("pwd", im.issueKey(r.user.uid));
            return answer;
        });
        server.onLogin("/data/push.html", r -> {
            String pushid = r.params.get("pushid");
            if (pushid == null || pushid.isEmpty()) {
                return ApiServer.answer(0, "pushid missing");
            }
            Map<String, String> reach = new LinkedHashMap<>();
            reach.put("uid", r.user.uid);
            reach.put("pushid", pushid);
            reach.put("type", r.params.get("type"));
            synchronized (reaches) {
                reaches.add(reach);
            }
            return ApiServer.answer(1, "");
        });
    }

    /**
     * The reaches reported so far, in order.
     */
    public static List<Map<String, String>> reaches() {
        synchronized (reaches) {
            return new ArrayList<>(reaches);
        }
    }
}
