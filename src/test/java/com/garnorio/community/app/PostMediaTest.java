/*
 * Drives a video post through the community UI, then follows its upload from the uploading tab of
 * My posts. postVideo installs a server.beforeCall hook. The hook counts video chunk calls in
 * chunks and blocks the n-th call of a chosen key on the release latch, so each test finds the
 * upload frozen at a known point, acts on it, and only then opens the latch. After every test,
 * unhold opens the latch and removes the hook, which frees any blocked server thread and lets the
 * next test start without a hook. Completion is detected by polling the latest toast. The stored
 * topic is read straight from the server's forum.my.topics endpoint.
 */
package com.garnorio.community.app;

import static com.garnorio.m25258.community.CommunityScreens.find;
import static com.garnorio.m25258.community.CommunityScreens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.garnorio.app.R;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.community.CommunityScreens;
import com.garnorio.m25258.community.widget.user.UserUploadingLayout;
import com.garnorio.m25258.login.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A video topic: picked from the gallery, posted, uploaded in 1 MB chunks (the server holds the
 * second one), paused and resumed or cancelled from My posts' uploading tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PostMediaTest extends ServerTest {
    /**
     * Counts every v3.file.uploadVideo call the server sees, including held calls and resent ones.
     * Only the hook installed in postVideo increments it.
     */
    private final AtomicInteger chunks = new AtomicInteger();
    /**
     * A single-use gate that the held server call waits on. Once counted down it stays open, so
     * later calls of the same key pass straight through.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @After
    public void unhold() {
        // Counting down a latch that is already open has no effect, so this is safe to run whether
        // or not the test released it.
        release.countDown();
        server.beforeCall = null;
    }

    @Test
    public void videoIsUploadedInChunksAndGoesOnFromTheStoredPartAfterPause() throws Exception {
        // Holds the second video chunk. The file is 2.5 MB sent in 1 MB chunks, so there are three
        // calls. With only the first chunk acknowledged, the row shows 40%, because 1 / 2.5 = 0.4.
        File video = postVideo("深海奇遇拍到的鲸鱼视频片段", "v3.file.uploadVideo", 2);
        Activity uploads = uploadingTab();
        assertTrue(CommunityScreens.text(uploads), CommunityScreens.text(uploads).contains("深海奇遇拍到的鲸鱼视频片段\nVR影院(2MB)\n已传40%\n暂停"));
        // One row a line, as wide as its list, with its arrow.
        View row = find(uploads.getWindow().getDecorView(), "深海奇遇拍到的鲸鱼视频片段");
        // Climbs from the title text view up to the row layout that encloses it.
        while (!(row instanceof UserUploadingLayout)) {
            row = (View) row.getParent();
        }
        // The row must be exactly as wide as its parent list.
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
        AppScreens.assertShowsImages(row, CommunityIdRes.fragment_user_uploading_item_arrow);
        // Pause is pressed while the second chunk is still held. Only then is the held call
        // released, so it finishes into a paused upload.
        press(uploads, "暂停");
        release.countDown();
        AppScreens.settle();
        assertEquals("视频已暂停上传", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(uploads.getWindow().getDecorView(), "视频上传已停止"));

        // Resuming must finish the upload and remove its row from the list.
        press(uploads, "上传");
        waitFor(uploads, "视频上传完成");
        assertNull(find(uploads.getWindow().getDecorView(), "深海奇遇拍到的鲸鱼视频片段"));
        // 3 chunks, each sent once: the resume went on after the part the server kept.
        assertEquals(3, chunks.get());

        // The newest topic comes first. Its video URL must return exactly the bytes of the picked
        // file.
        JSONObject topic = myTopics().getJSONObject(0);
        assertEquals("深海奇遇拍到的鲸鱼视频片段", topic.getString("title"));
        try (InputStream in = new URL(topic.getString("videoFileUrl")).openStream()) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aChunkTheServerFailsIsSentAgain() throws Exception {
        // Holds the first chunk. The hook below replaces the holding hook while that call waits,
        // so after release the held call goes on, and the next uploadVideo call is the one that
        // meets the new hook.
        File video = postVideo("服务器出错后重传的鲸鱼视频片段", "v3.file.uploadVideo", 1);
        Activity uploads = uploadingTab();
        AtomicInteger failed = new AtomicInteger();
        // From here on chunks is no longer counted. The first uploadVideo call to pass this hook
        // throws, so that call fails.
        server.beforeCall = call -> {
            if (call.equals("v3.file.uploadVideo") && failed.getAndIncrement() == 0) {
                throw new IllegalStateException("chunk lost");
            }
        };
        release.countDown();
        // Finishing at all means the failed chunk was sent again. The byte comparison shows that
        // nothing was lost or written twice.
        waitFor(uploads, "视频上传完成");
        JSONObject topic = myTopics().getJSONObject(0);
        assertEquals("服务器出错后重传的鲸鱼视频片段", topic.getString("title"));
        try (InputStream in = new URL(topic.getString("videoFileUrl")).openStream()) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void cancelRemovesTheUploadFromTheList() throws Exception {
        // Holds the second chunk, so the row is still uploading when it is cancelled.
        postVideo("取消上传的鲸鱼视频片段测试", "v3.file.uploadVideo", 2);
        Activity uploads = uploadingTab();
        // Tapping the row shows its cancel button.
        tap(uploads, "取消上传的鲸鱼视频片段测试");
        press(uploads, "取消");
        // Released only after the cancel. Once things settle, the row must be gone, a cancel toast
        // shown, and the empty-list text displayed.
        release.countDown();
        AppScreens.settle();
        assertNull(find(uploads.getWindow().getDecorView(), "取消上传的鲸鱼视频片段测试"));
        assertEquals("视频取消上传", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(uploads.getWindow().getDecorView(), "没有正在上传的帖子~"));
    }

    @Test
    public void pauseWhileTheCoverUploadsEndsOnTheUiThread() throws Exception {
        // Holds the first image upload, which is the cover, so the row is still at its cover stage
        // when paused.
        postVideo("上传封面时暂停的鲸鱼视频片段", "v3.file.uploadImage", 1);
        Activity uploads = uploadingTab();
        assertNotNull(find(uploads.getWindow().getDecorView(), "正在上传视频封面"));
        press(uploads, "暂停");
        release.countDown();
        AppScreens.settle();
        assertNotNull(find(uploads.getWindow().getDecorView(), "视频上传已停止"));
        // Once settled, the row must show the stopped state with its 上传 button enabled again.
        assertTrue(AppScreens.findText(uploads.getWindow().getDecorView(), "上传").isEnabled());
    }

    /**
     * Posts a 2.5 MB video topic in VR影院 through the post icon; returns once the server holds the
     * n-th call of key (until release).
     */
    private File postVideo(String title, String key, int n) throws Exception {
        CommunityScreens.login();
        Activity main = CommunityScreens.mainTab(3);
        // The post icon opens a chooser dialog, and its video entry opens the post screen.
        main.findViewById(CommunityIdRes.fragment_community_post_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(CommunityIdRes.dlg_post_video).performClick();
        Activity post = CommunityScreens.next();
        AppScreens.settle();

        // A 2,621,440-byte video, which is 2.5 × 1,048,576 bytes. In 1 MB chunks it splits into 1
        // MB, 1 MB and 0.5 MB.
        File video = CommunityScreens.galleryVideo(2_621_440);
        post.findViewById(CommunityIdRes.activity_community_post_media_header_add).performClick();
        // The add tile must ask for a pick. Its result is handed back as a content URI, and the 4
        // s idle gives the screen time to handle it.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        AppScreens.idleFor(4000);

        post.findViewById(CommunityIdRes.activity_community_post_choice_topic).performClick();
        // The circle chooser is launched by hand, and its result code and intent are passed back
        // to the post screen with receiveResult.
        Intent choose = shadowOf(post).getNextStartedActivity();
        Activity circles = AppScreens.launch(choose);
        AppScreens.settle();
        tap(circles, "VR影院");
        shadowOf(post).receiveResult(choose, shadowOf(circles).getResultCode(), shadowOf(circles).getResultIntent());
        ((EditText) post.findViewById(CommunityIdRes.activity_community_post_input_title)).setText(title);
        ((EditText) post.findViewById(CommunityIdRes.activity_community_post_input_content)).setText("鲸鱼从身边游过去的时候太震撼了，推荐大家看看");

        CountDownLatch held = new CountDownLatch(1);
        AtomicInteger calls = new AtomicInteger();
        // Installed only now, so calls made by the earlier screens are not counted. Every
        // uploadVideo call increments chunks. The n-th call of key counts down held and blocks
        // that server call until release opens.
        server.beforeCall = call -> {
            if (call.equals("v3.file.uploadVideo")) {
                chunks.incrementAndGet();
            }
            if (call.equals(key) && calls.incrementAndGet() == n) {
                held.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag set instead of dropping it.
                    Thread.currentThread().interrupt();
                }
            }
        };
        tap(post, "发布");
        // Waits up to 100 × 100 ms for the held call. The post screen must be finishing by then.
        for (int i = 0; i < 100 && held.getCount() > 0; i++) {
            AppScreens.idleFor(100);
        }
        assertEquals(0, held.getCount());
        assertTrue(post.isFinishing());
        return video;
    }

    /** My posts (tab 4), its uploading tab. */
    private Activity uploadingTab() throws Exception {
        // Every click here opens or switches screens asynchronously, so the looper is settled
        // after each one.
        Activity main = CommunityScreens.mainTab(4);
        main.findViewById(R.id.fragment_user_post).performClick();
        Activity subjects = CommunityScreens.next();
        AppScreens.settle();
        subjects.findViewById(R.id.tab_post_uploading).performClick();
        AppScreens.settle();
        return subjects;
    }

    /** Taps the visible button showing exactly text. */
    private static void press(Activity activity, String text) {
        AppScreens.findText(activity.getWindow().getDecorView(), text).performClick();
    }

    private static void waitFor(Activity activity, String toast) throws InterruptedException {
        // String.valueOf turns a missing toast into "null", so the check cannot throw while it
        // waits. If time runs out, the assertion below reports the latest toast.
        for (int i = 0; i < 100 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(toast); i++) {
            AppScreens.idleFor(100);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(toast));
    }

    /** The logged-in user's topics as the server lists them (forum.my.topics). */
    private static JSONArray myTopics() throws Exception {
        // Sends a form field named data, holding URL-encoded JSON with the current token. The
        // reply is keyed by the call name, and the topic list sits under results.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/api/forum/my/topics").openConnection();
        http.setDoOutput(true);
        String data = new JSONObject().put("user_token", UserManager.getInstance().getToken()).toString();
        try (OutputStream out = http.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
        }
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("forum.my.topics").getJSONArray("results");
        }
    }
}
