/*
 * Overlay on the video that turns touch gestures into volume changes, seek previews and play
 * toggles. It shows one of its three indicator children at a time and schedules a hide task 1.5 s
 * after the latest change. Touches pass through a GestureDetector, and the first scroll of a
 * gesture fixes touchMode: a horizontal drag seeks, a vertical drag on the right half sets the
 * volume, and one on the left half does nothing here. ACTION_UP or ACTION_CANCEL applies the seek
 * or stores the new volume baseline, then resets the mode. Volume drags are relative to
 * voiceValue, the volume captured when the previous gesture ended.
 */
package com.garnorio.video.play;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.media.AudioManager;
import com.garnorio.pelrorel.util.DensityUtils;

/**
 * 视频上的覆盖层
 * 设置声音和亮度的
 */
public class VideoControlLayout extends FrameLayout implements GestureDetector.OnGestureListener {
    /**
     * 调节状态
     */
    private TouchMode touchMode;
    /**
     * 点击回调
     */
    private VideoControl actionListener;
    /**
     * 手势监听器
     */
    private GestureDetectorCompat gestureDetector;
    /**
     * 设置声音进度条
     */
    private CustomPropertySeekBar voiceBar;
    /**
     * Shows the seek target time during horizontal seeking.
     */
    private TextView timeView;
    /**
     * 设置亮度进度条
     */
    private CustomPropertySeekBar lightBar;
    /**
     * 声音值
     */
    private int voiceValue;
    /**
     * 最大声音值
     */
    private int maxVoice;
    /**
     * 快进的时间
     */
    private long seekOffset;
    /**
     * 执行隐藏操作
     */
    private Runnable hideTask;

    public VideoControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchMode = TouchMode.NONE;
        this.hideTask = new HideControlsTask(this);
        this.gestureDetector = new GestureDetectorCompat(context, this);
        // The music-stream volume is read once; onFinishInflate starts the bar from it.
        this.voiceValue = VolumeHelper.getStreamVolume(context, AudioManager.STREAM_MUSIC);
        this.maxVoice = VolumeHelper.getStreamMaxVolume(context, AudioManager.STREAM_MUSIC);
    }

    /**
     * 设置音量大小
     *
     * @param value
     */
    private void setVoice(int value) {
        // Shows the voice bar and moves it to the value, which the bar clamps to 0..its total,
        // then passes the value as given to VolumeHelper for the music stream.
        showChildAndHide(this.voiceBar);
        this.voiceBar.setProgress((long) value);
        VolumeHelper.setStreamVolume(getContext(), AudioManager.STREAM_MUSIC, value, 0);
    }

    private void showChildAndHide(View v) {
        setChildHide(v);
        // Removing the pending task first makes the hide run 1500 ms after the latest call rather
        // than the first.
        removeCallbacks(this.hideTask);
        postDelayed(this.hideTask, 1500L);
    }

    private void resetTouchMode() {
        this.touchMode = TouchMode.NONE;
    }

    /**
     * The matching child becomes VISIBLE and the others INVISIBLE, so they keep their layout
     * space; null hides all three, and null fields are skipped.
     */
    final void setChildHide(View showChild) {
        if (this.voiceBar != null) {
            if (this.voiceBar.equals(showChild)) {
                this.voiceBar.setVisibility(View.VISIBLE);
            } else {
                this.voiceBar.setVisibility(View.INVISIBLE);
            }
        }
        if (this.lightBar != null) {
            if (this.lightBar.equals(showChild)) {
                this.lightBar.setVisibility(View.VISIBLE);
            } else {
                this.lightBar.setVisibility(View.INVISIBLE);
            }
        }
        if (this.timeView != null) {
            if (this.timeView.equals(showChild)) {
                this.timeView.setVisibility(View.VISIBLE);
            } else {
                this.timeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setControlTime(boolean back) {
        if (this.actionListener != null) {
            // Preview time is the offset added to the listener's getDuration() value, clamped
            // between 0 and its getCurrentPosition() value, then shown in seconds.
            long time = this.seekOffset + this.actionListener.getDuration();
            if (time < 0) {
                time = 0;
            } else if (time > this.actionListener.getCurrentPosition()) {
                time = this.actionListener.getCurrentPosition();
            }
            showChildAndHide(this.timeView);
            this.timeView.setSelected(back);
            this.timeView.setText(TimeFormatter.formatTime(time / 1000));
        }
    }

    /**
     * 销毁
     */
    public void release() {
        // The pending hide is removed before the reference is dropped, because removeCallbacks
        // needs the same Runnable. With the listener null, onTouchEvent then returns false for
        // every event.
        removeCallbacks(this.hideTask);
        this.hideTask = null;
        this.actionListener = null;
        this.voiceBar = null;
        this.lightBar = null;
        this.timeView = null;
        this.gestureDetector = null;
        this.touchMode = TouchMode.NONE;
    }

    /**
     * 拿到声音值
     *
     * @return
     */
    public int getVoiceValue() {
        return this.voiceValue;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        resetTouchMode();
        // Returns false for a down within 50 dp of the top or bottom edge. onTouchEvent passes
        // that result on, and a view that declines ACTION_DOWN gets no further events of that
        // gesture, so those strips start no gestures here.
        return (e.getY() < ((float) DensityUtils.dpToPx(getContext(), 50.0f)) || e.getY() > ((float) (getHeight() - DensityUtils.dpToPx(getContext(), 50.0f)))) ? false : true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.voiceBar = (CustomPropertySeekBar) findViewById(IdIds.layout_video_control_voice);
        this.timeView = (TextView) findViewById(IdIds.layout_video_control_time);
        this.lightBar = (CustomPropertySeekBar) findViewById(IdIds.layout_video_control_light);
        // All indicators start hidden. The progress is set while the bar still has its default
        // total of 100, and then the total becomes the stream maximum, e.g. 7 of 15.
        setChildHide(null);
        this.voiceBar.setProgress((long) this.voiceValue);
        this.voiceBar.setTotal((long) this.maxVoice);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean back = true;
        // A vertical fling of at least 1000 px/s in volume mode steps the bar value by one:
        // downward (positive velocity) lowers it, upward or zero raises it. The fling arrives
        // inside gestureDetector.onTouchEvent on ACTION_UP, before onTouchEvent stores the bar
        // value as the new baseline.
        if (Math.abs(velocityY) >= 1000.0f) {
            if (this.touchMode != TouchMode.LIGHT && this.touchMode == TouchMode.VIOCE) {
                if (velocityY <= 0.0f) {
                    back = false;
                }
                this.voiceValue = (int) this.voiceBar.getProgress();
                setVoice((back ? -1 : 1) + this.voiceValue);
            }
            return false;
        } else if (Math.abs(velocityX) < 1000.0f) {
            return false;
        } else {
            // A horizontal fling in seek mode moves the offset by a further 60 s, backward for
            // negative velocity. It is delivered before ACTION_UP is handled, so it is included in
            // the final seekTo.
            if (this.touchMode == TouchMode.SEEKBAK) {
                this.seekOffset += 60000 * (velocityX < 0.0f ? -1 : 1);
                if (velocityX >= 0.0f) {
                    back = false;
                }
                setControlTime(back);
            }
            return false;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (this.actionListener != null) {
            this.actionListener.togglePlay();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // touchMode is chosen once, from the first scroll, and kept until resetTouchMode, so a
        // drag that turns keeps its first meaning.
        if (this.touchMode == TouchMode.NONE) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                this.touchMode = TouchMode.SEEKBAK;
            } else if (e1.getX() > ((float) (getWidth() / 2))) {
                this.touchMode = TouchMode.VIOCE;
            } else {
                this.touchMode = TouchMode.LIGHT;
            }
        }
        if (this.touchMode == TouchMode.LIGHT) {
            return false;
        }
        if (this.touchMode == TouchMode.VIOCE) {
            // The distance is measured from the gesture start, so it is added to the fixed
            // baseline: dragging up 300 px on a 1000 px view with maximum 15 gives 300 × 15 / 1000
            // = 4.5, truncated to +4.
            setVoice((int) (((e1.getRawY() - e2.getRawY()) * ((float) this.maxVoice)) / ((float) getHeight())) + this.voiceValue);
            return false;
        } else if (this.touchMode != TouchMode.SEEKBAK) {
            return false;
        } else {
            // A full-width drag maps to 60000 ms, so 250 px right on a 1000 px view gives 15000.
            // distanceX is the previous x minus the current x, so a positive value means the
            // finger last moved left, which is shown as back.
            this.seekOffset = (int) (((e2.getRawX() - e1.getRawX()) * 60000.0f) / ((float) getWidth()));
            setControlTime(distanceX > 0.0f);
            return false;
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (this.actionListener != null) {
            this.actionListener.togglePlay();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing is handled unless a listener is set and reports playing; once a tap or long
        // press pauses playback, later gestures are ignored.
        if (this.actionListener == null || !this.actionListener.isPlaying()) {
            return false;
        }
        int act = event.getAction();
        // The detector runs before the end-of-gesture handling, so a fling on ACTION_UP has
        // already adjusted seekOffset or the bar value.
        boolean res = this.gestureDetector.onTouchEvent(event);
        if (act == 3 || act == 1) {
            if (this.touchMode == TouchMode.SEEKBAK) {
                if (this.actionListener != null) {
                    // Seeks to the same sum that setControlTime displays: the offset plus
                    // getDuration().
                    this.actionListener.seekTo(this.seekOffset + this.actionListener.getDuration());
                }
            } else if (this.touchMode == TouchMode.VIOCE) {
                // Stores the bar's clamped value as the baseline for the next volume drag.
                this.voiceValue = (int) this.voiceBar.getProgress();
            }
            resetTouchMode();
        }
        return res;
    }

    public void setOnVideoControlLayoutAction(VideoControl action) {
        this.actionListener = action;
    }

    public void setVoiceValue(int value) {
        // A relative step from the bar's current value, e.g. +1 or −1.
        setVoice(((int) this.voiceBar.getProgress()) + value);
    }
}
