/*
 * Runs one game search screen through the states of its LoadingLayout in a single test: the
 * loading view right after a search, no state view once results arrive, the empty view for a
 * keyword that matches nothing, and the error view while requests go to a closed port, then a
 * retry click.
 */
package com.garnorio.pelrorel.fragment;

import static com.garnorio.pelrorel.fragment.Screens.state;
import static com.garnorio.pelrorel.fragment.Screens.stateView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.search.GameSearchFragment;
import com.garnorio.pelrorel.http.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LoadingFragment's states through the game search results: loading, data, no data, fail and retry. */
@RunWith(RobolectricTestRunner.class)
public class LoadingFragmentTest extends ServerTest {

    @Test
    public void searchResultsGoFromLoadingToDataNoDataAndFailThenRetry() throws Exception {
        GameSearchFragment games = Screens.searchGames("garnorio");
        View root = games.getView();
        // state joins the text of every visible state view, so here only the loading view is
        // showing.
        assertEquals("正在加载…", state(root));
        AppScreens.settle();
        // An empty string means no state view is visible, so the results list is what shows.
        assertEquals("", state(root));
        assertTrue(AppScreens.text(root).contains("星际突围VR"));

        Screens.search(games.getActivity(), "没有这款");
        AppScreens.settle();
        assertEquals("没有找到相关内容~", state(root));
        // The no-data view keeps its own top padding.
        assertEquals(0, stateView(root, "没有找到相关内容~").getPaddingTop());

        String address = Screens.stopServer();
        Screens.search(games.getActivity(), "忍者");
        AppScreens.settle();
        assertEquals("加载失败，点击重试", state(root));
        // The address must be restored before the click, or the retried request would meet the
        // closed port again and show the error view.
        ApiClient.getInstance().setBaseUrl(address);
        stateView(root, "加载失败，点击重试").performClick();
        assertEquals("正在加载…", state(root));
        AppScreens.settle();
        assertEquals("", state(root));
        String text = AppScreens.text(root);
        assertTrue(text, text.contains("水果忍者VR") && text.contains("忍者之路"));
    }
}
