/*
 * Process-wide registry of pending post uploads, keyed by circle id. getTasks loads a circle's
 * stored posts from PostDao once and caches them as PostVideoUploader tasks, and addTask adds and
 * starts new tasks. All tasks share one ManagerListener, which drops finished tasks from taskMap
 * and forwards events to the listeners added with addListener. pauseTask, and deleteTask for a
 * running task, go through forwardTaskResult; deleteTask removes an idle task and its stored row
 * itself.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.community.bean.CommunityBoardBean;
import com.garnorio.m25258.community.data.PostDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 上传任务的管理类
 * 
 */
public class UploadTaskManager {
	/** 单例类 */
	private static UploadTaskManager instance = null;
	/** 单例类同步锁 */
	private static Object lock = new Object();

	/**
	 * 得到单例类
	 * 
	 * @param context
	 * @return
	 */
	public static UploadTaskManager getInstance(Context context) {
		// Double-checked locking: the unlocked test skips the lock once the instance exists, and
		// the locked test stops two first callers from building two managers. Keeping the
		// application context means the singleton holds no Activity.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new UploadTaskManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param mContext
	 */
	private UploadTaskManager(Context mContext) {
		context = mContext;
	}

	/**
	 * 圈子ID到该圈子待上传任务列表的映射
	 */
	HashMap taskMap = new HashMap();

	public List getTasks(String circleId) {

		// Only the first call for each circle reads PostDao. A null query result still caches an
		// empty list, so the store is not queried again for that circle.
		List taskList = (List) taskMap.get(circleId);
		if (taskList == null) {

			List uploadList = PostDao.queryPosts(context.getContentResolver(), circleId);
			taskList = new ArrayList();
			if (uploadList != null) {
				for (int i = 0; i < uploadList.size(); i++) {
					CommunityBoardBean item = (CommunityBoardBean) uploadList.get(i);

					// The stored row gives back what PostVideoUploader wrote: its sections, texts,
					// cover path(s) joined by ';' as stored, video path and row id. circleId is the
					// user id the rows were queried by.
					PostVideoUploader uploader = new PostVideoUploader(context, circleId, item.sectionId, item.sectionName, item.title, item.content, TextUtils.join(";", item.pictures), item.video, item.id, listener);
					taskList.add(uploader);
				}
			}
			taskMap.put(circleId, taskList);
		}

		// Returns the cached list itself, so callers see later adds and ManagerListener removals.
		return (List) taskMap.get(circleId);
	}

	/**
	 * 暂停上传一个任务
	 * 
	 * @param task
	 * @param listener
	 */
	public void pauseTask(PostVideoUploader task, PauseListener listener) {
		// The false flag is the only difference from how deleteTask handles a running task.
		task.forwardTaskResult(listener, false);
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists before any
	 * getTasks or addTask call passes it to an uploader.
	 */
	private UploadListener listener = new ManagerListener(this);

	List listeners = new ArrayList();

	/**
	 * 添加一个上传侦听器
	 * 
	 * @param listener
	 */
	public void addListener(UploadListener listener) {
		// A null listener or one already registered is ignored, so each listener gets one call per
		// event.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * 移除一个上传侦听器
	 * 
	 * @param listener
	 */
	public void removeListener(UploadListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 添加新任务
	 * 
	 * @param circleId
	 * @param topicId
	 * @param content
	 * @param picturesPath
	 * @param videoPath
	 * @param videoUrl
	 * @param user_id
	 */
	public void addTask(String circleId, String topicId, String content, String picturesPath, String videoPath, String videoUrl, String user_id) {
		// Loads the circle's stored tasks first, so the duplicate check also compares against
		// them.
		List taskList = getTasks(circleId);
		PostVideoUploader uploader = new PostVideoUploader(context, circleId, topicId, content, picturesPath, videoPath, videoUrl, user_id, listener);
		boolean bExists = false;
		for (int i = 0; i < taskList.size(); i++) {
			PostVideoUploader task = (PostVideoUploader) taskList.get(i);
			// Tasks match by postId. A matching task keeps its place, and the new uploader is not
			// added to the list.
			if (task.getPostId() == uploader.getPostId()) {
				bExists = true;
				break;
			}
		}
		if (!bExists) {
			taskList.add(uploader);
		}

		if (!uploader.isRunning()) {
			uploader.start();
		}
	}

	/**
	 * 删除一个任务
	 * @param task
	 * @param listener
	 */
	public void deleteTask(PostVideoUploader task, PauseListener listener) {
		// A running task goes to forwardTaskResult with true. An idle task is removed here,
		// between onPauseStart and onPauseEnd.
		if (task.isRunning()) {
			task.forwardTaskResult(listener, true);
		} else {
			if (listener != null) {
				listener.onPauseStart();
			}

			// Same removal as in ManagerListener: every circle is scanned, and the break avoids
			// ConcurrentModificationException after remove.
			Set keys = taskMap.keySet();
			Iterator item = keys.iterator();
			while (item.hasNext()) {
				List taskList = (List) taskMap.get(item.next());
				for (PostVideoUploader mTask : (List<PostVideoUploader>) taskList) {
					if(mTask.getPostId() == task.getPostId()){
						taskList.remove(mTask);
						break;
					}
				}
			}

			// Deletes the stored row as well, so a later load from PostDao does not return the
			// task.
			PostDao.deletePost(context.getContentResolver(), task.getPostId());

			if (listener != null) {
				listener.onPauseEnd();
			}
		}
	}
}
