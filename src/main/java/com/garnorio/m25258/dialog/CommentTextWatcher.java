/*
 * Works only after each change: text that is too long is trimmed, and otherwise numView shows the
 * characters left, for example 70 when 30 are typed.
 */
package com.garnorio.m25258.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 监听评论输入事件
 * Shows how many of the 100 characters are still free; text past 100 is cut back to 100.
 */

class CommentTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 100;

    final CommentDialog dialog;
    final TextView numView;

    CommentTextWatcher(CommentDialog dialog, TextView numView) {
        this.dialog = dialog;
        this.numView = numView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            // Deleting here calls this method again with the shorter text, which sets the counter.
            s.delete(MAX_LENGTH, s.length());
        } else {
            // At exactly 100 characters this shows 0.
            numView.setText(String.valueOf(MAX_LENGTH - s.length()));
        }
    }
}
