/*
 * Cover image for a video item. onMeasure forces a 16:9 height from the given width and narrows a
 * portrait bitmap to a centred 9:16 box, and onDraw paints a play icon centred over the image. The
 * icon is loaded only in onFinishInflate, so instances built from code with the one-argument
 * constructor draw no icon.
 */
package com.garnorio.m25258.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.pelrorel.view.icon.RatioColorFilterImageView;
import com.garnorio.community.DrawableResources;

/**
 * 社区条目中的视频封面
 */
public class VideoCoverImageView extends RatioColorFilterImageView {

    /**
     * Stays null until inflation finishes; onDraw skips the icon while it is null.
     */
    private Drawable playIcon;

    public VideoCoverImageView(Context context) {
        super(context);
    }

    public VideoCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载播放图标
     */
    private void loadPlayIcon(View view) {
        playIcon = getResources().getDrawable(DrawableResources.lion_icon_community_play);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算出播放图标的位置
        if (playIcon != null) {
            // The bounds are the icon's intrinsic size centred in the view; for example, a 60x60
            // icon in a 320x180 view gives (130, 60, 190, 120).
            int iconLeft = (getWidth() - playIcon.getIntrinsicWidth()) / 2;
            int iconTop = (getHeight() - playIcon.getIntrinsicHeight()) / 2;
            int iconRight = (getWidth() + playIcon.getIntrinsicWidth()) / 2;
            int iconBottom = (getHeight() + playIcon.getIntrinsicHeight()) / 2;
            playIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            playIcon.draw(canvas);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadPlayIcon(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores the incoming height spec: a width of 320 gives 180 plus the bottom
        // padding.
        int hSpec = MeasureSpec.makeMeasureSpec((w * 9) / 16 + getPaddingBottom(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, hSpec);

        int left = 0;
        int right = 0;
        if (getDrawable() instanceof BitmapDrawable) {
            // Drawable的实际宽高
            int intrinsicWidth = getDrawable().getIntrinsicWidth();
            int intrinsicHeight = getDrawable().getIntrinsicHeight();
            right = getMeasuredWidth();
            // For a taller-than-wide bitmap, the drawn width becomes w*9/16, centred: w = 320
            // gives wW 180, left 70 and right 250. Landscape or square bitmaps span the full
            // measured width. Only a BitmapDrawable gets these bounds.
            if (intrinsicHeight > intrinsicWidth) {
                int wW = (w * 9) / 16;
                left = (w - wW) / 2;
                right = left + wW;
            }
            getDrawable().setBounds(left, 0, right, getMeasuredHeight());
        }
    }
}
