/*
 * Draws a row of page indicators, either filled circles or drawables, with one slot marked as the
 * current selection. Every slot is 4*radius wide and holds a 2*radius mark, so marks sit 2*radius
 * apart. onMeasure sizes the view from count and radius. onDraw turns gravity into a start x, then
 * draws all normal marks and draws the selected mark over its slot. Setters change colors,
 * drawables or selection and redraw.
 */
package com.garnorio.pelrorel.view.icon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.pelrorel.util.DrawableUtils;
import com.garnorio.pelrorel.view.ViewStyleables;

/**
 * ViewPager指示器，可自定义选择和未选择的样式（Drawable）,可设置其Gravity
 */
public class CircleFlowIndicator extends View {
    /**
     * 未选择的指示符
     */
    private Drawable normalDrawable;
    /**
     * 未选择的颜色
     */
    private int normalColor;
    /**
     * 选择的指示符
     */
    protected Drawable selectedDrawable;
    /**
     * 选择的颜色
     */
    protected int selectedColor;
    /**
     * 画笔
     */
    protected Paint paint = new Paint();
    /**
     * 数量
     */
    private int count;
    /**
     * 当前选择的位置
     */
    private int selection;
    /**
     * 半径
     */
    protected int radius;
    /**
     * 总体的gravity
     */
    private int gravity;

    /**
     * Attribute defaults: 3 marks, radius 10 px, selection 0, gravity 0 (centered). When a state
     * has no drawable, a fixed color is used. For a ColorDrawable, its color is read through
     * DrawableUtils.getUseColor, with that same color as fallback. Any other drawable is drawn as
     * is, and its color field is left at 0.
     */
    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取相关属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.CircleFlowIndicatorStyle);
        // 设置当前显示的个数，默认为3个
        count = typedArray.getInt(ViewStyleables.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Count, 3);
        // 设置半径，默认为10个像素
        radius = typedArray.getDimensionPixelSize(ViewStyleables.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Radius, 10);
        // normal
        normalDrawable = typedArray.getDrawable(ViewStyleables.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Normal);
        // selected
        selectedDrawable = typedArray.getDrawable(ViewStyleables.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selected);
        // selection
        selection = typedArray.getInt(ViewStyleables.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Selection, 0);
        // gravity
        gravity = typedArray.getInt(ViewStyleables.CircleFlowIndicatorStyle_CircleFlowIndicatorStyle_Gravity, 0);
        // 打开抗锯齿功能
        paint.setAntiAlias(true);
        // 判断未选择状态的Drawable类型并进行处理
        if (normalDrawable == null) {
            // 如果没有指定则使用默认颜色
            normalColor = 0xFF519A83;
        } else if (normalDrawable instanceof ColorDrawable) {
            // 如果是颜色的话取相关的颜色值
            normalColor = DrawableUtils.getUseColor(normalDrawable, 0xFF519A83);
        }
        // 判断选择状态的Drawable类型进行处理
        if (selectedDrawable == null) {
            // 如果没有指定则使用默认颜色
            selectedColor = 0xFF7FC7C5;
        } else if (selectedDrawable instanceof ColorDrawable) {
            // 如果是颜色的话取相关的颜色值
            selectedColor = DrawableUtils.getUseColor(selectedDrawable, 0xFF7FC7C5);
        }
        // 回收数据
        typedArray.recycle();
    }

    /**
     * 绘制背景指示符
     *
     * @param canvas
     * @param startX
     * @param startY
     */
    private void drawNormal(Canvas canvas, int startX, int startY) {
        // 判断指示符的类型进行处理
        if (normalDrawable == null || normalDrawable instanceof ColorDrawable) {
            // 颜色
            paint.setColor(0xFF000000 | normalColor);
            // 绘制未选择的圆
            for (int i = 0; i < count; i++) {
                // 获取圆心的x坐标
                int circleX = radius * 4 * i + startX + radius;
                // 绘制
                canvas.drawCircle(circleX, startY, radius, paint);
            }
        } else {
            // 绘制未选择的drawable
            for (int i = 0; i < count; i++) {
                // The drawable fills a 2r square whose top is r/2 from the view's top edge; for r
                // 10 it spans y 5 to 25.
                normalDrawable.setBounds(radius * 4 * i + startX, radius / 2, radius * 4 * i + startX + radius * 2, radius * 5 / 2);
                normalDrawable.draw(canvas);
            }
        }
    }

    /**
     * 绘制选择时状态的指示符
     *
     * @param canvas
     * @param startX
     * @param startY
     */
    protected void drawSelected(Canvas canvas, int startX, int startY) {
        // 判断指示符的类型进行处理
        if (selectedDrawable == null || selectedDrawable instanceof ColorDrawable) {
            // 颜色
            paint.setColor(0xFF000000 | selectedColor);
            // 计算圆心的x坐标
            int selectX = radius * (selection * 4 + 1) + startX;
            // 绘制当前选择的圆
            canvas.drawCircle(selectX, startY, radius, paint);
        } else {
            // Drawable
            selectedDrawable.setBounds(radius * 4 * selection + startX, radius / 2, radius * 4 * selection + startX + radius * 2, radius * 5 / 2);
            // Drawn after drawNormal, so it covers the normal mark in the same slot. The circle
            // centre r*(4*selection+1)+startX is the drawNormal formula with i = selection.
            selectedDrawable.draw(canvas);
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * The centre case subtracts the row width 2r*(2*count-1). Example: r 10, count 3, width 300,
     * no padding: row 100, startX 100, centres 110, 150 and 190. Right gravity with the same
     * numbers gives startX 190, so the last centre is 280. Any gravity other than 0, 1 or 2 keeps
     * startX 0.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 计算出指示符绘制的起始位置
        int startX = 0;
        // 获取Y轴居中点
        int startY = getHeight() / 2;
        // 根据gravity进行处理
        if (gravity == 0) {
            // 居中
            // 计算起始坐标X
            startX = (getWidth() - getPaddingLeft() - getPaddingRight() - radius * 2 * (count * 2 - 1)) / 2;
        } else if (gravity == 1) {
            // 左对齐
            startX = getPaddingLeft() + radius;
        } else if (gravity == 2) {
            // 右对齐
            startX = getWidth() - getPaddingRight() - radius * 4 * count + radius;
        }

        // 绘制背景指示符
        drawNormal(canvas, startX, startY);
        // 绘制选择的指示符
        drawSelected(canvas, startX, startY);
    }

    /**
     * Natural size is one 4r slot per mark plus padding, and 3r plus padding in height; r 10 and
     * count 3 give 120 by 30. Under EXACTLY the larger of spec and natural size wins, so the view
     * may measure larger than the exact size given. Other modes ignore the spec size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算出该控件的大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 计算出宽
        int measureWidth = radius * 4 * count + getPaddingLeft() + getPaddingRight();
        int measureHeight = radius * 3 + getPaddingTop() + getPaddingBottom();
        // 宽
        int width = widthMode == MeasureSpec.EXACTLY ? Math.max(measureWidth, widthSize) : measureWidth;
        // 高
        int height = heightMode == MeasureSpec.EXACTLY ? Math.max(heightSize, measureHeight) : measureHeight;
        // 设置该控件的大小
        setMeasuredDimension(width, height);
    }

    /**
     * Neither invalidates nor requests layout, so the new count shows only at the next measure and
     * draw pass.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 设置未选择时的颜色
     *
     * @param normalColor
     */
    public void setNormalColor(int normalColor) {
        // Alpha is forced to full, and the drawable is cleared so drawNormal takes the color
        // branch.
        this.normalColor = 0xFF000000 | normalColor;
        this.normalDrawable = null;
        invalidate();
    }

    /**
     * 设置未选择时的图标
     *
     * @param normalDrawable
     */
    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        invalidate();
    }

    /**
     * 设置选择时的颜色
     *
     * @param selectedColor
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = 0xFF000000 | selectedColor;
        this.selectedDrawable = null;
        invalidate();
    }

    /**
     * 设置选择时的图标
     *
     * @param selectedDrawable
     */
    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        invalidate();
    }

    public void setSelection(int selection) {
        // Wraps the index into range; with count 3, setSelection(4) selects slot 1.
        this.selection = selection % count;
        invalidate();
    }
}
