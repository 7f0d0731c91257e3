package com.garnorio.m25258.community.widget.reply.emoji;

import com.garnorio.community.bean.CommunityTextBean;

/**
 * emoji 选中监听器
 *
 */
public interface EmojiSelectListener {

    /**
     * emoji 选中
     *
     * @param textBean
     */
    void onEmojiSelected(CommunityTextBean textBean);
}
