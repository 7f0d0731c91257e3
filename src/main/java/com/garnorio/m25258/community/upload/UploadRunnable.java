/*
 * Runs on the thread that BaseUploadTask.start creates. It reports the start, then issues one
 * ImageUploadRequest per item in order, or calls execute() straight away when there are no items,
 * and then runs the looper.
 */
package com.garnorio.m25258.community.upload;

import android.os.Looper;

class UploadRunnable implements Runnable {

	final BaseUploadTask task;

	UploadRunnable(BaseUploadTask mTask) {

		task = mTask;
	}

	public void run() {

		// Gives this thread a message queue, so Handler-based work created here has a Looper. The
		// loop() at the end then blocks this thread, dispatching messages until the looper is
		// quit.
		Looper.prepare();
		task.notifyStart();
		if (task.items != null && task.items.size() > 0) {
			task.running = true;
			int count = 0;
			while (task.running && count < task.items.size()) {
				new ImageUploadRequest(task.context, (String) task.items.get(count), new UploadCallbackAdapter(this)).isCacheable();
				count++;
			}

		} else {
			task.execute();
		}
		Looper.loop();
	}
}
