/*
 * Uploads one image by queueing an ImageUploadRequest on UploadThreadPool. ImageUploadListener
 * stores the returned id in uploadedUrl and handles retries and errors.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;

public class SingleImageUploadTask extends UploadTask {
    private UploadCallback listener = new ImageUploadListener(this);
    private String filePath;
    String uploadedUrl;
    /**
     * Counts the failures allowed before an error. ImageUploadListener decrements it on each
     * failure and reports an error once it drops below 0.
     */
    int retryCount = 3;

    public SingleImageUploadTask(PostVideoUploader runner,Context context, String taskKey,
                                 String filePath,
                                 TaskCallback callback) {

        super(runner,context, taskKey, callback);
        this.filePath = filePath;
    }

    @Override
    public void start() {
        notifyStarted();

        ImageUploadRequest task = new ImageUploadRequest(context, filePath, listener);
        UploadThreadPool.getInstance().addTask(task);
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

}
