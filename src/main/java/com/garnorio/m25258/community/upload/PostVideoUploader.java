/*
 * Posts a video topic in four steps. It splits the video into 1 MB chunks with cached MD5s,
 * pre-checks them, uploads the video, uploads a cover picture, then submits the form. Each step's
 * task gets a listener whose onFinish starts the next step unless a pause was requested. The step
 * field routes pause and status queries to the current task. Every notify method first makes sure
 * a local post row exists (postId -1 means none yet), writes stage and progress through PostDao,
 * then forwards to the optional UploadListener. Stored stages are 0 created, 1 pre-check, 2 video,
 * 3 picture, 4 form, 5 succeeded and 6 paused.
 */
package com.garnorio.m25258.community.upload;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.garnorio.pelrorel.util.Md5Utils;
import com.garnorio.community.bean.CommunityRecordBean;
import com.garnorio.m25258.community.data.PostDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 发帖的执行者
 */
public class PostVideoUploader {
    private Context context;
    private String userId;
    private PostVideoTopicTask postFormTask;
    /**
     * These three tasks are package-private so the listener classes can check isPaused on them.
     */
    ImageCheckTask preCheckTask;
    VideoUploadTask videoUploadTask;
    SingleImageUploadTask picUploadTask;
    public String title;
    public String content;
    public String sectionName;
    private String sectionId;
    public String picturesPath;
    private String videoPath;
    /**
     * This stays 0 when the video file is missing, which gives zero chunks.
     */
    public long videoSize;
    private UploadListener callback;

    // 当前正在进行的步骤
    private int step;

    // 当前帖子的唯一标记，由本地数据库提供
    private int postId = -1;

    // 分块的数目
    private long chunkCount;
    //需要上传的分块
    private List uploadChunks = new ArrayList<>();
    // 分块md5的缓存
    private HashMap chunkMd5Cache = new HashMap<>();

    /**
     * 是否正在运行
     */
    private boolean running;

    /**
     * Passing a postId of -1 inserts a fresh local record. Any other value resumes the existing
     * record, and no new row is written for it.
     */
    public PostVideoUploader(Context context, String userId, String sectionId, String sectionName,
                             String title, String content, String picturesPath, String videopath, int postId,
                             UploadListener listener) {
        this.context = context;
        this.userId = userId;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
        this.title = title;
        this.content = content;
        this.picturesPath = picturesPath;
        this.videoPath = videopath;
        File file = new File(videoPath);
        if (file.exists()) {
            videoSize = file.length();
        }
        callback = listener;
        running = false;
        this.postId = postId;
        if (this.postId == -1) {
            this.postId = insertPostRecord();
        }
    }

    public PostVideoUploader(Context context, String userId, String sectionId, String sectionName,
                             String title, String content, String picturesPath, String videopath,
                             UploadListener listener) {
        this(context, userId, sectionId, sectionName, title, content, picturesPath, videopath, -1, listener);
    }

    /**
     * 计算文件中一个分块的md5，结果会被缓存
     */
    private String getChunkMd5(File file, long start, int size) {
        // The cache key joins path, offset and size with no separator; for example, /v.mp4, 0 and
        // 1048576 give /v.mp401048576. The cache is never cleared, so a restart reuses the MD5s it
        // already computed.
        String key = file.getAbsolutePath() + start + size;
        if (!chunkMd5Cache.containsKey(key)) {
            String md5 = Md5Utils.computeFileMd5(file, start, size);
            chunkMd5Cache.put(key, md5);
        }
        return (String) chunkMd5Cache.get(key);
    }

    /**
     * 更新当前进展
     */
    private void updateStage(int stage) {
        // The post row is located by postId, so this must run after the row exists.
        ContentValues values = new ContentValues();
        values.put("stage", stage);
        PostDao.updatePost(context.getContentResolver(), values, postId);
    }

    /**
     * 更新 进展和进度
     */
    private void updateStageProgress(int stage, int progress) {
        ContentValues values = new ContentValues();
        values.put("stage", stage);
        values.put("progress", progress);
        PostDao.updatePost(context.getContentResolver(), values, postId);
    }

    /**
     * 开始预检查
     */
    final void startPreCheck() {
        // This reads uploadChunks, so splitVideoIntoChunks must have filled the list first;
        // UploadStarter keeps that order.
        preCheckTask = new ImageCheckTask(this, context, userId, uploadChunks, new PreCheckListener(this));
        preCheckTask.start();
    }

    /**
     * 上传视频文件
     */
    final void startVideoUpload() {
        Log.i("TAG", "gotoStep2");
        // This needs the finished pre-check results, so it is called only from
        // PreCheckListener.onFinish.
        List checkResults = preCheckTask.getCheckResults();
        step = 2;
        videoUploadTask = new VideoUploadTask(this, context, userId, videoPath, uploadChunks, checkResults, new VideoUploadListener(this), new VideoProgressListener(this));
        videoUploadTask.start();
    }

    /**
     * 上传图片
     */
    @SuppressLint("NewApi")
    final void startPicUpload() {
        step = 3;
        File file = new File(picturesPath);
        if (!file.exists()) {
            // 图片不存在时从视频中随机截取一帧作为图片
            try {
                // When there is no picture, an empty file is created first. If frame capture then
                // fails, including by running out of memory, the error is only logged and the
                // upload goes on with that file.
                file.getParentFile().mkdirs();
                file.createNewFile();
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                // The duration is in milliseconds. A random millisecond in [0, duration) is
                // multiplied by 1000 because getFrameAtTime takes microseconds. For example, pick
                // 3000 of 8000 ms and you get 3000000 µs. OPTION_CLOSEST_SYNC takes the nearest
                // key frame.
                int time = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                Bitmap bitmap = media.getFrameAtTime((new Random().nextInt(time)) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The frame is stored as JPEG at quality 70.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(byteArrayOutputStream.toByteArray());
                fos.close();
                byteArrayOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
            }
        }
        picUploadTask = new SingleImageUploadTask(this, context, userId, picturesPath, new PicUploadListener(this));
        picUploadTask.start();
    }

    /**
     * 上传帖子内容
     */
    final void startPostForm() {
        step = 4;
        // This combines the video task's uploaded source items with the picture task's URL, so
        // both earlier steps must have finished. PicUploadListener.onFinish is what calls it.
        postFormTask = new PostVideoTopicTask(this, context, userId, videoUploadTask.getSourceItems(), picUploadTask.getUploadedUrl(), title, content, sectionId, new PostFormListener(this));
        postFormTask.start();
    }

    /***
     * 分块，每块1MB
     */
    final void splitVideoIntoChunks() {
        // Ceiling division by 1 MiB. For 2500000 bytes, (2500000 + 1048575) / 1048576 gives 3
        // chunks; a size of 0 gives no chunks.
        chunkCount = (videoSize + 1048576L - 1L) / 1048576L;
        for (int i = 0; i < chunkCount; ++i) {
            long start = 1048576L * i;
            // Every chunk is 1048576 bytes except the last. In the example above it starts at
            // 2097152 and holds 2500000 - 2097152 = 402848 bytes.
            long end = (((videoSize - start) > 1048576L) ? 1048576L : videoSize - start);// 分块大小
            CommunityRecordBean resource = new CommunityRecordBean();

            // The record bean's fields carry chunk data here: count is the size, url the MD5, time
            // the offset, name the video path and remark the result of saveChunk.
            resource.count = (int) end;
            resource.url = getChunkMd5(new File(videoPath), start, (int)end);
            resource.time = start;
            resource.name = videoPath;
            String ret = PostDao.saveChunk(context.getContentResolver(), videoPath, start, (int)end, resource.url);
            resource.remark = ret;
            Log.v("PostVideoUploader", "upload : " + ret);
            uploadChunks.add(resource);
        }
    }

    /**
     * Clears chunks left from an earlier run so that splitting again does not append duplicates.
     * It also flags the uploader as running.
     */
    final void resetChunks() {
        uploadChunks.clear();
        running=true;
    }

    /**
     * 在本地数据库插入一条帖子数据
     *
     * @return 存在本地数据库中的帖子的唯一标记
     */
    private int insertPostRecord() {
        // create_time is whole seconds, and the new row's id is looked up again by that same time
        // value rather than returned by the insert.
        ContentValues contentValues = new ContentValues();
        long now = System.currentTimeMillis();
        now /= 1000;
        contentValues.put("content", content);
        contentValues.put("create_time", now);
        contentValues.put("section_id", sectionId);
        contentValues.put("section_name", sectionName);
        contentValues.put("title", title);
        contentValues.put("user_id", userId);
        contentValues.put("video", videoPath);
        contentValues.put("pictures", picturesPath);
        contentValues.put("stage", 0);
        contentValues.put("progress", 0);
        PostDao.insertPost(context.getContentResolver(), contentValues);
        return PostDao.queryPostId(context.getContentResolver(), now);
    }

    /**
     * 从本地数据库删除这条帖子记录
     */
    private void deletePostRecord() {
        PostDao.deletePost(context.getContentResolver(), postId);
    }

    /**
     * 在本地数据库更新一条帖子的数据（仅更新阶段）
     */
    private void markPostSucceeded() {
        ContentValues cv = new ContentValues();
        cv.put("stage", 5);
        PostDao.updatePost(context.getContentResolver(), cv, postId);
    }

    /**
     * 通知开始预检查资源
     */
    final void notifyPreCheckResource() {
        Log.v("PostVideoUploader", "notifyPreCheckResource");
        // The same lazy insert appears in each notify method, so a stage write always has a row to
        // update.
        if (postId == -1) {
            postId = insertPostRecord();
        }
        updateStage(1);
        if (callback != null) {
            callback.onPreCheckResource(postId);
        }
    }

    /**
     * 通知开始上传图片
     */
    final void notifyPreUploadPict() {
        Log.v("PostVideoUploader", "notifyPreUploadPict");
        if (postId == -1) {
            postId = insertPostRecord();
        }
        updateStageProgress(3, 0);
        if (callback != null) {
            callback.onPreUploadPict(postId);
        }
    }

    /**
     * 开始上传
     */
    public void start() {
        // The step is set before the thread starts, so a pause arriving early is routed to the
        // pre-check. Its null check covers the time before that task exists.
        step = 1;
        Thread thread = new Thread(new UploadStarter(this));
        thread.start();
    }

    /**
     * 通知上传百分比
     */
    protected void notifyUploadVideoProgress(long progress, boolean sateChanged) {
        Log.v("PostVideoUploader", "notifyUploadVideoProgress");
        if (sateChanged) {
            if (postId == -1) {
                postId = insertPostRecord();
            }
            updateStageProgress(2, (int) progress);
        }
        if (callback != null) {
            callback.onProgress(postId, progress);
        }
    }

    /**
     * Routes a pause or remove request to the task of the current step, passing isWifi along. A
     * step outside 1 to 4 does nothing.
     */
    public void forwardTaskResult(PauseListener pauseListener, boolean isWifi) {
        // Before start the step is 0 and nothing is paused.
        switch (step) {
            case 1:
                if (preCheckTask != null) {
                    preCheckTask.pause(pauseListener, isWifi);
                }
                break;
            case 2:
                videoUploadTask.pause(pauseListener, isWifi);
                break;
            case 3:
                if (picUploadTask != null) {
                    picUploadTask.pause(pauseListener, isWifi);
                }
                break;
            case 4:
                postFormTask.pause(pauseListener, isWifi);
                break;
        }
    }

    protected void notifyPaused(boolean isRemove) {
        if (postId == -1) {
            postId = insertPostRecord();
        }
        // A removal deletes the local row, while a plain pause records stage 6. The callback gets
        // postId in both cases.
        if (isRemove) {
            deletePostRecord();
        } else {
            updateStage(6);
        }
        if (callback != null) {
            callback.onTaskRemoved(postId, isRemove);
        }
    }

    public boolean isStepCompleted() {
        boolean result = false;
        // Reports whether the current task has a pause or cancel requested (UploadTask.running);
        // false before any step has started.
        switch (step) {
            case 1:
                if (preCheckTask != null) {
                    result = preCheckTask.isRunning();
                }
                break;
            case 2:
                result = videoUploadTask.isRunning();
                break;
            case 3:
                if (picUploadTask != null) {
                    result = picUploadTask.isRunning();
                }
                break;
            case 4:
                result = postFormTask.isRunning();
                break;
        }
        return result;
    }

    public boolean isStepStopped() {
        // Reports whether the request is a cancel (UploadTask.paused carries the remove flag).
        boolean result = false;
        switch (step) {
            case 1:
                if (preCheckTask != null) {
                    result = preCheckTask.isPaused();
                }
                break;
            case 2:
                result = videoUploadTask.isPaused();
                break;
            case 3:
                if (picUploadTask != null) {
                    result = picUploadTask.isPaused();
                }
                break;
            case 4:
                result = postFormTask.isPaused();
                break;
        }
        return result;
    }

    public int getPostId() {
        return postId;
    }

    /**
     * This becomes true in resetChunks and false only when the post succeeds; failures and pauses
     * leave it unchanged.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 通知某个阶段上传失败
     */
    protected void notifyPostFailed() {
        // Failure only reaches the callback. The stored stage stays at the step that failed, and
        // running is not reset.
        Log.v("PostVideoUploader", "notifyPostFailed");
        if (callback != null) {
            callback.onFailed(postId);
        }
    }

    /**
     * 通知开始上传视频
     */
    protected void notifyStartVideoUpload() {
        Log.v("PostVideoUploader", "notifyStartVideoUpload");
        if (postId == -1) {
            postId = insertPostRecord();
        }
        updateStage(2);
        if (callback != null) {
            callback.onStartVideoUpload(postId);
        }
    }

    /**
     * 通知视频上传完成
     */
    protected void notifyVideoUploadDone() {
        Log.v("PostVideoUploader", "notifyVideoUploadDone");
        if (postId == -1) {
            postId = insertPostRecord();
        }
        // The video stage is stored as finished, with progress 100, before the picture step
        // begins.
        updateStageProgress(2, 100);
        if (callback != null) {
            callback.onVideoUploadDone(postId);
        }
    }

    /**
     * 开始发帖
     */
    protected void notifyPrePostForm() {
        Log.v("PostVideoUploader", "notifyPrePostForm");
        if (postId == -1) {
            postId = insertPostRecord();
        }
        updateStageProgress(4, 0);
        if (callback != null) {
            callback.onPrePostForm(postId);
        }
    }

    /**
     * 通知发帖任务成功了
     */
    protected void notifyPostSucceed() {
        Log.v("PostVideoUploader", "notifyPostSucceed");
        if (postId == -1) {
            postId = insertPostRecord();
        }
        markPostSucceeded();
        // Success is written to the database and running is cleared before the callback fires.
        setRunning(false);
        if (callback != null) {
            callback.onPostSucceed(postId);
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
