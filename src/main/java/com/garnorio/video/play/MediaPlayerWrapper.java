/*
 * Wraps one IjkMediaPlayer behind an integer state kept in status: 0 after creation, 1 after
 * prepareAsync, 2 once PreparedListener reports ready, 3 playing, 4 paused and 5 stopped. Each
 * control method acts only from certain states and otherwise does nothing, so calls made out of
 * order are ignored. The five listeners registered on the player each hold this wrapper and
 * forward events to wrapAction when it is set; PreparedListener also uses prePosition and
 * preStatus. Exceptions from prepare, start, pause, stop and setDataSource are printed and then
 * passed to the overridable onPlayerError, which is empty here.
 */
package com.garnorio.video.play;

import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * MediaPlayer封装
 */
public class MediaPlayerWrapper {

    // 当前状态
    int status = 0;
    // IJKPlayer
    IMediaPlayer player;
    // 播放地址
    private String dataSource;
    // 事件回调
    MediaPlayerWrapAction wrapAction;
    // 准备播放时候的进度
    long prePosition;
    // 准备播放时候的状态
    int preStatus;

    /**
     * The constructor already builds and configures the player, so the usual order is
     * setDataSource, then prepare, then wait for onPrepared.
     */
    public MediaPlayerWrapper() {
        // 初始化
        initMediaPlayer();
    }

    /**
     * 初始化MediaPlayer
     */
    private void initMediaPlayer() {
        Log.i("TAG", "initMediaPlayer--------------------------------------");
        status = 0;
        // 释放播放对象
        releasePlayer();
        // 新建播放对象
        player = new IjkMediaPlayer();
        // 注册监听器
        player.setOnPreparedListener(new PreparedListener(this));
        player.setOnInfoListener(new InfoListener(this));
        player.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        player.setOnCompletionListener(new CompletionListener(this));
        player.setOnErrorListener(new ErrorListener(this));

        if (player instanceof IjkMediaPlayer) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) player;
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 60);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        }
        // 恢复播放地址
        if (!TextUtils.isEmpty(dataSource)) {
            // This replays the last URL into the new player. On the constructor's call dataSource
            // is still null, so the step is skipped.
            setDataSource(dataSource);
        }
    }

    /**
     * 异步加载
     */
    public void prepare() {
        try {
            if (player != null) {
                if (status == 0 ||
                        status == 5) {
                    // prepareAsync returns at once, and status stays 1 until PreparedListener sets
                    // it to 2. A second prepare while at 1 is ignored.
                    player.prepareAsync();
                    status = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPlayerError();
        }
    }

    /**
     * 设置音量
     */
    public void setVolume(float left, float right) {
        try {
            // There is no null check here. After releasePlayer the resulting exception is only
            // printed, and onPlayerError is not called.
            player.setVolume(left, right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        try {
            if (player != null) {
                if (status == 3
                        || status == 4) {
                    // Only a playing (3) or paused (4) player stops, and status 5 lets prepare run
                    // again.
                    player.stop();
                    status = 5;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPlayerError();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        try {
            if (player != null) {
                Log.i("TAG", "pause-------------:" + status);
                if (status == 3
                        || status == 4
                        || status == 2) {
                    // From status 2 (prepared, not started) the player isn't playing, so only
                    // status changes, to 4. This is how CompletionListener leaves a finished video
                    // at 4, from which start plays again.
                    if (player.isPlaying())
                        player.pause();
                    status = 4;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPlayerError();
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        try {
            if (player != null) {
                Log.i("TAG", "start-------------:" + status);
                // Only status 2 or 4 is accepted. A call during preparation (1) does nothing, so
                // callers must wait for onPrepared.
                if (status == 2 ||
                        status == 4) {
                    if (!player.isPlaying())
                        player.start();
                    status = 3;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPlayerError();
        }
    }

    /**
     * 播放失败
     */
    public void onPlayerError() {
    }

    /**
     * 获取总时长
     */
    public long getDuration() {
        try {
            // Returns 0 both before the player is ready and when the call throws, so a 0 result
            // doesn't show which case happened.
            if (isReadyToPlay())
                return player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * 获取当前时长
     */
    public long getCurrentPosition() {
        try {
            if (isReadyToPlay())
                return player.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    /**
     * 当前是否正在播放
     */
    public boolean isPlaying() {
        // Asks the player itself rather than status, so the answer can differ from status 3.
        return player != null && player.isPlaying();
    }

    /**
     * 准备播放
     */
    public boolean isReadyToPlay() {
        // True for status 2 through 5, which includes stopped (5).
        return player != null && status >= 2;
    }

    /**
     * 清空Surface
     */
    public void clearSurface() {
        try {
            if (player != null)
                player.setSurface(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放MediaPlayer对象
     */
    public void releasePlayer() {
        try {
            if (player != null) {
                // If any of these calls throws, the remaining steps are skipped and player keeps
                // its reference. status is never changed here.
                player.setSurface(null);
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除绑定再释放
     */
    public void releaseAndDetach() {
        // wrapAction is cleared first, and all five listeners check it for null, so they forward
        // nothing from here on.
        wrapAction = null;
        releasePlayer();
    }

    /**
     * 设置进度
     */
    public void seekTo(long position) {
        try {
            if (isReadyToPlay()) {
                // Ignored while status is 0 or 1; PreparedListener sets status to 2 before calling
                // this, so its restoring seek goes through.
                player.seekTo(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置播放地址
     */
    public void setDataSource(String dataSource) {
        Log.i("TAG", "setDataSource--------------------------------------");
        Log.i("TAG", "url:" + dataSource);
        try {
            // The URL is stored before the player call, so initMediaPlayer keeps it even if
            // setting it throws.
            this.dataSource = dataSource;
            player.setDataSource(dataSource);
        } catch (Exception e) {
            e.printStackTrace();
            onPlayerError();
        }
    }

    /**
     * 设置事件回调
     */
    public void setOnMediaPlayerWrapAction(MediaPlayerWrapAction action) {
        this.wrapAction = action;
    }

    /**
     * 设置渲染界面
     */
    public void setSurface(Surface surface) {
        if (player != null)
            player.setSurface(surface);
    }
}
