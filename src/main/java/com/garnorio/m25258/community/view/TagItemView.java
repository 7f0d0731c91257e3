/*
 * Text view for a tag that paints a red bar under its text while it is selected and showFlag is
 * set. The bar is as wide as the measured text, centred horizontally, 3 dp tall, and sits just
 * above the bottom padding. position is only stored and returned for callers.
 */
package com.garnorio.m25258.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.community.ColorResources;

/**
 * 标签
 */
public class TagItemView extends TextView {

    private boolean showFlag = true;

    private int position;
    private int underlineHeight;
    private Paint paint;

    public TagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.underlineHeight = DensityUtils.dipToPx(context, 3.0f);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(getResources().getColor(ColorResources.common_basic_red));
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar is drawn after super.onDraw so it paints over the normal text layer. Clearing
        // showFlag hides it even for a selected tag.
        if (isSelected() && showFlag) {
            float textlen = getPaint().measureText(getText().toString());
            float startX = (getWidth() - textlen) / 2.0f;
            // The bar ends at the height minus the bottom padding. For example, height 48, padding
            // 6 and a 3 px bar give top 39 and bottom 42.
            float startY = (getHeight() - getPaddingBottom()) - this.underlineHeight;
            RectF rect = new RectF(startX, startY, (getWidth() + textlen) / 2.0f, startY + ((float) this.underlineHeight));
            canvas.drawRect(rect, this.paint);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }
}
