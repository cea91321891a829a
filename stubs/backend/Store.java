// Backend stand-in: its state in memory (seeded from backend/data.json) and the helpers its endpoint classes share.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Store {
    static final long DAY = 86400000L;

    final SecureRandom random = new SecureRandom();
    /** Keys of this run for the upload policy and the payment signatures. */
    final String ossKeyId = "standin" + hex(8);
    final byte[] ossSecret = new byte[20];
    final String wxKey = hex(16);
    String base;

    JSONObject db;
    final Map<String, String> tokens = new HashMap<>();   // access_token -> userId
    final Map<String, String> codes = new HashMap<>();    // mobile -> code not yet used
    final Map<String, String> sms = new HashMap<>();      // mobile -> last code made
    final Map<String, Object[]> files = new HashMap<>();  // uploaded key -> {content type, bytes}
    private int lastId;

    Store() {
        random.nextBytes(ossSecret);
    }

    void reset() {
        db = JSON.parseObject(new String(resource("data.json"), StandardCharsets.UTF_8));
        tokens.clear();
        codes.clear();
        sms.clear();
        files.clear();
        lastId = 1000;
        long now = System.currentTimeMillis();
        for (Object rows : db.values()) {
            if (rows instanceof JSONArray) {
                for (Object row : (JSONArray) rows) {
                    if (row instanceof JSONObject && ((JSONObject) row).containsKey("daysAgo")) {
                        ((JSONObject) row).put("time", now - (long) (((JSONObject) row).getDoubleValue("daysAgo") * DAY));
                    }
                }
            }
        }
    }

    static byte[] resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String id() {
        return String.valueOf(++lastId);
    }

    JSONArray list(String name) {
        return db.getJSONArray(name);
    }

    /** The rows of a list whose field equals the value, newest first. */
    List<JSONObject> rows(String name, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = list(name).size() - 1; i >= 0; i--) {
            JSONObject o = list(name).getJSONObject(i);
            if (value.equals(o.getString(field))) {
                out.add(o);
            }
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        return out;
    }

    JSONObject find(String name, String field, String value) {
        List<JSONObject> found = rows(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A row that must exist, or the request fails with the message. */
    JSONObject need(String name, String field, String value, String message) {
        JSONObject o = find(name, field, value);
        if (o == null) {
            throw new BackendServer.Fail(message);
        }
        return o;
    }

    /** A row of the user's own, by id. */
    JSONObject own(String name, String field, String value, JSONObject user, String message) {
        JSONObject o = find(name, field, value);
        if (o == null || !user.getString("userId").equals(o.getString("userId"))) {
            throw new BackendServer.Fail(message);
        }
        return o;
    }

    JSONObject user(String userId) {
        return find("users", "userId", userId == null ? "" : userId);
    }

    /** The nick, or the masked mobile while the user has none. */
    static String name(JSONObject user) {
        String nick = user.getString("nick");
        String mobile = user.getString("mobile");
        return nick != null && !nick.isEmpty() ? nick : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    static String date(JSONObject row) {
        return fmt(row.getLongValue("time"), "yyyy-MM-dd HH:mm:ss");
    }

    /** The balance is the sum of the user's account log. */
    double balance(String userId) {
        double sum = 0;
        for (JSONObject log : rows("accountLogs", "userId", userId)) {
            sum += log.getDoubleValue("money");
        }
        return r2(sum);
    }

    /** Writes one money movement to the account log. */
    JSONObject log(String userId, double money, String type, String fromUserId, int level) {
        JSONObject log = new JSONObject();
        log.put("id", id());
        log.put("userId", userId);
        log.put("money", r2(money));
        log.put("type", type);
        log.put("fromUserId", fromUserId);
        log.put("level", level);
        log.put("time", System.currentTimeMillis());
        list("accountLogs").add(log);
        return log;
    }

    static void checkTrade(JSONObject user, String password) {
        if (user.getString("tradePassword") == null) {
            throw new BackendServer.Fail("请先设置交易密码");
        }
        if (!user.getString("tradePassword").equals(password)) {
            throw new BackendServer.Fail("交易密码错误");
        }
    }

    /** The recommenders above the user, nearest first, at most three levels. */
    List<String> recommenders(String userId) {
        List<String> chain = new ArrayList<>();
        JSONObject u = user(userId);
        while (chain.size() < 3 && u != null && u.getString("recommenderId") != null) {
            chain.add(u.getString("recommenderId"));
            u = user(u.getString("recommenderId"));
        }
        return chain;
    }

    /** The members below the user: index 0 holds level one, up to level three. */
    List<List<JSONObject>> members(String userId) {
        List<List<JSONObject>> levels = new ArrayList<>();
        List<String> above = new ArrayList<>();
        above.add(userId);
        for (int level = 0; level < 3; level++) {
            List<JSONObject> found = new ArrayList<>();
            for (Object o : list("users")) {
                if (above.contains(((JSONObject) o).getString("recommenderId"))) {
                    found.add((JSONObject) o);
                }
            }
            levels.add(found);
            above = new ArrayList<>();
            for (JSONObject u : found) {
                above.add(u.getString("userId"));
            }
        }
        return levels;
    }

    JSONObject product(String productId) {
        return find("products", "productId", productId);
    }

    /** Whole days a card package has been held. */
    static long days(JSONObject pack) {
        return (System.currentTimeMillis() - pack.getLongValue("time")) / DAY;
    }

    /** One card's value now: a listed card keeps the value it was listed at; a held one grows by the product's weekly rate. */
    double value(JSONObject pack) {
        if ("transfer".equals(pack.getString("status"))) {
            return pack.getDoubleValue("currentValue");
        }
        double rate = product(pack.getString("productId")).getDoubleValue("weekIncrement");
        return r2(pack.getDoubleValue("worth") * (1 + rate * days(pack) / 7.0));
    }
}
