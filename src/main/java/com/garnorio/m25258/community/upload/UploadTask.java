/*
 * Base for upload steps run by a PostVideoUploader. Subclasses override start and report through
 * the notify methods to the TaskCallback, ProgressListener and PauseListener. Pausing is
 * cooperative: pause only sets flags, and subclass callbacks later see running and call
 * notifyPaused instead of finishing.
 */
package com.garnorio.m25258.community.upload;

import android.content.Context;

public abstract class UploadTask {
    /**
     * Set to true by pause, and callbacks read true as a pause request. In this class only init
     * sets it to false.
     */
    protected boolean running;
    /**
     * Holds the restart flag from pause and is passed on as the argument to onPaused.
     */
    protected boolean paused;

    protected PauseListener pauseListener;
    protected TaskCallback callback;

    protected Context context;
    protected PostVideoUploader runner;
    protected String taskKey;

    protected ProgressListener progressListener;

    public UploadTask(PostVideoUploader runner,Context context, String taskKey, TaskCallback callback) {
        this(runner,context,taskKey,callback,null);
    }

    public UploadTask(PostVideoUploader runner, Context context, String taskKey,
                      TaskCallback callback, ProgressListener progressListener) {
        init(runner,context, taskKey, callback);
        this.progressListener = progressListener;
    }

    private void init(PostVideoUploader runner,Context context, String taskKey, TaskCallback callback) {
        this.runner = runner;
        this.context = context;
        this.taskKey = taskKey;
        this.callback = callback;
        this.running = false;
    }

    public void start(){

    }

    protected void notifyStarted(){
        if(callback != null){
            callback.onStart();
        }
    }

    protected void notifyFinished(){
        if(callback != null){
            callback.onFinish();
        }
    }

    protected void notifyPaused(){
        // runner must be non-null here. It is marked not running before the listeners hear of the
        // pause.
        runner.setRunning(false);

        if(callback != null){
            callback.onPaused(paused);
        }
        if(pauseListener != null ){
            pauseListener.onPauseEnd();
        }
    }

    protected void notifyProgress(long uploaded, long total,boolean from1080p){
        if(progressListener != null){
            progressListener.onProgress(uploaded,total,from1080p);
        }
    }

    protected void notifyError(String msg){
        if(callback != null){
            // The runner is marked not running only when a callback is set.
            runner.setRunning(false);
            callback.onError(msg);
        }
    }

    // 标记暂停请求，之后的回调会据此通知暂停
    public void pause(PauseListener pauseListener, boolean restart){
        this.pauseListener = pauseListener;
        if(pauseListener != null ){
            pauseListener.onPauseStart();
        }
        this.running = true;
        this.paused = restart;
    }

    public boolean isRunning(){
        return running;
    }

    public boolean isPaused(){
        return paused;
    }

}
