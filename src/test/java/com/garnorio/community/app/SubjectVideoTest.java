/*
 * Drives a video topic from the community tab to its detail screen on the stub server. It checks
 * that the header player plays, that the full-screen button plus a landscape configuration change
 * leaves only the player, and that back first returns to portrait before it closes the page. The
 * detail activity is built through a kept ActivityController, so the test performs each rotation
 * itself by changing qualifiers and calling configurationChange.
 */
package com.garnorio.community.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.garnorio.community.CommunityIdRes;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.community.CommunityScreens;
import com.garnorio.video.play.IdIds;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A video topic's detail: the embedded player, its play button, full screen by rotation and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SubjectVideoTest extends ServerTest {

    @Test
    public void videoTopicPlaysEmbeddedAndGoesFullScreen() throws Exception {
        // The shadow media player needs media info for a data source before it can prepare it;
        // this registers an 8000 ms clip with a 100 ms preparation delay for the URL the server
        // serves.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/files/video-5002.mp4"),
                new ShadowMediaPlayer.MediaInfo(8000, 100));
        // A finger works the screen: touch mode, so the list selects no row (selecting its header row
        // would select the player's lock button too).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Tapping the category and waiting lets its list load before the topic's row exists to be
        // tapped.
        Activity main = CommunityScreens.mainTab(3);
        CommunityScreens.tap(main, "VR影院");
        AppScreens.settle();
        CommunityScreens.tap(main, "过山车全景实拍");
        // The tap only records the started intent, so the detail activity is built from it by
        // hand, keeping the controller for the later configuration changes.
        Intent open = shadowOf(MyApplication.instance).getNextStartedActivity();
        ActivityController<CommunitySubjectDetailActivity> controller = Robolectric.buildActivity(CommunitySubjectDetailActivity.class, open).setup();
        CommunitySubjectDetailActivity detail = controller.get();
        AppScreens.settle();

        // The player shows the topic's title and waits for its play button.
        View video = detail.findViewById(CommunityIdRes.activity_community_subject_detail_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        View status = detail.findViewById(IdIds.layout_video_status);
        assertTrue(AppScreens.text(video), AppScreens.text(video).contains("过山车全景实拍"));
        assertFalse(detail.detailFragment.isHeaderVideoPlaying());
        status.performClick();
        // The 500 ms wait covers the 100 ms preparation delay registered above.
        AppScreens.idleFor(500);
        assertTrue(detail.detailFragment.isHeaderVideoPlaying());

        // The full-screen button asks for landscape; the rotation leaves only the player.
        detail.findViewById(IdIds.layout_video_info_fullscreen).performClick();
        // The request is only recorded; nothing rotates until the qualifiers change below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        // The plus sign merges landscape into the current qualifiers, keeping the width and height
        // from the Config annotation.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        AppScreens.idleFor(100);
        assertTrue(detail.detailFragment.isHeaderVideoFullScreen());
        // In full screen the reply list and the page text outside the player are no longer shown.
        assertFalse(detail.findViewById(CommunityIdRes.fragment_reply_content).isShown());
        assertFalse(CommunityScreens.text(detail).contains("戴上眼镜看"));

        // Back asks for portrait instead of closing; turning back restores the page.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        // The first back press only requests portrait; the page stays open until the orientation
        // really changes back.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        AppScreens.idleFor(100);
        assertFalse(detail.detailFragment.isHeaderVideoFullScreen());
        // The rotation back keeps the video playing.
        assertTrue(detail.detailFragment.isHeaderVideoPlaying());
        assertTrue(detail.findViewById(CommunityIdRes.fragment_reply_content).isShown());
        assertTrue(CommunityScreens.text(detail).contains("戴上眼镜看"));
        // Out of full screen, back closes the page.
        detail.onBackPressed();
        // With full screen left, a second back press finishes the activity.
        assertTrue(detail.isFinishing());
    }
}
