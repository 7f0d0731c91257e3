/*
 * Covers the installed-games screen. The first test writes a 1024-byte file where the download
 * manager keeps the game's APK and registers a package pointing at it. It then delivers
 * ACTION_PACKAGE_ADDED to each receiver registered for it, and expects the file gone and the game
 * listed. The second test installs two games, starts the main screen and follows notification 15's
 * content intent to the update list. Tapping the update-all label must queue exactly one server
 * file, whose record carries the older game's package name.
 */
package com.garnorio.m25258.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.download2.Downloads;
import com.garnorio.m25258.nav.router.AccountRouter;
import com.garnorio.m25258.nav.router.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

/** My games: an app installed while the app runs is listed, its downloaded APK removed; older games get update rows. */
@RunWith(RobolectricTestRunner.class)
public class UserAppActivityTest extends ServerTest {
    @Test
    public void installedGameIsListedAndItsApkDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Downloads.freshStart(app);
        File apk = new File(DownloadManager.getInstance(app).getFilePath(app, "深海探险", "apk"));
        // Only the file's existence matters: assertFalse below passes only if something deleted
        // it.
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[1024]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.garnorio.game.deepsea";
        info.versionCode = 4;
        info.versionName = "1.0.3";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "深海探险";
        // sourceDir ties the installed package to the downloaded file's path.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // The system's broadcast, handed to the receivers the manifest registers for it.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName));
        // Receivers are called directly on the test thread, so whatever they do synchronously is
        // done before the next assertion.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(added)) {
            receiver.onReceive(app, added);
        }
        assertFalse(apk.exists());

        AccountRouter.startUserAppActivity(app);
        Activity screen = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        // The list gets up to 2000 ms of idle time to fill before its text is read.
        AppScreens.idleFor(2000);
        String text = AppScreens.text(screen.getWindow().getDecorView());
        // Passing the text as the message makes a failure print what the screen actually showed.
        assertTrue(text, text.contains("深海探险"));
        assertTrue(text, text.contains("1.0.3"));
        assertTrue(text, text.contains("打开"));
    }

    @Test
    public void olderInstalledGameGetsAnUpdateRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The two packages differ in name, label and version. The later assertions expect the
        // first to get an update row and the second a plain one.
        install(app, "com.garnorio.game.dragon", "龙之传说", 30, "3.0.0");
        install(app, "com.garnorio.game.deepsea", "深海探险", 4, "1.0.3");
        Downloads.freshStart(app);
        AppRouter.startMainActivity(app);
        AppScreens.launch(shadowOf(app).getNextStartedActivity());
        AppScreens.settle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 15 must exist here, or reading notice.extras below throws.
        Notification notice = shadowOf(nm).getNotification(15);
        assertEquals("1个游戏可以更新", notice.extras.getString(Notification.EXTRA_TITLE));
        // Launching the intent saved in the content PendingIntent opens the screen a tap on the
        // notification would open.
        Activity screen = AppScreens.launch(shadowOf(notice.contentIntent).getSavedIntent());
        AppScreens.idleFor(1500);
        // Once the screen is open, the notification with that id is expected to be gone.
        assertNull(shadowOf(nm).getNotification(15));
        String text = AppScreens.text(screen.getWindow().getDecorView());
        // The update row shows the installed version and the new build's size; the current game a plain row.
        assertTrue(text, text.contains("龙之传说\n3.0.0\n大小：") && text.contains("深海探险\n版本:1.0.3\n"));

        // Wi-Fi is set as connected before the update-all tap, so the screen sees an active
        // network when it queues the download.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppScreens.findText(screen.getWindow().getDecorView(), "全部更新").performClick();
        AppScreens.idleFor(1500);
        // The update is looked up by its file URL on the test server. A second URL, game-1002,
        // must have no record, so exactly one update was queued.
        DownloadInfo update = DownloadManager.getInstance(app).queryDownloadInfo(server.url() + "/files/game-1003.apk");
        assertEquals("com.garnorio.game.dragon", update.packageName);
        assertNull(DownloadManager.getInstance(app).queryDownloadInfo(server.url() + "/files/game-1002.apk"));
    }

    /**
     * Registers a package with the shadow package manager. sourceDir is the test app's own code
     * path, so the package points at a file that exists.
     */
    private static void install(Application app, String pkg, String label, int versionCode, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = app.getPackageCodePath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
