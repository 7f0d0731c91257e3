/*
 * Touch handling for TextViews whose text holds ReplyClickableSpan objects. Each touch is mapped
 * to a character offset, and the span there is shown pressed during DOWN and MOVE. That span's
 * onClick fires on UP, and its pressed state is cleared when the finger leaves it or the gesture
 * ends. One shared instance holds the pressed span across events. A touch that is neither on a
 * span nor ending a press goes to LinkMovementMethod.
 */
package com.garnorio.m25258.community.reply;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 该类和Android本身提供的LinkMovementMethod类似，该类用于处理评论，回复空间点击中的Span
 */
public class CommentLinkMovementMethod extends LinkMovementMethod {
    private static CommentLinkMovementMethod instance;    // 单例方式

    // 当前按下的span
    private ReplyClickableSpan pressedSpan;

    public static CommentLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new CommentLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            // 获取点击TextView的坐标
            int x = (int) event.getX();
            int y = (int) event.getY();

            // 获取点击的文字在view中的偏移量
            x -= widget.getTotalPaddingLeft();
            // The padding and scroll shifts turn view coordinates into layout coordinates: a touch
            // at y 40 with top padding 10 and scrollY 100 maps to layout y 130.
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // 判断当前点击位置是否有ClickableSpan
            ReplyClickableSpan[] links = buffer.getSpans(off, off, ReplyClickableSpan.class);
            if (links.length != 0) {
                ReplyClickableSpan link = links[0];

                // When the finger slides onto a different span, the old one is unpressed first, so
                // only one span looks pressed.
                if (!link.equals(pressedSpan) && pressedSpan != null) {
                    pressedSpan.setPressed(false);
                }

                // 设置点击样式
                pressedSpan = link;
                pressedSpan.setPressed(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);

                // The widget tag holds Boolean true while a span is pressed (DOWN or MOVE) and
                // false on UP or CANCEL.
                widget.setTag(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);

                if (action == MotionEvent.ACTION_UP) {
                    pressedSpan.onClick(widget);
                }

                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Clearing after UP or CANCEL means the next gesture starts with no span
                    // pressed.
                    pressedSpan = null;
                }

                //Touch事件由当前View处理，返回true
                widget.invalidate();
                return true;
            }else if (pressedSpan != null) {
                //Span状态重置
                pressedSpan.setPressed(false);
                // The finger has moved off every span, so the press is dropped and the event
                // consumed, and a later UP fires no click.
                pressedSpan = null;
                //调用重绘
                widget.invalidate();
                return true;
            }
        }

        //TextView 继续处理当前Touch事件
        return super.onTouchEvent(widget, buffer, event);
    }
}
