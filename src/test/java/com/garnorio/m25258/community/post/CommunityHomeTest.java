/*
 * Drives the community tab of the main screen against the test server and checks its text and
 * views. The first test logs in, reads the order of the tab strip, opens the circle panel with the
 * add button, then switches to one circle and inspects the row of a topic with pictures. The
 * second test logs out and checks that every circle is listed. Both tests depend on
 * CommunityScreens to log in or out and to open main tab 3, and on the server's data for the exact
 * strings.
 */
package com.garnorio.m25258.community.post;

import static com.garnorio.m25258.community.CommunityScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.community.CommunityIdRes;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.community.CommunityScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Community home (bottom tab 3): circle tabs, each circle's topic list. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest extends ServerTest {

    @Test
    public void circleTabListsItsTopicsWithPictures() throws Exception {
        CommunityScreens.login();
        Activity main = CommunityScreens.mainTab(3);
        View root = main.getWindow().getDecorView();
        // Recommended first, then the user's circles as tabs.
        String home = CommunityScreens.text(main);
        // startsWith fixes the order: the recommended tab comes first, then the user's circles,
        // each name on its own line of the screen text.
        assertTrue(home, home.startsWith("推荐\n星际突围\nVR影院\n"));
        assertNotNull(find(root, "本周最佳全景视频"));
        // The "+" shows and opens the circle panel.
        AppScreens.assertShowsImages(root, CommunityIdRes.fragment_community_tag_add);
        AppScreens.tapAt(main, main.findViewById(CommunityIdRes.fragment_community_tag_add));
        assertEquals(View.VISIBLE, main.findViewById(CommunityIdRes.fragment_community_tags_layout).getVisibility());

        CommunityScreens.tap(main, "星际突围");
        AppScreens.settle();
        // The picture topic of that circle shows its two pictures (its row layout follows the topic).
        View row = find(root, "分享我的通关截图");
        assertNotNull(CommunityScreens.text(main), row);
        // The loop climbs to the view whose parent is the RecyclerView, so the lookup of the
        // picture container below stays inside this topic's item and cannot reach another row with
        // the same ids.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ViewGroup pictures = (ViewGroup) row.findViewById(CommunityIdRes.layout_subject_item_imgs);
        int shown = 0;
        // Hidden slots are not counted, so the check is on how many pictures show rather than on
        // how many slots the layout holds.
        for (int i = 0; i < pictures.getChildCount(); i++) {
            shown += pictures.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(2, shown);
    }

    @Test
    public void loggedOutSeesAllCirclesButNoMine() throws Exception {
        CommunityScreens.logout();
        Activity main = CommunityScreens.mainTab(3);
        String home = CommunityScreens.text(main);
        assertTrue(home, home.startsWith("推荐\n星际突围\nVR影院\n硬件交流\n"));
    }
}
