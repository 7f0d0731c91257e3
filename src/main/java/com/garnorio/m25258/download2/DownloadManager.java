/*
 * Keeps one process-wide map from url to DownloadTask, so each url has at most one queued or
 * running task, and pushes new tasks onto DownloadQueue. It is also the listener of every task it
 * creates: each task event goes through dispatch to the registered DownloadListeners that accept
 * the url, and an error or end removes the task from the map. Pause and cancel take the task out
 * of both the map and the queue first, so a later start can queue a new one. Records are read,
 * written and deleted through DownloadDao and DBProvider.
 */
package com.garnorio.m25258.download2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.m25258.database.DBProvider;
import com.garnorio.m25258.database.DownloadDao;
import com.garnorio.m25258.nav.StorageDirs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载管理：keeps the queued and running DownloadTasks by url, stores their records through
 * DownloadDao, and hands every task event on to the listeners that accept its url.
 */
public class DownloadManager implements DownloadTaskListener {

	private static DownloadManager instance;

	private final Context context;
	/**
	 * A main-looper handler, given to tasks that pauseDownloadTask restarts from their record.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A copy is iterated, so listeners may remove themselves while an event is handed out.
	 */
	private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();
	/**
	 * Every access synchronizes on the map itself.
	 */
	private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	private DownloadManager(Context context) {
		// The application context is kept so the singleton does not hold on to an activity; the
		// given context is used when it is null.
		Context app = context.getApplicationContext();
		this.context = app != null ? app : context;
		// 上次进程结束时未完成的任务改为暂停
		DownloadDao.adjustDownloadDb(this.context.getContentResolver());
	}

	public void addListener(DownloadListener listener) {
		if (listener != null) {
			// addIfAbsent keeps one registration per listener, compared with equals.
			listeners.addIfAbsent(listener);
		}
	}

	public void removeListener(DownloadListener listener) {
		// Removing a listener that was never added does nothing.
		listeners.remove(listener);
	}

	/**
	 * Queues a download unless one for the same url is already queued or running. The arguments
	 * are in DownloadTask's order.
	 */
	public void startDownloadTask(Context context, Handler handler, String title, String pkg, String url,
								  String iconUrl, String filePath, String downloadFrom, long size, String fileType) {
		synchronized (tasks) {
			if (tasks.containsKey(url)) {
				return;
			}
		}
		// The manager passes itself as the task's listener, so every event from the task comes
		// back through dispatch.
		DownloadTask task = new DownloadTask(context, handler, title, pkg, url, iconUrl, filePath,
				downloadFrom, size, fileType, this);
		synchronized (tasks) {
			tasks.put(url, task);
		}
		DownloadQueue.getInstance().addTask(task);
	}

	/**
	 * The same name always gives the same path: <download dir>/<name>.<ext>.
	 */
	public String getFilePath(Context context, String name, String ext) {
		// Characters that file names don't allow become underscores; for example, name a/b:c with
		// ext mp4 gives a_b_c.mp4, and a null name becomes the text null.
		String fileName = String.valueOf(name).replaceAll("[\\\\/:*?\"<>|]", "_") + "." + ext;
		return new File(StorageDirs.getDirectory(context, "m25258"), fileName).getAbsolutePath();
	}

	public DownloadInfo queryDownloadInfo(String url) {
		return DownloadDao.queryByUrl(context.getContentResolver(), url);
	}

	/**
	 * Stops the task, then drops its record and its file.
	 */
	public void deleteDownloadInfo(String url) {
		// Behaves exactly like cancelDownloadTask.
		cancelDownloadTask(url);
	}

	/**
	 * A running task reports the cancel itself once its loop stops; for any other the cancel is
	 * reported here.
	 */
	public void cancelDownloadTask(String url) {
		// Removing the task also asks DownloadQueue to drop it.
		DownloadTask task = removeTask(url);
		if (task != null) {
			// true marks this as a cancel; pauseDownloadTask passes false for the same call.
			task.pause(null, true);
		}
		// The record is read before its row is deleted, so listeners still get its data.
		DownloadInfo info = queryDownloadInfo(url);
		DownloadDao.deleteByUrl(context.getContentResolver(), url);
		if (info != null) {
			if (info.destinationPath != null) {
				// A failed or needless delete is ignored.
				new File(info.destinationPath).delete();
			}
			if (task == null || !task.isStarted()) {
				onDownloadCanceled(info);
			}
		}
	}

	/**
	 * 暂停或继续：a queued or running task is paused, a paused or failed one is queued again
	 * from its record.
	 */
	public void pauseDownloadTask(String url, DownloadCallback callback) {
		// Because the task is removed here, a second call for the same url finds no task and
		// resumes instead: calling twice pauses and then restarts.
		DownloadTask task = removeTask(url);
		if (task != null) {
			task.pause(callback, false);
			if (!task.isStarted()) {
				// 还在队列中，不会再执行，由这里通知暂停
				DownloadInfo info = queryDownloadInfo(url);
				if (info != null) {
					// State 4 goes only into the record given to listeners; the stored row is not
					// changed here.
					info.state = 4;
					task.notifyDownloadPause(info);
				}
			}
			return;
		}
		// Without a stored record there is nothing to resume.
		DownloadInfo info = queryDownloadInfo(url);
		if (info != null) {
			// The stored path and totalBytes are reused, so the new task writes the same file with
			// the same size.
			startDownloadTask(context, handler, info.apkName, info.packageName, info.downloadUrl, info.iconUrl,
					info.destinationPath, info.downloadFrom, info.totalBytes, info.fileType);
		}
	}

	public void insertDownload(DownloadInfo info) {
		// The new row's id is taken from the returned Uri and written back to info.
		Uri uri = context.getContentResolver().insert(DBProvider.downloadsUri, toValues(info));
		if (uri != null) {
			info.downloadId = (int) ContentUris.parseId(uri);
		}
	}

	public void updateDownload(DownloadInfo info) {
		ContentResolver resolver = context.getContentResolver();
		// Rows are matched by url, not downloadId, so a record without an id still updates its
		// row.
		DownloadDao.updateByUrl(resolver, toValues(info), info.downloadUrl);
	}

	/**
	 * downloadId and reserve are not written, so inserts and updates leave those columns alone.
	 */
	private static ContentValues toValues(DownloadInfo info) {
		ContentValues values = new ContentValues();
		values.put("download_url", info.downloadUrl);
		values.put("icon_url", info.iconUrl);
		values.put("package_name", info.packageName);
		values.put("apk_name", info.apkName);
		values.put("destination_path", info.destinationPath);
		values.put("current_bytes", info.currentBytes);
		values.put("total_bytes", info.totalBytes);
		values.put("state", info.state);
		values.put("start_time", info.startTime);
		values.put("completed_time", info.completedTime);
		values.put("download_from", info.downloadFrom);
		values.put("file_type", info.fileType);
		return values;
	}

	private DownloadTask removeTask(String url) {
		DownloadTask task;
		synchronized (tasks) {
			task = tasks.remove(url);
		}
		if (task != null) {
			DownloadQueue.getInstance().removeTask(task);
		}
		return task;
	}

	// ==============================================================================================
	// DownloadTaskListener: events of the tasks, handed on to the listeners that accept the url
	// ==============================================================================================

	private static final int START = 0, WAIT = 1, PROGRESS = 2, PAUSED = 3, CANCELED = 4, ERROR = 5, END = 6;

	/**
	 * Listeners that don't accept the url are skipped, and an exception from one listener is
	 * printed without stopping the others.
	 */
	private void dispatch(int event, DownloadInfo info, String error) {
		for (DownloadListener l : listeners) {
			try {
				if (!l.acceptsTask(info.downloadUrl)) {
					continue;
				}
				switch (event) {
					case START: l.onDownloadStart(info); break;
					case WAIT: l.onDownloadWait(info); break;
					case PROGRESS: l.onDownloadProgress(info); break;
					case PAUSED: l.onDownloadPaused(info); break;
					case CANCELED: l.onDownloadCanceled(info); break;
					case ERROR: l.onDownloadError(info, error); break;
					case END: l.onDownloadEnd(info); break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDownloadStart(DownloadInfo info) {
		dispatch(START, info, null);
	}

	@Override
	public void onDownloadWait(DownloadInfo info) {
		dispatch(WAIT, info, null);
	}

	@Override
	public void onDownloadProgress(DownloadInfo info) {
		dispatch(PROGRESS, info, null);
	}

	@Override
	public void onDownloadPaused(DownloadInfo info) {
		dispatch(PAUSED, info, null);
	}

	@Override
	public void onDownloadCanceled(DownloadInfo info) {
		dispatch(CANCELED, info, null);
	}

	@Override
	public void onDownloadError(DownloadInfo info, String error) {
		// Only error and end drop the map entry, so the url can be started again; the other events
		// leave it in place.
		synchronized (tasks) {
			tasks.remove(info.downloadUrl);
		}
		dispatch(ERROR, info, error);
	}

	@Override
	public void onDownloadEnd(DownloadInfo info) {
		synchronized (tasks) {
			tasks.remove(info.downloadUrl);
		}
		dispatch(END, info, null);
	}
}
