/*
 * Overlay that, when enabled, stretches one shade drawable over each half of its width; it draws
 * nothing until setShowShade(true).
 */
package com.garnorio.video.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 放置在播放画面上的遮罩
 */
public class VideoShadeView extends View {
    /**
     * 遮罩图片
     */
    private Drawable shadeDrawable;
    /**
     * 是否需要显示遮罩
     */
    private boolean shadeVisible;

    public VideoShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.shadeDrawable = getResources().getDrawable(DrawableIds.lion_m25258_video_play_shade);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() / 2;
        int height = getHeight();
        if (this.shadeVisible && this.shadeDrawable != null) {
            int i = 0;
            while (i < 2) {
                // Two side-by-side copies: width 1000 gives bounds 0–500 and 500–1000, each at
                // full height.
                int left = width * i;
                this.shadeDrawable.setBounds(left, 0, left + width, height);
                this.shadeDrawable.draw(canvas);
                i++;
            }
        }
    }

    public void setShowShade(boolean show) {
        this.shadeVisible = show;
        Log.i("TAG", "mHasShader:" + this.shadeVisible);
        // Redraws at once, so the change shows without waiting for another draw.
        invalidate();
    }
}
