// Stand-in for the app's API server, which can't be had here: JDK HttpServer on loopback, in-memory state seeded from api-data.json.
package com.zallemex.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The app's API server: each endpoint answers {"code":1,"msg":"","data":...}, or a failure
 * {"code":c,"msg":"..."} with code 0 (bad input) or 20000 (no such item; the app's timeout code,
 * which it shows as "not found" and as the end of a list). Lists page by ts, newest first: "uptime"
 * is the cursor (0 = first page), "ts" the page size, and the data's "ts" the next cursor. The image
 * and media files the data names, and the promoted APK, are small placeholders made at start.
 * Given the address a device's hosts file gives the app's fixed hosts, it also answers there on port 80.
 */
public class ApiServer {
    public static final int OK = 1;
    public static final int FAILED = 0;
    public static final int NOT_FOUND = 20000;
    private static final int PAGE_SIZE = 10;
    /** Article keys that are not part of an Article in lists. */
    private static final String[] DETAIL_KEYS = {"contents", "resources", "video", "kol_text", "sub"};

    private final HttpServer server;
    /** Port 80 on the fixed hosts' address, null without one. */
    private final HttpServer hostsServer;
    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private long clock;

    private ApiServer(String hostsAddress) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hostsServer = hostsAddress == null ? null : HttpServer.create(new InetSocketAddress(hostsAddress, 80), 0);
        data = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        timeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Matcher m = Pattern.compile("\\{host}(/(img|media)/[\\w.]+)").matcher(data.toString());
        while (m.find()) {
            files.put(m.group(1), placeholder(m.group(1)));
        }
        files.put("/apk/app-release.apk", new byte[32 * 1024]);
        for (String dir : new String[]{"/img/", "/media/", "/apk/"}) {
            context(dir, this::serveFile);
        }

        api("user/active", p -> {
            String uuid = p.getOrDefault("uuid", "");
            if (uuid.isEmpty()) {
                throw new Failure(FAILED, "缺少设备号");
            }
            JsonObject user = null;
            for (JsonElement u : list("users")) {
                if (uuid.equals(str(u, "uuid"))) {
                    user = u.getAsJsonObject();
                }
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", String.valueOf(nextId("users")));
                user.addProperty("uuid", uuid);
                user.addProperty("name", "毒友" + user.get("id").getAsString());
                user.addProperty("avatar", "{host}/img/avatar1.png");
                user.addProperty("title", "新毒友");
                list("users").add(user);
            }
            JsonObject result = new JsonObject();
            result.add("user", user);
            return result;
        });
        api("nightpoison/article/list", p -> page(list("articles"), p, a -> articleView(a)));
        api("article/list/video", p -> {
            JsonArray videos = new JsonArray();
            for (JsonElement a : list("articles")) {
                if (str(a, "src") != null) {
                    videos.add(a);
                }
            }
            return page(videos, p, a -> articleView(a));
        });
        api("nightpoison/article/info", p -> {
            JsonObject a = find("articles", num(p, "id"));
            JsonObject level = new JsonObject();
            level.addProperty("uplevel", false);
            level.addProperty("level", 1);
            JsonObject info = new JsonObject();
            info.add("level", level);
            info.add("article", articleView(a));
            info.add("vote", resources(a).get("VOTE"));
            info.add("votegroup", resources(a).get("VOTEGROUP"));
            info.add("star", star(a));
            info.add("video", a.get("video"));
            return info;
        });
        api("nightpoison/article/detail", p -> {
            JsonObject a = find("articles", num(p, "id"));
            JsonObject footer = new JsonObject();
            footer.add("star", star(a));
            footer.add("kol_text", a.get("kol_text"));
            JsonObject detail = new JsonObject();
            detail.add("info", articleView(a));
            detail.add("footer", footer);
            detail.add("resources", resources(a));
            detail.add("contents", a.get("contents"));
            return detail;
        });
        api("comment/list", p -> comments(p, false));
        api("comment/list/floor", p -> comments(p, true));
        api("comment/create", p -> {
            int aid = find("articles", num(p, "aid")).get("id").getAsInt();
            int reply = num(p, "cid");
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                throw new Failure(FAILED, "内容不能为空");
            }
            if (reply != 0) {
                find("comments", reply);
            }
            user(p.get("uid"));
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId("comments"));
            c.addProperty("aid", aid);
            c.addProperty("uid", p.get("uid"));
            c.addProperty("reply", reply);
            c.addProperty("content", content);
            c.addProperty("digg", 0);
            c.addProperty("ts", clock = Math.max(System.currentTimeMillis() / 1000, clock + 1));
            list("comments").add(c);
            return commentView(c, true);
        });
        api("comment/digg", p -> {
            JsonObject c = find("comments", num(p, "id"));
            int type = num(p, "type");
            if (type != 1 && type != 2) {
                throw new Failure(FAILED, "参数错误");
            }
            c.addProperty("digg", Math.max(0, c.get("digg").getAsInt() + (type == 1 ? 1 : -1)));
            return c;
        });
        api("comment/complaint", p -> {
            JsonObject c = find("comments", num(p, "id"));
            c.addProperty("complaints", (c.has("complaints") ? c.get("complaints").getAsInt() : 0) + 1);
            return c;
        });
        api("vote/option/submit", p -> {
            JsonObject vote = resource("VOTE", num(p, "id"));
            vote(Collections.singletonList(vote), p.get("optionids"));
            return vote;
        });
        api("vote/group/submit", p -> {
            JsonObject group = resource("VOTEGROUP", num(p, "id"));
            List<JsonObject> votes = new ArrayList<>();
            for (JsonElement v : group.getAsJsonArray("vote")) {
                votes.add(v.getAsJsonObject());
            }
            vote(votes, p.get("optionids"));
            return group;
        });
        api("attitude/submit", p -> {
            JsonObject attitude = find("attitudes", num(p, "id"));
            attitude.addProperty("number", attitude.get("number").getAsInt() + 1);
            return attitude;
        });
    }

    /** Starts a server on a free loopback port. */
    public static ApiServer start() throws IOException {
        return start(null);
    }

    /** Starts a server on a free loopback port and, with an address, on its port 80. */
    public static ApiServer start(String hostsAddress) throws IOException {
        ApiServer apiServer = new ApiServer(hostsAddress);
        apiServer.server.start();
        if (apiServer.hostsServer != null) {
            apiServer.hostsServer.start();
        }
        return apiServer;
    }

    /** The domain to store in the app's "domain" pref, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (hostsServer != null) {
            hostsServer.stop(0);
        }
    }

    /** The state: "users", "articles", "comments", "attitudes", as served (urls with {host}). */
    public JsonObject data() {
        return data;
    }

    /** The item of a state list with this id; Failure (NOT_FOUND) when there is none. */
    public synchronized JsonObject find(String name, int id) throws Failure {
        for (JsonElement e : list(name)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(NOT_FOUND, "不存在: " + id);
    }

    /** An answer the envelope carries as failure. */
    public static class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Endpoint {
        JsonElement answer(Map<String, String> params) throws Failure;
    }

    private interface View {
        JsonElement of(JsonObject item) throws Failure;
    }

    /** Handles a path on each listener. */
    private void context(String path, HttpHandler handler) {
        server.createContext(path, handler);
        if (hostsServer != null) {
            hostsServer.createContext(path, handler);
        }
    }

    private void api(String path, Endpoint endpoint) {
        context("/" + path, exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/" + path)) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            JsonObject body = new JsonObject();
            try {
                JsonElement answer;
                synchronized (this) {
                    answer = endpoint.answer(params(exchange));
                }
                body.addProperty("code", OK);
                body.addProperty("msg", "");
                body.add("data", answer);
            } catch (Failure f) {
                body.addProperty("code", f.code);
                body.addProperty("msg", f.getMessage());
            } catch (NumberFormatException e) {
                body.addProperty("code", FAILED);
                body.addProperty("msg", "参数错误");
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    body.toString().replace("{host}", url()).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Query and form params; the common device params come along and are not read. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = files.get(path);
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif"
                : path.endsWith(".wav") ? "audio/wav" : path.endsWith(".mp4") ? "video/mp4"
                : "application/vnd.android.package-archive";
        if (file != null && path.endsWith(".apk")) {
            // at a phone network's pace, 4 KB each 200 ms, so that a download shows its progress
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int at = 0; at < file.length; at += 4096) {
                    out.write(file, at, Math.min(4096, file.length - at));
                    out.flush();
                    LockSupport.parkNanos(200000000L);
                }
            }
            return;
        }
        send(exchange, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A page of items newest first: those older than the cursor "uptime" (all when 0), at most
     * "ts" of them; the data's ts is the last one's ts, or the cursor again when none is left.
     */
    private JsonObject page(JsonArray items, Map<String, String> p, View view) throws Failure {
        long cursor = p.containsKey("uptime") ? Long.parseLong(p.get("uptime")) : 0;
        int size = p.containsKey("ts") ? num(p, "ts") : PAGE_SIZE;
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : items) {
            if (cursor == 0 || e.getAsJsonObject().get("ts").getAsLong() < cursor) {
                sorted.add(e.getAsJsonObject());
            }
        }
        sorted.sort((a, b) -> Long.compare(b.get("ts").getAsLong(), a.get("ts").getAsLong()));
        JsonArray list = new JsonArray();
        long ts = cursor;
        for (JsonObject item : sorted.subList(0, Math.min(size, sorted.size()))) {
            list.add(view.of(item));
            ts = item.get("ts").getAsLong();
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("ts", ts);
        return page;
    }

    /** An article's comments; on the first page also "hotlist", the 3 most dugg of them. */
    private JsonObject comments(Map<String, String> p, boolean floors) throws Failure {
        int aid = find("articles", num(p, "aid")).get("id").getAsInt();
        JsonArray of = new JsonArray();
        for (JsonElement c : list("comments")) {
            if (c.getAsJsonObject().get("aid").getAsInt() == aid) {
                of.add(c);
            }
        }
        JsonObject page = page(of, p, c -> commentView(c, floors));
        if (!p.containsKey("uptime") || Long.parseLong(p.get("uptime")) == 0) {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement c : of) {
                if (c.getAsJsonObject().get("digg").getAsInt() > 0) {
                    hot.add(c.getAsJsonObject());
                }
            }
            hot.sort((a, b) -> b.get("digg").getAsInt() - a.get("digg").getAsInt());
            JsonArray hotList = new JsonArray();
            for (JsonObject c : hot.subList(0, Math.min(3, hot.size()))) {
                hotList.add(commentView(c, floors));
            }
            page.add("hotlist", hotList);
        }
        return page;
    }

    /** A Comment: its user, article and, with floors, the chain of comments it replies to. */
    private JsonObject commentView(JsonObject c, boolean floors) throws Failure {
        JsonObject view = new JsonObject();
        view.add("id", c.get("id"));
        view.add("content", c.get("content"));
        view.add("digg", c.get("digg"));
        view.addProperty("publish_time", timeFormat.format(new Date(c.get("ts").getAsLong() * 1000)));
        view.add("user", c.has("uid") ? user(str(c, "uid")) : null);
        JsonObject a = find("articles", c.get("aid").getAsInt());
        JsonObject article = new JsonObject();
        article.add("id", a.get("id"));
        article.add("title", a.get("title"));
        article.add("type", a.get("type"));
        view.add("article", article);
        if (floors) {
            JsonArray floor = new JsonArray();
            for (int reply = c.get("reply").getAsInt(); reply != 0; ) {
                JsonObject quoted = find("comments", reply);
                JsonObject q = commentView(quoted, false);
                q.remove("article");
                floor.add(q);
                reply = quoted.get("reply").getAsInt();
            }
            JsonArray oldestFirst = new JsonArray();
            for (int i = floor.size() - 1; i >= 0; i--) {
                oldestFirst.add(floor.get(i));
            }
            view.add("floor", oldestFirst);
        }
        return view;
    }

    private JsonObject user(String uid) throws Failure {
        for (JsonElement u : list("users")) {
            if (str(u, "id").equals(uid)) {
                JsonObject view = u.getAsJsonObject().deepCopy();
                view.remove("uuid");
                return view;
            }
        }
        throw new Failure(FAILED, "用户不存在");
    }

    /** An Article as lists show it: without the detail keys, with its comment count. */
    private JsonObject articleView(JsonObject a) {
        JsonObject view = a.deepCopy();
        for (String key : DETAIL_KEYS) {
            view.remove(key);
        }
        int replies = 0;
        for (JsonElement c : list("comments")) {
            replies += c.getAsJsonObject().get("aid").equals(a.get("id")) ? 1 : 0;
        }
        view.addProperty("replynum", replies);
        return view;
    }

    private static JsonObject star(JsonObject a) {
        JsonObject star = new JsonObject();
        star.add("sub", a.get("sub"));
        return star;
    }

    /** The vote (VOTE) or vote group (VOTEGROUP) with this id in any article's resources. */
    private JsonObject resource(String key, int id) throws Failure {
        for (JsonElement a : list("articles")) {
            JsonObject resources = resources(a.getAsJsonObject());
            for (JsonElement r : resources.has(key) ? resources.getAsJsonArray(key) : new JsonArray()) {
                if (r.getAsJsonObject().get("id").getAsInt() == id) {
                    return r.getAsJsonObject();
                }
            }
        }
        throw new Failure(NOT_FOUND, "投票不存在");
    }

    private static JsonObject resources(JsonObject a) {
        return a.has("resources") ? a.getAsJsonObject("resources") : new JsonObject();
    }

    /**
     * Adds one to each chosen option and to its vote's total where the vote keeps one (a group's votes
     * keep none: the app adds up their options); every id must be an option of the votes.
     */
    private static void vote(List<JsonObject> votes, String optionIds) throws Failure {
        if (optionIds == null || optionIds.isEmpty()) {
            throw new Failure(FAILED, "请选择");
        }
        List<JsonObject[]> chosen = new ArrayList<>();
        for (String id : optionIds.split(",")) {
            JsonObject[] found = null;
            for (JsonObject vote : votes) {
                for (JsonElement o : vote.getAsJsonArray("options")) {
                    if (o.getAsJsonObject().get("id").getAsInt() == Integer.parseInt(id.trim())) {
                        found = new JsonObject[]{vote, o.getAsJsonObject()};
                    }
                }
            }
            if (found == null) {
                throw new Failure(FAILED, "选项无效");
            }
            chosen.add(found);
        }
        for (JsonObject[] c : chosen) {
            c[1].addProperty("num", c[1].get("num").getAsInt() + 1);
            if (c[0].has("total")) {
                c[0].addProperty("total", c[0].get("total").getAsInt() + 1);
            }
        }
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private int nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static int num(Map<String, String> p, String key) {
        return Integer.parseInt(p.getOrDefault(key, "0"));
    }

    /**
     * A small file for a name: a solid PNG or GIF in a colour of its own, half a second of silent
     * WAV, or an MP4 header only (under Robolectric a MediaPlayer plays registered sources, not bytes).
     */
    private static byte[] placeholder(String path) throws IOException {
        if (path.endsWith(".wav")) {
            byte[] wav = new byte[44 + 4000];
            ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt(wav.length - 8).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                    .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(4000);
            Arrays.fill(wav, 44, wav.length, (byte) 0x80);
            return wav;
        }
        if (path.endsWith(".mp4")) {
            return new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'm', 'p', '4', '1'};
        }
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | path.hashCode() & 0xBFBFBF;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, path.endsWith(".gif") ? "gif" : "png", out);
        return out.toByteArray();
    }
}
