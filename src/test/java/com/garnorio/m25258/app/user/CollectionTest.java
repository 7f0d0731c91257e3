/*
 * Registers a fresh user on the stub server, bookmarks one video and eleven games, then opens the
 * collection screen from the me tab. It checks the video list, the game list's paging past ten
 * rows, and cancelling a favourite. The game bookmarks are sent one at a time and each is waited
 * on, so the server records them in id order, which fixes the order of the game list.
 */
package com.garnorio.m25258.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.request.user.BookmarkRequest;
import com.garnorio.pelrorel.http.ProtocolListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** Favourite videos and games from the "me" tab: listed, paged past the first 10, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends ServerTest {
    /**
     * Returns the first visible RecyclerView found depth-first; hidden subtrees are skipped, so
     * the list of the tab not shown is never returned.
     */
    private static RecyclerView shownList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void favouritesListedPagedAndCancelled() throws Exception {
        AppScreens.registerUser(server, "13600000021", "收藏家");
        new BookmarkRequest(MyApplication.instance, "1", "5002", 1, null).send();
        // One bookmark at a time, so the server's times follow the ids.
        for (int id = 1001; id <= 1011; id++) {
            // One latch per bookmark, released by the request's onFinish.
            CountDownLatch done = new CountDownLatch(1);
            new BookmarkRequest(MyApplication.instance, "2", String.valueOf(id), 1, new ProtocolListener() {
                @Override
                public void onFinish() {
                    done.countDown();
                }
            }).send();
            // The wait idles the looper between checks instead of blocking on the latch, so work
            // posted to the main thread can run; after at most 500 rounds it gives up and the loop
            // moves on.
            for (int i = 0; i < 500 && done.getCount() > 0; i++) {
                AppScreens.idleFor(10);
            }
            // The short pause keeps consecutive bookmarks from sharing a server time.
            Thread.sleep(5);
        }
        AppScreens.settle();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        main.findViewById(R.id.activity_main_tab_me).performClick();
        main.findViewById(R.id.fragment_user_collection).performClick();
        Activity collection = AppScreens.launch(shadowOf(main).getNextStartedActivity());
        AppScreens.settle();
        View root = collection.getWindow().getDecorView();
        String videos = AppScreens.text(root);
        assertTrue(videos, videos.contains("云端过山车"));

        collection.findViewById(R.id.tab_collection_game).performClick();
        AppScreens.settle();
        RecyclerView list = shownList(root);
        // 10 rows and the footer; at the bottom the next page comes
        assertEquals(11, list.getAdapter().getItemCount());
        // Scrolling to the footer at position 10 loads the next page, whose single row makes 11
        // rows plus the footer, 12 items.
        list.scrollToPosition(10);
        AppScreens.settle();
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        AppScreens.settle();
        String first = AppScreens.text(list.getChildAt(0));
        // After scrolling back up, the first row follows the order set by the server times.
        assertTrue(first, first.startsWith("空战王牌\n"));
        list.getChildAt(0).findViewById(R.id.activity_collection_game_item_cancel).performClick();
        AppScreens.settle();
        assertEquals("取消收藏成功~", ShadowToast.getTextOfLatestToast());
        // Cancelling removes one row: 10 rows plus the footer, 11 items.
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(AppScreens.text(list).contains("古堡迷踪\n"));
    }
}
