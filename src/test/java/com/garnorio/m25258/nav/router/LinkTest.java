/*
 * Taps the home tab's banners one by one, checks the target class and extras of each started
 * intent, launches it and reads the screen's text. It then switches to the game tab and checks
 * that its third banner starts a view intent for the browser. tapBanner finds the carousel that is
 * on screen, so the same helper serves both tabs. The banners' order and content come from the
 * test server.
 */
package com.garnorio.m25258.nav.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.app.R;
import com.garnorio.app.game.GameDetailActivity;
import com.garnorio.app.game.GameDiamondDetailActivity;
import com.garnorio.community.app.CommunitySubjectDetailActivity;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;
import com.garnorio.m25258.app.video.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AppRouter.openLink from the banners of the home and game tabs: each link type opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest extends ServerTest {
    private MainActivity main;

    /** Taps banner i of the carousel shown and returns what it started. */
    private Intent tapBanner(int i) throws Exception {
        ViewPager pager = null;
        // Carousels with the same id from several tabs can be in the tree at once; the last shown
        // one in depth-first order is used.
        for (View v : pagers(main.getWindow().getDecorView(), new java.util.ArrayList<View>())) {
            if (v.isShown()) {
                pager = (ViewPager) v;
            }
        }
        // Switching pages without animation, then idling for 100 ms, lets the chosen page be laid
        // out before it is clicked.
        pager.setCurrentItem(i, false);
        AppScreens.idleFor(100);
        // Pages are tagged with their position, boxed as an Integer, so findViewWithTag(i) finds
        // banner i.
        pager.findViewWithTag(i).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static java.util.List<View> pagers(View v, java.util.List<View> out) {
        // Collects every view with the carousel id in depth-first order, recursing through all
        // child groups.
        if (v.getId() == R.id.layout_newspaper_viewpager) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pagers(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private String open(Intent intent, Class<?> screen) throws Exception {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = AppScreens.launch(intent);
        AppScreens.settle();
        return AppScreens.text(activity.getWindow().getDecorView());
    }

    @Test
    public void bannersOpenEachLinkType() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();

        String video = open(tapBanner(0), VideoDetailActivity.class);
        assertTrue(video, video.contains("深海奇遇\n8.6分"));
        String game = open(tapBanner(1), GameDetailActivity.class);
        assertTrue(game, game.contains("星际突围VR\n射击"));

        Intent evaluation = tapBanner(2);
        assertEquals("3002", evaluation.getStringExtra("id"));
        // For an evaluation link the share URL is the same as the page URL.
        assertEquals(evaluation.getStringExtra("url"), evaluation.getStringExtra("share_url"));
        assertTrue(evaluation.getStringExtra("url").endsWith("/news/3002"));
        String page = open(evaluation, GameDiamondDetailActivity.class);
        // The screen text must start with the title and contain the game's name with its genre
        // further down.
        assertTrue(page, page.startsWith("《龙之传说》深度评测\n") && page.contains("龙之传说  角色扮演\n"));

        Intent topic = tapBanner(3);
        assertEquals("7001", topic.getStringExtra("subject_id"));
        // A topic link carries both the topic id and the section id as strings.
        assertEquals("1", topic.getStringExtra("section_id"));
        String forum = open(topic, CommunitySubjectDetailActivity.class);
        assertTrue(forum, forum.contains("第三关的BOSS一直打不过，求攻略。"));

        // the game tab's third banner is a plain link: it goes to the outside browser
        ((ViewGroup) main.findViewById(R.id.activity_main_tab)).getChildAt(2).performClick();
        AppScreens.settle();
        Intent link = tapBanner(2);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.url() + "/news/3003", link.getDataString());
        // No component means an implicit intent, handled by whichever app opens the http URL.
        assertTrue(link.getComponent() == null);
    }
}
