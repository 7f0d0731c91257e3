/*
 * Builds MainActivity, lets the home tab load from the test server, and checks three things: the
 * order of the feed's sections, the banner targets and the game section's more link. The order is
 * read from the flattened screen text. The banner clicks are read from the intents the application
 * records, and the more link from the intent the activity starts.
 */
package com.garnorio.m25258.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.app.R;
import com.garnorio.app.game.GameDetailActivity;
import com.garnorio.app.game.GameListActivity;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The home feed of the main screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends ServerTest {

    @Test
    public void homeFeedShowsBannerVideoSectionsThenGamesAndOpensThem() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        View root = main.getWindow().getDecorView();
        String text = AppScreens.text(root);
        // The loadStep chain: banner, four video sections, then the game section, in that order.
        int last = -1;
        for (String title : new String[] {"热门影视", "动漫", "美女", "3D视频", "热门游戏"}) {
            // indexOf takes the first match, and last starts at -1, so a missing title gives -1
            // and fails, and each title must sit past the one before it. For example, positions
            // 40, 90, 130, 170 and 220 pass, while any swap fails.
            int at = text.indexOf(title + "\n更多");
            assertTrue(title + " after the one before it:\n" + text, at > last);
            last = at;
        }
        // The game section: the topic's lead game large, the rest in the grid.
        assertTrue(text.substring(last).contains("星际突围VR\n龙之传说\n史诗级奇幻冒险\n丧尸围城"));

        // Each banner page opens its advert's target.
        ViewGroup pager = main.findViewById(R.id.layout_newspaper_viewpager);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only explicit intents are kept, keyed by class name, so a later banner that opens
            // the same screen replaces an earlier one in the map.
            if (next != null && next.getComponent() != null) {
                opened.put(next.getComponent().getClassName(), next);
            }
        }
        assertEquals("1001", opened.get(GameDetailActivity.class.getName()).getStringExtra("_id"));

        // The game section's "more" opens the masterpiece topic.
        ((View) AppScreens.findText(root, "热门游戏").getParent()).findViewById(R.id.layout_item_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("android-game-masterpiece", more.getStringExtra("slug"));
    }
}
