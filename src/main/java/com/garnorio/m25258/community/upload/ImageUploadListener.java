/*
 * Links one ImageUploadRequest's outcome to its SingleImageUploadTask. Success stores the returned
 * id as uploadedUrl, failure requeues the same request until the retries run out, and a requested
 * pause overrides both.
 */
package com.garnorio.m25258.community.upload;

class ImageUploadListener implements UploadCallback {
    final SingleImageUploadTask task;

    ImageUploadListener(SingleImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onUploadStart(String filePath) {

    }

    @Override
    public void onProgress(String filePath,long uploaded, long total, boolean from_1080p) {

    }

    @Override
    public void onSuccess(String filePath, String id, String previewUrl) {
        if (task.running) {
            task.notifyPaused();
        } else {
            task.uploadedUrl = id;
            task.notifyFinished();
        }
    }

    @Override
    public void onFailed(String filePath, Object res) {
        if (task.running) {
            task.notifyPaused();
        } else {
            // retryCount starts at 3. The first three failures take it to 2, 1 and 0 and requeue
            // each time, so the fourth failure brings it to -1 and reports an error.
            task.retryCount--;
            if (task.retryCount < 0) {
                task.notifyError("网络错误");
            } else {
                // 重新加入上传队列重试
                ImageUploadRequest cancelReq = (ImageUploadRequest) res;
                if (cancelReq != null) {
                    UploadThreadPool.getInstance().addTask(cancelReq);
                }
            }
        }
    }

}
