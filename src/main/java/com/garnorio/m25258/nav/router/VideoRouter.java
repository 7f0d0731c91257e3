package com.garnorio.m25258.nav.router;

import android.content.Context;
import android.content.Intent;

import com.garnorio.m25258.app.video.VideoDetailActivity;
import com.garnorio.m25258.nav.VideoLauncher;
import com.garnorio.m25258.request.user.ExperienceRequest;

/**
 * @function: 跳转Video的相关的activity
 */
public class VideoRouter {
    /**
     * @function: 打开视频详情页面
     * @param context Context
     * @param _id String
     * @param title String
     */
    public static void startVideoDetailActivity(Context context, String _id, String title) {
        // The id goes under "_id"; openLink passes its url argument here for "video_detail" links.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("_id", _id);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * @function: 打开视频详情页面并且提交经验
     * @param context Context
     * @param id String
     * @param name String
     * @param duration int
     */
   public static void startVideoDetailAndPostExperience(Context context, String id, String name, int duration) {
        // The experience request is sent right after the open call returns, whether or not the
        // video plays.
        VideoLauncher.openVideo(context, id, name, duration);
        // 提交经验值
        ExperienceRequest.postExperience("watchVideo");
    }

    /**
     * @function: 打开视频拆分页面
     * @param context Context
     */
    public static void startVideoSplitActivity(Context context) {
        // 打开拆分页面
        Intent intent = new Intent("start_video_split");
        // The page is found by the implicit action "start_video_split". If nothing handles it,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }
}
