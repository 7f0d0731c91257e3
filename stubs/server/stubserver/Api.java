/*
 * Each request goes to the handler registered under its result key, which runs while the Store is
 * locked. Its result, or the ApiError it throws, is wrapped in an envelope under that same key. No
 * handler calls an outside service.
 */
package stubserver;

import static stubserver.Store.find;
import static stubserver.Store.n;
import static stubserver.Store.s;
import static stubserver.Store.strings;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's content server: one handler per result key the app's
 * requests use. Each handler reads the request's params, works on the Store and returns the
 * value of "results" (shaped as that request's parseData reads it), or a Paged list.
 */
final class Api {
    /** An answer with a non-zero code and a message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One page of a list: results plus the paging fields of the answer. */
    static final class Paged {
        Object results;
        final int count, page, size;

        Paged(Object results, int count, int page, int size) {
            this.results = results;
            this.count = count;
            this.page = page;
            this.size = size;
        }
    }

    interface Handler {
        Object handle(Call c);
    }

    /** The params of one request (the JSON object of the "data" field) and its uploaded files. */
    final class Call {
        final Map<String, String> params;
        final Map<String, Store.Upload> files;

        Call(Map<String, String> params, Map<String, Store.Upload> files) {
            this.params = params;
            this.files = files;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        String need(String key) {
            String v = p(key);
            if (v.isEmpty()) throw new ApiError(100, "缺少参数: " + key);
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user named by user_token; answers 401 without a valid one. */
        Map<String, Object> user() {
            String token = p("user_token");
            if (token.isEmpty()) throw new ApiError(401, "请先登录");
            Map<String, Object> u = st.user(st.tokens.getOrDefault(token, ""));
            if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
            return u;
        }

        /** The user of a valid user_token, or null. */
        String viewer() {
            return st.tokens.get(p("user_token"));
        }

        Store.Upload file(String part) {
            Store.Upload f = files.get(part);
            if (f == null || f.data.length == 0) throw new ApiError(100, "缺少文件: " + part);
            return f;
        }

        /** page (1-based) and pageSize pick a slice; pageSize missing or below 1 gives everything. */
        Paged page(List<?> all) {
            int size = num("pageSize", 0);
            int page = Math.max(1, num("page", 1));
            if (size <= 0) {
                size = Math.max(1, all.size());
                page = 1;
            }
            long from = (long) (page - 1) * size;
            List<?> slice = from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
            return new Paged(new ArrayList<>(slice), all.size(), page, size);
        }
    }

    private final Store st;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Api(Store st) {
        this.st = st;
        gameHandlers();
        videoHandlers();
        commonHandlers();
        userHandlers();
        forumHandlers();
    }

    Set<String> keys() {
        return handlers.keySet();
    }

    private void on(String key, Handler h) {
        handlers.put(key, h);
    }

    /** The JSON text answered to one request of result key `key`. */
    String answer(String key, Map<String, String> params, Map<String, Store.Upload> files, String base) {
        Handler h = handlers.get(key);
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            if (h == null) throw new ApiError(404, "接口不存在: " + key);
            Object r;
            synchronized (st) {
                r = h.handle(new Call(params, files));
            }
            env.put("code", 0);
            env.put("msg", "成功");
            env.put("isSuccess", true);
            if (r instanceof Paged) {
                Paged p = (Paged) r;
                int pages = (int) ((p.count + (long) p.size - 1) / p.size);
                env.put("results", p.results);
                env.put("count", p.count);
                env.put("curPage", p.page);
                env.put("pageSize", p.size);
                env.put("totalPages", pages);
                env.put("next", p.page < pages ? p.page + 1 : 0);
                env.put("previous", p.page > 1 ? p.page - 1 : 0);
            } else {
                env.put("results", r);
                if (r instanceof List) env.put("count", ((List<?>) r).size());
            }
        } catch (ApiError e) {
            env.clear();
            env.put("code", e.code);
            env.put("msg", e.getMessage());
            env.put("isSuccess", false);
        }
        env.put("version", "1.0");
        env.put("apiCode", key);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, env);
        return Json.write(out, base);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<Object> map(List<T> list, Function<T, Object> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    static <T> List<T> where(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> list, Comparator<Map<String, Object>> c) {
        List<Map<String, Object>> l = new ArrayList<>(list);
        l.sort(c);
        return l;
    }

    static Comparator<Map<String, Object>> desc(String key) {
        return Comparator.comparingLong((Map<String, Object> m) -> n(m, key)).reversed();
    }

    static String img(String name) {
        return "{base}/img/" + name + ".png";
    }

    static boolean contains(String text, String keyword) {
        return text.toLowerCase().contains(keyword.toLowerCase());
    }

    static List<String> split(String csv) {
        return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static Map<String, Object> require(Map<String, Object> m, String what) {
        if (m == null) throw new ApiError(404, what + "不存在");
        return m;
    }

    // ---------------------------------------------------------------- games

    private Map<String, Object> gameById(String id) {
        Map<String, Object> g = find(st.games, "app_id", id);
        return require(g != null ? g : find(st.games, "package_name", id), "游戏");
    }

    private Map<String, Object> game(Map<String, Object> g) {
        String id = s(g, "app_id");
        Map<String, Object> cat = find(st.gameCategories, "id", s(g, "categoryId"));
        Map<String, Object> o = new LinkedHashMap<>(g);
        o.put("icon", img("game-" + id + "-icon"));
        o.put("small_cover", img("game-" + id + "-cover"));
        o.put("packageCover", img("game-" + id + "-cover"));
        o.put("topicCover", img("game-" + id + "-topic"));
        o.put("download_url", "{base}/files/game-" + id + ".apk");
        o.put("download_size", st.files.get("game-" + id + ".apk"));
        o.put("latest_version_id", id + "-" + s(g, "version_code"));
        o.put("standard_category_name", s(cat, "name"));
        o.put("root_category_slug", s(cat, "slug"));
        o.put("stars_average_int", s(g, "stars_average"));
        o.put("commentCount", where(st.comments, c -> id.equals(s(c, "packageId"))).size());
        o.put("released_datetime", Store.date(n(g, "time")));
        o.put("share_url", "{base}/game/" + id);
        o.put("tags_list", String.join(",", strings(g, "tag_list")));
        o.put("supported_languages", "中文");
        o.put("adapted_information", "Android 4.0 及以上，支持陀螺仪的手机与VR眼镜");
        List<Object> shots = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String shot = "game-" + id + "-shot" + i;
            shots.add(obj("large", img(shot), "preview", img(shot + "-small"), "url", img(shot)));
        }
        o.put("screenshot_list", shots);
        return o;
    }

    private Map<String, Object> gameTopic(String slug) {
        return require(find(st.gameTopics, "slug", slug), "专题");
    }

    /** The comment of a game or video, as CommentBean reads it. */
    private Map<String, Object> comment(Map<String, Object> c) {
        return obj("id", s(c, "id"), "userName", st.userName(s(c, "userId")), "userIcon", st.userIcon(s(c, "userId")),
                "comment", s(c, "comment"), "submitDate", n(c, "time"), "replyContent", "",
                "packageId", s(c, "packageId"), "videoId", s(c, "videoId"));
    }

    private List<Map<String, Object>> commentsOf(String field, String id) {
        return sorted(where(st.comments, c -> id.equals(s(c, field))), desc("time").thenComparing(desc("id")));
    }

    private Object postComment(Call c, String field) {
        Map<String, Object> u = c.user();
        String id = c.need(field);
        id = field.equals("videoId") ? s(videoById(id), "id") : s(gameById(id), "app_id");
        Map<String, Object> m = obj("id", st.nextId(), field, id, "userId", s(u, "userId"), "comment", c.need("comment"),
                "time", Store.now());
        st.comments.add(m);
        return comment(m);
    }

    /** A news item, with the keys of GameNewsBean and EntityGameDetailStrategyItemBean. */
    private Map<String, Object> evaluate(Map<String, Object> nw) {
        String id = s(nw, "news_id");
        Map<String, Object> o = new LinkedHashMap<>(nw);
        o.put("news_cover", img("news-" + id));
        o.put("news_url", "{base}/news/" + id);
        o.put("share_url", "{base}/news/" + id);
        o.put("released_datetime", n(nw, "time"));
        return o;
    }

    private void gameHandlers() {
        on("content.category.getGameCategoryList", c -> map(st.gameCategories, cat -> {
            Map<String, Object> o = new LinkedHashMap<>(cat);
            List<Map<String, Object>> gs = where(st.games, g -> s(g, "categoryId").equals(s(cat, "id")));
            o.put("icon", img("category-" + s(cat, "id")));
            o.put("packageCount", gs.size());
            o.put("childrenNames", gs.stream().limit(3).map(g -> s(g, "title")).collect(Collectors.joining(" ")));
            o.put("str", s(cat, "subtitle"));
            o.put("isLeaf", "1");
            return o;
        }));
        on("content.category.getGameList", c -> {
            String cat = c.p("categoryId");
            List<Map<String, Object>> l = where(st.games, g -> cat.isEmpty() || cat.equals("0") || cat.equals(s(g, "categoryId"))
                    || cat.equals(s(find(st.gameCategories, "id", s(g, "categoryId")), "slug")));
            if (c.p("ordering").equals("hot")) l = sorted(l, desc("download_count"));
            else if (c.p("ordering").equals("new")) l = sorted(l, desc("time"));
            return c.page(map(l, this::game));
        });
        on("content.game.getNewPublishedGameList", c -> c.page(map(sorted(st.games, desc("time")), this::game)));
        on("content.game.detail", c -> game(gameById(c.need("packageId"))));
        on("content.game.relatedApps", c -> {
            Map<String, Object> g = gameById(c.need("packageId"));
            List<Map<String, Object>> l = where(st.games, x -> x != g);
            l.sort(Comparator.comparing((Map<String, Object> x) -> !s(x, "categoryId").equals(s(g, "categoryId"))));
            return map(l.subList(0, Math.min(6, l.size())), this::game);
        });
        on("content.topic.appList", c -> c.page(map(strings(gameTopic(c.need("topicSlug")), "games"), id -> game(gameById(id)))));
        on("content.topic.getTopicCoverData", c -> {
            Map<String, Object> t = gameTopic(c.need("topicSlug"));
            String slug = s(t, "slug");
            return obj("id", s(t, "id"), "name", s(t, "name"), "slug", slug, "ordering", "0", "parentId", "0",
                    "icon", img("topic-" + slug + "-icon"), "cover", img("topic-" + slug + "-cover"), "summary", s(t, "summary"),
                    "status", "1", "resourcesCount", String.valueOf(strings(t, "games").size()), "contentType", "game",
                    "isHidden", "0", "siteId", "1");
        });
        on("content.news.getEvaluateList", c -> c.page(map(sorted(st.news, desc("time")), this::evaluate)));
        on("content.news.detailForWap", c -> {
            Map<String, Object> nw = require(find(st.news, "news_id", c.need("id")), "资讯");
            Map<String, Object> o = new LinkedHashMap<>();
            Map<String, Object> g = find(st.games, "app_id", s(nw, "package_id"));
            if (g != null) {
                o.putAll(game(g));
                o.putAll(obj("packageId", s(g, "app_id"), "packageTitle", s(g, "title"), "packageIcon", o.get("icon"),
                        "downloadCount", g.get("download_count"), "packageName", s(g, "package_name"),
                        "versionCode", g.get("version_code"), "downloadUrl", o.get("download_url"), "packageSize", o.get("download_size")));
            }
            o.putAll(evaluate(nw));
            return o;
        });
        on("content.game.searchGameList", c -> {
            String kw = c.p("keyword");
            return c.page(map(where(st.games, g -> contains(s(g, "title") + " " + s(g, "summary") + " " + s(g, "package_name")
                    + " " + strings(g, "tag_list"), kw)), this::game));
        });
        on("content.game.getCommentList", c -> c.page(map(commentsOf("packageId", s(gameById(c.need("packageId")), "app_id")), this::comment)));
        on("content.game.postComment", c -> postComment(c, "packageId"));
    }

    // ---------------------------------------------------------------- videos

    private Map<String, Object> videoById(String id) {
        return require(find(st.videos, "id", id), "视频");
    }

    private Map<String, Object> video(Map<String, Object> v) {
        String id = s(v, "id");
        Map<String, Object> o = new LinkedHashMap<>(v);
        int size = st.files.get("video-" + id + ".mp4");
        o.put("cover", img("video-" + id + "-cover"));
        o.put("smallCover", img("video-" + id + "-small"));
        o.put("bigCover", img("video-" + id + "-big"));
        o.put("fileUrl", "{base}/files/video-" + id + ".mp4");
        o.put("fileSize", size);
        o.put("size", size);
        o.put("categoryText", s(find(st.videoCategories, "id", s(v, "categoryId")), "name"));
        o.put("commentCount", where(st.comments, c -> id.equals(s(c, "videoId"))).size());
        o.put("screenshots", Arrays.asList(img("video-" + id + "-shot1"), img("video-" + id + "-shot2"), img("video-" + id + "-shot3")));
        return o;
    }

    private List<Map<String, Object>> videoList(Call c, boolean byCategory) {
        String type = c.p("videoType"), cat = c.p("categoryId"), order = c.p("orderby");
        List<Map<String, Object>> l = where(st.videos, v -> (type.isEmpty() || type.equals(s(v, "videoType")))
                && (!byCategory || cat.isEmpty() || cat.equals("0") || cat.equals(s(v, "categoryId"))));
        if (order.equals("1")) l = sorted(l, desc("time"));
        else if (order.equals("2")) l = sorted(l, desc("lookCount"));
        else if (order.equals("3")) l = sorted(l, Comparator.comparingDouble((Map<String, Object> v) -> Double.parseDouble(s(v, "grade"))).reversed());
        return l;
    }

    private Map<String, Object> section(Call c) {
        return require(find(st.sections, "slug", c.need("section")), "板块");
    }

    private void videoHandlers() {
        on("content.video.category", c -> map(where(st.videoCategories, v -> c.p("videoType").isEmpty() || c.p("videoType").equals(s(v, "videoType"))),
                v -> obj("id", s(v, "id"), "name", s(v, "name"), "cover", img("video-category-" + s(v, "id")), "videoType", v.get("videoType"))));
        on("content.videoCategory.videos", c -> c.page(map(videoList(c, true), this::video)));
        on("content.video.all", c -> c.page(map(videoList(c, false), this::video)));
        on("content.video.searchList", c -> c.page(map(where(st.videos, v -> contains(s(v, "nameZh") + " " + s(v, "summary") + " "
                + s(v, "actor") + " " + s(find(st.videoCategories, "id", s(v, "categoryId")), "name"), c.p("keyword"))), this::video)));
        on("content.video.detail", c -> {
            Map<String, Object> v = videoById(c.need("videoId"));
            List<Map<String, Object>> related = where(st.videos, x -> x != v && s(x, "videoType").equals(s(v, "videoType")));
            related.sort(Comparator.comparing((Map<String, Object> x) -> !s(x, "categoryId").equals(s(v, "categoryId"))));
            Map<String, Object> o = video(v);
            o.put("relatedRecommends", map(related.subList(0, Math.min(4, related.size())), this::video));
            return o;
        });
        on("content.video.postLook", c -> {
            Map<String, Object> v = videoById(c.need("videoId"));
            v.put("lookCount", n(v, "lookCount") + 1);
            return null;
        });
        // Sent two ways: paged (CommentListRequest) or "size" comments older than oldestCommentId.
        on("content.video.relatedComment", c -> {
            List<Map<String, Object>> l = commentsOf("videoId", s(videoById(c.need("videoId")), "id"));
            if (!c.p("page").isEmpty()) return c.page(map(l, this::comment));
            String oldest = c.p("oldestCommentId");
            if (!oldest.isEmpty()) l = where(l, x -> n(x, "id") < Long.parseLong(oldest));
            return map(l.subList(0, Math.min(c.num("size", 10), l.size())), this::comment);
        });
        on("content.video.postComment", c -> postComment(c, "videoId"));
        on("content.selection.section", c -> map(strings(section(c), "videos").stream().limit(5)
                .map(id -> video(videoById(id))).collect(Collectors.toList()), x -> x));
        on("content.selection.sectionMore", c -> {
            Map<String, Object> sec = section(c);
            Paged p = c.page(map(strings(sec, "videos"), id -> video(videoById(id))));
            p.results = obj("slug", s(sec, "slug"), "name", s(sec, "name"), "cover", img("section-" + s(sec, "slug")),
                    "description", s(sec, "description"), "contents", p.results);
            return p;
        });
    }

    // ---------------------------------------------------------------- common

    private void commonHandlers() {
        on("common.adv.list", c -> {
            List<Map<String, Object>> l = where(st.adverts, a -> s(a, "place").equals(c.need("adv_place")));
            return map(l, a -> {
                Map<String, Object> o = new LinkedHashMap<>(a);
                o.put("cover", img("adv-" + s(a, "place") + "-" + (l.indexOf(a) + 1)));
                o.putIfAbsent("pageUrl", "");
                return o;
            });
        });
        on("common.search.keywords", c -> st.hotWords);
        on("common.vrdevice.list", c -> c.page(st.vrDevices));
        on("common.clientversion.checkUpdates", c -> {
            Map<String, Object> v = st.clientVersion;
            if (c.num("versionCode", 0) >= n(v, "versionCode")) throw new ApiError(1, "当前已是最新版本");
            String file = "m25258-" + s(v, "versionName") + ".apk";
            Map<String, Object> o = new LinkedHashMap<>(v);
            o.put("downloadUrl", "{base}/files/" + file);
            o.put("iconUrl", img("app-icon"));
            o.put("totalSize", st.files.get(file));
            return o;
        });
        // apps_json: [{package_name, version_name, version_code}] of the installed apps.
        on("content.app.checkUpdates", c -> {
            List<Object> out = new ArrayList<>();
            Object apps = c.p("apps_json").isEmpty() ? new ArrayList<>() : Json.parse(c.p("apps_json"));
            if (!(apps instanceof List)) throw new ApiError(100, "参数格式错误: apps_json");
            for (Object a : (List<?>) apps) {
                @SuppressWarnings("unchecked") Map<String, Object> app = (Map<String, Object>) a;
                Map<String, Object> g = find(st.games, "package_name", s(app, "package_name"));
                if (g != null && n(g, "version_code") > n(app, "version_code")) {
                    Map<String, Object> o = game(g);
                    o.putAll(obj("old_version_name", s(app, "version_name"), "old_version_code", n(app, "version_code"),
                            "released_datetime", n(g, "time"), "updates_log", s(g, "title") + " " + s(g, "version_name") + " 更新"));
                    out.add(o);
                }
            }
            return out;
        });
        on("v3.file.checkExists", c -> map(split(c.p("file_md5s")), md5 -> {
            String id = null;
            for (Map.Entry<String, Store.Upload> e : st.uploads.entrySet()) {
                if (e.getValue().md5.equalsIgnoreCase(md5)) id = e.getKey();
            }
            return obj("file_md5", md5, "file_id", id);
        }));
        on("v3.file.uploadImage", c -> {
            String id = "img" + st.nextId();
            st.uploads.put(id, c.file("image"));
            return obj("id", id, "previewUrl", "{base}/uploads/" + id, "url", "{base}/uploads/" + id);
        });
        on("v3.file.uploadVideo", c -> {
            String id = "vp" + st.nextId();
            st.uploads.put(id, c.file("video"));
            return obj("id", id, "md5", st.uploads.get(id).md5);
        });
    }

    // ---------------------------------------------------------------- users

    private Map<String, Object> login(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, s(u, "userId"));
        return obj("authorization_token", token, "user_id", s(u, "userId"), "display_name", s(u, "nickName"), "icon", st.userIcon(s(u, "userId")));
    }

    private String phone(Call c, String key) {
        String phone = c.need(key);
        if (!phone.matches("1\\d{10}")) throw new ApiError(1005, "手机号格式不正确");
        return phone;
    }

    private String password(Call c, String key) {
        String pwd = c.need(key);
        if (pwd.length() < 6) throw new ApiError(1006, "密码至少6位");
        return pwd;
    }

    private void checkSms(String phone, String code) {
        if (!code.equals(st.smsCodes.get(phone))) throw new ApiError(1003, "验证码错误");
        st.smsCodes.remove(phone);
    }

    private Object thirdPartyLogin(String openId, String defaultName) {
        Map<String, Object> u = find(st.users, "openId", openId);
        if (u == null) {
            String id = st.nextId();
            u = obj("userId", id, "openId", openId, "nickName", defaultName + id.substring(id.length() - 4), "experience", 0L);
            st.users.add(u);
        }
        return login(u);
    }

    private static long level(Map<String, Object> u) {
        return 1 + n(u, "experience") / 100;
    }

    private Map<String, Object> bookmarkTarget(String resType, String resId) {
        if (resType.equals("1")) return videoById(resId);
        if (resType.equals("2")) return gameById(resId);
        throw new ApiError(100, "未知的收藏类型: " + resType);
    }

    private Map<String, Object> bookmark(Map<String, Object> u, String resType, String resId) {
        for (Map<String, Object> b : st.bookmarks) {
            if (s(b, "userId").equals(s(u, "userId")) && s(b, "resType").equals(resType) && s(b, "resId").equals(resId)) return b;
        }
        return null;
    }

    private void userHandlers() {
        on("user.sendSmsCode", c -> {
            String phone = phone(c, "phone");
            String code = String.format("%06d", random.nextInt(1000000));
            st.smsCodes.put(phone, code);
            // The code is only printed to this server's console and no text message is sent. A
            // tester reads it here to complete user.registerByPhone or user.resetPasswordByPhone.
            System.out.println("[stub content server] SMS code for " + phone + ": " + code);
            return null;
        });
        on("user.login", c -> {
            String name = c.need("username"), pwd = c.need("password");
            Map<String, Object> u = find(st.users, "phone", name);
            if (u == null) u = find(st.users, "nickName", name);
            if (u == null) throw new ApiError(1001, "用户不存在");
            if (!pwd.equals(s(u, "password"))) throw new ApiError(1002, "密码错误");
            return login(u);
        });
        on("user.registerByPhone", c -> {
            String phone = phone(c, "phone"), pwd = password(c, "password"), code = c.need("smsCode");
            if (find(st.users, "phone", phone) != null) throw new ApiError(1004, "该手机号已注册");
            checkSms(phone, code);
            String nick = c.p("nickName").isEmpty() ? "用户" + phone.substring(7) : c.p("nickName");
            Map<String, Object> u = obj("userId", st.nextId(), "phone", phone, "password", pwd, "nickName", nick, "experience", 0L);
            st.users.add(u);
            return login(u);
        });
        on("user.resetPasswordByPhone", c -> {
            String phone = phone(c, "phone"), pwd = password(c, "newPassword"), code = c.need("validateCode");
            Map<String, Object> u = require(find(st.users, "phone", phone), "用户");
            checkSms(phone, code);
            u.put("password", pwd);
            return null;
        });
        on("user.loginByQq", c -> thirdPartyLogin("qq:" + c.need("openid"), "QQ用户"));
        // The WeChat code is used as the open id itself rather than exchanged with WeChat for an
        // open id, as WeChat's login flow does. Because each login sends a fresh code, every
        // WeChat login here creates a new user.
        on("user.loginByWechat", c -> thirdPartyLogin("wx:" + c.need("code"), "微信用户"));
        on("user.getDetailProfile", c -> {
            Map<String, Object> u = c.user();
            String id = s(u, "userId");
            return obj("user_id", id, "username", s(u, "phone").isEmpty() ? s(u, "nickName") : s(u, "phone"), "nick_name", s(u, "nickName"),
                    "display_name", s(u, "nickName"), "icon", st.userIcon(id), "currentLevel", "Lv" + level(u), "level", level(u),
                    "experience", n(u, "experience"), "diff_next_level_experience", 100 - n(u, "experience") % 100,
                    "sex", s(u, "sex"), "birthday", s(u, "birthday"), "signature", s(u, "signature"), "phone", s(u, "phone"),
                    "email", s(u, "email"), "has_user_info", 1);
        });
        on("user.modifyNickName", c -> {
            Map<String, Object> u = c.user();
            String nick = c.need("nickName");
            if (nick.length() > 16) throw new ApiError(1007, "昵称不能超过16个字");
            u.put("nickName", nick);
            return null;
        });
        // icon: the ids of uploaded images (comma-joined); the first becomes the avatar.
        on("user.updateProfile", c -> {
            Map<String, Object> u = c.user();
            for (String k : new String[]{"nickName", "sex", "birthday", "signature", "email"}) {
                if (!c.p(k).isEmpty()) u.put(k, c.p(k));
            }
            if (!c.p("icon").isEmpty()) u.put("icon", pics(c.p("icon")).get(0));
            return null;
        });
        on("user.chgUserExperience", c -> {
            Map<String, Object> u = c.user();
            Map<String, Integer> points = Map.of("downloadGame", 5, "shareGame", 10, "shareNews", 10, "watchVideo", 2);
            Integer add = points.get(c.need("actionType"));
            if (add == null) throw new ApiError(100, "未知的行为: " + c.p("actionType"));
            u.put("experience", n(u, "experience") + add);
            return obj("experience", n(u, "experience"), "level", level(u));
        });
        on("user.userFeedBack", c -> {
            String content = c.need("content"), contact = c.p("contact");
            for (Map<String, Object> f : st.feedback) {
                if (s(f, "content").equals(content) && s(f, "contact").equals(contact)) throw new ApiError(1310, "已收到您的反馈，请勿重复提交");
            }
            st.feedback.add(obj("kindId", c.p("kindId"), "content", content, "contactType", c.p("contactType"), "contact", contact,
                    "userId", c.p("userId"), "time", Store.now()));
            System.out.println("[stub content server] feedback (" + c.p("kindId") + ") from " + contact + ": " + content);
            return null;
        });
        on("user.addBookmark", c -> {
            Map<String, Object> u = c.user();
            String type = c.need("resType"), id = c.need("resId");
            bookmarkTarget(type, id);
            if (bookmark(u, type, id) != null) throw new ApiError(2004, "已经收藏过了");
            st.bookmarks.add(obj("userId", s(u, "userId"), "resType", type, "resId", id, "time", Store.now()));
            return null;
        });
        on("user.cancelBookmark", c -> {
            Map<String, Object> u = c.user();
            String type = c.need("resType");
            for (String id : split(c.need("resIds"))) st.bookmarks.remove(bookmark(u, type, id));
            return null;
        });
        on("user.hasBookmark", c -> {
            if (bookmark(c.user(), c.need("resType"), c.need("resId")) == null) throw new ApiError(2005, "未收藏");
            return null;
        });
        on("user.bookmarkList", c -> {
            Map<String, Object> u = c.user();
            String type = c.need("resType");
            List<Map<String, Object>> l = sorted(where(st.bookmarks, b -> s(b, "userId").equals(s(u, "userId")) && s(b, "resType").equals(type)), desc("time"));
            return c.page(map(l, b -> type.equals("1") ? video(videoById(s(b, "resId"))) : game(bookmarkTarget(type, s(b, "resId")))));
        });
    }

    // ---------------------------------------------------------------- forum

    /** The URLs of uploaded files named by their ids (comma-joined); full URLs are kept. */
    private List<String> pics(String ids) {
        List<String> urls = new ArrayList<>();
        for (String id : split(ids)) {
            if (id.startsWith("http")) urls.add(id);
            else if (st.uploads.containsKey(id)) urls.add("{base}/uploads/" + id);
            else throw new ApiError(404, "文件不存在: " + id);
        }
        return urls;
    }

    private Map<String, Object> topicById(String id) {
        return require(find(st.topics, "topicId", id), "帖子");
    }

    private Map<String, Object> commentById(String id) {
        return require(find(st.forumComments, "commentId", id), "评论");
    }

    private Map<String, Object> circleById(String id) {
        return require(find(st.circles, "id", id), "圈子");
    }

    private List<Map<String, Object>> commentsOfTopic(String topicId) {
        return sorted(where(st.forumComments, x -> s(x, "topicId").equals(topicId)), Comparator.comparingLong(x -> n(x, "time")));
    }

    private List<Map<String, Object>> repliesOf(String commentId) {
        return sorted(where(st.replies, r -> s(r, "commentId").equals(commentId)), Comparator.comparingLong(r -> n(r, "time")));
    }

    private long lastUpdate(Map<String, Object> t) {
        long last = n(t, "time");
        for (Map<String, Object> c : commentsOfTopic(s(t, "topicId"))) {
            last = Math.max(last, n(c, "time"));
            for (Map<String, Object> r : repliesOf(s(c, "commentId"))) last = Math.max(last, n(r, "time"));
        }
        return last;
    }

    private Map<String, Object> circle(Map<String, Object> cc) {
        String id = s(cc, "id");
        List<Map<String, Object>> ts = where(st.topics, t -> s(t, "circleId").equals(id));
        LocalDate today = LocalDate.now(Store.ZONE);
        long todayCount = ts.stream().filter(t -> LocalDateTime.ofEpochSecond(n(t, "time") / 1000, 0, Store.ZONE).toLocalDate().equals(today)).count();
        return obj("id", id, "name", s(cc, "name"), "cover", img("circle-" + id), "section_cover", img("circle-" + id),
                "subject_count", String.valueOf(ts.size()), "subject_today_count", String.valueOf(todayCount),
                "app_id", s(cc, "app_id"), "app_title", s(cc, "app_title"));
    }

    private Map<String, Object> topic(Map<String, Object> t, String viewer) {
        String id = s(t, "topicId"), author = s(t, "authorId");
        List<String> pics = strings(t, "picList");
        boolean video = !s(t, "videoFileUrl").isEmpty();
        return obj("topicId", id, "title", s(t, "title"), "content", s(t, "content"), "resType", video ? 2 : pics.isEmpty() ? 0 : 1,
                "subject_cover", pics.isEmpty() ? "" : pics.get(0), "praiseCount", n(t, "praiseCount"),
                "replyCount", commentsOfTopic(id).size(), "last_update_datetime", lastUpdate(t), "createTime", n(t, "time"),
                "authorId", author, "authorName", st.userName(author), "userIcon", st.userIcon(author),
                "is_elite", n(t, "is_elite"), "is_top", n(t, "is_top"), "is_global_top", 0,
                "has_praise", st.praises.contains("t:" + id + ":" + viewer), "circleName", s(find(st.circles, "id", s(t, "circleId")), "name"),
                "circleId", s(t, "circleId"), "picList", pics, "videoFileUrl", s(t, "videoFileUrl"));
    }

    private Map<String, Object> reply(Map<String, Object> r) {
        return obj("commentReplyId", s(r, "commentReplyId"), "comment_id", s(r, "commentId"), "replyTime", n(r, "time"),
                "replyUserId", s(r, "userId"), "replyUserName", st.userName(s(r, "userId")), "replyContent", s(r, "content"),
                "replyToUserId", s(r, "replyToUserId"), "replyToUserName", st.userName(s(r, "replyToUserId")));
    }

    /** A topic comment with its first maxReplies replies, as CommunityCommentBean reads it. */
    private Map<String, Object> forumComment(Map<String, Object> c, String viewer, int maxReplies) {
        String id = s(c, "commentId"), user = s(c, "userId");
        List<Map<String, Object>> rs = repliesOf(id);
        return obj("commentId", id, "topicId", s(c, "topicId"), "commentContent", s(c, "content"), "createTime", n(c, "time"),
                "userId", user, "userIcon", st.userIcon(user), "authorName", st.userName(user), "praiseCount", n(c, "praiseCount"),
                "replyCount", rs.size(), "floor", String.valueOf(commentsOfTopic(s(c, "topicId")).indexOf(c) + 1),
                "has_praise", st.praises.contains("c:" + id + ":" + viewer), "is_delete", 0,
                "replyList", map(rs.subList(0, Math.min(maxReplies, rs.size())), this::reply), "picList", strings(c, "picList"));
    }

    private Object praise(Call c, String kind, Map<String, Object> target, String idKey) {
        String key = kind + ":" + s(target, idKey) + ":" + s(c.user(), "userId");
        if (!st.praises.add(key)) throw new ApiError(4001, "已经赞过了");
        target.put("praiseCount", n(target, "praiseCount") + 1);
        return null;
    }

    private Object postTopic(Call c, boolean video) {
        Map<String, Object> u = c.user();
        String circleId = s(circleById(c.need("circleId")), "id");
        Map<String, Object> t = obj("topicId", st.nextId(), "circleId", circleId, "authorId", s(u, "userId"), "title", c.need("title"),
                "content", c.p("content"), "time", Store.now(), "praiseCount", 0L, "picList", pics(c.p("pics")));
        if (video) {
            // videoFileUrl: the ids of the uploaded parts in order; they are joined into one file.
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (String part : split(c.need("videoFileUrl"))) {
                Store.Upload up = st.uploads.get(part);
                if (up == null) throw new ApiError(404, "文件不存在: " + part);
                whole.write(up.data, 0, up.data.length);
            }
            String id = "video" + st.nextId();
            st.uploads.put(id, new Store.Upload(whole.toByteArray(), "video/mp4"));
            t.put("videoFileUrl", "{base}/uploads/" + id);
        }
        st.topics.add(t);
        return null;
    }

    /**
     * The reply messages of a user: toMe = comments on the user's topics and replies to the user;
     * otherwise the user's own comments and replies.
     */
    private List<Object> messages(String me, boolean toMe) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.forumComments) {
            Map<String, Object> t = find(st.topics, "topicId", s(c, "topicId"));
            if (t == null) continue;
            String from = s(c, "userId"), to = s(t, "authorId");
            if (toMe ? !to.equals(me) || from.equals(me) : !from.equals(me)) continue;
            out.add(message(c, t, "1", s(c, "commentId"), s(c, "content"), s(t, "title"), s(t, "title"), from, to, toMe));
        }
        for (Map<String, Object> r : st.replies) {
            Map<String, Object> c = find(st.forumComments, "commentId", s(r, "commentId"));
            Map<String, Object> t = c == null ? null : find(st.topics, "topicId", s(c, "topicId"));
            if (t == null) continue;
            String from = s(r, "userId"), to = s(r, "replyToUserId");
            if (to.isEmpty() || to.equals("-1")) to = s(c, "userId");
            if (toMe ? !to.equals(me) || from.equals(me) : !from.equals(me)) continue;
            out.add(message(r, t, "2", s(r, "commentReplyId"), s(r, "content"), s(c, "content"), s(t, "title"), from, to, toMe));
        }
        out.sort(desc("replyTime"));
        return new ArrayList<>(out);
    }

    private Map<String, Object> message(Map<String, Object> item, Map<String, Object> t, String type, String id, String text,
                                        String target, String title, String from, String to, boolean toMe) {
        Map<String, Object> m = obj("id", type + "-" + id, "replyType", Integer.parseInt(type), "replyId", id, "reply_id", id,
                "topicId", s(t, "topicId"), "replyTime", n(item, "time"), "reply_from", from, "reply_to", to,
                "subject_title", title, "myReplyToContent", target, "replyToMeTargetContent", target,
                "myReplyToUserName", st.userName(to), "circleName", s(find(st.circles, "id", s(t, "circleId")), "name"),
                "replyUserId", from, "replyUserName", st.userName(from), "replyUserIcon", st.userIcon(from),
                "reply_delete_flag", 0, "parent_delete_flag", 0);
        m.put(toMe ? "replyToMeContent" : "myReplyContent", text);
        m.put(toMe ? "replyToMeContentPics" : "myReplyContentPics", strings(item, "picList"));
        return m;
    }

    private void forumHandlers() {
        on("forum.circle.recommend", c -> c.page(map(st.circles, this::circle)));
        on("forum.my.circles", c -> c.page(map(strings(c.user(), "circles"), id -> circle(circleById(id)))));
        on("forum.my.addCircle", c -> {
            List<String> mine = strings(c.user(), "circles");
            for (String id : split(c.need("circleIds"))) {
                circleById(id);
                if (!mine.contains(id)) mine.add(id);
            }
            return null;
        });
        on("forum.recommend.topics", c -> c.page(map(sorted(where(st.topics, t -> Boolean.TRUE.equals(t.get("recommend"))),
                Comparator.comparingLong((Map<String, Object> t) -> lastUpdate(t)).reversed()), t -> topic(t, c.viewer()))));
        on("forum.circle.topics", c -> {
            String id = s(circleById(c.need("circleId")), "id");
            return c.page(map(sorted(where(st.topics, t -> s(t, "circleId").equals(id)),
                    desc("is_top").thenComparing(Comparator.comparingLong((Map<String, Object> t) -> lastUpdate(t)).reversed())),
                    t -> topic(t, c.viewer())));
        });
        on("forum.my.topics", c -> {
            String me = s(c.user(), "userId");
            return c.page(map(sorted(where(st.topics, t -> s(t, "authorId").equals(me)), desc("time")), t -> topic(t, me)));
        });
        on("forum.topic.detail", c -> topic(topicById(c.need("topicId")), c.viewer()));
        on("forum.topic.praise", c -> praise(c, "t", topicById(c.need("topicId")), "topicId"));
        on("forum.topicComment.praise", c -> praise(c, "c", commentById(c.need("commentId")), "commentId"));
        // orderType "floor_desc": newest floor first; otherwise by floor.
        on("forum.topic.relatedComment", c -> {
            List<Map<String, Object>> all = commentsOfTopic(s(topicById(c.need("topicId")), "topicId"));
            if (c.p("orderType").equals("floor_desc")) java.util.Collections.reverse(all);
            return c.page(map(all, x -> forumComment(x, c.viewer(), 3)));
        });
        on("forum.topic.commentReplyList", c -> {
            Map<String, Object> cm = commentById(c.need("commentId"));
            Paged p = c.page(map(repliesOf(s(cm, "commentId")), this::reply));
            Map<String, Object> o = forumComment(cm, c.viewer(), 0);
            o.put("replyList", p.results);
            p.results = o;
            return p;
        });
        on("forum.topic.postComment", c -> {
            Map<String, Object> u = c.user();
            Map<String, Object> t = topicById(c.need("topicId"));
            List<String> pics = pics(c.p("pics"));
            if (c.p("content").isEmpty() && pics.isEmpty()) throw new ApiError(100, "缺少参数: content");
            Map<String, Object> m = obj("commentId", st.nextId(), "topicId", s(t, "topicId"), "userId", s(u, "userId"),
                    "content", c.p("content"), "time", Store.now(), "praiseCount", 0L, "picList", pics);
            st.forumComments.add(m);
            return forumComment(m, s(u, "userId"), 0);
        });
        // replyToUserId "-1" (or none) answers the comment's author.
        on("forum.topic.replyComment", c -> {
            Map<String, Object> u = c.user();
            Map<String, Object> cm = commentById(c.need("commentId"));
            String to = c.p("replyToUserId");
            if (to.isEmpty() || to.equals("-1")) to = s(cm, "userId");
            Map<String, Object> r = obj("commentReplyId", st.nextId(), "commentId", s(cm, "commentId"), "userId", s(u, "userId"),
                    "replyToUserId", to, "content", c.need("content"), "time", Store.now());
            st.replies.add(r);
            return reply(r);
        });
        on("forum.my.postTopics", c -> postTopic(c, false));
        on("forum.my.postVideoTopics", c -> postTopic(c, true));
        on("forum.my.replyToMe", c -> c.page(messages(s(c.user(), "userId"), true)));
        on("forum.my.myReplyTo", c -> c.page(messages(s(c.user(), "userId"), false)));
    }

    // ---------------------------------------------------------------- pages

    /** The HTML pages the data links to (news, game share pages, the disclaimer), or null. */
    String page(String path) {
        synchronized (st) {
            if (path.equals("/api/help/disclaimer")) {
                return html("免责声明", "<p>本应用中的游戏与视频内容由第三方提供，仅供学习交流使用。</p>"
                        + "<p>用户在社区发布的内容由用户自行负责，如有侵权请联系我们删除。</p>");
            }
            if (path.startsWith("/news/")) {
                Map<String, Object> nw = find(st.news, "news_id", path.substring(6));
                if (nw != null) {
                    // An evaluation links its game with the app's own scheme (m25258://download_app?...), which the app downloads.
                    Map<String, Object> g = find(st.games, "app_id", s(nw, "package_id"));
                    String download = g == null ? "" : "<p><a href=\"m25258://download_app?apkName="
                            + java.net.URLEncoder.encode(s(g, "title"), java.nio.charset.StandardCharsets.UTF_8) + "&pkgName=" + s(g, "package_name")
                            + "&url={base}/files/game-" + s(g, "app_id") + ".apk&iconUrl=" + img("game-" + s(g, "app_id") + "-icon")
                            + "&size=" + st.files.get("game-" + s(g, "app_id") + ".apk") + "\">下载游戏</a></p>";
                    return html(s(nw, "news_title"), "<p>" + Store.date(n(nw, "time")) + " " + s(nw, "category_name") + "</p><img src=\""
                            + img("news-" + s(nw, "news_id")) + "\"><p>" + s(nw, "newsContent") + "</p>" + download);
                }
            }
            if (path.startsWith("/game/")) {
                Map<String, Object> g = find(st.games, "app_id", path.substring(6));
                if (g != null) {
                    String id = s(g, "app_id");
                    return html(s(g, "title"), "<img src=\"" + img("game-" + id + "-icon") + "\"><p>" + s(g, "description")
                            + "</p><p><a href=\"{base}/files/game-" + id + ".apk\">下载 " + s(g, "version_name") + "</a></p>");
                }
            }
            return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }
}
