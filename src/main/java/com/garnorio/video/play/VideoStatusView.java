/*
 * Overlay view for a video that draws one of three things: plain text such as an error message, a
 * centred play button for community players, or a loading animation with a caption. While loading,
 * onDraw and an InvalidateRunnable form a loop: each draw advances the frame index and posts the
 * runnable 200 ms later, which triggers the next draw. showText, release and setShowLoading(false)
 * remove the pending runnable, and text mode makes onDraw return before it reposts.
 */
package com.garnorio.video.play;

import com.garnorio.app.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;

public class VideoStatusView extends TextView {

    private boolean showLoading;
    /**
     * Counts drawn frames; reset to 0 by setShowLoading and reduced modulo the frame count when
     * drawn.
     */
    private int frameIndex;
    private Paint textPaint;
    private String loadingText;
    private AnimationDrawable loadingDrawable;
    private Runnable invalidateTask;
    /**
     * Gap in pixels (7.5 dp) between the bottom of the animation and the top of the caption.
     */
    private int loadingOffset;
    private boolean communityPlayer;
    /**
     * When true, onDraw falls back to plain TextView drawing only.
     */
    private boolean showingText;
    private Drawable playIcon;
    /**
     * Also decides whether touches are consumed.
     */
    private boolean showPlayButton;

    public VideoStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One runnable instance is kept so removeCallbacks can cancel exactly what postDelayed
        // scheduled.
        this.invalidateTask = new InvalidateRunnable(this);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        // 10 dp converted to pixels, so the caption size follows screen density.
        this.textPaint.setTextSize(DensityUtils.dip2px(context, 10.0F));
        this.textPaint.setColor(Color.WHITE);
        Resources res = this.getResources();
        // Cast to AnimationDrawable because onDraw selects frames by index instead of running the
        // animation.
        this.loadingDrawable = (AnimationDrawable) res.getDrawable(R.drawable.common_video_loading_selector);
        this.loadingOffset = DensityUtils.dip2px(context, 7.5f);
        this.playIcon = this.getResources().getDrawable(R.drawable.lion_icon_community_play);
    }

    /**
     * After this no redraw loop is pending and the task field is null.
     */
    public void release() {
        this.removeCallbacks(this.invalidateTask);
        this.invalidateTask = null;
    }

    /**
     * 显示文字
     *
     * @param isShow 是否显示
     * @param text   显示的文字
     */
    public void showText(boolean isShow, String text) {
        // Cancels any pending loading frame; with showingText true, onDraw does not restart the
        // loop.
        this.removeCallbacks(this.invalidateTask);
        // 添加文字
        this.showingText = isShow;
        this.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text mode: the normal TextView drawing shows the message and nothing else is drawn,
        // which also ends the loading loop.
        if (this.showingText) {
            super.onDraw(canvas);
            return;
        }

        try {
            // 绘制播放按钮
            if(this.showPlayButton && this.communityPlayer && this.playIcon != null) {
                // 要保证播放按钮在正中间
                int left = (this.getWidth() - this.playIcon.getIntrinsicWidth()) / 2;
                // Centring example: a 1080 × 600 view with a 120 × 120 icon gives left 480, top
                // 240, right 600, bottom 360.
                int top = (this.getHeight() - this.playIcon.getIntrinsicHeight()) / 2;
                int right = left + this.playIcon.getIntrinsicWidth();
                int bottom = top + this.playIcon.getIntrinsicHeight();
                this.playIcon.setBounds(left, top, right, bottom);
                this.playIcon.draw(canvas);
            }

            if (this.showLoading) {
                // 分割矩阵
                int count = this.communityPlayer ? 1 : 2;
                // Community players show one animation over the full width; otherwise the width is
                // split into two equal halves, so 1920 gives itemW 960.
                int itemW = this.getWidth() / count;
                // 计算loading的位置
                int bodyL = (itemW - this.loadingDrawable.getIntrinsicWidth()) / 2;
                // Traced: height 400, descent 7, ascent -28, gap 20, animation height 60 gives 400
                // - 7 + 28 - 20 - 60 = 341, truncated to int first and then halved to 170.
                int bodyT = (int) (this.getHeight() - this.textPaint.descent() - this.textPaint.ascent() - this.loadingOffset - this.loadingDrawable.getIntrinsicHeight()) / 2;
                int bodyR = bodyL + this.loadingDrawable.getIntrinsicWidth();
                int bodyB = bodyT + this.loadingDrawable.getIntrinsicHeight();
                // 画文字和loading
                for (int i = 0; i < count; i++) {
                    // Item i starts at itemW * i: 0 for the first and 960 for the second in a
                    // 1920-wide view.
                    int offset = itemW * i;
                    float textX = (itemW - this.textPaint.measureText(this.loadingText)) / 2;
                    // The baseline sits at bodyB + gap - ascent, so the top of the text lies one
                    // gap below the animation's bottom edge.
                    canvas.drawText(this.loadingText, textX + offset * i, bodyB + this.loadingOffset - this.textPaint.ascent(), this.textPaint);
                    // The modulo keeps the index in range: with 12 frames, frameIndex 13 selects
                    // frame 1.
                    this.loadingDrawable.selectDrawable(frameIndex % loadingDrawable.getNumberOfFrames());
                    this.loadingDrawable.setBounds(bodyL + offset, bodyT, bodyR + offset, bodyB);
                    this.loadingDrawable.draw(canvas);
                }
                // One frame step per draw, shared by all items so they animate in step.
                this.frameIndex++;
                // Schedules the next frame; this repost keeps the loop going as long as
                // showLoading stays true and showingText false.
                this.postDelayed(this.invalidateTask, 200l);
            }
        } catch (Exception e) {
            // Drawing errors are printed and the rest of the frame is skipped, including the
            // repost.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super keeps click handling working, but the return value decides whether this
        // view keeps the gesture: returning false for the down event hands the rest of it to views
        // underneath, so the click listener set by VideoView.setCommunityPlayer only fires while
        // the play button is shown.
        super.onTouchEvent(event);
        // 如果是点击播放按钮返回true，表示消费了这个事件
        return this.showPlayButton;
    }

    public void setCommunityPlayer(boolean communityPlayer) {
        this.communityPlayer = communityPlayer;
    }

    public void setName(String name) {
        // Also makes the view visible, so setting a title on VideoView reveals this overlay.
        this.loadingText = "正在加载：" + name;
        this.setVisibility(View.VISIBLE);
    }

    public void setOnError(boolean showError) {
        // Shows or hides the fixed error message; false returns onDraw to loading and play-button
        // drawing.
        this.showText(showError, getResources().getString(R.string.text_video_play_error));
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        // Restarts the animation from the first frame whenever loading is switched.
        this.frameIndex = 0;
        if (this.showLoading) {
            // The next frame is posted 200 ms ahead, while invalidate below draws the current
            // state right away.
            this.postDelayed(this.invalidateTask, 200l);
        } else {
            this.removeCallbacks(this.invalidateTask);
        }
        this.invalidate();
    }

    public void setShowPlayBtn(boolean isShowPlayBtn) {
        // Redraws so the button appears or vanishes at once.
        this.showPlayButton = isShowPlayBtn;
        this.invalidate();
    }
}
