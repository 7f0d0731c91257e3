/*
 * FrameLayout that assembles a video player from child views found after inflation: an info
 * layout, a control layout, a status overlay and a shade, wired to a MediaPlayerWrapper through
 * handler classes that hold a reference back to this view and read its fields directly.
 * VideoFragment configures it in order: setCommunityPlayer, setTitle, setVideoType (which creates
 * the surface manager), setDataSource and start. Network changes arrive through a preference
 * listener registered on inflation; release undoes all of this and leaves the child and player
 * fields null.
 */
package com.garnorio.video.play;

import com.garnorio.app.R;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garnorio.pelrorel.util.NetworkStateHandler;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.m25258.video.play.surface.PlaySurfaceBase;

public class VideoView extends FrameLayout {

    protected VideoInfoLayout infoLayout;
    protected VideoControlLayout controlLayout;
    /**
     * Created by setVideoType; null before that and after release.
     */
    protected PlaySurfaceBase playerManager;
    protected VideoStatusView statusView;
    protected VideoShadeView shadeView;

    protected String dataSource;
    /**
     * True while no surface exists; also starts true when no network is available at inflation.
     */
    protected boolean detached;
    /**
     * Created in onFinishInflate and released in release.
     */
    protected MediaPlayerWrapper playerWrap;
    /**
     * Not assigned in this class; enableOrientation and disableOrientation do nothing while it is
     * null.
     */
    ScreenOrientationListener orientationListener;
    /**
     * Set by setCommunityPlayer; selects a play button instead of the loading indicator and is
     * passed to the surface manager.
     */
    boolean communityPlayer;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Attaches a VideoControlHandler to the control layout so its controls reach playerWrap.
     */
    private void bindViews() {
        this.controlLayout = (VideoControlLayout) this.findViewById(R.id.layout_video_control);
        this.controlLayout.setOnVideoControlLayoutAction(new VideoControlHandler(this));
    }

    /**
     * The shade shows only once a surface manager exists and reports ready; with no manager it is
     * hidden.
     */
    final void updateShade() {
        if (this.shadeView != null) {
            this.shadeView.setShowShade(this.playerManager != null && this.playerManager.isReady());
        }
    }

    /**
     * 开始
     */
    public void start() {
        // Only prepares the player; VideoSurfaceHandler.surfaceCreated is where start is called
        // with a surface.
        if (this.playerWrap != null) {
            this.playerWrap.prepare();
        }
    }

    public void showStatus(boolean isShow, String text) {
        if (this.statusView != null) {
            this.statusView.showText(isShow, text);
        }
    }

    /**
     * pause calls the wrapper's stop, while stop below calls the wrapper's pause; release uses
     * this one, VideoInfoHandler.togglePlay uses stop.
     */
    public void pause() {
        if (this.playerWrap != null) {
            this.playerWrap.stop();
        }
    }

    public void stop() {
        if (playerWrap != null) {
            playerWrap.pause();
        }
    }

    public void resume() {
        if (playerWrap != null) {
            playerWrap.start();
        }
    }

    public boolean handleBackPressed() {
        // In full screen the back press is always consumed: when locked it only shows a toast,
        // otherwise it requests portrait. Outside full screen it returns false so the caller
        // handles it.
        if (this.infoLayout != null && this.infoLayout.isFullScreen()) {
            if (this.infoLayout.isLocked()) {
                ToastUtils.showLongToast(this.getContext(), "返回功能已锁定~");
            } else {
                // The cast relies on the view being inflated with an Activity context, as
                // VideoFragment does.
                Activity activity = (Activity) this.getContext();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return true;
        }

        return false;
    }

    /**
     * Hides the surface and pauses the player; does nothing when no data source was set, when
     * playerManager may not exist yet.
     */
    public void onResumeView() {
        if (!TextUtils.isEmpty(this.dataSource)) {
            this.playerManager.hide();
            this.stop();
        }
    }

    /**
     * Shows the surface and resumes, guarded the same way by dataSource.
     */
    public void onPauseView() {
        if (!TextUtils.isEmpty(this.dataSource)) {
            this.playerManager.show();
            this.resume();
        }
    }

    /**
     * Always true.
     */
    public boolean isCommunityMode() {
        return true;
    }

    /**
     * 判断当前是否在全屏模式
     */
    public boolean isFullScreen() {
        return this.infoLayout != null ? this.infoLayout.isFullScreen() : false;
    }

    public void disableOrientation() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
    }

    public void enableOrientation() {
        if (this.orientationListener != null) {
            // A new PlayerReadyChecker is created on each enable.
            this.orientationListener.setScreenOrientationEventAction(new PlayerReadyChecker(this));
            this.orientationListener.enable();
        }
    }

    /**
     * Tears down in order: orientation, playback, network listener, surface manager, control and
     * info callbacks, player wrapper, status view. Each released field is nulled, so a second call
     * skips those parts.
     */
    public void release() {
        // 断开屏幕监听
        this.disableOrientation();
        // 停止
        if (!TextUtils.isEmpty(this.dataSource)) {
            // Skipped when no data source was set, as nothing was playing.
            this.pause();
        }
        // 断开网络监听
        if(this.prefListener != null) {
            // Unregistered before the player goes away so a later network change cannot reach
            // released parts.
            NetworkStateHandler.unregisterListener(this.getContext(), this.prefListener);
            this.prefListener = null;
        }
        // 播放器释放
        if (this.playerManager != null) {
            this.playerManager.release();
            this.playerManager = null;
        }
        // 控制按钮按钮
        if (this.controlLayout != null) {
            this.controlLayout.setOnVideoControlLayoutAction(null);
            this.controlLayout.release();
            this.controlLayout = null;
        }
        // 视频下方的按钮控制
        if (this.infoLayout != null) {
            this.infoLayout.setOnVideoInfoLayoutAction(null);
            this.infoLayout.release();
            this.infoLayout = null;
        }

        // 播放控制
        if (this.playerWrap != null) {
            // The callback is detached before releaseAndDetach so player events during teardown do
            // not reach PlayerEventHandler.
            this.playerWrap.setOnMediaPlayerWrapAction(null);
            this.playerWrap.releaseAndDetach();
            this.playerWrap = null;
        }

        // 状态显示
        if (this.statusView != null) {
            this.statusView.release();
            this.statusView = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindViews runs first, so the control layout is wired before the info layout and player
        // exist.
        this.bindViews();

        // These ids must exist in the inflated layout; setOnVideoInfoLayoutAction below needs the
        // info layout.
        this.infoLayout = (VideoInfoLayout) this.findViewById(R.id.layout_video_info);
        this.statusView = (VideoStatusView) this.findViewById(R.id.layout_video_status);
        this.shadeView = (VideoShadeView) this.findViewById(R.id.layout_video_shade);

        this.infoLayout.setOnVideoInfoLayoutAction(new VideoInfoHandler(this));

        // 创建一个播放实现类
        this.playerWrap = new MediaPlayerWrapper();
        // PlayerEventHandler drives the status view from player events.
        this.playerWrap.setOnMediaPlayerWrapAction(new PlayerEventHandler(this));

        // 监听网络: the current type is stored first, so the listener hears the next change (a
        // stored -1 would swallow the first loss of the connection).
        NetworkStateHandler.setNetworkState(this.getContext(), NetworkStateHandler.getNetworkType(this.getContext()));
        // prefListener is already set here, because field initializers run before the constructor
        // body and so before inflation finishes.
        NetworkStateHandler.registerListener(this.getContext(), this.prefListener);
        // Starts detached when offline.
        this.detached = !NetworkStateHandler.isNetworkAvailable(this.getContext());
    }

    public void setCommunityPlayer(boolean communityPlayer) {
        this.communityPlayer = communityPlayer;
        // Only true is passed on; false leaves the child views unchanged.
        if (this.communityPlayer) {
            if (this.infoLayout != null) {
                this.infoLayout.setCommunityPlayer(communityPlayer);
            }

            if (this.statusView != null) {
                this.statusView.setCommunityPlayer(communityPlayer);
                // 显示播放按钮
                this.statusView.setShowPlayBtn(true);
                // The listener is on the status view, whose onTouchEvent consumes touches only
                // while the play button is shown.
                this.statusView.setOnClickListener(new PlayButtonClickListener(this));
            }
        }
    }

    /**
     * 设置播放路径
     */
    public void setDataSource(String dataSource) {
        // A non-empty value here enables onPauseView, onResumeView and the pause in release.
        this.dataSource = dataSource;
        // 设置数据源
        this.playerWrap.setDataSource(dataSource);
        // 显示加载
        if(!this.communityPlayer) {
            // Community players keep their play button instead of the loading animation.
            this.statusView.setShowLoading(true);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        if (this.infoLayout != null) {
            this.infoLayout.setFullScreen(fullScreen);
        }
    }

    public void setTitle(String name) {
        if (this.infoLayout != null) {
            this.infoLayout.setTitleName(name);
        }

        if (this.statusView != null) {
            this.statusView.setName(name);
        }
    }

    public void setVideoType(int type) {
        // infoLayout must exist; the type is also passed to PlaySurfaceBase.create with the
        // community flag, so setCommunityPlayer must come first for that flag to count.
        this.infoLayout.setVideoType(type);
        Activity activity = (Activity) this.getContext();
        this.playerManager = PlaySurfaceBase.create(activity, new VideoSurfaceHandler(this), type, this.communityPlayer);
    }

    public void setVoiceValue(int voiceValue) {
        if (this.controlLayout != null) {
            this.controlLayout.setVoiceValue(voiceValue);
        }
    }

    /**
     * Kept in a field so the same instance can be unregistered in release.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener = new PreferenceChangeHandler(this);
}
