/*
 * Provides static launchers for the account and user-centre screens. Each one builds an explicit
 * intent for one activity, adds FLAG_ACTIVITY_NEW_TASK and starts it from the given context, so an
 * application or service context works as well as an activity. Only the download and collection
 * launchers add an extra, which selects their first tab.
 */
package com.garnorio.m25258.nav.router;

import android.content.Context;
import android.content.Intent;

import com.garnorio.app.login.LoginActivity;
import com.garnorio.app.login.RegiestActivity;
import com.garnorio.app.login.ResetPasswordActivity;
import com.garnorio.m25258.app.user.ApkManageActivity;
import com.garnorio.m25258.app.user.CollectionActivity;
import com.garnorio.m25258.app.user.DownloadActivity;
import com.garnorio.m25258.app.user.MyMsgActivity;
import com.garnorio.m25258.app.user.SubjectActivity;
import com.garnorio.m25258.app.user.UserAppActivity;
import com.garnorio.m25258.app.user.UserDevicesActivity;

/**
 * @function: 跳转account的相关的activity
 */
public class AccountRouter {
    /**
     * @function: 打开登陆页面
     * @param context Context
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android requires this flag when the context is not an Activity and throws without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开注册页面
     * @param context Context
     */
    public static void startRegiestActivity(Context context) {
        // Uses an explicit component, so the register screen is found by class and needs no intent
        // filter.
        Intent intent = new Intent(context, RegiestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开重置密码页面
     * @param context Context
     */
    public static void startResetPasswordActivity(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    /**
     * @function: 打开下载页面
     * @param context Context
     */
    public static void startDownloadActivity(Context context) {
        Intent intent = new Intent(context, DownloadActivity.class);
        // Tab index 0 selects the first tab. The receiving screen must read it under this exact
        // key.
        intent.putExtra("DownloadActivity_current_tab", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开收藏页面
     * @param context Context
     */
    public static void startCollectionActivity(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        // Selects the first tab of the collection screen in the same way, under its own key.
        intent.putExtra("CollectionActivity_tab", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开安装包管理页面
     * @param context Context
     */
    public static void startApkManageActivity(Context context) {
        Intent intent = new Intent(context, ApkManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * @function: 打开主题页面
     * @param context Context
     */
    public static void startSubjectActivity(Context context) {
        // Opens the subject screen with no extras, so it shows its default content.
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * @function: 打开用户应用管理页面
     * @param context Context
     */
    public static void startUserAppActivity(Context context) {
        Intent intent = new Intent(context, UserAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开我的消息页面
     * @param context Context
     */
    public static void startMessageActivity(Context context) {
        Intent intent = new Intent(context, MyMsgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * @function: 打开我的设备页面
     * @param context Context
     */
    public static void startUserDevicesActivity(Context context) {
        // Opens the devices screen with no extras; it loads whatever it shows by itself.
        Intent intent = new Intent(context, UserDevicesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
