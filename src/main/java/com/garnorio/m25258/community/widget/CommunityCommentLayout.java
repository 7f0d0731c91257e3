/*
 * Shows one comment in a list: the author header, content, optional images, a reply list with a
 * "more" row, the relative time, a praise control and a reply button. Child views are looked up in
 * onFinishInflate, so bindComment needs an inflated instance. It also must not be called after
 * release, which nulls those references. Each bindComment call removes and rebuilds the image and
 * reply children, so one layout can be reused for another comment. The listener passed in is given
 * to the click listeners on the content, each reply and the reply button.
 */
package com.garnorio.m25258.community.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.TimeUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.DrawableResources;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityCommentBean;
import com.garnorio.community.bean.CommunityMediaBean;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.m25258.community.parse.CommunityCommentPraiseView;
import com.garnorio.m25258.community.reply.ReplyClickableSpan;
import com.garnorio.m25258.community.reply.UserClickListener;
import com.garnorio.m25258.community.widget.reply.PostContentView;

/**
 * 关于用户评论的评论详情
 */
public class CommunityCommentLayout extends LinearLayout implements Releasable {

    private CommunitySubjectUserInfoLayout userInfoLayout;
    private PostContentView contentView;
    private ViewGroup imagesLayout;
    private ViewGroup repliesLayout;
    private CommunityCommentPraiseView praiseView;
    private TextView timeView;
    private TextView replyView;
    /**
     * blueColor, textSize and translucentColor are read once in the constructor and only handed to
     * each reply's ReplyClickableSpan.
     */
    private int blueColor;
    private float textSize;
    private int translucentColor;

    public CommunityCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resource = context.getResources();
        blueColor = resource.getColor(ColorResources.common_basic_blue);
        textSize = DensityUtils.spToPx(context,15);
        translucentColor = context.getResources().getColor(ColorResources.common_translucence);
        // Registers this view with the shared ViewBinder using the constructing context.
        ViewBinder.getInstance().bind(context, this);
    }

    /**
     * 绑定需要用到的控件
     */
    private void bindViews(View view) {
        // 用户基本信息面板
        userInfoLayout = view.findViewById(CommunityIdRes.layout_subject_item_customer);
        // 内容
        contentView = view.findViewById(CommunityIdRes.layout_comment_item_content);
        // 图片容器
        imagesLayout = view.findViewById(CommunityIdRes.layout_comment_item_content_imgs_layout);
        // 回复容器
        repliesLayout = view.findViewById(CommunityIdRes.layout_comment_item_content_replay_layout);
        // 点赞回复部分
        praiseView = view.findViewById(CommunityIdRes.layout_comment_item_info_praise);
        // 回复
        replyView = view.findViewById(CommunityIdRes.layout_comment_item_info_reply);
        // 回复时间
        timeView = view.findViewById(CommunityIdRes.layout_comment_item_info_time);
    }

    /**
     * This two-argument form always shows the reply list.
     */
    public void bindComment(CommunityCommentBean data, UserClickListener listener) {
        bindComment(data, true, listener);
    }

    /**
     * 显示用户评论信息
     *
     * @param showAllReply 是否显示回复列表
     */
    public void bindComment(CommunityCommentBean data, boolean showAllReply, UserClickListener listener) {

        // 获取需要用到的数据
        String userIcon = data.user.icon;
        String userName = data.user.displayName;
        int level = data.user.level;
        boolean verified = data.user.vFlag;

        // 显示用户基本信息
        String floor = data.floor + "楼";
        // A floor label such as "3楼" is formatted into the time resource with an empty second
        // argument. The result fills the header's time slot.
        String sftime = getResources().getString(StringRes.text_formatt_comment_time, floor, "");
        Spannable time = new SpannableString(sftime);
        userInfoLayout.bind(data.user.userId, data.user.vipLevel, userIcon, userName, level, verified, time);

        // 内容
        if (!data.content.highlighted && data.deleted) {// 发贴已经被逻辑删除后显示状态
            data.content.spannable.clear();
            data.content.spannable.append(getResources().getString(StringRes.text_community_reply_del));
        }
        contentView.showContent(data.content, false);
        contentView.setOnClickListener(new CommentReplyClickListener(this,listener,data));

        // 发贴时间
        String content = TimeUtils.formatRelativeTime(data.time);
        timeView.setText(content);

        // 移除所有的图片
        int subCount;
        // Children from a previous bind are removed first so a reused layout does not accumulate
        // images.
        imagesLayout.removeAllViews();
        boolean noimage = data.pics.isEmpty();
        int imgvisi = noimage ? View.GONE : View.VISIBLE;
        imagesLayout.setVisibility(imgvisi);
        if (!noimage) {
            subCount = data.pics.size();
            for (int i = 0; i < subCount; i++) {
                // Each picture gets its own inflated ImageView that loads the large media URL with
                // a gray placeholder, in list order. The elements must be CommunityMediaBean or
                // the cast throws.
                CommunityMediaBean cmb = (CommunityMediaBean) data.pics.get(i);
                ImageView iv = (ImageView) ViewUtil.inflate(getContext(), CommunityLayoutRes.layout_comment_item_img);
                String url = cmb.mediaFileLarge;
                ImageLoaderUtils.displayImage(url, iv, ImageLoaderUtils.buildDisplayOptions(ColorResources.common_basic_gray));
                imagesLayout.addView(iv);
            }
        }

        // 移除所有的回复内容
        repliesLayout.removeAllViews();
        // The reply container is hidden when the caller asks not to show replies, or when there
        // are none and the comment is not deleted. A deleted comment with no replies keeps the
        // container visible but empty.
        boolean noreplies = !showAllReply || (data.replies.isEmpty() && !data.deleted);
        repliesLayout.setVisibility(noreplies ? View.GONE : View.VISIBLE);
        if (!noreplies) {
            subCount = data.replies.size();
            for (int j = 0; j < subCount; j++) {
                CommunityReplyBean crb = (CommunityReplyBean) data.replies.get(j);
                PostContentView tv = (PostContentView) ViewUtil.inflate(getContext(), CommunityLayoutRes.layout_comment_item_replay);

                // Highlighted replies keep their existing spannable untouched; only the others are
                // rebuilt below.
                if (!crb.content.highlighted) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // 创建点击事件
                    ReplyClickableSpan clickSpan = new ReplyClickableSpan(listener, crb.commentId, crb.userId, crb.userName, blueColor, textSize, translucentColor);
                    String prefix = crb.userName;
                    if (!TextUtils.isEmpty(crb.replyToUserId)) {
                        // "%-3s" left-justifies ": " in three characters, giving a colon and two
                        // spaces after the name. It is added only when the reply targets a user.
                        prefix = prefix + String.format("%-3s", ": ");
                    }
                    SpannableString name = new SpannableString(prefix);
                    // 点击事件
                    name.setSpan(clickSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(name);
                    // 添加后续的内容
                    if (!TextUtils.isEmpty(crb.replyToUserId) && !crb.replyToUserId.equals(crb.userId)) {
                        ssb.append("回复");
                        ssb.append(crb.replyToUserName);
                        ssb.append(Character.valueOf('\uff1a'));
                    }
                    ssb.append(crb.content.text);
                    // spannable is rebuilt from content.text each bind, so repeated binds do not
                    // duplicate the name prefix.
                    crb.content.spannable.clear();
                    crb.content.spannable.append(ssb);
                }
                
                tv.setContent(crb.content);
                tv.setOnClickListener(new CommentTagClickListener(this,listener,data,crb));
                repliesLayout.addView(tv);
            }
            // 回复的数据太多，显示“更多”
            if (subCount < data.replyCount) {
                TextView more = (TextView) ViewUtil.inflate(getContext(), CommunityLayoutRes.layout_comment_item_replay);
                more.setTextColor(getContext().getResources().getColor(ColorResources.common_textcolor_gray));
                more.setTextSize(14);
                more.setText(getContext().getString(StringRes.text_formatt_comment_more, data.replyCount - subCount));
                more.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                more.setOnClickListener(new CommentShareClickListener(this,data));
                more.setBackgroundResource(DrawableResources.common_transparent_selector);
                repliesLayout.addView(more);
            }
        }

        // 根据评论的状态判断
        if (data.deleted) {// 是否被逻辑删除了 则之显示评论显示被删除的状态 所有的点击事件都不需要显示了
            // The praise view is still bound below while hidden, so its state is current if the
            // same layout later shows a comment that is not deleted.
            praiseView.setVisibility(GONE);
            replyView.setVisibility(GONE);
        } else {
            praiseView.setVisibility(VISIBLE);
            replyView.setVisibility(VISIBLE);
        }

        // 点赞
        praiseView.bindPraise(data.praiseCount, data.commentId, data.hasPraise, data);
        // 回复
        replyView.setOnClickListener(new CommentQuoteClickListener(this,listener,data));
    }

    /**
     * 将不用的对象引用置空
     */
    @Override
    public void release() {
        // Each reference is cleared after its listener or children are detached; after this, every
        // bind method would hit null fields.
        if (userInfoLayout != null) {
            userInfoLayout.removeAllViews();
            userInfoLayout = null;
        }

        if (contentView != null) {
            contentView.setOnClickListener(null);
            contentView = null;
        }

        praiseView = null;
        if (imagesLayout != null) {
            imagesLayout.removeAllViews();
            imagesLayout = null;
        }

        if (repliesLayout != null) {
            repliesLayout.removeAllViews();
            repliesLayout = null;
        }

        if (replyView != null) {
            replyView.setOnClickListener(null);
            replyView = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews(this);
    }

}
