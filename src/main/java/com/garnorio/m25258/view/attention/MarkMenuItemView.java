/*
 * A bookmark button for an action bar menu. Its menu item id is its view id, it measures as a
 * fixed 48dp square, it hides all text, and it draws the collect selector drawable centred with a
 * selected state that follows the bookmark state. It is built with the context-only constructor,
 * so MarkAttentionView does not register it with AttentionManager.
 */
package com.garnorio.m25258.view.attention;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.widget.actionbar.menu.ActionbarMenuItem;
import com.garnorio.app.R;

/**
 * 标题栏菜单中的收藏按钮,自绘drawable
 */

public class MarkMenuItemView extends MarkAttentionView implements ActionbarMenuItem {

    public MarkMenuItemView(Context context) {
        super(context);
        // Loaded after the superclass constructor has finished, since the field has no
        // initializer.
        initDrawable();
    }

    private Drawable markDrawable;
    private boolean fixedWidth = true;

    private void initDrawable() {
        markDrawable = getResources().getDrawable(R.drawable.common_collect_selector);
    }

    @Override
    protected void updateAttentionState(boolean attention) {
        // Selected is set first so the drawable state matches when the text update triggers a
        // redraw.
        setSelected(attention);
        super.updateAttentionState(attention);
    }

    @Override
    public void recycle() {
        super.recycle();
        markDrawable = null;
    }

    @Override
    public int getMenuItemId() {
        return getId();
    }

    @Override
    public View getMenuItemView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (markDrawable != null) {
            // Centring at intrinsic size; e.g. a 96px view with a 48px drawable gives left 24 and
            // right 72.
            int left = (getWidth() - markDrawable.getIntrinsicWidth()) / 2;
            int top = (getHeight() - markDrawable.getIntrinsicHeight()) / 2;
            int right = left + markDrawable.getIntrinsicWidth();
            int bottom = top + markDrawable.getIntrinsicHeight();
            markDrawable.setBounds(left, top, right, bottom);
            markDrawable.setState(getDrawableState());
            markDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 固定宽高
        if (fixedWidth) {
            // 宽高共用同一固定尺寸
            int w = DensityUtils.dip2px(getContext(), 48.0F);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        }
        // The width spec is also passed as the height spec, so the view is square; e.g. at density
        // 2 it measures 96 by 96 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void setMenuItemId(int id) {
        // The menu id and view id are the same value, so getMenuItemId returns whatever was set
        // here.
        setId(id);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // All text, including the mark and cancel strings, is shown as empty; only the drawable is
        // visible.
        super.setText("", type);
    }
}
