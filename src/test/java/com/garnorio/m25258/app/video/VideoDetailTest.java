/*
 * Checks the video detail screen against data served by the test server. openDetail routes to the
 * detail activity through VideoRouter and settles it. menuItem walks the view tree for the action
 * bar image view carrying a given menu item id, which is how the download action is found. The
 * logged-in test reads the whole screen text in order, counts the comments, toggles collect and
 * checks it on a second visit, queues the video file and checks the player intent. The guest test
 * expects collect to stay off and a login start.
 */
package com.garnorio.m25258.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.nav.router.VideoRouter;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video detail: the server's video, comments, collect, the download menu and play. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends ServerTest {

    private static Activity openDetail(String id, String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The router gets the application context, so the started intent is read from the
        // application's shadow.
        VideoRouter.startVideoDetailActivity(app, id, title);
        Activity detail = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        AppScreens.settle();
        return detail;
    }

    private static View menuItem(View view, int id) {
        // The match uses getMenuItemId, not getId, so menu views are told apart by their menu
        // item.
        if (view instanceof ActionbarMenuImageView && ((ActionbarMenuImageView) view).getMenuItemId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = menuItem(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void detailShowsTheVideoCollectsDownloadsAndPlays() throws Exception {
        // The log-in comes first here. The guest test below runs without it and sees a different
        // collect result.
        AppScreens.logIn("13800000000", "123456");
        Activity detail = openDetail("5001", "深海奇遇");
        String text = AppScreens.text(detail.getWindow().getDecorView());
        // startsWith checks the page from the title through the comment count and ignores whatever
        // text follows.
        assertTrue(text, text.startsWith("深海奇遇\n深海奇遇\n8.6分\n类型：VR电影 | 时长：12分钟\n海洋纪录片组\n地区：美国\n观看：9820人\n截图\n简介\n"
                + "跟随潜水员潜入深海，与鲸群同游。\n适配信息\n相关推荐\n云端过山车\n极地之光\n古城漫游\n小熊历险记\n评论(2)\n"));
        ListView comments = detail.findViewById(R.id.layout_listview);
        // The adapter count includes the list's header and footer views, so these are subtracted
        // to leave the two comment rows.
        assertEquals(2, comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount());

        // Collect: stored by the server, so a second visit shows it collected.
        assertFalse(detail.findViewById(R.id.action_menu_collect).isSelected());
        detail.findViewById(R.id.action_menu_collect).performClick();
        AppScreens.settle();
        assertTrue(detail.findViewById(R.id.action_menu_collect).isSelected());
        // A fresh detail screen reads the state back, so a pass means the collect was stored and
        // not only drawn.
        assertTrue(openDetail("5001", "深海奇遇").findViewById(R.id.action_menu_collect).isSelected());

        // The download menu hands the video file to the download manager.
        String url = server.url() + "/files/video-5001.mp4";
        menuItem(detail.getWindow().getDecorView(), R.id.action_menu_download).performClick();
        // After 300 ms of idle time, the check needs only a record for the URL to exist, not a
        // finished file.
        AppScreens.idleFor(300);
        assertNotNull(DownloadManager.getInstance(detail).queryDownloadInfo(url));

        // The cover plays: the player's intent carries the file, the title and the VR type.
        detail.findViewById(R.id.activity_video_detail_info_cover).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The data URI is the server file URL prefixed with the m25258 scheme, not a local path.
        assertEquals("m25258:" + url, play.getDataString());
        assertEquals("深海奇遇", play.getStringExtra("video_title"));
        assertEquals(1, play.getIntExtra("video_type", 0));
        // resolveActivity must find a manifest entry matching the intent, so this also checks that
        // the player activity is registered for it.
        assertEquals("com.garnorio.video.play.VideoPlayerActivity", play.resolveActivity(detail.getPackageManager()).getClassName());
    }

    @Test
    public void guestCollectAsksToLogIn() throws Exception {
        Activity detail = openDetail("5010", "恐龙世界3D");
        detail.findViewById(R.id.action_menu_collect).performClick();
        AppScreens.settle();
        assertFalse(detail.findViewById(R.id.action_menu_collect).isSelected());
        // A guest collect shows up as an activity start with that action on the application.
        assertEquals("start_login_activity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
