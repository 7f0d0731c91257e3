/*
 * WeChat share result handler: on success the base class runs first, then the bottom layout posts
 * the "shareGame" experience request.
 */
package com.garnorio.app.widget.game;

import android.content.Context;

import com.garnorio.m25258.share.ShareRespHandler;

class DetailShareListener extends ShareRespHandler {
    final GameDetailBottomLayout layout;

    DetailShareListener(GameDetailBottomLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }

    @Override
    public void onShareSuccess() {
        super.onShareSuccess();
        layout.postShareExperience();
    }
}
