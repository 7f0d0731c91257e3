/*
 * Backs the comment list of a subject detail screen. When an OrderTypeListener is given, row 0
 * uses a second view type whose layout also holds a sort toggle, and orderDesc tracks whether
 * descending floor order is on. OrderClickListener flips that flag and reports the new order
 * through the listener. Every row, header included, is bound as a comment. Taps on a comment, or
 * on a user inside it, both go through handleReply.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.m25258.community.util.IntentLauncher;
import com.garnorio.m25258.community.widget.CommunityCommentLayout;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentListAdapter extends BaseListAdapter {

    OrderTypeListener orderListener;

    /**
     * false means normal order; the flag is flipped by OrderClickListener and reset by recycle.
     */
    boolean orderDesc;

    /**
     * Shared by CommentClickListener and ReplyCallback. A deleted comment only shows a toast;
     * otherwise the floor detail screen opens with the given reply target.
     */
    final void handleReply(String floor, String commentId, String targetUserId, String targetName,
                     String subject, boolean deleted) {
        if (deleted) {
            ToastUtils.showLongToast(context, StringRes.toast_reply_has_been_del);
        } else {
            IntentLauncher.openSubjectFloorDetail(context, floor, commentId, targetUserId, targetName, subject);
        }
    }

    public CommentListAdapter(Context context, List items, OrderTypeListener listener) {
        super(context, items);
        this.orderListener = listener;
        this.orderDesc = false;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        switch (getItemViewType(position)) {
            case 1:
                convertView = ViewUtil.inflate(context,
                        CommunityLayoutRes.activity_community_subject_detail_content_title);
                break;
            default:
                convertView = ViewUtil.inflate(context, CommunityLayoutRes.layout_comment_item_content);
        }

        return convertView;
    }


    @Override
    public void recycle() {
        super.recycle();

        this.orderListener = null;
        this.orderDesc = false;
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        // In the two-type mode, row 0 first gets the order header bound and then its comment too
        // via bindCommentItem. The header layout must therefore contain
        // layout_comment_item_content_layout.
        switch (getItemViewType(position)) {
            case 1:
                bindOrderHeader(context, position, convertView);
                break;
            default:
                break;
        }
        bindCommentItem(context, position, convertView);
    }

    public void bindOrderHeader(Context context, int position, View convertView) {
        final TextView txtOrder = convertView.findViewById(
                CommunityIdRes.activity_community_subject_detail_header_order);
        txtOrder.setOnClickListener(new OrderClickListener(this, txtOrder));
        txtOrder.setText(orderDesc ? this.context.getString(StringRes.text_community_comment_order_time) :
                this.context.getString(StringRes.text_community_comment_order_normal));
        txtOrder.setSelected(orderDesc);
    }

    public void bindCommentItem(Context context, int position, View convertView) {
        CommunityCommentBean bean = (CommunityCommentBean) this.items.get(position);

        // The author's user id is what gets passed on as the subject argument to both callbacks.
        String bindSubjectId = bean.user.userId;
        CommunityCommentLayout commentLayout = convertView.findViewById(CommunityIdRes.layout_comment_item_content_layout);
        commentLayout.bindComment(bean, new ReplyCallback(this, bean, bindSubjectId));

        // 点击事件
        convertView.setOnClickListener(new CommentClickListener(this, bean, bindSubjectId));
    }

    @Override
    public int getItemViewType(int position) {
        // With a listener, position 0 returns 1 and every other position 0, matching the two types
        // counted below.
        return orderListener != null ? (position == 0 ? 1 : 0) : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return orderListener != null ? 2 : super.getViewTypeCount();
    }

}
