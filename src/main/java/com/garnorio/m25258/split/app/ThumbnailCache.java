/*
 * Finds local .mp4 files and manages their thumbnails. searchVideos scans the videoDirs folders on
 * a new thread through VideoScanTask, which sorts the beans newest first and hands them to the
 * listener. Beans queued with addVideoLocalBean go to the ThumbnailWorker thread. That thread
 * writes a JPEG frame to a cache file named by the MD5 of the video path, then posts a
 * ThumbnailImageTask to the main-thread handler. release stops the worker and drops the handler
 * and the context.
 */
package com.garnorio.m25258.split.app;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.Md5Utils;
import com.garnorio.pelrorel.util.StorageUtils;
import com.garnorio.m25258.database.DBProvider;
import com.garnorio.m25258.split.adapter.VideoSplitBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ThumbnailCache {
    Context context;
    private ThumbnailWorker worker;
    private Handler handler;

    public ThumbnailCache(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.worker = new ThumbnailWorker(this);
        this.worker.start();
    }

    /**
     * The same path always maps to the same file under the external "bitmap" folder, so
     * generateThumbnail and ThumbnailImageTask find the same thumbnail.
     */
    public static File getCacheFile(Context context, String path) {
        return new File(context.getExternalFilesDir("bitmap"), Md5Utils.computeMd5String(path));
    }

    /**
     * Sorts the list in place on the caller's thread, then passes the same list on; with a null
     * callback the result is dropped.
     */
    void sortAndDeliver(List beans, SearchResultListener callback) {
        if (!beans.isEmpty()) {
            Collections.sort(beans, new VideoTimeComparator(this));
        }
        if (callback != null) {
            callback.onSearchResult(beans);
        }
    }

    /**
     * Returns download_from of the download rows whose destination_path equals the path. With
     * several rows the last one wins; with no rows or a null cursor the result is an empty string,
     * which VideoScanTask then fails to parse.
     */
    public static String queryDownloadSource(Context context, String path) {
        String[] projection = {"destination_path", "download_from"};
        String[] params = {path};
        Cursor c = context.getContentResolver().query(
                DBProvider.downloadsUri,
                projection,
                "destination_path = ? ",
                params,
                null);
        String tmp = "";
        if (c != null) {
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                tmp = DBProvider.getString(c, "download_from");
            }
            c.close();
        }
        return tmp;
    }

    public void release() {
        if (worker != null) {
            // The worker loop checks running and exits once it is false; the thread is not joined.
            worker.running = false;
            worker = null;
        }
        if (handler != null) {
            HandlerUtils.removeCallbacksAndMessages(handler);
            handler = null;
        }
        context = null;
    }

    public void searchVideos(Context context, String name, SearchResultListener callback) {
        if (StorageUtils.isExternalStorageMounted()) {
            new Thread(new VideoScanTask(this, name, callback)).start();
        } else {
            if (callback != null) {
                // Without mounted storage the listener gets an empty list at once, on the calling
                // thread.
                callback.onSearchResult(new ArrayList());
            }
        }
    }

    public void loadThumbnail(ImageView view, String path) {
        // Posted to the main-looper handler because views must be touched on the main thread; the
        // worker calls this after it writes the file.
        HandlerUtils.postRunnable(handler, new ThumbnailImageTask(this, path, view));
    }

    protected void generateThumbnail(String path) {
        File file = getCacheFile(context, path);
        if (!file.exists() || file.length() == 0L) {
            if (Build.VERSION.SDK_INT >= 10) {
                MediaMetadataRetriever metadata = null;
                try {
                    metadata = new MediaMetadataRetriever();
                    metadata.setDataSource(path);
                    String metaVideoTime =
                            metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The duration is in milliseconds. A missing value makes parseInt throw and
                    // zero makes nextInt throw; both land in the catch and no file is written.
                    int mTime = Integer.parseInt(metaVideoTime);
                    int num = new Random().nextInt(mTime);
                    // num is a random millisecond offset and getFrameAtTime takes microseconds,
                    // hence the factor 1000: for a 90000 ms video, num lies in 0..89999, so the
                    // frame time is at most 89999000 µs.
                    Bitmap bitmap = metadata.getFrameAtTime(num * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(stream.toByteArray());
                    fos.close();
                    stream.close();
                    bitmap.recycle();
                } catch (Exception broken) {
                    broken.printStackTrace();
                } finally {
                    if (metadata != null) {
                        try {
                            metadata.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    public void addVideoLocalBean(VideoSplitBean bean) {
        if (worker != null) {
            worker.addVideoLocalBean(bean);
        }
    }

    static {
        videoDirs = new String[]{"m25258/video/"};
    }

    /**
     * Folders to scan, relative to the external storage root.
     */
    static String[] videoDirs;
}
