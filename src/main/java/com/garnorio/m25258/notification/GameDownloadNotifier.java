/*
 * Shows one ongoing, non-clearable game download notification for every listed game task, plus
 * one-off alerts for finished and failed downloads. Events arrive as Messages through
 * notifyDataChange. handleMessage applies each one to the task list and the shared RemoteViews,
 * then refreshNotification picks the single-task progress view, the multi-task summary or
 * cancellation. updateIcon may start an icon load whose GameIconLoadListener writes into
 * remoteViews and reposts via notifyUser.
 */
package com.garnorio.m25258.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.SizeFormatter;
import com.garnorio.pelrorel.util.WeakHandler;
import com.garnorio.app.R;
import com.garnorio.m25258.app.user.DownloadActivity;
import com.garnorio.m25258.download2.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏下载通知
 * 
 * 
 */
public class GameDownloadNotifier {

	// 下载的任务
	List<DownloadInfo> tasks = new ArrayList<DownloadInfo>();
	// 显示到界面上的信息
	RemoteViews remoteViews;
	// 是否已经显示了多个任务提示信息
	private boolean multiTaskShown;
	// 更新ui的
	private Handler handler = new WeakHandler(this);
	// 上下文
	private Context context;
	// 任务关联的图标
	private String currentIconUrl = "";
	// 通知管理器
	private NotificationManager notificationManager;
	// 通知信息
	private Notification notification;

	/**
	 * Creates the notifier with its first task and posts at once. remoteViews must exist before
	 * updateProgress writes into it. contentView is attached only here, so every later change
	 * reaches the notification by mutating this same RemoteViews object.
	 */
	public GameDownloadNotifier(Context context, DownloadInfo downloadInfo) {
		this.context = context;
		tasks.add(downloadInfo);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		notification = builder.build();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = buildTickerText(downloadInfo.apkName);
		// Assigning replaces any flags the builder set; FLAG_NO_CLEAR keeps the notification when
		// the user clears all notifications.
		notification.flags = Notification.FLAG_NO_CLEAR;
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notification_down_game_layout);
		updateProgress(downloadInfo.currentBytes, downloadInfo.totalBytes,
				buildTickerText(downloadInfo.apkName));
		notification.contentView = remoteViews;
		updateIcon();
		notifyUser();
	}

	/**
	 * 创建显示的信息
	 * 
	 * @param currentBytes
	 *            当前下载的量
	 * @param totalBytes
	 *            总量
	 * @return
	 */
	private static String formatPercent(long currentBytes, long totalBytes) {
		// Example: 512 of 2048 bytes gives 0.25, then 25.0, then "25.0%". A totalBytes of 0 makes
		// the float division give NaN or Infinity, which is printed as text.
		float fl = 1.0f * currentBytes / totalBytes;
		float f = fl * 100;
		String percent = String.format("%.1f", f);
		return percent + "%";
	}

	/**
	 * 更新游戏下载进度信息
	 * 
	 * @param currentBytes
	 *            当前下载的字节数
	 * @param totalBytes
	 *            总字节数
	 * @param tickerText
	 *            顶部显示的文本
	 */
	private void updateProgress(long currentBytes, long totalBytes,
			String tickerText) {
		final String title = tickerText;
		final String size = "(" + SizeFormatter.formatFileSize(totalBytes)
				+ ")";
		final String point = formatPercent(currentBytes, totalBytes);
		long max = totalBytes;
		long progress = currentBytes;
		// ProgressBar bounds are ints, so larger totals are scaled by ten along with the current
		// count: a total of 3,000,000,000 becomes a max of 300,000,000, and the ratio is
		// unchanged.
		if (totalBytes > Integer.MAX_VALUE) {
			max = totalBytes / 10;
			progress = currentBytes / 10;
		}
		remoteViews.setViewVisibility(R.id.notification_down_game_layout_progress,
				View.VISIBLE);
		remoteViews.setViewVisibility(R.id.notification_down_game_layout_point,
				View.VISIBLE);
		remoteViews.setProgressBar(R.id.notification_down_game_layout_progress,
				(int) max, (int) progress, false);
		remoteViews.setTextViewText(R.id.notification_down_game_layout_point,
				point);
		remoteViews.setTextViewText(R.id.notification_down_game_layout_title,
				title);
		remoteViews.setTextViewText(R.id.notification_down_game_layout_size,
				size);
		notification.tickerText = title;
	}

	/**
	 * 显示下载通知
	 * 
	 * @param context
	 * @param name
	 *            名称
	 * @param content
	 *            信息
	 * @param ticker
	 *            通知
	 * @param alertId
	 *            唯一id
	 */
	private static void showDownloadNotification(Context context, String name,
			String content, String ticker, int alertId) {
		// 调用工具类完成通知的显示
		NotificationHelper.showDownloadNotification(context, name, content,
				ticker, alertId);
	}

	/**
	 * 移除任务
	 * 
	 * @param url
	 */
	private void removeTask(String url) {
		// If no task matches, findTask returns null, and ArrayList.remove(null) then leaves the
		// list as it is unless it holds a null entry.
		tasks.remove(findTask(url));
	}

	/**
	 * 下载失败提示
	 * 
	 * @param url
	 * @param message
	 */
	private void showDownloadFailed(String url, String message) {
		DownloadInfo task = findTask(url);
		if (task == null) {
			return;
		}
		removeTask(url);
		String tickerText = failedText(task.apkName);
		String title = tickerText;
		String content = "点击查看";
		showDownloadNotification(context, title, content, tickerText,
				DownloadNotificationManager.gameNotificationId(task.downloadId));
	}

	/**
	 * 根据url查询任务
	 * 
	 * @param url
	 * @return
	 */
	private DownloadInfo findTask(String url) {
		DownloadInfo task = null;
		int size = tasks.size();
		for (int i = 0; i < size; i++) {
			task = tasks.get(i);
			// Matches on downloadUrl and returns the first hit; url must not be null, since equals
			// is called on it.
			if (url.equals(task.downloadUrl)) {
				return task;
			}
		}
		task = null;
		return task;
	}

	/**
	 * 刷新 notification（如果是单个任务，刷新任务信息到界面；如果是多个任务显示多个任务到界面）
	 */
	private void refreshNotification() {
		// No tasks cancels the notification. One task shows its progress and clears
		// multiTaskShown, so going back to several tasks redraws the summary.
		if (tasks.size() == 0) {
			// 没有任务，则取消通知
			cancelNotification();
		} else {
			if (tasks.size() == 1) {
				// 如果仅有1个任务，刷新此任务的状态到界面
				multiTaskShown = false;
				DownloadInfo task = tasks.get(0);
				updateProgress(task.currentBytes, task.totalBytes,
						buildTickerText(task.apkName));
			} else {
				// 如果是多个任务并且已经显示了一次，则不需要刷新
				if (multiTaskShown) {
					// Returning here also skips updateIcon and notifyUser, so nothing is reposted
					// while the summary stays on screen.
					return;
				}
				// 如果是多个，并且还没显示，更新显示内容并做标示
				if (tasks.size() > 1) {
					showMultipleTasks();
					multiTaskShown = true;
				}
			}
			updateIcon();
			notifyUser();
		}
	}

	/**
	 * 创建Ticker文本
	 * 
	 * @return
	 */
	private static String buildTickerText(String apkName) {
		return "正在下载游戏" + apkName;
	}

	/**
	 * 通知用户
	 */
	final void notifyUser() {
		Log.i("TAG", "toNotify");
		Intent notificationIntent = new Intent(context, DownloadActivity.class);
		notificationIntent.putExtra("DownloadActivity_current_tab", 1);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The clock-based request code normally makes each post's PendingIntent distinct;
		// FLAG_UPDATE_CURRENT lets a matching existing one take the new extras.
		PendingIntent contentIntent = PendingIntent
				.getActivity(context, (int) System.currentTimeMillis(),
						notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// Posting with the fixed id -1 replaces the previous post. Posting only while tasks exist
		// means an icon callback after the last removal cannot bring the notification back.
		if (tasks != null && !tasks.isEmpty()) {
			// 通知notification强制刷新
			notificationManager.notify(-1, notification);
		}
	}

	private static String gamePrefix(String gameTitle) {
		return "游戏" + gameTitle;
	}

	/**
	 * 取消提示通知
	 */
	private void cancelNotification() {
		notificationManager.cancel(-1);
	}

	private static String completedText(String gameTitle) {
		return gamePrefix(gameTitle) + " 下载已完成";
	}

	/**
	 * 创建显示多个任务文字
	 */
	private void showMultipleTasks() {
		remoteViews.setViewVisibility(R.id.notification_down_game_layout_progress,
				View.INVISIBLE);
		remoteViews.setViewVisibility(R.id.notification_down_game_layout_point,
				View.INVISIBLE);
		remoteViews.setTextViewText(R.id.notification_down_game_layout_title,
				"正在下载多个游戏");
		remoteViews.setTextViewText(R.id.notification_down_game_layout_size,
				"点击查看哦");
	}

	private static String failedText(String gameTitle) {
		return gamePrefix(gameTitle) + " 下载失败";
	}

	/**
	 * 更新通知中的图标
	 */
	private void updateIcon() {
		String logoUrl = "";
		// With exactly one task, the icon is loaded only when its URL differs from currentIconUrl,
		// so repeated refreshes start no new loads; an empty URL shows the launcher icon.
		if (tasks != null && tasks.size() == 1) {
			logoUrl = tasks.get(0).iconUrl;
			if (!TextUtils.isEmpty(logoUrl)) {
				if (!logoUrl.equals(currentIconUrl)) {
					currentIconUrl = logoUrl;
					ImageLoaderUtils.loadImage(context, logoUrl,
							new GameIconLoadListener(this));
				}
			} else {
				remoteViews.setImageViewResource(
						R.id.notification_down_game_layout_icon,
						R.drawable.ic_launcher);
			}
		} else {
			// 多任务默认logo
			currentIconUrl = "";
			remoteViews.setImageViewResource(
					R.id.notification_down_game_layout_icon,
					R.drawable.ic_launcher);
		}
	}

	/**
	 * Returns the live list, not a copy; DownloadNotificationManager calls contains on it to skip
	 * duplicates.
	 */
	public List getTasks() {
		return tasks;
	}

	/**
	 * 添加任务并刷新通知
	 * 
	 * @param downloadInfo
	 */
	public void addTask(DownloadInfo downloadInfo) {
		tasks.add(downloadInfo);
		refreshNotification();
		// refreshNotification returns early when the summary is already shown, so these extra
		// updateIcon and notifyUser calls still post the change.
		updateIcon();
		notifyUser();
	}

	/**
	 * Acts only when msg.obj is a DownloadInfo. A what of 0 redraws progress from the message's
	 * figures, 1 drops the task, 2 posts a failure alert, and 3 posts a completion alert and drops
	 * the task. Any other value just refreshes.
	 */
	public void handleMessage(Message msg) {
		Object object = msg.obj;
		if (object instanceof DownloadInfo) {
			DownloadInfo downloadInfo = (DownloadInfo) object;
			switch (msg.what) {
			case 0:
				// 下载进度刷新
				updateProgress(downloadInfo.currentBytes,
						downloadInfo.totalBytes,
						buildTickerText(downloadInfo.apkName));
				break;
			case 1:
				// 下载任务删除
				removeTask(downloadInfo.downloadUrl);
				break;
			case 2:
				// 下载失败
				showDownloadFailed(downloadInfo.downloadUrl,
						downloadInfo.reserve);
				break;
			case 3:
				// 下载成功
				String contentTitle = completedText(downloadInfo.apkName);
				showDownloadNotification(context, contentTitle, "点击查看",
						contentTitle,
						DownloadNotificationManager.gameNotificationId(downloadInfo.downloadId));
				removeTask(downloadInfo.downloadUrl);
				break;
			}
			refreshNotification();
		}
	}

	public void notifyDataChange(Message msg) {
		HandlerUtils.sendMessage(handler, msg);
	}

}
