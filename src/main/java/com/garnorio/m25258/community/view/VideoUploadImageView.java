/*
 * Image view for a video in the post editor that can overlay a red frame drawable stretched over
 * its whole area. setShowFragme toggles the overlay and invalidates, so onDraw repaints with or
 * without the frame.
 */
package com.garnorio.m25258.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.garnorio.pelrorel.view.icon.RatioImageView;
import com.garnorio.community.DrawableResources;

/**
 * 社区发帖视频ImageView
 */
public class VideoUploadImageView extends RatioImageView {

    private Drawable frameDrawable;
    private boolean showFragme;

    public VideoUploadImageView(Context context) {
        super(context);
    }

    public VideoUploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    {
        // Instance initializers run after the superclass constructor returns, so getResources is
        // already usable here in both constructors.
        frameDrawable = getResources().getDrawable(DrawableResources.common_red_frame_stroke_nor);
    }

    /**
     * 绘制前景图
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameDrawable != null && showFragme) {
            frameDrawable.setBounds(0, 0, getWidth(), getHeight());
            frameDrawable.draw(canvas);
        }
    }

    public void setShowFragme(boolean showFragme) {
        this.showFragme = showFragme;
        invalidate();
    }
}
