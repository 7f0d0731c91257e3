/*
 * Writes APK files into a folder on external storage, registers their package info and one
 * installed package, then checks the APK manager's list and its delete flow. Each file is 1024
 * bytes, and the shadow package manager returns the PackageInfo registered for that path, which
 * gives each row its label, version and install state. Unlike the other tests it needs no server,
 * since the screen reads only local storage.
 */
package com.garnorio.m25258.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.download2.Downloads;
import com.garnorio.m25258.nav.router.AccountRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** APK manager: APK files found on external storage are listed by initial with their state; selected ones are deleted. */
@RunWith(RobolectricTestRunner.class)
public class ApkManageActivityTest {
    @Test
    public void foundApksListedAndSelectedOneDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The scan needs mounted storage; the other test sets it removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/games");
        dir.mkdirs();
        File deepSea = apk(app, new File(dir, "deepsea.apk"), "com.garnorio.game.deepsea", "深海探险", 4);
        // The upper-case extension and the nested folder are both still found by the scan.
        File alpha = apk(app, new File(dir, "alpha.APK"), "com.garnorio.game.alpha", "Alpha Run", 2);
        // An older build of the deep-sea game is installed.
        PackageInfo installed = info("com.garnorio.game.deepsea", "深海探险", 3);
        shadowOf(app.getPackageManager()).installPackage(installed);
        Downloads.freshStart(app);

        AccountRouter.startApkManageActivity(app);
        ApkManageActivity screen = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        AppScreens.idleFor(1500);
        String text = AppScreens.text(screen.getWindow().getDecorView());
        // Rows are grouped under their initial, A before S, each showing label, versionName/size,
        // state and action: version code 2 gives "1.2" and 1024 bytes give "1.0KB". The substring
        // cuts from the first "A\n" up to "全选", dropping the texts around the list.
        assertEquals(text, "A\nAlpha Run\n1.2/1.0KB\n未安装\n打开\nS\n深海探险\n1.4/1.0KB\n版本较低\n打开\n",
                text.substring(text.indexOf("A\n"), text.indexOf("全选")));

        View row = AppScreens.findText(screen.getWindow().getDecorView(), "深海探险");
        ((View) row.getParent().getParent()).performClick();
        screen.findViewById(R.id.activity_app_manage_delete).performClick();
        // Deleting asks for confirmation in a dialog before anything is removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_sure).performClick();
        AppScreens.idleFor(1000);
        // Only the selected file is removed from disk, and its row leaves the list.
        assertFalse(deepSea.exists());
        assertTrue(alpha.exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        text = AppScreens.text(screen.getWindow().getDecorView());
        assertTrue(text, text.contains("Alpha Run") && !text.contains("深海探险"));
    }

    @Test
    public void noStorageShowsNoData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With storage removed nothing is scanned and the screen shows its empty-state text.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AccountRouter.startApkManageActivity(app);
        Activity screen = AppScreens.launch(shadowOf(app).getNextStartedActivity());
        AppScreens.idleFor(500);
        assertTrue(AppScreens.text(screen.getWindow().getDecorView()).contains("没有找到安装包~"));
    }

    /** A package file; Robolectric can't parse this stand-in archive, so its package info is registered as the parser would give it. */
    private static File apk(Application app, File file, String pkg, String label, int version) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        // The info is registered under the file's path, the key the package manager looks it up
        // by.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getPath(), info(pkg, label, version));
        return file;
    }

    /**
     * versionName is "1." plus the code, so 4 gives "1.4"; nonLocalizedLabel supplies a label
     * without string resources.
     */
    private static PackageInfo info(String pkg, String label, int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = version;
        info.versionName = "1." + version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        return info;
    }
}
