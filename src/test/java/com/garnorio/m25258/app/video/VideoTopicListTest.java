/*
 * Taps the first 更多 label on the main screen and checks that its intent carries the slug
 * hot-movie. It then opens the topic list that intent starts. The first page must hold 10 rows.
 * scrollToEnd pulls the next page and returns the row count, which must reach 12 and then stay at
 * 12 on another scroll.
 */
package com.garnorio.m25258.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A home section's "更多": the video topic list with its header and paging. */
@RunWith(RobolectricTestRunner.class)
public class VideoTopicListTest extends ServerTest {

    /** The rows (header and footer left out) after a scroll to the end of the list. */
    private static int scrollToEnd(RecyclerView list) throws Exception {
        // There are two settles. The first lets the jump to the last item lay out; the second lets
        // the large scroll, and any page load it triggers, finish.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppScreens.settle();
        list.scrollBy(0, 100000);
        AppScreens.settle();
        // Subtracting 2 removes the header and footer items: with 12 rows the adapter holds 14.
        return list.getAdapter().getItemCount() - 2;
    }

    @Test
    public void moreOpensTheTopicListAndPagesOn() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        AppScreens.findText(main.getWindow().getDecorView(), "更多").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("hot-movie", intent.getStringExtra("slug"));

        Activity topic = AppScreens.launch(intent);
        AppScreens.settle();
        String text = AppScreens.text(topic.getWindow().getDecorView());
        assertTrue(text, text.startsWith("热门影视\n云端过山车\nVR电影 | 5分钟\n刺激的全景过山车\n8.9分\n播放\n恐龙世界3D\n"));
        RecyclerView list = topic.findViewById(R.id.layout_recycleview);
        // The header's icon is found inside the list, so the header is an adapter item and counted
        // in getItemCount.
        assertNotNull(list.findViewById(R.id.activity_video_hot_top_icon));
        // The section holds 12 videos: a full first page of 10, then the last 2.
        assertEquals(10, list.getAdapter().getItemCount() - 2);
        assertEquals(12, scrollToEnd(list));
        assertTrue(AppScreens.text(list).contains("极地之光"));
        // A second scroll at the end must add nothing. Another 12 shows that no further page was
        // appended.
        assertEquals(12, scrollToEnd(list));
    }
}
