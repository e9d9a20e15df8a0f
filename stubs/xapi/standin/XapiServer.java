/*
 * Stands in for the app's xAPI backend, which can't be had, and for the Google Directions and
 * Distance Matrix web services the map screens call. A small HTTP server on this machine's
 * loopback address serves one site file (JSON: "config", "pages" by action name, "screenflow" and
 * "tableflow" groups, initial "device_settings") and does the backend's work on what it is sent:
 * device keys, per-device settings, a track log, saved forms and map points, the savemethod
 * upload flow, stored files, the payment cell's customer and ephemeral key, and routes computed
 * from the coordinates it is given.
 * "{{server}}" in the site file stands for this server's own address ("http://HOST:PORT/").
 *
 * Run: java -cp target/classes xapi.standin.XapiServer PORT SITE.json   (PORT 0 = a free port)
 * Tests: XapiServer s = XapiServer.start(0, site); ... s.baseUrl() ... s.requests() ... s.stop();
 */
package xapi.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class XapiServer {

    /** One request as received: method, path, action ("" when none) and the decoded query. */
    public record Request(String method, String path, String action, Map<String, String> params) {
        @Override
        public String toString() {
            Map<String, String> rest = new LinkedHashMap<>(params);
            rest.remove("action");
            return method + " " + path + (action.isEmpty() ? "" : " action=" + action) + " " + rest;
        }
    }

    private final HttpServer http;
    private final String server;
    private final Map<String, Object> site;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> tracks = new CopyOnWriteArrayList<>();
    // All state below is touched only by the server's single dispatcher thread.
    private final Map<String, Map<String, String>> devices = new HashMap<>();        // key -> last register/update params
    private final Map<String, Map<String, String>> deviceSettings = new HashMap<>(); // key -> settings
    private final Map<String, Map<String, String>> forms = new HashMap<>();          // key -> saved form fields
    private final Map<String, Map<String, Object>> points = new LinkedHashMap<>();   // point id -> point (with "mapid")
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int counter;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path site = Path.of(args.length > 1 ? args[1] : "stubs/site/example.json");
        XapiServer s = start(port, site);
        System.out.println("xapi stand-in listening on " + s.server + " (base url " + s.baseUrl() + ")");
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) serving the given site file. */
    public static XapiServer start(int port, Path site) throws IOException {
        return new XapiServer(port, site);
    }

    @SuppressWarnings("unchecked")
    private XapiServer(int port, Path sitePath) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
        site = (Map<String, Object>) Json.parse(Files.readString(sitePath).replace("{{server}}", server));
        for (Map.Entry<String, Object> page : section("pages").entrySet()) {
            if (page.getValue() instanceof Map<?, ?> m && m.get("mappoints") instanceof List<?> list) {
                for (Object o : list) {
                    Map<String, Object> p = new LinkedHashMap<>((Map<String, Object>) o);
                    if (!p.containsKey("id")) p.put("id", "p" + (++counter));
                    p.put("mapid", mapId(page.getKey(), m));
                    points.put(String.valueOf(p.get("id")), p);
                }
            }
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    /** The xAPI base URL, ending in '?' so that the app can append "action=...". */
    public String baseUrl() { return server + "xapi?"; }

    /** Every request received so far, oldest first. */
    public List<Request> requests() { return requests; }

    /** The trackaction log: the params of each trackaction request. */
    public List<Map<String, String>> tracks() { return tracks; }

    public void stop() { http.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> p = query(ex.getRequestURI().getRawQuery());
        Request req = new Request(method, path, p.getOrDefault("action", ""), p);
        requests.add(req);
        System.out.println(req);
        Object answer;
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                if (!method.equals("PUT") && !method.equals("POST")) { // a stored file is served back as it came
                    byte[] file = files.get(name);
                    send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                    return;
                }
                files.put(name, ex.getRequestBody().readAllBytes());
                answer = obj("success", "1", "filename", name);
            } else if (path.endsWith("/directions/json")) {
                answer = directions(p);
            } else if (path.endsWith("/distancematrix/json")) {
                answer = matrix(p);
            } else if (path.equals("/upload")) { // the savemethod URL: where to put the file and where to confirm it
                String name = "file-" + (++counter);
                answer = obj("puturl", server + "files/" + name, "successurl", server + "upload/done?filename=" + name + "&duration=");
            } else if (path.equals("/upload/done")) {
                String name = p.getOrDefault("filename", "");
                answer = files.containsKey(name) ? obj("success", "1", "filename", name, "displaymessage", "Saved " + name,
                        "duration", p.getOrDefault("duration", "")) : obj("error", "no file " + name);
            } else {
                answer = xapi(req.action(), p);
            }
        } catch (Exception e) {
            answer = obj("error", String.valueOf(e));
        }
        send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    private Object xapi(String action, Map<String, String> p) {
        String dev = p.getOrDefault("devicekey", "");
        switch (action) {
            case "device_register": {
                String key = "dev-" + (++counter) + "-" + Integer.toHexString(random.nextInt(1 << 24));
                devices.put(key, p);
                section("device_settings").forEach((k, v) -> settingsOf(key).put(k, String.valueOf(v)));
                return result(obj("savesetting", obj("devicekey", key)));
            }
            case "device_update":
                if (!devices.containsKey(dev)) return obj("error", "unknown device key " + dev);
                devices.put(dev, p);
                return result(obj("savesetting", obj("devicekey", dev)));
            case "config":
                return result(site.get("config"));
            case "device_setting_list": {
                List<Object> list = new ArrayList<>();
                settingsOf(dev).forEach((k, v) -> list.add(obj("key", k, "value", v)));
                return result(list);
            }
            case "device_setting_update":
                settingsOf(dev).put(p.getOrDefault("key", ""), p.getOrDefault("value", ""));
                return result(obj("success", "true"));
            case "trackaction":
                tracks.add(p);
                return result(obj("success", "1"));
            case "ephemeralcustomer": { // the payment cell's step: a customer, its ephemeral key, a payment intent for the amount
                String id = Integer.toHexString(random.nextInt(1 << 24));
                return result(obj("customer", "cus_" + id, "ephemeralkey", "ek_" + id,
                        "paymentintent", "pi_" + id + "_secret_" + p.getOrDefault("amount", "")));
            }
            case "mappointadd": {
                String id = "p" + (++counter);
                points.put(id, point(new LinkedHashMap<>(obj("id", id, "mapid", p.getOrDefault("mapid", ""))), p));
                return result(obj("success", "1", "id", id));
            }
            case "mappointupdate": {
                Map<String, Object> pt = points.get(p.getOrDefault("id", ""));
                if (pt == null) return obj("error", "unknown map point " + p.get("id"));
                point(pt, p);
                return result(obj("success", "1"));
            }
            case "mappointremove":
                if (points.remove(p.getOrDefault("id", "")) == null) return obj("error", "unknown map point " + p.get("id"));
                return result(obj("success", "1"));
            case "screenflow":
            case "tableflow": {
                Object group = section(action).get(p.getOrDefault("group", ""));
                return group == null ? obj("error", "unknown " + action + " group " + p.get("group")) : result(group);
            }
            case "mapsave":        // a save carries the form fields and "contactlist" (or "id"); else it loads the form page
            case "userprofilesave": // a save carries "username"; else it loads the form page
                if (p.containsKey("contactlist") || p.containsKey("id") || p.containsKey("username")) {
                    Map<String, String> form = forms.computeIfAbsent(dev, k -> new LinkedHashMap<>());
                    p.forEach((k, v) -> { if (!k.equals("action") && !k.equals("devicekey") && !k.equals("bundle")) form.put(k, v); });
                    return result(obj("success", "1"));
                } // a load falls through to the page
            default:
                Object page = section("pages").get(action);
                if (page == null) return obj("error", "unknown action " + action);
                page = Json.parse(Json.write(page)); // a copy to fill in
                fill(page, forms.getOrDefault(dev, Map.of()));
                if (page instanceof Map<?, ?> m && m.containsKey("mappoints")) {
                    String mapid = mapId(action, m);
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> pt : points.values()) if (mapid.equals(pt.get("mapid"))) list.add(pt);
                    ((Map<String, Object>) m).put("mappoints", list);
                }
                return result(page);
        }
    }

    private Map<String, String> settingsOf(String dev) {
        return deviceSettings.computeIfAbsent(dev, k -> new LinkedHashMap<>());
    }

    private static Map<String, Object> point(Map<String, Object> pt, Map<String, String> p) {
        for (String k : new String[]{"latitude", "longitude", "pointname", "image", "pinkey"})
            if (p.containsKey(k)) pt.put(k, p.get(k));
        if (p.containsKey("address")) pt.put("details", p.get("address"));
        return pt;
    }

    private static String mapId(String pageName, Map<?, ?> page) {
        return page.get("id") != null ? String.valueOf(page.get("id")) : pageName;
    }

    /** Puts the saved form values into every cell whose "name" has one. */
    @SuppressWarnings("unchecked")
    private static void fill(Object node, Map<String, String> saved) {
        if (node instanceof Map<?, ?> m) {
            Object name = m.get("name");
            if (name instanceof String s && saved.containsKey(s)) ((Map<String, Object>) m).put("value", saved.get(s));
            for (Object v : m.values()) fill(v, saved);
        } else if (node instanceof List<?> l) {
            for (Object v : l) fill(v, saved);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String name) {
        Object o = site.get(name);
        return o instanceof Map<?, ?> ? (Map<String, Object>) o : Map.of();
    }

    // ------------------------------------------------------------ Directions / Distance Matrix

    /** One route of one leg and one step: the straight line from origin to destination. */
    private static Map<String, Object> directions(Map<String, String> p) {
        String from = p.getOrDefault("origin", ""), to = p.getOrDefault("destination", "");
        double[] a = coord(from), b = coord(to);
        if (a == null || b == null) return obj("status", "NOT_FOUND", "routes", List.of());
        String mode = p.getOrDefault("mode", "driving");
        boolean imperial = "imperial".equals(p.get("units"));
        String line = encode(List.of(a, b));
        Map<String, Object> step = span(a, b, mode, imperial);
        step.put("travel_mode", mode.toUpperCase(Locale.ROOT));
        step.put("polyline", obj("points", line));
        step.put("html_instructions", "Head straight to " + to);
        Map<String, Object> leg = span(a, b, mode, imperial);
        leg.put("start_address", from);
        leg.put("end_address", to);
        leg.put("steps", List.of(step));
        return obj("status", "OK", "routes", List.of(obj("summary", "straight line", "legs", List.of(leg),
                "overview_polyline", obj("points", line), "warnings", List.of(), "waypoint_order", List.of())));
    }

    private static Map<String, Object> matrix(Map<String, String> p) {
        String[] origins = p.getOrDefault("origins", "").split("\\|"), dests = p.getOrDefault("destinations", "").split("\\|");
        String mode = p.getOrDefault("mode", "driving");
        boolean imperial = "imperial".equals(p.get("units"));
        List<Object> rows = new ArrayList<>();
        for (String o : origins) {
            List<Object> elements = new ArrayList<>();
            for (String d : dests) {
                double[] a = coord(o), b = coord(d);
                if (a == null || b == null) { elements.add(obj("status", "NOT_FOUND")); continue; }
                Map<String, Object> el = span(a, b, mode, imperial);
                el.keySet().retainAll(List.of("distance", "duration"));
                el.put("status", "OK");
                elements.add(el);
            }
            rows.add(obj("elements", elements));
        }
        return obj("status", "OK", "origin_addresses", List.of(origins), "destination_addresses", List.of(dests), "rows", rows);
    }

    /** Straight line a -> b: locations, haversine distance and the duration at the mode's fixed speed. */
    private static Map<String, Object> span(double[] a, double[] b, String mode, boolean imperial) {
        double r = 6371008.8, dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        double meters = 2 * r * Math.asin(Math.sqrt(h));
        double kmh = switch (mode) { case "walking" -> 5; case "bicycling" -> 15; case "transit" -> 30; default -> 50; };
        long secs = Math.round(meters / (kmh / 3.6)), mins = Math.round(secs / 60.0);
        String dist = imperial ? String.format(Locale.ROOT, "%.1f mi", meters / 1609.344)
                : meters < 1000 ? Math.round(meters) + " m" : String.format(Locale.ROOT, "%.1f km", meters / 1000);
        String dur = mins < 60 ? mins + (mins == 1 ? " min" : " mins") : mins / 60 + (mins < 120 ? " hour " : " hours ") + mins % 60 + " mins";
        return obj("start_location", loc(a), "end_location", loc(b),
                "distance", obj("text", dist, "value", Math.round(meters)), "duration", obj("text", dur, "value", secs));
    }

    private static double[] coord(String s) {
        String[] parts = s.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> loc(double[] c) { return obj("lat", c[0], "lng", c[1]); }

    /** Google's encoded polyline format. */
    private static String encode(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] c : pts) {
            long lat = Math.round(c[0] * 1e5), lng = Math.round(c[1] * 1e5);
            for (long v : new long[]{lat - pLat, lng - pLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) { sb.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
                sb.append((char) (v + 63));
            }
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    // ------------------------------------------------------------ small helpers

    private static Map<String, Object> result(Object o) { return obj("result", o); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            m.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // a value the app sent unencoded
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A tiny JSON reader/writer: objects are LinkedHashMaps, arrays Lists, numbers BigDecimals. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw j.bad();
            return v;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw bad();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                if (ws() == '}') { i++; return m; }
                do { ws(); String k = string(); if (ws() != ':') throw bad(); i++; m.put(k, value()); } while (more('}'));
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                if (ws() == ']') { i++; return l; }
                do { l.add(value()); } while (more(']'));
                return l;
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"})
                if (s.startsWith(word, i)) { i += word.length(); return word.equals("null") ? null : Boolean.valueOf(word); }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw bad();
            return new BigDecimal(s.substring(start, i));
        }

        private boolean more(char close) {
            char c = ws();
            i++;
            if (c == ',') return true;
            if (c != close) throw bad();
            return false;
        }

        private String string() {
            if (s.charAt(i) != '"') throw bad();
            StringBuilder b = new StringBuilder();
            for (i++; s.charAt(i) != '"'; i++) {
                char c = s.charAt(i);
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(++i);
                if (c == 'u') { b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; continue; }
                int k = "ntrbf".indexOf(c);
                b.append(k < 0 ? c : "\n\t\r\b\f".charAt(k));
            }
            i++;
            return b.toString();
        }

        private char ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : '\0';
        }

        private IllegalArgumentException bad() { return new IllegalArgumentException("bad JSON at offset " + i); }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map<?, ?> m) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : m.entrySet()) { b.append(sep); quote(String.valueOf(e.getKey()), b); b.append(':'); write(e.getValue(), b); sep = ","; }
                b.append('}');
            } else if (v instanceof List<?> l) {
                b.append('[');
                String sep = "";
                for (Object o : l) { b.append(sep); write(o, b); sep = ","; }
                b.append(']');
            } else if (v instanceof String str) {
                quote(str, b);
            } else {
                b.append(v); // numbers, booleans, null
            }
        }

        private static void quote(String str, StringBuilder b) {
            b.append('"');
            for (char c : str.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
