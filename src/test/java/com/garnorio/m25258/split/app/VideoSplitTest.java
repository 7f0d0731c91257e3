/*
 * Walks the VR split-screen browser opened from MainActivity's video tab. The browser's lists come
 * from a real VideoSplitServers instance bound in the same process, plus one local file written to
 * the shadowed external storage. Each step taps a row of the single RecyclerView and reads all its
 * row texts, so the assertions trace the menu levels: the top entries, the local files, the
 * server's categories and one category's videos. Back goes up one level at a time. The last tap
 * checks the intent that plays a video.
 */
package com.garnorio.m25258.split.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;
import com.garnorio.m25258.services.VideoSplitServers;
import com.garnorio.m25258.split.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The VR split-screen browser from the video tab, with its lists from the bound VideoSplitServers. */
@RunWith(RobolectricTestRunner.class)
public class VideoSplitTest extends ServerTest {

    /**
     * findViewHolderForAdapterPosition gives null for a row that isn't laid out, which makes this
     * throw. In these lists the first text row sits at position 2, as the taps below show: 2 opens
     * the first entry and 3 the second.
     */
    private static void tap(RecyclerView list, int position) throws Exception {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppScreens.settle();
    }

    @Test
    public void browsesLocalAndServerVideosAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks external storage as mounted before the file is written, so code checking the
        // storage state finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "m25258/video");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "holiday.mp4"))) {
            // The content is 64 zero bytes; only the name matters, and the list shows it without
            // its extension.
            out.write(new byte[64]);
        }
        // The system side of bindService: the service's own binder, in this process.
        VideoSplitServers service = Robolectric.buildService(VideoSplitServers.class).create().get();
        // Handing Robolectric this component name and binder means the split screen's bindService
        // connects to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoSplitServers.class), service.onBind(null));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_tab_video).performClick();
        AppScreens.settle();
        main.findViewById(R.id.layout_actionbar_home_split_screen).performClick();
        Activity split = AppScreens.launch(shadowOf(main).getNextStartedActivity());
        AppScreens.settle();
        RecyclerView list = split.findViewById(IdRes.layout_recycleview);
        assertEquals("本地视频\nVR视频\n3D视频\n", AppScreens.text(list));

        tap(list, 2);
        assertEquals("holiday\n", AppScreens.text(list));
        split.onBackPressed();
        AppScreens.settle();
        assertEquals("本地视频\nVR视频\n3D视频\n", AppScreens.text(list));

        // Position 3 is the second top entry, which opens the server's categories.
        tap(list, 3);
        assertEquals("VR电影\nVR动画\nVR美女\n", AppScreens.text(list));
        tap(list, 2);
        assertEquals("深海奇遇\n云端过山车\n极地之光\n", AppScreens.text(list));

        // Position 3 here is the second video, so the intent carries its title, its file url with
        // the m25258: prefix, and video_type 1.
        tap(list, 3);
        Intent play = shadowOf(split).getNextStartedActivity();
        assertEquals("m25258:" + server.url() + "/files/video-5002.mp4", play.getDataString());
        assertEquals("云端过山车", play.getStringExtra("video_title"));
        assertEquals(1, play.getIntExtra("video_type", 0));

        // Back from the video list returns to the categories, one level up.
        split.onBackPressed();
        AppScreens.settle();
        assertEquals("VR电影\nVR动画\nVR美女\n", AppScreens.text(list));
    }
}
