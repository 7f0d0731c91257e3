/*
 * Opens the game tab of MainActivity before every test and checks its three pages: the links and
 * paging of the choiceness page, the category list, and the header and list of the ranking page.
 * page(index) taps a tab and returns the pager's child at that index. scrollToEnd loads the next
 * page of a list by scrolling, and nextStarted takes intents from the application. The last test
 * calls the ranking fragment's bindHeaderItems directly, to check the one-game case without server
 * data.
 */
package com.garnorio.m25258.game.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.app.bean.game.GameSummaryBean;
import com.garnorio.app.game.GameCategoryItemListActivity;
import com.garnorio.app.game.GameDetailActivity;
import com.garnorio.app.game.GameDiamondListActivity;
import com.garnorio.app.game.GameListActivity;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The main screen's game tab, pages 精选 / 分类 / 排行. */
@RunWith(RobolectricTestRunner.class)
public class GameTabsTest extends ServerTest {
    private FragmentActivity main;
    /**
     * page(i) returns child i of this pager, so the children must stay in page order and stay
     * attached.
     */
    private ViewGroup pager;

    @Before
    public void openGameTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        ((ViewGroup) main.findViewById(R.id.activity_main_tab)).getChildAt(2).performClick();
        AppScreens.settle();
        pager = main.findViewById(R.id.layout_viewpager);
    }

    private View page(int index) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.fragment_game_tab)).getChildAt(index).performClick();
        AppScreens.settle();
        return pager.getChildAt(index);
    }

    private static int scrollToEnd(RecyclerView list) throws InterruptedException {
        // The test expects a scroll to the last item to load the next page; the count is read
        // after settle, once the new items are in.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppScreens.settle();
        return list.getAdapter().getItemCount();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void choicenessShowsHotGamesThenPagesNewGamesAndLinksHeaders() throws Exception {
        View choiceness = page(0);
        String text = AppScreens.text(choiceness);
        assertTrue(text, text.startsWith("攻略\n厂商\n热门推荐\n更多\n水果忍者VR\n休闲 | "));
        RecyclerView list = choiceness.findViewById(R.id.layout_recycleview);
        int before = list.getAdapter().getItemCount();
        AppScreens.findText(choiceness, "攻略").performClick();
        assertEquals(GameDiamondListActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppScreens.findText(choiceness, "厂商").performClick();
        assertEquals("android-spec-top-author", nextStarted().getStringExtra("slug"));
        AppScreens.findText(choiceness, "更多").performClick();
        Intent more = nextStarted();
        assertEquals(GameListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("android-game-recommend-hot", more.getStringExtra("slug"));

        // Each scroll to the end pages the new games in: a title and 10 games, then the last 4, then nothing.
        assertEquals(before + 11, scrollToEnd(list));
        assertEquals(before + 15, scrollToEnd(list));
        assertEquals(before + 15, scrollToEnd(list));
    }

    @Test
    public void categoriesListTheServersCategoriesAndOpenTheirGames() throws Exception {
        View categories = page(1);
        assertTrue(AppScreens.text(categories).startsWith("动作\n3款应用\n休闲\n4款应用\n角色扮演\n3款应用"));
        ((View) AppScreens.findText(categories, "休闲").getParent().getParent()).performClick();
        Intent open = nextStarted();
        assertEquals(GameCategoryItemListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("休闲", open.getStringExtra("title"));
        // The category id is passed as a string extra.
        assertEquals("2", open.getStringExtra("category_id"));
    }

    @Test
    public void rankingPutsTopThreeInTheHeaderAndOpensDetailWithTheTitle() throws Exception {
        View ranking = page(2);
        // Header slots show ranks 2, 1, 3; the list goes on from rank 4.
        assertTrue(AppScreens.text(ranking).startsWith("丧尸围城\n下载\n星际突围VR\n下载\n龙之传说\n下载\n节奏大师VR\n"));
        ((View) AppScreens.findText(ranking, "星际突围VR").getParent()).performClick();
        Intent detail = nextStarted();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("_id"));
        assertEquals("星际突围VR", detail.getStringExtra("title"));
        RecyclerView list = ranking.findViewById(R.id.layout_recycleview);
        int before = list.getAdapter().getItemCount();
        // One scroll to the end of the ranking list adds two rows.
        assertEquals(before + 2, scrollToEnd(list));
    }

    @Test
    public void rankingWithOneGameShowsItInTheFirstPlaceSlot() throws Exception {
        View ranking = page(2);
        // The fragment is found through the fragment tree rather than through the view, so its
        // method can be called directly.
        GameRankingFragment fragment = find(main.getSupportFragmentManager().getFragments());
        List one = new ArrayList();
        one.add(new GameSummaryBean(new JSONObject("{\"app_id\":\"1008\",\"title\":\"太空漫步\"}")));
        // The header shows ranks in the order 2, 1, 3, so a single game goes to the middle slot,
        // and the outer slots are set invisible rather than removed.
        fragment.bindHeaderItems(one);
        ViewGroup header = (ViewGroup) ranking.findViewById(R.id.fragment_game_ranking_header_item).getParent();
        assertEquals(View.INVISIBLE, header.getChildAt(0).getVisibility());
        assertEquals("太空漫步", ((TextView) header.getChildAt(1).findViewById(R.id.fragment_game_ranking_header_item_name)).getText().toString());
        assertEquals(View.VISIBLE, header.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, header.getChildAt(2).getVisibility());
        // bindHeaderItems takes the header games out of the list it is given, which leaves this
        // list empty, so the list passed in must be mutable.
        assertTrue(one.isEmpty());
    }

    private static GameRankingFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof GameRankingFragment) {
                return (GameRankingFragment) f;
            }
            // Child fragments are searched only inside added fragments. The search is depth first,
            // returns the first match, and returns null when nothing matches.
            GameRankingFragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
