/*
 * Checks RecyclerFragment paging on two screens backed by the ServerTest server: game search, and
 * the ranking list reached by tapping through MainActivity's tab bars. Counts are read from the
 * HeaderFooterAdapter that the list holds, so every expected count adds one for the footer row
 * and, on the ranking list, one for the header. scrollToEnd makes the list ask for its next page,
 * and row lays the list out again so that a view holder exists for the position read.
 */
package com.garnorio.pelrorel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;
import com.garnorio.m25258.search.GameSearchFragment;
import com.pelrorel.reclyer.header.HeaderFooterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** RecyclerFragment: paging by getPageCount with load-more at the end, and the header/footer rows. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerFragmentTest extends ServerTest {

    /**
     * Scrolling to the last adapter position brings the footer into view, which is what asks for
     * the next page; settle lets that request finish, so the count read afterwards shows whether
     * rows were added.
     */
    private static int scrollToEnd(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppScreens.settle();
        return list.getAdapter().getItemCount();
    }

    /**
     * Scrolling alone does not lay out the list here, so it is measured and laid out at its
     * current size; without that pass findViewHolderForAdapterPosition could return null for the
     * row scrolled to.
     */
    private static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return AppScreens.text(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void searchLoadsTheNextPageAtTheEndUntilAShortPage() throws Exception {
        // 14 games match: a page of 10, then page getPageCount(10) = 2 with the last 4.
        GameSearchFragment games = Screens.searchGames("garnorio");
        AppScreens.settle();
        RecyclerView list = games.getView().findViewById(R.id.layout_recycleview);
        HeaderFooterAdapter rows = (HeaderFooterAdapter) list.getAdapter();
        // Ten games plus the footer, with no header row on search: positions 0 to 9 are games and
        // 10 is the footer.
        assertEquals(10 + 1, rows.getItemCount());
        assertFalse(rows.isHeader(0));
        assertTrue(rows.isFooter(10));

        // The second page adds the remaining 4: 14 game rows at 0 to 13, the footer moves to 14,
        // and row 13 is the last game.
        assertEquals(14 + 1, scrollToEnd(list));
        assertTrue(rows.isFooter(14));
        assertTrue(row(list, 13).startsWith("末日狙击\n"));
        // A short page ends paging: the end of the list asks for nothing more.
        assertEquals(14 + 1, scrollToEnd(list));
    }

    @Test
    public void rankingKeepsItsHeaderFirstAndTheFooterLastAsPagesArrive() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        ((ViewGroup) main.findViewById(R.id.activity_main_tab)).getChildAt(2).performClick();
        AppScreens.settle();
        ((ViewGroup) main.findViewById(R.id.fragment_game_tab)).getChildAt(2).performClick();
        AppScreens.settle();
        RecyclerView list = ((ViewGroup) main.findViewById(R.id.layout_viewpager)).getChildAt(2)
                .findViewById(R.id.layout_recycleview);
        // The list is taken from the pager's third child view after both tab taps have settled.
        HeaderFooterAdapter rows = (HeaderFooterAdapter) list.getAdapter();
        // 12 ranked games: the first page's top three go to the header, 7 rows follow, then the footer.
        assertEquals(1 + 7 + 1, rows.getItemCount());
        assertTrue(rows.isHeader(0));
        assertFalse(rows.isHeader(1) || rows.isFooter(7));
        assertTrue(rows.isFooter(8));
        // Row 0 is the header, whose text begins with the first page's top three games.
        assertTrue(row(list, 0).startsWith("丧尸围城\n下载\n星际突围VR\n"));
        assertTrue(row(list, 1).startsWith("节奏大师VR\n"));

        // The second page adds 2 rows (3 in the header, 7 + 2 below makes 12): 9 rows after the
        // header, footer at 10, and row 1 is unchanged, so arriving rows are appended below the
        // existing ones and the header keeps the first page's top three.
        assertEquals(1 + 9 + 1, scrollToEnd(list));
        assertTrue(rows.isFooter(10));
        assertFalse(rows.isFooter(9));
        assertTrue(row(list, 1).startsWith("节奏大师VR\n"));
    }
}
