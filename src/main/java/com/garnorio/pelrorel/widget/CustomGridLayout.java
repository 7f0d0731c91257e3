/*
 * Lays out children in a grid with a fixed number of columns, row by row in child order. It paints
 * a divider drawable in the gaps between cells and rows and over the padding border. onMeasure
 * first derives rowCount, and sometimes numColumns, then gives every column the same width. Each
 * row gets the measured height of its first child, or an equal share of an exact height. onLayout
 * places the children from the same fields and records each row's bottom in rowBottoms, which
 * onDraw reads for the horizontal dividers, so drawing depends on an earlier layout pass.
 */
package com.garnorio.pelrorel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.pelrorel.view.ViewStyleables;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定列数目的gridview 支持分割线，样式控制在xml中，只能竖直方向显示的
 * 
 */
public class CustomGridLayout extends LinearLayout {

    /**
     * 最大的行数
     */
    protected int maxRows = Integer.MAX_VALUE;

    /**
     * 行数
     */
    protected int rowCount = 0;

    /**
     * 列数
     */
    protected int numColumns;

    /**
     * 列之间的分割线的宽度
     */
    protected int horizontalSpacing;

    /**
     * 行之间的分割线的高度
     */
    protected int verticalSpacing;

    /**
     * 分割线的样式
     */
    protected Drawable divider;

    /**
     * 每行的底部
     */
    protected List rowBottoms;

    public CustomGridLayout(Context context) {
        super(context);
        init();
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the attributes are absent, the defaults are 3 columns and 1 px spacing in both
        // directions.
        TypedArray array = context.obtainStyledAttributes(attrs, ViewStyleables.CustomGridLayout);
        numColumns = array.getInt(ViewStyleables.CustomGridLayout_CustomGridLayout_numColumns, 3);
        horizontalSpacing = array.getDimensionPixelOffset(ViewStyleables
                .CustomGridLayout_CustomGridLayout_horizontalSpacing, 1);
        verticalSpacing = array.getDimensionPixelOffset(ViewStyleables
                .CustomGridLayout_CustomGridLayout_verticalSpacing, 1);
        divider = array.getDrawable(ViewStyleables.CustomGridLayout_CustomGridLayout_divider);
        array.recycle();

        init();
    }

    private void init() {
        rowBottoms = new ArrayList();
        // A LinearLayout, like other ViewGroups, skips onDraw by default; without this call no
        // divider would be painted.
        setWillNotDraw(false);
    }

    private void calculateGridSize() {
        // 计算行数和总列数
        int count = getChildCount();
        // Zero columns are treated as one, which keeps the divisions below from dividing by zero.
        numColumns = (numColumns == 0) ? 1 : numColumns;
        rowCount = count / numColumns;
        // Rows round up: 7 children in 3 columns give 7 / 3 = 2, plus 1 for the remainder, so 3
        // rows.
        rowCount = (count % numColumns != 0) ? rowCount + 1 : rowCount;

        // 限制行数不能超过maxRow
        rowCount = (rowCount > maxRows) ? maxRows : rowCount;

        // 行数至少为1
        rowCount = rowCount == 0 ? 1 : rowCount;

        // When a single row holds more children than columns, all of them go on that row. For
        // example, maxRows 1 with 7 children and 3 columns gives 7 columns. The field is
        // overwritten, so the next pass starts from 7 columns.
        numColumns = (rowCount == 1 && getChildCount() > numColumns) ? getChildCount() : numColumns;
    }

    /**
     * 绘制四边的分割线
     * 
     * @param canvas
     */
    protected void drawDividers(Canvas canvas) {
        // left
        int left = 0;
        int top = 0;
        int right = getPaddingLeft();
        int bottom = getHeight();
        // Each border strip is as thick as the padding on its side; with zero padding it has no
        // area.
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);

        // right
        left = getWidth() - getPaddingRight();
        right = getWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);

        // top
        left = 0;
        bottom = getPaddingTop();
        right = getWidth();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);

        // bottom
        top = getHeight() - getPaddingBottom();
        bottom = getHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);

    }

    /**
     * 绘制列之间的分割线
     * 
     * @param canvas
     */
    protected void drawDividerAt(Canvas canvas, int left, int top, int right, int bottom) {
        // Subclasses can override this and drawRowDivider separately to style vertical and
        // horizontal dividers differently.
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    /**
     * 绘制行之间的分割线
     * 
     * @param canvas
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    protected void drawRowDivider(Canvas canvas, int left, int top, int right, int bottom) {
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null divider skips every grid line and the border.
        if (divider != null) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int elementCount = getChildCount();
            // This uses the same column width formula as onMeasure and onLayout, so the strips
            // fall in the gaps between cells.
            int childWidth = (width - horizontalSpacing * (numColumns - 1)) / numColumns;

            for (int i = 0; i < rowCount; i++) {
                // Each strip starts at a cell's right edge and is horizontalSpacing wide. One is
                // drawn after every occupied cell in the row, including the last, and each spans
                // the full view height.
                int left = getPaddingLeft() + childWidth;
                for (int j = 0; j < numColumns; j++) {
                    if (numColumns * i + j < elementCount) {
                        int right = left + horizontalSpacing;

                        // 绘制每个内部竖线
                        drawDividerAt(canvas, left, 0, right, getHeight());
                        left = right + childWidth;

                    } else {
                        break;
                    }
                }

                // 绘制行间的横线
                int row_top = (int) rowBottoms.get(i);
                int bottom = (row_top + verticalSpacing);
                if (i < rowCount - 1) {
                    drawRowDivider(canvas, 0, row_top, getWidth(), bottom);
                }
            }

            // 绘制四边
            drawDividers(canvas);

        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // rowCount and numColumns come from the last onMeasure, so layout must follow a measure
        // over the same children.
        int avilableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int elementCount = getChildCount();

        int childWidth = (avilableWidth - horizontalSpacing * (numColumns - 1)) / numColumns;

        int paddingTop = getPaddingTop();
        int paddingBottom = 0;

        rowBottoms.clear();
        for (int i = 0; i < rowCount; i++) {
            int paddedLeft = getPaddingLeft();
            int childHeight = 0;

            for (int j = 0; j < numColumns; j++) {
                int index = numColumns * i + j;
                if (index < elementCount) {
                    View element = getChildAt(index);
                    int right = paddedLeft + childWidth;
                    // Only the first child of a row sets the row's height; the others are laid out
                    // to the same top and bottom. paddingTop and paddingBottom track the current
                    // row's top and bottom, not the padding.
                    if (childHeight == 0) {
                        childHeight = element.getMeasuredHeight();
                        paddingBottom = paddingTop + childHeight;
                    }
                    element.layout(paddedLeft, paddingTop, right, paddingBottom);
                    paddedLeft = right + horizontalSpacing;
                } else {
                    break;
                }
            }
            paddingTop = paddingBottom + verticalSpacing;
            // A row with no children records the last bottom reached, which is 0 when the layout
            // has no children at all.
            rowBottoms.add(paddingBottom);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Column width example: width 320, padding 10 on each side, 3 columns and spacing 2 give
        // (320 - 20 - 4) / 3 = 98. The 2 leftover pixels stay unused on the right.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int elementCount = getChildCount();

        // 重新计算行数和列数
        calculateGridSize();

        // 根据总额宽度计算每个item的宽度
        int newWidth = (widthSize - getPaddingLeft() - getPaddingRight() - horizontalSpacing
                * (numColumns - 1)) / numColumns;

        int childHeight = 0;

        // 如果是给定高度，就根据高度计算子view的高度，否则由子view自身决定
        if (MeasureSpec.EXACTLY == heightMode) {
            // With an exact height, rows split it evenly after the padding and gaps. For example,
            // 300 px, no padding, 3 rows, spacing 1: (300 - 2) / 3 = 99.
            childHeight = (heightSize - getPaddingTop() - getPaddingBottom() - verticalSpacing * (rowCount - 1))
                    / rowCount;
        }

        int totalH = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < numColumns; j++) {
                int index = numColumns * i + j;
                if (index < elementCount) {
                    View element = getChildAt(index);

                    int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                    // This first pass uses the parent's height spec only to read the child's
                    // natural height. In exact mode childHeight is already set, so the result is
                    // not used.
                    element.measure(newWidthMeasureSpec, heightMeasureSpec);

                    // 每行第一次测量时，累加总高度
                    if (childHeight == 0) {
                        // In non-exact mode, the first child of each row fixes that row's height.
                        // If the first children of two rows measure 40 and 50 and the spacing is
                        // 1, the total is 40 + 1 + 50 + 1 - 1 = 91 before padding.
                        childHeight = element.getMeasuredHeight();
                        totalH += childHeight;
                    }

                    // 以本行的高度重新测量子View
                    newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
                    int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                    // Every child is then measured again at the column width and the row height,
                    // so all cells in a row match even when later children are taller.
                    element.measure(newWidthMeasureSpec, newHeightMeasureSpec);

                } else {
                    break;
                }
            }
            // The reset lets the next row take its height from its own first child; in exact mode
            // every row keeps the shared height.
            childHeight = (MeasureSpec.EXACTLY == heightMode) ? childHeight : 0;
            totalH += verticalSpacing;
        }

        // 考虑到行间就有verticalSpacing，所以最后一行不能加verticalSpacing
        totalH -= verticalSpacing;

        // 设定宽度，高度
        setMeasuredDimension(widthSize, (MeasureSpec.EXACTLY == heightMode) ? heightSize : totalH + getPaddingTop()
                + getPaddingBottom());

    }

    /**
     * 设置列之间和四边的分割线的drawable
     * 
     * @param drawable
     */
    @Override
    public void setDividerDrawable(Drawable drawable) {
        // This replaces LinearLayout's own divider handling; it does not invalidate, so the change
        // shows at the next draw.
        this.divider = drawable;
    }

    /**
     * 设置列之间的宽度
     * 
     * @param horizontalSpacing 以px为单位
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        // Neither spacing setter requests a layout or a redraw, so a new value applies at the next
        // measure or draw.
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * 设置最大行数
     * 
     * @param i_maxRow
     */
    public void setMaxRow(int i_maxRow) {
        // Non-positive or unchanged values are ignored; otherwise the next measure recomputes
        // rowCount.
        if (i_maxRow > 0 && maxRows != i_maxRow) {
            maxRows = i_maxRow;
            requestLayout();
        }
    }

    /**
     * 设置列数
     * 
     * @param numColumns
     */
    public void setNumColumns(int numColumns) {
        // Zero is later treated as one column.
        this.numColumns = numColumns;
        requestLayout();
    }

    /**
     * 设置行间的垂直宽度
     * 
     * @param verticalSpacing
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

}
