/*
 * Stand-in for the app's backend server (not app code): a small HTTP server on 127.0.0.1 that
 * answers the paths the app calls from a route table (Routes). Posted forms are kept in memory as
 * records of a kind (optionally seeded from data/<kind>.json); save, list, detail, delete and
 * status paths act on those records, while login, menu, config and version answer from the data
 * files in stubs/server/data (on the test class path under server/). Tests start it in-process on
 * an ephemeral port; main() serves the README start command:
 *   java server.StandInServer [port] [dataDir]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** Answers one request: a value written as JSON, a File streamed as it is, or a Reply. */
    public interface Handler {
        Object handle(Request request) throws IOException;
    }

    /** One request: its path, the params of query and body, uploaded files and session user. */
    public static class Request {
        public final String path;
        public final HttpExchange exchange;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Uploaded files: server path -> original file name, in part order. */
        public final Map<String, String> files = new LinkedHashMap<>();
        /** The user of the request's JSESSIONID cookie, null when not logged in. */
        public Map<String, Object> user;
        String newSession;

        Request(String path, HttpExchange exchange) {
            this.path = path;
            this.exchange = exchange;
        }

        /** The param's value, "" when not sent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** An answer with its own status code. */
    public static class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /** Params that steer paging or permissions; they are never matched against record fields. */
    static final Set<String> NOT_FIELDS = new HashSet<>(Arrays.asList("page", "rows", "pageNo", "pageSize", "roleTypeFlag"));

    private final HttpServer http;
    private final File dataDir;
    private final Path uploadDir;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final Map<String, File> storedFiles = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId = 1000;

    /** A server whose data files come from the class path folder server/. */
    public StandInServer(int port) throws IOException {
        this(port, null);
    }

    /** A server whose data files come from dataDir (null: the class path folder server/). */
    public StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        uploadDir = Files.createTempDirectory("standin-upload");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        Routes.addTo(this);
    }

    public void start() {
        http.start();
    }

    /** Stops serving and removes the uploaded files. */
    public void stop() {
        http.stop(0);
        try {
            Files.walk(uploadDir).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            System.err.println("StandInServer: " + e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    // ---- route table: adding a route is one line in Routes ----

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Stores the posted form as a record of kind; answers its id as message and id. */
    public void save(String path, String kind) {
        route(path, r -> {
            Object id = store(kind, r).get("id");
            return map("result", "1", "message", id, "id", id);
        });
    }

    /** Records of kind whose fields equal the sent params, paged: {"rows","total","result"}. */
    public void list(String path, String kind) {
        route(path, r -> {
            List<Map<String, Object>> found = matching(kind, r.params);
            return rows(page(found, r.params), found.size());
        });
    }

    /** The record of kind with the sent id, as the only row. */
    public void detail(String path, String kind) {
        route(path, r -> {
            Map<String, Object> record = find(kind, r.param("id"));
            return record == null ? map("result", "0", "message", "记录不存在", "total", 0, "rows", new ArrayList<>())
                    : rows(Collections.singletonList(record), 1);
        });
    }

    /** Removes the records of kind with the sent id (or comma-separated ids). */
    public void delete(String path, String kind) {
        route(path, r -> {
            for (String id : ids(r)) {
                records(kind).remove(find(kind, id));
            }
            return map("result", "1", "message", "删除成功");
        });
    }

    /** Sets field on the records of kind with the sent id(s): to value, or (value null) to the sent param. */
    public void status(String path, String kind, String field, String value) {
        route(path, r -> {
            for (String id : ids(r)) {
                Map<String, Object> record = find(kind, id);
                if (record != null) {
                    record.put(field, value != null ? value : r.param(field));
                }
            }
            return map("result", "1", "message", "操作成功");
        });
    }

    // ---- records ----

    /** The records of kind, newest first; seeded from data file <kind>.json on first use. */
    public synchronized List<Map<String, Object>> records(String kind) {
        List<Map<String, Object>> list = records.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            Object seed = data(kind + ".json");
            if (seed instanceof List) {
                for (Object o : (List<?>) seed) {
                    list.add(new LinkedHashMap<>(asMap(o)));
                }
            }
            records.put(kind, list);
        }
        return list;
    }

    public synchronized Map<String, Object> find(String kind, String id) {
        for (Map<String, Object> record : records(kind)) {
            if (String.valueOf(record.get("id")).equals(id)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Stores the request's params (with the roleTypeFlag it was sent under) as a record of kind. A sent id of a
     * stored record updates that record; otherwise the record gets a new id, the creation time
     * and the session user as creator.
     */
    public synchronized Map<String, Object> store(String kind, Request r) {
        Map<String, Object> record = find(kind, r.param("id"));
        if (record == null) {
            record = new LinkedHashMap<>();
            record.put("id", String.valueOf(++lastId));
            record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            if (r.user != null) {
                record.put("creatorId", r.user.get("userId"));
                record.put("creatorName", r.user.get("userName"));
            }
            records(kind).add(0, record);
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("id")) {
                record.put(e.getKey(), e.getValue());
            }
        }
        return record;
    }

    /** Records of kind whose fields equal each non-empty param that names one of their fields. */
    public synchronized List<Map<String, Object>> matching(String kind, Map<String, String> params) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records(kind)) {
            boolean match = true;
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!NOT_FIELDS.contains(e.getKey()) && !e.getValue().isEmpty() && record.containsKey(e.getKey())
                        && !e.getValue().equals(String.valueOf(record.get(e.getKey())))) {
                    match = false;
                }
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /** The page asked by page/pageNo (from 1) and rows/pageSize; all when no size is sent. */
    public static <T> List<T> page(List<T> all, Map<String, String> params) {
        int size = number(params.containsKey("rows") ? params.get("rows") : params.get("pageSize"), 0);
        if (size <= 0) {
            return all;
        }
        int page = Math.max(1, number(params.containsKey("page") ? params.get("page") : params.get("pageNo"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The list wrapper the app's entities read. */
    public static Map<String, Object> rows(List<?> rows, int total) {
        return map("result", "1", "message", "", "total", total, "rows", rows);
    }

    private static List<String> ids(Request r) {
        String ids = r.params.containsKey("ids") ? r.param("ids") : r.param("id");
        return Arrays.asList(ids.split(","));
    }

    // ---- sessions, data files, stored files ----

    /** Opens a session for user; the answer sets its JSESSIONID cookie. */
    public synchronized void startSession(Request r, Map<String, Object> user) {
        r.newSession = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(r.newSession, user);
        r.user = user;
    }

    /** The parsed JSON data file (Map, List, ...) from the data folder, null if there is none. */
    public Object data(String name) {
        try {
            InputStream in = dataDir != null ? new FileInputStream(new File(dataDir, name))
                    : StandInServer.class.getResourceAsStream("/server/" + name);
            if (in == null) {
                return null;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, Object.class);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** The uploaded file stored under serverPath, null if there is none. */
    public synchronized File storedFile(String serverPath) {
        return storedFiles.get(serverPath);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asMap(Object o) {
        return (Map<String, Object>) o;
    }

    /** A map of the given keys and values, in order. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            Request r = parse(ex);
            Object answer;
            synchronized (this) {
                Handler handler = routes.get(r.path);
                if (handler == null) {
                    System.err.println("StandInServer: no route for " + ex.getRequestMethod() + " " + r.path);
                    answer = new Reply(404, map("result", "0", "message", "no route"));
                } else {
                    answer = handler.handle(r);
                }
            }
            if (r.newSession != null) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.newSession + "; Path=/");
            }
            write(ex, answer);
        } catch (Exception e) {
            e.printStackTrace();
            write(ex, new Reply(500, map("result", "0", "message", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private Request parse(HttpExchange ex) throws IOException {
        Request r = new Request(ex.getRequestURI().getPath(), ex);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    cookie = cookie.trim();
                    if (cookie.startsWith("JSESSIONID=") && r.user == null) {
                        synchronized (this) {
                            r.user = sessions.get(cookie.substring(11));
                        }
                    }
                }
            }
        }
        return r;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** Text parts go to params; file parts are stored in the upload folder and listed in files. */
    private void parseMultipart(byte[] body, String boundary, Request r) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String disposition = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(20);
                }
            }
            Matcher name = NAME.matcher(disposition);
            Matcher filename = FILENAME.matcher(disposition);
            if (filename.find()) {
                String fileName = Paths.get(filename.group(1).replace('\\', '/')).getFileName().toString();
                storeFile(fileName, content, r);
            } else if (name.find()) {
                r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private synchronized void storeFile(String fileName, byte[] content, Request r) throws IOException {
        String folder = String.valueOf(++lastId);
        Path file = uploadDir.resolve(folder).resolve(fileName);
        Files.createDirectories(file.getParent());
        Files.write(file, content);
        String serverPath = "/upload/" + folder + "/" + fileName;
        storedFiles.put(serverPath, file.toFile());
        r.files.put(serverPath, fileName);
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void write(HttpExchange ex, Object answer) throws IOException {
        int status = 200;
        if (answer instanceof Reply) {
            status = ((Reply) answer).status;
            answer = ((Reply) answer).body;
        }
        byte[] bytes;
        if (answer instanceof File) {
            File file = (File) answer;
            String type = URLConnection.guessContentTypeFromName(file.getName());
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            bytes = Files.readAllBytes(file.toPath());
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server: args [port (default 8080, 0 = any free)] [data folder (default stubs/server/data if present, else the class path)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = args.length > 1 ? new File(args[1]) : new File("stubs/server/data");
        StandInServer server = new StandInServer(port, dataDir.isDirectory() ? dataDir : null);
        server.start();
        System.out.println("StandInServer listening on " + server.getBaseUrl());
    }
}
