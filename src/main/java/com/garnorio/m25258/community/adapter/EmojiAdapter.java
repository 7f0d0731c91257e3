/*
 * Binds a list of text beans to emoji images: each row inflates the emoji item layout and shows
 * the drawable that EmojiRepository returns for the bean's text.
 */
package com.garnorio.m25258.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.community.CommunityLayoutRes;
import com.garnorio.community.bean.CommunityTextBean;
import com.garnorio.m25258.community.widget.reply.emoji.EmojiRepository;
import com.garnorio.pelrorel.adapter.BaseListAdapter;
import com.garnorio.pelrorel.util.ViewUtil;

import java.util.List;

public class EmojiAdapter extends BaseListAdapter {
    public EmojiAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View newView(Context context, int position, View itemView) {
        return ViewUtil.inflate(context, CommunityLayoutRes.fragment_reply_emoji_item);
    }

    @Override
    public void bindView(Context context, int position, View itemView) {
        // Items must be CommunityTextBean, whose text is the lookup key. The inflated root is cast
        // straight to ImageView, so the item layout's root has to be one.
        CommunityTextBean textBean = (CommunityTextBean) items.get(position);
        ImageView holderView = (ImageView) itemView;
        holderView.setImageDrawable(EmojiRepository.getInstance(this.context).getDrawable(textBean.text));
    }
}
