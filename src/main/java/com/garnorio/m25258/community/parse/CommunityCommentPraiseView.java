/*
 * Praise button for a comment that sends PraiseCommentRequest with a CommentPraiseCallback and
 * keeps praise records in CommentPraisePrefs. The view counts as praised if the bound comment bean
 * has hasPraise set or the prefs hold an entry for this target and user. It adds itself to
 * CommentPraiseActionRegistry when built and removes itself on release, which also drops the bean.
 */
package com.garnorio.m25258.community.parse;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.m25258.community.forum.request.PraiseCommentRequest;

/**
 * 点赞评论
 */
public class CommunityCommentPraiseView extends BasePraiseView implements PraiseActionListener {
    // 要处理的评论Bean
    private CommunityCommentBean commentBean;
    /**
     * 构造器
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CommunityCommentPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //添加监听器
        CommentPraiseActionRegistry.getInstance().addOnPraiseAction(this);
    }

    /**
     * 请求点赞评论
     */
    @Override
    protected void onPraiseRequest() {
        // The target id comes from the last bindPraise call.
        PraiseCommentRequest request = new PraiseCommentRequest(getContext(), targetId, new CommentPraiseCallback(this));
        request.send();
    }

    /**
     * 绑定点赞评论
     *
     * @param count
     * @param targetId
     * @param save
     * @param parent
     */
    public void bindPraise(int count, String targetId, boolean save, CommunityCommentBean parent) {
        // The bean must be set before the base bindPraise, because that call runs isPraised, which
        // reads commentBean.
        this.commentBean = parent;
        bindPraise(count, targetId, save);
    }

    @Override
    protected boolean isPraised(String targetId, String userId) {
        // With no bean bound, only the prefs entry decides the result.
        return (commentBean != null && commentBean.hasPraise) || CommentPraisePrefs.isPraised(getContext(), targetId, userId);
    }

    @Override
    protected void savePraised(String targetId, String userId) {
        CommentPraisePrefs.savePraise(getContext(), targetId, userId);
    }

    @Override
    public void release() {
        super.release();
        //移除监听器
        CommentPraiseActionRegistry.getInstance().removeOnPraiseAction(this);
        // After release, isPraised falls back to the prefs alone.
        commentBean = null;
    }
}
