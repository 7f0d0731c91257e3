/*
 * Shows one comment floor and its replies, stacking SubjectFloorFragment and a ReplyFragment with
 * its image icon hidden in one frame. initTitle reads the title, comment id, user id and name, and
 * the "is_self" value from the intent, and loadData sends a CommentReplyListRequest to
 * SubjectFloorDetailCallback. On the first onResume, a blue ReplyClickableSpan is built from those
 * values and onUserClick is called with them. User ids matching the "is_self" extra are replaced
 * by "-1" before they reach the reply fragment.
 */
package com.garnorio.community.app;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.app.FragmentTransaction;

import com.garnorio.pelrorel.app.base.fragment.BaseDetailActivity;
import com.garnorio.pelrorel.util.KeyboardUtils;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.m25258.community.forum.request.CommentReplyListRequest;
import com.garnorio.m25258.community.post.SubjectFloorFragment;
import com.garnorio.m25258.community.reply.fragment.ReplyFragment;
import com.garnorio.m25258.community.reply.ReplyClickableSpan;
import com.garnorio.m25258.community.reply.ReplyHost;
import com.garnorio.m25258.community.reply.UserClickListener;

public class CommunitySubjectFloorDetailActivity extends BaseDetailActivity
        implements ReplyHost, UserClickListener {
    private String commentId;
    private boolean initialized;
    private ReplyClickableSpan replyConfig;
    private String userId;
    private String userName;
    private String isSelfComment;
    private ReplyFragment replyListFragment;
    SubjectFloorFragment floorFragment;

    @Override
    protected void onBeforeRelease() {
    }

    @Override
    protected void releaseFragments() {
        // Clears both fragments' listeners before dropping them, along with the span built in
        // onResume.
        commentId = null;
        if (replyListFragment != null) {
            replyListFragment.setOnReplyCommentAction(null);
            replyListFragment = null;
        }
        if (floorFragment != null) {
            floorFragment.setReplyAction(null);
            floorFragment = null;
        }
        replyConfig = null;
    }

    @Override
    protected void onKeyboardChanged(int visibleHeight, boolean isVisible) {
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // Arguments 1 and 10 go to the request together with commentId, which initTitle must
        // already have read.
        CommentReplyListRequest replyListRequest = new CommentReplyListRequest(this.context, commentId, 1,
                10, new SubjectFloorDetailCallback(this));
        replyListRequest.send();
    }

    @Override
    public void onReply(CommunityCommentBean commentBean, CommunityReplyBean replyBean) {
        if (floorFragment != null) {
            floorFragment.onReply(commentBean, replyBean);
        }
    }

    @Override
    public void onUserClick(String commentId, String userId, String userName) {
        // Requires the "is_self" extra to be present. Example: with is_self "123", a click on user
        // "123" is forwarded with "-1".
        if (isSelfComment.equals(userId)) {
            userId = "-1";
        }
        if (replyListFragment != null) {
            replyListFragment.onUserClick(commentId, userId, userName);
        }
    }

    @Override
    public boolean handleTouch(Rect bound, Point point) {
        // When the reply fragment exists its answer is final; the floor fragment is not asked.
        if (replyListFragment != null) {
            return replyListFragment.handleTouch(bound, point);
        }
        return super.handleTouch(bound, point);
    }

    @Override
    public boolean canClose() {
        if (replyListFragment != null) {
            return replyListFragment.canClose();
        }
        return super.canClose();
    }

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.layout_framelayout;
    }

    @Override
    protected void initData() {
        floorFragment = new SubjectFloorFragment();
        floorFragment.setReplyAction(this);
        replyListFragment = new ReplyFragment();
        replyListFragment.setHideImgIcon(true);
        replyListFragment.setOnReplyCommentAction(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(CommunityIdRes.layout_framelayout, floorFragment);
        transaction.add(CommunityIdRes.layout_framelayout, replyListFragment);
        transaction.commit();
    }

    @Override
    protected void initTitle() {
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        commentId = getIntent().getStringExtra("comment_id");
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        isSelfComment = getIntent().getStringExtra("is_self");
        // floorFragment is created in initData, so initData has to run before this.
        floorFragment.setCommentId(commentId);
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean isReplyEnabled() {
        return true;
    }

    @Override
    public ReplyClickableSpan getClickSpan() {
        return replyConfig;
    }

    @Override
    public void onBackPressed() {
        if (replyListFragment == null || !replyListFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume, so coming back to the screen does not rebuild the span or
        // reset the reply target.
        if (!initialized) {
            initialized = true;
            int color = getResources().getColor(ColorResources.common_basic_blue);
            replyConfig = new ReplyClickableSpan(commentId, userId, userName,
                    color, 0.0f);
            // Points the reply fragment at the comment's own author at start, passing through the
            // same is_self substitution as real clicks.
            onUserClick(commentId, userId, userName);
        }
    }

    @Override
    public int getContainerId() {
        return CommunityIdRes.layout_framelayout;
    }

}
