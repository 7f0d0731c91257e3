/*
 * Plays videos through VideoLauncher.openVideo under Robolectric, with ShadowMediaPlayer supplying
 * each URL's length and any scheduled error, and checks play and pause, the control bar's time,
 * seeking by a tap on the seek bar, the end of playback, and the error shown on a player error or
 * a lost connection. Playback time only moves when the main looper is idled, so each idle call
 * stands for that much playback. media must register a URL before open plays it.
 */
package com.garnorio.video.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.nav.VideoLauncher;
import com.garnorio.pelrorel.util.NetworkStateHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The player as VideoLauncher.openVideo starts it, over the ijkplayer stand-in and MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * The MediaInfo holds the length in ms and a 100 ms preparation delay, keyed by the URL's
     * DataSource; it is returned so a test can schedule events on it.
     */
    private static ShadowMediaPlayer.MediaInfo media(String url, int durationMs) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(durationMs, 100);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        return info;
    }

    private static FragmentActivity open(String title, String url, int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoLauncher.openVideo(app, title, url, type);
        FragmentActivity player = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        // Idling 500 ms lets the 100 ms preparation pass, so the player is already playing when
        // open returns.
        idle(500);
        return player;
    }

    private static VideoView videoView(FragmentActivity player) {
        // The player view is the root view of the activity's first fragment.
        return (VideoView) player.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Runs the main-looper tasks that fall due within ms while moving the clock that much.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsPausesSeeksAndCompletes() throws Exception {
        String url = "http://127.0.0.1:1/files/video-5010.mp4";
        media(url, 8000);
        FragmentActivity player = open("恐龙世界3D", url, 2);
        VideoView view = videoView(player);
        assertTrue(view.playerWrap.isPlaying());
        assertTrue(AppScreens.text(view).startsWith("恐龙世界3D\n"));

        View play = player.findViewById(IdIds.layout_video_info_play);
        AppScreens.assertShowsImages(view, IdIds.layout_video_info_play, IdIds.layout_video_info_lock, IdIds.layout_video_info_fullscreen);
        play.performClick();
        assertFalse(view.playerWrap.isPlaying());
        play.performClick();
        assertTrue(view.playerWrap.isPlaying());
        // The tap shows the controls, whose times follow the player each second.
        idle(1500);
        // After 1.5 s of idling the position is past one second, and the time label shows
        // 00:00:01.
        assertEquals("00:00:01", ((android.widget.TextView) player.findViewById(IdIds.layout_video_info_current_time)).getText());

        // A tap on the middle of the seek bar seeks to half the length.
        View seekBar = player.findViewById(IdIds.layout_video_info_seekbar);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at half the bar's width is sent; with an 8000 ms video the middle is
        // about 4000 ms, and 3000 to 5000 leaves room for the 100 ms idle.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f, 5, 0));
        idle(100);
        long position = view.playerWrap.getCurrentPosition();
        assertTrue("position " + position, position > 3000 && position < 5000);

        // At the end the player pauses and goes back to the start.
        idle(6000);
        // From about 4 s, 6 s of idling passes the 8 s end; playback then stops at position 0, and
        // one play click starts it again.
        assertFalse(view.playerWrap.isPlaying());
        assertEquals(0, view.playerWrap.getCurrentPosition());
        play.performClick();
        assertTrue(view.playerWrap.isPlaying());
    }

    @Test
    public void playerErrorAndLostNetworkShowTheError() throws Exception {
        String url = "http://127.0.0.1:1/files/video-5001.mp4";
        // An error (what 1, extra -1004) is scheduled 1000 ms into playback: not reached during
        // open's 500 ms idle, but passed during the 1500 ms idle below.
        media(url, 8000).scheduleErrorAtOffset(1000, 1, -1004);
        // The VR type plays on the GL sphere surface.
        FragmentActivity player = open("深海奇遇", url, 1);
        VideoView view = videoView(player);
        View status = player.findViewById(IdIds.layout_video_status);
        assertFalse(AppScreens.text(status).contains("视频播放出错了~"));
        idle(1500);
        assertEquals("视频播放出错了~\n", AppScreens.text(status));

        String other = "http://127.0.0.1:1/files/video-5002.mp4";
        media(other, 8000);
        // A second player activity is opened in the same run, so view and status are read again
        // from it.
        player = open("云端过山车", other, 2);
        view = videoView(player);
        assertTrue(view.playerWrap.isPlaying());
        ConnectivityManager cm = (ConnectivityManager) player.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With the active network removed, the state stored below is whatever getNetworkType gives
        // with no connection, and within 100 ms the player pauses and shows the error.
        shadowOf(cm).setActiveNetworkInfo(null);
        // What the connectivity receiver stores when the connection goes.
        NetworkStateHandler.setNetworkState(player, NetworkStateHandler.getNetworkType(player));
        idle(100);
        assertFalse(view.playerWrap.isPlaying());
        assertEquals("视频播放出错了~\n", AppScreens.text(player.findViewById(IdIds.layout_video_status)));
    }
}
