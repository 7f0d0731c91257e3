/*
 * Singleton pool of UploadWorker threads that take ComparableItem tasks from one shared priority
 * queue. Creating the pool builds maxThreads workers, and each worker starts itself in its
 * constructor. addTask and removeTask change the queue while holding its monitor and call
 * notifyAll, so waiting workers check it again.
 */
package com.garnorio.m25258.community.upload;

import com.garnorio.pelrorel.http.ComparableItem;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 上传的线程池类
 * 
 */
public final class UploadThreadPool {

	/** 同时存在的最大线程数目 */
	public static int maxThreads = 3;
	/** 线程池实例对象 */
	private static UploadThreadPool instance = null;
	/** 线程池的同步锁 */
	public static Object lock = new Object();

	/**
	 * 得到线程池实例
	 * 
	 * @return
	 */
	public static UploadThreadPool getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new UploadThreadPool();
				}
			}
		}
		return instance;
	}

	/** 任务队列；有优先级 */
	PriorityBlockingQueue taskQueue = new PriorityBlockingQueue();
	/** 线程池中的线程数组 */
	public UploadWorker[] workers;

	/**
	 * 线程池的构造函数
	 */
	private UploadThreadPool() {
		// maxThreads is read only here, so changing it after getInstance has built the pool has no
		// effect.
		workers = new UploadWorker[UploadThreadPool.maxThreads];
		for (int i = 0; i < workers.length; i++) {
			workers[i] = new UploadWorker(this);
		}
	}

	/**
	 * 向任务队列中添加一个任务
	 * 
	 * @param item
	 */
	public void addTask(ComparableItem item) {

		synchronized (taskQueue) {
			// With no comparator, the queue orders items by their own compareTo, so ComparableItem
			// ordering decides which task a worker takes next.
			taskQueue.add(item);
			taskQueue.notifyAll();
		}
	}

	/**
	 * 将一个任务从队列中删除
	 * 
	 * @param item
	 */
	public void removeTask(ComparableItem item) {

		synchronized (taskQueue) {

			// Takes out only a task that no worker has yet taken from the queue.
			taskQueue.remove(item);
			taskQueue.notifyAll();
		}
	}
}
