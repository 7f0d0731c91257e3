package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's content server: the in-memory data, seeded from
 * stubs/server/data.json (or the file named by the system property "stubserver.data").
 * Items are plain JSON maps; what requests change (users, comments, topics, praise, bookmarks,
 * uploads...) is kept here for as long as the server runs.
 */
final class Store {
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final List<Map<String, Object>> users, gameCategories, games, gameTopics, news, videoCategories, videos,
            sections, adverts, vrDevices, comments, circles, topics, forumComments, replies;
    final Map<String, Object> hotWords, clientVersion;
    final List<Map<String, Object>> feedback = new ArrayList<>(), bookmarks = new ArrayList<>();
    /** token → userId; phone → SMS code issued and not used yet. */
    final Map<String, String> tokens = new HashMap<>(), smsCodes = new HashMap<>();
    /** "t:topicId:userId" and "c:commentId:userId". */
    final Set<String> praises = new HashSet<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** Download files served under /files/: name → size in bytes. */
    final Map<String, Integer> files = new HashMap<>();
    private long seq = 20000;

    static final class Upload {
        final byte[] data;
        final String type, md5;

        Upload(byte[] data, String type) {
            this.data = data;
            this.type = type;
            this.md5 = md5(data);
        }
    }

    @SuppressWarnings("unchecked")
    private Store(Map<String, Object> d) {
        users = list(d, "users");
        gameCategories = list(d, "gameCategories");
        games = list(d, "games");
        gameTopics = list(d, "gameTopics");
        news = list(d, "news");
        videoCategories = list(d, "videoCategories");
        videos = list(d, "videos");
        sections = list(d, "sections");
        adverts = list(d, "adverts");
        vrDevices = list(d, "vrDevices");
        comments = list(d, "comments");
        circles = list(d, "circles");
        topics = list(d, "topics");
        forumComments = list(d, "forumComments");
        replies = list(d, "replies");
        hotWords = (Map<String, Object>) d.getOrDefault("hotWords", new LinkedHashMap<>());
        clientVersion = (Map<String, Object>) d.getOrDefault("clientVersion", new LinkedHashMap<>());
        for (Map<String, Object> g : games) files.put("game-" + g.get("app_id") + ".apk", fileSize(g.get("app_id")));
        for (Map<String, Object> v : videos) files.put("video-" + v.get("id") + ".mp4", fileSize(v.get("id")));
        files.put("m25258-" + clientVersion.get("versionName") + ".apk", fileSize("client"));
    }

    /** A few hundred KB, the same for the same name. */
    private static int fileSize(Object key) {
        return (200 + (String.valueOf(key).hashCode() & 0xff)) * 1024;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> d, String key) {
        List<Map<String, Object>> l = (List<Map<String, Object>>) d.getOrDefault(key, new ArrayList<>());
        // "time" is written as a date in the data file and kept as epoch milliseconds.
        for (Map<String, Object> m : l) {
            if (m.get("time") instanceof String) m.put("time", millis((String) m.get("time")));
        }
        return l;
    }

    @SuppressWarnings("unchecked")
    static Store load() throws IOException {
        File f = dataFile();
        if (f == null) throw new IOException("stub server data file stubs/server/data.json not found");
        return new Store((Map<String, Object>) Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
    }

    private static File dataFile() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return new File(prop);
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // No code source: the working directory is searched alone.
        }
        for (File dir : starts) {
            for (; dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/data.json");
                if (f.isFile()) return f;
            }
        }
        return null;
    }

    /** Instant, not System.currentTimeMillis: Robolectric fakes the latter in classes it loads. */
    static long now() {
        return java.time.Instant.now().toEpochMilli();
    }

    static long millis(String date) {
        return LocalDateTime.parse(date, DATE).toInstant(ZONE).toEpochMilli();
    }

    static String date(long millis) {
        return LocalDateTime.ofEpochSecond(millis / 1000, 0, ZONE).format(DATE);
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    static String s(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : v instanceof Double && (Double) v == Math.floor((Double) v) ? String.valueOf(((Double) v).longValue()) : v.toString();
    }

    static long n(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return Long.parseLong(s(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static List<String> strings(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<String>();
            m.put(key, v);
        }
        return (List<String>) v;
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) if (s(m, key).equals(value)) return m;
        return null;
    }

    Map<String, Object> user(String userId) {
        return find(users, "userId", userId);
    }

    String userName(String userId) {
        return s(user(userId), "nickName");
    }

    String userIcon(String userId) {
        Map<String, Object> u = user(userId);
        return u != null && !s(u, "icon").isEmpty() ? s(u, "icon") : "{base}/img/avatar-" + userId + ".png";
    }

    /** The bytes of a generated download file: a fixed pattern that depends on the name. */
    static byte[] fileBytes(String name, int size) {
        byte[] b = new byte[size];
        int seed = name.hashCode();
        for (int i = 0; i < size; i++) b[i] = (byte) (seed + i * 31 + (i >> 8));
        return b;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
