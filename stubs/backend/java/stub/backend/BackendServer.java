/*
 * Stand-in for the app's backend (the real one can't be had) and for the Google Maps web service
 * that pl.charmas...geocode calls. A small in-memory HTTP server on 127.0.0.1 (JDK
 * com.sun.net.httpserver): the RestApi endpoints live under /api/ (Backend), the Maps ones under
 * /maps/api/ (GoogleMaps). This file is the entry point, the router (method + path pattern ->
 * handler) and the JSON/error plumbing both share.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** Default lifetimes; tests shorten them with start(port, accessMillis, refreshMillis). */
    public static final long DEFAULT_ACCESS_TTL = 60L * 60 * 1000;
    public static final long DEFAULT_REFRESH_TTL = 30L * 24 * 60 * 60 * 1000;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    /** The backend's state, reachable for tests (e.g. setTokenLifetimes, blockUser, lastResetCode). */
    public final Backend backend;
    public final GoogleMaps maps;

    private BackendServer(int port, long accessTtl, long refreshTtl) throws IOException {
        System.setProperty("java.awt.headless", "true");
        backend = new Backend(accessTtl, refreshTtl);
        maps = new GoogleMaps(backend);
        backend.routes(this);
        maps.routes(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public static BackendServer start(int port) {
        return start(port, DEFAULT_ACCESS_TTL, DEFAULT_REFRESH_TTL);
    }

    public static BackendServer start(int port, long accessTtlMillis, long refreshTtlMillis) {
        try {
            return new BackendServer(port, accessTtlMillis, refreshTtlMillis);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not listen on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What the app's backend setting (TestPrefs.putSelectedBackend) is given. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    /** What the Maps web service setting is given (Retrofit base of LocationRestApi). */
    public String getMapsBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/maps/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Usage: BackendServer [port] [accessTokenSeconds] */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        long access = args.length > 1 ? Long.parseLong(args[1]) * 1000 : DEFAULT_ACCESS_TTL;
        BackendServer s = start(port, access, DEFAULT_REFRESH_TTL);
        System.out.println("Backend stand-in: " + s.getBaseUrl());
        System.out.println("Maps web service stand-in: " + s.getMapsBaseUrl());
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /** path is relative to the prefix ("events/{eventId}"); literal routes must be added before patterns that would match them. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** A request as the handlers see it: path parameters, query, headers, body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query;
        final HttpExchange ex;
        final byte[] body;
        /** "http://host:port" as the client reached us, for the URLs we hand out. */
        final String origin;

        Req(HttpExchange ex, String path, byte[] body) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.body = body;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            this.origin = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        int qi(String name, int def) {
            String v = query.get(name);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(40000);
            }
        }

        Double qd(String name) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? null : Double.valueOf(v);
            } catch (NumberFormatException e) {
                throw new ApiError(40000);
            }
        }

        Long ql(String name) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? null : Long.valueOf(v);
            } catch (NumberFormatException e) {
                throw new ApiError(40000);
            }
        }

        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return JsonNull.INSTANCE;
            try {
                return new JsonParser().parse(s);
            } catch (RuntimeException e) {
                throw new ApiError(40000);
            }
        }
    }

    /** A server error in the app's shape: {"code":N}, HTTP status N/100 (40102 -> 401). */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code) {
            super(String.valueOf(code), null, false, false);
            this.code = code;
        }
    }

    /** A non-JSON answer (stored files, images). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A JSON answer sent as it is, without the {"data": ...} wrapper (the Maps service). */
    static final class Plain {
        final Object body;

        Plain(Object body) {
            this.body = body;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            String rel = path.startsWith("/") ? path.substring(1) : path;
            // The app's base URL ends in /api/; the bare root is accepted too.
            if (rel.startsWith("api/")) rel = rel.substring(4);
            Req r = new Req(ex, rel, body);
            ORIGIN.set(r.origin);
            Object result;
            int status = 200;
            try {
                result = dispatch(r);
            } catch (ApiError e) {
                status = e.code >= 10000 ? e.code / 100 : 400;
                result = Collections.singletonMap("code", e.code);
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                send(ex, raw.status, raw.contentType, raw.bytes);
            } else if (result instanceof Plain) {
                send(ex, status, "application/json; charset=utf-8",
                        GSON.toJson(((Plain) result).body).getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, Object> wrapped = new LinkedHashMap<>();
                wrapped.put("data", result);
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(wrapped).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"code\":50000}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.params.clear();
            for (int i = 0; i < route.names.size(); i++) {
                r.params.put(route.names.get(i), urlDecode(m.group(i + 1)));
            }
            return route.handler.handle(r);
        }
        return new Raw(pathKnown ? 405 : 404, "application/json; charset=utf-8",
                "{\"code\":40000}".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static final ThreadLocal<String> ORIGIN = new ThreadLocal<>();

    /** The origin of the request being served, for absolute URLs in answers (files, events). */
    static String currentOrigin() {
        String o = ORIGIN.get();
        return o != null ? o : "http://127.0.0.1";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : urlDecode(pair.substring(eq + 1));
            q.put(k, v);
        }
        return q;
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Rows of a shipped tab-separated data file ('#' lines are comments). */
    static List<String[]> readData(String name) {
        List<String[]> rows = new ArrayList<>();
        InputStream in = BackendServer.class.getResourceAsStream("/stub/backend/" + name);
        try {
            if (in == null) {
                // Not on the classpath: look beside the sources, from the project root or its parents.
                File dir = new File(System.getProperty("stub.backend.data", "stubs/backend/resources/stub/backend"));
                File f = new File(dir, name);
                for (int up = 0; !f.exists() && up < 4; up++) {
                    dir = new File("..", dir.getPath());
                    f = new File(dir, name);
                }
                in = new FileInputStream(f);
            }
            try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) continue;
                    rows.add(line.split("\t", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in data file missing: " + name, e);
        }
        return rows;
    }

    /** Ordered map from key/value pairs; null values are left out like Gson does. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static <T> List<T> page(List<T> all, int page, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.max(0, page) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
