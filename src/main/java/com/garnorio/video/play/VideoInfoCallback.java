/*
 * Callback through which the info layout's controls reach the player: playback toggling, position
 * and duration queries, seeking, glasses type, full screen and scale changes.
 */
package com.garnorio.video.play;

public interface VideoInfoCallback {
    void togglePlay();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void onDlgGlassesType(int type);

    void seekTo(long mSec);

    void setFullScreen(boolean isFull);

    void setScaleChange(boolean isScale);
}
