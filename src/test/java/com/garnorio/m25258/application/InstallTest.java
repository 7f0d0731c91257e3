/*
 * Follows a finished game APK download into the install step the settings choose. setUp resets
 * downloads, calls Downloads.started once and discards its list, and fixes the local path.
 * downloadGame queues the game from the test server and idles 2000 ms. The first test turns root
 * install off, so the download leads to the accessibility notice, then to system settings, and
 * once the service flag is on, to the package installer with install_way saved. The second test
 * forces root install and records each RootInstallObserver callback. It expects start, fail and
 * finish, a fallback to the installer, and root install turned off.
 */
package com.garnorio.m25258.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.setttings.AppNoticeAutoInstallActivity;
import com.garnorio.m25258.app.setttings.AppNoticeSDKActivity;
import com.garnorio.m25258.download2.DownloadManager;
import com.garnorio.m25258.download2.Downloads;
import com.garnorio.m25258.observer.RootInstallManager;
import com.garnorio.m25258.observer.RootInstallObserver;
import com.garnorio.m25258.services.InstallAccessibilityService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A finished APK download goes on to the install way the settings allow. The root notice is
 * settled in the settings ("root_auto_install" present), so the device's root does not matter.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTest extends ServerTest {
    private Application app;
    private String path;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Downloads.freshStart(app);
        Downloads.started(app);
        path = DownloadManager.getInstance(app).getFilePath(app, "龙之传说", "apk");
    }

    @After
    public void tearDown() {
        // isRunning is a static flag the first test sets. Resetting it after every test keeps it
        // from carrying into the next one.
        InstallAccessibilityService.isRunning = false;
    }

    private void downloadGame() throws InterruptedException {
        MyApplication.addDownloadTask("龙之传说", "com.garnorio.game.dragon", server.url() + "/files/game-1003.apk", "",
                path, "", 1000000, "apk");
        AppScreens.idleFor(2000);
    }

    /**
     * An install request is recognised by ACTION_VIEW, the APK MIME type, and a data path equal to
     * the downloaded file.
     */
    private static boolean isInstaller(Intent i, String path) {
        return Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType())
                && path.equals(i.getData().getPath());
    }

    @Test
    public void accessibilityNoticeLeadsToSettingsThenInstalls() throws Exception {
        // commit writes synchronously, so the setting is in place before the download finishes.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("root_auto_install", false).commit();
        downloadGame();
        List<Intent> started = Downloads.started(app);
        assertEquals(1, started.size());
        // Exactly one activity starts, and it is AppNoticeSDKActivity.
        assertEquals(AppNoticeSDKActivity.class.getName(), started.get(0).getComponent().getClassName());

        // Building the notice from the started intent and running setup shows the dialog that is
        // read next.
        ActivityController<AppNoticeSDKActivity> notice = Robolectric.buildActivity(AppNoticeSDKActivity.class, started.get(0)).setup();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("龙之传说下载完成", ((TextView) dialog.findViewById(R.id.dlg_title)).getText().toString());
        dialog.findViewById(R.id.dlg_sure).performClick();
        started = Downloads.started(app);
        // Confirming starts two activities in this order: the system accessibility settings, then
        // AppNoticeAutoInstallActivity.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started.get(0).getAction());
        assertEquals(AppNoticeAutoInstallActivity.class.getName(), started.get(1).getComponent().getClassName());

        // The user turns the service on in the system settings and comes back.
        InstallAccessibilityService.isRunning = true;
        // Pausing and resuming replays the return from settings, so the notice's resume runs
        // again, now with the flag true.
        notice.pause().resume();
        AppScreens.idleFor(1500);
        assertTrue(notice.get().isFinishing());
        // The rest of the lifecycle runs so the notice is torn down before the assertions.
        notice.pause().stop().destroy();

        assertEquals("auto_acc", PreferenceManager.getDefaultSharedPreferences(app).getString("install_way", ""));
        started = Downloads.started(app);
        assertEquals(1, started.size());
        assertTrue(isInstaller(started.get(0), path));
    }

    @Test
    public void failedRootInstallFallsBackToTheInstallerAndReportsFailure() throws Exception {
        // Both keys are set, so the test starts with root install allowed and chosen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("root_auto_install", true)
                .putString("install_way", "auto_root").commit();
        final StringBuilder events = new StringBuilder();
        RootInstallObserver observer = new RootInstallObserver() {
            public void onRootInstallStart(String pkg) { events.append("start ").append(pkg).append(';'); }
            public void onRootInstallFail(String pkg) { events.append("fail ").append(pkg).append(';'); }
            public void onRootInstallFinish(String pkg) { events.append("finish ").append(pkg).append(';'); }
        };
        RootInstallManager.getInstance().addOnRootInstallAction(observer);
        try {
            // The file is no APK, so "pm install" fails with root or without it.
            downloadGame();
            // The loop polls in 200 ms idle steps for up to 20 s of wall time, since the test
            // cannot know when the finish callback arrives.
            long end = System.currentTimeMillis() + 20000;
            while (!events.toString().contains("finish") && System.currentTimeMillis() < end) {
                AppScreens.idleFor(200);
            }
        } finally {
            // The observer is removed in finally, so a timeout or failure does not leave it
            // registered with the singleton manager.
            RootInstallManager.getInstance().removeOnRootInstallAction(observer);
        }
        // Each callback must arrive once, in this order. A missing finish after the 20 s loop
        // shows up here as a mismatch.
        assertEquals("start com.garnorio.game.dragon;fail com.garnorio.game.dragon;finish com.garnorio.game.dragon;",
                events.toString());
        List<Intent> started = Downloads.started(app);
        assertEquals(1, started.size());
        assertTrue(isInstaller(started.get(0), path));
        // The default is true, so this passes only if the key is stored as false, meaning the
        // failure turned root install off.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("root_auto_install", true));
    }
}
