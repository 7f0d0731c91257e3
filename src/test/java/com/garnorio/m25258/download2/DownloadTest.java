/*
 * Exercises the detail page's download button and the download manager end to end against the test
 * server. setUp resets the download singletons and builds the URL of game 1002's file. Each test
 * then opens the detail screen through GameRouter, or queues tasks directly, and lets the main
 * looper run. It then checks the stored DownloadInfo and the file on disk against the bytes the
 * server serves. The tests compare DownloadInfo.state with the plain numbers the manager stores.
 */
package com.garnorio.m25258.download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.setttings.WifiDownNoticeActivity;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.nav.router.GameRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Game downloads from the detail page's button: notice on mobile data, Range resume, errors. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends ServerTest {
    private Application app;
    private String url;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // freshStart must run before any DownloadManager call in a test, so that the singleton
        // returned is bound to this test's Application.
        Downloads.freshStart(app);
        url = server.url() + "/files/game-1002.apk";
    }

    private Activity openDetail() throws Exception {
        GameRouter.startGameDetailActivity(app, "1002", "深海探险");
        // The router only starts an intent; launch turns the next started intent into a live
        // activity, and settle runs the pending work.
        Activity detail = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        AppScreens.settle();
        return detail;
    }

    private TextView button(Activity detail) {
        return detail.findViewById(R.id.activity_game_detail_bottom_layout_download);
    }

    private void useWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network, so a press of the download button starts at
        // once instead of going through the mobile-data notice.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadOnMobileDataAsksThenSavesTheFile() throws Exception {
        Activity detail = openDetail();
        assertEquals(app.getString(R.string.text_download), button(detail).getText().toString());
        button(detail).performClick();

        // Without useWifi the click starts the notice screen, and the query just after it shows
        // that nothing is queued until the user confirms.
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiDownNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(DownloadManager.getInstance(app).queryDownloadInfo(url) == null);
        AppScreens.launch(notice);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dlg_sure).performClick();
        // Confirming queues the download, and 2.5 seconds of looper time lets it finish against
        // the local server.
        AppScreens.idleFor(2500);

        DownloadInfo info = DownloadManager.getInstance(app).queryDownloadInfo(url);
        // State 3 is what the finished download holds here, together with the full byte count and
        // the install label on the button.
        assertEquals(3, info.state);
        assertEquals("com.garnorio.game.deepsea", info.packageName);
        assertEquals(DownloadManager.getInstance(app).getFilePath(app, "深海探险", "apk"), info.destinationPath);
        byte[] expected = Downloads.fetch(url);
        assertEquals(expected.length, info.currentBytes);
        assertArrayEquals(expected, java.nio.file.Files.readAllBytes(new File(info.destinationPath).toPath()));
        assertEquals(app.getString(R.string.text_install), button(detail).getText().toString());
    }

    @Test
    public void pausedDownloadGoesOnFromTheBytesOnDisk() throws Exception {
        useWifi();
        byte[] expected = Downloads.fetch(url);
        String path = DownloadManager.getInstance(app).getFilePath(app, "深海探险", "apk");
        // Integer division: for a file of 1001 bytes, 500 are written to disk and 501 are left to
        // fetch.
        int half = expected.length / 2;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(Arrays.copyOf(expected, half));
        }
        DownloadInfo paused = new DownloadInfo();
        paused.apkName = "深海探险";
        paused.packageName = "com.garnorio.game.deepsea";
        paused.downloadUrl = url;
        paused.destinationPath = path;
        paused.currentBytes = half;
        paused.totalBytes = expected.length;
        // State 4, with currentBytes at half, is the row the button must offer to go on with
        // rather than start over.
        paused.state = 4;
        paused.fileType = "apk";
        DownloadManager.getInstance(app).insertDownload(paused);

        Activity detail = openDetail();
        assertEquals(app.getString(R.string.text_download_go_on), button(detail).getText().toString());
        button(detail).performClick();
        AppScreens.idleFor(2500);

        assertEquals(3, DownloadManager.getInstance(app).queryDownloadInfo(url).state);
        // Appended at the offset: any other start point would leave other bytes or another length.
        assertArrayEquals(expected, java.nio.file.Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void missingFileOrNoRoomEndsInAnErrorState() throws Exception {
        // The server answers this path as not found, and the second task declares Long.MAX_VALUE /
        // 2 bytes, a size no storage can hold.
        String missing = server.url() + "/files/game-404.apk";
        MyApplication.addDownloadTask("不存在", "com.example.none", missing, "", 
                DownloadManager.getInstance(app).getFilePath(app, "不存在", "apk"), "", 1000, "apk");
        String huge = server.url() + "/files/game-1003.apk";
        MyApplication.addDownloadTask("龙之传说", "com.garnorio.game.dragon", huge, "",
                DownloadManager.getInstance(app).getFilePath(app, "龙之传说", "apk"), "", Long.MAX_VALUE / 2, "apk");
        AppScreens.idleFor(2000);

        assertEquals(5, DownloadManager.getInstance(app).queryDownloadInfo(missing).state);
        DownloadInfo noRoom = DownloadManager.getInstance(app).queryDownloadInfo(huge);
        assertEquals(6, noRoom.state);
        // File.length is 0 for a missing file as well, so this passes whether the file was never
        // created or was created empty.
        assertFalse(new File(noRoom.destinationPath).length() > 0);
    }
}
