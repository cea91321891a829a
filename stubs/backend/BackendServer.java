// Stand-in for the app's backend (API, image host, upload host): the JDK's HTTP server on 127.0.0.1, state in memory, seeded from backend/data.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: answered as the envelope with this status code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(1, message);
        }
    }

    /** A reply outside the envelope: pages, images, files, the bare ID-card answer. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String text) {
            this(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A success with its own message. */
    static class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    static Ok ok(String message, Object data) {
        return new Ok(message, data);
    }

    final Store store = new Store();
    final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        store.base = "http://127.0.0.1:" + http.getAddress().getPort();
        new AccountApi(this);
        new CardApi(this);
        new ProfitApi(this);
        new RecordApi(this);
        store.reset();
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return store.base;
    }

    public String imgUrl() {
        return store.base + "/img/";
    }

    public void stop() {
        http.stop(0);
    }

    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** A copy of one table of the stand-in's data, for a test to read what the server holds. */
    public JSONArray table(String name) {
        synchronized (store) {
            return JSON.parseArray(store.list(name).toJSONString());
        }
    }

    public String captcha(String mobile) {
        synchronized (store) {
            return store.sms.get(mobile);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API (torlerio.api): " + server.baseUrl());
        System.out.println("images (torlerio.img): " + server.imgUrl());
        System.out.println("questions (torlerio.questions): " + server.baseUrl() + "/page/questions");
        System.out.println("alliance explanation (torlerio.regular): " + server.baseUrl() + "/page/regular");
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply out;
        try {
            Req r = new Req(ex, store);
            synchronized (store) {
                Route route = r.path.startsWith("/img/") ? this::image : routes.get(r.path);
                Object result = route == null ? new Reply(404, "no such endpoint: " + r.path) : route.handle(r);
                out = result instanceof Reply ? (Reply) result
                        : result instanceof Ok ? envelope(0, ((Ok) result).message, ((Ok) result).data)
                        : envelope(0, "操作成功", result);
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Reply(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private static Reply envelope(int code, String message, Object data) {
        JSONObject o = new JSONObject();
        o.put("statusCode", code);
        o.put("message", message);
        o.put("data", data);
        return new Reply(200, "application/json;charset=UTF-8",
                JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    /** The image host: uploaded files first, then the seed files, by key (leading slashes dropped). */
    private Object image(Req r) {
        String key = r.path.substring(5).replaceAll("^/+", "");
        Object[] file = store.files.get(key);
        if (file != null) {
            return new Reply(200, (String) file[0], (byte[]) file[1]);
        }
        byte[] seed = key.contains("..") ? null : Store.resource("files/" + key);
        if (seed == null) {
            return new Reply(404, "no such file: " + key);
        }
        return new Reply(200, key.endsWith(".png") ? "image/png" : "application/octet-stream", seed);
    }

    static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain page of the stand-in; the rows are HTML already escaped by the caller. */
    static Reply page(String title, String... rows) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String row : rows) {
            sb.append("<p>").append(row).append("</p>");
        }
        return new Reply(200, "text/html;charset=UTF-8", sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One request: path, query and form fields, uploaded files and the bearer token. */
    static class Req {
        private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
        private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Object[]> files = new HashMap<>();
        final String token;
        private final Store store;

        Req(HttpExchange ex, Store store) throws IOException {
            this.store = store;
            path = ex.getRequestURI().getPath();
            form(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = read(ex.getRequestBody());
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.toLowerCase().startsWith("bearer ") ? auth.substring(7).trim() : null;
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        private void form(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0 && at + sep.length + 1 < body.length && body[at + sep.length] != '-') {
                int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
                int next = indexOf(body, sep, head + 4);
                if (head < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
                Matcher name = NAME.matcher(headers);
                Matcher type = TYPE.matcher(headers);
                if (name.find()) {
                    if (headers.contains("filename=")) {
                        files.put(name.group(1), new Object[]{type.find() ? type.group(1) : "application/octet-stream", content});
                    } else {
                        params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** A field, trimmed; "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** A field that must be given, or the request fails with the message. */
        String need(String key, String message) {
            if (p(key).isEmpty()) {
                throw new Fail(message);
            }
            return p(key);
        }

        double money(String key, String message) {
            try {
                double v = Double.parseDouble(p(key));
                if (v > 0) {
                    return Store.r2(v);
                }
            } catch (NumberFormatException e) {
                // answered below
            }
            throw new Fail(message);
        }

        /** The user whose access_token came in the Authorization header. */
        JSONObject user() {
            JSONObject u = store.user(token == null ? null : store.tokens.get(token));
            if (u == null) {
                throw new Fail(401, "请先登录");
            }
            return u;
        }
    }
}
