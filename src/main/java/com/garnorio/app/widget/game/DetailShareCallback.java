/*
 * QQ share callback of the detail bottom bar: after the base class handles completion, it asks the
 * layout to post the share experience request.
 */
package com.garnorio.app.widget.game;

import android.content.Context;

import com.garnorio.m25258.share.ShareUiListener;

class DetailShareCallback extends ShareUiListener {
    final GameDetailBottomLayout layout;

    DetailShareCallback(GameDetailBottomLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }

    @Override
    public void onComplete(Object state) {
        super.onComplete(state);
        layout.postShareExperience();
    }
}
