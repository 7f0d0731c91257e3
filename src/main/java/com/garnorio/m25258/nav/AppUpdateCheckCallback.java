package com.garnorio.m25258.nav;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;
import com.garnorio.m25258.app.user.UserAppActivity;
import com.garnorio.m25258.bean.AppUpdateBean;
import com.garnorio.m25258.bean.PackageBean;
import com.garnorio.m25258.notification.NotificationHelper;

import java.util.List;

/**
 * Hands each update found to its installed app's PackageBean, tells the update observers, and
 * posts notification 15 (cancelled by UserAppActivity) when there is any.
 */
class AppUpdateCheckCallback extends ProtocolListener {
    final Context context;

    AppUpdateCheckCallback(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onSuccess(ApiResponse response, Object data) {
        super.onSuccess(response, data);
        InstalledAppManager manager = InstalledAppManager.getInstance(context);
        int count = 0;
        for (Object o : (List) data) {
            AppUpdateBean update = (AppUpdateBean) o;
            PackageBean item = manager.getItem(update.packageName);
            if (item != null) {
                item.update = update;
                manager.addUpdateItem(item);
                count++;
            }
        }
        if (count > 0) {
            String title = count + "个游戏可以更新";
            Notification n = NotificationHelper.createNotification(context, title, "点击查看", title);
            Intent intent = new Intent(context, UserAppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationHelper.setNotificationInfo(n, context, title, "点击查看",
                    PendingIntent.getActivity(context, 15, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationHelper.showNotification(context, 15, n);
        }
    }
}
