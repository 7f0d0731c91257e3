/*
 * Uploads a list of files and then sends one request that carries the ids they returned. start()
 * runs UploadRunnable on a new thread, which issues one upload per item, each with an
 * UploadCallbackAdapter. The adapter fills results and urlMap and reports progress. Once every
 * item has an id, it calls notifyCallbackDone and then the subclass's execute(), whose request
 * listener reports back through postDone or postFailed. Each notification is skipped when the
 * callback is null.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseUploadTask {

	public abstract void execute();

	public BaseUploadTask(Context mContext, List urls, BaseUploadCallback mCallback) {

		context = mContext;
		items = urls;
		callback = mCallback;
		results.clear();
		urlMap.clear();
	}

	protected Context context;
	/**
	 * Keys of the files to upload; UploadRunnable casts each one to String and uses it as the
	 * upload key.
	 */
	List items;
	/**
	 * Maps each item key to the resource id that its upload returned.
	 */
	HashMap results = new HashMap();
	/**
	 * Maps a resource id to the url returned with it; getUrl reads it back.
	 */
	HashMap urlMap = new HashMap();
	private BaseUploadCallback callback;

	/**
	 * 通知进度
	 * 
	 * @param cur
	 */
	void notifyProgress(int cur) {

		if (callback != null) {
			// max falls back to 0 when items is null, so the callback still receives (cur, 0).
			int max = 0;
			if (items != null) {
				max = items.size();
			}
			callback.onProgress(cur, max);
		}
	}

	/**
	 * 通知任务完成
	 */
	void notifyCallbackDone() {

		if (callback != null) {
			callback.onFinish();
		}
	}

	private Thread worker = null;
	/**
	 * UploadRunnable sets this true before issuing uploads, and UploadCallbackAdapter.onFailed
	 * sets it false, which stops the issuing loop.
	 */
	boolean running;

	public void start() {

		// Each call creates and starts a new thread, so notifyStart, and an execute() run straight
		// from UploadRunnable, happen on that thread rather than the caller's.
		worker = new Thread(new UploadRunnable(this));
		worker.start();
	}

	public void postDone(Object result) {

		if (callback != null) {
			callback.onPostDone(result);
		}
	}

	public void postFailed(String error) {

		if (callback != null) {
			callback.onPostFailed(error);
		}
	}

	protected String getUrl(String key) {

		return (String) urlMap.get(key);
	}

	protected void notifyStart() {

		if (callback != null) {
			callback.onStart();
		}
	}

	protected boolean allUploaded() {

		// A null items list counts as fully uploaded. With items [a, b] and results holding only
		// a, the scan returns false at b.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				String key = (String) items.get(i);
				if (!results.containsKey(key))
					return false;
			}

		}
		return true;
	}

	protected List collectResults() {

		// Returns null when items is null. Otherwise it returns ids in item order and skips keys
		// without a result, so items [a, b, c] with results for a and c give [idA, idC]. A key
		// listed twice adds its id twice.
		List result = null;
		if (items != null) {
			result = new ArrayList();
			for (int i = 0; i < items.size(); i++) {
				if (results.containsKey(items.get(i))) {
					result.add(results.get(items.get(i)));
				}
			}

		}
		return result;
	}
}
