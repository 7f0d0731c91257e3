/*
 * Drives SearchActivity against the stub server, reached as a user would from MainActivity's
 * action-bar search button. openSearch stores the launched screen in search, which every other
 * helper reads, so each test calls it first. searchFor types into the action-bar input and presses
 * the search button. page reads one result page from the child fragments of the
 * SearchResultFragment, with 0 the games and 1 the videos. preset reads the panel of hot words and
 * history as text, and the tests switch between that panel and the results with the back key.
 */
package com.garnorio.m25258.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;
import com.garnorio.m25258.app.SearchActivity;
import com.garnorio.m25258.database.SearchHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search from the home action bar: hot words, history in the database, game and video results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {
    /**
     * Null until openSearch runs; JUnit builds a new test instance for each test method, so it
     * never carries over between tests.
     */
    private SearchActivity search;

    private void openSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        main.findViewById(R.id.layout_actionbar_home_search).performClick();
        // The click only records an intent, which the test checks and then launches itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        search = AppScreens.launch(next);
        AppScreens.settle();
    }

    private void searchFor(String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.layout_actionbar_search_input)).setText(keyword);
        search.findViewById(R.id.layout_actionbar_search_btn).performClick();
        AppScreens.settle();
    }

    /**
     * Relies on the SearchResultFragment being the first fragment in the activity's manager and on
     * its child pages being held in tab order.
     */
    private View page(int position) {
        return ((SearchResultFragment) search.getSupportFragmentManager().getFragments().get(0))
                .getChildFragmentManager().getFragments().get(position).getView();
    }

    private String preset() {
        return AppScreens.text(search.findViewById(R.id.fragment_search_preset));
    }

    @Test
    public void keywordFindsGamesAndVideosAndLandsInHistory() throws Exception {
        openSearch();
        // Before any search, the panel shows hot words but no history heading.
        assertTrue(preset(), preset().contains("星际突围"));
        assertTrue(preset(), preset().contains("过山车"));
        assertFalse(preset(), preset().contains("搜索历史"));

        searchFor("深海");
        // A search hides the preset panel in favour of the results.
        assertFalse(search.findViewById(R.id.fragment_search_preset).isShown());
        String games = AppScreens.text(page(0));
        assertTrue(games, games.contains("深海探险"));
        // The results hold only games matching the keyword, not every game.
        assertFalse(games, games.contains("龙之传说"));
        // The selected tab shows in its own colour, and the colour follows the selection.
        TextView gameTab = search.findViewById(R.id.fragment_search_result_game);
        TextView videoTab = search.findViewById(R.id.fragment_search_result_video);
        // The colour is taken from the game tab while it is the selected one, and is then compared
        // with the video tab before and after the video tab is selected.
        int selectedColour = gameTab.getCurrentTextColor();
        assertNotEquals(selectedColour, videoTab.getCurrentTextColor());
        videoTab.performClick();
        AppScreens.settle();
        assertEquals(selectedColour, videoTab.getCurrentTextColor());
        String videos = AppScreens.text(page(1));
        assertTrue(videos, videos.contains("深海奇遇"));
        assertFalse(videos, videos.contains("云端过山车"));

        // back from the results returns to the presets, which now list the keyword
        search.onBackPressed();
        AppScreens.settle();
        assertTrue(search.findViewById(R.id.fragment_search_preset).isShown());
        // The heading, the clear button's text and the keyword come out as consecutive lines.
        assertTrue(preset(), preset().contains("搜索历史\n清除\n深海"));
    }

    @Test
    public void tappingAHotWordSearchesAndPagingLoadsTheRest() throws Exception {
        openSearch();
        searchFor("garnorio");
        RecyclerView list = findRecycler(page(0));
        // rows plus the load-more footer: a full first page of 10, then the last 4 of the 14 games
        assertEquals(11, list.getAdapter().getItemCount());
        // Scrolling far past the content reaches the end of the list, which is what asks for the
        // next page.
        list.scrollBy(0, 100000);
        AppScreens.settle();
        assertEquals(15, list.getAdapter().getItemCount());
        // a hot word from the presets searches it
        search.onBackPressed();
        AppScreens.settle();
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.activity_search_hot_layout_content);
        // The third child of the hot-word layout is tapped; the input then holds that word and the
        // games page shows a matching result.
        hot.getChildAt(2).performClick();
        AppScreens.settle();
        assertEquals("水果忍者", ((EditText) search.findViewById(R.id.layout_actionbar_search_input)).getText().toString());
        assertTrue(AppScreens.text(page(0)), AppScreens.text(page(0)).contains("水果忍者VR"));
    }

    @Test
    public void emptyKeywordIsRefusedAndClearEmptiesHistory() throws Exception {
        openSearch();
        searchFor("");
        // The empty keyword started no search, so the preset panel is still the one shown.
        assertTrue(search.findViewById(R.id.fragment_search_preset).isShown());
        searchFor("龙");
        searchFor("空战");
        search.onBackPressed();
        AppScreens.settle();
        // History lists the newest keyword first: the second search comes before the first.
        assertTrue(preset(), preset().contains("搜索历史\n清除\n空战\n龙\n"));
        search.findViewById(R.id.activity_search_history_clear).performClick();
        AppScreens.settle();
        // Clearing must empty the stored history itself, checked straight through
        // SearchHistoryDao, not just the visible list.
        Cursor rows = SearchHistoryDao.querySearchHistory(search.getContentResolver());
        assertEquals(0, rows.getCount());
        rows.close();
        assertFalse(preset(), preset().contains("搜索历史"));
    }

    /**
     * Depth-first search: it returns the view itself if it is a RecyclerView, else the first one
     * found among its children in order, else null. A null result makes the caller's getAdapter
     * throw.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
