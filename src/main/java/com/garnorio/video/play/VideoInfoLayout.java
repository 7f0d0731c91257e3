/*
 * Info and control bar over the video with name, lock, system-time, battery, play, time-label,
 * seek-bar, full-screen, clip and glass-type views. onFinishInflate looks up the children,
 * attaches a helper listener to each clickable one, starts a clock task and registers a
 * battery-change receiver. release undoes this by detaching listeners, removing queued runnables
 * and unregistering the receiver. showControls sequences two posted runnables: hideRunnable at
 * once and showRunnable after 3 s, with any pending pair cancelled first. Lock and full-screen
 * state live only in the selected state of their buttons.
 */
package com.garnorio.video.play;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视频的信息栏
 */
public class VideoInfoLayout extends FrameLayout {
    /**
     * 页面上的控件
     */
    private TextView nameView;
    private ImageView lockButton;
    /**
     * Fields without private access can be reached from other classes in this package.
     */
    TextView systemTimeView;
    TextView electricView;
    ImageView playButton;
    TextView currentTimeView;
    CustomSeekBar seekBar;
    TextView totalTimeView;
    private ImageView fullScreenButton;
    private ImageView rectClipButton;
    TextView glassTypeView;
    /**
     * 视屏类型
     */
    int videoType;
    /**
     * 执行隐藏的任务
     */
    private Runnable hideRunnable;
    Runnable showRunnable;
    private BroadcastReceiver batteryReceiver;
    private GlassesTypeDialog typePopup;
    /**
     * Stays null when the view is inflated with a context that is not an Activity.
     */
    Activity activity;
    VideoInfoCallback infoAction;

    public VideoInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default type 1, which showTypePopup passes to the glass-type dialog.
        this.videoType = 1;
        this.hideRunnable = new ProgressUpdater(this);
        this.showRunnable = new HideInfoTask(this);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    final void postHideDelayed(long offset) {
        // Schedules hideRunnable; cancelHide is what removes it.
        postDelayed(this.hideRunnable, offset);
    }

    /**
     * 添加点击类型的监听器
     */
    private void setupScreenTypeClick() {
        if (this.glassTypeView != null) {
            OnClickListener typeClick = new VideoInfoClickListener(this);

            this.glassTypeView.setOnClickListener(typeClick);
        }
    }

    /**
     * 点击名称
     */
    private void setupNameClick() {
        if (this.nameView != null) {
            this.nameView.setOnClickListener(new FinishClickListener(this));
        }
    }

    /**
     * 点击锁屏
     */
    private void setupLockClick() {
        if (this.lockButton != null) {
            // The lock button starts unselected, and its selected state is what isLocked reads
            // back.
            this.lockButton.setSelected(false);
            this.lockButton.setOnClickListener(new BackLockClickListener(this));
        }
    }

    /**
     * 动态注册广播监听
     */
    private void registerBatteryReceiver() {
        this.batteryReceiver = new BatteryReceiver(this);
        // Battery-change broadcasts are sticky, so the receiver gets the current state as soon as
        // it is registered; release unregisters it.
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        getContext().registerReceiver(this.batteryReceiver, filter);
    }

    /**
     * 点击播放暂停
     */
    private void setupPlayClick() {
        if (this.playButton != null) {
            this.playButton.setOnClickListener(new PlayPauseClickListener(this));
        }
    }

    /**
     * 添加滑动监听
     */
    private void setupSeekBar() {
        if (this.seekBar != null) {
            this.seekBar.setOnCustomSeekBarProgressChange(new ProgressChangeHandler(this));
        }
    }

    /**
     * 点击放缩
     */
    private void setupRectClipClick() {
        if (this.rectClipButton != null) {
            this.rectClipButton.setSelected(false);
            this.rectClipButton.setOnClickListener(new ScaleClickListener(this));
        }
    }

    /**
     * 点击全屏
     */
    private void setupFullScreenClick() {
        if (this.fullScreenButton != null) {
            this.fullScreenButton.setSelected(false);
            this.fullScreenButton.setOnClickListener(new OrientationClickListener(this));
        }
    }

    final void showControls() {
        // Cancelling first keeps a single pending pair, so each call restarts the 3 s countdown
        // for showRunnable.
        cancelHide();
        postHideDelayed(0);
        postDelayed(this.showRunnable, 3000);
    }

    final void cancelHide() {
        removeCallbacks(this.showRunnable);
        removeCallbacks(this.hideRunnable);
    }

    final void showTypePopup() {
        // Dismissing first keeps at most one dialog open.
        dismissTypePopup();
        this.typePopup = new GlassesTypeDialog(getContext(), this.videoType, new GlassesTypeHandler(this));
        this.typePopup.setOnDismissListener(new DialogDismissHandler(this));
        this.typePopup.show();
    }

    private void dismissTypePopup() {
        if (this.typePopup != null) {
            this.typePopup.dismiss();
            this.typePopup = null;
        }
    }

    final void setSystemTime(long offset) {
        // Each call posts a new ClockUpdater after offset ms; onFinishInflate starts it at 0.
        postDelayed(new ClockUpdater(this), offset);
    }

    /**
     * 显示
     */
    public void show() {
        setVisibility(View.VISIBLE);
        showControls();
    }

    public void postShowInfo() {
        // Runs showRunnable on the next message-loop pass instead of after the 3 s delay.
        post(this.showRunnable);
    }

    /**
     * 拿到锁定状态
     *
     * @return
     */
    public boolean isLocked() {
        // False when the layout has no lock button.
        return this.lockButton != null && this.lockButton.isSelected();
    }

    /**
     * 拿到全屏状态
     *
     * @return
     */
    public boolean isFullScreen() {
        return this.fullScreenButton != null && this.fullScreenButton.isSelected();
    }

    public void release() {
        dismissTypePopup();
        // Callbacks are removed before the runnable fields are nulled, because removeCallbacks
        // matches by instance.
        cancelHide();
        this.showRunnable = null;
        this.hideRunnable = null;
        // The null check makes a second release skip the unregister.
        if (this.batteryReceiver != null) {
            getContext().unregisterReceiver(this.batteryReceiver);
            this.batteryReceiver = null;
        }
        // Each clickable child loses its listener and its field is nulled; views that were not
        // found are skipped.
        if (this.nameView != null) {
            this.nameView.setOnClickListener(null);
            this.nameView = null;
        }
        if (this.lockButton != null) {
            this.lockButton.setOnClickListener(null);
            this.lockButton = null;
        }
        if (this.playButton != null) {
            this.playButton.setOnClickListener(null);
            this.playButton = null;
        }
        if (this.seekBar != null) {
            this.seekBar.setOnCustomSeekBarProgressChange(null);
            this.seekBar = null;
        }
        if (this.rectClipButton != null) {
            this.rectClipButton.setOnClickListener(null);
            this.rectClipButton = null;
        }
        if (this.glassTypeView != null) {
            this.glassTypeView.setOnClickListener(null);
            this.glassTypeView = null;
        }
        if (this.fullScreenButton != null) {
            this.fullScreenButton.setOnClickListener(null);
            this.fullScreenButton = null;
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.nameView = (TextView) findViewById(IdIds.layout_video_info_name);
        this.lockButton = (ImageView) findViewById(IdIds.layout_video_info_lock);
        this.systemTimeView = (TextView) findViewById(IdIds.layout_video_info_system_time);
        this.electricView = (TextView) findViewById(IdIds.layout_video_info_electric);
        this.playButton = (ImageView) findViewById(IdIds.layout_video_info_play);
        this.currentTimeView = (TextView) findViewById(IdIds.layout_video_info_current_time);
        this.seekBar = (CustomSeekBar) findViewById(IdIds.layout_video_info_seekbar);
        this.totalTimeView = (TextView) findViewById(IdIds.layout_video_info_total_time);
        this.fullScreenButton = (ImageView) findViewById(IdIds.layout_video_info_fullscreen);
        this.rectClipButton = (ImageView) findViewById(IdIds.layout_video_info_rect_clip);
        this.glassTypeView = (TextView) findViewById(IdIds.layout_video_info_glass_type);
        // Listeners are attached only after all lookups, since the setup methods read these
        // fields; each skips a missing view.
        setupNameClick();
        setupLockClick();
        setSystemTime(0);
        registerBatteryReceiver();
        setupPlayClick();
        setupRectClipClick();
        setupSeekBar();
        setupScreenTypeClick();
        setupFullScreenClick();
    }

    public void setCommunityPlayer(boolean f) {
        if (f) {
            // No null checks here, so the lock, full-screen, clip and glass-type views must all be
            // present. Passing false leaves the controls unchanged.
            this.lockButton.setVisibility(View.GONE);
            this.fullScreenButton.setVisibility(View.VISIBLE);
            this.rectClipButton.setVisibility(View.GONE);
            this.glassTypeView.setVisibility(View.GONE);
        }
    }

    public void setFullScreen(boolean f) {
        if (this.fullScreenButton != null) {
            this.fullScreenButton.setSelected(f);
        }
        if (this.lockButton != null) {
            // The lock button is shown only in full screen.
            this.lockButton.setVisibility(f ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnVideoInfoLayoutAction(VideoInfoCallback action) {
        this.infoAction = action;
    }

    public void setScaleBtn(boolean isyes) {
        if (this.rectClipButton != null) {
            // true restores the selector image and clicks; false swaps in the other image and
            // disables clicks.
            this.rectClipButton.setImageResource(isyes ? DrawableIds.common_video_glasses_selector : DrawableIds.lion_m25258_video_glasses_fang_gray);
            this.rectClipButton.setClickable(isyes);
        }
    }

    public void setTitleName(CharSequence charSequence) {
        this.nameView.setText(charSequence);
    }

    public void setVideoType(int type) {
        if (this.glassTypeView != null) {
            // The label text is the same for every type, and only type 1 makes the label clickable
            // and gives the clip button its selector image. The videoType field used by the dialog
            // is not changed here.
            this.glassTypeView.setText(getResources().getString(StringIds.text_video_play_screen_double));
            this.glassTypeView.setClickable(1 == type);
            if (this.rectClipButton != null) {
                this.rectClipButton.setImageResource(1 == type ? DrawableIds.common_video_glasses_selector : DrawableIds.lion_m25258_video_glasses_fang_gray);
            }
        }
    }
}
