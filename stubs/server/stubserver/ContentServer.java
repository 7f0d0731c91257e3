package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A stand-in for the app's content server, which can't be had: a small working server on the
 * JDK's com.sun.net.httpserver with its own in-memory data (Store, seeded from
 * stubs/server/data.json). Seeded accounts: phone 13800000000 / password 123456 and
 * 13900000000 / 123456; SMS codes issued by user.sendSmsCode are printed to stdout.
 *
 * Routes:
 * - POST /api/<result key with dots as slashes>: form field "data" = the params as a JSON object;
 *   answers {"<result key>": {code, msg, isSuccess, results, count, curPage, pageSize, ...}} (Api).
 * - POST /api/file/uploadImage, /api/file/uploadVideo (multipart "data" + "image"/"video"),
 *   /api/file/checkExists: the v3.file.* keys.
 * - GET /api/help/disclaimer, /news/<id>, /game/<id>: HTML pages.
 * - GET /img/<name>.png: a solid-colour placeholder PNG for any name.
 * - GET /files/<name>: generated download files (game APKs, videos), with Range support.
 * - GET /uploads/<id>: uploaded files, with Range support.
 */
public final class ContentServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    private ContentServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.api = new Api(store);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) and returns once it listens. */
    public static ContentServer start(int port) throws IOException {
        Store store = Store.load();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-content-server");
            t.setDaemon(true);
            return t;
        });
        ContentServer server = new ContentServer(http, pool, store);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    /** e.g. "http://127.0.0.1:40123", without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The client version the server offers (versionCode, versionName, mustUpdateFlag, ...): tests change it. */
    public Map<String, Object> clientVersion() {
        return store.clientVersion;
    }

    /** For tests only: the SMS code last sent to phone, as the user would read it on the phone. */
    public String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** For tests only: runs with the result key of each API call once its form is read, before it is answered (it may wait to hold the call). */
    public volatile java.util.function.Consumer<String> beforeCall;

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub content server at " + server.url() + " (" + server.api.keys().size()
                + " result keys; accounts 13800000000 / 123456 and 13900000000 / 123456)");
    }

    private void handle(HttpExchange ex) {
        try {
            // The raw target: "//api/..." (as the app writes the disclaimer URL) would parse as an authority.
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host : url();
            String page = api.page(path);
            if (page != null) {
                send(ex, 200, "text/html; charset=UTF-8", page.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                String sub = path.substring(5);
                if (sub.startsWith("file/")) sub = "v3/" + sub;
                send(ex, 200, "application/json; charset=UTF-8", apiCall(ex, sub.replace('/', '.'), base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", cache.computeIfAbsent(path, ContentServer::png));
            } else if (path.startsWith("/files/")) {
                String name = path.substring(7);
                Integer size = store.files.get(name);
                if (size == null) {
                    notFound(ex);
                } else {
                    String type = name.endsWith(".mp4") ? "video/mp4" : "application/vnd.android.package-archive";
                    sendRange(ex, cache.computeIfAbsent(path, k -> Store.fileBytes(name, size)), type);
                }
            } else if (path.startsWith("/uploads/")) {
                Store.Upload up;
                synchronized (store) {
                    up = store.uploads.get(path.substring(9));
                }
                if (up == null) notFound(ex);
                else sendRange(ex, up.data, up.type);
            } else {
                notFound(ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // The client is gone.
            }
        } finally {
            ex.close();
        }
    }

    /** Reads the form (url-encoded or multipart; query too) and answers the result key. */
    private String apiCall(HttpExchange ex, String key, String base) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, Store.Upload> files = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) multipart(body, type, fields, files);
        else form(new String(body, StandardCharsets.UTF_8), fields);
        Map<String, String> params = new HashMap<>();
        String data = fields.remove("data");
        if (data != null && !data.trim().isEmpty()) {
            Object json;
            try {
                json = Json.parse(data);
            } catch (RuntimeException e) {
                json = null;
            }
            if (!(json instanceof Map)) return Json.write(Api.obj(key, Api.obj("code", 100, "msg", "参数格式错误: data", "isSuccess", false)), base);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                if (e.getValue() != null) params.put((String) e.getKey(), Store.s(Map.of("v", e.getValue()), "v"));
            }
        } else {
            params.putAll(fields);
        }
        java.util.function.Consumer<String> hook = beforeCall;
        if (hook != null) hook.accept(key);
        return api.answer(key, params, files, base);
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String type, Map<String, String> fields, Map<String, Store.Upload> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher nm = NAME.matcher(head);
            if (nm.find()) {
                if (FILENAME.matcher(head).find()) files.put(nm.group(1), new Store.Upload(content, contentType(head, content)));
                else fields.put(nm.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String contentType(String head, byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') return "image/png";
        if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) return "image/jpeg";
        Matcher m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(head);
        String type = m.find() ? m.group(1).trim() : "application/octet-stream";
        return type.equals("application/octet-stream") && head.contains("name=\"video\"") ? "video/mp4" : type;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Answers the whole file, or the one "bytes=a-b" / "a-" / "-n" range asked for (206, or 416). */
    private static void sendRange(HttpExchange ex, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        long len = data.length;
        if (range == null || !range.matches("bytes=\\d*-\\d*") || range.equals("bytes=-")) {
            send(ex, 200, type, data);
            return;
        }
        String[] r = range.substring(6).split("-", -1);
        long from = r[0].isEmpty() ? Math.max(0, len - Long.parseLong(r[1])) : Long.parseLong(r[0]);
        long to = r[0].isEmpty() || r[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(r[1]));
        if (from >= len || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        send(ex, 206, type, Arrays.copyOfRange(data, (int) from, (int) to + 1));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** A 160x120 PNG of one light colour picked from the name. */
    private static byte[] png(String name) {
        int w = 160, h = 120, hash = name.hashCode();
        byte[] rgb = {(byte) (0x60 + (hash & 0x7f)), (byte) (0x60 + ((hash >> 8) & 0x7f)), (byte) (0x60 + ((hash >> 16) & 0x7f))};
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) System.arraycopy(rgb, 0, raw, y * (1 + 3 * w) + 1 + 3 * x, 3);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int len = data.length;
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
