/*
 * Horizontal seek bar drawn by hand: a track, a second-progress band, a progress band and a round
 * thumb at the progress end. A touch maps its x position straight to a progress value clamped to
 * 0..total and reports it to the ProgressChangeListener: onProgressChange during the gesture and
 * onProgressChangeEnd on up or cancel. trackWidth, cached in onMeasure, is the span used for that
 * mapping, so touch handling relies on a measure pass having run.
 */
package com.garnorio.video.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.garnorio.pelrorel.util.DensityUtils;

/**
 * 自定义的进度条
 */
public class CustomSeekBar extends View {
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 滑块颜色
     */
    private int thumbColor;
    /**
     * 滑块半径
     */
    private int thumbRadius;
    /**
     * 滑块的进度
     */
    private long progress;
    /**
     * 最大进度
     */
    private long total;
    /**
     * 滑块的进度条前颜色
     */
    private int progressColor;
    /**
     * 滑块的进度条后颜色
     */
    private int trackColor;
    /**
     * 第二进度条颜色
     */
    private int secondColor;
    /**
     * 第二进度
     */
    private long secondProgress;
    /**
     * 进度条高度
     */
    private int barHeight;
    /**
     * 进度条宽度
     */
    private int trackWidth;
    /**
     * 当前是否正在拖动
     */
    private boolean dragging;
    /**
     * 监听器
     */
    private ProgressChangeListener listener;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.total = 100L;
        this.thumbRadius = DensityUtils.dpToPx(context, 10.0f);
        this.thumbColor = -43704;
        this.progressColor = -10311326;
        this.trackColor = -10132123;
        this.secondColor = -986896;
        this.barHeight = DensityUtils.dpToPx(context, 5.0f);
        this.paint = new Paint();

        this.paint.setAntiAlias(true);
    }

    public boolean isDragging() {
        return this.dragging;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is inset by thumbRadius / 2 on each side, barHeight (5 dp) tall and centered
        // vertically.
        int left = this.thumbRadius / 2;
        int top = (getHeight() - this.barHeight) / 2;
        int right = getWidth() - (this.thumbRadius / 2);
        int bottom = top + this.barHeight;
        this.paint.setColor(this.trackColor);
        canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, this.paint);
        // A zero total is replaced so the band calculations below never divide by zero.
        if (this.total == 0) {
            this.total = 100;
        }
        this.paint.setColor(this.secondColor);
        canvas.drawRect((float) left, (float) top, (float) ((int) ((this.secondProgress * ((long) (getWidth() - this.thumbRadius))) / this.total)), (float) bottom, this.paint);
        // Band ends scale over width − thumbRadius: width 500, thumbRadius 30 and progress 50 of
        // 100 give right = 235, and the thumb below is centered at x 250 with radius 15.
        right = (int) ((this.progress * ((long) (getWidth() - this.thumbRadius))) / this.total);
        this.paint.setColor(this.progressColor);
        canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, this.paint);
        this.paint.setColor(this.thumbColor);
        canvas.drawCircle((float) ((this.thumbRadius / 2) + right), (float) (getHeight() / 2), (float) (this.thumbRadius / 2), this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onTouchEvent; it is zero until the first measure pass.
        this.trackWidth = getMeasuredWidth() - this.thumbRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inverse of the drawing scale, rounded to nearest: with thumbRadius 30, trackWidth 470
        // and total 100, a touch at x 250 gives (250 − 15) × 100 / 470 + 0.5 = 50.5, truncated to
        // 50.
        long p = (long) ((event.getX() - this.thumbRadius / 2) * this.total / this.trackWidth + 0.5);
        if (p > this.total) {
            p = this.total;
        } else if (p < 0) {
            p = 0;
        }
        this.progress = p;
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL, which end the gesture: the final value
        // is reported and dragging is cleared.
        if (1 == event.getAction() || 3 == event.getAction()) {
            if (this.listener != null) {
                this.listener.onProgressChangeEnd(p);
            }
            this.dragging = false;
        } else {
            // Dragging is true only for ACTION_MOVE; ACTION_DOWN reports a change but leaves
            // dragging false.
            this.dragging = 2 == event.getAction();
            if (this.listener != null) {
                this.listener.onProgressChange(p);
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }

    public void setOnCustomSeekBarProgressChange(ProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(long p) {
        // Clamps to 0..total the same way the touch path does, and redraws only when the raw value
        // changes.
        if (this.progress != p) {
            this.progress = p;
            if (this.progress < 0) {
                this.progress = 0;
            }
            if (this.progress > this.total) {
                this.progress = this.total;
            }
            invalidate();
        }
    }

    public void setSecondProgress(long secondProgress) {
        // No invalidate here, so a new second progress appears on the next redraw.
        this.secondProgress = secondProgress;
    }

    public void setTotal(long total) {
        if (this.total != total) {
            this.total = total;
            if (this.total < 0) {
                this.total = 100L;
            }
            invalidate();
        }
    }
}
