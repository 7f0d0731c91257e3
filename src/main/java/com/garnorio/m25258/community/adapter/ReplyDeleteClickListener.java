/*
 * Handles a tap on a reply-to-me message. If its parent was deleted, a toast says so; otherwise
 * the adapter's listener receives the reply id along with the replying user's id and name.
 */
package com.garnorio.m25258.community.adapter;

import android.view.View;

import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityReplyMessageBean;

// 回复被删除
class ReplyDeleteClickListener implements View.OnClickListener {
    final UserReplyToMeAdapter owner;

    final CommunityReplyMessageBean reply;

    ReplyDeleteClickListener(UserReplyToMeAdapter owner, CommunityReplyMessageBean reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        if (reply.parentDeleted) {
            ToastUtils.showLongToast(owner.context, StringRes.toast_reply_has_been_del);
        } else {
            // Skipped silently when no listener is set.
            if (owner.listener != null) {
                owner.listener.onUserClick(reply.replyId, reply.replyUser.userId, reply.replyUser.username);
            }
        }
    }
}
