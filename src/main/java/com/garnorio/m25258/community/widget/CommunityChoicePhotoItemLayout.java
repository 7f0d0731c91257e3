/*
 * Frame layout whose height is always forced to 180/220 of the width it is given, whatever height
 * spec the parent passes.
 */
package com.garnorio.m25258.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommunityChoicePhotoItemLayout extends FrameLayout {

    public CommunityChoicePhotoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 当前 View 所占的宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 计算出高度~
        int height = width * 180 / 220;
        // This uses integer math: width 330 gives 330*180/220 = 270. The EXACTLY spec then makes
        // the children measure against that height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
