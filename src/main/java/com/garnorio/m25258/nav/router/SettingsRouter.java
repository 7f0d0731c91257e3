/*
 * Provides static launchers for settings screens, app notices and the mobile-data download prompt,
 * plus a bridge to the system accessibility settings. Screen launchers add FLAG_ACTIVITY_NEW_TASK
 * and pass their arguments as extras. startSettingsAccessibility opens the system page and, if the
 * install accessibility service is not running, also opens the auto-install notice page on top.
 */
package com.garnorio.m25258.nav.router;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.garnorio.m25258.app.setttings.AboutActivity;
import com.garnorio.m25258.app.setttings.AppNoticeAutoInstallActivity;
import com.garnorio.m25258.app.setttings.AppNoticeRootActivity;
import com.garnorio.m25258.app.setttings.AppNoticeSDKActivity;
import com.garnorio.m25258.app.setttings.FeedbackActivity;
import com.garnorio.m25258.app.setttings.SettingsActivity;
import com.garnorio.m25258.app.setttings.WifiDownNoticeActivity;
import com.garnorio.m25258.services.InstallAccessibilityService;

/**
 * @function: 跳转设置的相关的activity
 */
public class SettingsRouter {
    /**
     * @function: 打开root app页面
     * @param context Context
     * @param appPackage String
     */

    public static void startAppNoticeRootActivity(Context context, String appPackage) {
        Intent intent = new Intent(context, AppNoticeRootActivity.class);
        // The package name goes under the key "name", not "pkg_name" as in the download prompt.
        intent.putExtra("name", appPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开sdk app页面
     * @param context Context
     * @param appPackage String
     */
    public static void startAppNoticeSDKActivity(Context context, String appPackage) {
        Intent intent = new Intent(context, AppNoticeSDKActivity.class);
        intent.putExtra("name", appPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开移动网络下载提示页面，确认后按这些参数添加下载
     */
    public static void startWifiDownNoticeActivity(Context context, String apkName, String pkgName, String url,
                                                   String iconUrl, String savePath, String from, long size, String type) {
        // Every download parameter travels as an extra, so the prompt can queue the download after
        // confirmation without reading other state.
        Intent intent = new Intent(context, WifiDownNoticeActivity.class);
        intent.putExtra("apk_name", apkName);
        intent.putExtra("pkg_name", pkgName);
        intent.putExtra("url", url);
        intent.putExtra("icon_url", iconUrl);
        intent.putExtra("save_path", savePath);
        intent.putExtra("from", from);
        // size is stored as a long, so the receiver must read it with getLongExtra. getIntExtra
        // would return its default.
        intent.putExtra("size", size);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开关于页面
     * @param context Context
     */
    public static void startAboutActivityy(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 自动安装apk中，辅助服务没打开的提示页面
     * @param context Context
     */
    public static void startAppNoticeAutoInstallActivity(Context context) {
        Intent intent = new Intent(context, AppNoticeAutoInstallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开反馈页面
     * @param context Context
     */
    public static void startFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开系统无障碍设置
     * @param context Context
     */
    public static void startSettingsAccessibility(Context context) {
        // An implicit system action opens the platform's accessibility list, where the user can
        // turn on the install service.
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // startActivity returns before the user acts, so the check after it sees the service state
        // from before the settings page opened.
        context.startActivity(intent);
        // 打开系统设置页面之后判断是否打开辅助
        if (!InstallAccessibilityService.isRunning) {
            // 如果辅助没打开,显示自动安装提示页面
            SettingsRouter.startAppNoticeAutoInstallActivity(context);
        }
    }

    /**
     * @function: 打开设置
     * @param context Context
     */
    public static void startSettingsActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
