/*
 * Reports the orientation as locked only when the VideoView's infoLayout exists and says it is
 * locked; a null infoLayout counts as unlocked.
 */
package com.garnorio.video.play;

/**
 * 实现屏幕旋转检测接口
 */
class PlayerReadyChecker implements OrientationLockCheck {

    final VideoView videoView;

    PlayerReadyChecker(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean isLocked() {
        return videoView.infoLayout != null && videoView.infoLayout.isLocked();
    }

}
