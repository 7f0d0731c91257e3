package com.garnorio.m25258.download2;

import java.util.concurrent.PriorityBlockingQueue;

public final class DownloadQueue {
	private static DownloadQueue instance = null;
	/**
	 * Read only in the constructor; changing it later does not change the number of workers.
	 */
	public static int MAX_THREADS = 3;
	PriorityBlockingQueue queue;
	public WorkerThread[] workers;

	/**
	 * Lazy singleton with double-checked locking; the first call starts the worker threads.
	 */
	public static DownloadQueue getInstance() {
		if (instance == null) {
			synchronized (DownloadQueue.class) {
				if (instance == null) {
					instance = new DownloadQueue();
				}
			}
		}

		return instance;
	}

	@SuppressWarnings("unchecked")
	private DownloadQueue() {
		queue = new PriorityBlockingQueue();
		workers = new WorkerThread[MAX_THREADS];
		for (int i = 0; i < workers.length; i++) {
			workers[i] = new WorkerThread(this);
		}

	}

	/**
	 * notifyAll wakes workers waiting on the queue monitor.
	 */
	public void addTask(PriorityTask task) {
		synchronized (queue) {
			queue.add(task);
			queue.notifyAll();
		}
	}

	public void removeTask(PriorityTask task) {
		synchronized (queue) {
			queue.remove(task);
			queue.notifyAll();
		}
	}
}
