/*
 * Shows the replies on one floor, each as a single styled text. The text holds the sender name as
 * a clickable span, an optional 回复 target, the reply text and a smaller gray relative time. The
 * built text is stored in the bean's content and handed to PostContentView. Row taps go through
 * FloorClickListener to the UserClickListener with the adapter's subject. ReplyClickableSpan is
 * given the same listener and subject.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.util.TimeUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.community.ColorResources;
import com.garnorio.community.CommunityIdRes;
import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.StringRes;
import com.garnorio.community.bean.CommunityReplyBean;
import com.garnorio.m25258.community.reply.ReplyClickableSpan;
import com.garnorio.m25258.community.reply.ReplyTimeSpan;
import com.garnorio.m25258.community.reply.UserClickListener;
import com.garnorio.m25258.community.widget.reply.PostContentView;

import java.util.List;

/**
 * 回复列表适配器
 */
public class ReplyListAdapter extends BaseListAdapter {

    private float timeTextSize;
    private int nameColor;
    private float contentTextSize;
    private int contentColor;

    String subject;

    UserClickListener listener;

    public ReplyListAdapter(Context context, List items,
                            String subject, UserClickListener listener) {
        super(context, items);
        this.listener = listener;
        // Sizes are converted from dp once per adapter: 12 dp for the time and 15 dp for the
        // content.
        this.timeTextSize = DensityUtils.dpToPx(context, 12.0F);
        this.nameColor = context.getResources().getColor(ColorResources.common_basic_blue);
        this.contentTextSize = DensityUtils.dpToPx(context, 15.0F);
        this.contentColor = context.getResources().getColor(ColorResources.common_translucence);
        this.subject = subject;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        return ViewUtil.inflate(this.context,
                CommunityLayoutRes.activity_community_subject_floor_item_2);
    }

    @Override
    public void recycle() {
        super.recycle();
        this.listener = null;
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        final CommunityReplyBean bean = (CommunityReplyBean) items.get(position);
        final PostContentView contentLayout = convertView.findViewById(CommunityIdRes.activity_community_subject_floor_item_2_content);
        // The spanned text is built once per reply and kept in bean.content.spannable; while
        // rendered is set, the cached text is reused as is.
        if (!bean.content.highlighted) {
            // Runs only while bean.content.highlighted is false; the result overwrites
            // bean.content.spannable.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            ReplyClickableSpan span = new ReplyClickableSpan(listener, subject, bean.userId, bean.userName,
                    nameColor, contentTextSize, contentColor);

            String commentSender = bean.userName;
            if (!TextUtils.isEmpty(bean.replyToUserId)) {
                // %-3s pads ": " on the right to three characters, giving a colon and two spaces.
                // It is added only when the reply has a target.
                commentSender += String.format("%-3s", ": ");
            }

            SpannableString spanStr = new SpannableString(commentSender);
            // Only the sender part is covered, so just the name and its colon are clickable and
            // styled.
            spanStr.setSpan(span, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanStr);

            // A reply to oneself shows no 回复 part. Example: sender A replying to B with text hi
            // yields "A:  回复B：hi" followed by the time.
            if (!TextUtils.isEmpty(bean.replyToUserId) && !bean.replyToUserId.equals(bean.userId)) {
                builder.append("回复");
                builder.append(bean.replyToUserName);
                builder.append("：");
            }

            builder.append(bean.content.text);

            SpannableString timeString = new SpannableString(context.getResources().getString(StringRes.text_formatt_comment_reply_time,
                    " ", TimeUtils.formatRelativeTime(bean.time)));
            int textColor = this.context.getResources().getColor(ColorResources.common_textcolor_gray);
            ReplyTimeSpan timeSpan = new ReplyTimeSpan(textColor, timeTextSize);
            // EXCLUSIVE_INCLUSIVE lets text appended after the time take on the time style.
            timeString.setSpan(timeSpan, 0, timeString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(timeString);

            // The existing spannable is cleared and refilled in place rather than replaced, so the
            // object that content refers to stays the same.
            bean.content.spannable.clear();
            bean.content.spannable.append(builder);
        }
        contentLayout.setContent(bean.content);

        View viewLine = convertView.findViewById(CommunityIdRes.activity_community_subject_floor_item_2_line);
        // The last row hides its divider line.
        viewLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        contentLayout.setOnClickListener(new FloorClickListener(this, bean));
    }
}
