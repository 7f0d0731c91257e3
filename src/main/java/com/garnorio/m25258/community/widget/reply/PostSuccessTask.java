package com.garnorio.m25258.community.widget.reply;

import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityCommentBean;

/**
 * 任务执行成功回调
 */
class PostSuccessTask implements Runnable {

    final PostProgressCallback callback;
    final Object result;

    PostSuccessTask(PostProgressCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.view.dismissProgressDialog();
        if (!callback.view.isNetworkUnavailable()) {
            if (callback.view.replyCommentAction != null) {
                // The cast requires the upload result to be a CommunityCommentBean. Any other type
                // throws ClassCastException.
                callback.view.replyCommentAction.onReply((CommunityCommentBean) result, null);
            }
        }
        // The progress dialog was already closed above. This call clears the input, closes any tip
        // dialog and shows the success toast.
        callback.view.onPostError(callback.view.getResources().getString(StringRes.toast_post_comment_success), true);
    }
}
