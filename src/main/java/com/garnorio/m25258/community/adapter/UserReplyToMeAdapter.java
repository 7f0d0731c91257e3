/*
 * Lists replies others made to the current user: the replier's info with the reply time, the reply
 * text, the text or post it answered, the circle name and pictures for topic comments. Taps on the
 * reply or source text go through jumpToTarget, which either shows a toast that the topic was
 * deleted or opens the topic detail. The action button and the rest of the row have their own
 * listeners. As in the by-me list, binding rewrites each bean's spannables in place.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityCircleBean;
import com.garnorio.community.bean.CommunityMediaBean;
import com.garnorio.community.bean.CommunityReplyMessageBean;
import com.garnorio.m25258.community.reply.UserClickListener;
import com.garnorio.m25258.community.widget.CommunitySubjectUserInfoLayout;
import com.garnorio.m25258.community.widget.reply.PostContentView;
import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.TimeUtils;
import com.garnorio.pelrorel.util.ToastUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.m25258.community.util.IntentLauncher;

import java.util.List;

public class UserReplyToMeAdapter extends BaseListAdapter {

    /**
     * Supplied by the creator and released in recycle.
     */
    UserClickListener listener;

    public UserReplyToMeAdapter(Context context, List items, UserClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public View newView(Context context, int position, View itemView) {
        return ViewUtil.inflate(this.context, CommunityLayoutRes.fragment_user_reply_to_me_item);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Cleared after the base recycle so the adapter no longer holds the listener.
        this.listener = null;
    }

    // 跳转到目标
    @SuppressWarnings({"deprecation", "unchecked"})
    void jumpToTarget(boolean parentDeleted, String subjectTitle, String topicId, CommunityCircleBean circleBean) {
        // Callers pass isSubjectComment && parentDeleted, so only a deleted topic blocks the jump.
        // A non-topic reply whose parent is deleted still opens the detail screen.
        if (parentDeleted) {
            // 提示话题已经删除
            ToastUtils.showLongToast(context, StringRes.toast_subject_has_been_del);
        } else {
            // A missing circle yields a null section id.
            String sectionId = circleBean != null ? circleBean.circleId : null;
            IntentLauncher.openSubjectDetail(context,
                    subjectTitle,
                    topicId,
                    sectionId);
        }
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    @Override
    public void bindView(Context context, int position, View itemView) {
        final CommunityReplyMessageBean bean = (CommunityReplyMessageBean) items.get(position);
        // Computed once and handed to the click listeners, which combine it with parentDeleted
        // when tapped.
        boolean isSubjectComment = "subject_comment".equals(bean.replyType);
        // 显示评论人的信息
        CommunitySubjectUserInfoLayout customerLayout = (CommunitySubjectUserInfoLayout) itemView.findViewById(CommunityIdRes.layout_subject_item_customer);
        String strDate = TimeUtils.formatTime(bean.replyTime);

        // Unlike the topic list, which passes a title here, this passes the formatted reply time
        // as the last argument of bind.
        customerLayout.bind(bean.replyUser.userId, bean.replyUser.vipLevel, bean.replyUser.icon, bean.replyUser.displayName, bean.replyUser.level, bean.replyUser.vFlag, new SpannableString(strDate));

        // 显示回复的文本
        PostContentView tvReply = (PostContentView) itemView.findViewById(CommunityIdRes.fragment_user_reply_item_content);
        // Same rebuild rule as the by-me list: a highlighted spannable is kept, and any other is
        // cleared and refilled so repeated binds do not duplicate text.
        if (!bean.replyToMe.highlighted) {
            bean.replyToMe.spannable.clear();
            if (bean.replyDeleted) {
                bean.replyToMe.spannable.append(this.context.getString(StringRes.text_community_reply_del));
            } else {
                bean.replyToMe.spannable.append(bean.replyToMe.text);
            }
        }
        tvReply.showContent(bean.replyToMe, false);

        tvReply.setOnClickListener(new UserReplyToMeItemClickListener(this, isSubjectComment, bean));

        TextView tvName = (TextView) itemView.findViewById(CommunityIdRes.fragment_user_reply_to_me_item_info_name);
        if (bean.circle != null) {
            tvName.setText(bean.circle.circleName);
            tvName.setOnClickListener(new ReplyInfoNameNoopClickListener(this));
        }


        // 显示原帖信息
        PostContentView tvFrom = (PostContentView) itemView.findViewById(CommunityIdRes.fragment_user_reply_item_from);
        if (!bean.replyToMeTarget.highlighted) {
            bean.replyToMeTarget.spannable.clear();
            // Topic comments show 原贴： plus the target's own text, not subjectTitle as in the by-me
            // list. Other replies show 回复我的： plus the target text. Both types show a deleted
            // string when parentDeleted is set.
            if ("subject_comment".equals(bean.replyType)) {
                if (bean.parentDeleted) {
                    bean.replyToMeTarget.spannable.append(this.context.getString(StringRes.text_community_post_del));
                } else {
                    bean.replyToMeTarget.spannable.append("原贴：" + bean.replyToMeTarget.text);
                }
            } else {
                if (bean.parentDeleted) {
                    bean.replyToMeTarget.spannable.append(this.context.getString(StringRes.text_community_reply_del));
                } else {
                    bean.replyToMeTarget.spannable.append("回复我的：");
                    bean.replyToMeTarget.spannable.append(bean.replyToMeTarget.text);
                }
            }
        }
        tvFrom.showContent(bean.replyToMeTarget, false);

        // 跳转到原帖
        tvFrom.setOnClickListener(new UserReplyToMeFromClickListener(this, isSubjectComment, bean));

        // 显示附加图片

        bindImages(this.context, bean, itemView, "subject_comment".equals(bean.replyType));

        TextView btnCheckSubject = (TextView) itemView.findViewById(CommunityIdRes.fragment_user_reply_to_me_item_info_btn);
        btnCheckSubject.setOnClickListener(new ReplyDeleteClickListener(this, bean));
        // The reply text, source text and button have their own listeners, so a tap on any other
        // part of the row goes to PraiseClickListener.
        itemView.setOnClickListener(new PraiseClickListener(this, isSubjectComment, bean));
    }


    /**
     * Same strip logic as the by-me adapter: hidden entirely unless showMedia is set and pics is
     * non-empty, with unused slots INVISIBLE. Example: two pictures and three slots show slots 0
     * and 1.
     */
    public void bindImages(Context context, CommunityReplyMessageBean bean, View holerView, boolean showMedia) {
        List<CommunityMediaBean> medias = bean.pics;
        int showSize = medias.size();
        ViewGroup layProgress = (ViewGroup) holerView.findViewById(CommunityIdRes.layout_subject_item_imgs);

        if (medias.isEmpty() || !showMedia) {
            layProgress.setVisibility(View.GONE);
        } else {
            layProgress.setVisibility(View.VISIBLE);
            for (int i = 0; i < layProgress.getChildCount(); i++) {
                // 设置图片
                ImageView imgNone = (ImageView) layProgress.getChildAt(i);
                if (i >= showSize) {
                    imgNone.setVisibility(View.INVISIBLE);
                } else {
                    imgNone.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayImage(medias.get(i).mediaFilePreview, imgNone, ImageLoaderUtils.buildDisplayOptions(ColorResources.common_gray));
                }

            }
        }
    }
}
