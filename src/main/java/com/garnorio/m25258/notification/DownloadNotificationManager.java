/*
 * Keeps one shared manager that lazily builds a game notifier and a video notifier and feeds
 * DownloadInfo tasks to them. start registers a DownloadNotifyListener, given this manager, with
 * the DownloadManager singleton. Each start hook creates its notifier with the first task, or adds
 * a later task that is not already listed. The static id helpers put completion and failure alerts
 * in number ranges apart from the ongoing notifications.
 */
package com.garnorio.m25258.notification;

import android.content.Context;

import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadManager;

/**
 * 通知管理器
 * 
 * 
 */
public class DownloadNotificationManager {

	public GameDownloadNotifier gameNotifier;
	public VideoDownloadNotifier videoNotifier;
	private Context context;
	public static DownloadNotificationManager instance;

	/**
	 * Example: downloadId 42 maps to 100000042 for a game and 200000042 for a video; the two
	 * ranges stay apart while ids are below 100000000.
	 */
	public static int gameIdBase = 100000000;
	public static int videoIdBase = 200000000;

	public DownloadNotificationManager(Context context) {
		this.context = context;
	}

	public static int gameNotificationId(int id) {
		return gameIdBase + id;
	}

	/**
	 * Only the first call's context is stored; later calls return the same manager and ignore con.
	 */
	public static DownloadNotificationManager getInstance(Context con) {
		if (instance == null) {
			synchronized (DownloadNotificationManager.class) {
				if (instance == null) {
					instance = new DownloadNotificationManager(con);
				}
			}
		}
		return instance;
	}

	/**
	 * 添加任务到游戏通知管理，并更新通知显示
	 * 
	 * @param downloadInfo
	 */
	void onApkDownloadStart(DownloadInfo downloadInfo) {
		if (gameNotifier == null) {
			gameNotifier = new GameDownloadNotifier(
					context.getApplicationContext(), downloadInfo);
		} else {
			if (!gameNotifier.getTasks().contains(downloadInfo)) {
				gameNotifier.addTask(downloadInfo);
			}
		}
	}

	public static int videoNotificationId(int id) {
		return videoIdBase + id;
	}

	/**
	 * 添加任务到视频通知管理，并更新通知显示
	 * 
	 * @param downloadInfo
	 */
	void onVideoDownloadStart(DownloadInfo downloadInfo) {
		if (videoNotifier == null) {
			videoNotifier = new VideoDownloadNotifier(
					context.getApplicationContext(), downloadInfo);
		} else {
			if (!videoNotifier.getTasks().contains(downloadInfo)) {
				videoNotifier.addTask(downloadInfo);
			}
		}
	}

	/**
	 * 开始通知监听
	 */
	public void start() {
		DownloadManager.getInstance(context.getApplicationContext())
				.addListener(new DownloadNotifyListener(this));
	}

}
