package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z (and #) index. Touching or dragging over it reports the letter under the finger;
 * the chosen letter is drawn highlighted.
 */
public class LetterListView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String chosenLetter;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights letter without reporting it.
     */
    public void changeChosenLetter(String letter) {
        chosenLetter = letter;
        invalidate();
    }

    /**
     * Height of one letter row, in pixels.
     */
    public int getSingleHeight() {
        return getHeight() / LETTERS.length;
    }

    /**
     * Letter text size, in pixels.
     */
    public float getTextSize() {
        return paint.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int single = getSingleHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(LETTERS[i].equals(chosenLetter) ? Color.parseColor("#3399FF") : Color.GRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, single * i + (single + paint.getTextSize()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            if (index >= 0 && index < LETTERS.length && !LETTERS[index].equals(chosenLetter)) {
                changeChosenLetter(LETTERS[index]);
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
            }
        }
        return true;
    }
}
