/*
 * Opens the video tab of MainActivity against the test server. It checks the list text for each
 * sort tag, for a VR category and for the 3D type, then the load-failure page and its retry.
 * shownList walks the nested fragments down to the page on screen. Each step reads it again after
 * settle, because tabs and categories change which fragment is visible. One test points the server
 * property at a closed port, so restoreServer sets it back after every test.
 */
package com.garnorio.m25258.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garnorio.app.R;
import com.garnorio.app.request.ApiConfig;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The video tab: VR/3D types, their categories and the sorted lists. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends ServerTest {

    @After
    public void restoreServer() {
        // System properties outlive a test in the same JVM, so without this the next test would
        // keep the unreachable address.
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    /** The page shown at each level below the activity, down to the category list. */
    static View shownList(FragmentActivity activity) {
        List<Fragment> level = activity.getSupportFragmentManager().getFragments();
        Fragment shown = null;
        while (true) {
            Fragment next = null;
            for (Fragment f : level) {
                // At each level the last fragment that is both visible and has the user-visible
                // hint wins, which picks the selected pager page even when its neighbours are also
                // attached.
                if (f.isVisible() && f.getUserVisibleHint()) {
                    next = f;
                }
            }
            // The walk stops at the first level with no such fragment and returns the view of the
            // deepest fragment found.
            if (next == null) {
                return shown.getView();
            }
            shown = next;
            level = next.getChildFragmentManager().getFragments();
        }
    }

    private static FragmentActivity openVideoTab() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_tab_video).performClick();
        AppScreens.settle();
        return main;
    }

    private static void tap(View root, String text) throws Exception {
        AppScreens.findText(root, text).performClick();
        AppScreens.settle();
    }

    private static void assertOrder(String text, String... names) {
        for (int i = 1; i < names.length; i++) {
            int before = text.indexOf(names[i - 1]);
            int after = text.indexOf(names[i]);
            // Both names are found by their first occurrence, and after > before also fails when
            // the later name is missing, since indexOf then gives -1.
            assertTrue(names[i - 1] + " before " + names[i] + " in\n" + text, before >= 0 && after > before);
        }
    }

    @Test
    public void videoTabListsSortsAndFiltersByCategory() throws Exception {
        FragmentActivity main = openVideoTab();
        View page = shownList(main);
        String text = AppScreens.text(page);
        // "全部" of the VR type: the ad carousel, the sort tags and every VR video, newest first.
        assertOrder(text, "最新", "最热", "评分", "深海奇遇", "海滩时光", "云端过山车", "小熊历险记");
        // The VR list must not contain a 3D title, which checks the type filter and not only the
        // order.
        assertFalse(text.contains("恐龙世界3D"));

        tap(page, "最热");
        assertOrder(AppScreens.text(shownList(main)), "海滩时光", "舞蹈练习室", "云端过山车", "深海奇遇");
        tap(page, "评分");
        assertOrder(AppScreens.text(shownList(main)), "云端过山车", "深海奇遇", "星空列车", "小熊历险记");

        // The category tab sits outside the list page, so it is looked up from the decor view.
        tap(main.getWindow().getDecorView(), "VR动画");
        text = AppScreens.text(shownList(main));
        assertOrder(text, "小熊历险记", "星空列车", "机器人总动员");
        assertFalse(text.contains("深海奇遇"));

        main.findViewById(R.id.tv_3d_video).performClick();
        AppScreens.settle();
        text = AppScreens.text(shownList(main));
        assertOrder(text, "恐龙世界3D", "企鹅大冒险3D", "太空救援3D");
        assertFalse(text.contains("深海奇遇"));
    }

    @Test
    public void serverUnreachableShowsTheLoadFailure() throws Exception {
        // Port 1 on the loopback address refuses the connection, so the first category request
        // fails and the page's only text is the retry prompt.
        System.setProperty(ApiConfig.SERVER_PROPERTY, "http://127.0.0.1:1");
        ApiConfig.initProtocolConfig(RuntimeEnvironment.getApplication());
        FragmentActivity main = openVideoTab();
        View page = shownList(main);
        assertEquals("加载失败，点击重试\n", AppScreens.text(page));

        // Back on line, a tap on the failure loads the categories and the list.
        restoreServer();
        ApiConfig.initProtocolConfig(RuntimeEnvironment.getApplication());
        // The tap goes to the same page view as before, which afterwards holds the category tabs
        // as well as the list.
        tap(page, "加载失败，点击重试");
        assertOrder(AppScreens.text(shownList(main)), "最新", "深海奇遇", "海滩时光");
        assertTrue(AppScreens.text(page).contains("VR电影"));
    }
}
