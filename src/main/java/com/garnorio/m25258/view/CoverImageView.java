/*
 * Measures a cover image to fixed sizes unless full screen is set. In landscape it is a 320dp by
 * 180dp box. In portrait it takes half the screen width left after the side and middle gaps, with
 * the height scaled to the same 320:180 ratio.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.garnorio.pelrorel.util.DensityUtils;

/**
 * 自适应的视频封面ImageView
 */

public class CoverImageView extends ImageView {

    public CoverImageView(Context context, int coverHeight) {
        super(context);
    }

    private boolean fullScreen;
    private boolean landscape;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full screen defers to the parent's specs; the other branch ignores the incoming specs
        // entirely.
        if (fullScreen) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int w;
            // 图片宽或者高
            int h = DensityUtils.dip2px(getContext(), 320.0F);
            int coverHeight = DensityUtils.dip2px(getContext(), 180.0F);
            // 判断是横屏还是竖屏
            if (getDrawable() instanceof BitmapDrawable) {
                // The OR makes landscape sticky: once set by setIsLandscape or by a bitmap wider
                // than tall, it stays true on later measures even if a taller bitmap replaces it,
                // until setIsLandscape(false) clears it.
                landscape |= getDrawable().getIntrinsicWidth() > getDrawable().getIntrinsicHeight();
            }
            // 是横屏,以宽度为基础等比例缩放
            if (landscape) {
                w = h;
                h = coverHeight;
            } else {
                // 是竖屏,屏幕宽度减去左右的间隔与中间间隔
                // 剩下两个ImageView平分的宽度
                w = (getResources().getDisplayMetrics().widthPixels
                        - DensityUtils.dip2px(getContext(), 15.0F) * 2
                        - DensityUtils.dip2px(getContext(), 7.5f)) / 2;
                // Multiplying before dividing truncates only once; e.g. at density 2, h is 640 and
                // coverHeight is 360, so w = 300 gives 300 * 640 / 360 = 533.
                h = w * h / coverHeight;
            }
            setMeasuredDimension(w, h);
        }
    }

    /**
     * 设置封面是否横屏显示
     */
    public void setIsLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /**
     * 设置是否全屏显示
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
