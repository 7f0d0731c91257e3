/*
 * On click, swaps the play button for the loading indicator, gives the VideoView a new
 * ScreenOrientationListener, enables rotation, and only then starts playback.
 */
package com.garnorio.video.play;

import android.view.View;

class PlayButtonClickListener implements View.OnClickListener {

    final VideoView videoView;

    PlayButtonClickListener(VideoView view) {
        videoView = view;
    }

    @Override
    public void onClick(View v) {
        // 显示加载动画
        videoView.statusView.setShowLoading(true);
        // 隐藏播放按钮
        videoView.statusView.setShowPlayBtn(false);
        // 初始化屏幕旋转
        videoView.orientationListener = new ScreenOrientationListener(videoView.getContext());
        // 打开屏幕旋转
        videoView.enableOrientation();
        // 启动播放
        videoView.start();
    }

}
