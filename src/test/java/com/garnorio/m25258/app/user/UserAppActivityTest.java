package com.garnorio.m25258.app.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.download2.Downloads;
import com.garnorio.m25258.nav.router.AccountRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** My games: an app installed while the app runs is listed, and its downloaded APK is removed. */
@RunWith(RobolectricTestRunner.class)
public class UserAppActivityTest extends ServerTest {
    @Test
    public void installedGameIsListedAndItsApkDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Downloads.freshStart(app);
        File apk = new File(DownloadManager.getInstance(app).getFilePath(app, "深海探险", "apk"));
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
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // The system's broadcast, handed to the receivers the manifest registers for it.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName));
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(added)) {
            receiver.onReceive(app, added);
        }
        assertFalse(apk.exists());

        AccountRouter.startUserAppActivity(app);
        Activity screen = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        AppScreens.idleFor(2000);
        String text = AppScreens.text(screen.getWindow().getDecorView());
        assertTrue(text, text.contains("深海探险"));
        assertTrue(text, text.contains("1.0.3"));
    }
}
