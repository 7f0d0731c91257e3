/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (ijkplayer is not served by any
 * registry). The player interface the video code talks to; IjkMediaPlayer implements it on top of
 * android.media.MediaPlayer. Only the members the code uses.
 */
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.IOException;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    void seekTo(long msec);

    long getDuration();

    long getCurrentPosition();

    void setVolume(float left, float right);

    void setSurface(Surface surface);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
