/*
 * Uploads one video file by queueing a VideoUploadRequest built from the file and the source and
 * target item lists. VideoUploadCallback relays progress and the outcome.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;

import java.io.File;
import java.util.List;

public class VideoUploadTask extends UploadTask {
    private File file;
    private List targetItems;
    private List sourceItems;
    /**
     * Null until start runs, so a pause before start skips stopping the upload.
     */
    private VideoUploadRequest uploader = null;

    private UploadCallback listener = new VideoUploadCallback(this);
    private String filePath;

    public VideoUploadTask(PostVideoUploader runner,Context context, String taskKey,
                           String filePath,
                           List sourceItems,
                           List targetItems,
                           TaskCallback callback,
                           ProgressListener progressListener) {
        super(runner,context, taskKey, callback,progressListener);
        this.targetItems = targetItems;
        this.filePath = filePath;
        this.file = new File(this.filePath);
        this.sourceItems = sourceItems;
    }

    @Override
    public void start() {
        notifyStarted();
        uploader = new VideoUploadRequest(context,file,sourceItems, targetItems, listener);
        UploadThreadPool.getInstance().addTask(uploader);
    }

    @Override
    public void pause(PauseListener pauseListener, boolean restart) {
        super.pause(pauseListener,restart);
        if (uploader != null) {
            uploader.stopUpload(null);
        }
        notifyPaused();
    }

    public List getSourceItems() {
        return sourceItems;
    }
}
