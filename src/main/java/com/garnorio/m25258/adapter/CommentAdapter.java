/*
 * List adapter that inflates one comment layout per row and fills it from a CommentBean. Each row
 * gets the avatar loaded from a URL with a placeholder drawable, the user name, the content, a
 * relative time built from the submit date, and an optional reply.
 */
package com.garnorio.m25258.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.util.ImageLoaderUtils;
import com.garnorio.pelrorel.util.TimeUtils;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.app.R;
import com.garnorio.m25258.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends BaseListAdapter {

    public CommentAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View newView(Context context, int position, View view) {
        return ViewUtil.inflate(context, R.layout.layout_comment_item);
    }

    @Override
    public void bindView(Context context, int position, View view) {
        // The list must hold only CommentBean items, or the cast fails.
        CommentBean bean = (CommentBean) items.get(position);
        ImageView usericon = (ImageView) view.findViewById(R.id.layout_comment_item_icon);
        TextView username = (TextView) view.findViewById(R.id.layout_comment_item_name);
        TextView content = (TextView) view.findViewById(R.id.layout_comment_item_content);
        TextView time = (TextView) view.findViewById(R.id.layout_comment_item_time);
        TextView replyContent = (TextView) view.findViewById(R.id.layout_comment_item_replay);

        ImageLoaderUtils.displayImage(bean.userIcon, usericon, ImageLoaderUtils.buildDisplayOptions(R.drawable.lion_m25258_user_noavatar));
        username.setText(bean.userName);
        content.setText(bean.content);
        time.setText(TimeUtils.formatRelativeTime(bean.submitDate));
        // Rows are reused, so the reply view is hidden explicitly when this comment has no reply.
        // Otherwise an earlier comment's reply would stay visible in the recycled row.
        if (!TextUtils.isEmpty(bean.replyContent)) {
            // The reply is shown after a fixed label prefix.
            replyContent.setText("官方回复：" + bean.replyContent);
            replyContent.setVisibility(View.VISIBLE);
        } else {
            replyContent.setVisibility(View.GONE);
        }
    }
}
