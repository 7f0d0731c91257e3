/*
 * Praise button for a topic that sends PraiseTopicRequest with a SubjectPraiseCallback and keeps
 * praise records in SubjectPraisePrefs, in a prefs file separate from comments. The view counts as
 * praised if the topic bean has hasPraise set or the prefs hold an entry for this target and user.
 * It adds itself to SubjectPraiseActionRegistry when built and removes itself on release, which
 * also drops the bean.
 */
package com.garnorio.m25258.community.parse;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.community.bean.CommunityTopicBean;
import com.garnorio.m25258.community.forum.request.PraiseTopicRequest;

/**
 * 点赞主题
 */
public class CommunitySubjectPraiseView extends BasePraiseView implements PraiseActionListener {
    // 要处理的主题Bean
    private CommunityTopicBean subjectBean;
    /**
     * 构造器
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CommunitySubjectPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //添加监听器
        SubjectPraiseActionRegistry.getInstance().addOnPraiseAction(this);
    }

    /**
     * 请求点赞主题
     */
    @Override
    protected void onPraiseRequest() {
        // The target id comes from the last bindPraise call.
        PraiseTopicRequest request = new PraiseTopicRequest(getContext(), targetId, new SubjectPraiseCallback(this));
        request.send();
    }

    /**
     * 绑定点赞主题
     *
     * @param count
     * @param targetId
     * @param save
     * @param parent
     */
    public void bindPraise(int count, String targetId, boolean save, CommunityTopicBean parent) {
        // The bean must be set before the base bindPraise, because that call runs isPraised, which
        // reads subjectBean.
        subjectBean = parent;
        this.praiseCount = count;

        bindPraise(count, targetId, save);
    }

    @Override
    protected boolean isPraised(String targetId, String userId) {
        // With no bean bound, only the prefs entry decides the result.
        return (subjectBean != null && subjectBean.hasPraise) || SubjectPraisePrefs.isPraised(getContext(), targetId, userId);
    }

    @Override
    protected void savePraised(String targetId, String userId) {
        SubjectPraisePrefs.savePraise(getContext(), targetId, userId);
    }

    @Override
    public void release() {
        super.release();
        //移除监听器
        SubjectPraiseActionRegistry.getInstance().removeOnPraiseAction(this);
        // After release, isPraised falls back to the prefs alone.
        subjectBean = null;
    }


}
