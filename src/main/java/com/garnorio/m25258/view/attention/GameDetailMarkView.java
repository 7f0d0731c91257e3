/*
 * A bookmark button that shows no text and instead draws the collect selector drawable centred in
 * itself. Its selected state follows the bookmark state, and the drawable takes its state from the
 * view.
 */
package com.garnorio.m25258.view.attention;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.garnorio.app.R;

/**
 * 游戏详情收藏按钮,自绘drawable
 */

public class GameDetailMarkView extends MarkAttentionView {

    public GameDetailMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Drawable markDrawable = getResources().getDrawable(R.drawable.common_collect_selector);

    @Override
    protected void updateAttentionState(boolean attention) {
        // Selected is set before the superclass updates state, so the next draw picks the matching
        // drawable state.
        setSelected(attention);
        super.updateAttentionState(attention);
    }

    @Override
    public void recycle() {
        super.recycle();
        // After recycle, onDraw draws only the empty text.
        markDrawable = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (markDrawable != null) {
            // Centring at intrinsic size; e.g. width 100 and drawable width 40 give left 30 and
            // right 70.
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
    public void setText(CharSequence text, BufferType type) {
        // Every text, including the resource strings from updateAttentionState, is replaced with
        // an empty string.
        super.setText("", type);
    }
}
