/*
 * Runs one resumable HTTP download for an app package and reports its progress through a
 * DownloadInfo record and a DownloadTaskListener. The constructor loads or creates the record by
 * URL, marks it waiting (state 2) and reports wait. execute later re-reads the record, resumes
 * from the local file's length with a Range request, and streams into the file until it finishes
 * or until pause or setRunning clears running. Most notify methods save the record through
 * DownloadManager, then call the listener directly or post a notifier Runnable to the handler.
 */
package com.garnorio.m25258.download2;

import android.content.Context;
import android.os.Handler;

import com.garnorio.pelrorel.util.StorageUtils;
import com.garnorio.m25258.database.DownloadDao;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 描述：下载任务
 */
public class DownloadTask extends PriorityTask{
	private String title;// 下载的应用名字
	private String packageName;// 应用的包名
	private String url;// url地址
	private String iconUrl;//应用图标的地址
	private String filePath;// 文件保存的路径
	private long totalSize;// 下载文件大小
	private String fileType;// 文件类型
	private String downloadFrom;
	/**
	 * Cleared by pause or setRunning(false). execute checks it before starting and again around
	 * every read, so a pause takes effect once the current read returns.
	 */
	private boolean running = true;
	/**
	 * Package-visible so PausingNotifier can call onCancelled on it; only pause assigns it.
	 */
	DownloadCallback pauseControl;
	private boolean started = false;// 任务是否已经开始下载

	/**
	 * Read after the read loop stops: false reports a pause and true reports a cancel, and both
	 * leave state 4.
	 */
	private boolean cancelOnPause = false;// 暂停时是否按取消下载处理
	/**
	 * Package-visible because each notifier Runnable reads it when run. It may be null, and then
	 * most callbacks are skipped.
	 */
	DownloadTaskListener listener;
	private Context context;
	/**
	 * When non-null, callbacks are posted to it and run later on its thread; when null they run at
	 * once on the thread calling the constructor or execute.
	 */
	private Handler handler;
	private boolean existing;// 数据库中是否已有该任务
	/**
	 * Assigns every field before calling initTask, which needs context, url and listener and
	 * inserts or updates the stored record right away.
	 */
	public DownloadTask(Context context, Handler handler, String title, String packageName, String url, String iconUrl, String filePath,
						String downloadFrom, long totalSize,
						String fileType, DownloadTaskListener listener) {
		this.context = context;
		this.handler = handler;
		this.title = title;
		this.packageName = packageName;
		this.totalSize = totalSize;
		this.url = url;
		this.iconUrl=iconUrl;
		this.filePath = filePath;
		this.downloadFrom = downloadFrom;
		this.listener = listener;
		this.fileType = fileType;
		initTask();
	}

	/**
	 * Unlike the other notify methods it does not save the record.
	 */
	private void notifyCanceled(final DownloadInfo task) {
		if (handler != null) {
			handler.post(new CanceledNotifier(this, task));
		} else {
			if (listener != null) {
				listener.onDownloadCanceled(task);
			}
		}
	}

	private void notifyError(final DownloadInfo task, final String msg) {
		DownloadManager.getInstance(context).updateDownload(task);
		if (listener != null) {
			if (handler != null) {
				handler.post(new ErrorNotifier(this,  task, msg));
			} else {
				listener.onDownloadError(task, msg);
			}
		}
	}

	private void notifyStart(final DownloadInfo task) {
		DownloadManager.getInstance(context).updateDownload(task);
		if (listener != null) {
			if (handler != null) {
				handler.post(new StartNotifier(this,  task));
			} else {
				listener.onDownloadStart(task);
			}
		}
	}

	private void notifyWait(final DownloadInfo task) {
		if (listener != null) {
			if (handler != null) {
				handler.post(new WaitNotifier(this, task));
			} else {
				listener.onDownloadWait(task);
			}
		}
	}

	private void notifyProgress(final DownloadInfo task) {
		DownloadManager.getInstance(context).updateDownload(task);
		if (listener != null) {
			if (handler != null) {
				handler.post(new ProgressNotifier(this, task));
			} else {
				listener.onDownloadProgress(task);
			}
		}
	}

	private void notifyEnd(final DownloadInfo task) {
		DownloadManager.getInstance(context).updateDownload(task);
		if (listener != null) {
			if (handler != null) {
				handler.post(new EndNotifier(this,  task));
			} else {
				listener.onDownloadEnd(task);
			}
		}
	}

	/**
	 * Looks up a stored record by URL so a download started before keeps its byte count and
	 * destination.
	 */
	private void initTask() {
		DownloadInfo task = DownloadDao.queryByUrl(context.getContentResolver(), url);
		if (task == null) {
			existing = false;
			task = new DownloadInfo();
			task.apkName = title;
			task.packageName = packageName;
			task.iconUrl=iconUrl;
			task.startTime = System.currentTimeMillis() / 1000;
			task.currentBytes = 0;
			// The (int) cast keeps only the low 32 bits, so a totalSize of 2 GiB or more does not
			// fit; execute uses the same cast.
			task.totalBytes = (int) totalSize;
			task.downloadUrl = url;

			task.destinationPath = filePath;
			task.downloadFrom = downloadFrom;
			task.state = 2;// 等待
			task.fileType = fileType;
			// 数据库中没有任务，则删除本地文件
			new File(task.destinationPath).delete();
			// Inserted only when no record matched the URL; a matching record is updated instead.
			DownloadManager.getInstance(context).insertDownload(task);
		} else {
			existing = true;
			task.state = 2;// 等待
			DownloadManager.getInstance(context).updateDownload(task);
		}
		notifyWait(task);
	}
	/**
	 * The callback's onComplete runs at once, before running is cleared. Its onCancelled comes
	 * later, from the download loop through notifyDownloadPause.
	 */
	public void pause(DownloadCallback callback, boolean cancelOnPause) {
		this.pauseControl = callback;
		this.cancelOnPause = cancelOnPause;
		if (pauseControl != null) {
			pauseControl.onComplete();
		}
		running = false;
	}
	public boolean isExisting() {
		return existing;
	}

	public boolean isStarted() {
		return started;
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public int getPriority() {
		// A fixed value, so all DownloadTasks compare as equal in priority.
		return 2;
	}

	/**
	 * Re-queries the record because it may have changed since the constructor, then restarts
	 * finished (state 3) downloads from zero.
	 */
	@Override
	public boolean execute() {
		if (running) {
			started = true;
			DownloadInfo info = DownloadDao.queryByUrl(
					context.getContentResolver(), url);
			if (info == null) {
				info = new DownloadInfo();
				info.apkName = title;
				info.packageName = packageName;
				info.iconUrl=iconUrl;
				info.startTime = System.currentTimeMillis() / 1000;
				info.currentBytes = 0;
				info.totalBytes = (int) totalSize;
				info.downloadUrl = url;
				info.destinationPath = filePath;
				info.downloadFrom = downloadFrom;
				info.state = 2;// 等待
				info.fileType = fileType;
				new File(info.destinationPath).delete();
			} else if (info.state == 3) {// 如果下载完成状态 则重新下载
				info.currentBytes = 0;
				info.state = 2;
				new File(info.destinationPath).delete(); // 重新下载需要删除以前的文件
			}

			// Resets the counters when the stored destination differs from this task's filePath;
			// the file opened below is still the stored destinationPath.
			if (!filePath.equals(info.destinationPath)) {
				info.currentBytes = 0;
				info.state = 2;
			}

			InputStream is = null;
			RandomAccessFile fos = null;
			try {
				File file = new File(info.destinationPath);
				if (!file.exists()) {
					file.createNewFile();
				}
				// Resumes from the bytes already on disk. For example, with totalSize 1000 and a
				// 1000-byte file, offset is reset to 0 and the whole file is fetched again.
				int offset = (int) file.length();// 文件已经存在的长度
				if (offset >= totalSize) {
					offset = 0;
				}
				info.currentBytes = offset;
				// The free space reported by StorageUtils must exceed the remaining bytes. For
				// example, total 10 MB with offset 4 MB needs more than 6 MB.
				if (StorageUtils.getAvailableSize(context) > totalSize - offset) {
					String urlStr = info.downloadUrl;
					// 打开一个连接----->URL.openConnection()
					URL url = new URL(urlStr);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// 是否允许重定向
					HttpURLConnection.setFollowRedirects(true);
					conn.setConnectTimeout(5 * 1000);
					conn.setRequestMethod("GET");
					conn.setRequestProperty(
							"Accept",
							"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash,"
									+ " application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap,"
									+ " application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint,"
									+ " application/msword, */*");
					conn.setRequestProperty("Accept-Language", "zh-CN");
					conn.setRequestProperty("Referer", this.url);
					conn.setRequestProperty("Charset", "UTF-8");
					// Asks for the tail of the file. For example, offset 4096 sends "bytes=4096-".
					conn.setRequestProperty("Range", "bytes=" + offset + "-");
					conn.setRequestProperty(
							"User-Agent",
							"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322;"
									+ " .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152;"
									+ " .NET CLR 3.5.30729)");
					conn.setRequestProperty("Connection", "Keep-Alive");
					is = conn.getInputStream();
					// A reply other than 206 to a range request carries the whole body. The code
					// then restarts at 0 and deletes the partial file, and the RandomAccessFile
					// below creates it again.
					if (offset > 0 && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
						offset = 0;
						info.currentBytes = 0;
						file.delete();
					}
					// 通知已经开始下载
					notifyStart(info);
					byte[] bs = new byte[1024 * 16];
					int len = -1;
					// "rwd" mode writes the file content through to storage on each write; seeking
					// to offset appends after the bytes already kept.
					fos = new RandomAccessFile(file, "rwd");
					fos.seek(offset);
					info.state = 1;// 下载中
					long start = System.currentTimeMillis();
					long end;
					// The second running check throws away a chunk read after a pause.
					// currentBytes is not advanced for it, so the counter still matches what was
					// written.
					while (running && (len = is.read(bs, 0, bs.length)) != -1) {
						if (!running) {
							break;
						}
						fos.write(bs, 0, len);
						info.currentBytes += len;
						end = System.currentTimeMillis();
						// Progress callbacks, each of which also saves the record, are limited to
						// one every 750 ms or more.
						if (end - start >= 750) {
							notifyProgress(info);
							start = end;
						}
					}

					// A cleared running flag always ends in state 4; cancelOnPause only decides
					// which callback is sent.
					if (!running) {
						if (!cancelOnPause) {// 下载暂停
							info.state = 4;
							notifyDownloadPause(info);
						} else {// 下载取消了
							info.state = 4;
							notifyCanceled(info);
						}
					} else {
						info.completedTime=System.currentTimeMillis()/1000;
						info.state = 3;// 下载完成
						notifyEnd(info);
					}

					// These closes run only on the normal path; the catch block closes the streams
					// when an exception is thrown.
					fos.close();
					is.close();

				} else {// 下载失败的原因，空间不够
					info.state = 6;
					notifyError(info, "空间不足");
				}
			} catch (Exception e) {
				// Any exception in the try block, whether from the connection, a read or a file
				// write, ends as state 5 with the network-error message.
				e.printStackTrace();
				// 网络异常
				info.state = 5;
				notifyError(info, "网络异常");
				try {
					if (fos != null) {
						fos.close();
					}
					if (is != null) {
						is.close();
					}
				} catch (Exception e2) {

				}
			}
		}
		// Every path returns false.
		return false;

	}

	/**
	 * Saves the record first. If a pause callback is set, its onCancelled runs before
	 * onDownloadPaused, either through PausingNotifier on the handler or directly; otherwise only
	 * the listener is told.
	 */
	public void notifyDownloadPause(final DownloadInfo task) {
		DownloadManager.getInstance(context).updateDownload(task);
		if (pauseControl != null) {
			if (handler != null) {
				handler.post(new PausingNotifier(this, task));
			} else {
				pauseControl.onCancelled();
				if (listener != null) {
					listener.onDownloadPaused(task);
				}
			}
		} else {
			if (listener != null) {
				if (handler != null) {
					handler.post(new PausedNotifier(this, task));
				} else {
					listener.onDownloadPaused(task);
				}
			}
		}
	}
	/**
	 * Setting this to false stops the loop like pause does, but leaves pauseControl and
	 * cancelOnPause unchanged.
	 */
	public void setRunning(boolean running) {
		this.running = running;
	}
}
