/*
 * Shows one comment as a list header and its replies as a list paged 10 at a time. The caller
 * hands in the comment, its first replies and its id through setComments and setCommentId.
 * loadData then binds the header, adds those replies and sets which lines show. A scroll to the
 * bottom with no request in flight sends CommentReplyListRequest, and CommentLoadListener appends
 * the page it returns. User clicks from the header and the rows go out through replyAction.
 */
package com.garnorio.m25258.community.post;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.pelrorel.fragment.FooterListFragment;
import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.m25258.community.adapter.ReplyListAdapter;
import com.garnorio.m25258.community.forum.request.CommentReplyListRequest;
import com.garnorio.m25258.community.reply.ReplyListener;
import com.garnorio.m25258.community.reply.UserClickListener;
import com.garnorio.m25258.community.widget.CommunityCommentLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论层
 */
public class SubjectFloorFragment extends FooterListFragment implements ReplyListener, UserClickListener {
    private CommunityCommentBean comment;
    private String commentId;
    private CommunityCommentLayout commentLayout;
    private List comments;
    private View lineView;
    private View noCommentView;
    /**
     * 用户点击的回调
     */
    UserClickListener replyAction;
    private View footerLine;
    /**
     * 评论加载器
     */
    CommentReplyListRequest commentLoader;

    /**
     * Drops view and data references after release and sets commentLoader to null. A reply page
     * that arrives later is skipped by CommentLoadListener's isReleased check.
     */
    @Override
    protected void onAfterRelease() {
        this.replyAction = null;
        if (this.comments != null) {
            this.comments.clear();
            this.comments = null;
        }
        if (this.commentLayout != null) {
            this.commentLayout.removeAllViews();
            this.commentLayout = null;
        }
        this.commentId = null;
        this.comment = null;
        this.lineView = null;
        this.noCommentView = null;
        if (this.footerLine != null) {
            removeFooter(this.footerLine);
            this.footerLine = null;
        }
        this.commentLoader = null;
    }

    /**
     * The adapter reads getDataList() directly, so addItems followed by notifyDataChanged shows
     * new rows. commentId is passed as it stands at this moment, so setCommentId has to be called
     * before the adapter is made.
     */
    @Override
    protected BaseListAdapter createAdapter() {
        return new ReplyListAdapter(this.context, getDataList(), this.commentId, this);
    }

    /**
     * Adds a 0.5dp line and a 50dp blank view as footers, then inflates the header holding the
     * comment layout, the separator line and the no-comment view that updateVisibility toggles.
     */
    @Override
    protected void initListView(ListView listView) {
        this.footerLine = new View(this.context);
        this.footerLine.setBackgroundResource(ColorResources.common_line);
        this.footerLine.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this.context, 0.5f)));
        listView.addFooterView(this.footerLine);
        View footerView = new View(this.context);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this.context, 50.0f)));
        listView.addFooterView(footerView);
        super.initListView(listView);
        View view = ViewUtil.inflate(this.context, CommunityLayoutRes.activity_community_subject_floor_item_1);
        this.commentLayout = (CommunityCommentLayout) view.findViewById(CommunityIdRes.layout_comment_item_content_layout);
        listView.addHeaderView(view);
        this.lineView = view.findViewById(CommunityIdRes.activity_community_subject_floor_item_1_line);
        this.noCommentView = view.findViewById(CommunityIdRes.activity_community_subject_floor_item_no_comment);
        listView.setDividerHeight(0);
    }

    /**
     * Appends a newly posted reply to the end of the list; a null reply changes nothing. For
     * example, with 9 replies shown the new one makes 10, and updateVisibility then adds the
     * scroll listener.
     */
    @Override
    public void onReply(CommunityCommentBean communityCommentBean, CommunityReplyBean communityReplyBean) {
        if (communityReplyBean != null) {
            addItem(communityReplyBean);
            hideLoading();
            notifyDataChanged();
            updateVisibility();
        }
    }

    /**
     * With no data, it hides both lines and shows the no-comment view; otherwise it does the
     * reverse. The scroll listener is added only when the count is exactly one full page of 10. A
     * count of 10 adds it; a count of 7 or 11 does not.
     */
    private void updateVisibility() {
        hideLoading();
        if (isDataEmpty()) {
            this.footerLine.setVisibility(View.GONE);
            this.lineView.setVisibility(View.GONE);
            this.noCommentView.setVisibility(View.VISIBLE);
            return;
        }
        this.footerLine.setVisibility(View.VISIBLE);
        this.lineView.setVisibility(View.VISIBLE);
        this.noCommentView.setVisibility(View.GONE);
        if (getDataCount() == 10) {
            addScrollListener();
        }
    }

    /**
     * Keeps the comment and copies the list, so later changes to the caller's list are not seen
     * here. A null list makes addAll throw.
     */
    public void setComments(CommunityCommentBean st_common_discuss_story, List list) {
        this.comment = st_common_discuss_story;
        this.comments = new ArrayList();
        this.comments.addAll(list);
    }

    public void setCommentId(String str) {
        this.commentId = str;
    }

    @Override
    public void onUserClick(String commentId, String userId, String userName) {
        if (this.replyAction != null) {
            this.replyAction.onUserClick(commentId, userId, userName);
        }
    }

    @Override
    protected void onScrollToBottom() {
        super.onScrollToBottom();
        // Only one page request runs at a time, because commentLoader stays non-null until
        // CommentLoadListener.onFinish clears it.
        if (this.commentLoader == null) {
            showFooter(true);
            onDataLoaded();
        }
    }

    /**
     * Sends the request for the next 10 replies to commentId, with getPageCount(10) as the page
     * argument.
     */
    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        this.commentLoader = new CommentReplyListRequest(this.context, this.commentId, getPageCount(10), 10, new CommentLoadListener(this));
        this.commentLoader.send();
    }

    /**
     * Expects setComments and initListView to have run first. It binds comment into commentLayout,
     * adds the stored replies and then sets the lines and the no-comment view.
     */
    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        this.commentLayout.bindComment(this.comment, false, new ReplyForwarder(this));
        addItems(this.comments);
        notifyDataChanged();
        updateVisibility();
    }

    public void setReplyAction(UserClickListener userClickListener) {
        this.replyAction = userClickListener;
    }
}
