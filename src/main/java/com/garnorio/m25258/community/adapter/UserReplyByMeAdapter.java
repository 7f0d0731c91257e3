/*
 * Lists replies the user wrote: reply text, the replied text or topic title, circle name, pictures
 * for topic comments, time and a button that opens the topic. Display text is rebuilt into each
 * bean's own spannable, so binding writes to the item beans. The adapter's stored context, not the
 * parameter, supplies strings and inflation.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityMediaBean;
import com.garnorio.community.bean.CommunityReplyMessageBean;
import com.garnorio.m25258.community.widget.reply.PostContentView;
import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.TimeUtils;
import com.garnorio.pelrorel.util.ViewUtil;

import java.util.List;

public class UserReplyByMeAdapter extends BaseListAdapter {

    public UserReplyByMeAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View newView(Context context, int position, View itemView) {
        return ViewUtil.inflate(this.context, CommunityLayoutRes.fragment_user_reply_by_me_item);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    @Override
    public void bindView(Context context, int position, View itemView) {
        final CommunityReplyMessageBean bean = (CommunityReplyMessageBean) items.get(position);

        // 显示回复的文本
        PostContentView tvReply = (PostContentView) itemView.findViewById(CommunityIdRes.fragment_user_reply_item_content);
        // A highlighted spannable is left as it is. Any other is cleared before appending, because
        // rows are rebound and appending alone would repeat the text on each bind.
        if (!bean.replyToMe.highlighted) {
            bean.replyToMe.spannable.clear();
            if (bean.replyDeleted) {
                bean.replyToMe.spannable.append(this.context.getString(StringRes.text_community_reply_del));
            } else {
                bean.replyToMe.spannable.append(bean.replyToMe.text);
            }
        }
        tvReply.showContent(bean.replyToMe, false);

        TextView tvName = (TextView) itemView.findViewById(CommunityIdRes.fragment_user_reply_by_me_item_info_name);
        if (bean.circle != null) {
            tvName.setText(bean.circle.circleName);
            tvName.setOnClickListener(new ReplyInfoNameClickListener(this));
        }


        // 显示原帖信息
        PostContentView tvFrom = (PostContentView) itemView.findViewById(CommunityIdRes.fragment_user_reply_item_from);
        // Topic comments show 原贴： plus the topic title, or the post-deleted string. Other replies
        // show the reply-deleted string, or 回复, an optional name with 的, then ： and the replied
        // text.
        if (!bean.replyToMeTarget.highlighted) {
            bean.replyToMeTarget.spannable.clear();
            if ("subject_comment".equals(bean.replyType)) {
                if (bean.parentDeleted) {
                    bean.replyToMeTarget.spannable.append(this.context.getString(StringRes.text_community_post_del));
                } else {
                    bean.replyToMeTarget.spannable.append("原贴：" + bean.subjectTitle);
                }
            } else {
                if (bean.parentDeleted) {
                    bean.replyToMeTarget.spannable.append(this.context.getString(StringRes.text_community_reply_del));
                } else {
                    bean.replyToMeTarget.spannable.append("回复");
                    // The name part is added when a reply-to name is present or replyFrom differs
                    // from replyTo. Example: name A gives 回复A的：text; no name with replyFrom equal
                    // to replyTo gives 回复：text.
                    if (!TextUtils.isEmpty(bean.myReplyToUserName) || !bean.replyFrom.equals(bean.replyTo)) {
                        bean.replyToMeTarget.spannable.append(bean.myReplyToUserName + "的");
                    }
                    bean.replyToMeTarget.spannable.append("：");
                    bean.replyToMeTarget.spannable.append(bean.replyToMeTarget.text);
                }
            }
        }
        tvFrom.showContent(bean.replyToMeTarget, false);

        // 显示附加图片

        bindImages(this.context, bean, itemView, "subject_comment".equals(bean.replyType));

        //  显示时间
        TextView tvTime = (TextView) itemView.findViewById(CommunityIdRes.fragment_user_reply_by_me_item_info_time);
        tvTime.setText(TimeUtils.formatTime(bean.replyTime));


        TextView btnCheckSubject = (TextView) itemView.findViewById(CommunityIdRes.fragment_user_reply_by_me_item_info_btn);
        // The button opens the topic, or shows a toast instead for a topic comment whose topic is
        // deleted.
        btnCheckSubject.setOnClickListener(new ReplyByMeButtonClickListener(this, bean));

    }

    /**
     * Shows the picture strip only when showMedia is true and there are pictures; otherwise the
     * whole strip is GONE. Slots without a picture are INVISIBLE, so three slots and one picture
     * leave slots 1 and 2 blank. pics must be non-null because size() is read first.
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
