/*
 * Flow layout that places tag views left to right, wraps them into rows, and marks one tag as
 * selected through a TextView inside it. onMeasure walks the children once, shrinking any tag too
 * wide for a row and summing row heights. onLayout repeats the same wrap test on the measured
 * sizes to position the tags and records contentHeight. In this code horizontalSpacing separates
 * rows and the top and bottom edges, while verticalSpacing separates tags within a row and from
 * the row's left edge.
 */
package com.garnorio.pelrorel.widget.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.view.ViewStyleables;

public abstract class TagsGridLayout extends LinearLayout implements Releasable {

    protected abstract int getChildId();

    //横向边距
    private int horizontalSpacing;
    //纵向边距
    private int verticalSpacing;
    //每一行的宽度
    private int lineWidth;
    //控件总高度
    private int totalHeight;
    //内容总高度
    private int contentHeight;
    //顶部是否需要追加间距
    private boolean hasTopPadding = true;
    //选中的位置
    protected int selectedPosition;


    public TagsGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 通过styleable获取参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.CustomTagsGridView);
        horizontalSpacing = typedArray.getDimensionPixelOffset(ViewStyleables.CustomTagsGridView_CustomTagsGridView_horizontalSpacing, 0);
        verticalSpacing = typedArray.getDimensionPixelOffset(ViewStyleables.CustomTagsGridView_CustomTagsGridView_verticalSpacing, 0);
        // 回收typedArray
        typedArray.recycle();
        ViewBinder.getInstance().register(context, this);
    }

    /**
     * 以固定宽度重新测量child
     *
     * @param child            流式布局的子元素
     * @param widthMeasureSpec 父布局为流式布局提供的测量限制
     */
    private void measureChildWidth(final View child, final int maxWidth, final int widthMeasureSpec,
                                   final int heightMeasureSpec) {
        // Forces an exact width and keeps the height from the earlier measureChild pass, so the
        // child must already be measured; a row width of 300 and spacing 10 from startNewRow give
        // an exact width of 280.
        int childWidthMode = MeasureSpec.EXACTLY;
        int childWidthMeasureSeepc = MeasureSpec.makeMeasureSpec(maxWidth, childWidthMode);
        int childHeightMode = MeasureSpec.EXACTLY;
        int childHeightMeasureSeepc = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), childHeightMode);
        child.measure(childWidthMeasureSeepc, childHeightMeasureSeepc);
    }

    /**
     * 新起一行并把child进行测量
     *
     * @param child 每一个子元素
     */
    private void startNewRow(final View child, final int position, final int maxWidth, final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // Only reached while the row is empty, so lineWidth equals verticalSpacing and the tag is
        // squeezed to maxWidth minus two spacings.
        measureChildWidth(child, maxWidth - lineWidth - verticalSpacing, widthMeasureSpec, heightMeasureSpec);
        // 新的行 lineWidth计入该child
        lineWidth += child.getMeasuredWidth() + verticalSpacing;
        // The first child's height was already added in onMeasure, so only later children add a
        // row gap and height here.
        if (position > 0) {
            totalHeight += horizontalSpacing;
            totalHeight += child.getMeasuredHeight();
        }
    }

    /**
     * 增加totalHeight的高度，如果需要则换行
     */
    private void addToRow(final View child, final int position, final int maxWidth, final int widthMeasureSpec,
                          final int heightMeasureSpec) {
        // A row's height comes from the tag that opens it, not from the tallest tag in it.
        if (position > 0) {
            totalHeight += horizontalSpacing;
            totalHeight += child.getMeasuredHeight();
        }
        lineWidth = verticalSpacing;
        // 如果已经需要换行
        if (lineWidth + child.getMeasuredWidth() + verticalSpacing > maxWidth) {
            measureChildWidth(child, maxWidth - lineWidth - verticalSpacing, widthMeasureSpec, heightMeasureSpec);
            lineWidth += child.getMeasuredWidth() + verticalSpacing;
        } else {
            lineWidth += child.getMeasuredWidth() + verticalSpacing;
        }
    }

    /**
     * The tag fits on the current row, so only the row width grows and the total height stays the
     * same.
     */
    private void appendToRow(final View child, final int position, final int maxWidth, final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // 累加行宽
        lineWidth += child.getMeasuredWidth() + verticalSpacing;
        if (position == getChildCount() - 1) {
            if (lineWidth != maxWidth) {
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // 当前View的宽
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 初始值
        lineWidth = verticalSpacing;
        // Example: width 300, verticalSpacing 10, horizontalSpacing 8, top gap on, tags 100, 120
        // and 90 wide and 40 tall. totalHeight starts at 8 and becomes 48 with the first tag.
        // lineWidth goes to 120, then 250. The third tag overflows (350 > 300) and adds 8 + 40.
        // The bottom gap then gives a measured height of 104.
        totalHeight = hasTopPadding ? horizontalSpacing : 0;
        // 子View数量
        int childCount = getChildCount();
        // 测量高
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (i == 0) {
                totalHeight += child.getMeasuredHeight();
            }
            // 是否需要换行
            final boolean newRow = lineWidth + child.getMeasuredWidth() + verticalSpacing > maxWidth;
            if (newRow) {
                // 如果需要换行
                // 当行宽 等于 左右padding 时 表示这行已经有换行动作 但是元素仍旧过多或者过大而无法容纳
                // 在这个大元素前换行
                if (lineWidth == verticalSpacing) {
                    startNewRow(child, i, maxWidth, widthMeasureSpec, heightMeasureSpec);
                }
                // 换行并且不包括过大元素的情况
                else {
                    addToRow(child, i, maxWidth, widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                // 不需要换行，直接计算布局位置
                appendToRow(child, i, maxWidth, widthMeasureSpec, heightMeasureSpec);
            }
        }
        totalHeight += horizontalSpacing;
        // The height spec is not consulted; the view takes the width spec's size and the summed
        // row height.
        setMeasuredDimension(maxWidth, totalHeight);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // 当前已经布局的宽
        int currentTotalWidth = verticalSpacing;
        int currentTotalHeight = hasTopPadding ? horizontalSpacing : 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            // 加上一个子view中横向边距的值和纵向边距的值 和 View的measuredWidth作为 当前View的占位宽
            int currentWidth = currentTotalWidth + view.getMeasuredWidth() + verticalSpacing;
            // 重新换一行
            if (currentWidth > getWidth()) {
                currentTotalWidth = verticalSpacing;
                currentTotalHeight = currentTotalHeight + view.getMeasuredHeight() + horizontalSpacing;
                // contentHeight changes only when a row wraps, so it keeps its previous value, 0
                // at first, when every tag fits on one row.
                contentHeight = currentTotalHeight + view.getMeasuredHeight() + horizontalSpacing;
            }
            int marginLeft = currentTotalWidth;
            int marginTop = currentTotalHeight;
            int marginRight = marginLeft + view.getMeasuredWidth();
            int marginBottom = marginTop + view.getMeasuredHeight();
            // 本身流式布局来说，无非就是重新计算left、top、right、bottom
            // 最重要的就是使用child.layout(left，top，right，bottom)进行布局
            view.layout(marginLeft,
                    marginTop,
                    marginRight,
                    marginBottom);
            currentTotalWidth = marginRight + verticalSpacing;
        }
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public void release() {

    }

    public void setHasTopPadding(final boolean hasTopPadding) {
        // No relayout is requested here; the change takes effect at the next measure and layout
        // pass.
        this.hasTopPadding = hasTopPadding;
    }

    public void setSelection(final int position) {
        // The previously marked tag is unselected before the position moves, so the old and new
        // tags are not both left marked.
        setHomeTabSelect(false);
        selectedPosition = position;
        setHomeTabSelect(true);
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setHomeTabSelect(final boolean isSelect) {
        // Positions outside the child range, including negative ones, are ignored; within range,
        // each child must contain a TextView with the id from getChildId().
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            View childAt = getChildAt(selectedPosition);
            View findViewById = childAt.findViewById(getChildId());
            TextView textView = (TextView) findViewById;
            textView.setSelected(isSelect);
        }
    }
}
