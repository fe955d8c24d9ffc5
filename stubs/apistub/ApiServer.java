// Stand-in for the app's API backend, which can't be had. It serves every endpoint of
// network/ApiService.kt on this machine from stubs/apistub/catalogue.json, with the placeholder
// pictures of stubs/apistub/images/ and a generated stream and subtitle for each playable content.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class ApiServer {
    private static final String BASE_URL_PROPERTY = "afarinak.baseUrl";
    /** Set to the address this class chose itself when the configured port was taken. */
    private static final String CHOSEN_URL_PROPERTY = "apistub.chosenBaseUrl";
    private static final Path HOME = Paths.get("stubs", "apistub");
    private static final List<String> RECEIVING =
            List.of("device", "track_log", "installation", "check_number", "login", "logout");
    private static final int MEDIA_SECONDS = 180;
    private static final int MEDIA_RATE = 8000;

    private static byte[] stream;

    private static ApiServer running;

    private final HttpServer http;
    private final String url;
    private final String basePath;
    private final JsonObject catalogue;
    private final Map<Integer, JsonObject> contents = new LinkedHashMap<>();
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> charged = ConcurrentHashMap.newKeySet();
    private volatile int status;

    /**
     * Starts (once per JVM; later calls return the running server) on the port of -Dafarinak.baseUrl or 8765,
     * loading the catalogue from stubs/apistub/catalogue.json (path relative to the working dir, which is the project root).
     * Robolectric loads this class once per sandbox, so each sandbox has its own server; when the port is taken
     * and -Dafarinak.baseUrl was not given, the server takes a free port and sets -Dafarinak.baseUrl to it
     * (BuildConfig.BaseUrl reads it when first loaded).
     */
    public static synchronized ApiServer start() {
        if (running != null) {
            return running;
        }
        String configured = System.getProperty(BASE_URL_PROPERTY);
        boolean ours = configured == null || configured.equals(System.getProperty(CHOSEN_URL_PROPERTY));
        URI uri = URI.create(configured == null ? "http://localhost:8765/" : configured);
        try {
            InetAddress host = InetAddress.getByName(uri.getHost());
            int port = uri.getPort() == -1 ? 80 : uri.getPort();
            HttpServer http;
            try {
                http = HttpServer.create(new InetSocketAddress(host, port), 0);
            } catch (BindException taken) {
                if (!ours) {
                    throw taken;
                }
                http = HttpServer.create(new InetSocketAddress(host, 0), 0);
                uri = new URI(uri.getScheme(), null, uri.getHost(), http.getAddress().getPort(), uri.getPath(), null, null);
                System.setProperty(BASE_URL_PROPERTY, uri.toString());
                System.setProperty(CHOSEN_URL_PROPERTY, uri.toString());
            }
            running = new ApiServer(http, uri);
            return running;
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in API server can't start at " + uri, e);
        }
    }

    private ApiServer(HttpServer http, URI uri) throws IOException {
        this.http = http;
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        this.basePath = path.endsWith("/") ? path : path + "/";
        this.url = uri.getScheme() + "://" + uri.getHost() + ":" + http.getAddress().getPort() + basePath;
        String text = new String(Files.readAllBytes(HOME.resolve("catalogue.json")), StandardCharsets.UTF_8);
        this.catalogue = JsonParser.parseString(text.replace("{base}", url)).getAsJsonObject();
        for (JsonElement e : catalogue.getAsJsonArray("contents")) {
            contents.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (String p : RECEIVING) {
            received.put(p, Collections.synchronizedList(new ArrayList<>()));
        }
        http.createContext(basePath, this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apistub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public void stop() {
        synchronized (ApiServer.class) {
            http.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    public String url() {
        return url;
    }

    public List<String> received(String path) {
        List<String> bodies = received.get(path);
        if (bodies == null) {
            throw new IllegalArgumentException("not a receiving endpoint: " + path);
        }
        synchronized (bodies) {
            return new ArrayList<>(bodies);
        }
    }

    public void clearReceived() {
        received.values().forEach(List::clear);
    }

    public void setCharged(String username, boolean isCharged) {
        if (isCharged) {
            charged.add(username);
        } else {
            charged.remove(username);
        }
    }

    /** 0 answers normally; another code answers every API request with it; below 0 drops them unanswered. */
    public void setStatus(int status) {
        this.status = status;
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start();
        System.out.println("stand-in API server at " + server.url());
        Thread.currentThread().join();
    }

    // ---- requests ----

    private static final class Reply {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Reply error(int status, String detail) {
            JsonObject o = new JsonObject();
            o.addProperty("detail", detail);
            return json(status, o);
        }

        static Reply empty(int status) {
            return new Reply(status, new byte[0], null);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath().substring(basePath.length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("images/") || path.startsWith("media/")) {
                reply = file(path);
            } else if (status < 0) {
                // a lost connection: no answer at all
                exchange.close();
                return;
            } else if (status != 0) {
                reply = Reply.error(status, "status set by the test");
            } else {
                if (exchange.getRequestMethod().equals("POST") && received.containsKey(path)) {
                    received.get(path).add(body);
                }
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> fields = type != null && type.startsWith("application/x-www-form-urlencoded")
                        ? form(body) : Map.of();
                reply = route(exchange.getRequestMethod(), path, form(exchange.getRequestURI().getRawQuery()),
                        fields, token(exchange.getRequestHeaders().getFirst("Authorization")));
            }
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String method, String path, Map<String, String> query, Map<String, String> form, String token) {
        String user = token == null ? null : tokens.get(token);
        String[] parts = path.split("/", -1);
        if (method.equals("POST")) {
            switch (path) {
                case "device":
                    return kept(path, false);
                case "track_log":
                    return kept(path, true);
                case "installation":
                    return kept(path, false);
                case "check_number":
                    return checkNumber(form.get("username"));
                case "login":
                    return login(form.get("username"), form.get("password"));
                case "logout":
                    return logout(token, user);
                default:
                    return Reply.error(404, "Not found.");
            }
        }
        Integer age = number(query.get("age"), null);
        int page = number(query.get("page"), 1);
        int pageSize = number(query.get("page_size"), 10);
        switch (parts[0]) {
            case "remote_configuration":
                return Reply.json(200, catalogue.get("remote_configuration"));
            case "update_popup":
                return Reply.json(200, catalogue.get("update_popup"));
            case "profile":
                return user == null ? Reply.error(401, "Authentication credentials were not provided.") : Reply.json(200, profile(user));
            case "charge":
                return user == null ? Reply.error(401, "Authentication credentials were not provided.") : Reply.json(200, charge(user));
            case "promotion":
                return promotions(query.get("type"));
            case "search":
                return search(query.get("search"), age, page, pageSize);
            case "deeplink":
                return deepLink(query.get("url"), user);
            case "media_play":
                return parts.length == 2 ? mediaPlay(number(parts[1], -1), user) : Reply.error(404, "Not found.");
            case "vitrin":
                if (parts.length == 1 || parts[1].isEmpty()) {
                    return vitrinRows(page, pageSize);
                }
                return parts.length == 2 ? vitrinItems(number(parts[1], -1), age, page, pageSize) : Reply.error(404, "Not found.");
            case "contents":
                if (parts.length == 1 || parts[1].isEmpty()) {
                    int category = number(query.get("category"), -1);
                    return paged("contents", query, list(c -> topLevel(c) && c.get("category").getAsInt() == category, age), page, pageSize);
                }
                JsonObject content = contents.get(number(parts[1], -1));
                if (content == null) {
                    return Reply.error(404, "Not found.");
                }
                if (parts.length == 2) {
                    return forbidden(content, user) ? Reply.error(403, "Forbidden") : Reply.json(200, full(content));
                }
                if (parts.length == 3 && parts[2].equals("suggestions")) {
                    return suggestions(content, number(query.get("page_size"), 10));
                }
                return Reply.error(404, "Not found.");
            default:
                return Reply.error(404, "Not found.");
        }
    }

    /** device and installation take a JSON object, track_log a JSON array of events; the body is kept in received(). */
    private Reply kept(String path, boolean array) {
        List<String> bodies = received.get(path);
        String body = bodies.get(bodies.size() - 1);
        try {
            JsonElement json = JsonParser.parseString(body);
            if (array ? json.isJsonArray() : json.isJsonObject()) {
                return Reply.empty(200);
            }
        } catch (RuntimeException notJson) {
            // answered below
        }
        return Reply.error(400, "Invalid body.");
    }

    // ---- users ----

    private JsonObject account(String username) {
        for (JsonElement e : catalogue.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(username)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user token of "DRY <token>"; the app's public token ("APP <token>") names no user. */
    private static String token(String authorization) {
        return authorization == null || !authorization.startsWith("DRY ") ? null : authorization.substring(4).trim();
    }

    private Reply checkNumber(String username) {
        if (username == null || !username.matches("0\\d{10}")) {
            return Reply.error(400, "Invalid phone number.");
        }
        JsonObject state = new JsonObject();
        state.addProperty("state", account(username) == null ? "not_registered" : "registered");
        return Reply.json(200, state);
    }

    private Reply login(String username, String password) {
        JsonObject account = account(username);
        if (account == null || password == null || !account.get("password").getAsString().equals(password)) {
            return Reply.error(400, "Wrong phone number or password.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("charge", charge(username));
        data.addProperty("user_name", username);
        return Reply.json(200, data);
    }

    private Reply logout(String token, String user) {
        if (user == null) {
            return Reply.error(401, "Authentication credentials were not provided.");
        }
        tokens.remove(token);
        return Reply.empty(200);
    }

    private JsonObject profile(String username) {
        JsonObject profile = account(username).deepCopy();
        profile.remove("username");
        profile.remove("password");
        return profile;
    }

    /** Not charged (expired) unless a test's own setCharged call made the user charged. */
    private JsonObject charge(String username) {
        JsonObject texts = catalogue.getAsJsonObject("charge");
        JsonObject charge;
        if (charged.contains(username)) {
            charge = texts.getAsJsonObject("charged").deepCopy();
            long days = charge.remove("days").getAsLong();
            String expires = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .format(new Date(System.currentTimeMillis() + days * 24 * 3600 * 1000));
            charge.addProperty("expire_time", expires);
            charge.addProperty("is_expired", false);
        } else {
            charge = texts.getAsJsonObject("unpaid").deepCopy();
            charge.addProperty("is_expired", true);
        }
        return charge;
    }

    // ---- contents ----

    private static boolean topLevel(JsonObject c) {
        return !c.has("parent");
    }

    private static boolean allowed(JsonObject c, Integer age) {
        return age == null || !c.has("age") || c.get("age").getAsInt() <= age;
    }

    private List<JsonObject> list(Predicate<JsonObject> which, Integer age) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : contents.values()) {
            if (which.test(c) && allowed(c, age)) {
                found.add(c);
            }
        }
        return found;
    }

    /** A content as the app reads it: parents nested upwards (without parts), parts nested downwards (without parents). */
    private JsonObject full(JsonObject c) {
        JsonObject out = down(c);
        if (c.has("parent")) {
            out.add("parent", up(contents.get(c.get("parent").getAsInt())));
        }
        return out;
    }

    private JsonObject down(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("parent");
        out.remove("subtitles");
        JsonArray parts = new JsonArray();
        for (JsonObject child : contents.values()) {
            if (child.has("parent") && child.get("parent").getAsInt() == c.get("id").getAsInt()) {
                parts.add(down(child));
            }
        }
        out.add("parts", parts);
        return out;
    }

    private JsonObject up(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("subtitles");
        if (c.has("parent")) {
            out.add("parent", up(contents.get(c.get("parent").getAsInt())));
        }
        return out;
    }

    /** The paged list shape of ContentList: count, next, previous, results. */
    private Reply paged(String path, Map<String, String> query, List<JsonObject> items, int page, int pageSize) {
        if (page < 1 || pageSize < 1) {
            return Reply.error(400, "Invalid page.");
        }
        int from = Math.min((page - 1) * pageSize, items.size());
        int to = Math.min(from + pageSize, items.size());
        JsonArray results = new JsonArray();
        for (JsonObject c : items.subList(from, to)) {
            results.add(full(c));
        }
        JsonObject list = new JsonObject();
        list.addProperty("count", items.size());
        list.addProperty("next", to < items.size() ? pageUrl(path, query, page + 1) : null);
        list.addProperty("previous", page > 1 && from > 0 ? pageUrl(path, query, page - 1) : null);
        list.add("results", results);
        return Reply.json(200, list);
    }

    private String pageUrl(String path, Map<String, String> query, int page) {
        Map<String, String> q = new LinkedHashMap<>(query);
        q.put("page", String.valueOf(page));
        StringBuilder s = new StringBuilder(url).append(path);
        char sep = '?';
        for (Map.Entry<String, String> e : q.entrySet()) {
            s.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            sep = '&';
        }
        return s.toString();
    }

    /** Other top-level contents, those of the same category first. */
    private Reply suggestions(JsonObject content, int pageSize) {
        JsonObject top = content;
        while (top.has("parent")) {
            top = contents.get(top.get("parent").getAsInt());
        }
        int id = top.get("id").getAsInt();
        int category = top.get("category").getAsInt();
        List<JsonObject> found = list(c -> topLevel(c) && c.get("id").getAsInt() != id && c.get("category").getAsInt() == category, null);
        found.addAll(list(c -> topLevel(c) && c.get("category").getAsInt() != category, null));
        return paged("contents/" + content.get("id").getAsInt() + "/suggestions",
                Map.of("page_size", String.valueOf(pageSize)), found, 1, Math.max(pageSize, 1));
    }

    /** Top-level contents whose Persian or Latin title holds the query, ignoring case; none for a blank query. */
    private Reply search(String text, Integer age, int page, int pageSize) {
        String q = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = q.isEmpty() ? new ArrayList<>() : list(c -> topLevel(c)
                && (c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)
                || (c.has("title_latin") && c.get("title_latin").getAsString().toLowerCase(Locale.ROOT).contains(q))), age);
        Map<String, String> query = new LinkedHashMap<>();
        query.put("search", text == null ? "" : text);
        query.put("page_size", String.valueOf(pageSize));
        return paged("search", query, found, page, pageSize);
    }

    /** The content whose address ends in the slug of the given link or path (e.g. "/movie/green-mountain"). */
    /** A content whose video the catalogue marks as not free is refused to a user without a charge. */
    private boolean forbidden(JsonObject content, String user) {
        if (!content.has("video")) {
            return false;
        }
        JsonObject video = content.getAsJsonObject("video");
        boolean free = video.has("is_free") && video.get("is_free").getAsBoolean();
        return !free && (user == null || !charged.contains(user));
    }

    private Reply deepLink(String link, String user) {
        if (link != null) {
            String path = link.contains("://") ? link.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", "") : link;
            String[] segments = path.replaceAll("[?#].*$", "").replaceAll("^/+|/+$", "").split("/");
            String slug = segments[segments.length - 1];
            for (JsonObject c : contents.values()) {
                if (c.has("slug") && c.get("slug").getAsString().equals(slug)) {
                    return forbidden(c, user) ? Reply.error(403, "Forbidden") : Reply.json(200, full(c));
                }
            }
        }
        return Reply.error(404, "Not found.");
    }

    private Reply promotions(String type) {
        JsonArray results = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (type == null || p.get("type").getAsString().equals(type)) {
                JsonObject out = p.deepCopy();
                out.remove("type");
                results.add(out);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("count", results.size());
        list.add("results", results);
        return Reply.json(200, list);
    }

    private Reply vitrinRows(int page, int pageSize) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("vitrin")) {
            JsonObject row = new JsonObject();
            row.add("id", e.getAsJsonObject().get("id"));
            row.add("title", e.getAsJsonObject().get("title"));
            rows.add(row);
        }
        if (page < 1 || pageSize < 1) {
            return Reply.error(400, "Invalid page.");
        }
        int from = Math.min((page - 1) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        JsonArray results = new JsonArray();
        rows.subList(from, to).forEach(results::add);
        JsonObject list = new JsonObject();
        list.addProperty("count", rows.size());
        list.addProperty("next", to < rows.size() ? url + "vitrin/?page=" + (page + 1) + "&page_size=" + pageSize : null);
        list.addProperty("previous", page > 1 && from > 0 ? url + "vitrin/?page=" + (page - 1) + "&page_size=" + pageSize : null);
        list.add("results", results);
        return Reply.json(200, list);
    }

    private Reply vitrinItems(int id, Integer age, int page, int pageSize) {
        for (JsonElement e : catalogue.getAsJsonArray("vitrin")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement item : e.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject c = contents.get(item.getAsInt());
                    if (allowed(c, age)) {
                        items.add(c);
                    }
                }
                return paged("vitrin/" + id, Map.of("page_size", String.valueOf(pageSize)), items, page, pageSize);
            }
        }
        return Reply.error(404, "Not found.");
    }

    /**
     * The stream of a playable content (its video id is its content id). A free video plays for anyone; any
     * other needs the token of a charged user, else 403 Forbidden.
     */
    private Reply mediaPlay(int id, String user) {
        JsonObject c = contents.get(id);
        if (c == null || !c.has("video")) {
            return Reply.error(404, "Not found.");
        }
        JsonObject video = c.getAsJsonObject("video");
        if (forbidden(c, user)) {
            return Reply.error(403, "Forbidden");
        }
        JsonObject play = new JsonObject();
        play.addProperty("link_stream", url + "media/" + id + ".mkv");
        play.add("video", video.deepCopy());
        play.add("content", full(c));
        play.addProperty("last_position", 0);
        JsonArray subtitles = new JsonArray();
        if (c.has("subtitles")) {
            for (JsonElement language : c.getAsJsonArray("subtitles")) {
                String lang = language.getAsString();
                JsonObject s = new JsonObject();
                s.addProperty("language", lang);
                s.addProperty("url", url + "media/" + id + "." + lang + ".srt");
                s.addProperty("label", lang.equals("fa") ? "فارسی" : "English");
                s.addProperty("short_label", lang);
                subtitles.add(s);
            }
        }
        play.add("subtitles", subtitles);
        return Reply.json(200, play);
    }

    // ---- files ----

    /** images/NAME from stubs/apistub/images; media/ID.mkv the generated stream; media/ID.LANG.srt a one-line subtitle. */
    private Reply file(String path) {
        String name = path.substring(path.indexOf('/') + 1);
        try {
            if (path.startsWith("images/") && name.matches("[A-Za-z0-9_-]+\\.png")) {
                Path file = HOME.resolve("images").resolve(name);
                if (Files.isRegularFile(file)) {
                    return new Reply(200, Files.readAllBytes(file), "image/png");
                }
            } else if (name.matches("\\d+\\.mkv") && contents.containsKey(number(name.split("\\.")[0], -1))) {
                return new Reply(200, stream(), "video/x-matroska");
            } else if (name.matches("\\d+\\.[a-z]{2}\\.srt") && contents.containsKey(number(name.split("\\.")[0], -1))) {
                JsonObject c = contents.get(number(name.split("\\.")[0], -1));
                String line = name.split("\\.")[1].equals("fa") ? c.get("title").getAsString() : c.get("title_latin").getAsString();
                String srt = "1\n00:00:01,000 --> 00:00:05,000\n" + line + "\n";
                return new Reply(200, srt.getBytes(StandardCharsets.UTF_8), "application/x-subrip; charset=utf-8");
            }
        } catch (IOException e) {
            return Reply.error(500, String.valueOf(e));
        }
        return Reply.error(404, "Not found.");
    }

    /**
     * The stream of every playable content, made once: a Matroska file of MEDIA_SECONDS with two video
     * tracks (VP8, 640x360 and 1280x720, no frames) and two audio tracks, a quiet tone as 8-bit mono PCM,
     * 440 Hz in Persian ("per") and 660 Hz in English ("eng"). One cluster a second holds a block of each
     * audio track, and Cues point at each cluster, so the stream can be seeked.
     */
    private static synchronized byte[] stream() {
        if (stream != null) {
            return stream;
        }
        byte[] info = el(0x1549A966, uint(0x2AD7B1, 1_000_000), el(0x4489, bytes(Double.doubleToLongBits(MEDIA_SECONDS * 1000.0), 8)));
        byte[] tracks = el(0x1654AE6B, videoTrack(1, 640, 360), videoTrack(2, 1280, 720),
                audioTrack(3, "per"), audioTrack(4, "eng"));
        byte[][] clusters = new byte[MEDIA_SECONDS][];
        for (int second = 0; second < MEDIA_SECONDS; second++) {
            clusters[second] = el(0x1F43B675, uint(0xE7, second * 1000L), block(3, second, 440), block(4, second, 660));
        }
        // Every number is written in 8 bytes, so the Cues are as long whatever positions they hold.
        int cuesLength = cues(clusters, 0).length;
        byte[] segment = el(0x18538067, info, tracks, cues(clusters, info.length + tracks.length + cuesLength), concat(clusters));
        stream = concat(el(0x1A45DFA3, el(0x4282, "matroska".getBytes(StandardCharsets.US_ASCII)),
                uint(0x4287, 4), uint(0x4285, 2)), segment);
        return stream;
    }

    private static byte[] videoTrack(int number, int width, int height) {
        return el(0xAE, uint(0xD7, number), uint(0x73C5, number), uint(0x83, 1),
                el(0x86, "V_VP8".getBytes(StandardCharsets.US_ASCII)), el(0xE0, uint(0xB0, width), uint(0xBA, height)));
    }

    private static byte[] audioTrack(int number, String language) {
        return el(0xAE, uint(0xD7, number), uint(0x73C5, number), uint(0x83, 2),
                el(0x86, "A_PCM/INT/LIT".getBytes(StandardCharsets.US_ASCII)),
                el(0x22B59C, language.getBytes(StandardCharsets.US_ASCII)),
                el(0xE1, el(0xB5, bytes(Double.doubleToLongBits(MEDIA_RATE), 8)), uint(0x9F, 1), uint(0x6264, 8)));
    }

    /** A SimpleBlock of one second of the tone, a keyframe at the start of its cluster. */
    private static byte[] block(int track, int second, int hertz) {
        byte[] data = new byte[4 + MEDIA_RATE];
        data[0] = (byte) (0x80 | track);
        data[3] = (byte) 0x80;
        for (int i = 0; i < MEDIA_RATE; i++) {
            data[4 + i] = (byte) (128 + (int) (20 * Math.sin(2 * Math.PI * hertz * (second * MEDIA_RATE + i) / MEDIA_RATE)));
        }
        return el(0xA3, data);
    }

    /** A CuePoint for each cluster, at its second, with the cluster's position in the segment. */
    private static byte[] cues(byte[][] clusters, long firstPosition) {
        byte[][] points = new byte[clusters.length][];
        long position = firstPosition;
        for (int second = 0; second < clusters.length; second++) {
            points[second] = el(0xBB, uint(0xB3, second * 1000L),
                    el(0xB7, uint(0xF7, 3), uint(0xF1, position)));
            position += clusters[second].length;
        }
        return el(0x1C53BB6B, concat(points));
    }

    /** An EBML element: its id, its size in 8 bytes, its body. */
    private static byte[] el(int id, byte[]... body) {
        byte[] content = concat(body);
        return concat(bytes(id, (Integer.SIZE - Integer.numberOfLeadingZeros(id) + 7) / 8),
                bytes(0x0100_0000_0000_0000L | content.length, 8), content);
    }

    private static byte[] uint(int id, long value) {
        return el(id, bytes(value, 8));
    }

    /** The value's low count bytes, big-endian. */
    private static byte[] bytes(long value, int count) {
        byte[] out = new byte[count];
        for (int i = 0; i < count; i++) {
            out[i] = (byte) (value >>> (8 * (count - 1 - i)));
        }
        return out;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    // ---- parsing ----

    private static Map<String, String> form(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static Integer number(String text, Integer otherwise) {
        try {
            return text == null ? otherwise : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
