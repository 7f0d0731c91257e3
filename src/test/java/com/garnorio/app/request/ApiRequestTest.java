/*
 * Exercises each kind of ApiRequest end to end against the server that ServerTest provides: a
 * plain list, a paged list, a token-gated list tried before and after login, an error reply, the
 * request's parameter and path rules, and an image upload. Every asynchronous request goes through
 * answer. It starts the request and pumps the main looper until the Result listener has been
 * called, so the assertions only read fields that a callback has already set. Login state in the
 * UserManager singleton carries from one request to the next within a test, which is why the gated
 * request is sent once before LoginRequest and once after it.
 */
package com.garnorio.app.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garnorio.app.bean.game.GameCategoryBean;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.app.request.game.GameCategoryListRequest;
import com.garnorio.app.request.game.NewPublishedGameListRequest;
import com.garnorio.community.bean.CommunityCircleBean;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.community.upload.ImageUploadRequest;
import com.garnorio.m25258.community.upload.UploadCallback;
import com.garnorio.m25258.community.forum.request.MyCirclesRequest;
import com.garnorio.m25258.login.UserManager;
import com.garnorio.m25258.request.user.LoginRequest;
import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Requests of each kind through the app's own classes against the stub content server. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest extends ServerTest {

    /** Records what reaches the listener. */
    static class Result extends ProtocolListener {
        /**
         * Set only on success. It stays null when onError fires, and errorAnswerReachesOnError
         * checks for that.
         */
        ApiResponse response;
        Object data;
        /**
         * Stays 0 on success. The tests treat a null errorMsg as the sign of success.
         */
        int errorCode;
        String errorMsg;
        /**
         * Set by either callback. answer polls it to know when to stop waiting.
         */
        boolean done;

        @Override
        public void onSuccess(ApiResponse response, Object data) {
            this.response = response;
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
            done = true;
        }
    }

    /**
     * Robolectric's application context, passed to every request constructor.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idles the UI looper in 100 ms steps for at most 50 steps, about five seconds, and leaves
     * early once a callback sets done. If no answer arrives, it fails with the request's result
     * key. It returns the same Result it was given, so a call can be used inline.
     */
    private static Result answer(ApiRequest request, Result result) throws InterruptedException {
        request.start();
        for (int i = 0; i < 50 && !result.done; i++) {
            AppScreens.idleFor(100);
        }
        assertTrue("no answer from " + request.getResultKey(), result.done);
        return result;
    }

    @Test
    public void plainRequestParsesTheServersList() throws Exception {
        Result r = new Result();
        answer(new GameCategoryListRequest(context, r), r);
        assertNull(r.errorMsg);
        // The listener receives the parsed beans as one List in data. The server's category list
        // has four entries.
        List categories = (List) r.data;
        assertEquals(4, categories.size());
        GameCategoryBean first = (GameCategoryBean) categories.get(0);
        assertEquals("动作", first.name);
        // Icon paths come back resolved against the server's base URL, not as bare relative paths.
        assertTrue(first.icon.startsWith(server.url() + "/img/"));
    }

    @Test
    public void pagedRequestAnswersTheAskedPage() throws Exception {
        Result p1 = new Result();
        Result p2 = new Result();
        // These are two pages of five from a list of 14 games. Page 2 must report curPage 2 and
        // the full count, and must share no appId with page 1.
        answer(new NewPublishedGameListRequest(context, 1, 5, p1), p1);
        answer(new NewPublishedGameListRequest(context, 2, 5, p2), p2);
        assertEquals(2, p2.response.curPage);
        assertEquals(14, p2.response.count);
        List<String> first = ids((List) p1.data);
        List<String> second = ids((List) p2.data);
        assertEquals(5, first.size());
        assertEquals(5, second.size());
        for (String id : second) {
            assertFalse(id + " on both pages", first.contains(id));
        }
    }

    /**
     * Collects the appId of each GameSummaryBean, in list order.
     */
    private static List<String> ids(List games) {
        List<String> ids = new ArrayList<>();
        for (Object g : games) {
            ids.add(((GameSummaryBean) g).appId);
        }
        return ids;
    }

    @Test
    public void tokenRequestIsRefusedUntilLogin() throws Exception {
        Result refused = new Result();
        // With no user logged in, the gated call must end in onError with 401 instead of
        // onSuccess.
        answer(new MyCirclesRequest(context, "forum.my.circles", 1, 20, refused), refused);
        assertEquals(401, refused.errorCode);

        Result login = new Result();
        // A successful login leaves the user in UserManager, so the next MyCirclesRequest can
        // carry a token.
        answer(new LoginRequest(context, "13800000000", "123456", login), login);
        assertNull(login.errorMsg);
        assertTrue(UserManager.getInstance().isLoggedIn());

        Result mine = new Result();
        answer(new MyCirclesRequest(context, "forum.my.circles", 1, 20, mine), mine);
        assertNull(mine.errorMsg);
        List circles = (List) mine.data;
        assertEquals(2, circles.size());
        assertEquals("星际突围", ((CommunityCircleBean) circles.get(0)).circleName);
    }

    @Test
    public void errorAnswerReachesOnError() throws Exception {
        Result wrong = new Result();
        // With a wrong password, the server's error code and message must reach onError unchanged.
        // data must stay null and no user may end up logged in.
        answer(new LoginRequest(context, "13800000000", "654321", wrong), wrong);
        assertEquals(1002, wrong.errorCode);
        assertEquals("密码错误", wrong.errorMsg);
        assertNull(wrong.data);
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void apiRequestRules() throws Exception {
        // The listener is null because this request is only inspected and never started.
        MyCirclesRequest all = new MyCirclesRequest(context, "forum.circle.recommend", 3, 20, null);
        // The empty string, null and the literal text "null" all count as empty or invalid. An
        // empty JSON array does not.
        assertTrue(all.isEmptyOrInvalid(""));
        assertTrue(all.isEmptyOrInvalid(null));
        assertTrue(all.isEmptyOrInvalid("null"));
        assertFalse(all.isEmptyOrInvalid("[]"));
        // Each dot in the method name becomes a path separator.
        assertEquals("forum/circle/recommend", all.getPath());

        // Common and paging params always; the user token only where the request needs it.
        Map params = new HashMap();
        // prepareParams fills the map that is passed in. Paging values go in as strings, so page 3
        // becomes "3".
        all.prepareParams(params);
        assertNotNull(params.get("versionCode"));
        assertEquals("3", params.get("page"));
        assertEquals("20", params.get("pageSize"));
        assertFalse(params.containsKey("user_token"));

        Result login = new Result();
        // A second account logs in. Its token from UserManager must then appear, non-empty, in the
        // params of a request that needs a token.
        answer(new LoginRequest(context, "13900000000", "123456", login), login);
        Map mine = new HashMap();
        new MyCirclesRequest(context, "forum.my.circles", 1, 20, null).prepareParams(mine);
        assertEquals(UserManager.getInstance().getToken(), mine.get("user_token"));
        assertFalse(UserManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void imageUploadIsKeptAndServedBack() throws Exception {
        // A small temp file with fixed bytes. The same bytes must later come back from the
        // returned URL.
        File image = File.createTempFile("upload", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7, 7, 7};
        Files.write(image.toPath(), bytes);
        // Holds resId and resUrl from onSuccess. It is an array so that the anonymous callback can
        // write to it.
        final String[] got = new String[2];
        // The upload runs on the calling thread.
        new ImageUploadRequest(context, image.getPath(), new UploadCallback() {
            public void onFailed(String key, Object error) {
            }

            public void onProgress(String key, long uploaded, long total, boolean success) {
            }

            public void onUploadStart(String key) {
            }

            public void onSuccess(String key, String resId, String resUrl) {
                got[0] = resId;
                got[1] = resUrl;
            }
        }).isCacheable();
        // No looper idling is needed here, because the callback has already run. resUrl is then
        // fetched directly and must return the uploaded bytes exactly.
        assertNotNull(got[0]);
        try (InputStream in = new URL(got[1]).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
