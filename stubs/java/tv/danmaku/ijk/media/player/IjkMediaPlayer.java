/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (ijkplayer and its native
 * FFmpeg libraries are not served by any registry). It plays through android.media.MediaPlayer:
 * every call is handed on and every MediaPlayer event is passed to the ijk listener. The FFmpeg
 * options of setOption have no MediaPlayer counterpart and are ignored. Like ijkplayer, stop() and
 * pause() in a state MediaPlayer refuses are not errors.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    private static final String TAG = "IjkMediaPlayer";

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;

    public IjkMediaPlayer() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (onPreparedListener != null) onPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // MediaPlayer reports only its own info codes, so ijkplayer's extra codes, such as
                // its video rotation notice, never reach the listener here.
                return onInfoListener != null && onInfoListener.onInfo(IjkMediaPlayer.this, what, extra);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // MediaPlayer reports no sample aspect ratio: square pixels.
                if (onVideoSizeChangedListener != null)
                    onVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, width, height, 1, 1);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return onErrorListener != null && onErrorListener.onError(IjkMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOption(int category, String name, long value) {
        Log.d(TAG, "option " + category + " " + name + "=" + value + " ignored");
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            Log.w(TAG, "pause ignored: " + e);
        }
    }

    @Override
    public void stop() {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            Log.w(TAG, "stop ignored: " + e);
        }
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        // This is cast to int for MediaPlayer.seekTo(int), while ijkplayer takes the long as it
        // is. Positions past Integer.MAX_VALUE milliseconds therefore wrap here.
        mediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
