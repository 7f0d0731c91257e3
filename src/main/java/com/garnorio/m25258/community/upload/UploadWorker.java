package com.garnorio.m25258.community.upload;

import android.util.Log;

import com.garnorio.pelrorel.http.ComparableItem;

/**
 * Starts itself when constructed. The loop runs for the life of the thread, because running is
 * never set false.
 */
class UploadWorker extends Thread {
	final UploadThreadPool pool;
	private boolean running = true;

	public UploadWorker(UploadThreadPool mPool) {
		super();
		pool = mPool;
		start();
	}

	public void run() {
		while (running) {
			try {
				ComparableItem task;

				synchronized (pool.taskQueue) {
					while (pool.taskQueue.isEmpty()) {
						try {
							// Waits in 30 ms slices and checks again, so an add whose notify is
							// missed is still picked up.
							pool.taskQueue.wait(30L);
						} catch (Exception e) {
						}
					}
					task = (ComparableItem) pool.taskQueue.take();
				}
				if (task != null) {
					Log.wtf("UploadThreadPool", task.getClass().getName());
					// Runs the task body on this worker thread. For VideoUploadRequest this call
					// performs the whole upload. Exceptions are logged and the worker continues.
					task.isCacheable();
				}
			} catch (Exception e) {
				Log.wtf("UploadThreadPool", (new StringBuilder("thread pool exception : ")).append(e.getMessage()).toString());
			}
		}
	}
}
