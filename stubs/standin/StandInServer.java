package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the servers the app talks to, on this machine's loopback (any free port). It keeps
 * every request it gets ({@link #requests()}, gzip bodies unpacked), and answers JSON from its
 * routes: a route for the whole request path, else the first route whose path part is found in it,
 * answers; anything else gets 200 "{}".
 * <p>
 * Built-in routes: the QR dynamic code service (/dynamics, /schema_categories), the content
 * service token and upload (/cs/token, /v0.1/upload), its session upload (the upload token of
 * /upload/actions/direct, the put, the dentry's confirmation /dentries/actions/valid) and the
 * quality collect service
 * (/api/collect, /api/collect/status/query). Other parts add theirs with
 * {@link #route(String, Handler)}.
 */
public final class StandInServer {

    /** One request as received. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        /** The request headers (names in any case). */
        public final Headers headers;
        /** The status of the reply; a route may set another (an error answer) before it returns. */
        public int status = 200;

        Request(String method, String path, String query, String body, Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    /** Answers a request: the JSON body of a 200 reply, or null for 404. */
    public interface Handler {
        String answer(Request request);
    }

    private static StandInServer instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, String> dynamicCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The session upload's dentries by id: name and path asked for, then whether the put came. */
    private final Map<String, String[]> dentries = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        addQrRoutes();
        addUploadRoutes();
        server.start();
    }

    /** The running server (started on first use). */
    public static synchronized StandInServer start() throws IOException {
        if (instance == null) {
            instance = new StandInServer();
        }
        return instance;
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public synchronized StandInServer route(String pathPart, Handler handler) {
        routes.put(pathPart, handler);
        return this;
    }

    /** The file server: the bytes answered at the path (images, videos, documents to download). */
    public StandInServer file(String path, byte[] content) {
        files.put(path, content);
        return this;
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The received requests whose path contains {@code pathPart}. */
    public List<Request> requests(String pathPart) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests()) {
            if (r.path.contains(pathPart)) {
                found.add(r);
            }
        }
        return found;
    }

    public void clear() {
        requests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        InputStream body = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(body);
        }
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), read(body), exchange.getRequestHeaders());
        requests.add(request);
        byte[] file = files.get(request.path);
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            if ("HEAD".equals(request.method)) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, file.length);
            OutputStream out = exchange.getResponseBody();
            out.write(file);
            out.close();
            return;
        }
        Handler handler = null;
        synchronized (this) {
            handler = routes.get(request.path);
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                if (handler == null && request.path.contains(e.getKey())) {
                    handler = e.getValue();
                    break;
                }
            }
        }
        String answer = handler == null ? "{}" : handler.answer(request);
        byte[] bytes = (answer == null ? "{\"code\":\"NOT_FOUND\"}" : answer).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : request.status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void addQrRoutes() {
        route("/dynamics/actions/reset", r -> newCode(field(r.body, "url")));
        route("/dynamics/", r -> {
            String url = dynamicCodes.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            return url == null ? null : "{\"url\":\"" + url + "\"}";
        });
        route("/dynamics", r -> newCode(field(r.body, "url")));
        route("/schema_categories", r -> "{\"items\":[]}");
    }

    private String newCode(String url) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        dynamicCodes.put(code, url == null ? "" : url);
        return "{\"code\":\"" + code + "\"}";
    }

    private void addUploadRoutes() {
        route("/upload/actions/direct", r -> {
            String id = UUID.randomUUID().toString();
            dentries.put(id, new String[]{part(r.body, "name"), part(r.body, "path"), null});
            return "{\"dentry_id\":\"" + id + "\",\"inode_id\":\"" + UUID.randomUUID() + "\",\"upload_params\":"
                    + "{\"upload_url\":\"" + baseUrl() + "/cs/objects/" + id + "\",\"upload_date\":\"0\",\"upload_token\":\"standin\"}}";
        });
        route("/cs/objects/", r -> {
            String[] dentry = dentries.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (dentry == null || !"PUT".equals(r.method)) {
                return null;
            }
            dentry[2] = "put";
            return "{}";
        });
        route("/dentries/actions/valid", r -> {
            String id = r.query == null ? "" : r.query.replaceAll(".*dentryId=([^&]*).*", "$1");
            String[] dentry = dentries.get(id);
            return dentry == null || dentry[2] == null ? null : "{\"dentry_id\":\"" + id + "\",\"name\":\""
                    + dentry[0] + "\",\"path\":\"" + dentry[1] + "\"}";
        });
        route("/cs/token", r -> "{\"data\":{\"server\":\"" + baseUrl() + "\",\"host\":\"" + baseUrl()
                + "\",\"path\":\"/apm\",\"token\":\"standin\",\"policy\":\"standin\",\"date_time\":\"0\"}}");
        route("/v0.1/upload", r -> "{\"dentry_id\":\"" + UUID.randomUUID() + "\",\"path\":\"/apm\",\"name\":\"upload\"}");
        // the token upload to a content service host (the cloud album's photos)
        route("/upload", r -> "{\"dentry_id\":\"" + UUID.randomUUID() + "\",\"path\":\"" + part(r.body, "path")
                + "/" + part(r.body, "name") + "\",\"name\":\"" + part(r.body, "name") + "\"}");
        route("/api/collect/status/query", r -> "{\"success\":true,\"data\":{\"disabled_data_type\":[]}}");
        route("/api/collect", r -> "{\"code\":200,\"msg\":\"ok\"}");
    }

    /** The string value of a top-level "key" of a small JSON text; null if absent. */
    static String field(String json, String key) {
        if (json == null) {
            return null;
        }
        int i = json.indexOf("\"" + key + "\"");
        if (i < 0) {
            return null;
        }
        int start = json.indexOf('"', json.indexOf(':', i) + 1);
        int end = json.indexOf('"', start + 1);
        return start < 0 || end < 0 ? null : json.substring(start + 1, end);
    }

    /** The value of a part of a multipart form body; null if absent. */
    static String part(String body, String name) {
        int i = body == null ? -1 : body.indexOf("name=\"" + name + "\"");
        int start = i < 0 ? -1 : body.indexOf("\r\n\r\n", i);
        return start < 0 ? null : body.substring(start + 4, body.indexOf("\r\n", start + 4));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
