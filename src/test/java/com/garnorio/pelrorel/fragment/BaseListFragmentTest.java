/*
 * Checks BaseListFragment's lazy first load and its paging through GameCommentFragment on a game
 * detail screen. The total is read from the comment tab's text, so comments added by other tests
 * don't break the counts. Every list count includes one header row and one footer row. scrollToEnd
 * selects the last row, lets the load that reaching the end asks for finish, and returns the new
 * count.
 */
package com.garnorio.pelrorel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.game.ranking.GameCommentFragment;
import com.garnorio.m25258.nav.router.GameRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BaseListFragment through the game detail's comment tab: lazy loading once, then paging at the end. */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest extends ServerTest {

    /**
     * getCount includes the header and footer, so it is at least 2 and the selected index is never
     * negative.
     */
    private static int scrollToEnd(ListView list) throws InterruptedException {
        list.setSelection(list.getCount() - 1);
        AppScreens.settle();
        return list.getCount();
    }

    @Test
    public void commentTabLoadsOnceThenPagesAtTheEnd() throws Exception {
        GameRouter.startGameDetailActivity(RuntimeEnvironment.getApplication(), "1001", "星际突围VR");
        FragmentActivity detail = AppScreens.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppScreens.settle();
        detail.findViewById(R.id.tab_game_comment).performClick();
        AppScreens.settle();
        GameCommentFragment comments = Screens.find(detail.getSupportFragmentManager().getFragments(), GameCommentFragment.class);
        ListView list = comments.getView().findViewById(R.id.layout_listview_custom);
        // The game has 11 comments in the seed (other tests may add some): the tab shows the count,
        // and the first page of 10 sits between the list's header and footer.
        String tab = ((TextView) detail.findViewById(R.id.tab_game_comment)).getText().toString();
        // Removing every non-digit leaves the count, so a tab reading 11 comments gives 11. Any
        // other digit in the tab's text would be joined into the number, and a text with no digits
        // throws NumberFormatException.
        int total = Integer.parseInt(tab.replaceAll("\\D", ""));
        // The bounds keep the remainder within a single further page of 10.
        assertTrue(tab, total > 10 && total < 20);
        assertEquals(1 + 10 + 1, list.getCount());

        // Selecting the tab again does not load the page again.
        detail.findViewById(R.id.tab_game_detail).performClick();
        AppScreens.settle();
        detail.findViewById(R.id.tab_game_comment).performClick();
        AppScreens.settle();
        // The same count shows that the second selection appended no rows.
        assertEquals(1 + 10 + 1, list.getCount());

        // The end of the list asks for page getPageCount(10) = 2, which holds the rest down to the
        // oldest comment; a short page ends paging.
        assertEquals(1 + total + 1, scrollToEnd(list));
        assertTrue(AppScreens.text(list).contains("画面很棒，就是有点晕"));
        list.setSelection(0);
        AppScreens.settle();
        // Reaching the end a second time leaves the count unchanged, which shows that no further
        // page was appended.
        assertEquals(1 + total + 1, scrollToEnd(list));
    }
}
