/*
 * Drives the download screen's game tab against the test server. setUp queues one game APK through
 * MyApplication.addDownloadTask and waits until the download manager reports state 3 for it, so
 * each test starts with one finished row and a file on disk. openGameTab opens the screen,
 * switches to the game tab and returns the visible finished section that shown finds. rows picks
 * the item layouts out of that section. One test deletes the row through the confirmation dialog;
 * the other removes the file first and downloads it again over a faked Wi-Fi connection.
 */
package com.garnorio.m25258.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.app.widget.user.UserAppDownItemLayout;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.download2.Downloads;
import com.garnorio.m25258.nav.router.AccountRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The downloads screen's game tab: finished rows, delete with confirmation, a missing file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest extends ServerTest {
    /**
     * Set before every test. The assertions share these three values: the application, the server
     * URL of the game file, and the local path the download manager chose for it.
     */
    private Application app;
    private String url;
    private String path;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Downloads.freshStart(app);
        url = server.url() + "/files/game-1004.apk";
        path = DownloadManager.getInstance(app).getFilePath(app, "极速飞车", "apk");
        MyApplication.addDownloadTask("极速飞车", "com.garnorio.game.speedcar", url, server.url() + "/img/1004.png",
                path, "", 1000000, "apk");
        // The download gets up to 2000 ms of idle time. If it has not reached state 3 by then, the
        // assertion below fails the setup itself.
        AppScreens.idleFor(2000);
        assertEquals(3, DownloadManager.getInstance(app).queryDownloadInfo(url).state);
    }

    private ViewGroup openGameTab() throws Exception {
        AccountRouter.startDownloadActivity(app);
        // The router starts the activity from the application context, so the intent is read back
        // from the application's shadow and built by AppScreens.launch.
        Activity screen = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        screen.findViewById(R.id.tab_app_download).performClick();
        AppScreens.settle();
        // The search starts from the decor view because findViewById would return the first match
        // for the id, which may be the video tab's hidden copy.
        return shown(screen.getWindow().getDecorView());
    }

    /** The shown "finished" section (the video tab's fragment holds a hidden one with the same id). */
    private static ViewGroup shown(View v) {
        // A view that is not visible ends the search for its whole subtree, so the hidden section
        // is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == R.id.activity_app_down_layout_ed) return (ViewGroup) v;
        // Children are searched depth-first in order. The loop condition also ends at once for a
        // leaf view, which is not a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewGroup found = shown(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The rows under the section's title. */
    private static List<View> rows(ViewGroup section) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < section.getChildCount(); i++) {
            // Only UserAppDownItemLayout children are counted, so the section's title and any
            // other children are skipped.
            if (section.getChildAt(i) instanceof UserAppDownItemLayout) rows.add(section.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void finishedGameIsListedAndDeletedAfterConfirmation() throws Exception {
        ViewGroup finished = openGameTab();
        assertEquals(1, rows(finished).size());
        assertTrue(AppScreens.text(finished).contains("极速飞车"));

        // Tapping cancel only opens the dialog. The file is still on disk until the dialog's
        // confirm button is pressed.
        rows(finished).get(0).findViewById(R.id.activity_app_down_manage_item_cancel).performClick();
        assertTrue(new File(path).exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure).performClick();
        AppScreens.settle();

        // rows is read again from the same section object, so this checks the live view lost its
        // row without reopening the screen.
        assertEquals(0, rows(finished).size());
        assertFalse(new File(path).exists());
        assertNull(DownloadManager.getInstance(app).queryDownloadInfo(url));
    }

    @Test
    public void missingFileIsDownloadedAgainAfterConfirmation() throws Exception {
        // A connected Wi-Fi network is set on the shadow before the tap, so the screen sees an
        // active network when it starts the new download.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The file is removed before the screen opens, so the record stays finished while the file
        // is missing.
        new File(path).delete();
        ViewGroup finished = openGameTab();
        rows(finished).get(0).findViewById(R.id.activity_app_down_manage_item_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure).performClick();
        AppScreens.idleFor(2000);

        DownloadInfo info = DownloadManager.getInstance(app).queryDownloadInfo(url);
        assertEquals(3, info.state);
        // Matching the server's byte count shows the whole file was written again at the same
        // path.
        assertEquals(Downloads.fetch(url).length, new File(path).length());
        assertEquals(1, rows(finished).size());
    }
}
