// Stand-in for the app's API server (not available): an HTTP server on loopback that answers the
// app's requests from its in-memory data, in the server's response encoding.
package com.ixnetor.standin;

import com.google.gson.Gson;
import com.ixnetor.community.util.ObfuseTableBase64;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * One server per test JVM, on 127.0.0.1 and a free port. Starting it points the app's hosts at it
 * (system property "yz.host"), so it must start before the app's first request.
 */
public class ApiServer {

    /** What the server does for one request path. */
    public interface Endpoint {
        Map<String, Object> answer(Request request);
    }

    /** A web page the app's web view loads: plain HTML, not the API encoding. */
    public interface Page {
        String html(Request request);
    }

    /** Raw files (media) under a path prefix; read answers null when there is no such file. */
    public interface FileSource {
        byte[] read(String path);
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;
        /** The user whose uid and token the request carries, or null. */
        public final ApiState.User user;

        Request(String path, Map<String, String> params, ApiState.User user) {
            this.path = path;
            this.params = params;
            this.user = user;
        }

        /** The parameter as a number, or defValue when it is missing or no number. */
        public int intParam(String name, int defValue) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return defValue;
            }
        }

        /** The page of list the request asks for ("page", from 1), pageSize items a page. */
        public <T> List<T> page(List<T> list, int pageSize) {
            return page(list, Math.max(1, intParam("page", 1)), pageSize);
        }

        /** Page (from 1) of list, pageSize items a page. */
        public static <T> List<T> page(List<T> list, int page, int pageSize) {
            int from = Math.min((page - 1) * pageSize, list.size());
            return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
        }
    }

    private static ApiServer instance;

    public final ApiState state = new ApiState();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> loginEndpoints = new HashMap<>();
    private final Map<String, FileSource> fileSources = new LinkedHashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    /** Path -> the latch the next request to it waits for (see hold). */
    private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private int port;

    public static synchronized ApiServer get() {
        if (instance == null) {
            instance = new ApiServer();
            instance.start();
            System.setProperty("yz.host", instance.baseUrl());
        }
        return instance;
    }

    private ApiServer() {
        state.onClear(holds::clear);
        onLogin("/sync/friend.html", r -> ok("friends", state.friendList(r.user)));
        onLogin("/friend/set.html", r -> ok("result", state.setList(r.user)));
        onLogin("/sync/radio.html", r -> ok("radio", state.radios));
        LiveListApi.register(this);
        FriendApi.register(this);
        RankApi.register(this);
        StartApi.register(this);
        ChatApi.register(this);
        ZoneApi.register(this);
        ImApi.register(this);
        AccountApi.register(this);
        CallApi.register(this);
        FamilyApi.register(this);
        LiveRoomApi.register(this);
    }

    /**
     * An endpoint open to anyone; the request's user is null when it carries no valid login.
     */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /**
     * An endpoint for logged-in users; others get the "login expired" answer.
     */
    public void onLogin(String path, Endpoint endpoint) {
        loginEndpoints.put(path, endpoint);
    }

    /**
     * Serves the files of source as they are (not encoded) for paths starting with prefix.
     */
    public void onFiles(String prefix, FileSource source) {
        fileSources.put(prefix, source);
    }

    /**
     * A web page, open to anyone; the request's user is null when it carries no valid login.
     */
    public void onPage(String path, Page page) {
        pages.put(path, page);
    }

    /**
     * Keeps the answer to the next request for path back until the latch opens (for tests of
     * answers that come late); the other requests are answered meanwhile.
     */
    public void hold(String path, CountDownLatch until) {
        holds.put(path, until);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * Starts, or starts again after stop(), on the same port.
     */
    public synchronized void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
    }

    public static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> answer = answer(1, "");
        answer.put(key, value);
        return answer;
    }

    public static Map<String, Object> answer(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        CountDownLatch hold = holds.remove(exchange.getRequestURI().getPath());
        if (hold == null) {
            serve(exchange);
            return;
        }
        Thread held = new Thread(() -> {
            try {
                hold.await();
                serve(exchange);
            } catch (Exception e) {
                exchange.close();
            }
        });
        held.setDaemon(true);
        held.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] requestBody = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (Multipart.isMultipart(contentType)) {
            params.putAll(Multipart.parse(contentType, requestBody));
        } else {
            params.putAll(parseQuery(new String(requestBody, StandardCharsets.UTF_8)));
        }
        Page page = pages.get(path);
        if (page != null) {
            byte[] html = page.html(new Request(path, params, state.login(params.get("uid"), params.get("token"))))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
            return;
        }
        Map<String, Object> answer;
        Endpoint endpoint = endpoints.get(path);
        Endpoint loginEndpoint = loginEndpoints.get(path);
        if (endpoint != null) {
            answer = endpoint.answer(new Request(path, params, state.login(params.get("uid"), params.get("token"))));
        } else if (loginEndpoint != null) {
            ApiState.User user = state.login(params.get("uid"), params.get("token"));
            answer = user == null ? answer(-1, "登录已失效，请重新登录") : loginEndpoint.answer(new Request(path, params, user));
        } else {
            sendFile(exchange, path);
            return;
        }
        if (Multipart.sendRaw(exchange, answer)) {
            return;
        }
        byte[] body = encode(gson.toJson(answer)).getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void sendFile(HttpExchange exchange, String path) throws IOException {
        byte[] file = null;
        for (Map.Entry<String, FileSource> source : fileSources.entrySet()) {
            if (path.startsWith(source.getKey())) {
                file = source.getValue().read(path);
                break;
            }
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    /**
     * The response encoding the app decodes: URL encoding, then Base64 over the app's table.
     */
    static String encode(String json) throws IOException {
        byte[] bytes = URLEncoder.encode(json, "UTF-8").getBytes(StandardCharsets.UTF_8);
        String table = ObfuseTableBase64.TABLE;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i += 3) {
            int n = (bytes[i] & 0xff) << 16;
            if (i + 1 < bytes.length) n |= (bytes[i + 1] & 0xff) << 8;
            if (i + 2 < bytes.length) n |= bytes[i + 2] & 0xff;
            sb.append(table.charAt((n >> 18) & 63)).append(table.charAt((n >> 12) & 63));
            sb.append(i + 1 < bytes.length ? table.charAt((n >> 6) & 63) : '=');
            sb.append(i + 2 < bytes.length ? table.charAt(n & 63) : '=');
        }
        return sb.toString();
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
