/*
 * UploadTaskManager hands this listener to its PostVideoUploader tasks. Each event goes to every
 * listener registered on the manager, in registration order. Before that, onPostSucceed, and
 * onTaskRemoved with success true, take the task with that postId out of every circle's list in
 * taskMap, so getTasks stops returning it. Failures, progress and the stage events leave the task
 * lists unchanged.
 */
package com.garnorio.m25258.community.upload;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

class ManagerListener implements UploadListener {
	final UploadTaskManager manager;

	ManagerListener(UploadTaskManager uploadtaskmanager) {

		super();
		manager = uploadtaskmanager;
	}

	@Override
	public void onTaskRemoved(int postId, boolean success) {

		// With success false the task stays listed, but listeners are still told that it was
		// removed.
		if (success) {
			// Every circle's list is scanned, because postId alone does not say which circle holds
			// the task.
			Set keys = manager.taskMap.keySet();
			Iterator item = keys.iterator();
			while (item.hasNext()) {
				List taskList = (List) manager.taskMap.get(item.next());
				// The break right after remove is needed, because advancing the enhanced for loop
				// over a list it just changed would throw ConcurrentModificationException. Only
				// the first match in each list is removed.
				for (PostVideoUploader mTask : (List<PostVideoUploader>) taskList) {
					if(mTask.getPostId() == postId){
						taskList.remove(mTask);
						break;
					}
				}
			}
		}
		// Listeners are called synchronously, on whatever thread the uploader raised the event.
		if (manager.listeners != null) {
			for (int i = 0; i < manager.listeners.size(); i++) {
				((UploadListener) manager.listeners.get(i)).onTaskRemoved(postId, success);
			}

		}
	}

	@Override
	public void onProgress(int postId, long progress) {

		if (manager.listeners != null) {
			for (int i = 0; i < manager.listeners.size(); i++) {
				((UploadListener) manager.listeners.get(i)).onProgress(postId, progress);
			}

		}
	}

	@Override
	public void onFailed(int postId) {

		if (manager.listeners != null) {
			for (int i = 0; i < manager.listeners.size(); i++) {
				((UploadListener) manager.listeners.get(i)).onFailed(postId);
			}

		}
	}

	@Override
	public void onPostSucceed(int postId) {

		// Performs the same removal as a successful onTaskRemoved, without a condition, before
		// listeners hear of the success. A listener that calls getTasks then gets a list without
		// the task.
		Set keys = manager.taskMap.keySet();
		Iterator item = keys.iterator();
		while (item.hasNext()) {
			List taskList = (List) manager.taskMap.get(item.next());
			for (PostVideoUploader mTask : (List<PostVideoUploader>) taskList) {
				if(mTask.getPostId() == postId){
					taskList.remove(mTask);
					break;
				}
			}
		}
		if (manager.listeners != null) {
			for (int i = 0; i < manager.listeners.size(); i++) {
				((UploadListener) manager.listeners.get(i)).onPostSucceed(postId);
			}

		}
	}

	@Override
	public void onPreCheckResource(int postId) {

		if (manager.listeners != null) {
			for (int i = 0; i < manager.listeners.size(); i++) {
				((UploadListener) manager.listeners.get(i)).onPreCheckResource(postId);
			}

		}
	}

	@Override
	public void onPrePostForm(int postId) {

		if (manager.listeners != null) {
			for (int i = 0; i < manager.listeners.size(); i++) {
				((UploadListener) manager.listeners.get(i)).onPrePostForm(postId);
			}

		}
	}

	@Override
	public void onPreUploadPict(int postId) {

		if (manager.listeners != null) {
			for (int i = 0; i < manager.listeners.size(); i++) {
				((UploadListener) manager.listeners.get(i)).onPreUploadPict(postId);
			}

		}
	}

	@Override
	public void onStartVideoUpload(int postId) {

		if (manager.listeners != null) {
			for (int i = 0; i < manager.listeners.size(); i++) {
				((UploadListener) manager.listeners.get(i)).onStartVideoUpload(postId);
			}

		}
	}

	@Override
	public void onVideoUploadDone(int postId) {

		if (manager.listeners != null) {
			for (int i = 0; i < manager.listeners.size(); i++) {
				((UploadListener) manager.listeners.get(i)).onVideoUploadDone(postId);
			}

		}
	}
}
