/*
 * Runs real game downloads from the stub server through MyApplication.addDownloadTask and reads
 * what Robolectric's shadow NotificationManager recorded. The ongoing notice is looked for under
 * id -1. The per-game notice is looked for under the id that
 * DownloadNotificationManager.gameNotificationId derives from the download id DownloadManager
 * stored for the url. The first test catches the ongoing notice mid-download, idles to completion
 * and launches the finished notice's tap intent into DownloadActivity. The second makes the file
 * unwritable and checks that only a failed notice remains.
 */
package com.garnorio.m25258.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.user.DownloadActivity;
import com.garnorio.m25258.application.MyApplication;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.download2.Downloads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Download notifications: the ongoing one while a game downloads, then finished or failed, a tap opening the game tab. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationTest extends ServerTest {
    @Test
    public void gameDownloadShowsProgressThenFinishedOpeningTheGameTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Downloads.freshStart(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String url = server.url() + "/files/game-1004.apk";
        // The game name passed here is what the texts checked below are built around: both the
        // ongoing text and the finished title contain it.
        MyApplication.addDownloadTask("极速飞车", "com.garnorio.game.speedcar", url, "",
                DownloadManager.getInstance(app).getFilePath(app, "极速飞车", "apk"), "", 1000000, "apk");
        // The download's events reach the main thread one by one: run them until the ongoing notice is up.
        for (int i = 0; i < 500 && shadowOf(nm).getNotification(-1) == null; i++) {
            // Each round gives the download thread 10 ms to post work and then runs a single
            // main-looper task, so the loop stops at the first moment the ongoing notice exists
            // instead of idling past it. The 500 rounds cap the wait at about five seconds; if the
            // notice never appears, ongoing stays null and the flag check below throws.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Notification ongoing = shadowOf(nm).getNotification(-1);
        // FLAG_NO_CLEAR set means the ongoing notice can't be swiped away while the download runs.
        assertTrue((ongoing.flags & Notification.FLAG_NO_CLEAR) != 0);
        // contentView is a RemoteViews, so apply inflates it into real views that AppScreens.text
        // can read. The check pins only the name line, the opening bracket and the closing percent
        // line, so any progress value passes.
        String text = AppScreens.text(ongoing.contentView.apply(app, null));
        assertTrue(text, text.startsWith("正在下载游戏极速飞车\n(") && text.endsWith("%\n"));

        AppScreens.idleFor(2000);
        // By now the download has ended, and the ongoing notice must have been removed rather than
        // left beside the finished one.
        assertNull(shadowOf(nm).getNotification(-1));
        int id = DownloadNotificationManager.gameNotificationId(DownloadManager.getInstance(app).queryDownloadInfo(url).downloadId);
        Notification done = shadowOf(nm).getNotification(id);
        assertEquals("游戏极速飞车 下载已完成", done.extras.getString(Notification.EXTRA_TITLE));
        // The shadow unwraps the PendingIntent into the Intent it carries, so the test can launch
        // the target screen directly.
        Intent tap = shadowOf(done.contentIntent).getSavedIntent();
        DownloadActivity screen = AppScreens.launch(tap);
        // Tab index 1 is the tab the finished notice is expected to open.
        assertEquals(1, screen.getCurrentTabIndex());
    }

    @Test
    public void failedDownloadIsNotifiedByTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Downloads.freshStart(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String url = server.url() + "/files/game-1002.apk";
        // The server answers, then the file can't be written: a folder holds its name.
        String path = DownloadManager.getInstance(app).getFilePath(app, "深海探险", "apk");
        // Creating the child "keep" turns path itself into a directory with content, so the
        // download's write to path fails after the server has answered.
        new java.io.File(path, "keep").mkdirs();
        MyApplication.addDownloadTask("深海探险", "com.garnorio.game.deepsea", url, "", path, "", 1000, "apk");
        // Gives the request and the failed write time to run to their end.
        AppScreens.idleFor(1500);
        int id = DownloadNotificationManager.gameNotificationId(DownloadManager.getInstance(app).queryDownloadInfo(url).downloadId);
        assertEquals("游戏深海探险 下载失败", shadowOf(nm).getNotification(id).extras.getString(Notification.EXTRA_TITLE));
        // The failure must also clear the ongoing notice, not leave it behind.
        assertNull(shadowOf(nm).getNotification(-1));
    }
}
