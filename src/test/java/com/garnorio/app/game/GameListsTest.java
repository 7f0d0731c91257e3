/*
 * Robolectric tests of the game list screens against the test server. openStarted launches
 * whatever GameRouter started last from the application and settles it. The tests then check list
 * order through the rendered text, paging in a RecyclerView topic list, and the evaluation flow
 * from list row to detail page, download and share.
 */
package com.garnorio.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.setttings.WifiDownNoticeActivity;
import com.garnorio.m25258.dialog.ShareDialog;
import com.garnorio.m25258.nav.router.GameRouter;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Category game list, topic game list, evaluation list and detail. */
@RunWith(RobolectricTestRunner.class)
public class GameListsTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next started intent, so each call must follow exactly one GameRouter start.
     */
    private Activity openStarted() throws Exception {
        Activity screen = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        AppScreens.settle();
        return screen;
    }

    @Test
    public void categoryListSwitchesBetweenHotAndNewOrdering() throws Exception {
        GameRouter.startGameCategoryItemListActivity(app, "射击", "4");
        Activity list = openStarted();
        View root = list.getWindow().getDecorView();
        // Hot first: by download count.
        assertTrue(AppScreens.text(root).startsWith("射击\n最热\n星际突围VR\n射击 | "));
        // The ordering menu is opened by its label before its "new" item can be clicked.
        AppScreens.findText(root, "最热").performClick();
        list.findViewById(R.id.action_menu_list_new).performClick();
        AppScreens.settle();
        // New: by release time, and the menu says so.
        String text = AppScreens.text(root);
        assertTrue(text, text.startsWith("射击\n最新\n空战王牌\n射击 | "));
        // Compares the index of each title in the concatenated text, which checks their relative
        // order without fixing the rest of the list.
        assertTrue(text.indexOf("丧尸围城") < text.indexOf("星际突围VR"));
    }

    @Test
    public void topicListShowsItsCoverAndPagesTheGames() throws Exception {
        GameRouter.startGameListActivity(app, "热门排行", "android-game-rank-hot");
        Activity topic = openStarted();
        assertNotNull(topic.findViewById(R.id.activity_video_hot_top_icon));
        assertTrue(AppScreens.text(topic.getWindow().getDecorView()).startsWith("热门排行\n星际突围VR\n射击 | "));
        RecyclerView list = topic.findViewById(R.id.layout_recycleview);
        // Item count after the first page, whatever its size turns out to be.
        int before = list.getAdapter().getItemCount();
        // Scrolling to the last item makes the list request the next page.
        list.scrollToPosition(before - 1);
        AppScreens.settle();
        // The topic holds 12 games: the second page brings the last 2.
        assertEquals(before + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void evaluationListOpensDetailWithGameCardPageShareAndDownload() throws Exception {
        GameRouter.startGameDiamondListActivity(app);
        Activity evaluations = openStarted();
        View root = evaluations.getWindow().getDecorView();
        assertTrue(AppScreens.text(root).startsWith("攻略\n《星际突围VR》评测：太空射击新标杆\n画面与操作俱佳的太空射击游戏\n"));
        ((View) AppScreens.findText(root, "《龙之传说》评测：VR角色扮演的诚意之作").getParent().getParent()).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("3002", open.getStringExtra("id"));
        // The detail URL is the server base plus "/news/" and the id.
        assertEquals(server.url() + "/news/3002", open.getStringExtra("url"));

        Activity detail = AppScreens.launch(open);
        AppScreens.settle();
        String text = AppScreens.text(detail.getWindow().getDecorView());
        assertTrue(text, text.contains("龙之传说  角色扮演\n"));
        // The page loads once the game card has arrived.
        WebView web = detail.findViewById(R.id.layout_webview);
        // The shadow records the last URL passed to the WebView.
        assertEquals(server.url() + "/news/3002", shadowOf(web).getLastLoadedUrl());

        detail.findViewById(R.id.activity_game_diamond_detail_item_down).performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        // The download button starts WifiDownNoticeActivity.
        assertEquals(WifiDownNoticeActivity.class.getName(), download.getComponent().getClassName());

        // The action bar is found as the parent of its title, and every ActionbarMenuImageView in
        // it is clicked.
        ViewGroup bar = (ViewGroup) detail.findViewById(R.id.layout_actionbar_title).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionbarMenuImageView) {
                bar.getChildAt(i).performClick();
            }
        }
        // The share menu must leave a ShareDialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }
}
