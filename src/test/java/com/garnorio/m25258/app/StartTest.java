/*
 * Launches the app from its splash screen against the stub server and checks the main screen: the
 * home fragment first, each bottom tab's fragment and highlight, the update dialog only when the
 * server offers a newer version code, and the two-press exit. startMain is the shared path; it
 * runs the splash's timer, builds the activity the splash started and lets that activity's
 * requests answer.
 */
package com.garnorio.m25258.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.dialog.AppUpdateDialog;
import com.garnorio.m25258.fragment.CommunityMainFragment;
import com.garnorio.m25258.fragment.ComprehenFragment;
import com.garnorio.m25258.fragment.UserFragment;
import com.garnorio.m25258.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    private MainActivity startMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // idleFor(1600) advances the looper clock at least 1600 ms, past the splash's delay.
        AppScreens.idleFor(1600);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the splash opens the main screen after 1.5 s", next);
        assertTrue(welcome.isFinishing());
        MainActivity main = AppScreens.launch(next);
        AppScreens.settle();
        return main;
    }

    /**
     * Returns the one fragment that is not hidden, or null if all are hidden; a second visible
     * fragment fails the test.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertNull("one tab fragment at a time", visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void launcherReachesTheMainScreenWithTheHomeFeed() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof ComprehenFragment);
        String text = AppScreens.text(main.getWindow().getDecorView());
        assertTrue(text, text.contains("精选") && text.contains("我的"));
    }

    @Test
    public void eachBottomTabShowsItsFragment() throws Exception {
        MainActivity main = startMain();
        // tabs and fragments are parallel arrays; two tabs show the same fragment class, and the
        // last entry returns to the tab shown at start.
        int[] tabs = {R.id.activity_main_tab_video, R.id.activity_main_tab_game, R.id.activity_main_tab_community,
                R.id.activity_main_tab_me, R.id.activity_main_tab_choiceness};
        Class<?>[] fragments = {VideoFragment.class, ComprehenFragment.class, CommunityMainFragment.class,
                UserFragment.class, ComprehenFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppScreens.idleFor(300);
            assertEquals(fragments[i], shown(main).getClass());
            // Each tab is compared with the next one, wrapping by modulo: for i = 4 it is compared
            // with tabs[0].
            assertNotEquals("the chosen tab's colour differs from the others", ((TextView) main.findViewById(tabs[i])).getCurrentTextColor(),
                    ((TextView) main.findViewById(tabs[(i + 1) % tabs.length])).getCurrentTextColor());
        }
    }

    @Test
    public void updateDialogOnlyForANewerClientVersion() throws Exception {
        // The server object is shared by every test class, so the finally block restores version
        // code 1 even when the check fails.
        server.clientVersion().put("versionCode", 2);
        try {
            startMain();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof AppUpdateDialog && dialog.isShowing());
        } finally {
            server.clientVersion().put("versionCode", 1);
        }
        // Clearing the latest dialog makes the null check below see only dialogs shown by the
        // second start.
        ShadowDialog.reset();
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstBackShowsTheExitToastAndTheSecondLeaves() throws Exception {
        MainActivity main = startMain();
        // The first press only shows the toast; the activity stays open.
        main.onBackPressed();
        assertEquals(main.getString(R.string.toast_exit_one_more_time), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
