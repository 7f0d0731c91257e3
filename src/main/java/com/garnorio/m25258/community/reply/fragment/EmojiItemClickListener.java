/*
 * Turns a tap on a grid cell into an emoji selection for the owning EmojiGridFragment.
 */
package com.garnorio.m25258.community.reply.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garnorio.community.bean.CommunityTextBean;

/**
 * 每页中表情点击处理
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiGridFragment gridFragment;

    EmojiItemClickListener(EmojiGridFragment emojiGridFragment) {
        this.gridFragment = emojiGridFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes the same emojiBeans list the adapter was built from. With no
        // listener set, the tap is dropped.
        CommunityTextBean bean = gridFragment.emojiBeans.get(position);
        if (gridFragment.emojiListener != null) {
            gridFragment.emojiListener.onEmojiSelected(bean);
        }
    }
}
