// Stand-in for the agent server and the union (Huawei) server, which can't be had here: one plain
// HTTP server on a loopback port (JDK com.sun.net.httpserver). Its answers are computed from each
// request and the little state it keeps; it prints every request it receives.
package com.zk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agent server answers under /agent, the union server under /union. Replies are
 * {"state":1,"data":{...}} or {"state":0,"msg":"..."}.
 */
public class StandInServer {
    /**
     * The apps both servers know: app id to server secret.
     */
    public final Map<String, String> apps = new ConcurrentHashMap<String, String>();
    /**
     * Every request body received, with its path under "path".
     */
    public final List<JSONObject> requests = new CopyOnWriteArrayList<JSONObject>();
    private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private final Map<String, Boolean> orders = new ConcurrentHashMap<String, Boolean>();
    private final AtomicInteger counter = new AtomicInteger();
    private final HttpServer server;

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("stand-in server <- " + path + " " + body);
        JSONObject reply = new JSONObject();
        try {
            JSONObject request = new JSONObject(body);
            requests.add(new JSONObject(body).put("path", path));
            reply.put("state", 1).put("data", answer(path, request));
        } catch (JSONException | IllegalStateException e) {
            try {
                reply.put("state", 0).put("msg", e.getMessage());
            } catch (JSONException ignored) {
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        JSONObject data = new JSONObject();
        switch (path) {
            case "/union/activate":
                app(request);
                break;
            case "/union/login":
                checkSign(request);
                JSONObject oauth = new JSONObject(new String(Base64.getDecoder().decode(request.getString("oauth_info")), StandardCharsets.UTF_8));
                String code = "code" + counter.incrementAndGet();
                codes.put(code, require(oauth.optString("player_id"), "no player"));
                data.put("authorize_code", code);
                break;
            case "/union/pay":
                checkSign(request);
                require(request.optString("access_token"), "not logged in");
                require(request.getJSONObject("order").optString("product_id"), "no product");
                String orderNo = "HW" + counter.incrementAndGet();
                orders.put(orderNo, false);
                data.put("order_no", orderNo);
                break;
            case "/union/provider/huawei/payment":
                checkSign(request);
                require(request.optString("purchase_token"), "no purchase token");
                if (!Boolean.FALSE.equals(orders.replace(request.optString("order_no"), true))) {
                    throw new IllegalStateException("unknown or delivered order");
                }
                break;
            case "/agent/login":
                String player;
                if (request.has("code")) {
                    app(request);
                    player = require(codes.remove(request.getString("code")), "invalid code");
                } else {
                    player = require(request.optString("user_id"), "no user");
                }
                int n = counter.incrementAndGet();
                data.put("user_id", "zk_" + player).put("user_name", player).put("access_token", "token" + n)
                        .put("cp_userID", "zk_" + player).put("cp_sessionID", "session" + n);
                break;
            case "/agent/buy":
                require(request.optString("out_trade_no"), "no trade number");
                if (request.optInt("total_fee") <= 0) {
                    throw new IllegalStateException("invalid total fee");
                }
                data.put("order_no", "ZK" + counter.incrementAndGet()).put("callback_url", url() + "/agent/notify");
                break;
            case "/agent/init":
            case "/agent/role":
            case "/agent/enter_login_server":
            case "/agent/enter_game_server":
                require(request.optString("game_id"), "no game");
                break;
            default:
                throw new IllegalStateException("unknown path " + path);
        }
        return data;
    }

    private String app(JSONObject request) {
        return require(apps.get(request.optString("app_id")), "unknown app");
    }

    private static String require(String value, String refusal) {
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException(refusal);
        }
        return value;
    }

    /**
     * The sign is the md5 of the plain pairs but "sign", sorted by key and joined with "&", with
     * the app's server secret appended.
     */
    private void checkSign(JSONObject request) throws JSONException {
        List<String> keys = new ArrayList<String>();
        request.keys().forEachRemaining(keys::add);
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            Object value = request.get(key);
            if (!key.equals("sign") && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                text.append(text.length() == 0 ? "" : "&").append(key).append("=").append(value);
            }
        }
        text.append(app(request));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            if (!String.format("%032x", new BigInteger(1, digest)).equals(request.optString("sign"))) {
                throw new IllegalStateException("sign error");
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
