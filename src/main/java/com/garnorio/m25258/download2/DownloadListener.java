/*
 * DownloadManager.dispatch calls acceptsTask before every event, so returning false for a url
 * silences all of that url's events.
 */
package com.garnorio.m25258.download2;

/**
 * A DownloadManager listener. It hears only the downloads whose url it accepts.
 */
public interface DownloadListener extends DownloadTaskListener {
	boolean acceptsTask(String downloadUrl);
}
