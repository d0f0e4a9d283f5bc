package com.peldelin.todolist.task.host;

import android.util.Base64;

import com.peldelin.todolist.task.util.DeviceInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the coin server that CoinApi talks to (the real one is not reachable here): a small
 * working server on 127.0.0.1, written from CoinApi's callers.
 * <ul>
 * <li>getToken: the body's "data" is Base64(10 random chars + Base64(device id)), as TokenInterceptor
 * sends it; answers a new token as plain text.</li>
 * <li>every other endpoint: "data" is decoded with the module's own DeviceInfo.decodeConfigString
 * (the inverse of CoinApi.postRequest's encoding) into the common-params JSON; a request whose
 * "token" header is not one the server issued gets 405, so TokenInterceptor fetches a token and
 * retries.</li>
 * <li>gold/getAvailableGoldInfo, gold/addGold, convert/addList (withdraw) and config/getConfig answer
 * {status, msg, server_time (ms), table, data} as CoinApi.parseResponse, WithdrawHistoryBeans and
 * SgRemoteBean read them; the JDK server adds the Date header. Each user has a balance, a first-date
 * table (set at the first request) and a withdraw history; a withdrawal larger than the balance
 * answers status 400 with a message. An addGold beyond the daily maximum of its coins_source (a
 * once-a-day mission reported again) adds nothing and answers 208, which MissionEntity reads as
 * "mission done".</li>
 * <li>config keys and the daily maxima come from coinserver-config.json beside this file.</li>
 * </ul>
 */
public class CoinServer {
    static final String API = "/Api/API_App/public/index/";
    static final File CONFIG_FILE = new File("stubs/host/com/peldelin/todolist/task/host/coinserver-config.json");

    static class User {
        int coins;
        String table;
        final List<JSONObject> history = new ArrayList<>();
        /* "yyyyMMdd source" -> addGold count that day */
        final Map<String, Integer> daily = new ConcurrentHashMap<>();
    }

    private HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final Map<String, Integer> dailyMax = new ConcurrentHashMap<>();
    /* "<endpoint> <http status>" of each answered request, in order */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    /* balance a user gets when first seen */
    public int newUserCoins = 0;
    final AtomicInteger inFlight = new AtomicInteger();

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "coin-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        reset();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Forgets users, tokens and the log, and reloads the config file. */
    public synchronized void reset() throws IOException {
        tokens.clear();
        users.clear();
        log.clear();
        newUserCoins = 0;
        config.clear();
        dailyMax.clear();
        JSONObject json = newJson(new String(Files.readAllBytes(CONFIG_FILE.toPath()), "UTF-8"));
        JSONObject keys = json.optJSONObject("config");
        for (Iterator<String> it = keys.keys(); it.hasNext(); ) {
            String key = it.next();
            config.put(key, keys.optString(key));
        }
        JSONObject maxima = json.optJSONObject("daily_max");
        for (Iterator<String> it = maxima.keys(); it.hasNext(); ) {
            String key = it.next();
            dailyMax.put(key, maxima.optInt(key));
        }
    }

    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public synchronized void setBalance(String userId, int coins) {
        user(userId).coins = coins;
    }

    public synchronized int getBalance(String userId) {
        return user(userId).coins;
    }

    public synchronized List<JSONObject> getHistory(String userId) {
        return new ArrayList<>(user(userId).history);
    }

    /** Drops every issued token: the next request of each user gets 405. */
    public void expireTokens() {
        tokens.clear();
    }

    private User user(String userId) {
        User user = users.get(userId);
        if (user == null) {
            user = new User();
            user.coins = newUserCoins;
            user.table = "gold_" + today();
            users.put(userId, user);
        }
        return user;
    }

    private static String today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            respond(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void respond(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String out;
        try {
            String data = formField(readAll(exchange.getRequestBody()), "data");
            if (path.equals(API + "getToken")) {
                String deviceId = new String(Base64.decode(new String(Base64.decode(data, Base64.DEFAULT), "UTF-8").substring(10), Base64.DEFAULT), "UTF-8");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, deviceId);
                out = token;
            } else {
                JSONObject request = newJson(DeviceInfo.decodeConfigString(data));
                String userId = request.getString("user_id");
                String token = exchange.getRequestHeaders().getFirst("token");
                if (token == null || !tokens.containsKey(token)) {
                    code = 405;
                    out = "token invalid";
                } else {
                    JSONObject answer = answer(path.substring(API.length()), request, userId);
                    if (answer == null) {
                        code = 404;
                        out = "not found";
                    } else {
                        out = answer.toString();
                    }
                }
            }
        } catch (Exception e) {
            code = 400;
            out = "bad request: " + e;
        }
        // logged before answering, so a client that has its answer finds it in the log
        log.add(path.substring(path.lastIndexOf('/') + 1) + " " + code);
        byte[] bytes = out.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", code == 200 && out.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private synchronized JSONObject answer(String endpoint, JSONObject request, String userId) throws Exception {
        User user = user(userId);
        JSONObject answer = new JSONObject();
        answer.put("status", 200);
        answer.put("msg", "ok");
        answer.put("server_time", System.currentTimeMillis());
        answer.put("table", user.table);
        switch (endpoint) {
            case "gold/getAvailableGoldInfo":
                answer.put("data", new JSONObject().put("coins_num", user.coins));
                return answer;
            case "gold/addGold":
                int coins = request.getInt("coins_num");
                if (coins <= 0) {
                    return answer.put("status", 400).put("msg", "coins_num must be positive");
                }
                String day = today() + " " + request.optString("coins_source");
                Integer max = dailyMax.get(request.optString("coins_source"));
                Integer done = user.daily.get(day);
                if (max != null && done != null && done >= max) {
                    answer.put("data", new JSONObject().put("coins_num", user.coins));
                    return answer.put("status", 208).put("msg", "Reward already received today");
                }
                user.daily.put(day, done == null ? 1 : done + 1);
                user.coins += coins;
                answer.put("data", new JSONObject().put("coins_num", user.coins));
                return answer;
            case "convert/addList":
                int withdrawCoins = request.getInt("withdraw_coins_count");
                if (withdrawCoins <= 0 || withdrawCoins > user.coins) {
                    return answer.put("status", 400).put("msg", "Not enough coins to withdraw");
                }
                user.coins -= withdrawCoins;
                JSONObject record = new JSONObject();
                record.put("withdraw_coins_count", withdrawCoins);
                record.put("withdraw_money", request.getDouble("withdraw_money"));
                record.put("account", request.getString("account"));
                record.put("account_name", request.getString("account_name"));
                record.put("is_can_withdraw", 0);
                record.put("update_time", System.currentTimeMillis());
                user.history.add(record);
                answer.put("data", new JSONArray(user.history));
                return answer;
            case "config/getConfig":
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> entry : config.entrySet()) {
                    list.put(new JSONObject().put("config_key", entry.getKey()).put("config_value", entry.getValue()));
                }
                answer.put("data", list);
                return answer;
        }
        return null;
    }

    private static JSONObject newJson(String text) throws IOException {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        throw new IOException("no " + name + " field");
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }
}
