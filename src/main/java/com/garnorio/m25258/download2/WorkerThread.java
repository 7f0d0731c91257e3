/*
 * Background thread, started by its own constructor, that takes each next PriorityTask from the
 * DownloadQueue's queue and runs execute on it. Exceptions are printed and the loop goes on.
 */
package com.garnorio.m25258.download2;

class WorkerThread extends Thread {
	final DownloadQueue manager;
	private boolean running = true;

	public WorkerThread(final DownloadQueue manager) {
		super();
		this.manager = manager;
		start();
	}

	@Override
	public void run() {
		while (running) {
			try {
				PriorityTask task = null;
				synchronized (manager.queue) {
					while (manager.queue.isEmpty()) {
						try {
							// wait releases the queue's monitor, so the emptiness check repeats
							// every 30 ms or on notify.
							manager.queue.wait(30);
						} catch (Exception e) {

						}
					}
					task = (PriorityTask) manager.queue.take();
				}
				if (task != null) {
					task.execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
