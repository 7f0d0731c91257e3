/*
 * Shows the comment input with a remaining-length counter and a star rating, and opens the soft
 * keyboard on show. The submit and close buttons get listeners that hold this dialog and read its
 * callback.
 */
package com.garnorio.m25258.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.dialog.BaseDialog;
import com.garnorio.pelrorel.view.TouchRatingBar;

/**
 * 文章详情页 评论用户操作的dialog
 */

public class CommentDialog extends BaseDialog {

    CommentSubmitCallback callback;

    public CommentDialog(Context context, CommentSubmitCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_post_detail_comment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared on close so a later submit click does not reach the caller; listeners therefore
        // must call the callback before dismiss.
        callback = null;
    }

    @Override
    public void initViews(View rootView) {
        // Clearing this flag lets the input field use the soft keyboard; the soft input mode then
        // shows it on open and resizes the window to stay above it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final EditText contentView = (EditText) rootView.findViewById(R.id.dlg_game_detail_comment_input);
        final TextView numView = (TextView) rootView.findViewById(R.id.dlg_game_detail_comment_num);
        // The counter starts at MAX_LENGTH before any text is typed.
        numView.setText(String.valueOf(CommentTextWatcher.MAX_LENGTH));
        contentView.addTextChangedListener(new CommentTextWatcher(this, numView));
        TouchRatingBar ratingBar = (TouchRatingBar) rootView.findViewById(R.id.dlg_game_detail_comment_star);
        rootView.findViewById(R.id.dlg_sure).setOnClickListener(new CommentSubmitListener(this, contentView, ratingBar));
        rootView.findViewById(R.id.dlg_close).setOnClickListener(new CommentCloseListener(this));
    }



}
