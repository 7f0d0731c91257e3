/*
 * Validates the comment text on submit, then passes the text and rating to the dialog's callback
 * and closes the dialog.
 */
package com.garnorio.m25258.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garnorio.app.R;
import com.garnorio.pelrorel.util.KeyboardUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.view.TouchRatingBar;

/**
 * 文章详情页提交评论事件绑定
 */

class CommentSubmitListener implements View.OnClickListener {
    final CommentDialog dialog;
    final EditText contentView;
    final TouchRatingBar ratingBar;

    CommentSubmitListener(CommentDialog dialog, EditText contentView, TouchRatingBar ratingBar) {
        this.dialog = dialog;
        this.contentView = contentView;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        String content = contentView.getText().toString();
        // Text must have at least 3 characters, spaces included; "ab" shows the too-short toast
        // and leaves the dialog open.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showLongToast(dialog.context, R.string.toast_detail_comment_none);
        } else if (content.length() < 3)
            ToastUtils.showLongToast(dialog.context, R.string.toast_detail_comment_to_small);
        else {
            // content was copied first, so clearing the field leaves the submitted text intact.
            contentView.getText().clear();
            KeyboardUtils.hideSoftInput(dialog.context, contentView);
            if (dialog.callback != null) {
                // The callback runs before dismiss, which nulls it; a rating position of 4 is sent
                // as 5 stars.
                dialog.callback.onCommentSubmit(content, ratingBar.getPosition() + 1);
            }
            dialog.dismiss();
        }
    }
}
