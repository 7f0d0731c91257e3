/*
 * Text view that opens a comment dialog on click for a logged-in user and posts the submitted
 * comment for the game set by setGameInfo. The path runs CommentClickListener, showCommentDialog,
 * CommentActionListener, then commitComment, which shows a loading dialog and sends a
 * PostCommentRequest with a CommentCommitCallback for the result. At most one loading dialog and
 * one comment dialog are held at a time, and release() closes both and drops the click listener.
 */
package com.garnorio.app.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.dialog.CommentDialog;
import com.garnorio.m25258.request.comment.PostCommentRequest;
import com.garnorio.pelrorel.dialog.LoadingDialog;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.ViewUtil;

public class GameDetailCommentView extends TextView implements Releasable {
    OnCommentCommitListener actionListener;
    private int gameId;
    private String gameVersion;

    /**
     * 提交评论的loading
     */
    private LoadingDialog loadingDialog;
    /**
     * 评论对话框
     */
    private CommentDialog commentDialog;

    public GameDetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().register(context, this);
        // Clicks work as soon as the view exists; release() removes this listener again.
        setOnClickListener(new CommentClickListener(this));
    }

    /**
     * 关闭loading
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 显示提示
     */
    private void showLoading(String message) {
        // A loading dialog still open from an earlier submit is closed before the new one replaces
        // it.
        dismissLoading();
        loadingDialog = new LoadingDialog(getContext(), message);
        loadingDialog.show();
    }

    /**
     * 提交评论
     */
    void commitComment(String comment, int type) {
        // 显示loading
        showLoading(getResources().getString(R.string.dlg_commit_detail_comment));
        // Uses whatever gameId and gameVersion setGameInfo last stored; before any such call they
        // are 0 and null.
        new PostCommentRequest(getContext(), gameId, gameVersion, comment, new CommentCommitCallback(this)).send();
    }

    /**
     * 显示评论对话框
     */
    final void showCommentDialog() {
        // Dismissing the old dialog before creating a new one prevents stacked comment dialogs
        // when the view is clicked twice.
        dismissCommentDialog();
        commentDialog = new CommentDialog(getContext(), new CommentActionListener(this));
        commentDialog.show();
    }

    /**
     * 关闭评论对话框
     */
    private void dismissCommentDialog() {
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }
    }

    /**
     * 所在的 Activity 是否正在关闭
     */
    final boolean isActivityFinishing() {
        // CommentCommitCallback acts only while this is false.
        return ViewUtil.isFinishing(getContext());
    }

    /**
     * 设置游戏数据
     */
    public void setGameInfo(int id, String version) {
        gameId = id;
        gameVersion = version;
    }

    @Override
    public void release() {
        actionListener = null;
        dismissLoading();
        dismissCommentDialog();
        setOnClickListener(null);
        gameVersion = null;
    }

    public void setGameDetailCommentViewAction(OnCommentCommitListener onCommentCommitListener) {
        actionListener = onCommentCommitListener;
    }
}
