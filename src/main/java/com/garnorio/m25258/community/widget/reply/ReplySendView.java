/*
 * A clickable text view that sends what the user typed in a separate ReplyContentEditText, either
 * as a reply to one comment or as a new comment on the subject, with or without images. A click
 * runs sendReply, which picks the request. A text-only post shows a tip dialog and finishes in
 * CommentPostCallback or ReplyToCommentCallback. An image post shows a progress dialog that the
 * PostProgressCallback tasks update through the handler. Every text-only result and each
 * image-post success ends in onPostError, and release() closes both dialogs, drops the
 * collaborators and clears the handler.
 */
package com.garnorio.m25258.community.widget.reply;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.dialog.LoadingDialog;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtils;
import com.garnorio.pelrorel.util.WeakHandler;
import com.garnorio.community.StringRes;
import com.garnorio.m25258.community.dialog.PostProgressDialog;
import com.garnorio.m25258.community.upload.PostCommentRequest;
import com.garnorio.m25258.community.upload.VideoBatchUploadTask;
import com.garnorio.m25258.community.forum.request.comment.ReplyCommentRequest;
import com.garnorio.m25258.community.reply.ReplyClickableSpan;
import com.garnorio.m25258.community.reply.ReplyHost;
import com.garnorio.m25258.login.UserManager;

import java.util.List;

/**
 * 发送评论的View
 */
public class ReplySendView extends TextView implements View.OnClickListener, Releasable {

    /**
     * Holds the text and any @ reply span, and ReplyToCommentCallback reads it directly; while it
     * is null, a click sends nothing.
     */
    ReplyContentEditText contentEditText;

    /**
     * 评论与回复评论操作
     */
    ReplyHost replyCommentAction;

    /**
     * 评论选中的图片
     */
    private ReplyImgsProvider replyImgsAction;

    /**
     * 上传进度对话框
     */
    private PostProgressDialog progressDialog;

    /**
     * 网络请求对话框
     */
    private LoadingDialog tipDialog;

    /**
     * 被评论的贴子id
     */
    private String subjectId;

    /**
     * PostProgressCallback posts all of its UI tasks here; release() removes pending messages and
     * sets this field to null.
     */
    Handler handler = new WeakHandler(this);

    public ReplySendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes a tap on this view start sendReply through onClick.
        setOnClickListener(this);

        ViewBinder.getInstance().bind(context, this);
    }

    /**
     * 显示提示对话框
     *
     * @param text 提示文本
     */
    private void showTipDialog(String text) {
        // Closes any earlier tip dialog first, so the field only ever refers to the dialog that is
        // showing.
        dismissTipDialog();
        tipDialog = new LoadingDialog(getContext(), text);
        tipDialog.show();
    }

    /**
     * 发表评论
     *
     * @param id
     * @param content
     */
    private void postComment(String id, String content) {
        showTipDialog(getResources().getString(StringRes.dlg_post_comment));
        // The result arrives in CommentPostCallback, which closes this tip dialog through
        // onPostError.
        new PostCommentRequest(getContext(), id, content, "", new CommentPostCallback(this)).send();
    }

    /**
     * 发送回复
     */
    private void sendReply() {
        // With no editor attached there is nothing to read, so the click is ignored.
        if (contentEditText != null) {
            // 判断是否登录
            if (!UserManager.getInstance().checkLoginOrPrompt()) {
                // When the user is not logged in, nothing is sent. This check runs before the
                // empty-text check, so an empty field can still bring up the login prompt.
                return;
            }

            // 获取 @ 的 span
            ReplyClickableSpan replyClickableSpan = contentEditText.getReplyUserSpan();
            // 内容
            String content = contentEditText.getContent();
            // Null or empty text sends nothing and shows no message.
            if (TextUtils.isEmpty(content)) {
                return;
            }

            // Routing order: a typed @ span always wins and posts a reply. With no span, a host in
            // reply mode supplies the target. Otherwise the images decide between the upload path
            // and a plain comment on subjectId.
            if (replyClickableSpan == null) {
                if (replyCommentAction != null && replyCommentAction.isReplyEnabled()) {
                    ReplyClickableSpan clickSpan = replyCommentAction.getClickSpan();
                    if (clickSpan != null) {
                        postReply(clickSpan, content);
                    } else {
                        // Reply mode is on but the host has no target, so a toast asks the user to
                        // choose someone to reply to.
                        ToastUtils.showLongToast(getContext(), StringRes.toast_choice_user_to_reply);
                    }
                } else {
                    List images = null;
                    if (replyImgsAction != null) {
                        images = replyImgsAction.getImages();
                    }
                    // A missing provider, or a null or empty list, falls back to a text-only
                    // comment.
                    if (images != null && !images.isEmpty()) {
                        postCommentWithImgs(content, images);
                    } else {
                        postComment(subjectId, content);
                    }
                }
            } else {
                postReply(replyClickableSpan, content);
            }
        }
    }

    /**
     * 显示上传进度对话框
     */
    private void showProgressDialog() {
        // Replaces any earlier progress dialog instead of stacking a second one.
        dismissProgressDialog();
        progressDialog = new PostProgressDialog(getContext(), getResources().getString(StringRes.dlg_reply_ing));
        progressDialog.show();
    }

    /**
     * 关闭上传进度对话框
     */
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Setting the field to null makes a second call do nothing, and it makes
            // setDlgPostProgress skip updates that arrive after the dialog is closed.
            progressDialog = null;
        }
    }

    final boolean isNetworkUnavailable() {
        // Guards the reply callbacks: true once the host activity is gone.
        return ViewUtils.isActivityFinishing(getContext());
    }

    /**
     * 更新上传进度
     *
     * @param progress 进度
     */
    final void setDlgPostProgress(int progress) {
        // Progress that arrives after dismissProgressDialog has run is dropped.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * 关闭提示对话框
     */
    void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    /**
     * 发表对某一个评论的回复
     *
     * @param replyClickableSpan
     * @param content
     */
    public void postReply(ReplyClickableSpan replyClickableSpan, String content) {
        // The span supplies the whole target: its comment id and user id go into the request, and
        // the callback keeps the span for the follow-up.
        showTipDialog(getResources().getString(StringRes.dlg_post_comment_reply));
        new ReplyCommentRequest(getContext(), replyClickableSpan.getCommentId(), content, replyClickableSpan.getUserId(), new ReplyToCommentCallback(this, replyClickableSpan)).send();
    }

    /**
     * 发表带图片的评论
     *
     * @param content
     * @param selectedImages
     */
    public void postCommentWithImgs(String content, List selectedImages) {
        // The dialog is opened before the upload starts, so the first posted progress task finds a
        // dialog to update.
        showProgressDialog();
        // subjectId is read at this moment, so a later setSubjectId does not change an upload that
        // has already started.
        new VideoBatchUploadTask(getContext(), subjectId, content, selectedImages, new PostProgressCallback(this)).start();
    }

    /**
     * 关闭提示对话框并显示提示信息
     *
     * @param errorMessage 提示信息
     * @param clearText    是否清空输入框
     */
    public void onPostError(String errorMessage, boolean clearText) {
        // Used by the error path and the success path alike. While the host activity is finishing
        // it does nothing, so neither the text nor the tip dialog is touched.
        if (!isNetworkUnavailable()) {
            if (clearText) {
                if (contentEditText != null) {
                    contentEditText.getText().clear();
                }
            }
            // Only the tip dialog is closed here; the image path closes its progress dialog in its
            // own tasks.
            dismissTipDialog();
            ToastUtils.showLongToast(getContext(), errorMessage);
        }
    }

    /**
     * Teardown order: the dialogs are closed first while their references are still set, then the
     * collaborators are dropped, and then the handler's queued tasks are removed before the
     * handler itself is cleared.
     */
    @Override
    public void release() {
        // 关闭上传进度对话框
        dismissProgressDialog();
        // 关闭提示对话框
        dismissTipDialog();
        // 释放资源
        contentEditText = null;
        replyCommentAction = null;
        replyImgsAction = null;
        HandlerUtils.removeCallbacksAndMessages(handler);
        handler = null;
        subjectId = null;
    }

    @Override
    public void onClick(View v) {
        sendReply();
    }

    /**
     * The host decides whether reply mode is on, supplies the reply target and receives the beans
     * from successful posts.
     */
    public void setOnReplyCommentAction(ReplyHost action) {
        this.replyCommentAction = action;
    }

    /**
     * Optional; without a provider every comment is text-only.
     */
    public void setOnReplyImgsAction(ReplyImgsProvider action) {
        this.replyImgsAction = action;
    }

    public void setReplyContentEditText(ReplyContentEditText contentEditText) {
        this.contentEditText = contentEditText;
    }

    /**
     * The target of new comments, whether plain or with images; replies use the span's comment id
     * instead.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
