/*
 * Page indicator that draws count markers in a row: the selected one as a rounded bar and the rest
 * as dots. Attributes supply count (default 3), gap, bar width, dot size and the two colors.
 * setCount and setSelection update state and request a redraw. When count and both sizes are
 * positive, onMeasure sizes the view to one bar plus count-1 dots, with gaps between and at both
 * ends. onDraw lays the markers out left to right with the same spacing, and draws nothing when
 * count is 1 or less.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.app.StyleableIds;

/**
 * 指示器
 */
public class NewsPaperIndicator extends View {

    /**
     * 选中样式
     */
    private int selectedColor;
    /**
     * 未选中样式
     */
    private int unselectedColor;
    // 进行横纵向偏移
    private float gap;
    // 宽度
    private float selectedWidth;
    // 大小
    private float dotSize;
    // 个数
    private int count;
    // 选中位置
    private int selection;

    private Paint paint;
    private RectF rect;

    public NewsPaperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleableIds.NewsPaperIndicator);
        count = ta.getInt(StyleableIds.NewsPaperIndicator_NewsPaperIndicator_Num, 3);
        gap = ta.getDimension(StyleableIds.NewsPaperIndicator_NewsPaperIndicator_Padding, 15);
        selectedWidth = ta.getDimension(StyleableIds.NewsPaperIndicator_NewsPaperIndicator_Rect_Width, 35);
        dotSize = ta.getDimension(StyleableIds.NewsPaperIndicator_NewsPaperIndicator_Rect_Height, 10);
        unselectedColor = ta.getColor(StyleableIds.NewsPaperIndicator_NewsPaperIndicator_Normal_Color, 0x80000000);
        selectedColor = ta.getColor(StyleableIds.NewsPaperIndicator_NewsPaperIndicator_Select_Color, 0xFFFFFFFF);
        ta.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single page shows no markers, although onMeasure still reserves space for one bar.
        if (count > 1) {
            float left = gap;
            float top = gap;
            float bottom = gap + dotSize;
            // The dots and the bar's rounded ends share the radius dotSize/2, so the bar is drawn
            // as a capsule.
            float radius = dotSize / 2;
            for (int i = 0; i < count; i++) {
                if (selection == i) {
                    rect.left = left;
                    rect.top = top;
                    rect.right = left + selectedWidth;
                    rect.bottom = bottom;
                    paint.setColor(selectedColor);
                    canvas.drawRoundRect(rect, radius,
                            radius, paint);
                    // Advances by the bar width plus gap after the selected marker, and by a dot
                    // diameter plus gap otherwise; gap 15, width 35, size 10, count 3 and
                    // selection 1 put the markers at x 15, 40 and 90.
                    left += selectedWidth + gap;
                } else {
                    paint.setColor(unselectedColor);
                    canvas.drawCircle(left + radius,
                            top + radius,
                            radius,
                            paint);
                    left += radius * 2 + gap;
                }

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the count or either size is not positive, the incoming specs pass through unchanged.
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        if (count > 0 && selectedWidth > 0 && dotSize > 0) {
            // Width is the bar plus count-1 dots plus count+1 gaps: with 35, 10, 3 and 15 that is
            // 35+20+60 = 115, which is the last dot ending at 100 plus a trailing gap; height is
            // 15*2+10 = 40.
            width = (int) (selectedWidth + (count - 1) * dotSize + (count + 1)
                    * gap);
            height = (int) (gap * 2 + dotSize);
            // EXACTLY makes these computed sizes replace whatever the parent offered.
            width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            height = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(width, height);
    }

    public void setCount(int count) {
        // Only a redraw is requested; the size from onMeasure reflects the new count after the
        // next layout pass.
        this.count = count;
        invalidate();
    }

    public void setSelection(int selection) {
        // A selection outside 0..count-1 matches no marker, so every marker is drawn as a dot.
        this.selection = selection;
        invalidate();
    }

}
