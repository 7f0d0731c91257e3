/*
 * Builds and posts notifications that open DownloadActivity. createNotification makes a
 * notification with the launcher icon, auto-cancel and ticker text. setNotificationInfo copies the
 * title and text extras from a second builder and attaches the tap intent. Posting and cancelling
 * both go through NotificationManager by id, so posting again with the same id replaces the shown
 * notification. The download and update variants differ only in the tab index they pass.
 */
package com.garnorio.m25258.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.garnorio.app.R;
import com.garnorio.m25258.app.user.DownloadActivity;

public class NotificationHelper {

    // 创建通知
    public static Notification createNotification(Context context, String contetnTitle, String content, String tickerText) {
        Notification n = new NotificationCompat.Builder(context).build();
        n.icon = R.drawable.ic_launcher;
        // Auto-cancel removes the notification when the user taps it.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        n.tickerText = tickerText;
        return n;
    }

    // 设置通知的信息
    public static void setNotificationInfo(Notification n, Context context, String title, String tickerText, PendingIntent pendingIntent) {
        // Only the extras of the second builder's notification are copied; n keeps its own icon,
        // flags and ticker.
        n.extras.putAll(new NotificationCompat.Builder(context).setContentTitle(title).setContentText(tickerText).build().extras);
        n.contentIntent = pendingIntent;
    }

    // 取消通知
    public static void cancelNotification(Context context, int notifyId) {
        // 获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 取消指定通知
        notifyManager.cancel(notifyId);
    }

    // 显示通知
    public static void showNotification(Context context, int notifyId, Notification n) {
        // 获取NotificationManager实例
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 发通知
        notifyManager.notify(notifyId, n);
    }

    // 显示下载通知
    public static void showDownloadNotification(Context context, String contentTitle, String content, String tickerText, int notifyId) {

        // 创建通知Notification
        Notification n = createNotification(context, contentTitle, content, tickerText);

        // 创建Intent
        Intent intent = new Intent(context, DownloadActivity.class);
        // Tab index 1 is the one opened from a download notification.
        intent.putExtra("DownloadActivity_current_tab", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the current time cut to an int, so each call gets a different code
        // and earlier PendingIntents stay separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 设置通知信息
        setNotificationInfo(n, context, contentTitle, tickerText, pendingIntent);

        // 显示通知
        showNotification(context, notifyId, n);
    }


    // 显示更新通知
    public static void showUpdateNotification(Context context, String contentTitle, String content, String tickerText, int notifyId) {

        // 创建通知Notification
        Notification n = createNotification(context, contentTitle, content, tickerText);

        Intent intent = new Intent(context, DownloadActivity.class);
        // Tab index 0 is the one opened from an update notification, where the download variant
        // uses 1.
        intent.putExtra("DownloadActivity_current_tab", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 设置通知信息
        setNotificationInfo(n, context, contentTitle, tickerText, pendingIntent);

        // 显示通知
        showNotification(context, notifyId, n);
    }
}
