/*
 * Serves every JSON endpoint and the object-store upload from one loopback HttpServer. Requests
 * are handled one at a time under the object's lock, so the in-memory state seeded from seed.json
 * and the shared sequence counter change one request at a time.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend and its OSS object store, on loopback: city-wide channels and
 * infos, users' certification, upload authorisation and the object uploads themselves, and the
 * media subscriptions. Its state is loaded from seed.json beside it and kept in memory; every
 * answer is {"code": 0, "data": ...} or {"code": 1, "msg": ...}.
 */
public class StubServer {
    public static final String BUCKET = "dejiang";
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final JsonObject state;
    private final JsonObject media;
    private final String accessKeyId = "STS." + UUID.randomUUID();
    private final String securityToken = UUID.randomUUID().toString();
    private int sequence = 100;

    public StubServer(int port) throws IOException {
        state = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        media = state.getAsJsonObject("media");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        new StubServer(port);
        System.out.println("Stub server on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("PUT".equals(exchange.getRequestMethod())) {
            putObject(exchange, path, body);
            return;
        }
        JsonObject request = body.length > 0
                ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : query(exchange);
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", answer(path, request));
            answer.addProperty("code", 0);
        } catch (IllegalArgumentException e) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", e.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString());
    }

    private JsonElement answer(String path, JsonObject request) {
        switch (path) {
            case "/city/listInfoType":
                return state.get("channels");
            case "/city/listInfoTypePage":
                return infoPage(request);
            case "/user/userAuthInfo":
                return user(request);
            case "/oss/resourceSTSAuthInfo":
                return uploadAuth(request);
            case "/city/submitCityWide":
                return submit(request);
            case "/media/userSubList":
                return accounts(account -> subscribed(account.get("subscriptionid").getAsString()));
            case "/media/failureSubs":
                return accounts(account -> subscribed(account.get("subscriptionid").getAsString())
                        && !account.get("valid").getAsBoolean());
            case "/media/subTypes":
                return subTypes();
            case "/media/subscribe":
                return subscribe(required(request, "subscriptionid"), true);
            case "/media/cancelSubscribe":
                return subscribe(required(request, "subscriptionid"), false);
            case "/media/userSubArticles":
                return articles(request, true);
            case "/media/subArticlesById":
                return articles(request, false);
            default:
                throw new IllegalArgumentException("未知的接口 " + path);
        }
    }

    // sortType 1: newest first; 2: most red-envelope money first; 3: nearest to the sent coordinates first.
    private JsonObject infoPage(JsonObject request) {
        String typeid = required(request, "typeid");
        List<JsonObject> infos = new ArrayList<>();
        for (JsonElement info : state.getAsJsonArray("infos")) {
            if (typeid.equals(info.getAsJsonObject().get("typeid").getAsString())) {
                infos.add(info.getAsJsonObject());
            }
        }
        int sortType = request.has("sortType") ? request.get("sortType").getAsInt() : 1;
        double latitude = request.has("latitude") ? request.get("latitude").getAsDouble() : 0;
        double longitude = request.has("longitude") ? request.get("longitude").getAsDouble() : 0;
        Comparator<JsonObject> order = sortType == 2
                ? Comparator.comparingDouble(info -> -Double.parseDouble("0" + text(info, "money", ""))) // "" is no money
                : sortType == 3
                ? Comparator.comparingDouble(info -> Math.hypot(info.get("latitude").getAsDouble() - latitude,
                        info.get("longitude").getAsDouble() - longitude))
                : Comparator.comparingInt(info -> -info.get("created").getAsInt());
        infos.sort(order);
        JsonObject page = page(infos, request.get("pageNum").getAsInt(), request.get("pageSize").getAsInt());
        page.addProperty("isLastPage", page.get("pageNo").getAsInt() * page.get("pageSize").getAsInt() >= infos.size());
        for (JsonElement info : page.getAsJsonArray("list")) {
            info.getAsJsonObject().addProperty("type_name", channel(typeid).get("type_name").getAsString());
        }
        return page;
    }

    private JsonObject user(JsonObject request) {
        String token = required(request, "token");
        JsonObject user = state.getAsJsonObject("users").getAsJsonObject(token);
        if (user == null) {
            throw new IllegalArgumentException("用户未登录或token已失效");
        }
        return user;
    }

    private JsonObject uploadAuth(JsonObject request) {
        if (!request.has("list_file") || request.getAsJsonArray("list_file").size() == 0) {
            throw new IllegalArgumentException("缺少上传文件");
        }
        String type = required(request, "upload_type");
        JsonArray locations = new JsonArray();
        for (JsonElement file : request.getAsJsonArray("list_file")) {
            JsonObject location = new JsonObject();
            location.add("file_name", file);
            location.addProperty("location", type + "/" + (++sequence) + "-" + file.getAsString());
            locations.add(location);
        }
        JsonObject sts = new JsonObject();
        sts.addProperty("accessKeyId", accessKeyId);
        // A fresh secret is made on each call and is never checked, unlike OSS, where the secret
        // signs each request.
        sts.addProperty("accessKeySecret", UUID.randomUUID().toString());
        sts.addProperty("securityToken", securityToken);
        JsonObject auth = new JsonObject();
        auth.addProperty("endpoint", "http://127.0.0.1:" + http.getAddress().getPort());
        auth.addProperty("bucketName", BUCKET);
        auth.add("ossAuthSTSInfo", sts);
        auth.add("listObjLocationInfo", locations);
        return auth;
    }

    // A new info when no infoid is sent, else an update of that info.
    private JsonObject submit(JsonObject request) {
        user(request);
        required(request, "name");
        channel(required(request, "typeid"));
        JsonObject info = null;
        if (request.has("infoid")) {
            for (JsonElement existing : state.getAsJsonArray("infos")) {
                if (existing.getAsJsonObject().get("infoid").equals(request.get("infoid"))) {
                    info = existing.getAsJsonObject();
                }
            }
            if (info == null) {
                throw new IllegalArgumentException("信息不存在");
            }
        } else {
            info = new JsonObject();
            info.addProperty("infoid", "i" + (++sequence));
            state.getAsJsonArray("infos").add(info);
        }
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            if (!field.getKey().equals("token")) {
                info.add(field.getKey(), field.getValue());
            }
        }
        info.addProperty("created", ++sequence);
        JsonObject result = new JsonObject();
        result.add("infoid", info.get("infoid"));
        return result;
    }

    private JsonArray accounts(Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonElement account : media.getAsJsonArray("accounts")) {
            if (filter.test(account.getAsJsonObject())) {
                list.add(account);
            }
        }
        return list;
    }

    // Each type with its accounts.
    private JsonArray subTypes() {
        JsonArray types = media.getAsJsonArray("types").deepCopy();
        for (JsonElement type : types) {
            type.getAsJsonObject().add("list", accounts(account -> account.get("typeid").equals(type.getAsJsonObject().get("typeid"))));
        }
        return types;
    }

    private boolean subscribed(String id) {
        return media.getAsJsonArray("subscriptions").contains(new Gson().toJsonTree(id));
    }

    private JsonObject subscribe(String id, boolean subscribe) {
        if (accounts(account -> account.get("subscriptionid").getAsString().equals(id)
                && account.get("valid").getAsBoolean()).size() == 0) {
            throw new IllegalArgumentException("订阅号不存在或已失效");
        }
        if (subscribed(id) == subscribe) {
            throw new IllegalArgumentException(subscribe ? "已经订阅" : "尚未订阅");
        }
        JsonElement element = new Gson().toJsonTree(id);
        if (subscribe) {
            media.getAsJsonArray("subscriptions").add(element);
        } else {
            media.getAsJsonArray("subscriptions").remove(element);
        }
        return new JsonObject();
    }

    // Articles of the sent ids (of those the user subscribes to, for onlySubscribed); sortType 2: newest first.
    private JsonObject articles(JsonObject request, boolean onlySubscribed) {
        JsonArray ids = request.getAsJsonArray("subscriptionids");
        for (JsonElement id : ids) {
            if (accounts(account -> account.get("subscriptionid").equals(id)).size() == 0) {
                throw new IllegalArgumentException("订阅号不存在: " + id.getAsString());
            }
        }
        String keyword = text(request, "keyword", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement article : media.getAsJsonArray("articles")) {
            JsonObject item = article.getAsJsonObject();
            if (ids.contains(item.get("subscriptionid")) && item.get("title").getAsString().contains(keyword)
                    && (!onlySubscribed || subscribed(item.get("subscriptionid").getAsString()))) {
                list.add(item);
            }
        }
        int direction = request.get("sortType").getAsInt() == 2 ? -1 : 1;
        list.sort(Comparator.comparingInt(item -> direction * item.get("time").getAsInt()));
        int pageSize = request.get("pageSize").getAsInt();
        return page(list, request.get("pageNo").getAsInt(), pageSize == 0 ? 10 : pageSize);
    }

    private JsonObject page(List<JsonObject> items, int pageNo, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(items.size(), pageNo * pageSize); i++) {
            list.add(items.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", items.size());
        page.add("list", list);
        return page;
    }

    private JsonObject channel(String typeid) {
        for (JsonElement channel : state.getAsJsonArray("channels")) {
            if (channel.getAsJsonObject().get("typeid").getAsString().equals(typeid)) {
                return channel.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("类型不存在");
    }

    private static String required(JsonObject request, String key) {
        String value = text(request, key, "");
        if (value.isEmpty()) {
            throw new IllegalArgumentException("缺少参数 " + key);
        }
        return value;
    }

    private static String text(JsonObject object, String key, String fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static JsonObject query(HttpExchange exchange) {
        JsonObject query = new JsonObject();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.addProperty(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    // The object store: a PUT of /bucket/key carrying the security token that this server issued.
    private void putObject(HttpExchange exchange, String path, byte[] body) throws IOException {
        String prefix = "/" + BUCKET + "/";
        // Only the path prefix and the security token are checked; the request signature that OSS
        // verifies against the key pair is not.
        if (!path.startsWith(prefix) || !securityToken.equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
            send(exchange, 403, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code>"
                    + "<Message>Access denied</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>");
            return;
        }
        objects.put(path.substring(prefix.length()), body);
        // This ETag is a hex Java hash of the bytes, unlike OSS, whose ETag for a simple upload is
        // the content's MD5.
        exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        send(exchange, 200, "text/plain", "");
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
