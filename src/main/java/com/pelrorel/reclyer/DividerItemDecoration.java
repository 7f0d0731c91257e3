/*
 * Reserves space around list items and paints dividers into that space, with the layout chosen
 * from the RecyclerView's layout manager. GridLayoutManager is tested before LinearLayoutManager
 * because it is a subclass. getItemOffsets sets the gap sizes, and onDraw fills the same gaps with
 * the horizontal or vertical drawable. For linear lists, footer rows of a HeaderFooterAdapter get
 * no divider. Sizes and drawables set through the setters apply from the next layout and draw; the
 * setters do not request either.
 */
package com.pelrorel.reclyer;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorel.reclyer.header.HeaderFooterAdapter;

/**
 * Decorate Dividers for recyclerView
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable horizontalDrawable;
    private Drawable verticalDrawable;
    private int dividerWidth;
    private int dividerHeight;
    /**
     * When true, the grid skips the outer padding bands, the bar above the first row and below the
     * last row, and the outer column bars.
     */
    private boolean drawCenter;

    private void drawGridDividers(Canvas canvas,RecyclerView recyclerView,int spanCount){
        int itemCount = recyclerView.getChildCount();
        // Ceiling of children over span. For example, 7 visible children with 3 spans give 2 full
        // rows plus 1 for the remainder, so 3 rows.
        int rowCount = itemCount/spanCount;
        if (itemCount%spanCount!=0) {
            rowCount +=1;
        }
        if (this.horizontalDrawable!=null){
            int mLeft = 0,mRight = recyclerView.getWidth();
            if (!drawCenter){
                int top = recyclerView.getPaddingTop();
                // Fills the top padding band. The band drawn next spans from height minus
                // paddingBottom to the full height.
                this.horizontalDrawable.setBounds(mLeft,0,mRight,top);
                this.horizontalDrawable.draw(canvas);
                int mTop = recyclerView.getHeight()-recyclerView.getPaddingBottom();
                int bottom = recyclerView.getPaddingBottom() + mTop;
                this.horizontalDrawable.setBounds(mLeft,mTop,mRight,bottom);
                this.horizontalDrawable.draw(canvas);
            }
            for (int i=0;i<rowCount;i++){
                // Takes child i*spanCount as the first cell of row i, so the children must be
                // ordered row by row from a row start.
                View item = recyclerView.getChildAt(i*spanCount);
                if (item==null)
                    break;
                int mTop;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)item.getLayoutParams();
                if (!drawCenter || i!=0){
                    // The bar ends at the item's top margin edge and is dividerHeight tall, so it
                    // lies inside the offset set by getItemOffsets.
                    mTop = item.getTop()-params.topMargin-this.dividerHeight;
                    int bottom = mTop+this.dividerHeight;
                    this.horizontalDrawable.setBounds(mLeft,mTop,mRight,bottom);
                    this.horizontalDrawable.draw(canvas);
                }
                if (!drawCenter || i!=rowCount-1){
                    mTop = item.getBottom() + params.bottomMargin;
                    int bottom = mTop+this.dividerHeight;
                    this.horizontalDrawable.setBounds(mLeft,mTop,mRight,bottom);
                    this.horizontalDrawable.draw(canvas);
                }
            }
        }
        if (this.verticalDrawable!=null){
            int mLeft = 0;
            int mBottom = recyclerView.getHeight();
            if (!drawCenter){
                mLeft += recyclerView.getPaddingLeft();
                int mRight = mLeft;
                // Fills the left padding band from x 0 to paddingLeft, then the right band from
                // width minus paddingRight to the full width.
                this.verticalDrawable.setBounds(0,0,mRight,mBottom);
                this.verticalDrawable.draw(canvas);
                mLeft = recyclerView.getWidth() - recyclerView.getPaddingRight();
                mRight = recyclerView.getPaddingRight() + mLeft;
                this.verticalDrawable.setBounds(mLeft,0,mRight,mBottom);
                this.verticalDrawable.draw(canvas);
            }
            // Only the first row's children are used. Each vertical bar spans the whole view
            // height, so one row gives every column edge.
            for (int i=0;i<spanCount;i++){
                View item = recyclerView.getChildAt(i);
                if (item==null)
                    break;
                int anotherLeft;
                int right;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)item.getLayoutParams();
                if (!drawCenter || i!=0){
                    anotherLeft = item.getLeft()-params.leftMargin-this.dividerWidth;
                    right = anotherLeft+this.dividerWidth;
                    this.verticalDrawable.setBounds(anotherLeft,0,right,mBottom);
                    this.verticalDrawable.draw(canvas);
                }
                if (!drawCenter || i!=spanCount-1){
                    anotherLeft = item.getRight() + params.rightMargin;
                    right = anotherLeft+this.dividerWidth;
                    this.verticalDrawable.setBounds(anotherLeft,0,right,mBottom);
                    this.verticalDrawable.draw(canvas);
                }
            }
        }
    }

    /**
     * Used for horizontal lists: a bar dividerWidth wide to the right of each child, between the
     * top and bottom padding.
     */
    private void drawVerticalDividers(Canvas c, RecyclerView parent, Drawable drawable) {
        if (drawable!=null){
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            int footerCount = 0;
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof HeaderFooterAdapter) {
                footerCount = ((HeaderFooterAdapter) adapter).getFooterCount();
            }
            // Children whose adapter position is among the last footerCount items get no divider.
            for (int i=0;i<childCount;i++){
                View child = parent.getChildAt(i);
                // Skips footer children. For example, with 10 adapter items and a footer count of
                // 1, only the child at position 9 is skipped.
                if (footerCount>0 && parent.getChildAdapterPosition(child)>=adapter.getItemCount()-footerCount)
                    continue;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left+this.dividerWidth;
                drawable.setBounds(left,top,right,bottom);
                drawable.draw(c);
            }
        }
    }

    /**
     * Used for vertical lists: a bar dividerHeight tall below each child, spanning the width
     * inside the horizontal padding.
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent,Drawable drawable) {
        if (drawable!=null){
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            int footerCount = 0;
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof HeaderFooterAdapter) {
                footerCount = ((HeaderFooterAdapter) adapter).getFooterCount();
            }
            for (int i=0;i<childCount;i++){
                View child = parent.getChildAt(i);
                if (footerCount>0 && parent.getChildAdapterPosition(child)>=adapter.getItemCount()-footerCount)
                    continue;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top+this.dividerHeight;
                drawable.setBounds(left,top,right,bottom);
                drawable.draw(c);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            drawGridDividers(c,parent,((GridLayoutManager)layoutManager).getSpanCount());
        }else if (layoutManager instanceof LinearLayoutManager){
            // Orientation 1 is LinearLayoutManager.VERTICAL, so vertical lists get horizontal bars
            // and horizontal lists get vertical bars.
            if (1 == ((LinearLayoutManager) layoutManager).getOrientation())
                drawHorizontalDividers(c,parent,this.horizontalDrawable);
            else
                drawVerticalDividers(c,parent,this.verticalDrawable);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            // Every grid cell is inset on all four sides. Adjacent cells are therefore
            // 2*dividerWidth apart, for example 4px for width 2, and drawGridDividers paints one
            // bar on each side of that gap.
            outRect.set(this.dividerWidth, this.dividerHeight, this.dividerWidth, this.dividerHeight);
        }else if (layoutManager instanceof LinearLayoutManager){
            if (1 == ((LinearLayoutManager) layoutManager).getOrientation())
                outRect.set(0, 0, 0, this.dividerHeight);
            else
                outRect.set(0, 0, this.dividerWidth, 0);
        }
    }
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setDrawCenter(boolean drawCenter) {
        this.drawCenter = drawCenter;
    }

    public void setHorizontalDrawable(Drawable horizontalDrawable) {
        this.horizontalDrawable = horizontalDrawable;
    }

    public void setVerticalDrawable(Drawable verticalDrawable) {
        this.verticalDrawable = verticalDrawable;
    }

}
