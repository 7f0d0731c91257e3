/*
 * Download button for a video, built on the status, path and progress fields of
 * DownloadButtonBase. A click is routed by status, and for the other statuses by whether the video
 * file exists. When a task finishes, onTaskFinished reports a final status based on the file.
 * setDownloadStatus turns statuses -2 and 3 into the play label.
 */
package com.garnorio.m25258.widget.download;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.app.R;
import com.garnorio.m25258.bean.DownloadTaskBean;
import com.garnorio.m25258.nav.router.VideoRouter;
import com.garnorio.m25258.download2.DownloadInfo;
import com.garnorio.m25258.download2.DownloadManager;

import java.io.File;

/**
 * 视频的下载按钮
 */
public abstract class VideoDownloadLayout extends DownloadButtonBase {

    public VideoDownloadLayout(Context context) {
        super(context);
    }

    public VideoDownloadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 点击下载按钮的时候被调用
     */
    @Override
    protected void onButtonClick() {
        // Status -1 opens, 1 and 2 start the task; every other status is decided by whether
        // apkPath exists.
        if (-1 == status) {
            openApp();
        } else if (2 == status) {
            startDownloadTask();
        } else if (1 == status) {
            startDownloadTask();
        } else {
            File file = new File(apkPath);
            if (file.exists()) {
                // 存在文件，按状态处理
                if (4 == status) {
                    openApp();
                } else if (6 == status) {
                    openApp();
                } else if (5 == status) {
                    openApp();
                } else if (3 == status || -2 == status) {
                    // Defaults to 2 when the description is null or not an integer; for example,
                    // "abc" gives 2 and "5" gives 5.
                    int size = 2;
                    try {
                        size = Integer.parseInt(info.description);
                    } catch (Exception e) {
                    }
                    VideoRouter.startVideoDetailAndPostExperience(getContext(), info.iconUrl, apkPath, size);
                }
            } else {
                // 文件不存在
                installAfterDownload();
            }
        }
    }

    /**
     * 根据文件是否存在刷新任务状态
     */
    @Override
    protected void onTaskFinished(DownloadTaskBean task, DownloadInfo downloadInfo) {
        if (task != null) {
            int TotalBytes = (int) task.totalSize;
            File file = new File(apkPath);
            if (file.exists()) {
                // An existing file reports full progress with status -2; a missing one reports
                // zero progress with status 3. The byte total is cast to int.
                postProgress(downloadUrl, TotalBytes, TotalBytes, "", -2);
            } else {
                postProgress(downloadUrl, 0, TotalBytes, "", 3);
            }
        }
    }

    /**
     * 根据任务信息计算视频文件路径
     */
    @Override
    public void checkFilePath(DownloadTaskBean downloadTaskBean) {
        // The path is derived from the task's iconUrl with an mp4 extension; the click and finish
        // handlers test the file at that path.
        apkPath = DownloadManager.getInstance(getContext()).getFilePath(getContext(), downloadTaskBean.iconUrl, "mp4");
    }

    @Override
    protected void setDownloadStatus(int status) {
        // Repeated statuses are skipped, and nothing happens before button exists. Only -2 and 3
        // set the play text; other statuses keep what the base class set.
        if (button != null && this.status != status) {
            super.setDownloadStatus(status);
            this.status = status;
            switch (status) {
                case -2:
                case 3:
                    button.setText(R.string.text_play);
                    break;
            }
        }
    }
}
