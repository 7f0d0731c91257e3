/*
 * VideoUploadRequest.stopUpload calls onPrePause at once, and onPaused is called once the upload
 * has actually stopped.
 */
package com.garnorio.m25258.community.upload;

/**
 * Called before and after a video upload stops. The path is the video file's absolute path.
 */
public interface VideoPauseListener {
	public void onPrePause(String path);

	public void onPaused(String path);
}
