/*
 * Stand-in for the app's REST API (assistant/network/ServerAddress.java): the HTTP side of it.
 * A small in-memory server on the JDK's HTTP server, written from the app's own callers. It reads
 * the JSON, form and multipart bodies the app sends, authenticates by the refresh token the app
 * puts in the "xtoken" header, and answers {code, msg, data} with "200" on success.
 *
 * Run:   mvn -q compile exec:java [-Dapistub.port=8080]   (listens on 127.0.0.1, logs SMS codes)
 * Tests: ApiServer server = ApiServer.start(0); System.setProperty("csc.server", server.url());
 *        ... server.lastSmsCode(phone) ... server.review(phone, passed, note) ... server.stop();
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {

    /** Every path of ServerAddress starts with this, after GEN_URL. */
    static final String PREFIX = "/csc/store";

    interface Endpoint {
        Object handle(Req r) throws ApiException, IOException;
    }

    /** A failure reply: {code, msg}. Sent with HTTP 200 so that the app reads the message. */
    static final class ApiException extends Exception {
        final String code;

        ApiException(String msg) {
            this("400", msg);
        }

        ApiException(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not {code, msg, data}: a page, an image or a 404. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One uploaded file of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        String type;
        byte[] bytes;
    }

    /** One request: its parameters (query, JSON, form and multipart fields together) and files. */
    static final class Req {
        final Db db;
        final ApiServer server;
        final String token;
        final String host;
        final Map<String, String> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String path;

        Req(Db db, ApiServer server, String token, String host) {
            this.db = db;
            this.server = server;
            this.token = token;
            this.host = host;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        String need(String name, String msg) throws ApiException {
            String value = get(name);
            if (value.isEmpty()) {
                throw new ApiException(msg);
            }
            return value;
        }

        int number(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The address the app reached this server at, for the urls it gets back. */
        String base() {
            return "http://" + host + PREFIX;
        }

        /** The account whose refresh token came in the xtoken header. */
        Db.Account account() throws ApiException {
            Db.Session session = token == null ? null : db.sessions.get(token);
            Db.Account account = session == null ? null : db.accounts.get(session.accountUid);
            if (account == null) {
                throw new ApiException("E10003", "登录已失效，请重新登录");
            }
            return account;
        }
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final List<String[]> smsLog = new ArrayList<>();
    private Db db;
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        db = Db.load();
        AccountApi.register(this);
        StoreApi.register(this);
        OrderApi.register(this);
        WalletApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with fresh starting data; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** Back to the starting data, with an empty SMS log: each test starts from the same data. */
    public synchronized void reset() throws IOException {
        db = Db.load();
        smsLog.clear();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's "csc.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone, or null: what the person would read on the phone. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i)[0].equals(phone)) {
                return smsLog.get(i)[2];
            }
        }
        return null;
    }

    /**
     * The platform's review of the documents of this phone's store, which must be in review:
     * passed (CERTIFIED) or failed (FAIL) with the note the owner is shown.
     */
    public void review(String phone, boolean passed, String note) {
        synchronized (db) {
            Db.Store store = db.stores.get(db.accountByPhone(phone).storeUid);
            if (!"INREVIEW".equals(store.certificationState)) {
                throw new IllegalStateException("门店不在审核中: " + store.certificationState);
            }
            store.certificationState = passed ? "CERTIFIED" : "FAIL";
            store.note = passed ? null : note;
        }
    }

    /** The SMS gateway: the code goes to the log. */
    synchronized void sendSms(String phone, String type, String code) {
        smsLog.add(new String[]{phone, type, code});
        System.out.println("[apistub] SMS to " + phone + " (" + type + "): 验证码 " + code);
    }

    void post(String path, Endpoint endpoint) {
        endpoints.put("POST " + PREFIX + path, endpoint);
    }

    void get(String path, Endpoint endpoint) {
        endpoints.put("GET " + PREFIX + path, endpoint);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("apistub.port", "8080"));
        ApiServer server = start(port);
        System.out.println("[apistub] API stand-in at " + server.url() + " (run the app with -Dcsc.server="
                + server.url() + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            Endpoint endpoint = endpoints.get(method + " " + path);
            String prefix = null;
            if (endpoint == null) {
                // Paths that end in a name: uploaded files and their like.
                for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
                    String key = e.getKey();
                    if (key.endsWith("/") && (method + " " + path).startsWith(key)) {
                        endpoint = e.getValue();
                        prefix = key.substring(method.length() + 1);
                    }
                }
            }
            Object reply;
            if (endpoint == null) {
                reply = new Raw(404, "application/json; charset=utf-8",
                        GSON.toJson(result("404", "接口不存在", null)).getBytes(StandardCharsets.UTF_8));
            } else {
                String host = exchange.getRequestHeaders().getFirst("Host");
                Req r = new Req(db, this, exchange.getRequestHeaders().getFirst("xtoken"),
                        host != null ? host : "127.0.0.1:" + port());
                r.path = prefix == null ? path : URLDecoder.decode(path.substring(prefix.length()), "UTF-8");
                readParams(exchange, r);
                synchronized (db) {
                    try {
                        Object data = endpoint.handle(r);
                        reply = data instanceof Raw ? data : result("200", "操作成功", data);
                    } catch (ApiException e) {
                        reply = result(e.code, e.getMessage(), null);
                    }
                }
            }
            if (reply instanceof Raw) {
                Raw raw = (Raw) reply;
                log(method, path, String.valueOf(raw.status));
                send(exchange, raw.status, raw.type, raw.body);
            } else {
                log(method, path, (String) ((Map<?, ?>) reply).get("code"));
                send(exchange, 200, "application/json; charset=utf-8",
                        GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    GSON.toJson(result("500", "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private static void log(String method, String path, String code) {
        System.out.println("[apistub] " + method + " " + path + " -> " + code);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void readParams(HttpExchange exchange, Req r) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            readForm(query, r.params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/form-data")) {
            readMultipart(body, exchange.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            JsonElement json;
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return;
            }
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        r.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
    }

    private static void readForm(String text, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(name, value);
        }
    }

    /** Splits a multipart/form-data body: plain fields go to params, files to files. */
    private static void readMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring("content-type:".length()).trim();
                }
            }
            part.bytes = data;
            if (part.fileName != null) {
                r.files.add(part);
            } else if (part.name != null) {
                r.params.put(part.name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                String value = piece.substring(name.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
