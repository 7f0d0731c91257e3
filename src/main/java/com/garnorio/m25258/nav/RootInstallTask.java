/*
 * Runs a root-shell install for InstallHelper.installApk on its own thread and reports the stages
 * to RootInstallManager. On failure it reports the failure, opens the system installer for the
 * same APK and turns root install off. onRootInstallFinish is called after both outcomes.
 */
package com.garnorio.m25258.nav;

import android.content.Context;
import android.util.Log;

import com.garnorio.pelrorel.shell.RootShell;
import com.garnorio.m25258.observer.RootInstallManager;
import com.garnorio.m25258.view.settings.RootInstallSettings;

final class RootInstallTask implements Runnable {
    final String packageName;
    final String apkPath;
    final Context context;

    RootInstallTask(String packageName, String apkPath, Context context) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.context = context;
    }

    @Override
    public void run() {
        RootInstallManager.getInstance().onRootInstallStart(packageName);
        if (RootShell.getInstance().install(apkPath).isSucceeded()) {
            Log.v("TAG", "auto root install succeed");
        } else {
            Log.v("TAG", "auto root install failed,jmp to normal install");
            // The failure notice is sent before the fallback installer opens, and before the
            // finish notice below.
            RootInstallManager.getInstance().onRootInstallFail(packageName);
            InstallHelper.installNormally(context, apkPath);
            // Turning the setting off makes later installApk calls go straight to the system
            // installer.
            RootInstallSettings.setEnabled(context, false);
        }
        RootInstallManager.getInstance().onRootInstallFinish(packageName);
    }
}
