/*
 * Builds a bean for each .mp4 file in the videoDirs folders, then hands the list to the owner for
 * sorting and delivery. It runs on the thread that searchVideos starts.
 */
package com.garnorio.m25258.split.app;

import android.os.Environment;

import com.garnorio.m25258.split.adapter.VideoSplitBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class VideoScanTask
        implements Runnable {
    final ThumbnailCache owner;
    final String category;
    final SearchResultListener callback;

    VideoScanTask(ThumbnailCache owner, String category, SearchResultListener callback) {
        this.owner = owner;
        this.category = category;
        this.callback = callback;
    }

    public void run() {
        List beans = new ArrayList();
        for (int i = 0; i < ThumbnailCache.videoDirs.length; i++) {
            File dir = new File(Environment.getExternalStorageDirectory(), ThumbnailCache.videoDirs[i]);
            // listFiles returns null for a missing or unreadable folder, which is then skipped.
            File[] files = dir.listFiles(new Mp4FileFilter(this));
            if (files != null) {
                for (int j = 0; j < files.length; j++) {
                    File file = files[j];
                    VideoSplitBean bean = new VideoSplitBean();
                    String name = file.getName();
                    if (name.contains(".")) {
                        // Only the last extension is cut: "clip.part.mp4" becomes "clip.part".
                        name = name.substring(0, name.lastIndexOf("."));
                    }
                    bean.name = name;
                    bean.category = this.category;
                    bean.playUrl = file.getAbsolutePath();
                    // The modification time in ms, as text, serves as the id that
                    // VideoTimeComparator sorts by, larger (newer) first.
                    bean.id = String.valueOf(file.lastModified());
                    try {
                        bean.videoType =
                                (Integer.parseInt(ThumbnailCache.queryDownloadSource(this.owner.context, file.getAbsolutePath())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bean.videoType = 2;
                    }
                    bean.imageSource = file.getAbsolutePath();
                    // dataType "video" makes onHolderAction open the file with VideoLauncher.
                    bean.dataType = "video";
                    beans.add(bean);
                }
            }
        }
        this.owner.sortAndDeliver(beans, this.callback);
    }
}
